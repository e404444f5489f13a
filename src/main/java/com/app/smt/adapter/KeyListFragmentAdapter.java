/*
 * Binds a list of CarItem objects to list rows, showing each car's device serial, its 1-based
 * position and whether an IMEI is bound to it. getView inflates key_list_item only when no
 * recycled row is given and caches its child views in an ItemHolder tag, then fills them for the
 * current position. Taps on a row's settings and delete controls go to listeners set through the
 * two setters, and each click checks for a null listener when it fires. Two nested click listeners
 * instead post a Command carrying a car to MessageManager.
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

import java.util.ArrayList;
import java.util.List;

public class KeyListFragmentAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Starts as an empty list, so a null constructor argument gives zero rows; a non-null argument
     * replaces it by reference, so the adapter reads the caller's list directly.
     */
    private List<CarItem> list = new ArrayList<>();
    private OnClickListenerEditOrDelete onClickListenerEditOrDelete;
    private OnClickListenerBangding onClickListenerBangding;
    private List<CarItem> selectedCars;

    public KeyListFragmentAdapter(Context c, List<CarItem> data) {
        this.context = c;
        if (data != null) {
            this.list = data;
        }
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Created empty here; getSelectedCars returns this same instance to every caller.
        selectedCars = new ArrayList<>();
    }

    // 得到选择的车辆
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
        // The row index doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup arg2) {
        ItemHolder itemHolder;
        // A null view means no recycled row is available, so one is inflated and its children are
        // cached in an ItemHolder tag, letting later reuse skip findViewById.
        if (view == null) {
            view = mInflater.inflate(R.layout.key_list_item, null);
            itemHolder = new ItemHolder();
            itemHolder.tvCarNum = (TextView) view.findViewById(R.id.tvCarNum);
            itemHolder.tvSettings = (TextView) view.findViewById(R.id.tvSettingsId);
            itemHolder.tvDelete = (LinearLayout) view.findViewById(R.id.delete);
            itemHolder.carisbangding = (TextView) view.findViewById(R.id.carisbangding);
            itemHolder.pos_text = (TextView) view.findViewById(R.id.pos_text);
            itemHolder.tvCarSN = (TextView) view.findViewById(R.id.tvCarSN);
            view.setTag(itemHolder);
        } else {
            itemHolder = (ItemHolder) view.getTag();
        }
        CarItem carItems = list.get(position);
        // A null entry leaves a recycled row showing whatever the previous item wrote into it.
        if (carItems != null) {
            itemHolder.tvCarNum.setText(carItems.getDev_SN());
            // An empty or null bind_imei counts as unbound: the IMEI line is cleared and the
            // unbound label is shown; otherwise the IMEI follows the Recharge_IMEI string.
            if (TextUtils.isEmpty(carItems.getBind_imei())) {
                itemHolder.tvCarSN.setText("");
                itemHolder.carisbangding.setText(R.string.bangdingno);
            } else {
                itemHolder.tvCarSN.setText(context.getString(R.string.Recharge_IMEI) + carItems.getBind_imei());
                itemHolder.carisbangding.setText(R.string.bangdingyes);
            }
            // Numbering shown to the user is 1-based, e.g. position 0 displays "1".
            itemHolder.pos_text.setText((position + 1) + "");
            // Listeners are replaced on every bind, so a recycled row reports its current position
            // rather than the one it was first built for.
            itemHolder.tvSettings.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (onClickListenerBangding != null) {
                        onClickListenerBangding.OnClickListenerBangding(position);
                    }

                }
            });

            itemHolder.tvDelete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (onClickListenerEditOrDelete != null) {
                        // The item is read again at click time: an empty bind_imei sends isUnbound
                        // true, and anything else, including a null item, sends false.
                        CarItem info = list.get(position);
                        if (info!=null && TextUtils.isEmpty(info.getBind_imei())) {
                            onClickListenerEditOrDelete.OnClickListenerDelete(position, true);
                        }else {
                            onClickListenerEditOrDelete.OnClickListenerDelete(position, false);
                        }
                    }
                }
            });
        }
        return view;
    }

    /**
     * Caches one row's child views; stored as that row's tag.
     */
    private class ItemHolder {
        TextView tvCarNum;
        TextView carisbangding, pos_text;
        TextView tvSettings;
        LinearLayout tvDelete;
        TextView tvCarSN;
    }

    public void setOnClickListenerEditOrDelete(OnClickListenerEditOrDelete onClickListenerEditOrDelete) {
        this.onClickListenerEditOrDelete = onClickListenerEditOrDelete;
    }

    public void setOnClickListenerBangding(OnClickListenerBangding onClickListenerEditOrDelete) {
        this.onClickListenerBangding = onClickListenerEditOrDelete;
    }

    public interface OnClickListenerEditOrDelete {
        void OnClickListenerDelete(int position, boolean isUnbound);
    }

    /**
     * On click, posts a Command with id 102 and the car given at construction to MessageManager;
     * TrailListener below does the same with id 103.
     */
    class TrackListener implements View.OnClickListener {
        private CarItem item;

        public TrackListener(CarItem i) {
            item = i;
        }

        @Override
        public void onClick(View v) {
            Command c = new Command();
            c.setCommandId(102);
            c.setCommandData(item);
            MessageManager.postMessage(c);
        }

    }

    class TrailListener implements View.OnClickListener {
        private CarItem item;

        public TrailListener(CarItem i) {
            item = i;
        }

        @Override
        public void onClick(View v) {
            Command c = new Command();
            c.setCommandId(103);
            c.setCommandData(item);
            MessageManager.postMessage(c);

        }

    }

    public interface OnClickListenerBangding {
        void OnClickListenerBangding(int position);
    }
}
