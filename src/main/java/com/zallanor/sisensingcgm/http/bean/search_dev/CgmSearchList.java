package com.zallanor.sisensingcgm.http.bean.search_dev;

import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmBloodGlucoseEntity;

import java.util.List;

/**
 * Glucose values found on the server.
 */
public class CgmSearchList extends CgmBaseBean<List<CgmBloodGlucoseEntity>> {
}
