/*
 * Parses one page of body-state kinds: CgmBaseBean wraps a DataBean page, whose RecordsBean
 * entries each hold an int id and a name.
 */
package com.zallanor.sisensingcgm.http.bean.search_dev.bodystate;

import com.zallanor.sisensingcgm.http.bean.search_dev.CgmBaseBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.CgmPageDataBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.CgmParcelBean;

/**
 * 身体状态种类分页
 */
public class CgmBodyStateListBean extends CgmBaseBean<CgmBodyStateListBean.DataBean> {

    public static class DataBean extends CgmPageDataBean<DataBean.RecordsBean> {

        /**
         * RecordsBean is the one type in this file with setters, so a kind can be changed after
         * parsing as well as read.
         */
        public static class RecordsBean extends CgmParcelBean {
            /**
             * CREATOR is built by creator from RecordsBean.class itself, a pattern each record
             * type in these beans repeats with its own class.
             */
            public static final Creator<RecordsBean> CREATOR = creator(RecordsBean.class);

            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
