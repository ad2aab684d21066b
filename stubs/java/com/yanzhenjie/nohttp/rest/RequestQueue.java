// Stand-in for the NoHttp library: runs requests one at a time on a worker thread and answers on
// the main thread; a cancelled sign or a stopped queue answers nothing more.
package com.yanzhenjie.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.nohttp.OkHttpNetworkExecutor;
import com.yanzhenjie.nohttp.cache.DBCacheStore;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestQueue {
    private final OkHttpNetworkExecutor executor;
    private final DBCacheStore cacheStore;
    /**
     * One worker thread runs every request in turn, whereas the library's newRequestQueue runs
     * several at once by default.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Set<Object> cancelled = Collections.synchronizedSet(new HashSet<>());
    private volatile boolean stopped;

    public RequestQueue(OkHttpNetworkExecutor executor, DBCacheStore cacheStore) {
        this.executor = executor;
        this.cacheStore = cacheStore;
    }

    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        listener.onStart(what);
        worker.execute(new Runnable() {
            @Override
            public void run() {
                final Response<T> response = execute(request);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (stopped || cancelled.contains(request.getCancelSign())) {
                            return;
                        }
                        if (response.isSucceed()) {
                            listener.onSucceed(what, response);
                        } else {
                            listener.onFailed(what, response);
                        }
                        listener.onFinish(what);
                    }
                });
            }
        });
    }

    private <T> Response<T> execute(Request<T> request) {
        boolean cached = request.getCacheMode() == CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE && cacheStore != null;
        try {
            String body = executor.execute(request);
            if (cached) {
                cacheStore.replace(request.getCacheKey(), body);
            }
            return new Response<>(request.parseResponse(body), null);
        } catch (Exception e) {
            String body = cached ? cacheStore.get(request.getCacheKey()) : null;
            if (body != null) {
                return new Response<>(request.parseResponse(body), null);
            }
            return new Response<>(null, e);
        }
    }

    public void cancelBySign(Object sign) {
        // The sign stays cancelled for the life of the queue, so later requests carrying it are
        // silenced too, and a request already running still completes with only its callbacks
        // dropped; the library cancels only requests already added.
        cancelled.add(sign);
    }

    public void stop() {
        stopped = true;
        worker.shutdown();
    }
}
