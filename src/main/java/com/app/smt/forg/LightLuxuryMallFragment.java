package com.app.smt.forg;

import android.support.v4.app.Fragment;

/**
 * 轻奢商城 tab. ForgAppActivity only keeps and hides a field of this type; it is never shown.
 */
public class LightLuxuryMallFragment extends Fragment {
}
