/*
 * Lists share accounts from QueryShareAccountBean: each row shows the account, its password and
 * either an expired label or the start-to-end period. getView recycles rows through an ItemHolder
 * tag. Each row's delete control carries the account name in its view tag, and its click handler
 * reads it back and passes it to the listener set through setOnClickListenerEditOrDelete.
 */
package com.app.smt.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.smt.forg.R;
import com.app.smt.model.QueryShareAccountBean;
import com.app.smt.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ShareRecordAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Empty by default, so a null constructor argument gives zero rows.
     */
    private List<QueryShareAccountBean.DataBean> list = new ArrayList<>();
    private OnClickListenerEditOrDelete onClickListenerEditOrDelete;

    public ShareRecordAdapter(Context c, List<QueryShareAccountBean.DataBean> data) {
        this.context = c;
        if (data != null) {
            this.list = data;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemHolder itemHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.share_record_account_item, null);
            itemHolder = new ItemHolder();
            itemHolder.tvAccount = (TextView) convertView.findViewById(R.id.tvAccountId);
            itemHolder.tvPassword = (TextView) convertView.findViewById(R.id.tvPasswordId);
            itemHolder.tvPeriodTime = (TextView) convertView.findViewById(R.id.tvPeriodTimeId);
            itemHolder.tvDelete = (LinearLayout) convertView.findViewById(R.id.delete);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (ItemHolder) convertView.getTag();
        }
        QueryShareAccountBean.DataBean info = list.get(position);
        if (info != null) {
            itemHolder.tvAccount.setText(info.getShare_account());
            itemHolder.tvPassword.setText(info.getShare_pwd());
            String time;

            // Only a result of exactly 1 from StringUtil.timeCompare on the end time selects the
            // expired label; any other value shows start, then the localized "to" string, then
            // end.
            int timeCompare = StringUtil.timeCompare(info.getShare_end());
            Log.e("time", "time:===========================" + timeCompare);
            if (timeCompare == 1) {

                time = context.getResources().getString(R.string.expired);

            } else {
                time = info.getShare_start() + context.getResources().getString(R.string.to) + info.getShare_end();
            }
            itemHolder.tvPeriodTime.setText(time);
            // The tag is reset on every bind so a recycled row's delete control carries the
            // current account, which onClick reads back with toString.
            itemHolder.tvDelete.setTag(info.getShare_account());
            itemHolder.tvDelete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (onClickListenerEditOrDelete != null) {
                        // Sends the position plus the account; with no listener set, the tap is
                        // ignored.
                        onClickListenerEditOrDelete.OnClickListenerDelete(position, v.getTag().toString());
                    }
                }
            });
        }
        return convertView;
    }

    private class ItemHolder {
        TextView tvAccount;
        TextView tvPassword;
        TextView tvPeriodTime;
        LinearLayout tvDelete;
    }

    public void setOnClickListenerEditOrDelete(OnClickListenerEditOrDelete onClickListenerEditOrDelete) {
        this.onClickListenerEditOrDelete = onClickListenerEditOrDelete;
    }

    /**
     * Callback for a delete tap; the string argument is the account stored in the delete control's
     * tag.
     */
    public interface OnClickListenerEditOrDelete {
        void OnClickListenerDelete(int position, String ShareSontent);
    }
}
