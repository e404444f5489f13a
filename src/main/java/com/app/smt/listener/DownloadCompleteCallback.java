/*
 * Callback receiving a file path, brand and series id, plus a seek bar, image view and percent
 * text view.
 */
package com.app.smt.listener;

import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * <p>Description: 品牌更新接口</p>
 */
public interface DownloadCompleteCallback {
    void onCallback(String path, String brand, int seriesId, SeekBar sb, ImageView iv, TextView tv_percent);
}
