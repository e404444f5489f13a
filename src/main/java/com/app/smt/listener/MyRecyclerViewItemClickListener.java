/*
 * Click callback handing the clicked view and its untyped item data to the listener.
 */
package com.app.smt.listener;

import android.view.View;

/**
 * Class  MyRecyclerViewItemClickListener
 * Description 适配器item点击接口
 */
public interface MyRecyclerViewItemClickListener {
    void onItemClick(View view, Object data);
}
