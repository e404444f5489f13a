package com.app.smt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.app.smt.forg.R;
import com.app.smt.model.CarLocationItem;

/**
 * Info window of the AMap location screen. A marker title is a comma list: a car gives plate,
 * online state ("0" online, "1" not located, else offline), receive time, speed, course and GPS
 * time; a followed car adds latitude and longitude; the phone's own marker gives user, time, speed
 * and address. Any other marker (trail start and end, stops, base-station fixes) returns null and
 * gets the map's default window. The mileage line comes from item, the position record of the car
 * last chosen, which the location and home screens set.
 */
public class CustomInfoWindowAdapter implements AMap.InfoWindowAdapter {

    public static CarLocationItem item;

    private Context context;
    private View view;
    private TextView tvTitle, tv_zai_xian, tvRecice, tvSpeed, tv_li_cheng, tvSnippet, tvGpstime, tvContent;

    public CustomInfoWindowAdapter(Context context) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.custom_info_window, null);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tv_zai_xian = (TextView) view.findViewById(R.id.tv_zai_xian);
        tvRecice = (TextView) view.findViewById(R.id.tvRecice);
        tvSpeed = (TextView) view.findViewById(R.id.tvSpeed);
        tv_li_cheng = (TextView) view.findViewById(R.id.tv_li_cheng);
        tvSnippet = (TextView) view.findViewById(R.id.tvSnippet);
        tvGpstime = (TextView) view.findViewById(R.id.tvGpstime);
        tvContent = (TextView) view.findViewById(R.id.tvContent);
    }

    @Override
    public View getInfoWindow(Marker marker) {
        if (marker.getTitle() == null) {
            return null;
        }
        String[] fields = marker.getTitle().split(",", -1);
        if (fields.length == 4) {
            tvTitle.setText(fields[0]);
            tvGpstime.setText(context.getString(R.string.GPStime) + fields[1]);
            tvSpeed.setText(context.getString(R.string.info_window_1_string, fields[2]));
            tvContent.setText(fields[3]);
            tvContent.setVisibility(View.VISIBLE);
            tv_zai_xian.setVisibility(View.GONE);
            tvRecice.setVisibility(View.GONE);
            tvSnippet.setVisibility(View.GONE);
            tv_li_cheng.setVisibility(View.GONE);
            return view;
        }
        if (fields.length != 6 && fields.length != 8) {
            return null;
        }
        tvTitle.setText(fields[0]);
        if ("0".equals(fields[1])) {
            tv_zai_xian.setText(R.string.info_window_16_string);
        } else if ("1".equals(fields[1])) {
            tv_zai_xian.setText(R.string.info_window_17_string);
        } else {
            tv_zai_xian.setText(R.string.info_window_18_string);
        }
        tvRecice.setText(context.getString(R.string.Receivingtime) + fields[2]);
        tvSpeed.setText(context.getString(R.string.info_window_1_string, fields[3]));
        tvSnippet.setText(context.getString(R.string.info_window_2_string, fields[4]));
        tvGpstime.setText(context.getString(R.string.GPStime) + fields[5]);
        tv_zai_xian.setVisibility(View.VISIBLE);
        tvRecice.setVisibility(View.VISIBLE);
        tvSnippet.setVisibility(View.VISIBLE);
        if (item != null) {
            tv_li_cheng.setText(context.getString(R.string.info_window_3_string, item.getGps_mileage()));
            tv_li_cheng.setVisibility(View.VISIBLE);
        } else {
            tv_li_cheng.setVisibility(View.GONE);
        }
        if (fields.length == 8) {
            tvContent.setText(context.getString(R.string.info_window_4_string, fields[6], fields[7]));
            tvContent.setVisibility(View.VISIBLE);
        } else {
            tvContent.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
