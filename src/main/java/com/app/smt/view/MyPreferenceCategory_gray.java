/*
 * Preference category header that gives its row a fixed background colour and, when the row is a
 * plain TextView, 13 sp dark gray text; onCreateView makes the row span the full list width.
 */
package com.app.smt.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.preference.PreferenceCategory;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

public class MyPreferenceCategory_gray extends PreferenceCategory{

	public MyPreferenceCategory_gray(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override 
    protected void onBindView(View view) { 
        super.onBindView(view); 
        view.setBackgroundColor(Color.parseColor("#e5e5e5"));
        
        // The text style applies only when the bound view itself is a TextView; other category
        // layouts keep their own text style.
        if (view instanceof TextView) { 
            TextView tv = (TextView) view; 
            tv.setTextSize(13); 
            tv.setTextColor(Color.DKGRAY);
        } 
    } 

	@Override
	protected View onCreateView(ViewGroup parent) {
		final Resources res = getContext().getResources();
		View v = super.onCreateView(parent);
		// Uses AbsListView params because preference rows live in a list: full width, with height
		// wrapping the content.
		v.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return v;
	}

}
