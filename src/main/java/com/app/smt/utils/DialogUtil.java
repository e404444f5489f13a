package com.app.smt.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.app.smt.forg.R;

/**
 * Toasts and the small dialogs the screens share. Every dialog is returned already shown, and the
 * caller dismisses it.
 */
public class DialogUtil {

    public static void toast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The same short toast, shown in the middle of the screen.
     */
    public static void toast_m(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showToast(Context context, int resId) {
        ToastUtils.showToast(context, resId);
    }

    /**
     * A message with an OK button. A null or empty title shows none.
     */
    public static Dialog ShowMessageDialog(Context context, String title, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(msg);
        builder.setPositiveButton(android.R.string.ok, null);
        Dialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /**
     * Shows the given view as the whole content of a dialog.
     */
    public static Dialog showDialog(Context context, View view) {
        Dialog dialog = new Dialog(context, R.style.Dialog);
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }

    /**
     * The loading dialog (layout dialog_load) with the given text. It cannot be cancelled by the
     * user; the caller closes it when the reply arrives.
     */
    public static Dialog showWaitDialog(Context context, String msg) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_load, null);
        TextView mTxtDialog = (TextView) view.findViewById(R.id.txt_dialog);
        mTxtDialog.setText(msg);
        Dialog dialog = showDialog(context, view);
        dialog.setCancelable(false);
        return dialog;
    }

    public static Dialog showProgress(Context context) {
        return showProgress(context, context.getString(R.string.pleasewait));
    }

    public static Dialog showProgress(Context context, String msg) {
        return showProgressByCancel(context, false, msg);
    }

    public static Dialog showProgressByCancel(Context context, boolean cancelable, String msg) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        dialog.setCancelable(cancelable);
        dialog.show();
        return dialog;
    }
}
