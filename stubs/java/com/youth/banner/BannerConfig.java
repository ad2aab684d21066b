// Stand-in for the Banner library (com.youth.banner): the indicator gravity constant the app uses.
package com.youth.banner;

public class BannerConfig {
    public static final int CENTER = 6;
}
