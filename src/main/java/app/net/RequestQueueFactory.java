/*
 * Builds and starts a Volley RequestQueue that caches responses on disk. The single-argument
 * overload passes a null stack, which selects a HurlStack. The chosen stack is wrapped in a
 * BasicNetwork, and createRequestQueue pairs it with a DiskBasedCache in a "volley" folder under
 * the app cache directory. Each call makes a new, already started queue, so callers should keep
 * one rather than call this repeatedly.
 */
package app.net;

import android.content.Context;

import java.io.File;

import com.android.volley.Network;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

public abstract class RequestQueueFactory {

    public static RequestQueue newRequestQueue(Context context) {
        return newRequestQueue(context, null);
    }

    public static RequestQueue newRequestQueue(Context context, BaseHttpStack stack) {
        BasicNetwork network;
        if (stack == null) {
            network = new BasicNetwork(new HurlStack());
        } else {
            network = new BasicNetwork(stack);
        }
        return createRequestQueue(context,
                network);
    }

    public static RequestQueue createRequestQueue(Context context, Network network) {
    	// The application context is kept, so the lazily run supplier does not depend on a
    	// short-lived context such as an activity.
    	final Context appContext = context.getApplicationContext();
    	// The cache directory is resolved lazily on first access.
    	DiskBasedCache.FileSupplier supplier = new DiskBasedCache.FileSupplier() {
            // Holds the directory once resolved, so later get calls return the same File without
            // asking the context again.
            public File cacheDirFile = null;
            @Override
            public File get() {
                if (cacheDirFile == null) {
                    cacheDirFile = new File(appContext.getCacheDir(), "volley");
                }
                return cacheDirFile;
            }
        };

        RequestQueue queue = new RequestQueue(
                new DiskBasedCache(supplier), network);
        // Starting here launches the cache and network dispatcher threads, so requests added right
        // after return are processed at once.
        queue.start();
        return queue;
    }
}
