/*
 * Shows car brands in a RecyclerView with three row kinds chosen by each Contact's type: letter
 * headers, brand rows, and one block of hot brands taken from Utils.getHotBrandsList.
 * getItemViewType returns the item's type, and onCreateViewHolder compares that type with
 * ITEM_TYPE ordinals to pick a layout. Taps on a brand row go to MyOnItemClickListener with that
 * brand's id and name. Taps on a hot brand go to CarHotBrandsBack with the name read from the
 * view's tag and the brand's id. getScrollPosition turns an index letter into a row position so
 * the list can jump to it.
 */
package com.app.smt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.smt.forg.R;
import com.app.smt.listener.CarHotBrandsBack;
import com.app.smt.listener.MyOnItemClickListener;
import com.app.smt.model.Contact;
import com.app.smt.util.EventID;
import com.app.smt.utils.Utils;
import com.app.smt.view.AutoLinefeedLayout;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 由于RecyclerView没有设置setOnItemClickListener的原因，点击事件只能在adapter里面实现了
 */

public class CarBrandAdapters extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Mixes header rows and brand rows; a header row stores its letter as its name.
     */
    private List<Contact> resultList;//列表数据集合
    /**
     * Only used to check that a letter exists before searching resultList.
     */
    private List<String> characterList;//字母集合

    private MyOnItemClickListener mItemClickListener;
    CarHotBrandsBack mCarHotBrandsBack;   // 点击的接口

    /**
     * Replaced in the constructor by the list from Utils.getHotBrandsList.
     */
    private List<Contact> mHotBrandsList = new ArrayList<>();     // 热门      实体类


    public class ContactHolder extends RecyclerView.ViewHolder {
        AutoLinefeedLayout alLayout;
        TextView mTextView;

        ContactHolder(View itemView) {
            super(itemView);
            alLayout = itemView.findViewById(R.id.alLayoutId);
            mTextView = itemView.findViewById(R.id.contact_name);

        }
    }


    /**
     * 热门品牌
     */
    public class HotBrandsHolder extends RecyclerView.ViewHolder {
        AutoLinefeedLayout alHotBrands;
        TextView tvHotBrands;

        HotBrandsHolder(View view) {
            super(view);
            alHotBrands = view.findViewById(R.id.alHotBrandsId);
            tvHotBrands = view.findViewById(R.id.tvHotBrandsId);

        }
    }


    public class CharacterHolder extends RecyclerView.ViewHolder {
        TextView mTextView;

        CharacterHolder(View view) {
            super(view);
            mTextView = view.findViewById(R.id.character);
        }
    }

    public CarBrandAdapters(Context context, List<Contact> carBeans, List<String> characterBeans, CarHotBrandsBack carHotBrandsBack ,MyOnItemClickListener onItemClickListener) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        resultList = carBeans;
        characterList = characterBeans;

        mHotBrandsList = Utils.getHotBrandsList();

        mCarHotBrandsBack = carHotBrandsBack;
        mItemClickListener = onItemClickListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Compares ordinals, so the ints that Contact.getmType returns must follow the order of
        // the ITEM_TYPE enum. Any type that is neither a header nor hot brands becomes a plain
        // brand row.
        if (viewType == EventID.ITEM_TYPE.ITEM_TYPE_CHARACTER.ordinal()) {     //索引
            View characterItem = mLayoutInflater.inflate(R.layout.item_character, parent, false);
            holder = new CharacterHolder(characterItem);

        } else if (viewType == EventID.ITEM_TYPE.ITEM_TYPE_HOT_BRANDS.ordinal()) { // 热门品牌
            View hotbrandsItem = mLayoutInflater.inflate(R.layout.hot_brands_item, parent, false);
            holder = new HotBrandsHolder(hotbrandsItem);

        } else {
            View contactItem = mLayoutInflater.inflate(R.layout.item_list, parent, false);
            holder = new ContactHolder(contactItem);

        }
        return holder;
    }

    /**
     * Builds one brand tile with a Glide-loaded logo. The tile and its image get id p, which is
     * the adapter position for brand rows and the index in the hot list for hot brands.
     */
    public View carBrandView(String name,String url,int p){
        View view = mLayoutInflater.inflate(R.layout.item_contact, null);
        ImageView imageView = view.findViewById(R.id.imgBtanmId);
        TextView textView = view.findViewById(R.id.contact_name);

        Glide.with(mContext).load(url).into(imageView);
        imageView.setId(p);
        view.setId(p);
        textView.setText(name);
        return view;
    }
String group = "";
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int p) {
        if (holder instanceof CharacterHolder) {
            ((CharacterHolder) holder).mTextView.setText(resultList.get(p).getmName());
            group = resultList.get(p).getmName();
        } else if (holder instanceof ContactHolder) {
            // A brand row is rebuilt on each bind: the layout is emptied first so a recycled
            // holder does not keep the previous brand's tile, then a single new tile is added.
            String name = resultList.get(p).getmName();
            String url = resultList.get(p).getmUrl();
            // Final copies are captured by the click listener, so a tap reports the brand bound at
            // this position.
            final String parentid = resultList.get(p).getmId();
            final String MName = resultList.get(p).getmName();
            ((ContactHolder) holder).alLayout.removeAllViews();
            ((ContactHolder) holder).alLayout.setId(p);
            View view = carBrandView(name,url,p);
            ((ContactHolder) holder).alLayout.addView(view);


            ((ContactHolder) holder).alLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("ContactHolder","alLayout:"+v.getId());
                    mItemClickListener.OnItemClickListener(v,parentid,MName);
                }
            });

        } else if (holder instanceof HotBrandsHolder) {
            ((HotBrandsHolder) holder).alHotBrands.removeAllViews();

            ((HotBrandsHolder) holder).tvHotBrands.setText("热门品牌");    // 标题

            // The hot-brands block is also emptied and refilled on each bind, with one tile per
            // hot brand whose id is its index i.
            for (int i = 0; i < mHotBrandsList.size(); i++) {
                View view = carBrandView(mHotBrandsList.get(i).getmName(),mHotBrandsList.get(i).getmUrl(),i);
                view.setId(i);
                final String mid = mHotBrandsList.get(i).getmId();
                final String mName = mHotBrandsList.get(i).getmName();
                // The name travels in the tag and is read back with toString in the click handler,
                // while the id is captured directly.
                view.setTag(mName);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCarHotBrandsBack.onClick(v, v.getTag().toString(), mid);
                    }
                });
                ((HotBrandsHolder) holder).alHotBrands.addView(view);
            }

        }
    }


    @Override
    public int getItemViewType(int position) {
        return resultList.get(position).getmType();
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return (resultList == null) ? 0 : resultList.size();
    }

    /**
     * 获取等于当前某一字母的位置
     */
    public int getScrollPosition(String character) {
        // Returns the first row whose name equals the letter, which is normally that letter's
        // header. With rows named "A", "Audi", "B" at positions 0 to 2, "B" gives 2. A letter that
        // is not in characterList, or that no row matches, gives 1.
        if (characterList.contains(character)) {
            for (int i = 0; i < resultList.size(); i++) {
                if (resultList.get(i).getmName().equals(character)) {             //有效的数据
                    return i;
                }
            }
        }
        return 1;
    }


}
