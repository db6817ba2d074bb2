/*
 * Carries an insulin pump's basal periods as a list, both as parsed and as passed between screens.
 * Unlike most responses here it does not extend CgmBaseBean but declares code and data itself.
 * Each period has start and end text and a dose. Periods can be ordered through compareTo, and
 * each has a check flag.
 */
package com.zallanor.sisensingcgm.http.bean.search_dev.treatment;

import com.google.gson.annotations.Expose;
import com.zallanor.sisensingcgm.adapter.treatment.TreatmentBaseRateAddAdapter;
import com.zallanor.sisensingcgm.http.bean.search_dev.CgmParcelBean;

import java.util.List;

/**
 * 基础方案：胰岛素泵的基础率时段（HH:mm）及剂量（u/h）. Parcelable, as it is also handed to the
 * edit screen.
 */
public class TreatmentBasicSchemeBean extends CgmParcelBean {
    public static final Creator<TreatmentBasicSchemeBean> CREATOR = creator(TreatmentBasicSchemeBean.class);

    /**
     * code has a getter but no setter, so it keeps the parsed value, or 0 on a bean built with
     * new.
     */
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * setData stores the given list reference itself, so later changes to that list show through
     * this bean.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A period; only the @Expose fields are sent with setBasicScheme. check marks the periods
     * picked on the edit screen. Periods sort by start time, earliest first.
     */
    public static class DataBean extends CgmParcelBean implements Comparable<DataBean> {
        /**
         * DataBean has its own CREATOR because it is parceled inside the list as well as on its
         * own.
         */
        public static final Creator<DataBean> CREATOR = creator(DataBean.class);

        @Expose
        private String startTime;
        @Expose
        private String endTime;
        @Expose
        private float dose;
        private boolean check;

        /**
         * The only constructor sets start and end; dose stays 0.0 and check stays false until
         * their setters run.
         */
        public DataBean(String startTime, String endTime) {
            this.startTime = startTime;
            this.endTime = endTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public float getDose() {
            return dose;
        }

        public void setDose(float dose) {
            this.dose = dose;
        }

        public boolean getCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        @Override
        public int compareTo(DataBean o) {
            // o.startTime is passed first, reversing compare's usual (this, other) order, so
            // sorting follows compare(other, this); swapping the arguments flips every sort that
            // uses it.
            return TreatmentBaseRateAddAdapter.compare(o.startTime, startTime);
        }
    }
}
