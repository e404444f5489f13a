/*
 * Lists per-car service expiry records. Each row shows the car number, the serial, the key IMEI
 * matched from a separate car list, and the expiry date. Rows whose expiry day is before today get
 * a gray background instead of white. getView first calls getcurTime to refresh the static curdata
 * string, then compares the record's date part against it with timeCompare. The recharge button
 * hands the row's CarServiceTime to the Chong_zhi_click callback, which is required at
 * construction.
 */
package com.app.smt.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.smt.forg.R;
import com.app.smt.model.CarItem;
import com.app.smt.model.CarServiceTime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CarServiceAdapter extends BaseAdapter {

    /**
     * Called on every recharge button click without a null check, so it must be non-null.
     */
    public Chong_zhi_click mChong_zhi_click;

    /**
     * Holds today's date as "yyyy-MM-dd". It is static, so every adapter instance shares it, and
     * it is rewritten by each getcurTime call.
     */
    public static String curdata;

    public interface Chong_zhi_click {
        void onClickItem(View v, CarServiceTime mCarServiceTime);
    }

    /**
     * Null inputs are replaced by empty lists, so getCount and getBindImeiId can use these without
     * null checks.
     */
    private List<CarServiceTime> list;

    private List<CarItem> mCarItemList;

    private Context context;
    private LayoutInflater mInflater;


    private class Hoser {
        TextView tv_car, tv_car_service_time, tv_key_service_time, tvCarSN, tvCarKeySN;
        TextView pos_text;
        Button ib_chong_zhi;
        LinearLayout car_item_service_time;
    }

    public CarServiceAdapter(Context context, List<CarServiceTime> datalist, List<CarItem> carItemList, Chong_zhi_click mChong_zhi_click) {
        this.context = context;
        if (datalist != null) {
            list = datalist;
        } else {
            list = new ArrayList<>();
        }
        this.mChong_zhi_click = mChong_zhi_click;
        if (carItemList != null) {
            this.mCarItemList = carItemList;
        } else {
            mCarItemList = new ArrayList<>();
        }
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {

        return list.size();
    }

    @Override
    public Object getItem(int position) {

        return list.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(final int posion, View convertView, ViewGroup parent) {
        Hoser hoser;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.car_time, null);
            hoser = new Hoser();
            hoser.tv_car = (TextView) convertView.findViewById(R.id.tv_car);
            hoser.tv_car_service_time = (TextView) convertView.findViewById(R.id.tv_car_service_time);
            hoser.tv_key_service_time = (TextView) convertView.findViewById(R.id.tv_key_service_time);
            hoser.tvCarSN = (TextView) convertView.findViewById(R.id.tvCarSN);
            hoser.pos_text = (TextView) convertView.findViewById(R.id.pos_text);
            hoser.tvCarKeySN = (TextView) convertView.findViewById(R.id.tvCarKeySN);
            hoser.ib_chong_zhi = (Button) convertView.findViewById(R.id.ib_chong_zhi);
            hoser.car_item_service_time = (LinearLayout) convertView.findViewById(R.id.car_item_service_time);
            convertView.setTag(hoser);
        } else {
            hoser = (Hoser) convertView.getTag();
        }

        final CarServiceTime cartime = list.get(posion);
        // Looks up the bound IMEI by serial in the car list; the result is "" when there is no
        // match.
        String bindImei = getBindImeiId(mCarItemList, cartime.getDev_SN());
        if (cartime != null) {
            Log.e("服务期限车辆信息", cartime.toString());

            // The expiry string is split on spaces, and element 0 (the text before the first
            // space) is used as the date. That date must be in "yyyy-MM-dd" form for timeCompare.
            String deadline_time[] = cartime.getDev_expire_datetime().split(" ");
            SpannableString servicetime = new SpannableString(context.getString(R.string.Serviceexpirationtime) + deadline_time[0]);
            // Colors red everything from character index 7 to the end of the string.
            servicetime.setSpan(new ForegroundColorSpan(Color.RED), 7, servicetime.length(), 0);

            // Refreshes curdata before comparing, so rows bound after midnight compare against the
            // new day.
            getcurTime();
            // Expired services are shown on a gray background
            if (timeCompare(deadline_time[0], curdata) < 0) {

                hoser.car_item_service_time.setBackgroundColor(Color.GRAY);

                Log.e("过期时间-------------", deadline_time[0]);
            } else {
                hoser.car_item_service_time.setBackgroundColor(Color.WHITE);
                Log.e("服务时间-------------", deadline_time[0]);
            }
            hoser.pos_text.setText(String.valueOf(posion + 1));
            hoser.tv_car.setText(cartime.getDev_car_number());
            hoser.tvCarSN.setText(cartime.getDev_SN());
            hoser.tvCarKeySN.setText(bindImei);
            hoser.tv_car_service_time.setText(deadline_time[0]);

            // The bound IMEI is kept in the button tag, so the click handler's View argument
            // carries it along with the record.
            hoser.ib_chong_zhi.setTag(bindImei);
            hoser.ib_chong_zhi.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    mChong_zhi_click.onClickItem(v, cartime);
                }
            });

        }


        return convertView;
    }

    /**
     * Scans the cars in order and returns the bind IMEI of the first car whose serial equals
     * deviceSn; later duplicates are ignored. For example, if the matching car is at index 2, the
     * loop stops there. The method returns "" when deviceSn is null or nothing matches.
     */
    public static String getBindImeiId(List<CarItem> carList, String deviceSn) {
        String bindImeiId = "";
        if (deviceSn != null) {
            for (int i = 0; i < carList.size(); i++) {
                if (deviceSn.equals((carList.get(i)).getDev_SN())) {
                    bindImeiId = (carList.get(i)).getBind_imei();
                    break;
                }
            }
        }

        return bindImeiId;
    }
    /**
     * 获取当前日期
     */
    public static void getcurTime() {

        Date dt = new Date();

        // A new formatter is built on each call, in the default time zone and locale.
        SimpleDateFormat matter1 = new SimpleDateFormat("yyyy-MM-dd");

        curdata = matter1.format(dt);
    }


    /**
     * @param t1 时间1
     * @param t2 时间2
     * @return 相减后日期大于、小于或等于0, 当t1<t2时, 返回数小于0,当t1=t2时, 返回数等于0
     * 时间格式为: "yyyy-MM-dd"
     */
    public static int timeCompare(String t1, String t2) {

        int re;

        // Both strings are parsed with the same pattern, so only the day matters and any time part
        // is ignored.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

        Calendar c1 = Calendar.getInstance();

        Calendar c2 = Calendar.getInstance();

        // If either parse fails, the stack trace is printed and that Calendar keeps the current
        // date and time from getInstance. The comparison then goes ahead with that value.
        try {
            c1.setTime(formatter.parse(t1));
            c2.setTime(formatter.parse(t2));

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // compareTo yields a negative value, zero or a positive value as t1 is earlier than, equal
        // to or later than t2.
        re = c1.compareTo(c2);

        Log.e("职位    -------------", re + "   ggggg");
        return re;

    }


}
