/*
 * Parses one page of body-state records; each CgmRecordBean entry adds when the state happened and
 * the condition's name, both as text.
 */
package com.zallanor.sisensingcgm.http.bean.search_dev.bodystate;

import com.zallanor.sisensingcgm.http.bean.search_dev.CgmBaseBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.CgmPageDataBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.CgmRecordBean;

/**
 * 身体状态记录分页
 */
public class CgmBodyStatePageBean extends CgmBaseBean<CgmBodyStatePageBean.DataBean> {

    public static class DataBean extends CgmPageDataBean<DataBean.RecordsBean> {

        /**
         * Only getters exist, so actionTime and conditionName hold what the response gave, or null
         * when a key is missing.
         */
        public static class RecordsBean extends CgmRecordBean {
            public static final Creator<RecordsBean> CREATOR = creator(RecordsBean.class);

            private String actionTime;
            private String conditionName;

            public String getActionTime() {
                return actionTime;
            }

            public String getConditionName() {
                return conditionName;
            }
        }
    }
}
