/*
 * Parses one page of pump plans. Each record extends TreatmentPlanRecordBean for id, eatTime and
 * remarks, then adds a dose, an infusion mode code, the large dose type codes with their names,
 * and the conventional and square wave doses with the square wave time. Every field has a setter,
 * so a record can be filled one field at a time.
 */
package com.zallanor.sisensingcgm.http.bean.search_dev.treatment;

import com.zallanor.sisensingcgm.http.bean.search_dev.CgmBaseBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.CgmPageDataBean;

/**
 * 胰岛素泵大剂量方案分页, fields as in TreatmentPumpRequestBean. A record is also the body of
 * add/update; largeDoseType and largeDoseTypeDesc are JSON array texts (type codes and names).
 */
public class TreatmentPumpPlanBean extends CgmBaseBean<TreatmentPumpPlanBean.DataBean> {

    public static class DataBean extends CgmPageDataBean<DataBean.RecordsBean> {

        public static class RecordsBean extends TreatmentPlanRecordBean {
            /**
             * CREATOR is built from this subclass because the abstract TreatmentPlanRecordBean
             * cannot supply instances.
             */
            public static final Creator<RecordsBean> CREATOR = creator(RecordsBean.class);

            /**
             * dose stands beside the two wave doses, and nothing here sums them: setting
             * conventional 2.0 and square 1.5 leaves dose at its old value, not 3.5, so a caller
             * that changes one must update the others.
             */
            private float dose;
            /**
             * infusionMode is a raw int code; the class accepts any value.
             */
            private int infusionMode;
            /**
             * largeDoseType and largeDoseTypeDesc are separate strings that are never checked
             * against each other, so one code must be set with one matching name.
             */
            private String largeDoseType;
            private String largeDoseTypeDesc;
            private float conventionalWaveDose;
            private float squareWaveDose;
            /**
             * squareWaveTime is an int with no unit given here; an unset record holds 0.
             */
            private int squareWaveTime;

            public float getDose() {
                return dose;
            }

            public void setDose(float dose) {
                this.dose = dose;
            }

            public int getInfusionMode() {
                return infusionMode;
            }

            public void setInfusionMode(int infusionMode) {
                this.infusionMode = infusionMode;
            }

            public String getLargeDoseType() {
                return largeDoseType;
            }

            public void setLargeDoseType(String largeDoseType) {
                this.largeDoseType = largeDoseType;
            }

            public String getLargeDoseTypeDesc() {
                return largeDoseTypeDesc;
            }

            public void setLargeDoseTypeDesc(String largeDoseTypeDesc) {
                this.largeDoseTypeDesc = largeDoseTypeDesc;
            }

            public float getConventionalWaveDose() {
                return conventionalWaveDose;
            }

            public void setConventionalWaveDose(float conventionalWaveDose) {
                this.conventionalWaveDose = conventionalWaveDose;
            }

            public float getSquareWaveDose() {
                return squareWaveDose;
            }

            public void setSquareWaveDose(float squareWaveDose) {
                this.squareWaveDose = squareWaveDose;
            }

            public int getSquareWaveTime() {
                return squareWaveTime;
            }

            public void setSquareWaveTime(int squareWaveTime) {
                this.squareWaveTime = squareWaveTime;
            }
        }
    }
}
