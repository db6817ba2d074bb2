package com.zallanor.sisensingcgm.http.bean.search_dev;

/**
 * A drug of the drug catalogue (drug/findPage): id, name and chemical name (may be empty).
 */
public abstract class CgmDrugBean extends CgmParcelBean {
    private int id;
    private String name;
    private String chemicalName;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getChemicalName() {
        return chemicalName;
    }
}
