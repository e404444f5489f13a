package com.app.smt.utils;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.app.smt.apptyp.TjbApp;

/**
 * Access to the app's one request queue, the one TjbApp keeps.
 */
public class VolleyTool {

    private static VolleyTool mInstance;

    private VolleyTool(Context context) {
        if (TjbApp.requestQueue == null) {
            TjbApp.requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
    }

    public static synchronized VolleyTool getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new VolleyTool(context);
        }
        return mInstance;
    }

    public RequestQueue getmRequestQueue() {
        return TjbApp.requestQueue;
    }

    /**
     * Cancels every pending request and stops the queue; the next getInstance makes a new one.
     */
    public void release() {
        if (TjbApp.requestQueue != null) {
            TjbApp.requestQueue.cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    return true;
                }
            });
            TjbApp.requestQueue.stop();
            TjbApp.requestQueue = null;
        }
        mInstance = null;
    }
}
