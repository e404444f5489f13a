/*
 * Shows a vehicle status page and sizes two of its layout blocks to the screen. The status values
 * carry unit suffixes such as RPM and L. onAttach casts the host to StartUpMain and hands it the
 * handler. The activity then posts readings, and the handler writes them into the TextViews that
 * findViews looked up. On the first pre-draw pass, rlCarOtherLayout is resized once from its
 * measured width. rlWeightLayoutId gets a layout weight picked from the display height.
 */
package com.app.smt.view;

import android.app.Activity;
import android.content.Context;
import android.icu.text.DecimalFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.smt.forg.R;
import com.app.smt.generations4g.StartUpMain;
import com.app.smt.utils.ConfigTools;
import com.app.smt.utils.Constants;

public class CarRemoteFragment3 extends Fragment {
	/**
	 * Root view inflated in onCreateView; findViews looks up every child through it, so it must be
	 * set first.
	 */
	private View view;
	public String str;
	public  TextView licheng_text,zaixulicheng_text,speed_text,fadongjizhuanshuzt,shenyuyouliangzt;
	/**
	 * Set in onAttach, which runs before onCreateView, so findViews and the handler can use it.
	 */
	private StartUpMain mActivity;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.e("CarRemoteFragment3", " onCreateView");
		// Inflated without a parent, so the root's own layout_* attributes are not resolved
		// against container.
		view = inflater.inflate(R.layout.alvin_main_car3, null);
		// Order matters: findViews needs view set, and the handler's null check on licheng_text
		// only passes once findViews has run.
		initValues();
        findViews();
        setValues();
        setListeners();
		return view;
	}

	public void setText(String str) {
		this.str = str;

	}

	private void initValues() {

	}
	LinearLayout rlCarOtherLayout;

	private void findViews() {
		licheng_text = (TextView) view.findViewById(R.id.licheng_text);
		zaixulicheng_text = (TextView) view.findViewById(R.id.zaixulicheng_text);
		speed_text = (TextView) view.findViewById(R.id.speed_text);
		fadongjizhuanshuzt = (TextView) view.findViewById(R.id.fadongjizhuanshuzt);
		shenyuyouliangzt = (TextView) view.findViewById(R.id.shenyuyouliangzt);
		rlCarOtherLayout=(LinearLayout)  view.findViewById(R.id.rlCarOtherLayoutId);
		
		ViewTreeObserver vto = rlCarOtherLayout.getViewTreeObserver();
		// The listener stays registered for every pre-draw, but msss limits the resize body to one
		// successful pass; if any step throws, msss stays true and the resize is tried again on
		// the next pass.
		vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				try {
					if (msss) {
						int width = rlCarOtherLayout.getMeasuredWidth();
						int height = rlCarOtherLayout.getMeasuredHeight();
						Log.e("rlCarOtherLayout", "rlCarOtherLayout:===height===d======="+ height+","+width);
						LinearLayout.LayoutParams mm = null;

						float mk = (float) (width* 1.0);
						DecimalFormat fnum = new DecimalFormat("##0.0");
						float k = Math.round(mk / 572.0F);
						// Scale is width / 572, formatted to one decimal; e.g. width 1080 gives
						// 1.888…, formatted "1.9", so h = 1.9 * 478 = 908.2.
						String mmss = fnum.format(mk / 572.0F);
						Log.e("rlCarOtherLayout", "r=======" + mmss+"....."+ConfigTools.getConfigValue("LOCALE_LANGUAGE", Constants.LOCALE_LANGUAGE));
	
						String mScale =mmss.replace(",", ".") ;
						// Double.parseDouble accepts only '.' as the decimal point. A comma from
						// the formatter is replaced for every configured language.
						if(ConfigTools.getConfigValue("LOCALE_LANGUAGE", Constants.LOCALE_LANGUAGE).equals("EN")){
							Log.e("rlCarOtherLayout", ""+mmss.replaceAll(",", "."));
							mScale=mmss.replaceAll(",", ".");
						}
						Log.e("rlCarOtherLayout", "mScale=======" + mScale);
						double h = Double.parseDouble(mScale)*478;
						Log.e("rlCarOtherLayout", "r=======" + mmss+"=="+h+"...."+k);

						// Width keeps the measured value and the (int) cast truncates h, so 908.2
						// gives a 1080 x 908 block.
						mm = new LinearLayout.LayoutParams(width, (int) h);
						// Margins are raw pixels, not dp.
						mm.topMargin = 40;
						mm.leftMargin = 30;
						mm.rightMargin = 30;
						mm.gravity = Gravity.CENTER;
						
						rlCarOtherLayout.setLayoutParams(mm);
						// Cleared only after setLayoutParams, so the relayout triggered by the new
						// params does not resize the block again.
						msss = false;
						
						Log.e("rlCarOtherLayout", "rlCarOtherLayout:===height=========="+ height+","+width);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				 //最终，必须有return语句，才能在界面上显示VIew  
				return true;
				
			}
		});
		Log.e("rlCarOtherLayout", "rlCarOtherLayout:============="+ rlCarOtherLayout.getWidth());
	
		LinearLayout rlWeightLayoutId =(LinearLayout) view.findViewById(R.id.rlWeightLayoutId);
		DisplayMetrics dm = new DisplayMetrics();
		// getRealMetrics exists from API 17 and includes system bar areas; older devices fall back
		// to getMetrics.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
		       ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(dm);
		   }else {
		       ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
		   }
		int HEIGHT =  Math.max(dm.widthPixels,dm.heightPixels);
		Log.e("HEIGHT", "HEIGHT:============="+ HEIGHT);
		 DisplayMetrics metric = new DisplayMetrics();  
		 // The weight below uses this getMetrics height, which may differ from the real-metrics
		 // value above.
		 mActivity.getWindowManager().getDefaultDisplay().getMetrics(metric);  
		 try {
			 int height = metric.heightPixels;
			 double weight = 0.2;
			 // 2010 and up gives 0.7, 2000-2009 gives 0.5, and anything below 2000 keeps 0.2,
			 // including 1921-1999 where no branch matches; e.g. 2005 gives 0.5.
			 if (height >= 2010) {
				 weight = 0.7;
			 }
			 if (height >= 2000&&height<2010) {
			 	weight = 0.5;
			 }
			 if(height <= 1920){
			 	weight = 0.2;
			 }
			 Log.e("height", "height:"+ height+"...weight."+(float)weight);
			 // With a height of 0, the block's size comes only from its weight share of the
			 // parent's remaining space.
			 LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0,(float)weight);
			 rlWeightLayoutId.setLayoutParams(params);
		 }catch (Exception e){
			 e.printStackTrace();
		 }
	}
	/**
	 * True until the first successful resize in onPreDraw.
	 */
	boolean msss = true;
	private void setValues() {
	}

	private void setListeners() {
	}
	  Handler handler =new Handler(){
		  //收到子线程的消息后在主线程更新界面
		    @Override
		    public void handleMessage(Message msg) {
		    	// Messages can arrive after onAttach but before findViews; they are dropped until
		    	// the TextViews exist.
		    	if (licheng_text == null) {
		    		return;
		    	}
		    	// Codes 4, 5, 7, 8 and 9 each fill one TextView and other codes are ignored;
		    	// String.valueOf shows a null obj as "null".
		    	switch (msg.what) {
			    case 4:
			    	licheng_text.setText(String.valueOf(msg.obj)+mActivity.getResources().getString(R.string.Km));
					break; 
			    case 5:
			    	zaixulicheng_text.setText(String.valueOf(msg.obj)+mActivity.getResources().getString(R.string.Km));
					break; 
			    case 7:
			    	fadongjizhuanshuzt.setText(String.valueOf(msg.obj)+"RPM");
					break;
			    case 8:
			    	speed_text.setText(String.valueOf(msg.obj)+mActivity.getResources().getString(R.string.Km_speed));
					break;
			    case 9:
			    	shenyuyouliangzt.setText(String.valueOf(msg.obj)+"L");
					break;
				}
		    };
		};
	
    @Override  
    public void onAttach(Activity activity) {  
        super.onAttach(activity);  
        // Throws ClassCastException if the host activity is not a StartUpMain.
        mActivity = (StartUpMain) activity;
        // Registered before onCreateView runs, which is why handleMessage checks for missing
        // views.
        mActivity.setHandler3(handler);
		Log.e("CarRemoteFragment3", " onAttach");
    }  
    @Override  
    public void onActivityCreated(Bundle savedInstanceState) {  
        // 当Activity中的onCreat方法执行完后调用  
        super.onActivityCreated(savedInstanceState);  
		Log.e("CarRemoteFragment3", "onActivityCreated");
    }  
    
    @Override  
    public void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);  
		Log.e("CarRemoteFragment3", "onCreate");
    }  
    @Override  
    public void onDestroy() {  
        super.onDestroy();  
		Log.e("CarRemoteFragment3", "onDestroy");
    }  
  
    @Override  
    public void onDestroyView() {  
        super.onDestroyView();  
		Log.e("CarRemoteFragment3", "onDestroyView");
    }  
  
    @Override  
    public void onDetach() {  
        super.onDetach();  
		Log.e("CarRemoteFragment3", "FonDetach");
  
    }  
  
    @Override  
    public void onPause() {  
        super.onPause();  
		Log.e("CarRemoteFragment3", "onPause");
    }  
    
    @Override  
    public void onResume() {  
        super.onResume();  
		Log.e("CarRemoteFragment3", "onResume");
    }  
  
    @Override  
    public void onStart() {  
        super.onStart();  
		Log.e("CarRemoteFragment3", "onStart");
    }  
   
    @Override  
    public void onStop() {  
        super.onStop();  
		Log.e("CarRemoteFragment3", "onStop");
      
    }  
}
