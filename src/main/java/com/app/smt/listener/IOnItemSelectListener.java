package com.app.smt.listener;

/**
 * <p>Description: 车型列表回调接口</p>
 */
public interface IOnItemSelectListener {
    /**
     *
     * @param option 被点击的选项
     */
    void onItemClick(int option);
}
