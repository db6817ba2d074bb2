package com.zallanor.sisensingcgm.http.bean.search_dev;

import java.util.List;

/**
 * App permissions of the user: the codes of the features it may use.
 */
public class CgmPermissionBean extends CgmBaseBean<List<String>> {
}
