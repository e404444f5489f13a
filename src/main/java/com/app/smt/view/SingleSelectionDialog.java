package com.app.smt.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.app.smt.adapter.SingleSelectionAdapter;
import com.app.smt.forg.R;

/**
 * A list dialog built through Builder: a title and one row per item, the checked item marked. A
 * tap marks the row and calls the listener with the dialog and the row's index; the listener
 * closes the dialog itself.
 */
public class SingleSelectionDialog extends Dialog {

    public SingleSelectionDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     *
     * @Description: 为自定义dialog添加内容
     */
    public static class Builder extends DialogBuilder<Builder> {
        private String[] items;
        private int checkedItem = -1;
        DialogInterface.OnClickListener itemClickListener;

        public Builder(Context context) {
            super(context);
        }

        /**
         * checkedItem -1 marks no row.
         */
        public Builder setSingleChoiceItems(String[] items, int checkedItem,
                DialogInterface.OnClickListener listener) {
            this.items = items;
            this.checkedItem = checkedItem;
            this.itemClickListener = listener;
            return this;
        }

        public SingleSelectionDialog create() {
            // instantiate the dialog with the custom Theme
            final SingleSelectionDialog dialog = new SingleSelectionDialog(context, R.style.Dialog);
            View layout = inflate(dialog, R.layout.dialog_single_selection_layout);
            final SingleSelectionAdapter adapter = new SingleSelectionAdapter(context, items);
            adapter.select(checkedItem);
            ListView listView = (ListView) layout.findViewById(R.id.lvSingleSelectionId);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    adapter.select(position);
                    if (itemClickListener != null) {
                        itemClickListener.onClick(dialog, position);
                    }
                }
            });
            return dialog;
        }
    }

}
