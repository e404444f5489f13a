/*
 * Builds a dialog that shows an online or offline state for a car device and a key device, with a
 * button that reports both IMEIs. Callers set isCarOnline, isKeyOnline, the two IMEI strings and
 * an OnClickListenerEdit on Builder before create(). create() picks a text and background drawable
 * for each state and wires the negativeButton view to the listener. The IMEIs passed on click are
 * read from the Builder at click time, so later setCarImei or setKeyImei calls change what is
 * reported.
 */
package com.app.smt.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.smt.forg.R;

public class CustomDialog_bindDevice extends Dialog {

    public CustomDialog_bindDevice(Context context) {
        super(context);
    }

    public CustomDialog_bindDevice(Context context, int theme) {
        super(context, theme);
    }

    /**
     * @Description: 为自定义dialog添加内容
     */
    public static class Builder {
        private Context context;
        private String title;
        private String negativeButtonText;

        private View contentView;

        public TextView imei_text;

        /**
         * Both default to false, which selects info_window_18_string and the noline drawables.
         */
        private boolean isCarOnline = false;
        private boolean isKeyOnline = false;

        /**
         * Empty until set; the click passes whatever is stored, empty strings included.
         */
        String carImei ="";
        String keyImei ="";
        public String getCarImei() {
			return carImei;
		}

		public void setCarImei(String carImei) {
			this.carImei = carImei;
		}

		public String getKeyImei() {
			return keyImei;
		}

		public void setKeyImei(String keyImei) {
			this.keyImei = keyImei;
		}

		public boolean isCarOnline() {
			return isCarOnline;
		}

		public void setCarOnline(boolean isCarOnline) {
			this.isCarOnline = isCarOnline;
		}

		public boolean isKeyOnline() {
			return isKeyOnline;
		}

		public void setKeyOnline(boolean isKeyOnline) {
			this.isKeyOnline = isKeyOnline;
		}

		OnClickListenerEdit okButtonClickListener;
		
		
		public OnClickListenerEdit getOkButtonClickListener() {
			return okButtonClickListener;
		}

		public void setOkButtonClickListener(
				OnClickListenerEdit okButtonClickListener) {
			this.okButtonClickListener = okButtonClickListener;
		}
		
		public Builder(Context context) {
            this.context = context;
        }

        public Builder setText(String message) {
            imei_text.setText(message);
            return this;
        }

        public String getText() {

            return imei_text.getText().toString().trim();
        }

        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public CustomDialog_bindDevice create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final CustomDialog_bindDevice dialog = new CustomDialog_bindDevice(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_bind_devices_layout, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView keylinetxt = ((TextView) layout.findViewById(R.id.keylinetxt));
            ImageView keylineimg = ((ImageView) layout.findViewById(R.id.keylineimg));
            
            TextView carlinetxt = ((TextView) layout.findViewById(R.id.carlinetxt));
            ImageView carlineimg = ((ImageView) layout.findViewById(R.id.carlineimg));
           
            // Car and key states are chosen independently; both use the same two strings but
            // different drawables.
            if(isCarOnline){
            	carlinetxt.setText(R.string.info_window_16_string);
            	carlineimg.setBackgroundResource(R.drawable.bind_caronline);
            }else{
            	carlinetxt.setText(R.string.info_window_18_string);
            	carlineimg.setBackgroundResource(R.drawable.bind_carnoline);
			}
            
           if(isKeyOnline){
        	   keylinetxt.setText(R.string.info_window_16_string);
        	   keylineimg.setBackgroundResource(R.drawable.bind_keyonline);
           }else{
        	   keylinetxt.setText(R.string.info_window_18_string);
        	   keylineimg.setBackgroundResource(R.drawable.bind_keynoline);
           }
            
            // Without a listener the button gets no click handler and does not close the dialog.
            if (okButtonClickListener != null) {
            	((Button) layout.findViewById(R.id.negativeButton))
                        .setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                          	  okButtonClickListener.OnClickListenerOK(carImei, keyImei);
                          	// Closes the dialog only after the listener returns, and only if it is
                          	// still showing.
                          	if (dialog.isShowing()) {
            					dialog.dismiss();
            				}
                            }
                        });
            } 
            dialog.setContentView(layout);
            return dialog;
        }
    }
    /**
     * Receives the car IMEI first and the key IMEI second.
     */
    public interface OnClickListenerEdit{
    	public void OnClickListenerOK(String carImei,String keyImei);
    }
   
}
