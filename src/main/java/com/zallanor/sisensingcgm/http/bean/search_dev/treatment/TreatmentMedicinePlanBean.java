/*
 * Parses a response whose data is the oral drug plan list itself; each plan has id, drug name,
 * dose, int unit code, frequency and drug times.
 */
package com.zallanor.sisensingcgm.http.bean.search_dev.treatment;

import com.zallanor.sisensingcgm.http.bean.search_dev.CgmBaseBean;

import java.util.List;

/**
 * 口服药方案列表. drugTime holds the period codes joined by "、".
 */
public class TreatmentMedicinePlanBean extends CgmBaseBean<List<TreatmentMedicinePlanBean.DataBean>> {

    public static class DataBean {
        private int id;
        private String drugName;
        private float dose;
        private int drugUnit;
        /**
         * frequency is an int that nothing here checks against how many codes drugTime holds.
         */
        private int frequency;
        /**
         * Callers wanting separate codes split drugTime on that separator, so a three-code plan
         * splits into three parts.
         */
        private String drugTime;

        public int getId() {
            return id;
        }

        public String getDrugName() {
            return drugName;
        }

        public float getDose() {
            return dose;
        }

        public int getDrugUnit() {
            return drugUnit;
        }

        public int getFrequency() {
            return frequency;
        }

        public String getDrugTime() {
            return drugTime;
        }
    }
}
