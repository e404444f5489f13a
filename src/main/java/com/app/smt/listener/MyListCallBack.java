package com.app.smt.listener;

import com.app.smt.model.Contact;

import java.util.List;

/**
 * Class  MyListCallBack
 * Description 车品牌查询接口 用户的客户端访问请求车列表
 */
public interface MyListCallBack {
    /**
     * Receives the query result as contacts plus a separate list of group names.
     */
    public void onResponseList(List<Contact> contacts, List<String> groups);
}
