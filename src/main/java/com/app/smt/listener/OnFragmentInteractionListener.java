/*
 * Callback through which a support-library Fragment passes itself and a Bundle of data to its
 * listener.
 */
package com.app.smt.listener;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Class  OnFragmentInteractionListener
 * Description Fragment回调接口
 */
public interface OnFragmentInteractionListener {
    void onFragmentInteraction(Fragment fragment, Bundle data);
}
