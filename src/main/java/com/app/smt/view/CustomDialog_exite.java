package com.app.smt.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import com.app.smt.forg.R;

/**
 * The exit dialog built through Builder: a title, a message and three buttons, "not allow"
 * (leave the app), "allow" (log out) and cancel (the negative button).
 */
public class CustomDialog_exite extends Dialog {

    public CustomDialog_exite(Context context, int theme) {
        super(context, theme);
    }

    /**
     *
     * @Description: 为自定义dialog添加内容
     */
    public static class Builder extends DialogBuilder<Builder> {
        private String notAllowButtonText;
        private String allowButtonText;
        DialogInterface.OnClickListener notAllowButtonClickListener, allowButtonClickListener;

        public Builder(Context context) {
            super(context);
        }

        /**
         * 设置不允许按钮
         */
        public Builder setPositiveButton_not_allow(String notAllowButtonText,
                DialogInterface.OnClickListener listener) {
            this.notAllowButtonText = notAllowButtonText;
            this.notAllowButtonClickListener = listener;
            return this;
        }

        /**
         * 设置允许按钮
         */
        public Builder setPositiveButton_allow(String allowButtonText,
                DialogInterface.OnClickListener listener) {
            this.allowButtonText = allowButtonText;
            this.allowButtonClickListener = listener;
            return this;
        }

        /**
         * Both "allow" buttons report BUTTON_POSITIVE.
         */
        public CustomDialog_exite create() {
            // instantiate the dialog with the custom Theme
            CustomDialog_exite dialog = new CustomDialog_exite(context, R.style.Dialog);
            View layout = inflate(dialog, R.layout.dialog_exite_layout);
            button(dialog, (Button) layout.findViewById(R.id.notAllowButton), notAllowButtonText,
                    notAllowButtonClickListener, DialogInterface.BUTTON_POSITIVE);
            button(dialog, (Button) layout.findViewById(R.id.allowButton), allowButtonText,
                    allowButtonClickListener, DialogInterface.BUTTON_POSITIVE);
            return dialog;
        }
    }

}
