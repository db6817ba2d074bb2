/*
 * Parses one page of finger blood records; each CgmRecordBean entry adds a glucose time as text,
 * the glucose value as a float, and two int codes.
 */
package com.zallanor.sisensingcgm.http.bean.search_dev.finger;

import com.zallanor.sisensingcgm.http.bean.search_dev.CgmBaseBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.CgmPageDataBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.CgmRecordBean;

/**
 * 指血记录分页, records as in CgmFingerBloodEntity
 */
public class CgmFingerPageBean extends CgmBaseBean<CgmFingerPageBean.DataBean> {

    public static class DataBean extends CgmPageDataBean<DataBean.RecordsBean> {

        public static class RecordsBean extends CgmRecordBean {
            public static final Creator<RecordsBean> CREATOR = creator(RecordsBean.class);

            private String glucoseTime;
            private float glucoseValue;
            /**
             * isCheck is an int, not a boolean, so getIsCheck returns the raw number the server
             * sent.
             */
            private int isCheck;
            /**
             * surveyTime is also a raw int code, separate from the glucoseTime text.
             */
            private int surveyTime;

            public String getGlucoseTime() {
                return glucoseTime;
            }

            public float getGlucoseValue() {
                return glucoseValue;
            }

            public int getIsCheck() {
                return isCheck;
            }

            public int getSurveyTime() {
                return surveyTime;
            }
        }
    }
}
