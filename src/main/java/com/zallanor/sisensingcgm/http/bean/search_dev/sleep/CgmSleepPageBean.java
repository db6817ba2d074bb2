/*
 * Parses one page of sleep records, each CgmRecordBean entry adding an action type code and a
 * time.
 */
package com.zallanor.sisensingcgm.http.bean.search_dev.sleep;

import com.zallanor.sisensingcgm.http.bean.search_dev.CgmBaseBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.CgmPageDataBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.CgmRecordBean;

/**
 * 睡眠记录分页, records as in CgmSleepEntity (actionType 1 睡觉, else 起床)
 */
public class CgmSleepPageBean extends CgmBaseBean<CgmSleepPageBean.DataBean> {

    public static class DataBean extends CgmPageDataBean<DataBean.RecordsBean> {

        public static class RecordsBean extends CgmRecordBean {
            public static final Creator<RecordsBean> CREATOR = creator(RecordsBean.class);

            /**
             * actionType alone tells sleeping from waking; any value other than 1 counts as
             * waking, including 0 when the key is missing.
             */
            private int actionType;
            private String actionTime;

            public int getActionType() {
                return actionType;
            }

            public String getActionTime() {
                return actionTime;
            }
        }
    }
}
