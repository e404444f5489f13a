package com.app.smt.view;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * Setters for a loading layout's text and drawable. There is one label each for the pull, release
 * and refreshing states.
 */
public interface ILoadingLayout {

	public void setPullLabel(CharSequence pullLabel);

	public void setRefreshingLabel(CharSequence refreshingLabel);

	public void setReleaseLabel(CharSequence releaseLabel);

	/**
	 * Set the Typeface of the text on the Loading Layout
	 * 
	 * @param tf - Typeface to use
	 */

	public void setTextTypeface(Typeface tf);

	/**
	 * Set the Drawable to be used as the Loading Drawable in the Loading
	 * Layout.
	 * 
	 * @param drawable - Drawable to use
	 */

	public void setLoadingDrawable(Drawable drawable);

	public void setLastUpdatedLabel(CharSequence label);

}
