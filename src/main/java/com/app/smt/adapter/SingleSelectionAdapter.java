/*
 * Shows a list of names in which at most one row has its radio button checked. select stores the
 * chosen position and asks the list to bind its rows again. getView then checks the radio of the
 * row whose position matches.
 */
package com.app.smt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.app.smt.forg.R;

/**
 * Rows of names with a radio mark; select marks one row (-1 none).
 */
public class SingleSelectionAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private String[] items;
    /**
     * Because -1 matches no row position, no radio is checked until select is called, and a
     * position outside the rows also checks none.
     */
    private int selected = -1;

    public SingleSelectionAdapter(Context context, String[] items) {
        this.mInflater = LayoutInflater.from(context);
        this.items = items;
    }

    /**
     * 选中某一项
     */
    public void select(int position) {
        selected = position;
        // Without this call the visible rows keep their old checked state until they happen to be
        // bound again.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row keeps its old label and check, so both are set again below for the
            // new position.
            convertView = mInflater.inflate(R.layout.single_selection_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.spinner_item_label)).setText(items[position]);
        ((RadioButton) convertView.findViewById(R.id.selected_view)).setChecked(position == selected);
        return convertView;
    }

}
