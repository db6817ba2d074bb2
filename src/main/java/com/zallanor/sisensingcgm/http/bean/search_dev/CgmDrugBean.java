package com.zallanor.sisensingcgm.http.bean.search_dev;

/**
 * A drug of the drug catalogue (drug/findPage): id, name and chemical name (may be empty). The
 * same drug (by id) is equal across pages and the stored recent picks.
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

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && ((CgmDrugBean) o).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
