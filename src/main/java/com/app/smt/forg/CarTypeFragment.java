/*
 * Lists the car models of one brand and opens the style list for the model the user taps. Creation
 * runs initView, then initMStatic and init, which reads the brand id and name from the arguments
 * and starts a GET request through the shared Volley queue. Volley then calls onResponse with the
 * JSON: Gson parses it, the rows are appended to resultBeanList, and the adapter is refreshed. A
 * tap packs the model and brand into a Bundle for a new CarVehicleStyleFragment, and the back
 * button pops the fragment back stack.
 */
package com.app.smt.forg;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.app.smt.adapter.CarTypeAdapters;
import com.app.smt.apptyp.TjbApp;
import com.app.smt.fragment.BaseFragment;
import com.app.smt.listener.MyRecyclerViewItemClickListener;
import com.app.smt.model.CarTypeBean;
import com.app.smt.utils.Constants;
import com.app.smt.view.FragmentView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class CarTypeFragment extends BaseFragment  implements Response.Listener<JSONObject>, View.OnClickListener,
		Response.ErrorListener {
	/**
	 * Used both as the log tag and as the Volley request tag.
	 */
	private String			TAG					= "CarTypeFragment";
	View					view				= null;
	Button					btnTitleLeft;
	public TextView			tvTitleText;
	RecyclerView			carTypeRecyclerView;
	TextView				tvGroupName;
	CarTypeAdapters			carTypeAdapters;
	LinearLayoutManager		layoutManager;
	public RequestQueue		mQueue;
	/**
	 * The adapter is given this same list instance, so onResponse only appends to it and calls
	 * notifyDataSetChanged. Nothing in this class ever clears it, so each response adds to what is
	 * already there.
	 */
	List<CarTypeBean.ResultBean>	resultBeanList		= new ArrayList<CarTypeBean.ResultBean>();
	/**
	 * Filled in init from the arguments and passed on to the next screen on every item click.
	 */
	String					brandName			= "";
	String					brandId				= "";
	
	
	@Override
	public View initView() {
		view = new FragmentView(getActivity(), R.layout.car_type_fragment);
		return view;
	}
	
	@Override
	protected void initMStatic() {
		
		init();
	}
	/**
	 * Runs after initView, because every findViewById call goes through the view that initView
	 * built. getArguments() must be non-null and carry "id" and "brandName".
	 */
	public void init() {
		mQueue = TjbApp.requestQueue;
		btnTitleLeft = (Button) view.findViewById(R.id.btnTitleLeft);
		tvTitleText = (TextView) view.findViewById(R.id.tvTitleText);
		tvTitleText.setText(getString(R.string.choose_car_model));
		btnTitleLeft.setOnClickListener(this);
		carTypeRecyclerView = (RecyclerView) view.findViewById(R.id.carTypeRecyclerViewId);
		tvGroupName = (TextView) view.findViewById(R.id.tvGroupNameId);
		layoutManager = new LinearLayoutManager(getActivity());
		carTypeRecyclerView.setLayoutManager(layoutManager);
		// Each row's view tag holds the model id and data holds its display name. These go into
		// the Bundle together with the brand values. Without a fragmentInteractionListener the tap
		// only logs and builds a fragment that is never shown.
		carTypeAdapters = new CarTypeAdapters(getActivity(), resultBeanList, new MyRecyclerViewItemClickListener() {
			@Override
			public void onItemClick(View view, Object data) {
				Log.e("onItemClick", "onItemClick:" + view.getTag() + ".." + data.toString());
				Bundle bundle = new Bundle();
				bundle.putString("id", view.getTag().toString());
				bundle.putString("name", data.toString());
				bundle.putString("brandId", brandId);
				bundle.putString("brandName", brandName);
				CarVehicleStyleFragment mCarVehicleStyleFragment = new CarVehicleStyleFragment();
				mCarVehicleStyleFragment.setArguments(bundle);
				if (fragmentInteractionListener != null) {
					mCarVehicleStyleFragment.setFragmentInteractionListener(fragmentInteractionListener);
					fragmentInteractionListener.onFragmentInteraction(mCarVehicleStyleFragment, bundle);
				}
			}
		});
		carTypeRecyclerView.setAdapter(carTypeAdapters);
		
		// Each time the scroll state changes, the header tvGroupName shows the name of the row at
		// the first visible position, so the label follows the list.
		carTypeRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				
				RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
				if (layoutManager instanceof LinearLayoutManager) {
					LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
					linearManager.findLastVisibleItemPosition();
					int firstItemPosition = linearManager.findFirstVisibleItemPosition();
					tvGroupName.setText(resultBeanList.get(firstItemPosition).getName());
				}
			}
			
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
			}
		});
		
		// The "id" argument is the brand id. It becomes both brandId and the id used in the
		// request URL.
		String parentid = getArguments().getString("id");
		brandName = getArguments().getString("brandName");
		brandId = parentid;
		getData(parentid);
	}
	
	/**
	 * The id is appended straight to CAR_TYPE_URL, so it reaches the server only through the URL
	 * of the GET.
	 */
	public void getData(String id) {
		HashMap<String, Object> req = new HashMap<String, Object>();
		req.put("appkey", "YOUR_JISU_APPKEY");
		req.put("parentid", id);
		JSONObject json1 = new JSONObject(req);
		doJsonObjectRequest(Constants.CAR_TYPE_URL + id, json1);
	}
	
	private void doJsonObjectRequest(String url, JSONObject json) {
		if (!TextUtils.isEmpty(url)) {
			Log.e("doJsonObjectRequest", "...url." + json.optString("parentid"));
			// Clears the whole cache of the shared queue, not just this URL's entry, so this GET
			// cannot be answered from a cached response.
			mQueue.getCache().clear();
			JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
				this, this);
			// A 20000 ms timeout with 0 retries, so each request is tried only once.
			jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
			jsonObjectRequest.setTag(TAG);
			mQueue.add(jsonObjectRequest);
			
		}
	}
	
	@Override
	public void onErrorResponse(VolleyError volleyError) {
		
	}
	
	@Override
	public void onResponse(JSONObject response) {
		Log.e(TAG, ".carTypeBean..====================" + response.toString());
		Gson gson = new Gson();
		// The whole response is mapped onto CarTypeBean, and its result list supplies the rows.
		CarTypeBean carTypeBean = gson.fromJson(response.toString(), CarTypeBean.class);
		resultBeanList.addAll(carTypeBean.getResult());
		// Sets the header to the first row's name so it is filled in before the user scrolls.
		if (!resultBeanList.isEmpty()) {
			tvGroupName.setText(resultBeanList.get(0).getName());
		}
		carTypeAdapters.notifyDataSetChanged();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Returns to the previous fragment on the back stack, normally the one that added this
			// one.
			case R.id.btnTitleLeft:
				FragmentManager fragmentManager=getFragmentManager();
				fragmentManager.popBackStack();
				break;
		}
	}
}
