/*
 * Wraps a native calibration library with Java methods that pass glucose readings, model
 * parameters and file paths to native code. A lazily created shared instance backs cgmParameters.
 * Calibrated values and bound values are rounded to one decimal place by formatting and then
 * parsing the text back.
 */
package com.weldavia.bgcalibrationlib;

import java.text.DecimalFormat;
import java.util.Locale;

public class JniBayesianCalibrator {
    static {
        // Loads the library when the class initializes, before any native method can run; if it
        // cannot be found, an UnsatisfiedLinkError is thrown.
        System.loadLibrary("bgcalibrationlib");
    }

    public native long createNativeObject();

    public native void serialization(String cgmFile, String calibratorFile);

    public native void deserialization(String cgmFile, String calibratorFile);

    public native int bayesianCalibratorLength();

    public native void bayesianCalibratorReset();

    private native double calibrate(double cgm);

    public native double getUb(int i);

    public native boolean bayesianCalibratorUpdateModel(double cgm, double bg, int cgm_id, boolean mealEffect, double interstitialFluidFactor);

    public native int cgmParametersSize();

    public native long initCgmModel(double bias, double tau, double init_invsens);

    public native void cgmSerialization(String model);

    public native void cgmDeserialization(String model);

    public native double nativeCgmBias();

    public native double nativeCgmTau();

    public native double nativeCgminit_invsens();

    public native double[] nativeCgmParameters();

    public String cgmParameters() {
        // Reads from the shared instance rather than from this object.
        double[] parameters = getInstance().nativeCgmParameters();
        return arrayToStrWithComma(parameters);
    }

    /**
     * Formats each value with six decimals in the default locale and joins the values with commas,
     * with no trailing comma. For example {1.5, 2} gives "1.500000,2.000000", and an empty array
     * gives "".
     */
    public static String arrayToStrWithComma(double[] arr) {
        String pattern = "0.000000";
        DecimalFormat df = new DecimalFormat(pattern);
        StringBuffer sb = new StringBuffer();
        int total = arr.length;
        for (int i = 0; i < total; i++) {
            sb.append(df.format(arr[i]));
            if ((i + 1) != total)
                sb.append(",");
        }
        return sb.toString();
    }

    public static JniBayesianCalibrator getInstance() {
        // The second null check inside the class lock stops two threads from both creating an
        // instance.
        if (instance == null) {
            synchronized (JniBayesianCalibrator.class) {
                if (instance == null) {
                    instance = new JniBayesianCalibrator();
                }
            }
        }
        return instance;
    }

    private static JniBayesianCalibrator instance;
    public JniBayesianCalibrator() {
        createNativeObject();
    }

    public double bayesianCalibratorCalibrate(double cgm) {
        // Rounds half-up through text, so 123.456 becomes "123.5" and then 123.5.
        double x = calibrate(cgm);
        String pattern = "%.1f";
        // Locale.US keeps '.' as decimal separator so parseDouble can read it back
        String bg = String.format(Locale.US, pattern, x);
        return Double.parseDouble(bg);
    }

    public double bayesianCalibratorGetUb(int i) {
        double x = getUb(i);
        String pattern = "%.1f";
        String ub = String.format(Locale.US, pattern, x);
        return Double.parseDouble(ub);
    }
}
