/*
 * Stand-in for libbgcalibrationlib.so, the finger-stick calibrator behind
 * com.weldavia.bgcalibrationlib.JniBayesianCalibrator, which is not available. Only the methods the
 * app calls are served.
 *
 * One calibrator per process. It keeps every uncalibrated CGM value handed to calibrate() (their
 * count is the length) and a linear correction  bg = invsens * cgm + bias,  learnt by Bayesian
 * linear regression: a Gaussian prior around invsens 1, bias 0 whose precision matrix P grows with
 * each accepted finger-stick pair (unit noise variance).
 * Files: the CGM model file holds "bias tau invsens"; the calibrator file holds "p11 p12 p22", the
 * length, then one stored CGM value a line.
 */
#include <jni.h>
#include <math.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>

#define PRIOR_P11 25.0  /* prior precision of invsens: about one pair at 5 mmol/L */
#define PRIOR_P22 1.0   /* prior precision of bias */
#define DEFAULT_TAU 5.0 /* minutes the interstitial value lags the blood value */

static struct {
    double bias, tau, invsens, p11, p12, p22, *cgm;
    int length, capacity;
} cal;
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;

static void reset(void) {
    cal.bias = 0;
    cal.invsens = 1;
    cal.tau = DEFAULT_TAU;
    cal.p11 = PRIOR_P11;
    cal.p12 = 0;
    cal.p22 = PRIOR_P22;
    cal.length = 0;
}

static void append(double cgm) {
    if (cal.length == cal.capacity) {
        cal.capacity = cal.capacity ? 2 * cal.capacity : 1024;
        cal.cgm = realloc(cal.cgm, cal.capacity * sizeof(double));
    }
    cal.cgm[cal.length++] = cgm;
}

static double corrected(double cgm) {
    return cal.invsens * cgm + cal.bias;
}

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    reset();
    return JNI_VERSION_1_6;
}

JNIEXPORT jlong JNICALL Java_com_weldavia_bgcalibrationlib_JniBayesianCalibrator_createNativeObject(JNIEnv *env, jobject thiz) {
    return (jlong) (size_t) &cal;
}

JNIEXPORT jdouble JNICALL Java_com_weldavia_bgcalibrationlib_JniBayesianCalibrator_calibrate(JNIEnv *env, jobject thiz, jdouble cgm) {
    double bg;
    pthread_mutex_lock(&lock);
    append(cgm);
    bg = corrected(cgm);
    pthread_mutex_unlock(&lock);
    return bg;
}

JNIEXPORT jdouble JNICALL Java_com_weldavia_bgcalibrationlib_JniBayesianCalibrator_getUb(JNIEnv *env, jobject thiz, jint i) {
    double bg;
    pthread_mutex_lock(&lock);
    bg = i >= 0 && i < cal.length ? corrected(cal.cgm[i]) : 0;
    pthread_mutex_unlock(&lock);
    return bg;
}

JNIEXPORT jint JNICALL Java_com_weldavia_bgcalibrationlib_JniBayesianCalibrator_bayesianCalibratorLength(JNIEnv *env, jobject thiz) {
    return cal.length;
}

JNIEXPORT void JNICALL Java_com_weldavia_bgcalibrationlib_JniBayesianCalibrator_bayesianCalibratorReset(JNIEnv *env, jobject thiz) {
    pthread_mutex_lock(&lock);
    reset();
    pthread_mutex_unlock(&lock);
}

/*
 * Called as (finger-stick value, number of readings when it was taken, cgmParametersSize(),
 * meal effect, MARD criterion). The pair is the finger-stick value and the stored CGM value tau
 * minutes after it; it is used only when the correction misses it by more than the criterion
 * (relative). The third and fourth arguments are not used by this model.
 */
JNIEXPORT jboolean JNICALL Java_com_weldavia_bgcalibrationlib_JniBayesianCalibrator_bayesianCalibratorUpdateModel(
        JNIEnv *env, jobject thiz, jdouble bg, jdouble reading_count, jint cgm_id, jboolean meal_effect, jdouble criterion) {
    jboolean used = JNI_FALSE;
    int i;
    double x, q11, q12, q22, r0, r1, det;
    pthread_mutex_lock(&lock);
    i = (int) reading_count - 1 + (int) (cal.tau + 0.5);
    if (i >= cal.length) i = cal.length - 1;
    if (i >= 0 && bg > 0 && cal.cgm[i] > 0 && fabs(corrected(cal.cgm[i]) - bg) > criterion * bg) {
        x = cal.cgm[i];
        q11 = cal.p11 + x * x;
        q12 = cal.p12 + x;
        q22 = cal.p22 + 1;
        r0 = cal.p11 * cal.invsens + cal.p12 * cal.bias + x * bg;
        r1 = cal.p12 * cal.invsens + cal.p22 * cal.bias + bg;
        det = q11 * q22 - q12 * q12;
        cal.invsens = (q22 * r0 - q12 * r1) / det;
        cal.bias = (q11 * r1 - q12 * r0) / det;
        cal.p11 = q11;
        cal.p12 = q12;
        cal.p22 = q22;
        used = JNI_TRUE;
    }
    pthread_mutex_unlock(&lock);
    return used;
}

JNIEXPORT jint JNICALL Java_com_weldavia_bgcalibrationlib_JniBayesianCalibrator_cgmParametersSize(JNIEnv *env, jobject thiz) {
    return 3;
}

JNIEXPORT jdoubleArray JNICALL Java_com_weldavia_bgcalibrationlib_JniBayesianCalibrator_nativeCgmParameters(JNIEnv *env, jobject thiz) {
    jdouble p[3];
    jdoubleArray ret = (*env)->NewDoubleArray(env, 3);
    p[0] = cal.bias;
    p[1] = cal.tau;
    p[2] = cal.invsens;
    (*env)->SetDoubleArrayRegion(env, ret, 0, 3, p);
    return ret;
}

/* Opens the file named by a Java string; NULL when it can't be opened. */
static FILE *open_file(JNIEnv *env, jstring path, const char *mode) {
    const char *s = (*env)->GetStringUTFChars(env, path, NULL);
    FILE *f = fopen(s, mode);
    (*env)->ReleaseStringUTFChars(env, path, s);
    return f;
}

JNIEXPORT void JNICALL Java_com_weldavia_bgcalibrationlib_JniBayesianCalibrator_serialization(JNIEnv *env, jobject thiz, jstring cgm_file, jstring calibrator_file) {
    FILE *f;
    int i;
    pthread_mutex_lock(&lock);
    if ((f = open_file(env, cgm_file, "w"))) {
        fprintf(f, "%.17g %.17g %.17g\n", cal.bias, cal.tau, cal.invsens);
        fclose(f);
    }
    if ((f = open_file(env, calibrator_file, "w"))) {
        fprintf(f, "%.17g %.17g %.17g\n%d\n", cal.p11, cal.p12, cal.p22, cal.length);
        for (i = 0; i < cal.length; i++) fprintf(f, "%.17g\n", cal.cgm[i]);
        fclose(f);
    }
    pthread_mutex_unlock(&lock);
}

/* A missing file leaves its part of the state as it is. */
JNIEXPORT void JNICALL Java_com_weldavia_bgcalibrationlib_JniBayesianCalibrator_deserialization(JNIEnv *env, jobject thiz, jstring cgm_file, jstring calibrator_file) {
    FILE *f;
    int i, n;
    double v;
    pthread_mutex_lock(&lock);
    if ((f = open_file(env, cgm_file, "r"))) {
        if (fscanf(f, "%lf %lf %lf", &cal.bias, &cal.tau, &cal.invsens) != 3) reset();
        fclose(f);
    }
    if ((f = open_file(env, calibrator_file, "r"))) {
        if (fscanf(f, "%lf %lf %lf %d", &cal.p11, &cal.p12, &cal.p22, &n) == 4)
            for (cal.length = 0, i = 0; i < n && fscanf(f, "%lf", &v) == 1; i++) append(v);
        fclose(f);
    }
    pthread_mutex_unlock(&lock);
}
