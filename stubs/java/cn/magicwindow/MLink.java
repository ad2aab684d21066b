// Stand-in for the MagicWindow deep-link SDK: a router that calls the callback registered for a
// link's key (its last path segment, or its host when it has no path) with the link's query
// parameters, or the default callback when none is registered. There are no deferred links here.
package cn.magicwindow;

import android.content.Context;
import android.net.Uri;

import cn.magicwindow.mlink.MLinkCallback;

import java.util.HashMap;
import java.util.Map;

public class MLink {
    private static MLink instance;
    private final Context context;
    private final Map<String, MLinkCallback> callbacks = new HashMap<>();
    private MLinkCallback defaultCallback;

    private MLink(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized MLink getInstance(Context context) {
        if (instance == null) {
            instance = new MLink(context);
        }
        return instance;
    }

    public void register(String key, MLinkCallback callback) {
        callbacks.put(key, callback);
    }

    public void registerDefault(MLinkCallback callback) {
        defaultCallback = callback;
    }

    public void router(Uri uri) {
        router(context, uri);
    }

    public void router(Context context, Uri uri) {
        String key = uri.getLastPathSegment() != null ? uri.getLastPathSegment() : uri.getHost();
        MLinkCallback callback = callbacks.containsKey(key) ? callbacks.get(key) : defaultCallback;
        if (callback == null) {
            return;
        }
        Map<String, String> params = null;
        if (!uri.isOpaque() && !uri.getQueryParameterNames().isEmpty()) {
            params = new HashMap<>();
            for (String name : uri.getQueryParameterNames()) {
                params.put(name, uri.getQueryParameter(name));
            }
        }
        callback.execute(params, uri, context);
    }

    /** Deferred links come from an app store's install referrer, which does not exist here. */
    public void deferredRouter() {
    }

    public void checkYYB() {
    }
}
