package com.zallanor.sisensingcgm.permission;

import com.algorithm.v1_1_0.permission.CheckCallback0;

/**
 * The app's name for {@link CheckCallback0}; callers override only the outcomes they need.
 */
public class CheckCallback extends CheckCallback0 {
}
