/*
 * Builds a full-screen confirmation dialog from dialog_unbangding with a confirm button, a cancel
 * button and a tap-to-close area. The listener setters return void, so they are called as separate
 * statements before create(), not chained. Every click path that create wires closes the dialog,
 * after its callback if one runs.
 */
package com.app.smt.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.app.smt.forg.R;

public class CustomDialog_unbingding extends Dialog {

	public CustomDialog_unbingding(Context context) {
		super(context);
	}

	public CustomDialog_unbingding(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * 
	 * @Description: 为自定义dialog添加内容
	 */
	public static class Builder {
		private Context context;
		private View contentView;
		OnClickListenerUnBangdingOkListenner okButtonClickListener;
		OnClickListenerUnBangdingCancelListenner cancelButtonClickListener;
		
	
		public OnClickListenerUnBangdingCancelListenner getCancelButtonClickListener() {
			return cancelButtonClickListener;
		}

		public void setCancelButtonClickListener(
				OnClickListenerUnBangdingCancelListenner cancelButtonClickListener) {
			this.cancelButtonClickListener = cancelButtonClickListener;
		}

		public void setOkButtonClickListener(
				OnClickListenerUnBangdingOkListenner okButtonClickListener) {
			this.okButtonClickListener = okButtonClickListener;
		}

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setText(String message) {

			return this;
		}

	
		public Builder setContentView(View v) {
			this.contentView = v;
			return this;
		}

		public CustomDialog_unbingding create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// instantiate the dialog with the custom Theme
			final CustomDialog_unbingding dialog = new CustomDialog_unbingding(context,
					R.style.Dialog_Fullscreen);
			View layout = inflater.inflate(R.layout.dialog_unbangding , null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			// A click on the dialoglayout view closes the dialog without calling either listener.
			layout.findViewById(R.id.dialoglayout).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					
	 				if(dialog.isShowing()){
	 					dialog.dismiss();
	 					}
	 			}
			});
			// Checked at create time: an OK listener set after create is never wired, leaving
			// unbangdingbutton without a click handler.
			if (okButtonClickListener != null) {
				((Button) layout.findViewById(R.id.unbangdingbutton))
						.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								okButtonClickListener.OnClickListenerUnBangdingOk();
								if (dialog.isShowing()) {
									dialog.dismiss();
								}
							}
						});
			}
				((Button) layout.findViewById(R.id.cancel))
						.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								// Looked up at click time, so the cancel listener may be set after
								// create; the dialog closes either way.
								if (cancelButtonClickListener != null) {
									cancelButtonClickListener
											.OnClickListenerUnBangdingCancel();
								}
								if (dialog.isShowing()) {
									dialog.dismiss();
								}
							}
						});
			dialog.setContentView(layout);
			return dialog;
		}

	}

	/**
	 * Called on an unbangdingbutton click, before the dialog is dismissed.
	 */
	public interface OnClickListenerUnBangdingOkListenner {
		public void OnClickListenerUnBangdingOk();
	}

	/**
	 * Called on a cancel click, before the dialog is dismissed; optional.
	 */
	public interface OnClickListenerUnBangdingCancelListenner {
		public void OnClickListenerUnBangdingCancel();
	}
	

}
