/*
 * Exposes one custom permission-name string through a nested class, like Android's
 * Manifest.permission.
 */
package com.ixdavio.vip;

/**
 * 极光推送使用的自定义权限
 */
public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.ixdavio.vip.permission.JPUSH_MESSAGE";

    }
}
