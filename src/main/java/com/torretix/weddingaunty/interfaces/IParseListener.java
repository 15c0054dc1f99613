/*
 * Callback pair for the outcome of a Volley request, each tagged with an integer request id.
 */
package com.torretix.weddingaunty.interfaces;

import com.android.volley.VolleyError;

public interface IParseListener {
    void SuccessResponse(String response, int requestId);

    void ErrorResponse(VolleyError error, int requestId);
}
