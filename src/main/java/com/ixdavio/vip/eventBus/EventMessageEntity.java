/*
 * Holds a result message: a success flag and a text description.
 */
package com.ixdavio.vip.eventBus;

/**
 * 事件携带的结果：succeed 1 成功，0 失败；desc 提示文字
 */
public class EventMessageEntity {
    /**
     * Starts at 0 (failure) because the constructor only sets desc; callers must call
     * setSucceed(1) to mark success.
     */
    private int succeed;
    private String desc;

    /**
     * Only desc is set here; succeed keeps its default of 0.
     */
    public EventMessageEntity(String desc) {
        this.desc = desc;
    }

    public int getSucceed() {
        return succeed;
    }

    public void setSucceed(int succeed) {
        this.succeed = succeed;
    }

    public String getDesc() {
        return desc;
    }
}
