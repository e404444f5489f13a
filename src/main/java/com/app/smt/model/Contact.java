/*
 * Serializable, read-only contact entry made of a name, a url, an integer type and an optional id.
 * The values are set once through a constructor and exposed through getters.
 */
package com.app.smt.model;

import java.io.Serializable;

/**
 * 联系人
 */
public class Contact implements Serializable
{
    private String mName;

    private int mType;

    private String mUrl;

    private String mId;

    /**
     * Leaves mId null, so getmId returns null for contacts built this way.
     */
    public Contact(String name, String url, int type)
    {
        mName = name;
        mType = type;
        mUrl = url;
    }

    /**
     * The only constructor that sets mId; the id is stored as given, without any check.
     */
    public Contact(String name, String url, int type,String id)
    {
        mName = name;
        mType = type;
        mUrl = url;
        mId = id;
    }

    public String getmId()
    {
        return mId;
    }

    public String getmName()
    {
        return mName;
    }

    public int getmType()
    {
        return mType;
    }

    public String getmUrl()
    {
        return mUrl;
    }

}
