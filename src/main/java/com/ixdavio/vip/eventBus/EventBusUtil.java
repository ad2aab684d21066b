/*
 * Posts an event on the default EventBus instance, so only subscribers registered on that same
 * default bus receive it.
 */
package com.ixdavio.vip.eventBus;

import org.greenrobot.eventbus.EventBus;

/**
 * 发送EventBus事件
 */
public class EventBusUtil {
    /**
     * Takes the raw CustomEvent type, so the payload type is not checked at compile time.
     */
    public static void sendEvent(CustomEvent event) {
        EventBus.getDefault().post(event);
    }
}
