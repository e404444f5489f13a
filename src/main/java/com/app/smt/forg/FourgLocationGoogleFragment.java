/*
 * Shows the user's vehicles on a Google map in three modes held in index. Mode 1 polls every car's
 * latest position every 30 s and marks the selected one. Mode 2 polls every 5 s and draws a red
 * path behind the car. Mode 3 opens a date panel for loading one day's history trail; its polled
 * positions are fetched but respHandler draws nothing for them. A self-reposting mHandler message
 * triggers Volley POSTs whose answers reach onResponse; position data passes through respHandler
 * to initLocation or initTrack, and trail data goes straight to initTrail2 and drowTrail. All of
 * these share locationList, whichToShow (the selected car's position in that list) and the single
 * car marker, which getInfoWindow reads to fill a custom info window.
 */
package com.app.smt.forg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.app.smt.apptyp.TjbApp;
import com.app.smt.model.CarItem;
import com.app.smt.model.CarLocationItem;
import com.app.smt.model.TrailResponseModel;
import com.app.smt.scrollerpicker.SelectBirthday;
import com.app.smt.utils.AppUtil;
import com.app.smt.utils.ConfigTools;
import com.app.smt.utils.Constants;
import com.app.smt.utils.DateTimePickDialogUtil;
import com.app.smt.utils.DialogUtil;
import com.app.smt.utils.LogUtil;
import com.app.smt.utils.StringUtil;
import com.app.smt.utils.Util;
import com.app.smt.view.SingleSelectionDialog;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.location.LocationClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

public class FourgLocationGoogleFragment extends Fragment implements View.OnClickListener, Response.Listener<JSONObject>,
		Response.ErrorListener, CompoundButton.OnCheckedChangeListener, GooglePlayServicesClient.ConnectionCallbacks,
		GooglePlayServicesClient.OnConnectionFailedListener, LocationListener, GoogleMap.InfoWindowAdapter {
	private static final String TAG = FourgLocationGoogleFragment.class.getSimpleName();

	private MapView mapView;
	private GoogleMap googleMap;
	private UiSettings uiSettings;
	/**
	 * List the map is drawn from: in mode 1 it aliases locationListGPS after merging, in mode 2 it
	 * is each response parsed afresh; whichToShow indexes into it, so it must hold at least
	 * whichToShow + 1 entries.
	 */
	private List<CarLocationItem> locationList;
	private List<CarLocationItem> locationListGPS;
	private List<CarLocationItem> locationOtherList;
	private Bundle mSavedInstanceState;
	private View btn_lps;
	private TextView keylotionjz;

	private LinearLayout mLeftLayout;
	private LinearLayout mRightLayout;
	private TranslateAnimation mShowLeftAction;
	private TranslateAnimation mHiddenLeftAction;
	private TranslateAnimation mShowRightAction;
	private TranslateAnimation mHiddenRightAction;
	/**
	 * Scale factors applied by updateBitmapSize to the car and person icons; 0.7 turns a 100x100
	 * drawable into a 70x70 marker.
	 */
	private float sx = 0.7f;
	private float sy = 0.7f;
	/**
	 * Current mode, 1 to 3; init starts mode 1 by calling initTitle(index), and respHandler and
	 * the car dialog branch on it.
	 */
	private int index = 1;
	private static String locationTitle;
	private Polyline polyline;
	private PolylineOptions rectOptions;

	/**
	 * What codes for mHandler: UPDATE_LOCATION drives the polling loop, NOTHING slides both side
	 * panels out.
	 */
	private final int UPDATE_LOCATION = 1;
	private final int NOTHING = 2;

	/**
	 * Delays in milliseconds; initTitle copies monitorDelay or trackDelay into delayMillis, so
	 * mode 2 fetches every 5000 ms (twelve requests a minute) against every 30000 ms otherwise.
	 */
	private int nothing_time = 10 * 1000;
	private int monitorDelay = 30 * 1000;
	private int trackDelay = 5 * 1000;
	private int delayMillis = monitorDelay;

	/**
	 * Sent as interval_seconds by sendinfo; the exact value "30" also selects interval_times "0",
	 * any other value "1000".
	 */
	private String monitorType = "30";
	private String trackType = "5";

	/**
	 * Position of the selected car, shared by locationList, carNameArray and carCodeArray; init
	 * loads it from the "postion" config value with default 0.
	 */
	private int whichToShow = -1;
	/**
	 * Device id that checkData copies into trailedCarCode for the trail query; the car dialog
	 * briefly stores the car name here before replacing it with the id.
	 */
	public String Loction_car_id = "0";

	/**
	 * Used only to put today's date into etStartDate, keeping the first ten characters (the
	 * yyyy-MM-dd part).
	 */
	SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * Stays true until the first car position is drawn: that first draw zooms to 15, later ones
	 * keep the user's zoom, and onLocationChanged only animates the camera while it is still true.
	 */
	private boolean firstLocation = true;
	private int animationTime = 500;
	/**
	 * Only read in this class; while false, initTitle neither queues nor clears the NOTHING
	 * message.
	 */
	private boolean isAnimation = false;
	/**
	 * Toggled by btn_person_location; onLocationChanged and onConnected only draw the person
	 * marker while it is true.
	 */
	private boolean isShowMyLocation = false;
	private LocationClient mLocationClient;
	private LocationRequest mLocationRequest;
	/**
	 * Last phone fix after conversion to the map's frame; null until the first onLocationChanged,
	 * so the person button adds nothing before then.
	 */
	private LatLng locationLatLng;
	/**
	 * Person marker; set to null when initTitle clears the map so it is rebuilt on the next fix.
	 */
	private Marker locationMarker;
	/**
	 * Second marker for the selected car, placed from MarkerHashMap when its latest report is
	 * classed non-GPS by IsGPSLocationInt.
	 */
	private Marker jzMarker;
	private TextView mTxtWindowDirection;
	private TextView mTxtWindowAddress;
	private TextView mTxtWindowPhone;
	private TextView mTxtWindowOnline;
	private TextView mTxtWindowGps;
	public TjbApp app;
	public RequestQueue mQueue;
	private View view = null;
	protected Gson gson = new Gson();

	/**
	 * The UPDATE_LOCATION branch fetches and reposts itself, so one message keeps the loop alive
	 * until initTitle removes it or onDestroy clears the queue.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case UPDATE_LOCATION:
				getInfo();
				// The wait starts when the request is queued, not when its answer arrives.
				mHandler.sendEmptyMessageDelayed(UPDATE_LOCATION, delayMillis);
				break;
			case NOTHING:
				mLeftLayout.startAnimation(mHiddenLeftAction);
				mLeftLayout.setVisibility(View.GONE);
				mRightLayout.startAnimation(mHiddenRightAction);
				mRightLayout.setVisibility(View.GONE);
				break;
			}
		}
	};
	/**
	 * Receives what onResponse posts; only what 1 with REQ_TYPE 2, set for a successful
	 * query_dev_gpsdata, is acted on, and the mode picks the parser.
	 */
	private Handler respHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				Bundle b = msg.getData();
				int type = b.getInt(REQ_TYPE);

				if (type == 2) {
					if (index == 1) {
						initLocation(b.getString(RTN_MSG));
					} else if (index == 2) {
						initTrack(b.getString(RTN_MSG));
					}
				}
				break;
			}
		}
	};
	/**
	 * True while the keylotionjz panel is open; initLocation then re-adds jzMarker on every poll
	 * instead of closing the panel.
	 */
	private boolean CanShowWifi = false;

	/**
	 * The inflated view is kept in a field and reused if onCreateView runs again; initView must
	 * run before initViews because initMap, init and setListener use the views it finds.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (view == null) {
			view = inflater.inflate(R.layout.map_location_google, container, false);
		}
		// Kept for initMap, which passes it to mapView.onCreate.
		mSavedInstanceState = savedInstanceState;
		app = (TjbApp) getActivity().getApplication();
		initView();
		initViews();
		return view;
	}

	public void initViews() {
		locationOtherList = new ArrayList<CarLocationItem>();
		locationListGPS = new ArrayList<CarLocationItem>();
		MarkerHashMap = new HashMap<String, MarkerOptions>();

		initMap(mSavedInstanceState);
		init();
		setListener();
		
		// Without a map the view is hidden; initTitle then does nothing, so no polling starts.
		if (googleMap == null) {
			mapView.setVisibility(View.GONE);
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Each connect leads to onConnected, which asks for one fix.
	 */
	@Override
	public void onStart() {
		super.onStart();
		 if (mLocationClient != null) {
			 mLocationClient.connect();
		 }
	}
	/**
	 * Public hook to reconnect the location client from outside, the same as onStart does.
	 */
	public void startlocationS(){
		if (mLocationClient != null) {
			
			 mLocationClient.connect();
		 }
	} 
	/**
	 * A fragment shown and hidden through transactions gets no onStart or onStop, so the location
	 * client is disconnected on hide and reconnected on show here.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		Log.e(TAG, "=========onHiddenChanged==hidden:" + hidden);
		if (hidden) {
			if (mLocationClient != null) {
				mLocationClient.disconnect();
			}
		} else {
			if (mLocationClient != null) {
				mLocationClient.connect();
			}
		}
	}

	/**
	 * MapView must receive the host's lifecycle calls; these forward resume, pause, save and
	 * destroy to it.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (mapView != null) {
			mapView.onResume();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (mapView != null) {
			mapView.onPause();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (mapView != null) {
			mapView.onSaveInstanceState(outState);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		if (mLocationClient != null) {
			mLocationClient.disconnect();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// A null token clears every pending message, ending the UPDATE_LOCATION loop so no request
		// is sent after destruction.
		mHandler.removeCallbacksAndMessages(null);
		if (mapView != null) {
			mapView.onDestroy();
			// Unregisters the receiver registered in init.
			getActivity().unregisterReceiver(receiver);
		}
	}

	/**
	 * Finds every control from the fragment view and the info-window layout; FLAG_KEEP_SCREEN_ON
	 * keeps the display lit while the host window is shown.
	 */
	private void initView() {
		ConfigTools.getSharedPreferences(getActivity());
		getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		btn_lps=view.findViewById(R.id.btn_lps);
		btn_lps.setOnClickListener(this);
		keylotionjz=(TextView)view.findViewById(R.id.keylotionjz);
		mLeftLayout = (LinearLayout) view.findViewById(R.id.left_layout);
		mRightLayout = (LinearLayout) view.findViewById(R.id.right_layout);
		online_monitor_image = (Button) view.findViewById(R.id.online_monitor_image);
		online_follow_image = (Button) view.findViewById(R.id.online_follow_image);
		track_image = (Button) view.findViewById(R.id.track_image);
		sudu = (LinearLayout) view.findViewById(R.id.sudu);
		btn_map_choice = (Button) view.findViewById(R.id.btn_map_choice);
		btn_car_location = (Button) view.findViewById(R.id.btn_car_location);
		btn_person_location = (Button) view.findViewById(R.id.btn_person_location);
		btn_close = (Button) view.findViewById(R.id.btn_close);
		llTrailPanel = (LinearLayout) view.findViewById(R.id.llTrailPanel);
		
		map_choice_layout = (RelativeLayout) view.findViewById(R.id.map_choice_layout);
		btn_road = (CheckBox) view.findViewById(R.id.btn_road);
		radio_btn_standard_map = (ImageView) view.findViewById(R.id.radio_btn_standard_map);
		radio_btn_satellite_map = (ImageView) view.findViewById(R.id.radio_btn_satellite_map);
		radio_btn_transit_map = (ImageView) view.findViewById(R.id.radio_btn_transit_map);
		radio_btn_real_map = (ImageView) view.findViewById(R.id.radio_btn_real_map);
		etStartDate = (Button) view.findViewById(R.id.etStartDate);
		btnSend = (Button) view.findViewById(R.id.btnSend);
		online_monitor_XianTiao = (ImageView) view.findViewById(R.id.online_monitor_XianTiaoId);
		online_follow_XianTiao = (ImageView) view.findViewById(R.id.online_follow_XianTiaoId);
		track_image_XianTiao = (ImageView) view.findViewById(R.id.track_image_XianTiaoId);
		// Inflated once without a parent and returned by getInfoWindow each time, after its text
		// views are refilled.
		windowView = LayoutInflater.from(getActivity()).inflate(R.layout.window_location, null);
		mTxtWindowTitle = (TextView) windowView.findViewById(R.id.txt_window_title);
		mTxtWindowPhone = (TextView) windowView.findViewById(R.id.txt_window_phone);
		mTxtWindowOnline = (TextView) windowView.findViewById(R.id.txt_window_online);
		mTxtWindowTime = (TextView) windowView.findViewById(R.id.txt_window_time);
		mTxtWindowSpeed = (TextView) windowView.findViewById(R.id.txt_window_speed);
		mTxtWindowDirection = (TextView) windowView.findViewById(R.id.txt_window_direction);
		mTxtWindowAddress = (TextView) windowView.findViewById(R.id.txt_window_address);
		mTxtWindowGps = (TextView) windowView.findViewById(R.id.txt_window_gps);
	}

	/**
	 * mapView.onCreate must precede getMap, and MapsInitializer must run before
	 * BitmapDescriptorFactory is used; getMap returns null when the map cannot be created, which
	 * the rest of the class checks.
	 */
	private void initMap(Bundle savedInstanceState) {
		mapView = (MapView) view.findViewById(R.id.map);
		mapView.onCreate(savedInstanceState);
		MapsInitializer.initialize(getActivity());
		googleMap = mapView.getMap();
		if (googleMap != null) {
			uiSettings = googleMap.getUiSettings();
			if (uiSettings != null) {
				uiSettings.setCompassEnabled(false);
				uiSettings.setMyLocationButtonEnabled(false);
			}
			// Makes getInfoWindow and getInfoContents build the info windows for every marker on
			// this map.
			googleMap.setInfoWindowAdapter(this);
		}
	}

	/**
	 * Any exception, such as a null car list, is caught and printed, leaving later fields such as
	 * mLocationClient and the animations unset.
	 */
	private void init() {
		try {
			// 监测广播器
			if (receiver == null) {
				receiver = new Receiver();
				// Guarded by the null check so the receiver is registered once per fragment
				// instance.
				getActivity().registerReceiver(receiver, new IntentFilter("AGE"));
			}
			ConfigTools.getSharedPreferences(getActivity());
			mQueue = TjbApp.requestQueue;

			selectedCars = app.getCarList();
			selectcarid = Constants.CAR_ID;
			whichToShow = ConfigTools.getConfigValue("postion", 0);
			// Names and ids are filled at the same index, so a position chosen in the car dialog
			// maps directly to a device id.
			int carnum = selectedCars.size();
			carNameArray = new String[carnum];
			carCodeArray = new String[carnum];

			for (int i = 0; i < carnum; i++) {
				carNameArray[i] = selectedCars.get(i).getDev_car_number();
				carCodeArray[i] = selectedCars.get(i).getDev_id();
			}

			// This fragment serves as both the connection callbacks and the failure listener.
			mLocationClient = new LocationClient(getActivity(), this, this);
			mLocationRequest = new LocationRequest();
			mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
			// 设置请求更新的次数
			mLocationRequest.setNumUpdates(1);

			// Starts mode 1 polling as soon as the fragment is set up.
			initTitle(index);

			// RELATIVE_TO_SELF -1.0 starts the left panel one full width to the left of its place;
			// the hide animations run the same 500 ms path in reverse, and the right panel uses
			// +1.0.
			mShowLeftAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF,
					0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
			mShowLeftAction.setDuration(animationTime);
			mHiddenLeftAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
					-1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
			mHiddenLeftAction.setDuration(animationTime);
			mShowRightAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF,
					0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
			mShowRightAction.setDuration(animationTime);
			mHiddenRightAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
					1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
			mHiddenRightAction.setDuration(animationTime);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Every button routes to onClick and the traffic checkbox to onCheckedChanged.
	 */
	private void setListener() {
		online_monitor_image.setOnClickListener(this);
		online_follow_image.setOnClickListener(this);
		track_image.setOnClickListener(this);

		btn_map_choice.setOnClickListener(this);
		btn_car_location.setOnClickListener(this);
		btn_person_location.setOnClickListener(this);
		btn_close.setOnClickListener(this);
		btn_road.setOnCheckedChangeListener(this);

		radio_btn_standard_map.setOnClickListener(this);
		radio_btn_satellite_map.setOnClickListener(this);
		radio_btn_transit_map.setOnClickListener(this);
		radio_btn_real_map.setOnClickListener(this);

		etStartDate.setOnClickListener(this);
		btnSend.setOnClickListener(this);
	}

	/**
	 * Central mode switch: it clears the map, restarts the follow path, stops the loop, resets the
	 * tab colours, then per mode sets delayMillis, sends DevTrack with that mode's interval and
	 * posts UPDATE_LOCATION with no delay so the first fetch happens at once.
	 */
	private void initTitle(int index) {
		this.index = index;
		if (googleMap != null) {
			googleMap.clear();
			// clear removes every marker from the map, so the person marker reference is dropped
			// to be recreated on the next fix.
			locationMarker = null;
			
			// Fresh path so the follow line starts at the next point instead of joining the
			// previous mode's points.
			rectOptions = new PolylineOptions();
			mHandler.removeMessages(UPDATE_LOCATION);
			if (isAnimation) {
				mHandler.removeMessages(NOTHING);
			}
			llTrailPanel.setVisibility(View.GONE);
			online_monitor_image.setTextColor(getResources().getColor(R.color.black));
			online_follow_image.setTextColor(getResources().getColor(R.color.black));
			track_image.setTextColor(getResources().getColor(R.color.black));
			// Placeholder until GetAddressTask reports an address for the next drawn position.
			mTxtWindowAddress.setText(getString(R.string.Detailed_address) + getString(R.string.Address_acquisition));
			if (index == 1) {
				online_monitor_image.setTextColor(getResources().getColor(R.color.location_title));
				delayMillis = monitorDelay;
				sendinfo(monitorType);
				mHandler.sendEmptyMessage(UPDATE_LOCATION);
				if (mLocationClient != null) {
					// Only mode 1 keeps the phone's location client connected; modes 2 and 3
					// disconnect it.
					mLocationClient.connect();
				}
			} else if (index == 2) {
				online_follow_image.setTextColor(getResources().getColor(R.color.location_title));
				delayMillis = trackDelay;
				sendinfo(trackType);
				mHandler.sendEmptyMessage(UPDATE_LOCATION);
				if (isAnimation) {
					mHandler.sendEmptyMessageDelayed(NOTHING, nothing_time);
				}
				if (mLocationClient != null) {
					mLocationClient.disconnect();
				}
			} else if (index == 3) {
				etStartDate.setText(df.format(new Date(System.currentTimeMillis())).substring(0, 10));
				track_image.setTextColor(getResources().getColor(R.color.location_title));
				llTrailPanel.setVisibility(View.VISIBLE);
				delayMillis = monitorDelay;
				sendinfo(monitorType);
				mHandler.sendEmptyMessage(UPDATE_LOCATION);
				if (mLocationClient != null) {
					mLocationClient.disconnect();
				}
			}
		}
	}

	/**
	 * 初始化定位信息.
	 * 
	 * @param dataString
	 *            定位数据.
	 */
	private void initLocation(String dataString) {
		// On the first response the list is stored as locationListGPS; on later ones each entry
		// whose new report IsGPSLocation accepts replaces the entry at the same position. For
		// example, with [A, B] stored and [A2, B2] received where B2's status holds the token "8",
		// the list becomes [A2, B], so the main marker keeps B's last accepted position while B2
		// feeds the second marker.
		int i = whichToShow;

		// Removed first; until the new marker is added below, marker is null, which getInfoWindow
		// and GetAddressTask check.
		if (marker != null) {
			marker.remove();
			marker = null;
		}
		/* 解析JSon数据 */
		Type type = new TypeToken<ArrayList<CarLocationItem>>() {
		}.getType();
		try {
			if (!isFirstInit) {
				locationOtherList = gson.fromJson(dataString, type);
				if (locationListGPS == null) {
					return;
				}
				int u = 0;
				for (CarLocationItem item : locationOtherList) {
					if (IsGPSLocation(item)) { // GPS
						// Replaces position u in place; this relies on both lists having the same
						// order, and a new list longer than the stored one throws, which the catch
						// below handles.
						locationListGPS.remove(u);
						locationListGPS.add(u, item);
					}
					u++;
				}
				locationList = locationListGPS;
			} else {
				locationOtherList = new ArrayList<CarLocationItem>();
				locationListGPS = gson.fromJson(dataString, type);
				locationList = locationListGPS;
				isFirstInit = false;
				CHangeByUserUpdateGoogle = false;
			}
		} catch (Exception e) {
			// A failed parse or merge resets isFirstInit so the next response rebuilds the lists
			// from scratch.
			e.printStackTrace();
			isFirstInit = true;
			return;
		}

		
		// Server coordinates pass through transformFromWGSToGCJ before drawing, the same
		// conversion used for trail points and the phone fix.
		LatLng sydney = transformFromWGSToGCJ(locationList.get(i).getGps_lat(), locationList.get(i).getGps_lng());
		new GetAddressTask(getActivity()).execute(sydney);
		if (googleMap != null) {
			if (firstLocation) {
				firstLocation = false;
				googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(sydney, 15));
			} else {
				// Recentres on the car at the user's current zoom.
				googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(sydney, googleMap.getCameraPosition().zoom));
			}

			MarkerOptions option = new MarkerOptions().position(sydney).snippet(dataString);
			String online = locationList.get(i).getGps_online(locationList.get(i).getdev_id(), locationList.get(i).getGps_datetime(), locationList.get(i)
							.getGps_recvdatetime(),locationList.get(i).getGps_effcetSign());
			// 0是在线
			if ("0".equals(online)) {
				// Icon depends on the status string returned by getGps_online: "0", "1" or
				// anything else choose three different drawables.
				option.icon(updateBitmapSize(R.drawable.location_mark_on, sx, sy));
			} else if ("1".equals(online)) {
				option.icon(updateBitmapSize(R.drawable.location_mark_unlocation, sx, sy));
			} else {
				option.icon(updateBitmapSize(R.drawable.location_mark_off, sx, sy));
			}
			try {
				// Reads the raw latest report; on the first response locationOtherList is empty,
				// so get throws and the catch skips this step.
				CarLocationItem keyNowItem=locationOtherList.get(i);
				int gpsState = IsGPSLocationInt(keyNowItem);
				if (gpsState > 0) { 
					MarkerOptions markerWifi = new MarkerOptions().position(new LatLng(keyNowItem.getGps_lat(), keyNowItem.getGps_lng()));
					if (gpsState == 1) {
						markerWifi.icon(updateBitmapSize(R.drawable.location_mark_jz, 0.7f, 0.7f)); 
					} else if (gpsState == 2) {
						markerWifi.icon(updateBitmapSize(R.drawable.location_mark_wifi, 0.7f, 0.7f)); 
					}
					
					// Cleared before the put, so the map holds at most the selected car's entry.
					MarkerHashMap.clear();
					MarkerHashMap.put(keyNowItem.getdev_id(), markerWifi);
				} else {
					// A report IsGPSLocationInt rates 0 drops the entry, which makes the check
					// below hide the button.
					MarkerHashMap.remove(keyNowItem.getdev_id());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				
				CarLocationItem item = locationList.get(whichToShow);
				// The button shows only when the raw report produced an entry and the merged entry
				// still passes IsGPSLocation; every other case removes jzMarker and hides the
				// button and panel.
				if (MarkerHashMap.containsKey(item.getdev_id())) {
					if (IsGPSLocation(item)) {
						CanShowDisplayJzIcon(true);
						// Saved so showWifiOrJzView can geocode the raw report's coordinates.
						KeyJzitem = locationOtherList.get(whichToShow);
						if (CanShowWifi) {
							if (jzMarker != null) {
								jzMarker.remove();
							}
							jzMarker = googleMap.addMarker(MarkerHashMap.get(item.getdev_id()));
						} else {
							showWifiOrJzView(false);
						}

					} else {
						if (jzMarker != null) {
							jzMarker.remove();
						}
						jzMarker = null;
						CanShowDisplayJzIcon(false);
						showWifiOrJzView(false);
					}

				} else {
					if (jzMarker != null) {
						jzMarker.remove();
					}
					jzMarker = null;
					CanShowDisplayJzIcon(false);
					showWifiOrJzView(false);
				}
				
				
			} catch (Exception e2) {
				// Any failure in this step, such as a short list, hides the button and panel.
				CanShowDisplayJzIcon(false);
				showWifiOrJzView(false);
				e2.printStackTrace();
			}
			
			// Added last and its window opened, so getInfoWindow runs with this.marker set to the
			// new marker.
			marker = googleMap.addMarker(option);
			marker.showInfoWindow();
		}
	}
	/**
	 * 追踪.
	 * 
	 * @param dataString
	 *            定位数据.
	 */
	private void initTrack(String dataString) {
		
		// Mode 2 parses each response whole with no merging, adds the selected car's converted
		// point to rectOptions and draws a polyline from all points gathered since initTitle last
		// reset it.
		if (marker != null) {
			marker.remove();
			marker = null;
		}

		/* 解析JSon数据 */
		Type type = new TypeToken<ArrayList<CarLocationItem>>() {
		}.getType();
		// A null result, such as from data "null", leaves nothing drawn except the marker removal
		// above.
		locationList = gson.fromJson(dataString, type);

		rectOptions.color(Color.RED);
		rectOptions.width(5.0f);
		if (locationList != null) {
			int i = whichToShow;
			
			LatLng latlng = transformFromWGSToGCJ(Double.valueOf(locationList.get(i).getGps_lat()),Double.valueOf(locationList.get(i).getGps_lng()));
			new GetAddressTask(getActivity()).execute(latlng);
			rectOptions.add(latlng);
			if (googleMap != null) {
				// Follows the car at the user's zoom.
				googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, googleMap.getCameraPosition().zoom));
				polyline = googleMap.addPolyline(rectOptions);
				if (marker != null) {
					marker.remove();
					marker = null;
				}

				// Follow mode uses the default marker icon regardless of online state.
				MarkerOptions option = new MarkerOptions().position(latlng).icon(BitmapDescriptorFactory.defaultMarker()).snippet(dataString);
				locationList.get(i).getGps_online(locationList.get(i).getdev_id(), locationList.get(i).getGps_datetime(),
						locationList.get(i).getGps_recvdatetime(),locationList.get(i).getGps_effcetSign());
				
				marker = googleMap.addMarker(option);
				marker.showInfoWindow();
			}
		}
	}
	/**
	 * Main car marker; null between removal and re-adding in initLocation, initTrack and
	 * setWitchToShow.
	 */
	private Marker marker;
	public static boolean CHangeByUserUpdateGoogle = true;

	private List<CarItem> selectedCars;

	private ImageView online_monitor_XianTiao, track_image_XianTiao, online_follow_XianTiao;
	private CheckBox btn_road;
	private Receiver receiver;
	private ImageView radio_btn_standard_map;

	private ImageView radio_btn_satellite_map;
	private ImageView radio_btn_transit_map;
	private ImageView radio_btn_real_map;

	/* 在线监控 */
	private Button online_monitor_image;
	/**
	 * True until initLocation parses its first list, and set back to true when parsing fails.
	 */
	private boolean isFirstInit = true;
	/* 在线跟踪 */
	private Button online_follow_image;
	/* 轨迹 */
	private Button track_image;
	/** 速度 */
	private LinearLayout sudu;
	/** 选择地图 */
	private Button btn_map_choice;
	/** 关闭 */
	private Button btn_close;
	/** 选中的车 */
	private Button btn_car_location;
	/** 我的位置 */
	private Button btn_person_location;
	/** 轨迹面板 */
	private LinearLayout llTrailPanel;
	/** 筛选 */
	private RelativeLayout map_choice_layout;
	/** 开始日期 */
	private Button etStartDate;
	/** 筛选发送 */
	private Button btnSend;
	// 接收服务器返回的实体数据
	private ArrayList<TrailResponseModel> trailList;
	/**
	 * KeyJzitem is the latest non-GPS report of the selected car; KeyJzitemlod is the one last
	 * geocoded for the panel, compared by coordinates to reuse addressNameJZ.
	 */
	private CarLocationItem KeyJzitem;
	private CarLocationItem KeyJzitemlod;
	/**
	 * Coloured segments built by initTrail or initTrail2 and drawn by drowTrail.
	 */
	private ArrayList<PolylineOptions> trialOptionsList;
	MarkerOptions startMark;

	MarkerOptions endMark;
	private View windowView;
	private TextView mTxtWindowTitle;
	private TextView mTxtWindowTime;
	private TextView mTxtWindowSpeed;

	/**
	 * Device id copied from Loction_car_id by checkData and sent as dev_id in the trail query.
	 */
	private String trailedCarCode;
	private String[] carNameArray;
	private String[] carCodeArray;
	/** 汽车数据集 */
	private String[] carDataSetLocation;
	private SelectBirthday birth;
	/** 选择车辆数据集窗体 */
	private SingleSelectionDialog dialogCarSelect;

	private String selectcarid;
	/**
	 * Tab buttons switch mode through initTitle after setting the underline images; follow and
	 * trail tabs act only when the map exists.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnSend: {
			queryTrailInfo();
			break;
		}
		case R.id.btn_close: {
			map_choice_layout.setVisibility(View.GONE);
			break;
		}
		case R.id.etStartDate: {
			DateTimePickDialogUtil.showDatePickerDialog(getActivity(), new DateTimePickDialogUtil.BackDatePicker() {

				@Override
				public void returnDatePicker(int year, int month, int day) {
					// Pads single digits, so year y, month 3 and day 7 give "y-03-07", the form
					// queryTrailInfo sends as startime.
					String mMonth = month + "";
					String mDay = day + "";
					if (month < 10) {
						mMonth = "0" + month;
					}
					if (day < 10) {
						mDay = "0" + day;
					}
					String trailedStartTime = year + "-" + mMonth + "-" + mDay;
					etStartDate.setText(trailedStartTime);

				}
			});
			break;
		}
		case R.id.online_monitor_image:
			sudu.setVisibility(View.GONE);
			btn_person_location.setVisibility(View.VISIBLE);
			online_monitor_XianTiao.setVisibility(View.VISIBLE);
			track_image_XianTiao.setVisibility(View.GONE);
			online_follow_XianTiao.setVisibility(View.GONE);
			// Mode 1 keeps the person button and drops the speed legend; initTitle itself checks
			// for a map.
			initTitle(1);
			break;
		case R.id.online_follow_image:
			if (googleMap != null) {
				online_monitor_XianTiao.setVisibility(View.GONE);
				track_image_XianTiao.setVisibility(View.GONE);
				online_follow_XianTiao.setVisibility(View.VISIBLE);
				sudu.setVisibility(View.GONE);
				btn_person_location.setVisibility(View.GONE);
				// Follow and trail modes remove the second marker and hide its button and panel,
				// which only mode 1 shows.
				if (jzMarker != null) {
					jzMarker.remove(); 
					jzMarker = null;
				}
				CanShowDisplayJzIcon(false);
				showWifiOrJzView(false);
				initTitle(2);
			}
			break;
		case R.id.track_image:
			if (googleMap != null) {
				online_monitor_XianTiao.setVisibility(View.GONE);
				track_image_XianTiao.setVisibility(View.VISIBLE);
				online_follow_XianTiao.setVisibility(View.GONE);
				sudu.setVisibility(View.VISIBLE);
				btn_person_location.setVisibility(View.GONE);
				if (jzMarker != null) {
					jzMarker.remove(); 
					jzMarker = null;
				}
				CanShowDisplayJzIcon(false);
				showWifiOrJzView(false);
				
				initTitle(3);
				// Runs after initTitle(3), setting selectcarid and Loction_car_id to the current
				// car's id so btnSend queries that car.
				setTrackImageView();
			}
			break;
		case R.id.btn_map_choice:
			map_choice_layout.setVisibility(View.VISIBLE);
			break;
		case R.id.btn_car_location:
			showCarSelectDialog();
			break;
		case R.id.btn_person_location:
			// Toggle: on hide it removes the person marker; on show it adds one at the last fix
			// and pans only when that fix lies outside the visible region, keeping the zoom.
			// Without a fix yet only the flag is set, and onLocationChanged adds the marker later.
			if (isShowMyLocation) {
				isShowMyLocation = false;
				if (locationMarker != null) {
					locationMarker.remove();
				}

			} else {
				if (googleMap != null) {
					isShowMyLocation = true;
					if (locationLatLng != null) {
						MarkerOptions options = new MarkerOptions();
						options.position(locationLatLng);
						options.icon(updateBitmapSize(R.drawable.location_mark_person, sx, sy));
						locationMarker = googleMap.addMarker(options);

						LatLngBounds bounds = googleMap.getProjection().getVisibleRegion().latLngBounds;
						if (!bounds.contains(locationLatLng)) {
							googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(locationLatLng, googleMap.getCameraPosition().zoom));
						}
					}
				}
			}
			break;
		case R.id.btn_lps://基站点击事件
			// The panel's visibility is the toggle state: an open panel is closed and jzMarker
			// removed, otherwise the panel opens and jzMarker is added from MarkerHashMap.
			if (keylotionjz.getVisibility()==View.VISIBLE) {
				showWifiOrJzView(false);
				initLocationByUser(false);
			}else{
				showWifiOrJzView(true);
				initLocationByUser(true);
			}
			break;
		case R.id.radio_btn_standard_map:
			// Each map-type button sets the type and gives only its own image the _down
			// background; the transit button selects MAP_TYPE_HYBRID.
			if (googleMap != null) {
				googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
				radio_btn_standard_map.setBackgroundResource(R.drawable.location_standard_map_down);
				radio_btn_satellite_map.setBackgroundResource(R.drawable.location_satellite_map);
				radio_btn_transit_map.setBackgroundResource(R.drawable.location_transit_map);
				radio_btn_real_map.setBackgroundResource(R.drawable.location_real_map);
			}
			break;
		case R.id.radio_btn_satellite_map:
			if (googleMap != null) {
				googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
				radio_btn_standard_map.setBackgroundResource(R.drawable.location_standard_map);
				radio_btn_satellite_map.setBackgroundResource(R.drawable.location_satellite_map_down);
				radio_btn_transit_map.setBackgroundResource(R.drawable.location_transit_map);
				radio_btn_real_map.setBackgroundResource(R.drawable.location_real_map);
			}
			break;
		case R.id.radio_btn_transit_map:
			if (googleMap != null) {
				googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
				radio_btn_standard_map.setBackgroundResource(R.drawable.location_standard_map);
				radio_btn_satellite_map.setBackgroundResource(R.drawable.location_satellite_map);
				radio_btn_transit_map.setBackgroundResource(R.drawable.location_transit_map_down);
				radio_btn_real_map.setBackgroundResource(R.drawable.location_real_map);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Rebuilds carDataSetLocation from carNameArray and picks the id at whichToShow, which must be
	 * within carCodeArray.
	 */
	public void setTrackImageView() {
		String[] tempCarNameArray = carNameArray;
		if (tempCarNameArray != null && tempCarNameArray.length != 0) {
			carDataSetLocation = new String[tempCarNameArray.length];
			for (int i = 0; i < tempCarNameArray.length; i++) {
				carDataSetLocation[i] = tempCarNameArray[i];
			}

			selectcarid = carCodeArray[whichToShow];

			Loction_car_id = selectcarid;
		}
	}

	/**
	 * 获取所选车辆:
	 * 
	 * @param selectedCars
	 *            所选车辆数组
	 * @return 以逗号分隔的设备号
	 */
	public String getSelectedCarCodes(List<CarItem> selectedCars) {
		// Joins the cars' ids with commas, so ids a and b give "a,b"; an empty list gives "", and
		// a null list throws inside the try and also gives "".
		StringBuilder temStr = new StringBuilder();

		try {
			if (selectedCars.size() != 0) {
				for (CarItem carItem : selectedCars) {
					if (temStr.length() > 0) {
						temStr.append(",").append(carItem.getDev_id());
					} else {
						temStr.append(carItem.getDev_id());
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		LogUtil.logD(TAG, "getSelectedCarCodes` temStr is :" + temStr);
		return temStr.toString();
	}

	public final static String ERROR = "error";
	public static final String REQ_TYPE = "request_type";
	public static final String RTN_MSG = "return_message";

	/* 车辆切换 */
	private void showCarSelectDialog() {
		// Needs a non-empty car list and carNameArray; the dialog opens with whichToShow
		// preselected.
		if (app.getCarList() == null || app.getCarList().size() == 0) {
			DialogUtil.toast(getActivity(), getResources().getString(R.string.car_list_null));
			return;
		}
		String[] tempCarNameArray = carNameArray;
		if (tempCarNameArray == null || tempCarNameArray.length == 0) {
			return;
		}
		carDataSetLocation = new String[tempCarNameArray.length];
		for (int i = 0; i < tempCarNameArray.length; i++) {
			carDataSetLocation[i] = tempCarNameArray[i];
		}

		dialogCarSelect = new SingleSelectionDialog.Builder(getActivity()).setTitle(getResources().getString(R.string.select_car1))
				.setSingleChoiceItems(carDataSetLocation, whichToShow, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Runs initTitle for the current mode before selectcarid changes below, so
						// the DevTrack sent inside it uses the previous id and the explicit
						// sendinfo below sends the new one.
						setWitchToShow(which);

						locationTitle = carDataSetLocation[which];
						// Holds the car name until replaced by the id when positions are loaded;
						// mode 3 always ends with the id.
						Loction_car_id = locationTitle;
						if (locationList != null && locationList.size() > 0) {
							// which indexes both carNameArray and carCodeArray, built once in init
							// from the car list.
							selectcarid = carCodeArray[which];
							Loction_car_id = selectcarid;
							Log.e("选中的车牌号", selectcarid + "   " + Loction_car_id);
							// New path so the follow line does not join two cars' points.
							rectOptions = new PolylineOptions(); 
						}
						dialogCarSelect.dismiss();
						dialogCarSelect = null;
						if (index == 3) {
							sendinfo(monitorType);
							if (which >= 0) {
								Loction_car_id = carCodeArray[which];
							} else {
								Loction_car_id = "";
							}
						}
						
						if (index==2) { 
							sendinfo(trackType);
						}
						if (index==1) { 
							sendinfo(monitorType);
						}
					}
				}).create();
		dialogCarSelect.show();
	}

	/**
	 * Markers, button and panel are cleared in every case, but the choice is kept only when
	 * positions have loaded; otherwise a toast shows and whichToShow stays unchanged.
	 */
	private void setWitchToShow(int id) {
		if (marker != null) {
			marker.remove();
			marker = null;
		}
		if (jzMarker != null) {
			jzMarker.remove();
			jzMarker = null;
		}
		CanShowDisplayJzIcon(false);
		showWifiOrJzView(false);
		if (locationList == null || locationList.size() <= 0) {
			Toast.makeText(app, getString(R.string.Vehicle_not_loaded), 1000).show();
		} else {
			whichToShow = id;
			initTitle(index);
		}
	}

	// 调整定位图标的大小
	private BitmapDescriptor updateBitmapSize(int resId, float sx, float sy) {
		// Decodes the resource on each call and scales it with a filtered matrix, e.g. 100x100 at
		// 0.7 gives 70x70.
		Bitmap v_bit = BitmapFactory.decodeResource(getResources(), resId);
		Matrix matrix = new Matrix();
		matrix.postScale(sx, sy); // 长和宽放大缩小的比例
		Bitmap mImageBit = Bitmap.createBitmap(v_bit, 0, 0, v_bit.getWidth(), v_bit.getHeight(), matrix, true);
		BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(mImageBit);
		return bitmap;
	}

	/**
	 * 由角度得到方向.
	 * 
	 * @param direction
	 *            方向角度.
	 * @return 方向文字.
	 */
	private String getDirection(String direction) {
		// Buckets a heading in degrees: [0,45) and [315,360) give Direction_n, [45,135)
		// Direction_e, [135,225) Direction_s, [225,315) Direction_w; 300 gives Direction_w, while
		// 360 or a negative value gives "", and non-numeric text throws NumberFormatException.
		String respStr = "";

		if ((Double.parseDouble(direction) >= 0 && Double.parseDouble(direction) < 45)
				|| (Double.parseDouble(direction) >= 315 && Double.parseDouble(direction) < 360)) {
			respStr = getString(R.string.Direction_n);
		}
		if (Double.parseDouble(direction) >= 45 && Double.parseDouble(direction) < 135) {
			respStr = getString(R.string.Direction_e);
		}
		if (Double.parseDouble(direction) >= 135 && Double.parseDouble(direction) < 225) {
			respStr = getString(R.string.Direction_s);
		}
		if (Double.parseDouble(direction) >= 225 && Double.parseDouble(direction) < 315) {
			respStr = getString(R.string.Direction_w);
		}
		return respStr;
	}

	/**
	 * 检测指定View对应的视图元素是否为可视状态.
	 * 
	 * @param view
	 * @return
	 */
	public static boolean isViewVisible(View view) {
		// A null view counts as not visible.
		if (view == null) {
			return false;
		}

		return view.getVisibility() == View.VISIBLE ? true : false;
	}

	/**
	 * 是否点击区域内.
	 * 
	 * @param position
	 * @param view
	 * @return
	 */
	public static boolean isClickInView(final int[] position, View view) {
		// Strict comparisons exclude the border: for a 50x40 view at screen (100,200), point
		// (120,210) is inside and (100,210) is not.
		int width = view.getWidth();
		int height = view.getHeight();
		Log.i("Remote", "width:" + String.valueOf(width) + ",height:" + String.valueOf(height));

		int[] leftPosition = new int[2];
		view.getLocationOnScreen(leftPosition);
		return ((position[0] < leftPosition[0] + width) && (position[0] > leftPosition[0])
				&& (position[1] < leftPosition[1] + height) && (position[1] > leftPosition[1]));
	}

	/**
	 * 调用定位接口定位.
	 */
	private void getInfo() {
		// Requests positions for every car in the app's list, not only the selected one;
		// initLocation then picks whichToShow.
		String carcodes = getSelectedCarCodes(app.getCarList());
		getLoction(carcodes);
	}

	/*查询所有车辆位置*/ 
	public void getLoction(String carid) {
		// 查询所有车辆位置
		HashMap<String, Object> req = new HashMap<String, Object>();
		// Ids are sent with a trailing comma, so "a,b" goes out as "a,b,"; the token defaults to
		// "0" when none is stored.
		req.put("func", "query_dev_gpsdata");
		req.put("dev_id_arr", carid + ",");
		req.put("token", ConfigTools.getConfigValue("token", "0"));

		// An empty id string sends nothing.
		if (!carid.equals("")) {
			JSONObject json1 = new JSONObject(req);
			doJsonObjectRequest(Constants.NEW_SERVER_URI, json1);
			Log.e(TAG, "query_dev_gpsdata dev_id_arr:" + req.get("dev_id_arr"));
		}
	}

	/*模式切换*/
	public void sendinfo(String type) { 
		// DevTrack goes to NEW_SERVER_URI2 for selectcarid only, but is skipped when the app's car
		// list yields no ids.
		HashMap<String, Object> req = new HashMap<String, Object>();
		req.put("func", "DevTrack");
		req.put("dev_id", selectcarid);
		req.put("token", ConfigTools.getConfigValue("token", "0"));
		req.put("interval_seconds", type);
		if (type.equals("30")) {
			// 永远
			req.put("interval_times", "0");
		} else {
			// 1000
			req.put("interval_times", "1000");
		}
		if (!getSelectedCarCodes(app.getCarList()).equals("")) {
			JSONObject json1 = new JSONObject(req);

			doJsonObjectRequest(Constants.NEW_SERVER_URI2, json1);
			Log.e(TAG, "DevTrack dev_id:" + selectcarid + " interval_seconds:" + type);
		}
	}

	/*查询历史轨迹*/
	private void queryTrailInfo() {
		// Queries one day, from the chosen date to StringUtil's next day, in a single page capped
		// at 5000 points; onResponse passes the result to initTrail2.
		if (checkData()) {
			HashMap<String, Object> req = new HashMap<String, Object>();
			req.put("func", "query_paging_history_trace");
			req.put("dev_id", trailedCarCode);
			req.put("token", ConfigTools.getConfigValue("token", "0"));
			req.put("startime", etStartDate.getText().toString());
			req.put("endtime", StringUtil.getSpecifiedDayAfter(etStartDate.getText().toString()));
			req.put("pageIndex", "1");
			req.put("pageSize", "5000");

			if (!trailedCarCode.equals("")) {
				JSONObject json1 = new JSONObject(req);
				doJsonObjectRequest(Constants.NEW_SERVER_URI, json1);
			}
		}
	}

	private boolean checkData() {

		boolean flag = false;
		// Shows a toast and returns false when no car id is set.
		trailedCarCode = Loction_car_id;
		if (StringUtil.isEmpty(trailedCarCode)) {
			DialogUtil.toast(getActivity(), getString(R.string.select_car1));
		} else if ("".equals(etStartDate.getText())) {
			DialogUtil.toast(getActivity(), getString(R.string.Please_choose_date));
		} else {
			flag = true;
		}
		return flag;
	}

	private void doJsonObjectRequest(String url, JSONObject json) {
		// POST with a 20 s timeout and zero retries; this fragment receives both the response and
		// the error.
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, json, this, this);
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 0,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		jsonObjectRequest.setTag(Location.class.getSimpleName());
		mQueue.add(jsonObjectRequest);
	}

	private LatLng transformFromWGSToGCJ(double latitude, double longitude) {
		// Converts through AppUtil, which works on the other library's LatLng type, and copies the
		// result back into a Google LatLng.
		com.amap.api.maps.model.LatLng aLatLng = AppUtil.transformFromWGSToGCJ(new com.amap.api.maps.model.LatLng(latitude, longitude));
		return new LatLng(aLatLng.latitude, aLatLng.longitude);
	}

	/**
	 * Walks the points in order. Speed bands choose colours: under 30 green, 30 to 59 violet, 60
	 * to 89 blue, 90 to 119 red, otherwise black; 75.9 truncates to 75 and gives blue. A colour
	 * change closes the open segment with the new point and starts the next segment at that point,
	 * so segments join; with speeds 20, 20, 50 the green segment is p0-p1-p2 and violet starts at
	 * p2. The first point also centres the camera at zoom 15.
	 */
	private void initTrail2(ArrayList<TrailResponseModel> dataString) {
		if (googleMap != null) {
			googleMap.clear();
			trialOptionsList = new ArrayList<PolylineOptions>();
			int currendSpeed = 0;
			int temCurrentColor = 0;
			int color = 0;
			MarkerOptions nowMarker = null;
			LatLng lastLatLng = null;
			String lastTime = null;
			PolylineOptions options = null;
			for (int i = 0; i < dataString.size(); i++) {
				TrailResponseModel model = dataString.get(i);
				currendSpeed = (int) Double.parseDouble(model.getGps_speed());
				if (currendSpeed < 30) {
					color = getResources().getColor(R.color.line_green);
				} else if (currendSpeed >= 30 && currendSpeed < 60) {
					color = getResources().getColor(R.color.line_violet);
				} else if (currendSpeed >= 60 && currendSpeed < 90) {
					color = getResources().getColor(R.color.line_blue);
				} else if (currendSpeed >= 90 && currendSpeed < 120) {
					color = getResources().getColor(R.color.line_red);
				} else {
					color = getResources().getColor(R.color.line_black);
				}

				LatLng latlng = transformFromWGSToGCJ(model.getGps_lat(), model.getGps_lng());
				if (i == 0) {
					googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 15));
					startMark = new MarkerOptions().position(latlng).title(getString(R.string.Starting_Point))
							.icon(BitmapDescriptorFactory.fromResource(R.drawable.mark_start));
				}
				if (i == dataString.size() - 1) {
					endMark = new MarkerOptions().position(latlng).title(getResources().getString(R.string.End_Point))
							.icon(BitmapDescriptorFactory.fromResource(R.drawable.mark_end));
				}

				// Positions are compared by their printed form, so only exact repeats count as
				// standing still.
				if (lastLatLng != null && latlng.toString().equals(lastLatLng.toString())) {
					// The first repeat opens a stop marker at that spot, titled with the previous
					// point's receive time.
					if (nowMarker == null) {
						nowMarker = new MarkerOptions();
						nowMarker.position(lastLatLng).title(lastTime).icon(BitmapDescriptorFactory.fromResource(R.drawable.mark_now));
					}
				} else {
					if (nowMarker != null) {
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						boolean flag = false;
						try {
							Date startDate = sdf.parse(nowMarker.getTitle());
							long inter = sdf.parse(lastTime).getTime() - startDate.getTime();
							// When movement resumes, a stop longer than 30 minutes is kept: points
							// at P 10:00, P 10:10, P 10:45 then Q give a 45 minute stop, titled
							// with its start and end, unless it sits on the start marker; a title
							// that fails to parse drops the stop.
							if (inter > 1000 * 60 * 30) {
								flag = true;
							}
						} catch (ParseException e) {
							e.printStackTrace();
						}
						if (flag) {
							String period = getResources().getString(R.string.delay_time) + "\n" + nowMarker.getTitle() + "\n"
									+ getResources().getString(R.string.to) + "\n" + lastTime;
							nowMarker.title(period);
							if (!startMark.getPosition().toString().equals(nowMarker.getPosition().toString())) {
								googleMap.addMarker(nowMarker);
							}
						}
						nowMarker = null;
					}
					lastLatLng = latlng;
					if (temCurrentColor == color) {
						if (options == null) {
							options = new PolylineOptions();
						}
						options.add(latlng);
					} else {
						temCurrentColor = color;
						if (options != null) {
							options.add(latlng);
							trialOptionsList.add(options);
						}
						options = new PolylineOptions();
						options.width(10);
						options.color(color);
						options.add(latlng);
					}
				}
				lastTime = model.getGps_recvtime();

				// The open segment is stored at the last point even when that point was a repeat.
				if (i == dataString.size() - 1) {
					trialOptionsList.add(options);
				}
			}
			drowTrail();
		}
	}

	/**
	 * Same speed banding as initTrail2, with temCurrentColor 0 meaning no segment yet, but it
	 * skips points with |lat| > 90 or |lng| > 180 and points whose status contains both "8," and
	 * ",8,"; "1,8,3" is skipped, "8,1" kept. A speed that fails to parse keeps the previous value,
	 * and any other failure skips only that point.
	 */
	private void initTrail(ArrayList<TrailResponseModel> dataString) {
		{
			int sign = 0;
			for (TrailResponseModel theoption : dataString) {
				sign++;
				LogUtil.log("weishitong", String.format("data: %d:: %s:%s", sign, theoption.getGps_lat(), theoption.getGps_lng()));
			}

		}
		if (googleMap != null) {
			googleMap.clear();
		}
		trialOptionsList = new ArrayList<PolylineOptions>();
		int currendSpeed = 0;
		int temCurrentColor = 0;
		int color = 0;
		PolylineOptions options = new PolylineOptions();
		for (int i = 0; i < dataString.size(); i++) {
			TrailResponseModel model = dataString.get(i);
			try {
				currendSpeed = (int) Double.parseDouble(model.getGps_speed());
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				try {
					if (currendSpeed < 30) {
						color = getResources().getColor(R.color.line_green);
					} else if (currendSpeed >= 30 && currendSpeed < 60) {
						color = getResources().getColor(R.color.line_violet);
					} else if (currendSpeed >= 60 && currendSpeed < 90) {
						color = getResources().getColor(R.color.line_blue);
					} else if (currendSpeed >= 90 && currendSpeed < 120) {
						color = getResources().getColor(R.color.line_red);
					} else {
						color = getResources().getColor(R.color.line_black);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				// A colour change ends the segment with the new point and starts an empty one,
				// which gets that point again from the filter below if it passes.
				if (temCurrentColor != 0) {
					if (color != temCurrentColor) {
						temCurrentColor = color;
						
						options.add(transformFromWGSToGCJ(model.getGps_lat(), model.getGps_lng()));
						
						trialOptionsList.add(options);
						// 新建option
						options = new PolylineOptions();
						options.color(color);
						options.width(10);
					}
				} else {
					temCurrentColor = color;
					options.color(color);
					options.width(10);
					if (googleMap != null) {
						
						googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
								transformFromWGSToGCJ(model.getGps_lat(), model.getGps_lng()), 15));
						startMark = new MarkerOptions()
								.position(transformFromWGSToGCJ(model.getGps_lat(), model.getGps_lng()))
								.title(getString(R.string.Starting_Point))
								.icon(BitmapDescriptorFactory.fromResource(R.drawable.mark_start));
					}
				}

				Log.e(TAG, "initTrail .....");
				// Non-short-circuit | evaluates both tests; either one out of range marks the
				// point invalid.
				boolean isInvalidPoint = Math.abs(model.getGps_lat())>90 | Math.abs(model.getGps_lng())>180;
				if (!(isInvalidPoint)
						&& (model.getGps_status().equals("")
								|| !(model.getGps_status().contains("8,") && model.getGps_status().contains(",8,")))) {
					
					options.add(transformFromWGSToGCJ(model.getGps_lat(), model.getGps_lng()));
				}

				if (i == dataString.size() - 1) {
					Log.e(TAG, "initTrail i == trailList.size() - 1");

					trialOptionsList.add(options);

					endMark = new MarkerOptions().position(transformFromWGSToGCJ(model.getGps_lat(), model.getGps_lng()))
							.title(getResources().getString(R.string.End_Point))
							.icon(BitmapDescriptorFactory.fromResource(R.drawable.mark_end));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		{
			int sign = 0;
			LogUtil.log("weishitong", String.format("data: %d", sign));
		}
		drowTrail();
	}

	/**
	 * Logs every point, then draws each segment and the end and start markers; it expects
	 * googleMap and both markers set by the builder that called it.
	 */
	private void drowTrail() {
		{
			int sign = 0;
			for (PolylineOptions theoption : trialOptionsList) {
				List<LatLng> weishitong = theoption.getPoints();
				for (int j = 0; j < weishitong.size(); j++) {
					sign++;
					LogUtil.log("TXT", String.format("data: %d::%f:%f", sign, weishitong.get(j).latitude, weishitong.get(j).longitude));
				}
			}
		}
		for (PolylineOptions theoption : trialOptionsList) {
			googleMap.addPolyline(theoption);
		}
		googleMap.addMarker(endMark);
		googleMap.addMarker(startMark);
	}

	/**
	 * Failed requests are ignored; the map keeps its last state and the polling loop carries on
	 * because it reposts itself.
	 */
	@Override
	public void onErrorResponse(VolleyError error) {
	}

	/**
	 * A status_code of 2 shows a toast and calls Util.KillApp. Only a successful query_dev_gpsdata
	 * fills msg with what 1; every other outcome, including exceptions, posts a message with what
	 * 0, which respHandler ignores. Trail data is parsed and drawn here directly.
	 */
	@Override
	public void onResponse(JSONObject response) {
		Log.d(TAG, "JSONObjectLoction..." + response.toString());
		JSONObject responsejson = (JSONObject) response;
		Message msg = new Message();
		Bundle bData = new Bundle();

		try {
			// String.valueOf accepts the code as a number or a string, so 2 and "2" both match.
			if (String.valueOf(responsejson.get("status_code")).equals("2")) {
				DialogUtil.toast(getActivity(), getString(R.string.token_failure));
				Util.KillApp();
			}
			String fun = (String) responsejson.get("func");
			if (fun.equals("query_dev_gpsdata")) {
				if (String.valueOf(responsejson.get("status_code")).equals("0")) {
					Log.w(TAG, "query_dev_gpsdata" + response.toString());
					bData.putInt(REQ_TYPE, 2);
					msg.what = 1;
					bData.putString(RTN_MSG, responsejson.getString("data"));
					msg.setData(bData);
				}
			} else if (fun.equals("DevTrack")) {
				Log.e(TAG, "DevTrack..." + response.toString());
				if (String.valueOf(responsejson.get("status_code")).equals("0")) {
				}
			} else if (fun.equals("query_paging_history_trace")) {
				if (String.valueOf(responsejson.get("status_code")).equals("0")) {
					Log.e(TAG, "query_paging_history_trace..." + response.toString());
					/* 解析JSon数据 */
					Type type = new TypeToken<ArrayList<TrailResponseModel>>() {
					}.getType();
					// The server's "null" text for no data shows a toast instead of parsing.
					if (!responsejson.getString("data").equals("null")) {
						trailList = gson.fromJson(responsejson.getString("data"), type);
						initTrail2(trailList);
					} else {
						DialogUtil.toast(getActivity(), getString(R.string.Did_not_information));
					}
				} else {
					DialogUtil.toast(getActivity(), getString(R.string.Query_failure));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			msg.what = 0;
			bData.putString(RTN_MSG, "程序异常");
			msg.setData(bData);
		}
		respHandler.sendMessage(msg);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.btn_road:
			if (googleMap != null) {
				// Setting the state it already has does not re-fire the listener, so this call
				// does not loop.
				btn_road.setChecked(isChecked);
				if (isChecked) {
					googleMap.setTrafficEnabled(true);
				} else {
					googleMap.setTrafficEnabled(false);
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 刷新当前位置.
	 */
	@Override
	public void onLocationChanged(Location location) {
		// The fix is stored even when the person marker is off, so switching it on later places it
		// at once.
		locationLatLng = transformFromWGSToGCJ(location.getLatitude(), location.getLongitude());
		if (googleMap != null && isShowMyLocation) {
			if (locationMarker != null) {
				locationMarker.setPosition(locationLatLng);
			} else {
				locationMarker = googleMap.addMarker(new MarkerOptions().position(locationLatLng)
						.icon(updateBitmapSize(R.drawable.location_mark_person, sx, sy)));
				if (firstLocation) {
					googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(locationLatLng, 15));
				}
			}
		}
	}

	/**
	 * 连接失败.
	 */
	@Override
	public void onConnectionFailed(ConnectionResult arg0) {
	}

	/**
	 * 刷新当前位置.
	 */
	@Override
	public void onConnected(Bundle connectionHint) {
		// Each connect requests one fix with the single-update request built in init, then redraws
		// the person marker from the previous fix if it is shown.
		if (mLocationClient != null) {
			mLocationClient.requestLocationUpdates(mLocationRequest, this);
			if (isShowMyLocation && locationLatLng != null) {
				if (locationMarker != null) {
					locationMarker.setPosition(locationLatLng);
				} else {
					MarkerOptions options = new MarkerOptions();
					options.position(locationLatLng);
					options.icon(updateBitmapSize(R.drawable.location_mark_person, sx, sy));
					locationMarker = googleMap.addMarker(options);
				}
			}
		}
	}

	/**
	 * Removes the update request made in onConnected.
	 */
	@Override
	public void onDisconnected() {
		if (mLocationClient != null) {
			mLocationClient.removeLocationUpdates(this);
		}
	}


	/**
	 * Returning null lets the map draw its default contents for markers that getInfoWindow also
	 * declines.
	 */
	@Override
	public View getInfoContents(Marker marker) {

		return null;
	}

	@Override
	public View getInfoWindow(Marker marker) {

		// Only the car marker gets the custom window. Other markers return null here and in
		// getInfoContents, so the map draws its default window; so do all while a car just chosen
		// has no marker yet.
		if (this.marker != null && marker.getId().equals(this.marker.getId())) {

			// The window describes the car at whichToShow in locationList, the same entry the
			// marker was built from.
			final int windowindex = whichToShow;
			Log.e(TAG, "getInfoContents..." + marker.toString());
			// The plate comes from the car list entry with the same device id; if none matches,
			// the previous text stays.
			for (CarItem item : selectedCars) {
				if (item.getDev_id().equals(locationList.get(windowindex).getdev_id())) {
					mTxtWindowPhone.setText(item.getDev_car_number());//车牌号
				}
			}
			
			//车辆在线状态判定，0在线
			String online = locationList.get(windowindex).getGps_online(locationList.get(windowindex).getdev_id(),
					locationList.get(windowindex).getGps_datetime(), locationList.get(windowindex).getGps_recvdatetime(),
					locationList.get(windowindex).getGps_effcetSign() );
			if ("0".equals(online)){
				mTxtWindowOnline.setText(getString(R.string.info_window_16_string));//在线
			} else if ("1".equals(online)) {
				mTxtWindowOnline.setText(getString(R.string.info_window_17_string));
			} else {
				mTxtWindowOnline.setText(getString(R.string.info_window_18_string));
			}
			// Times are parsed as GMT+8 and shown in the device zone, so 12:00:00 displays as
			// 04:00:00 on a UTC device; a parse failure leaves the time blank.
			String receceTime = "";
			try {
				DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				TimeZone timeZone = TimeZone.getTimeZone("GMT+8");
				df.setTimeZone(timeZone);
				Date d1 = df.parse(locationList.get(windowindex).getGps_recvdatetime());
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				sdf.setTimeZone(TimeZone.getDefault());
				receceTime = sdf.format(d1);
			} catch (Exception e1) {
				e1.printStackTrace();
			}

			mTxtWindowTime.setText(getResources().getString(R.string.Receivingtime) + receceTime);//接收时间
			String receceGpsTime = "";
			try {

				DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				TimeZone timeZone = TimeZone.getTimeZone("GMT+8");
				df.setTimeZone(timeZone);
				Date d1 = df.parse(locationList.get(windowindex).getGps_datetime());
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				sdf.setTimeZone(TimeZone.getDefault());
				receceGpsTime = sdf.format(d1);
			} catch (Exception e1) {
				e1.printStackTrace();
			}

			mTxtWindowGps.setText(getResources().getString(R.string.GPStime) + receceGpsTime);//GPS时间
			mTxtWindowSpeed.setText(locationList.get(windowindex).getGps_speed());//速度
			// getDirection throws on non-numeric course text.
			mTxtWindowDirection.setText(getDirection(locationList.get(windowindex).getGps_course()));//方向
			
			
			return windowView;

		} else {
			return null;
		}
	}

	/**
	 * Treats the input as UTC and reformats it in the device zone, e.g. 08:00:00 becomes 16:00:00
	 * on a GMT+8 device; text that fails to parse is returned unchanged.
	 */
	private String formatTime(String datetime) {
		TimeZone timeZone = TimeZone.getDefault();
		SimpleDateFormat format = new SimpleDateFormat("yyy-MM-dd HH:mm:ss");
		try {
			String str = "";
			format.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
			Date date = format.parse(datetime);
			format.setTimeZone(TimeZone.getDefault());// 得到当前国家的时区
			str = format.format(date);
			return str;
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		return datetime;
	}
	
 
	// 返回 0 GPS 1  基站，2 wifi
		public int IsGPSLocationInt(CarLocationItem item) {
			// The first token equal to "8" or "19" decides, so "3,19,8" gives 2; an empty status
			// splits to one empty token and gives 0.
			int isGPS=0;
			String[] title_info = item.getGps_status().split(",");
			for (int j = 0; j < title_info.length; j++) {
				if (title_info[j].equals("8")) {
					isGPS = 1; // 基站
					break;
				}else if (title_info[j].equals("19")) {
					isGPS = 2; // WIFI定位
					break;
				}
				else{
					isGPS=0; // GPS定位
				}
			}
			return isGPS;
		}
	
	// 判断是否是基站或者wifi定位
	public boolean IsGPSLocation(CarLocationItem item) {
		// Returns false exactly when a token equals "8" or "19", matching IsGPSLocationInt
		// returning 0.
		boolean isGPS = true;
		String[] title_info = item.getGps_status().split(",");
		for (int j = 0; j < title_info.length; j++) {
			if (title_info[j].equals("8")) { 
				isGPS = false;
				break;
			}else if (title_info[j].equals("19")) {
				isGPS = false;
				break;
			}
			else{
				isGPS = true;
			}
		}
		return isGPS;
	}
	/**
	 * Keyed by device id; initLocation's clear before put leaves at most one entry.
	 */
	private HashMap<String, MarkerOptions> MarkerHashMap;
	/**
	 * Showing adds jzMarker only when the map exists and the selected car has an entry; a list too
	 * short for whichToShow throws and is swallowed.
	 */
	private void initLocationByUser(boolean canShow) {
		try {
				if (canShow) { 
					CarLocationItem item = locationList.get(whichToShow);  
					if (googleMap!=null && MarkerHashMap.containsKey(item.getdev_id()) ) {
						jzMarker = googleMap.addMarker(MarkerHashMap.get(item.getdev_id())); 
					} 
				} else {  
						if (jzMarker != null) {
							jzMarker.remove(); 
							jzMarker = null;
						}
				}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// 是否显示基站按钮
	private void CanShowDisplayJzIcon(boolean canshow) { 
		// Shows or hides btn_lps, the toggle for the panel and second marker.
		btn_lps.setVisibility(canshow?View.VISIBLE:View.GONE);
	}

	/**
	 * Registered in init for action "AGE"; the extra of the same name is written into the date
	 * button.
	 */
	class Receiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("AGE".equals(intent.getAction())) {
				String age = intent.getStringExtra("AGE");
				etStartDate.setText(age);
			}
		}
	}
	
	/**
	 * Opening reuses addressNameJZ when it is non-empty and the report has exactly the coordinates
	 * last geocoded; otherwise it shows the placeholder and geocodes through getAddressByUSer.
	 * Closing only clears the flag and hides the panel.
	 */
	private void showWifiOrJzView(boolean show) {
		if (show) {
			CanShowWifi = true;
			if (KeyJzitem != null) {
				if (KeyJzitemlod!=null) {
					if (!TextUtils.isEmpty(addressNameJZ)&&KeyJzitemlod.getGps_lat()==KeyJzitem.getGps_lat()&&KeyJzitem.getGps_lng()==KeyJzitemlod.getGps_lng()) {
						if (keylotionjz!=null) {
							keylotionjz.setText(addressNameJZ);
						}
					}else{
						keylotionjz.setText(getString(R.string.Address_acquisition));
						LatLng position=new LatLng(KeyJzitem.getGps_lat(), KeyJzitem.getGps_lng());
						getAddressByUSer(position);
					}
					KeyJzitemlod=KeyJzitem;
				}else{
					KeyJzitemlod=KeyJzitem;
					LatLng position=new LatLng(KeyJzitem.getGps_lat(), KeyJzitem.getGps_lng());
					keylotionjz.setText(getString(R.string.Address_acquisition));
					getAddressByUSer(position);
				}
			}
			keylotionjz.setVisibility(View.VISIBLE);
		} else {
			CanShowWifi = false;
			keylotionjz.setVisibility(View.GONE);
		}
	}
	private String addressNameJZ="";
	/**
	 * Geocodes on the calling thread and joins up to three address lines that are non-null,
	 * non-empty and not "null" with ", ". An empty result makes get(0) throw, which the catch
	 * swallows, leaving the panel text unchanged.
	 */
	public void getAddressByUSer(LatLng latlng) {
		Geocoder geocoder = new Geocoder(getActivity());
		List<Address> addresses;
		try {
			addresses = geocoder.getFromLocation(latlng.latitude, latlng.longitude, 1);
			Log.e("得到位置当前", "/" + addresses);
			String address = "";
			if (addresses.get(0).getAddressLine(0) != null && ! "".equals(addresses.get(0).getAddressLine(0)) &&
					!"null".equals(addresses.get(0).getAddressLine(0))) {
				if (!"".equals(address)) {
					address += ", ";
				}
				address += addresses.get(0).getAddressLine(0);
			}
			if (addresses.get(0).getAddressLine(1) != null && !"".equals(addresses.get(0).getAddressLine(1))
					&& !"null".equals(addresses.get(0).getAddressLine(1))) {
				if (!"".equals(address)) {
					address += ", ";
				}
				address += addresses.get(0).getAddressLine(1);
			}
			if (addresses.get(0).getAddressLine(2) != null && !"".equals(addresses.get(0).getAddressLine(2))
					&& !"null".equals(addresses.get(0).getAddressLine(2))) {
				if (!"".equals(address)) {
					address += ", ";
				}
				address += addresses.get(0).getAddressLine(2);
			}
			addressNameJZ=address;
			keylotionjz.setText(addressNameJZ);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Reverse-geocodes the car position off the main thread and delivers the text to the marker's
	 * info window.
	 */
	private class GetAddressTask extends AsyncTask<LatLng, Void, String> {

		Context mContext;

		public GetAddressTask(Context context) {
			super();
			mContext = context;

		}

		@Override
		protected void onPostExecute(String address) {
			// A car just chosen has no marker until its position comes; its own lookup follows.
			if (!"".equals(address) && marker != null) {
				// The window is a rendered snapshot, so it is reopened to make the map call
				// getInfoWindow again with the new address.
				mTxtWindowAddress.setText(getString(R.string.Detailed_address) + address);
				marker.showInfoWindow();
			}
		}
		
		@Override
		protected String doInBackground(LatLng... params) {
			Geocoder geocoder = new Geocoder(mContext, Locale.getDefault());

			LatLng loc = params[0];
			List<Address> addresses = null;
			try {
				// IO and argument failures return "", which onPostExecute ignores.
				addresses = geocoder.getFromLocation(loc.latitude, loc.longitude, 1);
			} catch (IOException e1) {
				Log.e("LocationSampleActivity", "IO Exception in getFromLocation()");
				e1.printStackTrace();
				return ("");
			} catch (IllegalArgumentException e2) {
				String errorString = "Illegal arguments " + Double.toString(loc.latitude) + " , " + Double.toString(loc.longitude)
						+ " passed to address service";
				Log.e("LocationSampleActivity", errorString);
				e2.printStackTrace();
				return ("");
			}
			if (addresses != null && addresses.size() > 0) {
				Address address = addresses.get(0);

				String addressText = "";
				// getMaxAddressLineIndex caps the lines used at three, joined with ","; an empty
				// result list returns "No address found", which is shown.
				if (address.getMaxAddressLineIndex() >= 0) {
					addressText += address.getAddressLine(0);
				}
				if (address.getMaxAddressLineIndex() >= 1) {
					if (!"".equals(addressText)) {
						addressText += ",";
					}
					addressText += address.getAddressLine(1);
				}
				if (address.getMaxAddressLineIndex() >= 2) {
					if (!"".equals(addressText)) {
						addressText += ",";
					}
					addressText += address.getAddressLine(2);
				}
				
				return addressText;
			} else {
				String errorString = "No address found";
				return errorString;
			}
		}
	}
}
