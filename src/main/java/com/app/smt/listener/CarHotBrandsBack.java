package com.app.smt.listener;

import android.view.View;

/**
 * <p>Description:  热门品牌回调接口</p>
 */
public interface CarHotBrandsBack {
    /**
     *  View 点击当前的View控件
     *  carName 车品牌名称
     *  code  车品牌编码
     */
    void onClick(View view, String carName, String code);
}
