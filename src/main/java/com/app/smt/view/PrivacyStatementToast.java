package com.app.smt.view;

import android.app.Dialog;
import android.content.Context;

import com.app.smt.forg.R;

/**
 * The privacy statement shown on the first start, built through Builder: a title, the statement
 * text from the layout (scrolling) and a positive and a negative button.
 */
public class PrivacyStatementToast extends Dialog {

    public PrivacyStatementToast(Context context, int theme) {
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

        public PrivacyStatementToast create() {
            // instantiate the dialog with the custom Theme
            PrivacyStatementToast dialog = new PrivacyStatementToast(context, R.style.Dialog);
            inflate(dialog, R.layout.dialog_privacy_statement_layout);
            return dialog;
        }
    }

}
