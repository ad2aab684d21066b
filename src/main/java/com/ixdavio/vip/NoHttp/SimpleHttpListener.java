/*
 * Base response listener that leaves onSucceed to each request site and shows one common
 * network-error toast on any failure; onStart and onFinish do nothing unless a subclass overrides
 * them.
 */
package com.ixdavio.vip.NoHttp;

import com.ixdavio.vip.utils.ToastCommonUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Response;

/**
 * 请求回调：onSucceed由请求处自己实现，请求失败时统一提示用户
 */
public abstract class SimpleHttpListener<T> implements OnResponseListener<T> {

    @Override
    public void onStart(int what) {
    }

    @Override
    public void onFailed(int what, Response<T> response) {
        ToastCommonUtils.showCommonToast(NoHttp.getContext(), "网络连接失败，请检查网络");
    }

    @Override
    public void onFinish(int what) {
    }
}
