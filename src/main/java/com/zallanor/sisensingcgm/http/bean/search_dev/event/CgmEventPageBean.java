/*
 * Parses one page of event records. Each CgmRecordBean entry adds the event's name and two
 * parallel sets of start time, end time and remarks. All fields are read-only and stay null when a
 * key is missing.
 */
package com.zallanor.sisensingcgm.http.bean.search_dev.event;

import com.zallanor.sisensingcgm.http.bean.search_dev.CgmBaseBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.CgmPageDataBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.CgmRecordBean;

/**
 * 事件记录分页. startTime/endTime/remarks are the texts to show; the *Origin fields hold the
 * values as recorded ("yyyy-MM-dd HH:mm" times).
 */
public class CgmEventPageBean extends CgmBaseBean<CgmEventPageBean.DataBean> {

    public static class DataBean extends CgmPageDataBean<DataBean.RecordsBean> {

        public static class RecordsBean extends CgmRecordBean {
            public static final Creator<RecordsBean> CREATOR = creator(RecordsBean.class);

            /**
             * eventName has no Origin counterpart; only times and remarks come in two forms.
             */
            private String eventName;
            private String startTime;
            private String endTime;
            private String remarks;
            /**
             * Only the Origin times have a stated format, so code that parses or resends a time
             * should read startTimeOrigin and endTimeOrigin, not the display fields.
             */
            private String startTimeOrigin;
            private String endTimeOrigin;
            private String remarksOrigin;

            public String getEventName() {
                return eventName;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getRemarks() {
                return remarks;
            }

            public String getStartTimeOrigin() {
                return startTimeOrigin;
            }

            public String getEndTimeOrigin() {
                return endTimeOrigin;
            }

            public String getRemarksOrigin() {
                return remarksOrigin;
            }
        }
    }
}
