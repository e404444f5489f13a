/*
 * Shows the user's vehicles on an AMap map in three modes: live monitoring, which polls car
 * positions every 30 seconds and draws one marker per car; live tracking, which polls every 4
 * seconds and extends a polyline per car; and a history trail for one car and one day, drawn as
 * speed-coloured segments. A background poller sets REQ_TYPE_int and queues a Volley request
 * through doJsonObjectRequest. onResponse, the Volley listener for every request, turns the answer
 * into a Message for myHandler, which passes the data to locationCar, trackCars or playTrail by
 * request type. carNameArray, carCodeArray, markerArray, lastpointArray and polylineOptionsArray
 * are index-aligned with selectedCars, and whichToShow picks one index, or -1 for all cars. The
 * phone's own position comes from an AMapLocationClient and can be shown as an optional person
 * marker.
 */
package com.app.smt.forg;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapException;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.GroundOverlay;
import com.amap.api.maps.model.GroundOverlayOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.NaviPara;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.VisibleRegion;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.app.smt.adapter.CustomInfoWindowAdapter;
import com.app.smt.apptyp.TjbApp;
import com.app.smt.generations4g.LoginActivity;
import com.app.smt.generations4g.UiCallBack;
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
import com.app.smt.utils.MSG;
import com.app.smt.utils.StringUtil;
import com.app.smt.view.CustomDialog_toast;
import com.app.smt.view.SingleSelectionDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Registers itself as both the success and the error listener for every Volley request it queues,
 * so onResponse tells answers apart by their "func" field and not by which callback ran. The same
 * object also serves as the map's touch, marker, info-window and location-source listener and as
 * the click listener for all buttons.
 */
public class FourgLocationFragment extends Fragment implements
        Response.Listener<JSONObject>, Response.ErrorListener, AMap.OnMarkerClickListener, UiCallBack, View.OnClickListener, AdapterView.OnItemSelectedListener, AMap.OnInfoWindowClickListener, AMap.OnMapTouchListener, CompoundButton.OnCheckedChangeListener, LocationSource, AMapLocationListener {
    /**
     * trackOrLocation holds one of these three modes, or 0 after setModel gets any other id.
     * onResume also matches Constants.LOCTION_MODE against them to switch mode on entry.
     */
    public static final int MODEL_LOCATION = 1;
    public static final int MODEL_TRACK = 2;
    public static final int MODEL_TRAIL = 3;
    /**
     * Route code that uiCall compares with MSG.getRouteCode() for reverse-geocoding results; for
     * any result code other than 1 the message text is shown as a toast.
     */
    public static final int GEOCODE_ROUTECODE = 778723286;

    public static final String ERROR = "error";
    /**
     * TRAIL_INDEX, REQ_TYPE and RTN_MSG are Bundle keys for Messages posted to myHandler: REQ_TYPE
     * picks the branch, RTN_MSG carries the server data text and TRAIL_INDEX the trail point to
     * show.
     */
    public static final String TRAIL_INDEX = "trail_index";
    public static final String REQ_TYPE = "request_type";
    public static final String RTN_MSG = "return_message";
    public String TAG = "FourgLocationFragment";

    /**
     * Request type that onResponse copies into the next query_dev_gpsdata answer. LocationThread
     * sets 101 so myHandler calls locationCar, and TrackThread sets 102 so it calls trackCars.
     * Because the field is shared, its value when the answer arrives decides the route, not its
     * value when the request left.
     */
    public int REQ_TYPE_int = 5000;

    private View btn_lps;
    private TjbApp app;
    /**
     * Stays true until the first location answer is handled. While it is true, LocationThread
     * sends getLoctionFirst with isFirstRequest "1", and locationCar builds its GPS baseline
     * instead of merging.
     */
    private boolean isFirstInit = true;
    private RelativeLayout main;
    private ImageView mImgMapJia;
    Bundle mSavedInstanceState;

    private CustomInfoWindowAdapter windowAdapter;
    private boolean isLocationNow = false, isTrackNow = false,
            isTrailNow = false;
    private AMap aMap;
    private MapView mapView;
    private TextView keylotionjz;
    private boolean isMapAvilible = false;
    /**
     * Gate for the pollers: a poller sends only while this is true and clears it as it sends.
     * onResponse, onErrorResponse, myHandler, uiCall and onResume set it back, so a poller waits
     * for an answer or an error before it queues the next request.
     */
    private boolean isNetReqBack = true;
    /**
     * dev_id of the selected car, taken from Constants.CAR_ID in init; drowpolyline looks up this
     * car's item and sendinfo sends it as dev_id.
     */
    private String selectcarid;
    /**
     * Car list from the application. The pollers re-read the app list on each cycle, while the
     * name, code and marker arrays are rebuilt only when a poller starts.
     */
    private List<CarItem> selectedCars;
    /**
     * A value of -1 means all cars; 0 or more is an index into carCodeArray, carNameArray and
     * markerArray. initView overwrites it with the stored config value "postion", default 0.
     */
    private int whichToShow = -1;
    /**
     * Current mode. It starts in location mode, so the first setSpinner call from initView starts
     * LocationThread.
     */
    private int trackOrLocation = 1;
    /**
     * carNameArray and carCodeArray hold the plate number and dev_id of each car in selectedCars
     * order. carSpinnerDataSet holds the same names shifted by one behind a heading entry.
     */
    private String[] carSpinnerDataSet, carNameArray, carCodeArray;
    /**
     * Labels for the car selection dialog: the names without a heading, so a dialog index equals a
     * car index.
     */
    private String[] carDataSetLocation;
    /**
     * Last raw, unconverted position of each car in tracking mode; an entry stays null until that
     * car's first point arrives.
     */
    private LatLng[] lastpointArray;

    /**
     * Markers last read with aMap.getMapScreenMarkers(); clearMarker removes exactly these and
     * then empties the list.
     */
    private List<Marker> listMarker;

    private float initZoomLevel = 15;
    /**
     * Car chosen for a trail query, starting as "0". Depending on the path it holds a dialog label
     * or a dev_id; see showCarSelectDialog and setTrailedCarCode.
     */
    public String Loction_car_id = "0";

    protected Gson gson = new Gson();
    /**
     * Positions drawn in location and tracking modes; after locationCar it is the same list object
     * as locationListGPS.
     */
    private List<CarLocationItem> locationList;
    /**
     * Per-car baseline that keeps each car's last GPS fix; locationCar fills and merges it.
     */
    private List<CarLocationItem> locationListGPS;

    /**
     * Latest raw answer in location mode, including base-station and WiFi fixes. It is read by car
     * index to build overlay markers and to set KeyJzitem.
     */
    private List<CarLocationItem> locationOtherList;

    /**
     * Maps a dev_id to an extra marker for a car whose latest fix is base-station
     * (location_mark_jz) or WiFi (location_mark_wifi). The entry is removed as soon as that car
     * reports a GPS fix again.
     */
    private HashMap<String, MarkerOptions> MarkerHashMap;

    private Button btn_map_choice, btn_car_location, btn_person_location,
            btn_close, btnSend, btnVideo, btnCamera;
    private ImageView online_monitor_XianTiao, online_follow_XianTiao, track_image_XianTiao, mImgMapJian;
    private ImageView radio_btn_standard_map, radio_btn_satellite_map,
            radio_btn_transit_map, radio_btn_real_map;
    private RelativeLayout map_choice_layout;
    private DatePickerDialog startDateDialog, endDateDialog;
    private SelectBirthday birth;
    /**
     * distance, isTouch and zoomlevel are used by onTouch to follow the gap between two touch
     * pointers.
     */
    float distance;
    float mill;
    private CheckBox btn_road;
    boolean isTouch;
    int zoomlevel = 10;

    /**
     * Shared request queue taken from TjbApp in initView; every request queued here gets the tag
     * "FourgLocationFragment".
     */
    public RequestQueue mQueue;

    /**
     * 轨迹车辆编号、轨迹开始日期、轨迹截止日期
     */
    private String trailedCarCode, trailedStartTime, trailedEndTime;
    private LinearLayout llTrailPanel, sudu;
    /**
     * Speed-coloured polyline segments of the last history query, filled by initTrail or
     * initTrail2 and drawn by drowTrail.
     */
    private ArrayList<PolylineOptions> trialOptionsList;

    private Button etStartDate, online_monitor_image, online_follow_image,
            track_image;
    private ImageButton ibPlayTrail;
    /**
     * History points of the last successful trail query, in server order; TrailThread and
     * playTrail index into it.
     */
    private ArrayList<TrailResponseModel> trailList;
    /**
     * Each poller loops while its flag is true; a location or track poller also stops once a
     * newer one replaces it. Stopping clears the flag first and then interrupts the sleep.
     */
    private volatile Thread locationThread, trackThread, trailThread;
    /**
     * Newest playback overlay added by playTrail.
     */
    private GroundOverlay groundoverlay;
    /**
     * startMark and endMark hold the first and last point of the last trail and are added to the
     * map again each time drowTrail runs.
     */
    MarkerOptions startMark, endMark, personMark;

    /**
     * Label of the car last chosen in the car dialog. It is static, so every instance of this
     * fragment shares it.
     */
    private static String locationTitle;
    private SingleSelectionDialog dialogCarSelect;
    /**
     * Phone-position marker; addLocationMarker replaces it on each call and the person button
     * removes it when the display is turned off.
     */
    private Marker person_marker;

    private AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * locLatlng, loc_adress, loc_speed and loc_time come from the last successful phone fix and
     * make up the person marker. locLatlng stays null until then, which disables both the marker
     * and the person-button camera move.
     */
    private LatLng locLatlng;
    private String loc_adress;
    private String loc_speed;
    private String loc_time;
    /**
     * Listener handed over by the map through activate.
     */
    private LocationSource.OnLocationChangedListener mListener = null;
    private boolean isFirstLoc = true;//用来标示当前定位是否是首次定位
    private boolean isShowMyLocation = false;//是否在地图上显示个人位置标注
    /**
     * Formats the phone fix time. Cut to its first 10 characters, it also gives the default trail
     * date as yyyy-MM-dd.
     */
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private Geocoder coder = new Geocoder(TjbApp.instance);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * The inflated view is kept in a field until onDestroyView releases it. initView still
     * runs on every onCreateView.
     */
    View view = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.map_location, container, false);
        }
        // Kept for initView, which passes it on to mapView.onCreate.
        mSavedInstanceState = savedInstanceState;
        initView();
        return view;
    }

    /**
     * Order matters here. initViews binds the widgets before setSelectedCars, whose setSpinner
     * builds the car arrays and may start a poller. The position lists are then created fresh, and
     * mapView.onCreate runs before init asks for the map.
     */
    public void initView() {
        Log.e(TAG, "===========init===========");
        ConfigTools.getSharedPreferences(getActivity());
        // Keeps the screen on while the map is shown; onDestroy and onDestroyView clear the flag
        // again.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mQueue = TjbApp.requestQueue;
        main = (RelativeLayout) view.findViewById(R.id.main_location);
        initViews();
        app = (TjbApp) this.getActivity().getApplication();
        setSelectedCars();
        locationListGPS = new ArrayList<CarLocationItem>();
        locationOtherList = new ArrayList<CarLocationItem>();
        MarkerHashMap = new HashMap<String, MarkerOptions>();
        locationList = new ArrayList<CarLocationItem>();

        // Fixed fallback centre. setUpMap starts the camera here, and onItemSelected returns here
        // when the heading entry for all cars is chosen.
        opoint = new LatLng(22.33, 114.07);
        // Lets the first drowmark for a selected car jump to zoom 15 once; drowmark then clears
        // it.
        isMapAvilible = true;
        mapView = (MapView) view.findViewById(R.id.map);

        // Must run before init calls mapView.getMap().
        mapView.onCreate(mSavedInstanceState);
        whichToShow = ConfigTools.getConfigValue("postion", 0);

        init();
    }

    /**
     * On leaving the screen, a DevTrack request with interval 30 goes out, the map pauses and the
     * poller of the current mode stops; onResume restarts that poller.
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.w(TAG, "onPause");
        sendinfo("30");
        mapView.onPause();
        stopLocation();
        deactivate();

    }

    @Override
    public void onResume() {
        Log.w(TAG, "onResume");
        // Reopens the poll gate, so the restarted poller sends at once even if an earlier request
        // never set it back.
        isNetReqBack = true;
        startLocation();
        Constants.LoadingMap = true;
        mapView.onResume();
        // Constants.LOCTION_MODE is a one-shot request for a mode. Each case resets it to 0 before
        // switching, so a later resume keeps the current mode.
        if (ConfigTools.getConfigValue(
                Constants.username, "") != "") {
            switch (Constants.LOCTION_MODE) {

                case MODEL_LOCATION:
                    Constants.LOCTION_MODE = 0;
                    online_monitor_image();
                    break;

                case MODEL_TRACK:
                    Constants.LOCTION_MODE = 0;
                    online_follow_image();
                    break;

                case MODEL_TRAIL:
                    Constants.LOCTION_MODE = 0;
                    track_image();
                    break;

                default:
                    break;
            }
        }
        super.onResume();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The MapView needs its state saved together with the fragment's.
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Reads the car list from the application and restarts the poller of the current mode through
     * setSpinner.
     */
    public void setSelectedCars() {
        selectedCars = app.getCarList();
        setSpinner();
    }

    /**
     * Binds the widgets and registers this fragment as their listener; onClick then dispatches
     * every click by view id. The play button starts out hidden.
     */
    public void initViews() {
        mImgMapJia = (ImageView) view.findViewById(R.id.img_map_jia);
        mImgMapJian = (ImageView) view.findViewById(R.id.img_map_jian);
        mImgMapJia.setOnClickListener(this);
        mImgMapJian.setOnClickListener(this);
        sudu = (LinearLayout) view.findViewById(R.id.sudu);
        online_monitor_image = (Button) view
                .findViewById(R.id.online_monitor_image);
        online_follow_image = (Button) view
                .findViewById(R.id.online_follow_image);
        track_image = (Button) view.findViewById(R.id.track_image);

        llTrailPanel = (LinearLayout) view.findViewById(R.id.llTrailPanel);
        ibPlayTrail = (ImageButton) view.findViewById(R.id.ibPlayTrail);
        etStartDate = (Button) view.findViewById(R.id.etStartDate);
        btnSend = (Button) view.findViewById(R.id.btnSend);
        btnVideo = (Button) view.findViewById(R.id.btnvideo);
        btnCamera = (Button) view.findViewById(R.id.btncamera);

        btn_map_choice = (Button) view.findViewById(R.id.btn_map_choice);
        btn_car_location = (Button) view.findViewById(R.id.btn_car_location);
        btn_person_location = (Button) view
                .findViewById(R.id.btn_person_location);
        btn_close = (Button) view.findViewById(R.id.btn_close);
        btn_road = (CheckBox) view.findViewById(R.id.btn_road);

        radio_btn_standard_map = (ImageView) view
                .findViewById(R.id.radio_btn_standard_map);
        radio_btn_satellite_map = (ImageView) view
                .findViewById(R.id.radio_btn_satellite_map);
        radio_btn_transit_map = (ImageView) view
                .findViewById(R.id.radio_btn_transit_map);
        radio_btn_real_map = (ImageView) view
                .findViewById(R.id.radio_btn_real_map);
        keylotionjz = (TextView) view.findViewById(R.id.keylotionjz);
        btn_lps = view.findViewById(R.id.btn_lps);
        online_monitor_XianTiao = (ImageView) view.findViewById(R.id.online_monitor_XianTiaoId);
        online_follow_XianTiao = (ImageView) view.findViewById(R.id.online_follow_XianTiaoId);
        track_image_XianTiao = (ImageView) view.findViewById(R.id.track_image_XianTiaoId);
        map_choice_layout = (RelativeLayout) view
                .findViewById(R.id.map_choice_layout);
        btn_lps.setOnClickListener(this);
        keylotionjz.setOnClickListener(this);
        btn_road.setOnCheckedChangeListener(this);
        radio_btn_standard_map.setOnClickListener(this);
        radio_btn_satellite_map.setOnClickListener(this);
        radio_btn_transit_map.setOnClickListener(this);
        radio_btn_real_map.setOnClickListener(this);
        btn_map_choice.setOnClickListener(this);
        btn_car_location.setOnClickListener(this);
        btn_person_location.setOnClickListener(this);
        btn_close.setOnClickListener(this);
        etStartDate.setOnClickListener(this);
        btnSend.setOnClickListener(this);
        btnVideo.setOnClickListener(this);
        btnCamera.setOnClickListener(this);
        ibPlayTrail.setOnClickListener(this);

        online_monitor_image.setOnClickListener(this);
        online_follow_image.setOnClickListener(this);
        track_image.setOnClickListener(this);
        ibPlayTrail.setVisibility(View.INVISIBLE);
    }

    /**
     * Overlay marker added by showJZWZ(true), kept so that a later showJZWZ(false) or
     * setWitchToShow can remove it.
     */
    private Marker JzMarker;

    /**
     * Counts the call in infoWindowNum and opens the info window only for markers that are still
     * tracked in listMarker.
     */
    private void showmarkerInfo(Marker marker) {
        infoWindowNum++;
        if (listMarker.contains(marker)) {
            marker.showInfoWindow();
        }
    }

    private int infoWindowNum;

    private LatLng opoint;

    /**
     * Removes the markers in listMarker one at a time, catching each failure so the rest are still
     * removed, and then empties the list. With a null or empty list it falls back to aMap.clear(),
     * which also removes polylines and overlays. Two calls in a row therefore first remove the
     * tracked markers and then wipe the whole map.
     */
    private void clearMarker() {

        if (listMarker != null) {
            if (listMarker.size() > 0) {
                for (Marker marker : listMarker) {

                    try {
                        windowAdapter.getInfoWindow(marker);
                        marker.remove();
                        LogUtil.logD(TAG, "NOW AMAP IS CLEARING MARKER ");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                listMarker.clear();
            } else {
                aMap.clear();
            }

        } else {
            aMap.clear();
        }
    }

    /**
     * 初始化AMap对象
     */
    private void init() {
        // The map is set up once per view. onDestroyView clears aMap, so a new view sets it up
        // again.
        selectcarid = Constants.CAR_ID;
        // The map settings, listeners and phone location client are set up only while aMap is
        // null, which holds for each freshly created view.
        if (aMap == null) {

            aMap = mapView.getMap();

            aMap.getUiSettings().setScaleControlsEnabled(true);// 设置显示比例尺

            aMap.getUiSettings().setZoomControlsEnabled(false);// 设置缩放按钮是否显示

            if (aMap == null) {
                DialogUtil.toast(getActivity(),
                        getString(R.string.map_is_not_ready));
            } else {
                // 设置定位监听
                aMap.setLocationSource(this);
                // 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位
                aMap.setMyLocationEnabled(true);
                // The phone location client starts before setUpMap; its fixes are delivered to
                // onLocationChanged.
                Initlocation();
                setUpMap();
            }

        }
    }

    /**
     * Needs a phone fix and does nothing while locLatlng is null. The title joins username, time,
     * speed and address with commas for the info window.
     */
    private void addLocationMarker()  {

        if (locLatlng != null) {
            if (person_marker != null) {
                person_marker.remove();
            }

            person_marker = aMap
                    .addMarker(new MarkerOptions()
                            .position(locLatlng)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.location_mark_person))
                            .title(Constants.username+","+loc_time+","+loc_speed+","+loc_adress));
        }

    }

    /**
     * Requests continuous high-accuracy phone positions every 30 seconds, with the address and
     * without mock positions; each fix reaches onLocationChanged.
     */
    private void Initlocation() {
        mLocationClient = new AMapLocationClient(this.getActivity().getApplicationContext());
        mLocationClient.setLocationListener(this);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        // 设置是否需要显示地址信息
        mLocationOption.setNeedAddress(true);
        // true表示只定位一次
        mLocationOption.setOnceLocation(false);
        //设置是否强制刷新WIFI
        mLocationOption.setWifiActiveScan(true);
        //设置是否允许模拟位置
        mLocationOption.setMockEnable(false);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(30*1000);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    /**
     * Opens external navigation to the selected car's marker, so whichToShow must index a non-null
     * markerArray entry. If navigation cannot be opened, getLatestAMapApp is called instead.
     */
    public void startAMapNavi() {
        NaviPara naviPara = new NaviPara();
        naviPara.setTargetPoint(markerArray[whichToShow].getPosition());

        // 设置导航方式
        naviPara.setNaviStyle(4);

        try {
            AMapUtils.openAMapNavi(naviPara, getActivity().getApplicationContext());
        } catch (AMapException e) {
            AMapUtils.getLatestAMapApp(getActivity()
                    .getApplicationContext());
        }

    }

    /**
     * Error code 0 means success. The position is kept raw, the time is formatted with df, the
     * speed is kept as text and the address comes from the "desc" extra with spaces removed. The
     * person marker is redrawn only while isShowMyLocation is set; a failure logs the error code
     * and shows a toast.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                locLatlng = new LatLng(aMapLocation.getLatitude(),aMapLocation.getLongitude());
                Date date = new Date(aMapLocation.getTime());
                loc_time = df.format(date);
                loc_speed = String.valueOf(aMapLocation.getSpeed());

                Bundle locBundle = aMapLocation.getExtras();
                if (locBundle != null) {
                    loc_adress = locBundle.getString("desc").replace(" ", "");
                }
                if (aMap != null) {
                    // 仅在需要显示个人位置时添加定位点
                    if (isShowMyLocation) {
                        addLocationMarker();
                    }
                }
                // The joined address parts are used only for the log line.
                StringBuffer buffer = new StringBuffer();
                buffer.append(aMapLocation.getCountry() +
                                aMapLocation.getProvince() +
                                aMapLocation.getCity() +
                                aMapLocation.getProvince() +
                                aMapLocation.getDistrict() +
                                aMapLocation.getStreet() +
                                aMapLocation.getStreetNum()
                );

                Log.e("Amaploc_adress", loc_adress + "," + buffer.toString());
            } else {
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
                Toast.makeText( getActivity().getApplicationContext(),"定位失败",Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Restarts polling for the current mode, if any cars are selected. Location mode stops a
     * running LocationThread and starts a new one, tracking mode starts TrackThread only when none
     * is running, and trail mode only rebuilds the names.
     */
    private void startLocation() {
        if (selectedCars != null && selectedCars.size() > 0) {
            if (trackOrLocation == MODEL_LOCATION) {
                if (isLocationNow) {

                    stopLocationCar();
                    startLocationCar(selectedCars);
                } else {

                    startLocationCar(selectedCars);
                }

            } else if (trackOrLocation == MODEL_TRACK) {
                if (isTrackNow) {
                    setSpinner(selectedCars);
                } else {
                    startTrackCar(selectedCars);
                }
            } else if (trackOrLocation == MODEL_TRAIL) {
                setSpinner(selectedCars);
            }
        }

    }

    /**
     * Polls positions for a comma list of dev_ids, adding a trailing comma, so "11,22" is sent as
     * "11,22,". Nothing is sent for an empty list.
     */
    public void getLoction(String carid) {
        HashMap<String, Object> req = new HashMap<String, Object>();
        req.put("func", "query_dev_gpsdata");
        req.put("dev_id_arr", carid + ",");
        req.put("token", ConfigTools.getConfigValue("token", "0"));
        req.put("isFirstRequest", "0");
        Log.e("ersrrrr", "122222other=");
        if (!carid.equals("")) {
            JSONObject json1 = new JSONObject(req);
            doJsonObjectRequest(Constants.NEW_SERVER_URI, json1);

        }
    }

    /**
     * Same request as getLoction, but marked with isFirstRequest "1"; LocationThread uses it while
     * isFirstInit is set.
     */
    public void getLoctionFirst(String carid) {
        Log.e("ersrrrr", "122222first=");
        HashMap<String, Object> req = new HashMap<String, Object>();
        req.put("func", "query_dev_gpsdata");
        req.put("dev_id_arr", carid + ",");
        req.put("token", ConfigTools.getConfigValue("token", "0"));
        req.put("isFirstRequest", "1");
        if (!carid.equals("")) {
            JSONObject json1 = new JSONObject(req);
            doJsonObjectRequest(Constants.NEW_SERVER_URI, json1);
        }
    }

    /**
     * Queues a POST only while Constants.mLocationStype is set; otherwise nothing is sent and
     * neither callback runs. The retry policy gives a 20-second timeout with no retries, so a lost
     * answer ends in onErrorResponse, which reopens the poll gate.
     */
    private void doJsonObjectRequest(String url, JSONObject json) {
        if (Constants.mLocationStype) {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                    Request.Method.POST, url, json, this, this);
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                    20 * 1000, 0, 1f));
            jsonObjectRequest.setTag("FourgLocationFragment");
            mQueue.add(jsonObjectRequest);
        }
    }

    /**
     * Stops only the poller of the current mode; trail playback is left as it is.
     */
    private void stopLocation() {
        if (selectedCars != null && selectedCars.size() > 0) {
            if (trackOrLocation == MODEL_LOCATION) {
                if (isLocationNow) {

                    stopLocationCar();
                }
            } else if (trackOrLocation == MODEL_TRACK) {
                if (isTrackNow) {
                    stopTrackCar();
                }
            }
        }
    }

    /**
     * Works like startLocation, but re-reads the car list first and does not check it for null or
     * empty.
     */
    private void setSpinner() {
        selectedCars = app.getCarList();
        if (trackOrLocation == MODEL_LOCATION) {
            if (isLocationNow) {
                stopLocationCar();
                startLocationCar(selectedCars);
            } else {
                startLocationCar(selectedCars);
            }
        } else if (trackOrLocation == MODEL_TRACK) {
            if (isTrackNow) {
                setSpinner(selectedCars);
            } else {
                startTrackCar(selectedCars);
            }
        } else if (trackOrLocation == MODEL_TRAIL) {
            setSpinner(selectedCars);
        }
    }

    /**
     * Rebuilds the name and code arrays in car-list order and then the spinner labels. markerArray
     * and the track arrays are left as they are.
     */
    private void setSpinner(List<CarItem> selectedCars) {
        int carnum = selectedCars.size();
        carNameArray = new String[carnum];
        carCodeArray = new String[carnum];

        for (int i = 0; i < carnum; i++) {
            carNameArray[i] = selectedCars.get(i).getDev_car_number();
            carCodeArray[i] = selectedCars.get(i).getDev_id();
        }

        setSpinner(carNameArray);
    }

    /**
     * Puts a heading at index 0 (All_text2 in location mode, Please_choose otherwise), so spinner
     * position p means car p - 1. With cars A and B the labels are heading, A, B, and position 2
     * selects B. A null or empty name array leaves the labels unchanged.
     */
    private void setSpinner(String[] tempCarNameArray) {
        if (tempCarNameArray == null || tempCarNameArray.length == 0)
            return;

        if (trackOrLocation == MODEL_LOCATION) {
            carSpinnerDataSet = new String[tempCarNameArray.length + 1];
            carSpinnerDataSet[0] = getString(R.string.All_text2);

            for (int i = 1; i < tempCarNameArray.length + 1; i++) {
                carSpinnerDataSet[i] = tempCarNameArray[i - 1];
            }

        } else {
            carSpinnerDataSet = new String[tempCarNameArray.length + 1];
            carSpinnerDataSet[0] = getString(R.string.Please_choose);

            for (int i = 1; i < tempCarNameArray.length + 1; i++) {
                carSpinnerDataSet[i] = tempCarNameArray[i - 1];
            }
        }

    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        // Installs the custom info window and the info-window, touch and marker-click listeners,
        // then starts the camera at opoint with zoom 15.
        LogUtil.log(TAG, "setUpMap()......");
        windowAdapter = new CustomInfoWindowAdapter(getActivity());
        aMap.setInfoWindowAdapter(windowAdapter);
        aMap.setOnInfoWindowClickListener(this);
        aMap.setOnMapTouchListener(this);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setOnMarkerClickListener(this);
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(opoint, 15));
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {

            @Override
            public void onCameraChange(CameraPosition cameraPosion) {
                VisibleRegion visibleRegion = aMap.getProjection()
                        .getVisibleRegion();

                LatLngBounds latLngBounds = visibleRegion.latLngBounds;
                latLngBounds.contains(opoint);
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {

            }
        });

    }

    /**
     * Poller for location mode. Every 30 seconds it sends one query if the gate is open,
     * re-reading the car list each time, and sets REQ_TYPE_int to 101 first so the answer goes to
     * locationCar. An interrupted sleep is caught and logged, and the loop condition then ends the
     * thread.
     */
    class LocationThread implements Runnable {
        private String carcodes;

        public LocationThread() {
        }

        @Override
        public void run() {
            while (isLocationNow && Thread.currentThread() == locationThread) {
                try {
                    if (isNetReqBack) {
                        isNetReqBack = false;
                        REQ_TYPE_int = 101;
                        carcodes = getSelectedCarCodes(app.getCarList());

                        if (isFirstInit) {
                            getLoctionFirst(carcodes);
                        } else {
                            getLoction(carcodes);
                        }
                    }
                    Thread.sleep(30 * 1000);
                } catch (Exception e) {
                    LogUtil.log(TAG, "定位" + e.toString());
                }
            }
        }

    }

    /**
     * Poller for tracking mode, running every 4 seconds. REQ_TYPE_int is set to 102 right after
     * the request is queued; the answer arrives later, so it is still routed to trackCars.
     */
    class TrackThread implements Runnable {

        private String carcodes;

        public TrackThread() {
            super();
        }

        @Override
        public void run() {

            while (isTrackNow && Thread.currentThread() == trackThread) {
                try {
                    if (isNetReqBack) {
                        isNetReqBack = false;
                        carcodes = getSelectedCarCodes(app.getCarList());
                        Log.e(TAG, "carcodes:" + carcodes);
                        getLoction(carcodes);
                        REQ_TYPE_int = 102;
                    }
                    Thread.sleep(1000 * 4);
                } catch (Exception e) {
                    LogUtil.log(TAG, "定位" + e.toString());
                }
            }
        }

    }

    /**
     * Reads gps_status as comma-separated codes and returns false at the first "8" (base station)
     * or "19" (WiFi), true otherwise. For "1,8,3" the loop stops at "8" and returns false; an
     * empty status splits into one empty code and gives true.
     */
    public boolean IsGPSLocation(CarLocationItem item) {
        // 默认为GPS定位 true;
        boolean isGPS = true;
        String title_info[] = item.getGps_status().split(",");
        for (int j = 0; j < title_info.length; j++) {

            if (title_info[j].equals("8")) {
                isGPS = false; // 基站定位
                break;

            } else if (title_info[j].equals("19")) {
                isGPS = false; // WIFI定位

                break;
            }

            isGPS = true; // GPS定位

        }
        return isGPS;
    }

    /**
     * Two-phase merge. The first answer becomes the baseline in locationListGPS and triggers an
     * immediate follow-up request. Each later answer replaces a baseline entry only where the new
     * item is a GPS fix. A car whose latest fix is base-station or WiFi keeps its last GPS
     * position. Entries are matched by position, so the server must return cars in the same order
     * each time; entries beyond the baseline are appended. locationList refers to the same list
     * object. A parse failure keeps the
     * previous lists.
     */
    public void locationCar(final String locationStr) {
        Type type = new TypeToken<ArrayList<CarLocationItem>>() {
        }.getType();
        try {
            // First answer: it becomes the baseline, and a second request is sent at once, now
            // without the first-request flag.
            if (isFirstInit) {
                locationOtherList = new ArrayList<CarLocationItem>();
                locationListGPS = gson.fromJson(locationStr, type);
                locationList = locationListGPS;
                isFirstInit = false;
                String carcodes = getSelectedCarCodes(app
                        .getCarList());
                getLoction(carcodes);
            } else {
                // Later answers: the raw list is kept for the base-station display and then merged
                // into the baseline.
                locationOtherList = gson.fromJson(locationStr, type);
                if (locationListGPS == null) {
                    return;
                }
                // u walks the baseline and the answer together. For example, baseline [A gps, B
                // gps] and answer [A wifi, B gps, C gps] keep the old A, replace B and append C.
                int u = 0;
                for (CarLocationItem item : locationOtherList) {
                    if (u >= locationListGPS.size()) {
                        locationListGPS.add(item);
                    } else if (IsGPSLocation(item)) {
                        locationListGPS.remove(u);
                        locationListGPS.add(u, item);

                    }

                    u++;
                }
                locationList = locationListGPS;
            }

        } catch (Exception e) {
        }

        // Each item is matched to its car index by dev_id. The loop bound is the number of cars
        // in carCodeArray.
        if (locationList != null) {
            int num = carCodeArray.length;

            for (CarLocationItem item : locationList) {
                for (int i = 0; i < num; i++) {
                    if (carCodeArray[i].equals(item.getdev_id())) {
                        try {
                            // The overlay uses the raw answer item at the car's index, not the
                            // merged one. On the first answer locationOtherList is empty, so
                            // get(i) throws, the exception is caught and no overlay is made that
                            // round.
                            CarLocationItem keyNowItem = locationOtherList.get(i);
                            //判断是否是GPS定位
                            int gpsState = IsGPSLocationInt(keyNowItem);
                            // A value of 1 means base station and 2 means WiFi. The overlay sits
                            // at the reported coordinates, while the main marker below is
                            // converted with transformFromWGSToGCJ. A GPS fix removes any old
                            // overlay for the car.
                            if (gpsState > 0) {
                                MarkerOptions markerWifi = new MarkerOptions()
                                        .position(new LatLng(keyNowItem.getGps_lat(), keyNowItem.getGps_lng()));
                                if (gpsState == 1) {
                                    markerWifi.icon(BitmapDescriptorFactory
                                            .fromResource(R.drawable.location_mark_jz));
                                } else if (gpsState == 2) {
                                    markerWifi.icon(BitmapDescriptorFactory
                                            .fromResource(R.drawable.location_mark_wifi));
                                }
                                MarkerHashMap.put(keyNowItem.getdev_id(), markerWifi);
                            } else {
                                MarkerHashMap.remove(keyNowItem.getdev_id());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Main marker at the merged position, converted with
                        // transformFromWGSToGCJ. Its title joins name, online code, receive time,
                        // speed, course and GPS time with commas.
                        markerArray[i] = new MarkerOptions()
                                .position(
                                        AppUtil.transformFromWGSToGCJ(new LatLng(
                                                item.getGps_lat(), item
                                                .getGps_lng())))
                                .title(carNameArray[i]
                                        + ","
                                        + item.getGps_online(item
                                                        .getdev_id(),
                                                item.getGps_datetime(),
                                                item.getGps_recvdatetime(),
                                                item.getGps_effcetSign())
                                        + "," + item.getGps_recvdatetime()
                                        + "," + item.getGps_speed() + ","
                                        + item.getGps_course() + ","
                                        + item.getGps_datetime());
                        // The icon follows the online code: "0" gives location_mark_on, "1" gives
                        // location_mark_unlocation, and any other value gives location_mark_off.
                        if ("0".equals(item.getGps_online(
                                item.getdev_id(),
                                item.getGps_datetime(),
                                item.getGps_recvdatetime(),
                                item.getGps_effcetSign()))) {

                            markerArray[i].icon(BitmapDescriptorFactory
                                    .fromResource(R.drawable.location_mark_on));
                        } else if ("1".equals(item.getGps_online(
                                item.getdev_id(),
                                item.getGps_datetime(),
                                item.getGps_recvdatetime(),
                                item.getGps_effcetSign()))) {
                            markerArray[i]
                                    .icon(BitmapDescriptorFactory
                                            .fromResource(R.drawable.location_mark_unlocation));
                        } else {
                            markerArray[i].icon(BitmapDescriptorFactory
                                    .fromResource(R.drawable.location_mark_off));
                        }
                    }
                }
            }

        }
        // Redraws even after a parse failure, using the markers from the last good answer.
        drowmark();
    }

    /**
     * 获得所选汽车ID，以逗号分隔
     */
    public String getSelectedCarCodes(List<CarItem> selectedCars) {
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
        }
        LogUtil.logD(TAG, "getSelectedCarCodes` temStr is :" + temStr);
        return temStr.toString();
    }

    /**
     * Sets the flag before the thread starts so that its loop runs, and replaces markerArray with
     * an empty array sized to the car list. The new thread replaces locationThread, so an older
     * LocationThread fails its identity check and ends. With a null list the exception is logged
     * and no thread starts.
     */
    public void startLocationCar(List<CarItem> selectedCars) {

        try {
            this.selectedCars = selectedCars;
            isLocationNow = true;
            int carnum = selectedCars.size();
            markerArray = new MarkerOptions[carnum];
            carNameArray = new String[carnum];
            carCodeArray = new String[carnum];

            for (int i = 0; i < carnum; i++) {
                carNameArray[i] = selectedCars.get(i).getDev_car_number();
                carCodeArray[i] = selectedCars.get(i).getDev_id();
            }

            setSpinner(carNameArray);

            locationThread = new Thread(new LocationThread());
            locationThread.start();

        } catch (Exception e) {
            Log.e("startLocationCar", "selectedCars is null!");

        }

    }

    /**
     * Clears the flag before interrupting, so the woken loop sees it and exits. If no thread
     * exists yet, the exception from the null field is swallowed.
     */
    public void stopLocationCar() {
        isLocationNow = false;
        try {
            locationThread.interrupt();
        } catch (Exception e) {
        }
    }

    /**
     * Switches to tracking and starts every car's path afresh: lastpointArray is emptied and each
     * car gets a new red polyline of width 5.
     */
    public void startTrackCar(List<CarItem> selectedCars) {
        this.selectedCars = selectedCars;
        trackOrLocation = MODEL_TRACK;
        isTrackNow = true;

        try {
            int carnum = selectedCars.size();
            carNameArray = new String[carnum];
            carCodeArray = new String[carnum];
            for (int i = 0; i < carnum; i++) {
                carNameArray[i] = selectedCars.get(i).getDev_car_number();
                carCodeArray[i] = selectedCars.get(i).getDev_id();
            }

            lastpointArray = new LatLng[carnum];
            polylineOptionsArray = new PolylineOptions[carnum];
            for (int i = 0; i < carnum; i++) {
                polylineOptionsArray[i] = new PolylineOptions();
                polylineOptionsArray[i].color(Color.RED);
                polylineOptionsArray[i].width(5);
            }

            setSpinner(carNameArray);

            trackThread = new Thread(new TrackThread());
            trackThread.start();

        } catch (Exception e) {
            Log.e("selectedCars", "selectedCars is null!");

        }

    }

    /**
     * Uses the same order as stopLocationCar: flag first, then the interrupt.
     */
    public void stopTrackCar() {
        isTrackNow = false;
        try {
            trackThread.interrupt();
        } catch (Exception e) {
        }
    }

    /**
     * Releases the phone location client after stopping both pollers; onDestroyView runs the same
     * steps.
     */
    @Override
    public void onDestroy() {
        mapView.onDestroy();
        Log.w(TAG, "onDestroy");
        getActivity().getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        stopTrackCar();
        stopLocationCar();

        // 只有实例化了AMapLocationClient才能释放
        if (mLocationClient != null) {
            //停止定位
            mLocationClient.stopLocation();
            //销毁定位客户端,同时销毁本地定位服务
            mLocationClient.onDestroy();
        }



        super.onDestroy();
    }

    private Polyline mpolyline = null;

    /**
     * Handles MSG results by route code. Route 101 carries a location list, is handled only when
     * the activity's parent is a ForgAppActivity, and also reopens the poll gate.
     */
    @Override
    public void uiCall(final Object... params) {

        // A null first parameter is ignored.
        if (params[0] != null) {
            MSG obj = (MSG) params[0];
            LogUtil.logE(TAG, obj.getMsg());

            if (obj.getRouteCode() == 101) {
                LogUtil.log(TAG, obj.getMsg());
                if (obj.getCode() == 1) {
                    if (getActivity().getParent() instanceof ForgAppActivity) {
                        isNetReqBack = true;
                        locationCar(obj.getMsg());
                    }

                }

            } else if (obj.getRouteCode() == GEOCODE_ROUTECODE) {
                // 逆地理编码返回
                if (obj.getCode() != 1) {//获取失败
                    //提示服务器响应的文字
                    DialogUtil.toast(getActivity(), obj.getMsg());
                }
            }
        }

    }

    private CharSequence getText(String liststr) {
        return null;
    }

    /**
     * Shows the trail query panel, or sets it to GONE.
     */
    public void showTrailPanel(boolean flag) {
        if (flag) {
            llTrailPanel.setVisibility(View.VISIBLE);
        } else {
            llTrailPanel.setVisibility(View.GONE);
        }
    }

    /**
     * A car's first point starts its polyline. Later points are appended only when they differ
     * from the stored point after rounding both points to 6 decimals, half-up. For
     * example, stored 22.543210 and incoming 22.5432101 round equal, so nothing is added. A parse
     * failure keeps the previous locationList.
     */
    public void trackCars(final String locationStr) {
        Type type = new TypeToken<ArrayList<CarLocationItem>>() {
        }.getType();
        try {
            try {
                locationList = gson.fromJson(locationStr, type);
            } catch (Exception e) {
            }
            for (CarLocationItem item : locationList) {
                for (int i = 0; i < carCodeArray.length; i++) {

                    if (carCodeArray[i].equals(item.getdev_id())) {
                        // The first point starts the path: the raw point is stored for later
                        // comparison and the converted point is drawn.
                        if (lastpointArray[i] == null) {
                            lastpointArray[i] = new LatLng(item.getGps_lat(),
                                    item.getGps_lng());
                            polylineOptionsArray[i]
                                    .add(AppUtil
                                            .transformFromWGSToGCJ(new LatLng(item
                                                    .getGps_lat(), item
                                                    .getGps_lng())));

                        } else {
                            // new BigDecimal(double) keeps the exact binary value before rounding.
                            // A difference in either coordinate after rounding is enough to add
                            // the point.
                            BigDecimal bg1 = new BigDecimal(item.getGps_lat());
                            BigDecimal bg2 = new BigDecimal(item.getGps_lng());
                            if (new BigDecimal(lastpointArray[i].latitude).setScale(6,
                                    BigDecimal.ROUND_HALF_UP).doubleValue() != bg1.setScale(6,
                                    BigDecimal.ROUND_HALF_UP).doubleValue()
                                    || new BigDecimal(lastpointArray[i].longitude).setScale(6,
                                    BigDecimal.ROUND_HALF_UP).doubleValue() != bg2
                                    .setScale(6, BigDecimal.ROUND_HALF_UP)
                                    .doubleValue()) {
                                lastpointArray[i] = new LatLng(item
                                        .getGps_lat(), item.getGps_lng());
                                polylineOptionsArray[i]
                                        .add(AppUtil
                                                .transformFromWGSToGCJ(new LatLng(
                                                        item.getGps_lat(), item
                                                        .getGps_lng())));

                            }
                        }

                    }
                }
            }
            // Redraws after every answer, even when no point was added.
            drowpolyline();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Location item of the car selectcarid, refreshed by drowpolyline. It keeps the older item
     * when a new list lacks that car, and is null before the first match.
     */
    CarLocationItem Sitem = null;

    /**
     * Clears the tracked markers, picks the item whose dev_id equals selectcarid and shares it
     * through CustomInfoWindowAdapter.item. With a car selected, it adds that car's polyline (kept
     * in mpolyline) and a default marker at its last point, titled with eight comma-separated
     * fields ending in lat and lng. It then keeps the camera on that point at the current zoom;
     * with whichToShow -1 only the clearing happens.
     */
    private void drowpolyline() {
        try {
            clearMarker();
            for (CarLocationItem item : locationList) {
                for (int i = 0; i < carCodeArray.length; i++) {
                    if (item.getdev_id().equals(selectcarid)) {
                        Sitem = item;
                        CustomInfoWindowAdapter.item = item;
                        Log.w("车辆 定位信息", Sitem.toString());
                        break;
                    }
                }
            }

            if (whichToShow >= 0) {
                try {
                    Log.e(TAG, "drowpolyline gpstime:" + Sitem.getGps_datetime());
                    if (polylineOptionsArray != null)
                        mpolyline = aMap
                                .addPolyline(polylineOptionsArray[whichToShow]);
                    MarkerOptions mark = new MarkerOptions()
                            .position(
                                    AppUtil.transformFromWGSToGCJ(lastpointArray[whichToShow]))
                            .icon(BitmapDescriptorFactory.defaultMarker())
                            .title(carNameArray[whichToShow]

                                    + ","
                                    + Sitem.getGps_online(
                                    Sitem.getdev_id(),
                                    Sitem.getGps_datetime(),
                                    Sitem.getGps_recvdatetime(),
                                    Sitem.getGps_effcetSign()) + ","
                                    + Sitem.getGps_recvdatetime() + ","
                                    + Sitem.getGps_speed() + ","
                                    + Sitem.getGps_course() + ","
                                    + Sitem.getGps_datetime() + ","
                                    + Sitem.getGps_lat() + ","
                                    + Sitem.getGps_lng());
                    // Only tracking mode opens the info window right away.
                    if (getTrackOrLocation() == 2) {
                        aMap.addMarker(mark).showInfoWindow();
                    } else {
                        aMap.addMarker(mark);
                    }

                    // Remembers what is on screen, so the next clearMarker removes these markers
                    // one by one.
                    listMarker = aMap.getMapScreenMarkers();
                } catch (Exception e) {
                    Log.e("rmyzx", "eeee=" + e.toString());
                    e.printStackTrace();
                }

                for (int i = 0; i < listMarker.size(); i++) {
                    showmarkerInfo(listMarker.get(i));
                }
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                        AppUtil.transformFromWGSToGCJ(lastpointArray[whichToShow]), aMap.getCameraPosition().zoom));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * One marker per car in carCodeArray order, rebuilt by locationCar; an entry stays null until
     * its car appears in an answer.
     */
    private MarkerOptions[] markerArray;
    /**
     * Per-car track lines, created by startTrackCar and extended by trackCars.
     */
    private PolylineOptions[] polylineOptionsArray;

    /**
     * Clears the tracked markers, re-adds the person marker if enabled, and then draws either
     * every car's marker (whichToShow -1) or only the selected one. For the selected car in
     * location mode, the base-station button appears when an overlay exists for that dev_id and
     * the merged item is GPS. The overlay itself is added only while the address label is open.
     */
    private void drowmark() {

        clearMarker();
        if(isShowMyLocation) {
            addLocationMarker();
        }

        if (whichToShow == -1) {
            if (markerArray != null) {
                for (MarkerOptions option : markerArray) {
                    if (option != null) {
                        aMap.addMarker(option);
                    }
                }

            }

        } else if (whichToShow >= 0) {

            // markerArray must exist and whichToShow must be in range here; the selected car's
            // marker is drawn only once an answer has included that car.
            if (markerArray[whichToShow] != null) {
                if (getTrackOrLocation() == 1) {
                    try {
                        CarLocationItem item = locationList.get(whichToShow);

                        if (MarkerHashMap.containsKey(item.getdev_id())
                                && IsGPSLocation(item)
                                ) {

                            CanShowDisplayJzIcon(true);
                            // KeyJzitem is taken from the raw answer at the same index;
                            // showWifiOrJzView uses it for the address lookup.
                            KeyJzitem = locationOtherList.get(whichToShow);
                            if (CanShowWifi) {
                                aMap.addMarker(MarkerHashMap.get(item.getdev_id()));
                            } else {
                                showWifiOrJzView(false);
                            }
                        } else {
                            CanShowDisplayJzIcon(false);
                            showWifiOrJzView(false);
                        }
                    } catch (Exception e) {
                        CanShowDisplayJzIcon(false);
                        showWifiOrJzView(false);
                        e.printStackTrace();
                    }

                }
                // The camera follows the selected car at the user's current zoom before its marker
                // and info window are added.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                        markerArray[whichToShow].getPosition(), aMap.getCameraPosition().zoom));
                aMap.addMarker(markerArray[whichToShow]).showInfoWindow();
            }
            // This runs once: isMapAvilible starts true and is cleared here, so the jump to zoom
            // 15 happens a single time and later refreshes keep the user's zoom.
            if (isMapAvilible && markerArray[whichToShow] != null) {
                Log.e(TAG, "drowmark");
                if (markerArray[whichToShow].getPosition() != null) {
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(markerArray[whichToShow].getPosition(), 15));
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(markerArray[whichToShow].getPosition(), 15));
                    Log.e(TAG, "markerArray:" + AppUtil.transformFromWGSToGCJ(markerArray[whichToShow].getPosition()).toString() );
                    isMapAvilible = false;
                }
            }
        }
        // Refreshes listMarker so that the next clearMarker removes these markers one at a time.
        if (Constants.LoadingMap) {
            listMarker = aMap.getMapScreenMarkers();
            for (int i = 0; i < listMarker.size(); i++) {
            }
        }

    }


    /**
     * With true, adds the stored overlay for the selected car and keeps it in JzMarker; with
     * false, removes the kept marker. A missing list or a bad index is caught and printed.
     */
    private void showJZWZ(boolean isshowwifi) {
        try {
            CarLocationItem item = locationList.get(whichToShow);
            if (isshowwifi) {

                if (MarkerHashMap.containsKey(item.getdev_id())) {
                    JzMarker = aMap.addMarker(MarkerHashMap.get(item.getdev_id()));
                }
            } else { // 如果有之前加载的基站，将之前的基站移除
                if (JzMarker != null) {
                    JzMarker.remove();
                    JzMarker = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {

        final int id = v.getId();
        switch (id) {

            case R.id.btnSend:
                // 判断输入选择信息是否有效后，获取轨迹信息
                queryTrailInfo();
                break;

            case R.id.btn_close:

                map_choice_layout.setVisibility(View.GONE);
                break;

            case R.id.main_image_back:
                getActivity().finish();
                break;

            case R.id.etStartDate:
                DateTimePickDialogUtil.showDatePickerDialog(getActivity(), new DateTimePickDialogUtil.BackDatePicker() {
                    @Override
                    public void returnDatePicker(int year, int month, int day) {
                        // Month and day are zero-padded to two digits, so 3 and 7 become "03" and
                        // "07", which gives yyyy-MM-dd text for the query.
                        String mMonth = month + "";
                        String mDay = day + "";
                        if (month < 10) {
                            mMonth = "0" + month;
                        }
                        if (day < 10) {
                            mDay = "0" + day;
                        }
                        trailedStartTime = year + "-" + mMonth + "-" + mDay;
                        etStartDate.setText(trailedStartTime);

                    }
                });
                break;

            case R.id.btnCancel:
                llTrailPanel.setVisibility(View.GONE);
                break;

            // Location mode: moves the underline, restores the custom info window, hides sudu and
            // shows the person button. The mode switch runs only when the fragment is not already
            // in location mode.
            case R.id.online_monitor_image:
                online_monitor_XianTiao.setVisibility(View.VISIBLE);
                track_image_XianTiao.setVisibility(View.GONE);
                online_follow_XianTiao.setVisibility(View.GONE);
                aMap.setInfoWindowAdapter(windowAdapter);
                sudu.setVisibility(View.GONE);
                btn_person_location.setVisibility(View.VISIBLE);
                if (trackOrLocation != MODEL_LOCATION) {
                    online_monitor_image();
                }

                break;

            case R.id.online_follow_image:
                // Tracking mode hides the person button as well as the base-station button and
                // label.
                aMap.setInfoWindowAdapter(windowAdapter);
                sudu.setVisibility(View.GONE);
                online_monitor_XianTiao.setVisibility(View.GONE);
                track_image_XianTiao.setVisibility(View.GONE);
                online_follow_XianTiao.setVisibility(View.VISIBLE);
                btn_person_location.setVisibility(View.GONE);
                if (trackOrLocation != MODEL_TRACK) {
                    online_follow_image();
                }
                CanShowDisplayJzIcon(false);
                showWifiOrJzView(false);

                break;

            case R.id.track_image:
                online_monitor_XianTiao.setVisibility(View.GONE);
                track_image_XianTiao.setVisibility(View.VISIBLE);
                online_follow_XianTiao.setVisibility(View.GONE);
                // Trail mode uses the map's default info window, and tracked markers are cleared
                // before the switch.
                aMap.setInfoWindowAdapter(null);
                sudu.setVisibility(View.VISIBLE);
                btn_person_location.setVisibility(View.GONE);
                if (trackOrLocation != MODEL_TRAIL) {
                    clearMarker();
                    track_image();
                }
                CanShowDisplayJzIcon(false);
                showWifiOrJzView(false);

                break;

            case R.id.ibPlayTrail:
                ibTrailclick();
                break;


            case R.id.btn_map_choice:

                map_choice_layout.setVisibility(View.VISIBLE);
                break;

            case R.id.btn_car_location:

                showCarSelectDialog();
                break;

            case R.id.btn_person_location:
                // Toggles the phone marker. When it is turned on and a fix exists, the camera
                // animates to the fix at zoom 15, but only if the fix lies outside the bounds of a
                // zoom-15 view around the current camera target.
                if (isShowMyLocation) {
                    isShowMyLocation = false;
                    if (person_marker != null) {
                        person_marker.remove();
                    }

                } else {
                    isShowMyLocation = true;
                    addLocationMarker();

                    if (locLatlng != null) {
                        LatLngBounds bounds = aMap.getProjection().getMapBounds(aMap.getCameraPosition().target,15);
                        if (!bounds.contains(locLatlng)) {
                            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(locLatlng, 15));
                        }
                    }

                }


                break;

            // Toggles the base-station address label and the overlay marker together, depending on
            // whether the label is visible.
            case R.id.btn_lps: {
                if(keylotionjz.getVisibility() == View.VISIBLE) {
                    showWifiOrJzView(false);
                    showJZWZ(false);

                } else {
                    showWifiOrJzView(true);
                    showJZWZ(true);
                }
            }
            break;
            // Each map type highlights its own button with the _down image and resets the other
            // buttons.
            case R.id.radio_btn_standard_map:// 设置标准地图模式
                aMap.setMapType(AMap.MAP_TYPE_NORMAL);

                radio_btn_standard_map
                        .setBackgroundResource(R.drawable.location_standard_map_down);
                radio_btn_satellite_map
                        .setBackgroundResource(R.drawable.location_satellite_map);
                radio_btn_transit_map
                        .setBackgroundResource(R.drawable.location_transit_map);
                radio_btn_real_map
                        .setBackgroundResource(R.drawable.location_real_map);

                break;
            case R.id.radio_btn_satellite_map:// 设置卫星地图模式
                aMap.setMapType(AMap.MAP_TYPE_SATELLITE);
                radio_btn_standard_map
                        .setBackgroundResource(R.drawable.location_standard_map);
                radio_btn_satellite_map
                        .setBackgroundResource(R.drawable.location_satellite_map_down);
                radio_btn_transit_map
                        .setBackgroundResource(R.drawable.location_transit_map);
                radio_btn_real_map
                        .setBackgroundResource(R.drawable.location_real_map);

                break;
            case R.id.radio_btn_transit_map:// 设置公交地图模式
                aMap.setMapType(AMap.MAP_TYPE_BUS);
                radio_btn_standard_map
                        .setBackgroundResource(R.drawable.location_standard_map);
                radio_btn_satellite_map
                        .setBackgroundResource(R.drawable.location_satellite_map);
                radio_btn_transit_map
                        .setBackgroundResource(R.drawable.location_transit_map_down);
                radio_btn_real_map
                        .setBackgroundResource(R.drawable.location_real_map);

                break;

            case R.id.img_map_jia:
                aMap.animateCamera(CameraUpdateFactory.zoomIn());
                break;

            case R.id.img_map_jian:
                aMap.animateCamera(CameraUpdateFactory.zoomOut());
                break;

            default:
                break;
        }
    }

    /**
     * Confirmation dialog: OK starts navigation to the selected car if markers exist, and Cancel
     * centres the map on the phone position at zoom 15.
     */
    protected void showDialog() {
        CustomDialog_toast.Builder builder = new CustomDialog_toast.Builder(getActivity());
        builder.setMessage(getResources().getString(R.string.toast_str1));
        builder.setTitle(getResources().getString(R.string.alert_setting_1));
        builder.setPositiveButton(
                getResources().getString(R.string.ok),
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                        if (markerArray != null) {

                            startAMapNavi();

                        }
                    }
                }
        );

        builder.setNegativeButton(getResources().getString(R.string.cancel),
                new android.content.DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (locLatlng != null) {
                            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(locLatlng, 15));
                            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(locLatlng, 15));
                        }

                    }
                }
        );
        builder.create().show();
    }

    /**
     * Sets selectcarid and Loction_car_id from the selected car's code, or to "0" when no codes
     * exist. Whenever codes exist, whichToShow must be a valid index.
     */
    public void setTrackImageView() {

        setCarDataSetLocation(carNameArray);
        if (carCodeArray != null) {
            selectcarid = carCodeArray[whichToShow];
            Loction_car_id = selectcarid;
        } else {
            selectcarid = "0";
            Loction_car_id = "0";
        }

    }

    // 车辆选择的对话框
    public void showCarSelectDialog() {
        // Lists the plate names; the choice becomes whichToShow and, when positions are loaded,
        // also selectcarid and the info-window item. Loction_car_id ends up as the chosen label,
        // except in trail mode, where setTrailedCarCode replaces it with the car code for
        // checkData. A DevTrack request follows with 30 seconds in location and trail mode and 5
        // in tracking mode.
        if (app.getCarList() == null) {
            DialogUtil.toast(getActivity(), getResources().getString(R.string.car_list_null));
        } else {
            if (app.getCarList().size() == 0) {
                DialogUtil.toast(getActivity(), getResources().getString(R.string.car_list_null));
            } else {
                setCarDataSetLocation(carNameArray);

                if (carDataSetLocation != null) {

                    dialogCarSelect = new SingleSelectionDialog.Builder(getActivity())
                            .setTitle(getResources().getString(R.string.select_car1))
                            .setSingleChoiceItems(carDataSetLocation, whichToShow,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            // With no positions loaded, selectcarid keeps its
                                            // value and setWitchToShow only shows a toast.
                                            if (locationList.size() > 0) {
                                                CustomInfoWindowAdapter.item = locationList.get(which);
                                                Log.e("rmyzx", locationList.get(which).getdev_id() + "--huode--  ");
                                                selectcarid = carCodeArray[which];
                                                Loction_car_id = selectcarid;

                                                Log.e("选中的车牌号", selectcarid + "   " + Loction_car_id);
                                            }
                                            setWitchToShow(which);
                                            locationTitle = carDataSetLocation[which];
                                            Loction_car_id = locationTitle;

                                            dialogCarSelect.dismiss();

                                            // In trail mode the chosen car's code is stored for
                                            // the query and the trail panel opens.
                                            if (getTrackOrLocation() == MODEL_TRAIL) {
                                                sendinfo("30");
                                                if (which >= 0) {
                                                    setTrailedCarCode(carCodeArray[which]);
                                                } else {
                                                    setTrailedCarCode("");
                                                }
                                            }
                                            if (getTrackOrLocation() == MODEL_TRACK) {
                                                sendinfo("5");
                                            }
                                            if (getTrackOrLocation() == MODEL_LOCATION) {
                                                sendinfo("30");
                                            }

                                        }
                                    }
                            )
                            .create();
                    dialogCarSelect.show();
                }
            }

        }

    }

    /**
     * Copies the names one to one in either mode. Unlike the spinner labels, there is no heading
     * entry, so the indices are not shifted.
     */
    private void setCarDataSetLocation(String tempCarNameArray[]) {
        if (tempCarNameArray == null || tempCarNameArray.length == 0)
            return;

        if (trackOrLocation == MODEL_LOCATION) {
            carDataSetLocation = new String[tempCarNameArray.length];

            for (int i = 0; i < tempCarNameArray.length; i++) {
                carDataSetLocation[i] = tempCarNameArray[i];
            }
        } else {
            carDataSetLocation = new String[tempCarNameArray.length];

            for (int i = 0; i < tempCarNameArray.length; i++) {
                carDataSetLocation[i] = tempCarNameArray[i];

            }
        }
    }

    /**
     * Sends DevTrack for selectcarid to NEW_SERVER_URI2 with interval_seconds set to type.
     * interval_times is "0" for "30" and "1000" for any other value. Nothing is sent when the car
     * list is empty, and onResponse only logs the answer.
     */
    public void sendinfo(String type) {

        HashMap<String, Object> req = new HashMap<String, Object>();
        req.put("func", "DevTrack");
        req.put("dev_id", selectcarid);
        req.put("token", ConfigTools.getConfigValue(
                "token", "0"));

        req.put("interval_seconds", type);
        if (type.equals("30")) {
            req.put("interval_times", "0");
        } else {
            req.put("interval_times", "1000");

        }
        if (!getSelectedCarCodes(app.getCarList())
                .equals("")) {
            JSONObject json1 = new JSONObject(req);
            doJsonObjectRequest(Constants.NEW_SERVER_URI2, json1);
            Log.e(TAG, "json1:" + json1.toString());
        }
    }

    /**
     * 在线监控
     */
    public void online_monitor_image() {


        sendinfo("30");
        sendinfo("30");
        sendinfo("30");
        llTrailPanel.setVisibility(View.GONE);
        online_monitor_image.setTextColor(getResources().getColor(
                R.color.lightyellows));
        online_follow_image.setTextColor(getResources().getColor(
                R.color.white));
        track_image.setTextColor(getResources().getColor(R.color.white));

        // setWitchToShow redraws while trackOrLocation still holds the previous mode; setModel
        // then switches the mode and restarts the poller.
        setWitchToShow(whichToShow);
        setModel(1);
    }

    /**
     * 在线跟踪
     */
    public void online_follow_image() {
        sendinfo("5");
        sendinfo("5");
        sendinfo("5");
        llTrailPanel.setVisibility(View.GONE);
        online_monitor_image.setTextColor(getResources().getColor(
                R.color.white));
        online_follow_image.setTextColor(getResources().getColor(
                R.color.lightyellows));
        track_image.setTextColor(getResources().getColor(R.color.white));
        // Same order as online_monitor_image: redraw first, then setModel(2) starts a fresh
        // TrackThread with new paths.
        setWitchToShow(whichToShow);
        setModel(2);
    }

    /**
     * 查询轨迹
     */
    public void track_image() {

        sendinfo("30");
        sendinfo("30");
        sendinfo("30");
        // df output cut to 10 characters is today's date as yyyy-MM-dd, used as the default query
        // date.
        etStartDate.setText(df.format(new Date(System.currentTimeMillis())).substring(0, 10));
        setTrackImageView();
        online_monitor_image.setTextColor(getResources().getColor(
                R.color.white));
        online_follow_image.setTextColor(getResources().getColor(
                R.color.white));
        track_image.setTextColor(getResources().getColor(
                R.color.lightyellows));
        llTrailPanel.setVisibility(View.VISIBLE);
        // Trail mode stops both pollers; a query starts only from btnSend.
        setModel(3);
    }

    /**
     * Starting a poller replaces its thread field, so an older poller of the same kind ends on its
     * identity check.
     */
    public void setModel(int id) {
        if (id == 1) {
            trackOrLocation = MODEL_LOCATION;
            stopTrackCar();
            startLocationCar(selectedCars);
            llTrailPanel.setVisibility(View.GONE);
        } else if (id == 2) {
            trackOrLocation = MODEL_TRACK;
            stopLocationCar();
            startTrackCar(selectedCars);
            llTrailPanel.setVisibility(View.GONE);
        } else if (id == 3) {
            stopTrackCar();
            stopLocationCar();
            trackOrLocation = MODEL_TRAIL;
        } else {
            stopTrackCar();
            stopLocationCar();
            trackOrLocation = 0;
        }

    }

    /**
     * Only layers_spinner is handled. Position 0 is the heading, so position - 1 gives -1 for all
     * cars or a car index.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        if (parent.getId() == R.id.layers_spinner) {
            whichToShow = position - 1;
            if (trackOrLocation == MODEL_LOCATION) {

                drowmark();
                if (whichToShow >= 0) {

                    // Needs a marker for the chosen car; with all cars the camera goes back to
                    // opoint.
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(markerArray[whichToShow].getPosition(), 15));

                } else {
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(opoint, 15));
                }
            } else {
                drowpolyline();
            }

        }

    }

    /**
     * Clears the whole map, hides the base-station UI and drops the drawn track polyline; each
     * car's path goes on. If no positions have loaded yet, only a toast is shown and whichToShow
     * is left unchanged.
     */
    public void setWitchToShow(int id) {

        aMap.clear();
        CanShowDisplayJzIcon(false);
        showWifiOrJzView(false);
        if (JzMarker != null) {
            JzMarker.remove();
            JzMarker = null;
        }
        if (mpolyline != null) {
            mpolyline.remove();
        }

        Log.w(TAG, "witch：" + String.valueOf(id) + ",trackOrLocation:"
                + String.valueOf(trackOrLocation));
        if (locationList.size() <= 0) {
            Toast toast = Toast.makeText(app,
                    getString(R.string.Vehicle_not_loaded), 1000);
            toast.show();
        } else {
            whichToShow = id;

            if (trackOrLocation == MODEL_LOCATION) {

                drowmark();
                if (whichToShow >= 0) {
                    if (markerArray[whichToShow] != null) {
                        Log.e(TAG, "setWitchToShow whichToShow >= 0");
                        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(markerArray[whichToShow].getPosition(), 15));
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(markerArray[whichToShow].getPosition(), 15));
                        Log.e(TAG, "markerArray:" + AppUtil.transformFromWGSToGCJ(markerArray[whichToShow].getPosition()).toString() );
                    }
                } else {
                    Log.e(TAG, "setWitchToShow whichToShow<0");
                    // With all cars shown, the camera centres on the first item's raw coordinates
                    // at zoom 15.
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(locationList.get(0).getGps_lat(), locationList.get(0).getGps_lng()), 15));
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(locationList.get(0).getGps_lat(), locationList.get(0).getGps_lng()), 15));
                }
            } else if (trackOrLocation == MODEL_TRACK) {
                // Tracking mode reopens the info windows of the remembered markers, and then
                // drowpolyline redraws the selected path.
                for (int i = 0; i < listMarker.size(); i++) {
                    showmarkerInfo(listMarker.get(i));
                }
                drowpolyline();
            }
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * 显示开始的日期对话框
     */
    private void showStartDialog() {
        // The dialog is built once with today's date and then reused. DatePickerDialog months
        // start at 0, hence monthOfYear + 1 for the start text.
        if (startDateDialog == null) {

            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int monthOfYear = c.get(Calendar.MONTH);
            int dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
            startDateDialog = new DatePickerDialog(getActivity(),
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth) {

                            trailedStartTime = StringUtil.formatDaweishitongring(year, monthOfYear + 1, dayOfMonth);
                            trailedEndTime = trailedStartTime;

                            trailedEndTime = StringUtil.formatDaweishitongring(year, (monthOfYear),
                                    dayOfMonth + 1);

                            etStartDate.setText(trailedStartTime);
                            Log.e("pipei trailedStartTime", trailedStartTime
                                    + ",trailedEndTime" + trailedEndTime);

                        }
                    }, year, monthOfYear, dayOfMonth);

        }

        startDateDialog.show();

    }

    /**
     * 查询轨迹信息
     */
    private void queryTrailInfo() {

        // Queries one page of up to 5000 history points, from the date on the button to the day
        // after it as given by StringUtil.getSpecifiedDayAfter. onResponse handles the answer
        // under query_paging_history_trace.
        if (checkData()) {

            HashMap<String, Object> req = new HashMap<String, Object>();
            req.put("func", "query_paging_history_trace");
            req.put("dev_id", trailedCarCode);
            req.put("token", ConfigTools.getConfigValue(
                    "token", "0"));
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

    /**
     * 检查数据
     */
    private boolean checkData() {
        // Copies Loction_car_id into trailedCarCode and checks it. Returns true only when a car
        // code is set and the date check passes; otherwise a toast is shown.
        boolean flag = false;

        this.trailedCarCode = Loction_car_id;

        // 检查汽车编号
        if (StringUtil.isEmpty(trailedCarCode)) {
            DialogUtil.toast(getActivity(), getString(R.string.select_car1));
        } else if ("".equals(etStartDate.getText())) {
            DialogUtil.toast(getActivity(), getString(R.string.Please_choose_date));
        } else {
            flag = true;
        }

        return flag;

    }

    public int getTrackOrLocation() {

        return trackOrLocation;
    }

    /**
     * Shows the trail panel and stores the code in Loction_car_id, which checkData later copies
     * into trailedCarCode.
     */
    public void setTrailedCarCode(String trailedCarCode) {
        showTrailPanel(true);
        this.Loction_car_id = trailedCarCode;
    }

    /**
     * 轨迹绘制
     *
     * @param trailList
     */
    private void initTrail2(ArrayList<TrailResponseModel> trailList){
        // Clears only the tracked markers; when listMarker is empty this wipes the whole map.
        clearMarker();
        trialOptionsList = new ArrayList<PolylineOptions>();
        int lastColor = 0;
        LatLng lastLatLng = null;
        PolylineOptions options = null;
        MarkerOptions nowMarker = null;
        String lastTime = null;
        for (int i = 0; i < trailList.size(); i++) {

            TrailResponseModel model = trailList.get(i);
            // The speed is parsed as a double and truncated, so "59.9" gives 59. The colour bands
            // are below 30, 30 to 59, 60 to 89, 90 to 119, and 120 or more.
            int currendSpeed =(int) Double.parseDouble(model.getGps_speed());
            int color;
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

            // Points are converted with transformFromWGSToGCJ before drawing. The first point
            // becomes the start mark and the camera centre at zoom 15, and the last point becomes
            // the end mark.
            LatLng latlng = AppUtil.transformFromWGSToGCJ(new LatLng(model.getGps_lat(),
                    model.getGps_lng()));
            if (i == 0) {
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 15));
                startMark = new MarkerOptions()
                        .position(latlng)
                        .title(getString(R.string.Starting_Point))
                        .icon(BitmapDescriptorFactory
                                .fromResource(R.drawable.mark_start));
            }
            if (i == (trailList.size() - 1)) {
                endMark = new MarkerOptions()
                        .position(latlng)
                        .title(getResources().getString(R.string.End_Point))
                        .icon(BitmapDescriptorFactory
                                .fromResource(R.drawable.mark_end));

            }

            // A repeat of the previous point, compared by LatLng text, counts as a stop. The first
            // repeat opens a stop marker at that point, titled with the previous point's receive
            // time, and no repeat is added to any line.
            if (lastLatLng != null && latlng.toString().equals(lastLatLng.toString())) {
                if (nowMarker == null) {
                    nowMarker = new MarkerOptions();
                    nowMarker.position(lastLatLng)
                            .title(lastTime)
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.drawable.mark_now));

                }

            } else {
                // The car has moved again. A stop longer than 30 minutes, from the marker time to
                // the last repeat's receive time, is retitled as a period and added unless it sits
                // on the start point. Repeats 45 minutes apart add a marker, 20 minutes apart do
                // not, and an unparsable time adds none.
                if (nowMarker != null) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    boolean flag = false;
                    try {
                        Date startDate = sdf.parse(nowMarker.getTitle());
                        Date endDate = sdf.parse(lastTime);

                        Log.e(TAG, "==================startDate:" + startDate + "=============endDate:" + endDate);
                        long marktime = endDate.getTime() - startDate.getTime();
                        if (marktime > 30 * 60 * 1000) {
                            flag = true;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (flag) {
                        String period = getResources().getString(R.string.delay_time) + "\n" + nowMarker.getTitle() + "\n" + getResources().getString(R.string.to) + "\n" + lastTime;
                        nowMarker.title(period);
                        if (!startMark.getPosition().toString().equals(nowMarker.getPosition().toString())) {
                            aMap.addMarker(nowMarker);
                        }

                    }
                    nowMarker = null;
                }
                lastLatLng = latlng;

                // The same colour extends the current segment. A new colour closes the old segment
                // with this point, so the segments join, and starts a width-10 segment in the new
                // colour. Speeds 10, 20 and 45 give a green line p0-p1-p2 and a violet line
                // starting at p2.
                if (lastColor == color) {
                    if(options == null) {
                        options = new PolylineOptions();
                    }
                    options.add(latlng);
                } else {
                    lastColor = color;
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

            // lastTime is this point's receive time; the next stop marker is titled with it.
            lastTime = model.getGps_recvtime();
            Log.e(TAG, "===================lastTime:" + lastTime);
            // The open segment is stored after the last point, even when that point was a repeat.
            if (i == (trailList.size() - 1)) {
                trialOptionsList.add(options);
            }

        }


        drowTrail();

    }

    /**
     * Builds the trail with the same speed bands. The first point sets the colour, the start mark
     * and the camera; a colour change closes the segment with the current point and starts a new
     * one, and points then pass through the filters below.
     */
    private void initTrail(ArrayList<TrailResponseModel> trailList) {

        int count = 0;
        for (TrailResponseModel theoption : trailList) {
            LogUtil.log("TrailDebug", String.format("data: %d:: %s:%s", ++count, theoption.getGps_lat(), theoption.getGps_lng()));
        }

        clearMarker();
        trialOptionsList = new ArrayList<PolylineOptions>();
        int currendSpeed = 0;
        int lastColor = 0;
        int color = 0;
        PolylineOptions options = new PolylineOptions();

        int sign = 0;
        for (int i = 0; i < trailList.size(); i++) {
            TrailResponseModel model = trailList.get(i);

            try {
                try {
                    // A speed that fails to parse keeps the previous point's speed, or 0 at the
                    // start; lastColor 0 marks the first point.
                    currendSpeed = (int) Double.parseDouble(model.getGps_speed());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //获取颜色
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

                // 初始化第一个polyline
                if (lastColor == 0) {
                    lastColor = color;
                    options.color(color);
                    options.width(10);
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                            AppUtil.transformFromWGSToGCJ(new LatLng(model.getGps_lat(),
                                    model.getGps_lng())), 15));
                    startMark = new MarkerOptions()
                            .position(AppUtil.transformFromWGSToGCJ(new LatLng(model.getGps_lat(),
                                    model.getGps_lng())))
                            .title(getString(R.string.Starting_Point))
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.drawable.mark_start));
                } else {
                    if (color != lastColor) {
                        lastColor = color;

                        options.add(AppUtil.transformFromWGSToGCJ(new LatLng(model.getGps_lat(),
                                model.getGps_lng())));
                        trialOptionsList.add(options);
                        options = new PolylineOptions();
                        options.color(color);
                        options.width(10);
                    }
                }

                Log.e(TAG, "initTrail .....");

                //过滤掉明显不在地球上的坐标点
                boolean mBooLatOut = Math.abs(model.getGps_lat()) > 90;
                // Points outside latitude 90 or longitude 180 are dropped, and so are points with
                // both coordinates within 0.5 of zero.
                boolean mBooLonOut = Math.abs(model.getGps_lng()) > 180;
                if (!(mBooLatOut | mBooLonOut)) {
                    boolean mBooLatNear0 = Math.abs(model.getGps_lat()) > 0.50;
                    boolean mBooLonNear0 = Math.abs(model.getGps_lng()) > 0.50;
                    if (mBooLatNear0 | mBooLonNear0) {
                        // A point is skipped only when its status contains ",8,", since that text
                        // also contains "8,". So "1,8,3" is skipped while "8,1" is kept.
                        if (model.getGps_status().equals("") || !model.getGps_status().contains("8,") || !model.getGps_status().contains(",8,")) {
                            options.add(AppUtil.transformFromWGSToGCJ(new LatLng(model.getGps_lat(),
                                    model.getGps_lng())));
                        }
                    }
                }

                // The last point closes the segment and sets the end mark, whether or not it
                // passed the filters.
                if (i == (trailList.size() - 1)) {
                    Log.e(TAG, "initTrail i == trailList.size() - 1");

                    trialOptionsList.add(options);

                    endMark = new MarkerOptions()
                            .position(AppUtil.transformFromWGSToGCJ(new LatLng(model.getGps_lat(),
                                    model.getGps_lng())))
                            .title(getResources().getString(R.string.End_Point))
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.drawable.mark_end));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        LogUtil.log("TrailDebug", String.format("data: %d", sign));

        drowTrail();

    }

    /**
     * Logs every point, then adds all segments followed by the end and start marks. Needs
     * startMark and endMark from an earlier trail build.
     */
    private void drowTrail() {
        int i = 0;
        for (PolylineOptions theoption : trialOptionsList) {
            List<LatLng> points = theoption.getPoints();
            for (int j = 0; j < points.size(); j++) {
                LogUtil.log("TXT", String.format("data: %d::%f:%f", ++i, points.get(j).latitude, points.get(j).longitude));
            }
        }
        for (PolylineOptions theoption : trialOptionsList) {
            aMap.addPolyline(theoption);
        }

        aMap.addMarker(endMark);
        aMap.addMarker(startMark);

    }

    /**
     * Each call adds a new mark_now overlay at the raw point, and groundoverlay keeps only the
     * newest one. The camera moves there at its current zoom when the converted point is off
     * screen.
     */
    private void playTrail(int index) {
        TrailResponseModel model = trailList.get(index);
        LatLng point = new LatLng(model.getGps_lat(), model.getGps_lng());

        groundoverlay = aMap.addGroundOverlay(new GroundOverlayOptions()
                .anchor(0.5f, 0.5f)
                .transparency(0)
                .image(BitmapDescriptorFactory
                        .fromResource(R.drawable.mark_now))
                .position(point, 30, 30).visible(true));

        VisibleRegion visibleRegion = aMap.getProjection().getVisibleRegion();
        LatLngBounds latLngBounds = visibleRegion.latLngBounds;
        boolean isContain = latLngBounds.contains(AppUtil.transformFromWGSToGCJ(point));
        float zoomlevel = aMap.getCameraPosition().zoom;
        if (!isContain) {
            aMap.moveCamera(CameraUpdateFactory
                    .newLatLngZoom(point, zoomlevel));
        }

    }

    /**
     * Posts one message per trail point every 2 seconds for myHandler to show. Clearing isTrailNow
     * stops it before the next point; no interrupt is used.
     */
    class TrailThread implements Runnable {

        public TrailThread() {
            super();
        }

        @Override
        public void run() {
            for (int i = 0; i < trailList.size(); i++) {
                if (!isTrailNow) {
                    break;
                }
                try {
                    Message msg = new Message();
                    msg.what = 1;
                    Bundle bData = new Bundle();
                    bData.putInt(REQ_TYPE, 103);
                    bData.putInt(TRAIL_INDEX, i);
                    msg.setData(bData);
                    myHandler.sendMessage(msg);
                    Thread.sleep(2 * 1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    private void startPlayTrail() {

        isTrailNow = true;
        trailThread = new Thread(new TrailThread());
        trailThread.start();
    }

    /**
     * Stops playback and redraws the static trail on a cleared map.
     */
    private void stopPlayTrail() {
        isTrailNow = false;
        clearMarker();
        drowTrail();
    }

    /**
     * Only stops a running playback; the button goes back to the play image and is hidden.
     */
    private void ibTrailclick() {

        if (isTrailNow) {
            ibPlayTrail.setBackgroundResource(R.drawable.play);
            ibPlayTrail.setVisibility(View.INVISIBLE);
            stopPlayTrail();
        }

    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        marker.hideInfoWindow();

    }

    /**
     * Returning false leaves the map's default marker-click handling in place.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {

        return false;
    }

    /**
     * Follows the distance between two pointers while isTouch is set; lifting the last finger
     * resets isTouch.
     */
    @Override
    public void onTouch(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
                isTouch = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (isTouch) {
                    float mill = spacing(event);

                    if (mill > distance
                            && aMap.getMaxZoomLevel() >= zoomlevel) {
                        distance = mill;
                        break;
                    }
                    distance = mill;
                }

                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                isTouch = true;
                distance = 0f;
                // falls through
            case MotionEvent.ACTION_POINTER_UP:

                isTouch = false;
                break;
            default:
                break;

        }
    }

    /**
     * Distance between the first two pointers, so the event needs at least two of them. Pointers
     * at (0,0) and (3,4) give 5.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * An error reopens the poll gate so the next cycle sends again; no data is passed on.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        isNetReqBack = true;

    }

    /**
     * A status_code of "2" shows the token toast and opens LoginActivity, and processing then
     * continues. Only a query_dev_gpsdata answer with status 0 fills the message (what 1, REQ_TYPE
     * from REQ_TYPE_int, the data text). DevTrack answers are only logged, and trail answers are
     * drawn here by initTrail2. Other cases leave what 0, an exception adds an error text, and the
     * message is always sent.
     */
    @Override
    public void onResponse(JSONObject response) {
        Log.d(TAG, "JSONObjectLoction..." + response.toString());

        isNetReqBack = true;
        JSONObject responsejson = response;
        Message msg = new Message();
        Bundle bData = new Bundle();

        try {
            if (String.valueOf(responsejson.get("status_code")).equals("2")) {
                DialogUtil.toast(getActivity(), getString(R.string.token_failure));
                Intent intent = new Intent(getContext(), LoginActivity.class);
                startActivity(intent);

            }
            String fun = (String) responsejson.get("func");
            if (fun.equals("query_dev_gpsdata")) {
                if (String.valueOf(responsejson.get("status_code")).equals("0")) {

                    bData.putInt(REQ_TYPE, REQ_TYPE_int);

                    msg.what = 1;
                    bData.putString(RTN_MSG,
                            responsejson.getString("data"));
                    msg.setData(bData);

                }

            } else if (fun.equals("DevTrack")) {
                Log.e(TAG, "DevTrack..." + response.toString());
                if (String.valueOf(responsejson.get("status_code")).equals("0")) {
                    Log.e(TAG, "DevTrack..." + response.toString());


                }
            } else if (fun.equals("query_paging_history_trace")) {
                if (String.valueOf(responsejson.get("status_code")).equals("0")) {
                    Log.e(TAG, "query_paging_history_trace..." + response.toString());
                    Type type = new TypeToken<ArrayList<TrailResponseModel>>() {
                    }.getType();
                    // The server sends the text "null" when the day has no points.
                    if (!responsejson.getString("data").equals("null")) {
                        trailList = gson.fromJson(
                                responsejson.getString("data"), type);
                        // An empty list draws nothing and shows no toast.
                        if (trailList != null && trailList.size() > 0) {
                            initTrail2(trailList);
                        }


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
        myHandler.sendMessage(msg);
    }

    TrailResponseModel model1 ;
    TrailResponseModel model2;


    /**
     * Runs on the looper of the thread that created the fragment. Every message reopens the poll
     * gate, and what 1 is routed by REQ_TYPE: 101 goes to locationCar while location polling is on
     * and the data is not empty, 102 to trackCars while tracking is on, and 103 to playTrail.
     * Answers that arrive after a mode switch are dropped by these flag checks.
     */
    private Handler myHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            Bundle b = msg.getData();
            isNetReqBack = true;

            if (msg.what == 1) {
                if (b.getInt(REQ_TYPE) == 101) {

                    if (isLocationNow && !TextUtils.isEmpty(b.getString(RTN_MSG))) {

                        locationCar(b.getString(RTN_MSG));

                    }
                } else if (b.getInt(REQ_TYPE) == 102) {

                    if (isTrackNow) {
                        trackCars(b.getString(RTN_MSG));
                    }
                } else if (b.getInt(REQ_TYPE) == 103) {
                    int index = b.getInt(TRAIL_INDEX);
                    playTrail(index);

                }
            }

        }

    };

    /**
     * True only for a non-null view whose visibility is VISIBLE.
     */
    public static boolean isViewVisible(View view) {


        return !(view == null
                || view.getVisibility() != View.VISIBLE);
    }

    /**
     * Uses strict bounds on the view's screen rectangle, so the edges count as outside. A 50 by 40
     * view at (100,200) accepts x from 101 to 149 and y from 201 to 239.
     */
    public static boolean isClickInView(int position[], View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        Log.i("Remote", "width:" + String.valueOf(width) + ",height:" + String.valueOf(height));
        int[] leftPosition = new int[2];
        view.getLocationOnScreen(leftPosition);


        return (position[0] < (leftPosition[0] + width)
                && position[0] > leftPosition[0]
                && position[1] < (leftPosition[1] + height)
                && position[1] > leftPosition[1]);
    }

    /**
     * Turns the map's traffic layer on or off to match the check box.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.btn_road:
                btn_road.setChecked(isChecked);
                if (isChecked) {
                    aMap.setTrafficEnabled(true);
                } else {
                    aMap.setTrafficEnabled(false);
                }
                break;

            default:
                break;
        }

    }

    /**
     * Keeps the listener the map passes in when its location layer starts.
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        mListener = listener;

    }

    @Override
    public void deactivate() {

    }


    /**
     * KeyJzitem is the selected car's raw item, set by drowmark. KeyJzitemlod is the item whose
     * address was last requested, so the same coordinates can reuse addressNameJZ.
     */
    private CarLocationItem KeyJzitem, KeyJzitemlod;

    /**
     * Shows or hides the base-station button btn_lps.
     */
    private void CanShowDisplayJzIcon(boolean canshow) {
        if (canshow) {
            btn_lps.setVisibility(View.VISIBLE);

        } else {
            btn_lps.setVisibility(View.GONE);
        }
    }

    /**
     * Cache of the last reverse-geocoded address, written by GetAddressSigle.
     */
    private String addressNameJZ = "";

    //显示基站定位的还是wifi定位的
    private void showWifiOrJzView(boolean show) {
        // Showing sets CanShowWifi and fills the label: with the cached address when the
        // coordinates exactly equal the last looked-up item, otherwise with a placeholder and a
        // new asynchronous lookup. Hiding clears CanShowWifi and sets the label to GONE.
        try {
            if (show) {
                CanShowWifi = true;
                if (KeyJzitem != null) {
                    if (KeyJzitemlod != null) {

                        if (!TextUtils.isEmpty(addressNameJZ) &&
                                KeyJzitemlod.getGps_lat() == KeyJzitem.getGps_lat() && KeyJzitem.getGps_lng() == KeyJzitemlod.getGps_lng()) {
                            if (keylotionjz != null) {
                                keylotionjz.setText(addressNameJZ);
                            }
                        } else {
                            keylotionjz.setText(getActivity().getString(R.string.Address_acquisition));
                            LatLonPoint position = new LatLonPoint(KeyJzitem.getGps_lat(), KeyJzitem.getGps_lng());
                            GetAddressSigle(position);
                        }
                        KeyJzitemlod = KeyJzitem;
                    } else {
                        KeyJzitemlod = KeyJzitem;
                        LatLonPoint position = new LatLonPoint(KeyJzitem.getGps_lat(), KeyJzitem.getGps_lng());
                        keylotionjz.setText(getActivity().getString(R.string.Address_acquisition));
                        GetAddressSigle(position);
                    }
                }
                keylotionjz.setVisibility(View.VISIBLE);

            } else {
                CanShowWifi = false;
                keylotionjz.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * While this is true, drowmark adds the base-station overlay for the selected car.
     */
    private boolean CanShowWifi = false;

    /**
     * Starts an asynchronous reverse lookup with radius 200 around the point. Only rCode 1000 with
     * a formatted address updates addressNameJZ and the label.
     */
    public void GetAddressSigle(LatLonPoint latLonPoint) {
        GeocodeSearch geocoderSearch2 = new GeocodeSearch(getActivity());
        geocoderSearch2.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {

            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                if (rCode == 1000) {
                    if (result != null && result.getRegeocodeAddress() != null && result.getRegeocodeAddress().getFormatAddress() != null) {
                        addressNameJZ = result.getRegeocodeAddress().getFormatAddress();
                        addressNameJZ.toCharArray();
                        if (keylotionjz != null) {
                            keylotionjz.setText(addressNameJZ);
                        }

                    }
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
                if (rCode == 0) {
                    if (result != null && result.getGeocodeAddressList() != null
                            && result.getGeocodeAddressList().size() > 0) {
                        GeocodeAddress address = result.getGeocodeAddressList().get(0);
                    }
                }
            }
        });

        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        geocoderSearch2.getFromLocationAsyn(query);
    }

    /**
     * Works like IsGPSLocation but returns 0 for GPS, 1 at the first "8" and 2 at the first "19".
     * The first of these codes wins, so "3,19,8" gives 2.
     */
    public int IsGPSLocationInt(CarLocationItem item) {

        int isGPS = 0;
        String title_info[] = item.getGps_status().split(",");
        for (int j = 0; j < title_info.length; j++) {

            if (title_info[j].equals("8")) {
                isGPS = 1; // 基站定位
                break;

            } else if (title_info[j].equals("19")) {
                isGPS = 2; // WIFI定位

                break;
            }

            isGPS = 0; // GPS定位

        }
        return isGPS;
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e(TAG, "=========onStart");
    }


    /**
     * Being hidden pauses the phone location client and being shown resumes it; the car pollers
     * keep running either way.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e(TAG, "=========onHiddenChanged==hidden:" + hidden);

        if (hidden) {
            if (mLocationClient != null) {
                mLocationClient.stopLocation();
            }
        } else {
            if (mLocationClient != null) {
                mLocationClient.startLocation();
            }
        }
    }

    /**
     * Stops the phone location and the poller of the current mode. onResume restarts the poller
     * but not the phone client.
     */
    @Override
    public void onStop() {
        super.onStop();
        Log.e(TAG, "=========onStop");
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }

        stopLocation();
    }


    /**
     * For callers outside the fragment: the same stop as onStop, plus a DevTrack request with
     * interval 30.
     */
    public void stoplocationS() {

        sendinfo("30");
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
        stopLocation();
        deactivate();


    }


    /**
     * Releases the map and the location client and drops view and aMap, so the next onCreateView
     * inflates a new layout and init builds the map again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mapView.onDestroy();
        Log.w(TAG, "onDestroy");
        getActivity().getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        stopTrackCar();
        stopLocationCar();

        // 只有实例化了AMapLocationClient才能释放
        if (mLocationClient != null) {
            //停止定位
            mLocationClient.stopLocation();
            //销毁定位客户端,同时销毁本地定位服务
            mLocationClient.onDestroy();
        }

        Log.e(TAG, "===========onDestroyView===========");
        view = null;
        aMap = null;
    }

}
