/*
 * Holds process-wide state for the app: the application context, a BLE-connected flag, the
 * Bayesian calibrator's temp-file paths and one native glucose-algorithm context from either
 * library version. On start, if a device name is saved, it loads the calibrator paths and restores
 * calibrator state, then tracks started activities so it can save that state when the app goes to
 * the background or the main screen is destroyed. Callers choose and restore the algorithm context
 * with initAlgorithmic, then feed readings through processAlgorithmContext and read warnings with
 * getWarnValues. Every algorithm call checks the 1.1.1 context first and uses the 1.1.0 context
 * only when the 1.1.1 one is null.
 */
package com.zallanor.sisensingcgm.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.algorithm.v1_1_0.AlgorithmContext;
import com.algorithm.v1_1_0.NativeAlgorithmLibraryV1_1_0;
import com.algorithm.v1_1_1.NativeAlgorithmLibraryV1_1_1;
import com.zallanor.sisensingcgm.activity.MainActivity;
import com.zallanor.sisensingcgm.entity.db.entity.DBManager;
import com.zallanor.sisensingcgm.utils.LogUtils;
import com.zallanor.sisensingcgm.utils.utils.SettingManager;
import com.zallanor.sisensingcgm.utils.utils.Tools;
import com.weldavia.bgcalibrationlib.JniBayesianCalibrator;

import org.json.JSONObject;

public class SibApplication extends Application {
    private static Context context;
    private static boolean bleConnected = false;
    private static SettingManager settingManager;

    /**
     * Only one of these two contexts is expected to be in use; the dispatch methods below prefer
     * the 1.1.1 one whenever it is non-null.
     */
    private static AlgorithmContext algorithmContextV110;
    private static com.algorithm.v1_1_1.AlgorithmContext algorithmContextV111;
    private static String algorithmVersion;

    //校准
    public static String cgm_tmpfile = "";
    /**
     * Set together with cgm_tmpfile by initCalibration; serialization and deserialization pass
     * both paths but only check cgm_tmpfile.
     */
    public static String calibrator_tmpfile;

    private int activityCount = 0;  //多个Activity之间跳转，activityCount会一直的+1和-1
    private ActivityLifecycleCallbacks mCallbacks = new ActivityLifecycleCallbacks() {
        @Override
        public void onActivityStarted(Activity activity) {
            // Counts started minus stopped activities, so a move between two screens goes up and
            // then down without reaching zero.
            activityCount++;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            activityCount--;
            // Zero means no activity is started, so the app is in the background; calibrator state
            // is saved only when a device name is stored, since the temp paths exist only then.
            if (activityCount <= 0 && !settingManager.getBleName().isEmpty()) {
                //app处于后台
                serialization();
                LogUtils.e("app处于后台 start serialization length = "+ JniBayesianCalibrator.getInstance().bayesianCalibratorLength());
            }
        }


        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Also saves when the main screen is destroyed, which can happen without the
            // start/stop count reaching zero first.
            if (activity instanceof MainActivity) {
                if (!settingManager.getBleName().isEmpty()) {
                    serialization();
                }

            }
        }
    };

    public static Context getAppContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Stored statically so getAppContext works from code that has no Context of its own.
        context = this;
        settingManager = SettingManager.getInstance();


        Tools.setConfigInfo(this, 2);

        // initCalibration must run before deserialization, because deserialization reads
        // cgm_tmpfile, which is empty until initCalibration sets it.
        if (!settingManager.getBleName().isEmpty()){
            initCalibration();
            deserialization();
            String cgmParams = JniBayesianCalibrator.getInstance().cgmParameters();
            String[] arr = cgmParams.split(",");
            // Logs the first three calibration parameters only when the comma-separated string is
            // non-empty and has at least three parts, e.g. "1.0,2.0,3.0"; each part must parse as
            // a double.
            if ( !cgmParams.isEmpty() && arr.length >= 3) {
                LogUtils.e("initCalibration deserialization length = " + JniBayesianCalibrator.getInstance().bayesianCalibratorLength()+" 校准参数 = "+ Double.parseDouble(arr[0])+" "+Double.parseDouble(arr[1])+" "+Double.parseDouble(arr[2]));
            }
        }


        // Registered last, so the start/stop counting begins only after the calibrator state has
        // been restored.
        registerActivityLifecycleCallbacks(mCallbacks);
    }

    public static void initAlgorithmic(Bundle bundle) {
        boolean manualConnected = false;
        if (bundle == null) {
            manualConnected = false;
        } else {
            manualConnected = bundle.getBoolean("SHOW_MONITOR_CONNECTED_FRAGMENT");
        }

        // A true flag in the bundle skips all setup, leaving whatever context already exists
        // unchanged.
        if (manualConnected) return;

        // Looks up the last saved algorithm state as JSON for the stored device name.
        String jsonAlgorithmContext = DBManager.getInstance().queryLastGlobalVar(settingManager.getBleName());

        if (!TextUtils.isEmpty(jsonAlgorithmContext)) {

            try {
                JSONObject jsonObject = new JSONObject(jsonAlgorithmContext);
                String version_name = jsonObject.getString("version_name");
                // State saved by a "ALGORITHM VER 1.0..." library is restored into a 1.1.0 context
                // (param 0); any other version name gets a 1.1.1 context (param 1).
                if (version_name.startsWith("ALGORITHM VER 1.0")){
                    algorithmContextFromNative(0);
                }else{
                    algorithmContextFromNative(1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Initialization runs before the saved JSON is applied, so the restored values go into
            // a freshly initialized context. If JSON parsing failed above, no new context was made
            // and both calls act only on any existing context.
            initAlgorithmContext(settingManager.getLinkedText());
            setJsonAlgorithmContext(jsonAlgorithmContext);


        }else{
            // With no saved state a new 1.1.1 context is created, but it is not initialized here.
            algorithmContextFromNative(1);
        }


    }

    public static void initCalibration(){
        cgm_tmpfile = settingManager.getCgm_tmp();
        calibrator_tmpfile = settingManager.getCalibrator_tmp();
    }

    public static void deserialization(){
        if (!cgm_tmpfile.isEmpty()){
            JniBayesianCalibrator.getInstance().deserialization(cgm_tmpfile,calibrator_tmpfile);
        }
    }
    public static void serialization(){
        if (!cgm_tmpfile.isEmpty()){
            JniBayesianCalibrator.getInstance().serialization(cgm_tmpfile,calibrator_tmpfile);
        }

    }

    /**
     * Only 1 and 0 are handled; any other value changes nothing. An existing context of the same
     * version is replaced without being released.
     */
    public static void algorithmContextFromNative(int param) {
        if (param == 1) {//版本号
            algorithmVersion = NativeAlgorithmLibraryV1_1_1.getAlgorithmVersion();
            algorithmContextV111 = NativeAlgorithmLibraryV1_1_1.getAlgorithmContextFromNative();
        } else if (param == 0) {
            algorithmVersion = NativeAlgorithmLibraryV1_1_0.getAlgorithmVersion();
            algorithmContextV110 = NativeAlgorithmLibraryV1_1_0.getAlgorithmContextFromNative();
        }
    }

    private static int setJsonAlgorithmContext(String json) {
        // Returns -1 when neither context exists.
        int ret = -1;
        if (algorithmContextV111 != null) {
            ret = NativeAlgorithmLibraryV1_1_1.setJsonAlgorithmContext(algorithmContextV111, json);
        } else if (algorithmContextV110 != null) {
            ret = NativeAlgorithmLibraryV1_1_0.setJsonAlgorithmContext(algorithmContextV110, json);
        }
        return ret;
    }

    public static String getJsonAlgorithmContext() {
        String ret = null;
        if (algorithmContextV111 != null) {
            ret = NativeAlgorithmLibraryV1_1_1.getJsonAlgorithmContext(algorithmContextV111);
        } else if (algorithmContextV110 != null) {
            ret = NativeAlgorithmLibraryV1_1_0.getJsonAlgorithmContext(algorithmContextV110);
        }
        return ret;
    }


    public static int initAlgorithmContext(String linked_text) {
        // Returns 0 when neither context exists; the 1.1.1 call takes an extra argument, passed as
        // 0.
        int ret = 0;
        if (algorithmContextV111 != null) {
            ret = NativeAlgorithmLibraryV1_1_1.initAlgorithmContext(algorithmContextV111, 0, linked_text);
        } else if (algorithmContextV110 != null) {
            ret = NativeAlgorithmLibraryV1_1_0.initAlgorithmContext(algorithmContextV110, linked_text);
        }

        return ret;
    }

    public static double processAlgorithmContext(int cumulativeLength, double temperature, double current, double glucose) {
        double result = 0;
        // The user's target range from settings is passed to the native call as low, then high.
        float aimH = settingManager.getAimHigh();
        float aimL = settingManager.getAimLow();
        if (algorithmContextV111 != null) {
            result = NativeAlgorithmLibraryV1_1_1.processAlgorithmContext(algorithmContextV111, cumulativeLength, temperature, current, glucose, aimL, aimH);
            // A zero result from the 1.1.1 library re-initializes its context with the stored
            // linked text; the zero is still returned to the caller.
            if (result == 0) {//没有算出结果就在初始化一次算法
                initAlgorithmContext(settingManager.getLinkedText());
            }
        } else if (algorithmContextV110 != null) {
            result = NativeAlgorithmLibraryV1_1_0.processAlgorithmContext(algorithmContextV110, cumulativeLength, temperature, current, glucose, aimL, aimH);
        }

        return result;
    }

    public static int[] getWarnValues() {
        // Order is trend, current warning, temperature warning, glucose warning; all four stay 0
        // when no context exists.
        int[] values = {0, 0, 0, 0};
        if (algorithmContextV111 != null) {
            values[0] = algorithmContextV111.ig_trend;
            values[1] = algorithmContextV111.currentWarning;
            values[2] = algorithmContextV111.temperatureWarning;
            values[3] = algorithmContextV111.glucoseWarning;

        } else if (algorithmContextV110 != null) {

            values[0] = algorithmContextV110.ig_trend;
            values[1] = algorithmContextV110.currentWarning;
            values[2] = algorithmContextV110.temperatureWarning;
            values[3] = algorithmContextV110.glucoseWarning;
        }
        return values;
    }


    public static void releaseAlgorithmContext() {
        if (algorithmContextV111 != null) {
            NativeAlgorithmLibraryV1_1_1.releaseAlgorithmContext(algorithmContextV111);
            // Fields are nulled after release so the dispatch methods treat the context as absent.
            algorithmContextV111 = null;
        }

        if (algorithmContextV110 != null) {
            NativeAlgorithmLibraryV1_1_0.releaseAlgorithmContext(algorithmContextV110);
            algorithmContextV110 = null;
        }


    }

    public static void setBleConnected(boolean bleConnected) {
        SibApplication.bleConnected = bleConnected;
    }

    public static boolean isBleConnected() {
        return SibApplication.bleConnected;
    }

    public static String getAlgorithmVersion() {
        return algorithmVersion;
    }
}
