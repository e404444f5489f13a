/*
 * Shows the contact screen from the company_phone layout, titled with the Contactus string. The
 * title bar's left button uses the header back icon and closes the activity.
 */
package com.app.smt.forg;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.smt.generations4g.BaseActivity;

public class CompanyPhone extends BaseActivity implements View.OnClickListener {

    private long mExitTime;

    public ImageView mImgBack, mImgTitleRight;
    public TextView mTxtTitle, mTxtTitleRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.company_phone);
        initView();

    }

    private void initView() {
        btnTitleLeft= (Button) findViewById(R.id.btnTitleLeft);
        // The button comes from BaseActivity fields and gets the back arrow as its background.
        btnTitleLeft.setBackgroundResource(R.drawable.header_back_icon);
        tvTitleText= (TextView) findViewById(R.id.tvTitleText);
        tvTitleText.setText(getString(R.string.Contactus));
        btnTitleLeft.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnTitleLeft:
                // Closes this activity and returns to whichever screen opened it.
                finish();
                break;
            default:
                break;
        }


    }

}
