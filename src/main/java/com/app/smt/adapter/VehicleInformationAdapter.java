/*
 * Shows vehicle status as a list where each row holds two label/value pairs taken from one
 * VehicleInformationMode. getView inflates vehicle_information_list_item only when no recycled row
 * is offered and keeps its four TextViews in an ItemHolder set as the row's tag. It then fills the
 * labels from getData1 and getData3, and the values from getData2 and getData4 passed through
 * setSpannableStringBuilder. That method colors a value by comparing it with string resources read
 * through TjbApp.instance, so the Application's onCreate must already have set that field.
 */
package com.app.smt.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.smt.apptyp.TjbApp;
import com.app.smt.forg.R;
import com.app.smt.mode.VehicleInformationMode;

import java.util.List;

/**
 * Description :车辆属性【车况列表页】adapter
 */
public class VehicleInformationAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    /**
     * Held by reference rather than copied, and read directly by getCount, getItem and getView.
     */
    private List<VehicleInformationMode> list;

    /**
     * The constructor logs list.size(), so a null list throws here rather than later in getCount.
     */
    public VehicleInformationAdapter(Context c, List<VehicleInformationMode> list) {
        this.context = c;
        this.list = list;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Log.e("mVehicleKeyIdentification","=========="+"getView"+"=====2======"+list.size());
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
        // The id is just the position, so ids shift whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemHolder holder;
        Log.e("mVehicleKeyIdentification","=========="+"getView"+"====3======="+list.size());
        // A null convertView means no recycled row is available. The holder is built once per
        // inflated row so later calls skip the findViewById lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.vehicle_information_list_item, null);
            holder = new ItemHolder();
            holder.tvVehicleInformName = (TextView) convertView.findViewById(R.id.tvVehicleInformNameId);
            holder.tvVehicleInformData = (TextView) convertView.findViewById(R.id.tvVehicleInformDataId);
            holder.tvVehicleInformNameRight = (TextView) convertView.findViewById(R.id.tvVehicleInformNameRightId);
            holder.tvVehicleInformDataRight = (TextView) convertView.findViewById(R.id.tvVehicleInformDataRightId);
            convertView.setTag(holder);

        } else {
            holder = (ItemHolder) convertView.getTag();
        }

        if (list != null) {
            holder.tvVehicleInformName.setText(list.get(position).getData1());
            // The same item's isDrivingState flag picks how the shoushazt strings are colored in
            // both value columns of the row.
            holder.tvVehicleInformData.setText(setSpannableStringBuilder(list.get(position).getData2(),list.get(position).isDrivingState()));

            holder.tvVehicleInformNameRight.setText(list.get(position).getData3());

            holder.tvVehicleInformDataRight.setText(setSpannableStringBuilder(list.get(position).getData4(),list.get(position).isDrivingState()));
        }
        return convertView;
    }

    /**
     * Wraps strData in a SpannableStringBuilder and colors the whole text when it equals one of
     * the known status strings. Any other text comes back with no span. Each span covers 0 to
     * length with SPAN_EXCLUSIVE_EXCLUSIVE, so text later inserted at either end is not colored.
     */
    public SpannableStringBuilder setSpannableStringBuilder(String strData,boolean stype)
    {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(strData);
        Log.e("SpannableStringBuilder","======================================"+"data.length():"+strData.length());
        // Strings shorter than two characters skip every comparison and are returned uncolored.
        // For example, "-" has length 1 and gets no span.
        if (strData.length() >= 2)
        {
            // yinqingai_on, munlock, startUp and anquandai_1 get "#FFB200", while yinqingai_off,
            // mLocked and anquandai_0 get "#FFFFFF". Only the first matching branch of this chain
            // runs.
            if (strData.equals(TjbApp.instance.getString(R.string.yinqingai_on)) || strData.equals(TjbApp.instance.getString(R.string.munlock)) || strData.equals(TjbApp.instance.getString(R.string.startUp)))
            {
                ForegroundColorSpan redForeColorSpan = new ForegroundColorSpan(Color.parseColor("#FFB200"));
                spannableStringBuilder.setSpan(redForeColorSpan, 0, strData.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            else if (strData.equals(TjbApp.instance.getString(R.string.yinqingai_off)) || strData.equals(TjbApp.instance.getString(R.string.mLocked)))
            {
                ForegroundColorSpan redForeColorSpan = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));
                spannableStringBuilder.setSpan(redForeColorSpan, 0, strData.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else if (strData.equals(TjbApp.instance.getString(R.string.anquandai_0)))
            {
                ForegroundColorSpan redForeColorSpan = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));
                spannableStringBuilder.setSpan(redForeColorSpan, 0, strData.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else if (strData.equals(TjbApp.instance.getString(R.string.anquandai_1)))
            {
                ForegroundColorSpan redForeColorSpan = new ForegroundColorSpan(Color.parseColor("#FFB200"));
                spannableStringBuilder.setSpan(redForeColorSpan, 0, strData.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // stype swaps the mapping for the shoushazt strings. When true, shoushazt_0 gets
            // "#FFFFFF" and shoushazt_1 gets "#FFB200"; when false, it is the reverse. For
            // example, strData equal to shoushazt_1 with stype false ends up "#FFFFFF".
            if (stype)
            {
                if (TjbApp.instance.getString(R.string.shoushazt_0).equals(strData)) {
                    ForegroundColorSpan redForeColorSpan = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));
                    spannableStringBuilder.setSpan(redForeColorSpan, 0, strData.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (TjbApp.instance.getString(R.string.shoushazt_1).equals(strData)) {
                    ForegroundColorSpan redForeColorSpan = new ForegroundColorSpan(Color.parseColor("#FFB200"));
                    spannableStringBuilder.setSpan(redForeColorSpan, 0, strData.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            else
            {
                if (TjbApp.instance.getString(R.string.shoushazt_0).equals(strData)) {
                    ForegroundColorSpan redForeColorSpan = new ForegroundColorSpan(Color.parseColor("#FFB200"));
                    spannableStringBuilder.setSpan(redForeColorSpan, 0, strData.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                if (TjbApp.instance.getString(R.string.shoushazt_1).equals(strData)) {
                    ForegroundColorSpan redForeColorSpan = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));
                    spannableStringBuilder.setSpan(redForeColorSpan, 0, strData.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return spannableStringBuilder;
    }

    /**
     * Per-row cache of the name and value TextViews for the left and right pairs, stored in the
     * row view's tag.
     */
    private class ItemHolder {
        TextView tvVehicleInformName,tvVehicleInformData;

        TextView tvVehicleInformNameRight,tvVehicleInformDataRight;
    }
}
