/*
 * Parses one page of insulin injection plans. Each record extends TreatmentPlanRecordBean for id,
 * eatTime and remarks, and adds the drug id and name, a dose and the injection periods. Unlike the
 * search page records, every field has a setter.
 */
package com.zallanor.sisensingcgm.http.bean.search_dev.treatment;

import com.zallanor.sisensingcgm.http.bean.search_dev.CgmBaseBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.CgmPageDataBean;

/**
 * 胰岛素注射方案分页. A record is also the body of add/update; injectionPeriod and
 * injectionPeriodDesc are JSON array texts (period codes and their names).
 */
public class TreatmentInsulinPlanBean extends CgmBaseBean<TreatmentInsulinPlanBean.DataBean> {

    public static class DataBean extends CgmPageDataBean<DataBean.RecordsBean> {

        public static class RecordsBean extends TreatmentPlanRecordBean {
            /**
             * CREATOR is built from this subclass because TreatmentPlanRecordBean is abstract and
             * cannot be instantiated.
             */
            public static final Creator<RecordsBean> CREATOR = creator(RecordsBean.class);

            /**
             * drugId and drugName have separate setters; setting one leaves the other unchanged,
             * so a changed drug needs both.
             */
            private int drugId;
            private String drugName;
            /**
             * injectionDose defaults to 0.0, which is also a value a user could enter.
             */
            private float injectionDose;
            /**
             * Nothing here parses the two period strings or keeps them the same length, so setting
             * one means setting the other to match: two codes go with two names.
             */
            private String injectionPeriod;
            private String injectionPeriodDesc;

            public int getDrugId() {
                return drugId;
            }

            public void setDrugId(int drugId) {
                this.drugId = drugId;
            }

            public String getDrugName() {
                return drugName;
            }

            public void setDrugName(String drugName) {
                this.drugName = drugName;
            }

            public float getInjectionDose() {
                return injectionDose;
            }

            public void setInjectionDose(float injectionDose) {
                this.injectionDose = injectionDose;
            }

            public String getInjectionPeriod() {
                return injectionPeriod;
            }

            public void setInjectionPeriod(String injectionPeriod) {
                this.injectionPeriod = injectionPeriod;
            }

            public String getInjectionPeriodDesc() {
                return injectionPeriodDesc;
            }

            public void setInjectionPeriodDesc(String injectionPeriodDesc) {
                this.injectionPeriodDesc = injectionPeriodDesc;
            }
        }
    }
}
