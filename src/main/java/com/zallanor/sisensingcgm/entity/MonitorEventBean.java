/*
 * Holds an int icon id and an event name for one monitoring event, with getters, setters and a
 * debug toString; nothing is validated.
 */
package com.zallanor.sisensingcgm.entity;

/**
 * 监测事件Entity
 */
public class MonitorEventBean {

    private int iconId;
    private String eventName;

    public MonitorEventBean(int iconId, String eventName) {
        this.iconId = iconId;
        this.eventName = eventName;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    /**
     * Prints the raw icon id number, not any name it may refer to.
     */
    @Override
    public String toString() {
        return "MonitorEventBean{" +
                "iconId=" + iconId +
                ", eventName='" + eventName + '\'' +
                '}';
    }
}
