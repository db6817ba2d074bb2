/*
 * Stand-in for libnative-algorithm-v1_1_1.so, the v1.1.1 CGM algorithm behind
 * com.algorithm.v1_1_1.NativeAlgorithmLibraryV1_1_1, which is not available: the model of
 * cgm_algorithm.h plus the AGP analysis indexes, computed from the curves passed in. A curve holds
 * one value per five-minute slot of the day (288 slots); 0 marks a slot without data.
 */
#include <math.h>
#define FN(name) Java_com_algorithm_v1_11_11_NativeAlgorithmLibraryV1_11_11_##name
#define CTX_CLASS "com/algorithm/v1_1_1/AlgorithmContext"
#define ALGORITHM_VERSION "ALGORITHM VER 1.1.1"
#include "cgm_algorithm.h"

#define AGP_HALF_WINDOW 3 /* slots on each side of the smoothing window (35 minutes in all) */
#define SLOTS_PER_HOUR 12

/* The mode argument is not used by this model. */
JNIEXPORT jint JNICALL FN(initAlgorithmContext)(JNIEnv *env, jclass cls, jobject ctx, jint mode, jstring serial) {
    return ctx_init(env, ctx, serial);
}

/* Moving mean over the slots with data, round the clock. */
JNIEXPORT jfloatArray JNICALL FN(getAGPFunction)(JNIEnv *env, jclass cls, jfloatArray curve) {
    jsize n = (*env)->GetArrayLength(env, curve), i;
    jfloatArray ret = (*env)->NewFloatArray(env, n);
    float *in = (*env)->GetFloatArrayElements(env, curve, NULL);
    float *out = (*env)->GetFloatArrayElements(env, ret, NULL);
    int k, m;
    for (i = 0; i < n; i++) {
        double sum = 0;
        for (m = 0, k = -AGP_HALF_WINDOW; k <= AGP_HALF_WINDOW; k++) {
            float v = in[((i + k) % n + n) % n];
            if (v > 0) {
                sum += v;
                m++;
            }
        }
        out[i] = m ? (float) (sum / m) : 0;
    }
    (*env)->ReleaseFloatArrayElements(env, curve, in, JNI_ABORT);
    (*env)->ReleaseFloatArrayElements(env, ret, out, 0);
    return ret;
}

enum { MEAN, RATE, RANGE, BELOW, ABOVE };

/* Mean over the slots where a (and b) hold data of: a, |hourly change of a|, b - a, a < limit or
 * a > limit (the last two give the fraction of the day). -1 when no slot holds data. */
static jfloat curve_stat(JNIEnv *env, jfloatArray ja, jfloatArray jb, int kind, double limit) {
    jsize n = (*env)->GetArrayLength(env, ja), i;
    float *a = (*env)->GetFloatArrayElements(env, ja, NULL);
    float *b = jb ? (*env)->GetFloatArrayElements(env, jb, NULL) : a;
    double sum = 0;
    int m = 0;
    for (i = 0; i < n; i++) {
        float next = a[(i + 1) % n];
        if (a[i] <= 0 || b[i] <= 0 || (kind == RATE && next <= 0)) continue;
        m++;
        sum += kind == MEAN ? a[i] : kind == RATE ? fabs(next - a[i]) * SLOTS_PER_HOUR
             : kind == RANGE ? b[i] - a[i] : kind == BELOW ? a[i] < limit : a[i] > limit;
    }
    if (jb) (*env)->ReleaseFloatArrayElements(env, jb, b, JNI_ABORT);
    (*env)->ReleaseFloatArrayElements(env, ja, a, JNI_ABORT);
    return m ? (jfloat) (sum / m) : -1;
}

JNIEXPORT jfloat JNICALL FN(getGEFunction)(JNIEnv *env, jclass cls, jfloatArray median) {
    return curve_stat(env, median, NULL, MEAN, 0);
}

JNIEXPORT jfloat JNICALL FN(getCMFunction)(JNIEnv *env, jclass cls, jfloatArray median) {
    return curve_stat(env, median, NULL, RATE, 0);
}

JNIEXPORT jfloat JNICALL FN(getIDRFunction)(JNIEnv *env, jclass cls, jfloatArray p10, jfloatArray p90) {
    return curve_stat(env, p10, p90, RANGE, 0);
}

JNIEXPORT jfloat JNICALL FN(getIQRFunction)(JNIEnv *env, jclass cls, jfloatArray p25, jfloatArray p75) {
    return curve_stat(env, p25, p75, RANGE, 0);
}

JNIEXPORT jfloat JNICALL FN(getLBGRFunction)(JNIEnv *env, jclass cls, jfloatArray p10, jfloat low) {
    return curve_stat(env, p10, NULL, BELOW, low);
}

JNIEXPORT jfloat JNICALL FN(getHBGRFunction)(JNIEnv *env, jclass cls, jfloatArray p90, jfloat high) {
    return curve_stat(env, p90, NULL, ABOVE, high);
}
