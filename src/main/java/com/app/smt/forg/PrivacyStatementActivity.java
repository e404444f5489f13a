/*
 * Sets one static layout as its content and adds no listeners, state or behaviour beyond
 * BaseActivity.
 */
package com.app.smt.forg;

import android.os.Bundle;

import com.app.smt.generations4g.BaseActivity;

//隐私声明
public class PrivacyStatementActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guid_view1);
    }

}
