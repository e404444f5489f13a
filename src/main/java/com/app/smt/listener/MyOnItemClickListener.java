package com.app.smt.listener;

import android.view.View;

/**
 * <p>Description: 车系条目点击监听接口</p>
 */
public interface MyOnItemClickListener {
    /**
     * @param view
     * @param brand  品牌名称
     * @param seriesId 车系ID(唯一的值)
     */
    void OnItemClickListener(View view, String brand, String seriesId);
}
