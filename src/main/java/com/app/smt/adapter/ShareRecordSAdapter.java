/*
 * Lists share records from ShareRecordBean, showing account, password and the shared period with
 * commas replaced by the localized "to" word. The constructor first filters the incoming data
 * through getShareRecordList, so the adapter's positions refer to the filtered list, not the
 * caller's. Rows are recycled through an ItemHolder tag.
 */
package com.app.smt.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.smt.forg.R;
import com.app.smt.mode.ShareRecordBean;

import java.util.ArrayList;
import java.util.List;

public class ShareRecordSAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Stays empty when the constructor gets null.
     */
    private List<ShareRecordBean.DataBean> list = new ArrayList<>();
    private OnClickListenerEditOrDelete onClickListenerEditOrDelete;

    public ShareRecordSAdapter(Context c, List<ShareRecordBean.DataBean> data) {
        this.context = c;
        if (data != null) {
            this.list = getShareRecordList(data);
        }
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Builds a new list holding only entries whose share_section is non-null and non-empty,
     * keeping their order; e.g. sections "a,b", "" and "c" give two entries. The list passed in is
     * left unchanged.
     */
    public List<ShareRecordBean.DataBean> getShareRecordList(List<ShareRecordBean.DataBean> data) {
        List<ShareRecordBean.DataBean> dataBeans = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (!TextUtils.isEmpty(data.get(i).getShare_section())) {
                dataBeans.add(data.get(i));
            }
        }
        return dataBeans;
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
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (ItemHolder) convertView.getTag();
        }
        ShareRecordBean.DataBean info = list.get(position);
        if (info != null) {
            itemHolder.tvAccount.setText(info.getShare_account());
            itemHolder.tvPassword.setText(info.getShare_pwd());
            // The section is never null or empty here, because the constructor filtered such
            // entries out. Every comma is replaced, so "x,y" becomes x, then the "to" string, then
            // y; a section without commas is shown as it is.
            String time = info.getShare_section();
            if (time.contains(",")) {
                time = time.replaceAll(",", context.getString(R.string.to));
            } else {
                time = info.getShare_section();
            }
            itemHolder.tvPeriodTime.setText(time);
        }
        return convertView;
    }

    private class ItemHolder {
        TextView tvAccount;
        TextView tvPassword;
        TextView tvPeriodTime;
    }

    public void setOnClickListenerEditOrDelete(OnClickListenerEditOrDelete onClickListenerEditOrDelete) {
        this.onClickListenerEditOrDelete = onClickListenerEditOrDelete;
    }

    public interface OnClickListenerEditOrDelete {
        void OnClickListenerDelete(int position, String ShareSontent);
    }
}
