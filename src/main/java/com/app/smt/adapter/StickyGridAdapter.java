/*
 * Feeds a sticky-header grid of vehicle models: each cell shows a model name, an image, a status
 * label and a download control, and cells are grouped under brand headers by their header ids.
 * getView works out each cell's state from two sources: a comma-separated id list stored in
 * ConfigTools under a username-specific key, and whether the model's folder exists under the app's
 * pictures directory. Tapping the download icon checks that the name stays inside that folder,
 * decrypts the model url with decryptECB and hands it, with the cell's seek bar, icon and label,
 * to the DownloadCompleteCallback. Download progress is later pushed back into the cell through
 * updateItem.
 */
package com.app.smt.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.app.smt.forg.R;
import com.app.smt.listener.DownloadCompleteCallback;
import com.app.smt.model.VipVehicleModel;
import com.app.smt.utils.ConfigTools;
import com.bumptech.glide.Glide;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.io.File;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * 表格适配器
 */
public class StickyGridAdapter extends BaseAdapter implements StickyGridHeadersSimpleAdapter {
    public String TAG = "StickyGridAdapter";
    private LayoutInflater mInflater;
    private GridView mGridView;
    private Context mContext;
    private Point mPoint = new Point(0, 0);
    private List<VipVehicleModel.DataBean> hasHeaderIdList;
    /**
     * Holds the ViewHolder of the view last passed to updateItem and is overwritten on each call.
     */
    ViewHolder mHolder;
    /**
     * Shared by all getView calls, so it keeps its last value between them; it is set to a
     * position when that position's id is found in the stored id list.
     */
    int mNumberId = 0;

    public StickyGridAdapter(Context context, List<VipVehicleModel.DataBean> item, GridView gridView, DownloadCompleteCallback downloadCompleteCallback) {
        mInflater = LayoutInflater.from(context);
        mGridView = gridView;
        mContext = context;
        this.hasHeaderIdList = item;
        mDownloadCompleteCallback = downloadCompleteCallback;
    }

    @Override
    public int getCount() {
        return hasHeaderIdList.size();
    }

    @Override
    public Object getItem(int position) {
        return hasHeaderIdList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reports whether the path exists. When it does not, it also clears the ConfigTools entry
     * keyed by commBodymPath, the number and the current username, if that entry is non-empty;
     * getView passes the row position as the number.
     */
    public boolean isDirExist(String mpath, int number) {
        Log.e(TAG, "mpath=====" + mpath + "==============" + number);
        File state = new File(mpath);
        boolean isHasPath = true;
        if (!state.exists()) {
            isHasPath = false;

            if (!TextUtils.isEmpty(ConfigTools.getConfigValue("commBodymPath" + number + ConfigTools.getConfigValue("username", ""), ""))) {
                ConfigTools.setConfigValue("commBodymPath" + number + ConfigTools.getConfigValue("username", ""), "");
            }

        }
        return isHasPath;
    }

    @Override
    public View getView(final int position, View view, ViewGroup arg2) {
        ViewHolder mViewHolder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_gridview_item, null);
            mViewHolder = new ViewHolder(view);
            view.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) view.getTag();
        }
        Log.e(TAG, "===================hasHeaderIdList=" + hasHeaderIdList.size());
        if (hasHeaderIdList != null) {
            // Stored ids for the current username, e.g. "3,7" splits into "3" and "7"; an empty
            // entry never matches an id.
            String mpvstype = ConfigTools.getConfigValue("mVipMpvstype" + ConfigTools.getConfigValue("username", ""), "");
            String[] mpvsArr = mpvstype.split(",");

            int length = mpvsArr.length;
            String boughtName = "";

            for (int i = 0; i < length; i++) {
                if (!TextUtils.isEmpty(mpvsArr[i])) {
                    if ((String.valueOf(hasHeaderIdList.get(position).getId())).equals(mpvsArr[i])) {
                        boughtName = mContext.getResources().getString(R.string.bought);
                    }
                }
            }

            mViewHolder.textView_ItemText.setText(hasHeaderIdList.get(position).getName());
            // Folder where this model's files are expected: the pictures directory, then
            // .VipModel, then the model name.
            String mpath = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/" + ".VipModel" + "/" + hasHeaderIdList.get(position).getName();
            // The break keeps only the first match; e.g. item id 7 with stored ids "3,7" sets
            // mNumberId to this position.
            for (int a = 0; a < length; a++) {
                Log.e(TAG, "========mp[i]=========" + mpvsArr[a] + "=====" + hasHeaderIdList.get(position).getId());
                if ((String.valueOf(hasHeaderIdList.get(position).getId())).equals(mpvsArr[a])) {
                    mNumberId = position;
                    break;
                }
            }

            // The bought state needs both tests: mNumberId equal to this position and the model
            // folder present. Otherwise the cell shows the download icon and the to-be-downloaded
            // label. Because && short-circuits, isDirExist runs only when the first test passes.
            if (position == mNumberId && isDirExist(mpath, position)) {
                mViewHolder.imgDownloadId.setVisibility(View.GONE);
                boughtName = mContext.getResources().getString(R.string.bought);
                mViewHolder.textViewPriceId.setTextColor(Color.GRAY);

            } else {
                boughtName = mContext.getResources().getString(R.string.toBeDownloaded);
                mViewHolder.imgDownloadId.setVisibility(View.VISIBLE);
                mViewHolder.textViewPriceId.setTextColor(Color.GRAY);
            }

            if (mContext != null) {
                mViewHolder.textViewPriceId.setText(boughtName);
                mViewHolder.gridSeekBar.setMax(100);
                // The seek bar, the cell and the download icon each get the row position as their
                // id.
                mViewHolder.gridSeekBar.setId(position);
                view.setId(position);
                Glide.with(mContext).load(hasHeaderIdList.get(position).getImg()).into(mViewHolder.imageView_ItemImage);
            }
            // An empty url overrides the state chosen above: the transparent overlay and the
            // to-be-uploaded label appear, and the download icon is hidden.
            if (TextUtils.isEmpty(hasHeaderIdList.get(position).getUrl())) {
                mViewHolder.imgTransparent.setVisibility(View.VISIBLE);
                mViewHolder.textViewPriceId.setText(mContext.getResources().getString(R.string.toBeUploaded));
                mViewHolder.textViewPriceId.setTextColor(Color.GRAY);
                mViewHolder.imgDownloadId.setVisibility(View.GONE);
            } else {
                mViewHolder.imgTransparent.setVisibility(View.GONE);
            }
            // Runs last, so this color stays whichever gray was set earlier.
            mViewHolder.textViewPriceId.setTextColor(mContext.getResources().getColor(R.color.lightyellows));

            // Captured by the click handler below so the callback updates this cell's own views.
            SeekBar mSeekBar = mViewHolder.gridSeekBar;
            ImageView mImgDownloada = mViewHolder.imgDownloadId;
            TextView mTextViewPrice1 = mViewHolder.textViewPriceId;

            mViewHolder.imgDownloadId.setId(position);

            mViewHolder.imgDownloadId.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stops the tap when the name is null or resolves outside the .VipModel
                    // folder.
                    if (!isInsideModelDir(hasHeaderIdList.get(position).getName())) {
                        return;
                    }
                    String url = hasHeaderIdList.get(position).getUrl();
                    // The url is stored encrypted; decryptECB returns an empty string if
                    // decryption throws one of the exceptions it catches.
                    String decodeUrl = decryptECB(url, "YOUR_AES_KEY_16B");
                    mDownloadCompleteCallback.onCallback(decodeUrl, hasHeaderIdList.get(position).getName(), hasHeaderIdList.get(position).getId(),
                            mSeekBar, mImgDownloada, mTextViewPrice1);

                }
            });
        }
        return view;
    }

    /**
     * Resolves the base folder and base/name to canonical paths and requires the target to lie
     * strictly below the base. A name like "../x" resolves beside the folder and fails, and "."
     * resolves to the base itself, which lacks the trailing separator, so it also fails. I/O
     * errors count as outside.
     */
    private boolean isInsideModelDir(String name) {
        if (name == null) {
            return false;
        }
        File base = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES), ".VipModel");
        try {
            String basePath = base.getCanonicalPath();
            String targetPath = new File(base, name).getCanonicalPath();
            return targetPath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /*
     * aes解密
     * @param encrypt String 待解的数据
     * @param key String 加密key
     */
    public static String decryptECB(String encrypt, String key) {
        String decoding = "";
        byte[] temS = Base64.decode(encrypt, Base64.DEFAULT);
        int length = temS.length;
        // Zero bytes pad the input to whole 16-byte blocks because the cipher runs without
        // padding: 20 bytes gives num = 16 - 4 = 12 and a 32-byte buffer, while 32 bytes gives num
        // = 16, which is reset to 0.
        int num = 16 - length % 16;
        if (num == 16) {
            num = 0;
        }
        byte[] newTemS = new byte[length + num];
        for (int i = 0; i < length + num; i++) {
            if (i < length)
                newTemS[i] = temS[i];
            else
                newTemS[i] = 0;

        }
        try {
            // The key string's bytes form the AES key, so their count decides the key size; init
            // throws InvalidKeyException for lengths AES does not accept.
            Key deskey = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, deskey);
            byte[] decrypt = cipher.doFinal(newTemS);
            // Converts with the platform default charset; trim then strips the trailing NUL
            // characters left by the zero padding, since it removes every char up to and including
            // a space.
            decoding = new String(decrypt);
            decoding = decoding.trim();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }
        // Still the initial empty string when any caught exception occurred.
        return decoding;
    }

    public DownloadCompleteCallback mDownloadCompleteCallback;

    /**
     * Updates the progress of a cell already built: it reads the ViewHolder from the given view's
     * tag, shows the seek bar if it is gone and sets progress against the maximum of 100 set in
     * getView. A position greater than the list size shows a toast and returns; otherwise the
     * position is not used.
     */
    public void updateItem(int refreshItemPostion, View view, int progress) {
        if (refreshItemPostion > hasHeaderIdList.size()) {
            Toast.makeText(mContext, "error：超出列表范围", Toast.LENGTH_SHORT).show();
            return;
        }
        mHolder = (ViewHolder) view.getTag();
        if (mHolder != null) {
            if (mHolder.gridSeekBar.getVisibility() == View.GONE) {
                mHolder.gridSeekBar.setVisibility(View.VISIBLE);
            }
            mHolder.gridSeekBar.setProgress(progress);
        }
    }

    @Override
    public View getHeaderView(int position, View view, ViewGroup ViewGroup) {
        HeaderViewHolder holder;
        if (view == null) {
            holder = new HeaderViewHolder();
            view = mInflater.inflate(R.layout.item_grid_title, ViewGroup, false);
            holder.mTextView = (TextView) view.findViewById(R.id.tv_grid_item_title);
            view.setTag(holder);
        } else {
            holder = (HeaderViewHolder) view.getTag();
        }
        // Header text is the brand of the row at this position.
        holder.mTextView.setText(hasHeaderIdList.get(position).getBrand());
        return view;
    }

    /**
     * The sticky-headers grid groups rows whose header ids match under one header; the id comes
     * straight from the model.
     */
    @Override
    public long getHeaderId(int position) {
        return hasHeaderIdList.get(position).getHeaderId();
    }

    public static class HeaderViewHolder {
        public TextView mTextView;
    }

    /**
     * Looks up every child view once in its constructor; kept on the cell as its tag and read back
     * by getView and updateItem.
     */
    public static class ViewHolder {
        public TextView textView_ItemText;
        public ImageView imageView_ItemImage;
        public TextView textViewPriceId;
        public SeekBar gridSeekBar;
        public ImageView imgDownloadId;
        public RelativeLayout relativeLayout1;
        public ImageView imgTransparent;

        public ViewHolder(View view) {
            textView_ItemText = (TextView) view.findViewById(R.id.textView_ItemText);
            textViewPriceId = (TextView) view.findViewById(R.id.textViewPriceId);

            imageView_ItemImage = (ImageView) view.findViewById(R.id.imageView_ItemImage);
            gridSeekBar = (SeekBar) view.findViewById(R.id.gridSeekBarId);
            imgDownloadId = (ImageView) view.findViewById(R.id.imgDownloadId);

            relativeLayout1 = (RelativeLayout) view.findViewById(R.id.relativeLayout1);
            imgTransparent = (ImageView) view.findViewById(R.id.imgTransparentId);
        }

    }


}
