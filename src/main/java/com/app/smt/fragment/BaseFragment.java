/*
 * Subclasses build the root view in initView and fill it in initMStatic. onCreateView calls them
 * in that order and does not use the inflater or container it receives.
 */
package com.app.smt.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.smt.listener.OnFragmentInteractionListener;

/**
 * Base of the car-model selection fragments: initView builds the view, initMStatic then fills it.
 */
public abstract class BaseFragment extends Fragment {

	/**
	 * Null until setFragmentInteractionListener is called; subclasses read it from here.
	 */
	protected OnFragmentInteractionListener fragmentInteractionListener;

	public abstract View initView();

	protected abstract void initMStatic();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = initView();
		initMStatic();
		return view;
	}

	public void setFragmentInteractionListener(OnFragmentInteractionListener fragmentInteractionListener) {
		this.fragmentInteractionListener = fragmentInteractionListener;
	}
}
