/*
 * Shows a list of MethodModel entries, one row per entry, with the car name in one text view and
 * the method's description followed directly by its result in another. getView reuses recycled
 * rows through an ItemHolder tag and fills them from the list at the given position.
 */
package com.app.smt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.smt.MethodQueune.MethodModel;
import com.app.smt.forg.R;

import java.util.List;

public class MethodAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<MethodModel> list;

    public MethodAdapter(Context context, List<MethodModel> list) {
        mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Stored as given, with no empty fallback, so the list must be non-null before the adapter
        // is queried.
        this.list = list;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder itemHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.method_list_item, null);
            itemHolder = new ItemHolder();
            itemHolder.tvCarNum = (TextView) convertView.findViewById(R.id.tvCarNum);
            itemHolder.tvMethodMessage = (TextView) convertView.findViewById(R.id.tvMethodMessage);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (ItemHolder) convertView.getTag();
        }
        MethodModel info = list.get(position);
        if (info != null) {
            itemHolder.tvCarNum.setText(info.getCarName());
            // Description and result are joined with no separator; a null part becomes the text
            // "null" through string concatenation.
            itemHolder.tvMethodMessage.setText(info.getMethodDescription() + info.getMethodResult());
        }
        return convertView;
    }

    private class ItemHolder {
        private TextView tvCarNum;
        private TextView tvMethodMessage;

    }
}
