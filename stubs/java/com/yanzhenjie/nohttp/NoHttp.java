// Stand-in for the NoHttp library: the members the app calls, handing the HTTP work to OkHttp.
package com.yanzhenjie.nohttp;

import android.content.Context;

import com.yanzhenjie.nohttp.cache.DBCacheStore;
import com.yanzhenjie.nohttp.rest.RequestQueue;

public class NoHttp {
    private static Context context;
    private static Config config;

    public static void initialize(Context context, Config config) {
        NoHttp.context = context.getApplicationContext();
        NoHttp.config = config;
    }

    public static Context getContext() {
        return context;
    }

    static Config getConfig() {
        return config;
    }

    /**
     * If Config never got setNetworkExecutor, the queue here gets a null executor and every
     * request fails, whereas the library falls back to its default executor.
     */
    public static RequestQueue newRequestQueue() {
        return new RequestQueue(config.executor, config.cacheStore);
    }

    public static class Config {
        int connectTimeout = 10 * 1000;
        int readTimeout = 10 * 1000;
        DBCacheStore cacheStore;
        OkHttpNetworkExecutor executor;

        public Config setConnectTimeout(int timeout) {
            connectTimeout = timeout;
            return this;
        }

        public Config setReadTimeout(int timeout) {
            readTimeout = timeout;
            return this;
        }

        public Config setCacheStore(DBCacheStore cacheStore) {
            this.cacheStore = cacheStore;
            return this;
        }

        public Config setNetworkExecutor(OkHttpNetworkExecutor executor) {
            this.executor = executor;
            return this;
        }
    }
}
