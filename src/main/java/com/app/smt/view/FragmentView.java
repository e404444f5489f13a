/*
 * Inflates the given layout into this FrameLayout during construction; because this view is passed
 * as the root, the view field holds the frame itself, and init does nothing.
 */
package com.app.smt.view;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.FrameLayout;

public class FragmentView extends FrameLayout {

	public Context context;
	public View view;

	public FragmentView(Context context, @LayoutRes int layoutId) {
		super(context);
		this.context = context;
		this.view = View.inflate(context, layoutId, this);
	}

	public void init() {

	};

}
