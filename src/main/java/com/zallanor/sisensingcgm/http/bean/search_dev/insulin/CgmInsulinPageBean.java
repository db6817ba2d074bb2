/*
 * Parses one page of insulin records. Each record extends the medicine page record, so it carries
 * all of that record's drug, time, dose and timing fields. It then adds the pump fields listed
 * below. A field added to the medicine record therefore shows up here too.
 */
package com.zallanor.sisensingcgm.http.bean.search_dev.insulin;

import com.zallanor.sisensingcgm.http.bean.search_dev.CgmBaseBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.CgmPageDataBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.medicine.CgmMedicinePageBean;

/**
 * 胰岛素记录分页: the drug action records of CgmMedicinePageBean plus the injection/pump fields of
 * CgmInsulinEntity.
 */
public class CgmInsulinPageBean extends CgmBaseBean<CgmInsulinPageBean.DataBean> {

    public static class DataBean extends CgmPageDataBean<DataBean.RecordsBean> {

        public static class RecordsBean extends CgmMedicinePageBean.DataBean.RecordsBean {
            /**
             * Hides the parent record's CREATOR with one built from this class, so this nested
             * RecordsBean.CREATOR refers to the insulin type.
             */
            public static final Creator<RecordsBean> CREATOR = creator(RecordsBean.class);

            /**
             * infusionMode is kept as the server's raw int code; any value parses.
             */
            private int infusionMode;
            /**
             * The two wave doses are floats and default to 0.0 when absent, the same as a real
             * zero dose.
             */
            private float conventionalWaveDose;
            private float squareWaveDose;
            private int squareWaveTime;
            private int eatTime;
            /**
             * eatTime and remarks repeat fields of TreatmentPlanRecordBean but are declared again
             * here, since this class descends from the medicine record, not the plan record.
             */
            private String remarks;

            public int getInfusionMode() {
                return infusionMode;
            }

            public float getConventionalWaveDose() {
                return conventionalWaveDose;
            }

            public float getSquareWaveDose() {
                return squareWaveDose;
            }

            public int getSquareWaveTime() {
                return squareWaveTime;
            }

            public int getEatTime() {
                return eatTime;
            }

            public String getRemarks() {
                return remarks;
            }
        }
    }
}
