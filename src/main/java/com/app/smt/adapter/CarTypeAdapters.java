/*
 * Shows car types in a RecyclerView, one row per ResultBean group. Each row holds an optional
 * group title and a vertical run of brand entries built at bind time. Each entry is inflated from
 * car_type_add with its logo loaded by Glide, followed by a 5-pixel divider. Clicking an entry
 * passes the entry view (its tag holds the brand id, its view id the index within the group) and
 * the brand's full name to the shared MyRecyclerViewItemClickListener.
 */
package com.app.smt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.smt.forg.R;
import com.app.smt.listener.MyRecyclerViewItemClickListener;
import com.app.smt.model.CarTypeBean;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class CarTypeAdapters extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    public MyRecyclerViewItemClickListener mItemClickListener;
    /**
     * The initializer is replaced in the constructor by the caller's list, which the adapter then
     * shares.
     */
    private List<CarTypeBean.ResultBean> resultBeanList=new ArrayList<>();

    public CarTypeAdapters(Context context, List<CarTypeBean.ResultBean> carTypeBeanList,MyRecyclerViewItemClickListener itemClickListener) {
        super();
        mContext = context;
        resultBeanList = carTypeBeanList;
        mLayoutInflater = LayoutInflater.from(context);
        mItemClickListener=itemClickListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_car_type, parent, false);
        CarTypeHolder carTypeHolder = new CarTypeHolder(view);
        return carTypeHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        CarTypeHolder carTypeHolder = (CarTypeHolder) holder;
        // The group at position 0 is shown without its title; every later group shows its name.
        if(position>0){
            carTypeHolder.tvCartype.setVisibility(View.VISIBLE);
            carTypeHolder.tvCartype.setText(resultBeanList.get(position).getName());
        }else{
            carTypeHolder.tvCartype.setVisibility(View.GONE);
        }

        // Recycled holders still contain the previous group's entries, so the container is emptied
        // before the current group's entries are added.
        carTypeHolder.llAddDynamically.removeAllViews();
        for (int i = 0; i < resultBeanList.get(position).getList().size(); i++) {
            final String name = resultBeanList.get(position).getList().get(i).getFullname();
           final String url =((CarTypeBean.ResultBean.ListBean)resultBeanList.get(position).getList().get(i)).getLogo();
           final String id = ((CarTypeBean.ResultBean.ListBean)resultBeanList.get(position).getList().get(i)).getId();

            View view = carBrandView(name,url,i);
            View divider = new View(mContext);
            // The divider fills the row's width and is 5 pixels tall.
            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,5);
            divider.setLayoutParams(layoutParams);

            Log.e("carTypeHolder","name:"+name+" id:"+id);

            // The brand id goes in the tag, and the view id is the index within this group, so ids
            // repeat across groups.
            view.setTag(id);
            view.setId(i);
            view.setOnClickListener(new View.OnClickListener() {
                 @Override
                public void onClick(View view) {
                     mItemClickListener.onItemClick(view, name);
                 }
            });

            carTypeHolder.llAddDynamically.addView(view);
            carTypeHolder.llAddDynamically.addView(divider);
        }
    }

    /**
     * Inflates one brand entry without a parent, loads the logo URL asynchronously into its image,
     * and sets both the image and the root view ids to position.
     */
    public View carBrandView(String name,String url,int position){
        View view = mLayoutInflater.inflate(R.layout.car_type_add, null);
        ImageView imgCarType=(ImageView)view.findViewById(R.id.imgCarTypeId);
        TextView tvCarTypeName=(TextView)view.findViewById(R.id.tvCarTypeNameId);
       Glide.with(mContext).load(url).into(imgCarType);
        imgCarType.setId(position);
        view.setId(position);
        tvCarTypeName.setText(name);
        return view;
    }

    @Override
    public int getItemCount() {
        return resultBeanList.size();
    }


    public class CarTypeHolder extends RecyclerView.ViewHolder {
        TextView tvCartype;
        LinearLayout llAddDynamically;

        CarTypeHolder(View itemView) {
            super(itemView);
            tvCartype = (TextView) itemView.findViewById(R.id.tvCartypeId);
            llAddDynamically=(LinearLayout)itemView.findViewById(R.id.llAddDynamicallyId);
        }

    }
}
