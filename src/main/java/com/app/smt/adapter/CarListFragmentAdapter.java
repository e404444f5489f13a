/*
 * Shows a car list in which each row carries the car number, its serial number, a 1-based row
 * index and whether a key IMEI is bound to it. getView fills recycled rows through an ItemHolder
 * cached in the row's tag. Clicks go out through two callback interfaces that receive only the row
 * position. Callers therefore look the car up in the same list the adapter was given, since the
 * adapter keeps that reference rather than a copy. Delete is forwarded only for cars with no bound
 * IMEI; otherwise an error dialog is shown.
 */
package com.app.smt.adapter;

import android.content.Context;
import android.text.TextUtils;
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

public class CarListFragmentAdapter extends BaseAdapter {
    /**
     * Replaced by the constructor's list when it is non-null, so the adapter and its caller share
     * one list, and changes made by the caller show up after notifyDataSetChanged.
     */
    private List<CarItem> list = new ArrayList<>();
    /**
     * Created empty in the constructor; getSelectedCars hands out this same instance.
     */
    private List<CarItem> selectedCars;
    private Context context;
    private LayoutInflater mInflater;
    private OnClickListenerEditOrDelete onClickListenerEditOrDelete;
    private OnClickListenerBangding onClickListenerBangding;

    public CarListFragmentAdapter(Context context, List<CarItem> data) {
        this.context = context;
        if (data != null) {
            this.list = data;
        }
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        selectedCars = new ArrayList<>();
    }

    public List<CarItem> getSelectedCars() {
        return selectedCars;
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

    /**
     * Caches the row's child views in the row tag, so that a recycled row skips the findViewById
     * lookups.
     */
    private class ItemHolder {
        TextView tvCarNum;
        TextView tvCarSN;
        LinearLayout tvDelete;
        TextView pos_text;
        TextView tv_isbangding;
        TextView tv_bangdingimei;
        TextView carisbangdingclick;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemHolder holder = null;
        // A null convertView means no row is being recycled, so a new row is inflated and its
        // holder is built once; otherwise the holder stored in the tag is reused.
        if (convertView == null) {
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
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        final CarItem info = list.get(position);

        if (info != null) {
            holder.tvCarNum.setText(info.getDev_car_number());
            holder.tvCarSN.setText(info.getDev_SN());
            // The shown index is 1-based: position 0 displays "1".
            holder.pos_text.setText(String.valueOf(position + 1));

            // With no bound IMEI, the IMEI view is made INVISIBLE rather than GONE, so it keeps
            // its space and the row layout stays the same height either way.
            if (TextUtils.isEmpty(info.getBind_imei())) {
                holder.tvCarSN.setText(info.getDev_SN());
                holder.tv_bangdingimei.setVisibility(View.INVISIBLE);
                holder.tv_isbangding.setText(R.string.bangdingno);
            } else {
                holder.tv_bangdingimei.setVisibility(View.VISIBLE);
                holder.tv_bangdingimei.setText(info.getBind_imei());
                holder.tv_isbangding.setText(R.string.bangdingyes);
            }

            // Listeners are set again on every bind, because a recycled row still holds a listener
            // that captured another position.
            holder.carisbangdingclick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListenerBangding != null) {
                        onClickListenerBangding.OnClickListenerBangding(position);
                    }

                }

            });

            // Only cars without a bound key may be deleted
            holder.tvDelete.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (onClickListenerEditOrDelete != null) {
                        // The car is read again at click time, so the bind check uses the list's
                        // current contents for that position.
                        CarItem item = list.get(position);
                        if (item != null && TextUtils.isEmpty(item.getBind_imei())) {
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
     * On click, posts a Command with id 103 that carries the CarItem given at construction to
     * MessageManager.
     */
    class TrailListener implements View.OnClickListener {
        private CarItem item;

        public TrailListener(CarItem item) {
            this.item = item;
        }

        public void onClick(View v) {
            Command cmd = new Command();
            cmd.setCommandId(103);
            cmd.setCommandData(item);
            MessageManager.postMessage(cmd);
        }
    }

    /**
     * Same as TrailListener, except that the posted Command has id 102.
     */
    class TrackListener implements View.OnClickListener {
        private CarItem item;

        public TrackListener(CarItem item) {
            this.item = item;
        }

        public void onClick(View v) {
            Command cmd = new Command();
            cmd.setCommandId(102);
            cmd.setCommandData(item);
            MessageManager.postMessage(cmd);
        }
    }


    public void setOnClickListenerEditOrDelete(OnClickListenerEditOrDelete onClickListenerEditOrDelete) {
        this.onClickListenerEditOrDelete = onClickListenerEditOrDelete;
    }


    /**
     * Receives the position of a row whose delete was accepted, meaning its car had an empty bind
     * IMEI.
     */
    public interface OnClickListenerEditOrDelete {
        void OnClickListenerDelete(int postion);

    }


    public void setOnClickListenerBangding(OnClickListenerBangding onClickListenerBangding) {
        this.onClickListenerBangding = onClickListenerBangding;

    }

    /**
     * Receives the row position each time a row's binding view is clicked, whatever the car's bind
     * state.
     */
    public interface OnClickListenerBangding {
        void OnClickListenerBangding(int postion);

    }

}
