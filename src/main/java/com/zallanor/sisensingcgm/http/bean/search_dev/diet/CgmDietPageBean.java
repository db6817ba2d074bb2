/*
 * Parses one page of diet records. The nesting runs CgmBaseBean, the DataBean page, each
 * RecordsBean, then its list of AttachmentsBean pictures. A record holds the food name, a meal
 * type code, the time, the weighed amount with its unit and weighing-way code, carbonWaterWeight,
 * protein and fat amounts, and the attachments. Only RecordsBean has a CREATOR; every field is
 * read through getters alone.
 */
package com.zallanor.sisensingcgm.http.bean.search_dev.diet;

import com.zallanor.sisensingcgm.http.bean.search_dev.CgmBaseBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.CgmPageDataBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.CgmRecordBean;

import java.util.List;

/**
 * 饮食记录分页, records as in CgmDietEntity
 */
public class CgmDietPageBean extends CgmBaseBean<CgmDietPageBean.DataBean> {

    public static class DataBean extends CgmPageDataBean<DataBean.RecordsBean> {

        /**
         * No setters, so a record keeps exactly the parsed values, or Java defaults for missing
         * keys.
         */
        public static class RecordsBean extends CgmRecordBean {
            public static final Creator<RecordsBean> CREATOR = creator(RecordsBean.class);

            private String foodName;
            /**
             * diningType and weighWay stay raw ints, so a code the app does not know still parses
             * and is passed through as is.
             */
            private int diningType;
            private String actionTime;
            /**
             * weight is only meaningful with weightUnit; a missing weight reads as 0.0, like a
             * real zero.
             */
            private float weight;
            private String weightUnit;
            private int weighWay;
            /**
             * The three nutrient weights also default to 0.0, which cannot be told apart from a
             * real zero.
             */
            private float carbonWaterWeight;
            private float proteinWeight;
            private float fatWeight;
            /**
             * attachments is null, not an empty list, when the key is missing, so iterate it only
             * after a null check.
             */
            private List<AttachmentsBean> attachments;

            public String getFoodName() {
                return foodName;
            }

            public int getDiningType() {
                return diningType;
            }

            public String getActionTime() {
                return actionTime;
            }

            public float getWeight() {
                return weight;
            }

            public String getWeightUnit() {
                return weightUnit;
            }

            public int getWeighWay() {
                return weighWay;
            }

            public float getCarbonWaterWeight() {
                return carbonWaterWeight;
            }

            public float getProteinWeight() {
                return proteinWeight;
            }

            public float getFatWeight() {
                return fatWeight;
            }

            public List<AttachmentsBean> getAttachments() {
                return attachments;
            }

            /**
             * 附件：图片文件id及地址
             */
            public static class AttachmentsBean {
                /**
                 * No setters: attachments are read back, never built here.
                 */
                private String fileId;
                private String fileUrl;

                public String getFileId() {
                    return fileId;
                }

                public String getFileUrl() {
                    return fileUrl;
                }
            }
        }
    }
}
