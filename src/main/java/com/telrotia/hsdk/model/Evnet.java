package com.telrotia.hsdk.model;

/**
 * EventBus 事件.
 */
public class Evnet {
    private int event;
    private Object data;

    public int getEvent() {
        return event;
    }

    public Object getData() {
        return data;
    }
}
