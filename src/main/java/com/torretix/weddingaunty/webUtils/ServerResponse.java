/*
 * Sends every web call as a form-encoded POST on one Volley queue for the whole app, created
 * lazily from the application context. Each call carries its own request code, which is handed
 * back to the listener, so a single IParseListener can tell several requests apart.
 */
package com.torretix.weddingaunty.webUtils;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.torretix.weddingaunty.interfaces.IParseListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts form fields to a web service with Volley. The body reaches the listener's SuccessResponse
 * and a failure its ErrorResponse, both on the main thread, with the caller's request code.
 */
public class ServerResponse {

    /**
     * The queue is static and shared by every ServerResponse instance. Because it is built from
     * the application context, it never holds on to an activity.
     */
    private static RequestQueue mRequestQueue;

    public void serviceRequest(Context context, String url, final HashMap<String, String> params,
                               final IParseListener listener, final int requestCode) {
        // StringRequest hands the raw response body over as a String. Any parsing is left to the
        // listener.
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                listener.SuccessResponse(response, requestCode);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.ErrorResponse(error, requestCode);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // The caller's map is returned as it is, without a copy, and Volley encodes it as
                // the form body when it sends the request.
                return params;
            }
        };
        // A form post is sent every time, never answered from Volley's cache.
        request.setShouldCache(false);
        getRequestQueue(context).add(request);
    }

    /**
     * The method is synchronized so that two first calls on different threads cannot create two
     * queues. After the first call, the context argument is ignored.
     */
    private static synchronized RequestQueue getRequestQueue(Context context) {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return mRequestQueue;
    }
}
