/*
 * Builds a themed dialog with an IMEI input field, the image_erweima view and a negative button.
 * Callers set the style flag, button text and listeners on Builder, then call create(). create()
 * inflates dialog_add_device_layout, sets visibility and text from the Builder state, and wires
 * clicks to the stored listeners. Visibility and button text are fixed when create runs. The click
 * handlers read the listener fields at click time.
 */
package com.app.smt.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.smt.forg.R;

public class CustomDialog_addDevice extends Dialog {

    public CustomDialog_addDevice(Context context) {
        super(context);
    }

    public CustomDialog_addDevice(Context context, int theme) {
        super(context, theme);
    }
 
    /**
     *
     * @Description: 为自定义dialog添加内容
     */
    public static class Builder {
        private Context context;
        private String title;
        private String negativeButtonText;
       
        private View contentView;

        /**
         * Null until create(); setText and getText throw NullPointerException before then, and
         * each later create points it at the newest dialog's field.
         */
        public TextView imei_text;
        DialogInterface.OnClickListener negativeButtonClickListener,erweimaButtonClickListener;
        
        /**
         * When true, create hides the tvImeiId label and the image_erweima view; when false it
         * shows both.
         */
        public boolean mViewStype = false;
        	
        public Builder(Context context) {
            this.context = context;
        }
        
        public Builder setText(String message) {
        	imei_text.setText(message);
        	return this;
        }    
        
        public String getText() {
        	
        	return  imei_text.getText().toString().trim();
        }
          
        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
        
        public Builder setViewStype(boolean  stype) {
        	mViewStype = stype;
              return this;
        }
        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * 设置取消按钮
         *
         * @param negativeButtonText
         * @param listener
         * @return
         */
        public Builder setNegativeButton(int negativeButtonText,
                DialogInterface.OnClickListener listener) {
            this.negativeButtonText = (String) context
                    .getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }
        /**
         * 设置取消按钮
         *
         * @param negativeButtonText
         * @param listener
         * @return
         */
        public Builder setNegativeButton(String negativeButtonText,
                DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }
        /**
         * 设置二维码按钮
         *
         * @param listener
         * @return
         */  
        public Builder setErweimaButton(
                DialogInterface.OnClickListener listener) {
            this.erweimaButtonClickListener = listener;
            return this;
        }
        
        /**
         * Each call builds a new dialog from the current Builder state.
         */
        public CustomDialog_addDevice create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final CustomDialog_addDevice dialog = new CustomDialog_addDevice(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_add_device_layout, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
           
            TextView tvImei = ((TextView) layout.findViewById(R.id.tvImeiId));
        	// Found as an EditText, so getText returns what the user typed, trimmed.
        	imei_text = ((EditText) layout.findViewById(R.id.ed_imei));
        	
        	if(mViewStype){
        		tvImei.setVisibility(View.GONE);
        		((ImageView) layout.findViewById(R.id.image_erweima)).setVisibility(View.GONE);
        	}else{
        		tvImei.setVisibility(View.VISIBLE);
        		((ImageView) layout.findViewById(R.id.image_erweima)).setVisibility(View.VISIBLE);
        	}
            // With no text the negative button is hidden; with text but no listener it shows but
            // does nothing on click.
            if (negativeButtonText != null) {
                ((Button) layout.findViewById(R.id.negativeButton))
                        .setText(negativeButtonText);
                if (negativeButtonClickListener != null) {
                    ((Button) layout.findViewById(R.id.negativeButton))
                            .setOnClickListener(new View.OnClickListener() {

                                public void onClick(View v) {
                                    // -2 is DialogInterface.BUTTON_NEGATIVE; the dialog is not
                                    // dismissed here, so the listener has to dismiss it.
                                    negativeButtonClickListener.onClick(dialog,
                                            -2);
                                }
                            });
                }
            } else {
                layout.findViewById(R.id.negativeButton).setVisibility(
                        android.view.View.GONE);
            }
            if(erweimaButtonClickListener!=null){
            	  ((ImageView) layout.findViewById(R.id.image_erweima))
                  .setOnClickListener(new View.OnClickListener() {

                      public void onClick(View v) {
                    	  // -3 is DialogInterface.BUTTON_NEUTRAL; this is wired whatever
                    	  // mViewStype is, though that flag hides the image.
                    	  erweimaButtonClickListener.onClick(dialog,
                              -3);
                      }
                  });
              }
            dialog.setContentView(layout);
            return dialog;
        }

     
       
    }

}
