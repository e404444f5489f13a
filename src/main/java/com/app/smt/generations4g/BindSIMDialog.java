package com.app.smt.generations4g;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.app.smt.forg.R;

/**
 * Shown once after registration: tells the user to enter the SIM card number of the device in the
 * car's information. OK closes it.
 */
public class BindSIMDialog extends Dialog {

    public BindSIMDialog(Activity activity) {
        super(activity, R.style.Dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bind_sim_layout);
        findViewById(R.id.positiveButton).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
