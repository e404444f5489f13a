package com.app.smt.charge;

import android.app.Activity;
import android.view.View;

/**
 * Callback contract for popup clicks, taking either the host activity plus a view, or a single
 * item.
 */
public abstract interface PopViewListener {
	public abstract void onClick(Activity context,View view);
	public abstract void onClickItem(Object view);
}
