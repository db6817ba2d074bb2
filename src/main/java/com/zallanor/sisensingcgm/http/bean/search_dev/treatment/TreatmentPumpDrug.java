package com.zallanor.sisensingcgm.http.bean.search_dev.treatment;

import com.zallanor.sisensingcgm.http.bean.search_dev.CgmBaseBean;

/**
 * 胰岛素泵所用药物; data is null while none is set.
 */
public class TreatmentPumpDrug extends CgmBaseBean<TreatmentPumpDrug.DataBean> {

    public static class DataBean {
        private String drugName;

        public String getDrugName() {
            return drugName;
        }
    }
}
