/*
 * Parses one page of medication records. Each CgmRecordBean entry adds the drug's id and name,
 * time, action type, dose with an int unit code, and a timing code with its text.
 * CgmInsulinPageBean's records extend this RecordsBean, so both parsed shapes change together.
 */
package com.zallanor.sisensingcgm.http.bean.search_dev.medicine;

import com.zallanor.sisensingcgm.http.bean.search_dev.CgmBaseBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.CgmPageDataBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.CgmRecordBean;

/**
 * 用药记录分页, records as in CgmMedicineEntity
 */
public class CgmMedicinePageBean extends CgmBaseBean<CgmMedicinePageBean.DataBean> {

    public static class DataBean extends CgmPageDataBean<DataBean.RecordsBean> {

        /**
         * RecordsBean is not final and is the parent of the insulin record; renaming or removing a
         * field here also changes insulin records.
         */
        public static class RecordsBean extends CgmRecordBean {
            public static final Creator<RecordsBean> CREATOR = creator(RecordsBean.class);

            /**
             * drugId defaults to 0 when absent, which cannot be told from a real id of 0.
             */
            private int drugId;
            private String drugName;
            private String actionTime;
            private int actionType;
            private float dose;
            /**
             * drugUnit is an int code, not unit text, so it needs a lookup before display;
             * drugTime likewise pairs with drugTimeDesc, its ready-made text.
             */
            private int drugUnit;
            private int drugTime;
            private String drugTimeDesc;

            public int getDrugId() {
                return drugId;
            }

            public String getDrugName() {
                return drugName;
            }

            public String getActionTime() {
                return actionTime;
            }

            public int getActionType() {
                return actionType;
            }

            public float getDose() {
                return dose;
            }

            public int getDrugUnit() {
                return drugUnit;
            }

            public int getDrugTime() {
                return drugTime;
            }

            public String getDrugTimeDesc() {
                return drugTimeDesc;
            }
        }
    }
}
