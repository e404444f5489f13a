package com.app.smt.view;

import android.app.Dialog;
import android.content.Context;

import com.app.smt.forg.R;

/**
 * A confirmation dialog built through Builder (update prompt, exit confirm): a title, a message
 * that scrolls when long, and a positive and a negative button, each given as text or a string
 * resource.
 */
public class CustomDialog1 extends Dialog {

    public CustomDialog1(Context context, int theme) {
        super(context, theme);
    }

    /**
     *
     * @Description: 为自定义dialog添加内容
     */
    public static class Builder extends DialogBuilder<Builder> {

        public Builder(Context context) {
            super(context);
        }

        public CustomDialog1 create() {
            // instantiate the dialog with the custom Theme
            CustomDialog1 dialog = new CustomDialog1(context, R.style.Dialog);
            inflate(dialog, R.layout.dialog_custom1_layout);
            return dialog;
        }
    }

}
