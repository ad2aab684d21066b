/*
 * Pages the given fragments in list order, and takes the title for page i from titles[i].
 */
package com.ixdavio.vip.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixdavio.vip.fragment.BaseLazyFragment;

import java.util.List;

/**
 * 懒加载Fragment的ViewPager适配器，页面标题取自titles
 */
public class LazyViewpagerAdapter extends FragmentPagerAdapter {
    private List<BaseLazyFragment> fragments;
    private String[] titles;

    public LazyViewpagerAdapter(FragmentManager fm, List<BaseLazyFragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only for a position whose fragment is not already held
        // by the FragmentManager.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must have at least as many entries as fragments, or asking for a later page's
        // title throws ArrayIndexOutOfBoundsException.
        return titles[position];
    }
}
