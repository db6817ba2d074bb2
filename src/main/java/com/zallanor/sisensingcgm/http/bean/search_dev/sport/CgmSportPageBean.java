/*
 * Parses one page of sport records. CgmSportDetailBean reuses this DataBean, the page type, as its
 * own data. Each record carries its sport's id, name and icon path itself, the same three facts a
 * kind in CgmSportListBean holds, so showing it needs no second lookup.
 */
package com.zallanor.sisensingcgm.http.bean.search_dev.sport;

import com.zallanor.sisensingcgm.http.bean.search_dev.CgmBaseBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.CgmPageDataBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.CgmRecordBean;

/**
 * 运动记录分页, records as in CgmSportEntity (duration in minutes)
 */
public class CgmSportPageBean extends CgmBaseBean<CgmSportPageBean.DataBean> {

    public static class DataBean extends CgmPageDataBean<DataBean.RecordsBean> {

        public static class RecordsBean extends CgmRecordBean {
            /**
             * Hides the parent's CREATOR with one built from this record class.
             */
            public static final Creator<RecordsBean> CREATOR = creator(RecordsBean.class);

            private int sportId;
            private String startTime;
            /**
             * duration is a whole-minute int: 90 means an hour and a half, and adding it to
             * startTime gives the end.
             */
            private int duration;
            private String sportName;
            private String iconPath;

            public int getSportId() {
                return sportId;
            }

            public String getStartTime() {
                return startTime;
            }

            public int getDuration() {
                return duration;
            }

            public String getSportName() {
                return sportName;
            }

            public String getIconPath() {
                return iconPath;
            }
        }
    }
}
