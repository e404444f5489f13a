package com.app.smt.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.app.smt.forg.R;

/**
 * The timed-start dialog built through Builder: a title, the number of minutes (the message)
 * between a minus and a plus button, and a positive and a negative button. The minus and plus
 * listeners change the number with setMessage and leave the dialog open.
 */
public class CarStartDialog extends Dialog {

    public CarStartDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     *
     * @Description: 为自定义dialog添加内容
     */
    public static class Builder extends DialogBuilder<Builder> {
        private TextView tvMinutes;
        DialogInterface.OnClickListener jianButtonClickListener, jiaButtonClickListener;

        public Builder(Context context) {
            super(context);
            // The lowest number of minutes the callers step to (15 to 40 by 5).
            message = "15";
        }

        /**
         * Sets the minutes shown; after create() the open dialog shows them at once.
         */
        @Override
        public Builder setMessage(String message) {
            super.setMessage(message);
            if (tvMinutes != null) {
                tvMinutes.setText(message);
            }
            return this;
        }

        /**
         * The minutes shown.
         */
        public int getMessage() {
            return Integer.parseInt(message);
        }

        /**
         * 设置减按钮
         */
        public Builder setJianButton(DialogInterface.OnClickListener listener) {
            this.jianButtonClickListener = listener;
            return this;
        }

        /**
         * 设置加按钮
         */
        public Builder setJiaButton(DialogInterface.OnClickListener listener) {
            this.jiaButtonClickListener = listener;
            return this;
        }

        public CarStartDialog create() {
            // instantiate the dialog with the custom Theme
            CarStartDialog dialog = new CarStartDialog(context, R.style.Dialog);
            View layout = inflate(dialog, R.layout.dialog_car_start_layout);
            tvMinutes = (TextView) layout.findViewById(R.id.tvMessage);
            button(dialog, (Button) layout.findViewById(R.id.btnJianId),
                    context.getString(R.string.car_start_minus), jianButtonClickListener,
                    DialogInterface.BUTTON_NEUTRAL);
            button(dialog, (Button) layout.findViewById(R.id.btnJiaId),
                    context.getString(R.string.car_start_plus), jiaButtonClickListener,
                    DialogInterface.BUTTON_NEUTRAL);
            return dialog;
        }
    }

}
