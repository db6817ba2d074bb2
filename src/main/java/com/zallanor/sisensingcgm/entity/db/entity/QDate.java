/*
 * Holds one glucose value for a date, with a date string, a millisecond timestamp and a count. New
 * objects come from getInstance, which clones a private default prototype, or from the
 * constructors, which fill a subset of fields. Any field a constructor leaves out keeps its Java
 * default of null or zero.
 */
package com.zallanor.sisensingcgm.entity.db.entity;

public final class QDate implements Cloneable{

    private String date;
    private long timeMillis;
    private float glucoseValue;
    private int count;

    /**
     * Prototype for getInstance; nothing in this class changes it, so each clone starts with a
     * null date and zero numbers.
     */
    private static final QDate qDate = new QDate();

    public static QDate getInstance(){
        try {
            return (QDate) qDate.clone();
        }catch (CloneNotSupportedException e){
            e.printStackTrace();
        }
        return new QDate();
    }

    public QDate() {

    }

    public QDate(String date, float glucoseValue) {
        this.date = date;
        this.glucoseValue = glucoseValue;
    }

    public QDate(String date, long timeMillis, float glucoseValue) {
        this.date = date;
        this.timeMillis = timeMillis;
        this.glucoseValue = glucoseValue;
    }

    public QDate(String date, long timeMillis, float glucoseValue, int count) {
        this.date = date;
        this.timeMillis = timeMillis;
        this.glucoseValue = glucoseValue;
        this.count = count;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public float getGlucoseValue() {
        return glucoseValue;
    }

    public void setGlucoseValue(float glucoseValue) {
        this.glucoseValue = glucoseValue;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public String toString() {
        return "QDate{" +
                "date='" + date + '\'' +
                ", timeMillis=" + timeMillis +
                ", glucoseValue=" + glucoseValue +
                ", count=" + count +
                '}';
    }
}
