/*
 * Lists the user's cars in one of two row layouts chosen when the adapter is built. Mode 0 adds
 * the binding state, showing or hiding the bound IMEI, and a bind/unbind action. Any other mode
 * gives plain rows. Both layouts number rows from 1 and send delete taps to
 * OnClickListenerEditOrDelete only for cars with no bound IMEI; bound cars get an error dialog
 * instead. The click listeners are set after construction, and taps before that do nothing.
 * TrackListener and TrailListener post Command ids 102 and 103 with their car to MessageManager.
 */
package com.app.smt.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.smt.forg.R;
import com.app.smt.messagequeue.Command;
import com.app.smt.messagequeue.MessageManager;
import com.app.smt.model.CarItem;
import com.app.smt.utils.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class CarKeyListAdapter extends BaseAdapter {
    private List<CarItem> list = new ArrayList<CarItem>();
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Read on every getView call, so the mode applies to all rows at once.
     */
    private int mVehicleKeyIdentification = 0; /* 0 带绑定信息的列表   其他 普通车辆列表  */
    private OnClickListenerEditOrDelete onClickListenerEditOrDelete;
    private OnClickListenerBangding onClickListenerBangding;
    private List<CarItem> selectedCars;

    public List<CarItem> getSelectedCars() {
        return selectedCars;
    }

    /**
     * A null lists (CarKeyAddDeviceActivity clears the app's lists to null) shows no rows.
     */
    public CarKeyListAdapter(Context c, List<CarItem> lists, int VehicleKeyIdentification) {
        this.context = c;
        // A non-null list is kept as the caller's own list rather than copied, so the caller's
        // changes show after notifyDataSetChanged.
        list = lists != null ? lists : new ArrayList<CarItem>();
        Log.e("CarKeyListAdapter", "========CarKeyListAdapter==========" + list.size());
        mVehicleKeyIdentification = VehicleKeyIdentification;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        selectedCars = new ArrayList<CarItem>();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // No holder is passed on; each row builder creates its own.
        ItemHolder holder = null;
        Log.e("mVehicleKeyIdentification", "=====================" + mVehicleKeyIdentification);
        if (mVehicleKeyIdentification == 0) {
            return setCarKeyListValue(convertView, holder, position);
        } else {
            return setCarListValue(convertView, holder, position);
        }
    }

    /**
     * Inflates a new row on every call and never reuses convertView, so no state from an earlier
     * row carries over. The tag is set but not read back here.
     */
    public View setCarKeyListValue(View convertView, ItemHolder holder, final int position) {
        convertView = mInflater.inflate(R.layout.car_key_list_item, null);
        holder = new ItemHolder();
        holder.tvCarNum = (TextView) convertView.findViewById(R.id.tvCarNum);
        holder.tvCarSN = (TextView) convertView.findViewById(R.id.tvCarSN);
        holder.tvDelete = (LinearLayout) convertView.findViewById(R.id.delete);
        holder.pos_text = (TextView) convertView.findViewById(R.id.pos_text);
        holder.tv_isbangding = (TextView) convertView.findViewById(R.id.carisbangding);
        holder.tv_bangdingimei = (TextView) convertView.findViewById(R.id.bangdingcarimei);
        holder.carisbangdingclick = (TextView) convertView.findViewById(R.id.carisbangdingclick);
        convertView.setTag(holder);


        final CarItem info = list.get(position);
        if (info != null) {
            holder.tvCarNum.setText(info.getDev_car_number());
            holder.tvCarSN.setText(info.getDev_SN());
            holder.pos_text.setText(String.valueOf(position + 1));
            // A null or empty IMEI counts as unbound. INVISIBLE rather than GONE keeps the IMEI's
            // space, so bound and unbound rows line up.
            if (TextUtils.isEmpty(info.getBind_imei())) { //未绑定
                holder.tv_bangdingimei.setVisibility(View.INVISIBLE);
                holder.tv_isbangding.setText(R.string.bangdingno);
            } else {
                holder.tv_bangdingimei.setVisibility(View.VISIBLE);
                holder.tv_bangdingimei.setText(info.getBind_imei());
                holder.tv_isbangding.setText(R.string.bangdingyes);
            }

            // Only the position is passed; the callback decides whether this is a bind or an
            // unbind.
            holder.carisbangdingclick.setOnClickListener(new View.OnClickListener() {   // 绑定和解绑
                @Override
                public void onClick(View v) {
                    if (onClickListenerBangding != null) {
                        onClickListenerBangding.OnClickListenerBangding(position);
                    }
                }
            });

            holder.tvDelete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (onClickListenerEditOrDelete != null) {
                        // The car is read again at tap time, and deletion is only allowed when it
                        // has no bound IMEI. A car with an IMEI gets the delete_error dialog
                        // instead.
                        CarItem info = list.get(position);
                        if (info != null && TextUtils.isEmpty(info.getBind_imei()))    // 已绑定的不能删除
                        {
                            onClickListenerEditOrDelete.OnClickListenerDelete(position);
                        } else {
                            DialogUtil.ShowMessageDialog(context, "", context.getString(R.string.delete_error));
                        }
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Plain rows have no binding views, so the binding fields of the holder stay null here.
     */
    public View setCarListValue(View convertView, ItemHolder holder, final int position) {
        convertView = mInflater.inflate(R.layout.car_list_item, null);
        holder = new ItemHolder();
        holder.tvCarNum = (TextView) convertView.findViewById(R.id.tvCarNum);
        holder.tvCarSN = (TextView) convertView.findViewById(R.id.tvCarSN);
        holder.tvDelete = (LinearLayout) convertView.findViewById(R.id.delete);
        holder.pos_text = (TextView) convertView.findViewById(R.id.pos_text);
        convertView.setTag(holder);
        final CarItem info = list.get(position);
        if (info != null) {
            holder.tvCarNum.setText(info.getDev_car_number());
            holder.tvCarSN.setText(info.getDev_SN());
            holder.pos_text.setText(String.valueOf(position + 1));


            holder.tvDelete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (onClickListenerEditOrDelete != null) {
                        CarItem info = list.get(position);
                        // Same rule as the binding layout: only a car without a bound IMEI reaches
                        // OnClickListenerDelete.
                        if (info != null && TextUtils.isEmpty(info.getBind_imei()))    // 已绑定的不能删除
                        {
                            onClickListenerEditOrDelete.OnClickListenerDelete(position);
                        } else {
                            DialogUtil.ShowMessageDialog(context, "", context.getString(R.string.delete_error));
                        }
                    }
                }
            });

        }
        return convertView;
    }

    /**
     * The binding fields are filled only by setCarKeyListValue.
     */
    private class ItemHolder {
        TextView tvCarNum;
        TextView tvCarSN;
        LinearLayout tvDelete;
        TextView tv_bangdingimei;
        TextView tv_isbangding;
        TextView pos_text;
        TextView carisbangdingclick;
    }

    public void setOnClickListenerEditOrDelete(OnClickListenerEditOrDelete onClickListener) {
        onClickListenerEditOrDelete = onClickListener;
    }

    public void setOnClickListenerBangding(OnClickListenerBangding onClickListenerbangding) {
        onClickListenerBangding = onClickListenerbangding;
    }


    public interface OnClickListenerEditOrDelete {
        public void OnClickListenerDelete(int position);
    }

    /**
     * Called with the row position from the bind/unbind action, which only the binding layout has.
     */
    public interface OnClickListenerBangding {
        public void OnClickListenerBangding(int position);
    }

    /**
     * Posts a Command with id 102 carrying its car to MessageManager.
     */
    class TrackListener implements View.OnClickListener {
        private CarItem item;

        public TrackListener(CarItem carItem) {
            item = carItem;
        }

        @Override
        public void onClick(View v) {
            Command cmd = new Command();
            cmd.setCommandId(102);
            cmd.setCommandData(item);
            MessageManager.postMessage(cmd);
        }
    }

    /**
     * Same as TrackListener, but with command id 103.
     */
    class TrailListener implements View.OnClickListener {
        private CarItem item;

        public TrailListener(CarItem car) {
            item = car;
        }

        @Override
        public void onClick(View v) {
            Command cmd = new Command();
            cmd.setCommandId(103);
            cmd.setCommandData(item);
            MessageManager.postMessage(cmd);
        }
    }

}
