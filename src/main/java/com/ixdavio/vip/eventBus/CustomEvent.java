/*
 * Wraps an int event code from EventCode with an optional payload of any type, both fixed at
 * construction.
 */
package com.ixdavio.vip.eventBus;

/**
 * EventBus事件：类型和携带的数据
 */
public class CustomEvent<T> {
    /**
     * Compared against the constants in EventCode; any other int is accepted as is.
     */
    private int code;
    private T data;

    public CustomEvent(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
