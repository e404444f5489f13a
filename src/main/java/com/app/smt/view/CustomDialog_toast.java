package com.app.smt.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import com.app.smt.forg.R;

/**
 * A prompt dialog built through Builder: a title, a message and up to three buttons (positive,
 * negative and re-login). A button given no text is hidden.
 */
public class CustomDialog_toast extends Dialog {

    public CustomDialog_toast(Context context, int theme) {
        super(context, theme);
    }

    /**
     *
     * @Description: 为自定义dialog添加内容
     */
    public static class Builder extends DialogBuilder<Builder> {
        private String reLoginButtonText;
        DialogInterface.OnClickListener reLoginButtonClickListener;

        public Builder(Context context) {
            super(context);
        }

        /**
         * 设置第三个按钮（重新登录）
         */
        public Builder setBtnReLogin(String reLoginButtonText,
                DialogInterface.OnClickListener listener) {
            this.reLoginButtonText = reLoginButtonText;
            this.reLoginButtonClickListener = listener;
            return this;
        }

        public CustomDialog_toast create() {
            // instantiate the dialog with the custom Theme
            CustomDialog_toast dialog = new CustomDialog_toast(context, R.style.Dialog);
            View layout = inflate(dialog, R.layout.dialog_toast_layout);
            button(dialog, (Button) layout.findViewById(R.id.btnReLogin), reLoginButtonText,
                    reLoginButtonClickListener, DialogInterface.BUTTON_NEUTRAL);
            return dialog;
        }
    }

}
