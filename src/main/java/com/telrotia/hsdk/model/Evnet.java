/*
 * Immutable pair of an int event code and an arbitrary payload, both fixed by the constructor.
 */
package com.telrotia.hsdk.model;

/**
 * EventBus 事件.
 */
public class Evnet {
    private int event;
    private Object data;

    public Evnet(int event, Object data) {
        this.event = event;
        this.data = data;
    }

    public int getEvent() {
        return event;
    }

    public Object getData() {
        return data;
    }
}
