// Stand-in for the Banner library (com.youth.banner): the page-tap callback.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
