/*
 * Shows the styles of the chosen car model, newest first, and hands the tapped style to the host.
 * init reads the model id, model name and brand values from the arguments and sets up the list. It
 * then requests CAR_STYLE_URL plus the model id through the shared Volley queue. onResponse sorts
 * the returned styles and appends them to listBeanList, which backs the adapter. A tap passes a
 * Bundle with all collected ids and names, and no fragment, to fragmentInteractionListener.
 * Network errors are logged and shown as a toast.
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
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.app.smt.adapter.CarVehicleStypeAdpter;
import com.app.smt.apptyp.TjbApp;
import com.app.smt.fragment.BaseFragment;
import com.app.smt.listener.MyRecyclerViewItemClickListener;
import com.app.smt.model.CarVehicleStyleBean;
import com.app.smt.utils.Constants;
import android.support.v7.widget.DividerItemDecoration;
import com.app.smt.view.FragmentView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class CarVehicleStyleFragment extends BaseFragment implements Response.Listener<JSONObject>,
		Response.ErrorListener, View.OnClickListener {
	/**
	 * Holds the same text as the tag in CarTypeFragment, so requests from both screens carry one
	 * Volley tag.
	 */
	private String				TAG					= "CarTypeFragment";
	View						view				= null;
	Button						btnTitleLeft;
	public TextView				tvTitleText;
	RecyclerView				carStypeRecycler;
	private LinearLayoutManager	layoutManager;
	public RequestQueue			mQueue;
	public CarVehicleStypeAdpter	carVehicleStypeAdpter;
	/**
	 * The adapter reads this same list instance, so appending to it and then calling
	 * notifyDataSetChanged is how new rows appear.
	 */
	private List<CarVehicleStyleBean.ResultBean.ListBean>	listBeanList = new ArrayList<CarVehicleStyleBean.ResultBean.ListBean>();
	Bundle						mSavedInstanceState;
	String						brandName			= "";
	String						brandId				= "";
	String						brandTypeId			= "";
	String						carName;
	/**
	 * Passes null as the fragment, so the listener gets only the Bundle. "name" carries the model
	 * name from the previous screen, "CarName" the tapped style's text, and "id" the style id from
	 * the row's view tag. Nothing is sent when no listener is set.
	 */
	MyRecyclerViewItemClickListener myRecyclerViewItemClickListener = new MyRecyclerViewItemClickListener() {
		@Override
		public void onItemClick(View view, Object data) {
			Bundle bundle = new Bundle();
			bundle.putString("id", view.getTag().toString());
			bundle.putString("name", carName);
			bundle.putString("CarName", data.toString());
			bundle.putString("brandId", brandId);
			bundle.putString("brandName", brandName);
			bundle.putString("brandTypeId", brandTypeId);
          if (fragmentInteractionListener!=null){
	         fragmentInteractionListener.onFragmentInteraction(null,bundle);
          }
		}
	};
	@Override
	public View initView() {
		view = new FragmentView(getActivity(), R.layout.car_vehicle_style_fragment);
		return view;
	}
	
	@Override
	protected void initMStatic() {
		
		init();
	}
	/**
	 * Must run after initView, because the views are looked up through view. The arguments must
	 * carry "id", "name", "brandId" and "brandName", the keys CarTypeFragment puts in its Bundle.
	 */
	public void init() {
		mQueue = TjbApp.requestQueue;
		btnTitleLeft = (Button) view.findViewById(R.id.btnTitleLeft);
		tvTitleText = (TextView) view.findViewById(R.id.tvTitleText);
		tvTitleText.setText(getString(R.string.choose_car_model));
		btnTitleLeft.setOnClickListener(this);
		carStypeRecycler = (RecyclerView) view.findViewById(R.id.carStypeRecyclerId);
		// The incoming "id" is the model id. It is kept as brandTypeId and forwarded on a tap
		// under that key.
		brandTypeId = getArguments().getString("id");
		carName = getArguments().getString("name");
		brandId = getArguments().getString("brandId");
		brandName = getArguments().getString("brandName");
		layoutManager = new LinearLayoutManager(getActivity());
		carStypeRecycler.setLayoutManager(layoutManager);
		// The 1 is DividerItemDecoration.VERTICAL, which draws a divider between rows of the
		// vertical list.
		carStypeRecycler.addItemDecoration(new DividerItemDecoration(getActivity(),1));
		carVehicleStypeAdpter = new CarVehicleStypeAdpter(getActivity(),listBeanList,myRecyclerViewItemClickListener);
		carStypeRecycler.setAdapter(carVehicleStypeAdpter);
		Log.d("parentid", "parentid:" + brandTypeId);
		getData(brandTypeId);
	}
	
	/**
	 * The model id goes into the URL only.
	 */
	public void getData(String id) {
		HashMap<String, Object> req = new HashMap<String, Object>();
		req.put("appkey", "YOUR_JISU_APPKEY");
		req.put("parentid", id);
		JSONObject json1 = new JSONObject(req);
		doJsonObjectRequest(Constants.CAR_STYLE_URL + id, json1);
	}
	
	private void doJsonObjectRequest(String url, JSONObject json) {
		if (!TextUtils.isEmpty(url)) {
			// Clears the entire cache of the shared queue so this GET cannot be served a cached
			// copy.
			mQueue.getCache().clear();
			JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
				this, this);
			// A 20 s timeout and 0 retries, so one attempt per request.
			jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
			jsonObjectRequest.setTag(TAG);
			mQueue.add(jsonObjectRequest);
		}
	}
	@Override
	public void onErrorResponse(VolleyError volleyError) {
		Log.e(TAG, "vehicle style request failed", volleyError);
		// The callback can arrive after the fragment has left its activity. The check skips the
		// toast then, because getString needs an attached fragment.
		if (getActivity() != null) {
			Toast.makeText(getActivity(), getString(R.string.Network_anomaly), Toast.LENGTH_SHORT).show();
		}
	}
	@Override
	public void onResponse(JSONObject response) {
		Gson gson = new Gson();
		CarVehicleStyleBean carTypeBean = gson.fromJson(response.toString(), CarVehicleStyleBean.class);
		Log.e(TAG, "============response======" + response.toString());
		// When the result has no list, nothing is added and the adapter is not notified.
		if (carTypeBean.getResult().getList() != null) {
			List<CarVehicleStyleBean.ResultBean.ListBean> beanList = carTypeBean.getResult().getList();
			// Sorts newest first: by yeartype descending, then by id descending. Entries with an
			// empty yeartype come last, by id descending. For example, (2018, id 5), (2018, id 9)
			// and (2017, id 12) sort as 9, 5, 12. Both fields must parse as integers, otherwise
			// Integer.valueOf throws NumberFormatException.
			Comparator<CarVehicleStyleBean.ResultBean.ListBean> comparator = new Comparator<CarVehicleStyleBean.ResultBean.ListBean>() {
				@Override
				public int compare(CarVehicleStyleBean.ResultBean.ListBean s1, CarVehicleStyleBean.ResultBean.ListBean s2) {
					if (TextUtils.isEmpty(s1.getYeartype()) != TextUtils.isEmpty(s2.getYeartype())) {
						return TextUtils.isEmpty(s1.getYeartype()) ? 1 : -1;
					} else if (TextUtils.isEmpty(s1.getYeartype())) {
						return Integer.valueOf(s2.getId()) - Integer.valueOf(s1.getId());
					} else {
						
						if (!Integer.valueOf(s1.getYeartype()).equals(Integer.valueOf(s2.getYeartype()))) {
							return Integer.valueOf(s2.getYeartype()) - Integer.valueOf(s1.getYeartype());
						} else {
							return Integer.valueOf(s2.getId()) - Integer.valueOf(s1.getId());
						}
					}
				}
			};
			// Sorting happens before the append, so the rows get this order only among themselves
			// within this response.
			if (beanList!=null){
				Collections.sort(beanList, comparator);
				listBeanList.addAll(beanList);
			}
			carVehicleStypeAdpter.notifyDataSetChanged();
		}
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Pops the back stack to return to the model list.
			case R.id.btnTitleLeft:
				FragmentManager fragmentManager=getFragmentManager();
				fragmentManager.popBackStack();
				break;
		}
	}
}
