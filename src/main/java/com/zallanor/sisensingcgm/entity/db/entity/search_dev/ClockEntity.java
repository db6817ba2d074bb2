/*
 * A plain mutable holder for one reminder: a database id and the reminder's name and time, both
 * kept as strings, with a getter and setter for each.
 */
package com.zallanor.sisensingcgm.entity.db.entity.search_dev;

/**
 * 提醒闹钟
 */
public class ClockEntity {
    //数据库id
    private Long id;
    private String clockName;//提醒名称
    private String clockTime;//提醒时间

    /**
     * Nothing is checked or converted here, so a null id, name or time is stored exactly as
     * passed.
     */
    public ClockEntity(Long id, String clockName, String clockTime) {
        this.id = id;
        this.clockName = clockName;
        this.clockTime = clockTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getClockName() {
        return clockName;
    }

    public void setClockName(String clockName) {
        this.clockName = clockName;
    }

    public String getClockTime() {
        return clockTime;
    }

    public void setClockTime(String clockTime) {
        this.clockTime = clockTime;
    }
}
