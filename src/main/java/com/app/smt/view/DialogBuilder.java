package com.app.smt.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.app.smt.forg.R;

/**
 * What the Builder dialogs share (pattern of CustomDialog_addDevice): a title, a message, and a
 * positive and a negative button given as text or a string resource with the listener each calls.
 * The setters return the dialog's own Builder.
 */
abstract class DialogBuilder<B extends DialogBuilder<B>> {
    protected Context context;
    protected String title;
    protected String message;
    protected String positiveButtonText;
    protected String negativeButtonText;
    protected DialogInterface.OnClickListener positiveButtonClickListener, negativeButtonClickListener;

    DialogBuilder(Context context) {
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    private B self() {
        return (B) this;
    }

    public B setTitle(String title) {
        this.title = title;
        return self();
    }

    public B setMessage(String message) {
        this.message = message;
        return self();
    }

    /**
     * 设置确定按钮
     */
    public B setPositiveButton(int positiveButtonText, DialogInterface.OnClickListener listener) {
        return setPositiveButton((String) context.getText(positiveButtonText), listener);
    }

    public B setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
        this.positiveButtonText = positiveButtonText;
        this.positiveButtonClickListener = listener;
        return self();
    }

    /**
     * 设置取消按钮
     */
    public B setNegativeButton(int negativeButtonText, DialogInterface.OnClickListener listener) {
        return setNegativeButton((String) context.getText(negativeButtonText), listener);
    }

    public B setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
        this.negativeButtonText = negativeButtonText;
        this.negativeButtonClickListener = listener;
        return self();
    }

    /**
     * Inflates the layout as the dialog's content and fills the views it has of tvTitle,
     * tvMessage, positiveButton and negativeButton.
     */
    protected View inflate(Dialog dialog, int layoutId) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(layoutId, null);
        dialog.addContentView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        text((TextView) layout.findViewById(R.id.tvTitle), title);
        text((TextView) layout.findViewById(R.id.tvMessage), message);
        button(dialog, (Button) layout.findViewById(R.id.positiveButton),
                positiveButtonText, positiveButtonClickListener, DialogInterface.BUTTON_POSITIVE);
        button(dialog, (Button) layout.findViewById(R.id.negativeButton),
                negativeButtonText, negativeButtonClickListener, DialogInterface.BUTTON_NEGATIVE);
        // Replaces the content added above with the same view, as CustomDialog_addDevice does.
        dialog.setContentView(layout);
        return layout;
    }

    /**
     * Shows the text, or hides the view when there is none. A layout without the view is left as
     * it is.
     */
    static void text(TextView view, String text) {
        if (view == null) {
            return;
        }
        if (text == null) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(text);
        }
    }

    /**
     * No text hides the button. A click calls the listener with the dialog and which, and does
     * not dismiss the dialog: the listener closes it itself.
     */
    static void button(final Dialog dialog, Button button, String text,
            final DialogInterface.OnClickListener listener, final int which) {
        if (button == null) {
            return;
        }
        if (text == null) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(text);
        if (listener != null) {
            button.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    listener.onClick(dialog, which);
                }
            });
        }
    }
}
