/*
 * Decodes a Volley response body into a String and hands it to a listener. Volley calls
 * parseNetworkResponse on a worker thread, which decodes the bytes with the charset named in the
 * response headers and attaches a cache entry built from those headers. It then calls
 * deliverResponse, which casts the parsed object back to String and routes it through
 * notifyResponse. The listener field is read under lock, so it may be replaced or cleared from
 * another thread.
 */
package app.net;

import java.io.UnsupportedEncodingException;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

public abstract class BaseStringRequest extends Request {

    /**
     * Monitor used only to guard reads of listener; code that reassigns listener must hold it too
     * for the guard to mean anything.
     */
    public final Object lock = new Object();

    public Response.Listener<String> listener;

    public BaseStringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    @Override
    public Response parseNetworkResponse(
            NetworkResponse response) {
        String parsed;
        try {
            // Uses the charset from the response headers so text in any declared encoding is
            // decoded correctly.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            // An unsupported charset name does not fail the request; the body is decoded with the
            // platform default charset instead.
            parsed = new String(response.data);
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    public void notifyResponse(String response) {
        Response.Listener<String> listener;
        // The listener is copied under the lock and invoked outside it, so a slow callback never
        // blocks a thread that is swapping the listener.
        synchronized (lock) {
            listener = this.listener;
        }
        // A null listener means the response is dropped without error.
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    @Override
    public void deliverResponse(Object response) {
        // The cast holds because parseNetworkResponse always wraps a String.
        notifyResponse((String) response);
    }

}
