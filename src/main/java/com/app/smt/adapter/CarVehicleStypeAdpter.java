/*
 * Shows vehicle styles as a flat RecyclerView list with one white text cell per ListBean. Each
 * bind sets the style name, stores the style id in the cell's tag, and sets the cell's view id to
 * the adapter position. A click hands the cell and the style name to the
 * MyRecyclerViewItemClickListener passed in.
 */
package com.app.smt.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.smt.forg.R;
import com.app.smt.listener.MyRecyclerViewItemClickListener;
import com.app.smt.model.CarVehicleStyleBean;

import java.util.ArrayList;
import java.util.List;

public class CarVehicleStypeAdpter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    public MyRecyclerViewItemClickListener mItemClickListener;
    /**
     * Replaced in the constructor by the caller's list, so the adapter and its caller share the
     * same instance.
     */
    private List<CarVehicleStyleBean.ResultBean.ListBean> listBeanList = new ArrayList<>();

    public CarVehicleStypeAdpter(Context context, List<CarVehicleStyleBean.ResultBean.ListBean> list, MyRecyclerViewItemClickListener itemClickListener) {
        super();
        mContext = context;
        listBeanList = list;
        mLayoutInflater = LayoutInflater.from(context);
        mItemClickListener = itemClickListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_character, parent, false);
        CharacterHolder characterHolder = new CharacterHolder(view);
        return characterHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CharacterHolder carTypeHolder = (CharacterHolder) holder;
        carTypeHolder.mTextView.setText(listBeanList.get(position).getName());

        // From API 23, Context.getColor resolves the color resource directly. Older versions read
        // the resource as a string and parse it with Color.parseColor, which expects a form such
        // as "#RRGGBB".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            carTypeHolder.mTextView.setBackgroundColor(mContext.getColor(R.color.white));
        } else {
            carTypeHolder.mTextView.setBackgroundColor(Color.parseColor(mContext.getString(R.color.white)));
        }

        // The name is copied into a final local, so the click listener reports the name captured
        // when the cell was bound.
        final String name = listBeanList.get(position).getName();
        carTypeHolder.mTextView.setTag(listBeanList.get(position).getId());
        // The view id is set to the adapter position, so the listener can recover the position
        // from the clicked view.
        carTypeHolder.mTextView.setId(position);
        carTypeHolder.mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemClickListener.onItemClick(view, name);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listBeanList.size();
    }


    public class CharacterHolder extends RecyclerView.ViewHolder {
        TextView mTextView;

        CharacterHolder(View itemView) {
            super(itemView);
            mTextView = (TextView) itemView.findViewById(R.id.character);
        }

    }
}
