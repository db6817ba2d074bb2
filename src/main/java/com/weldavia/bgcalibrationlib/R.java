package com.weldavia.bgcalibrationlib;

public final class R {
    private R() {
    }
}
