/*
 * Stand-in for libnative-algorithm-jni-v110.so, the JNI layer of the v1.1.0 CGM algorithm behind
 * com.algorithm.v1_1_0.NativeAlgorithmLibraryV1_1_0, which is not available. The model is the one
 * of cgm_algorithm.h. Only the methods the app calls are served.
 */
#define FN(name) Java_com_algorithm_v1_11_10_NativeAlgorithmLibraryV1_11_10_##name
#define CTX_CLASS "com/algorithm/v1_1_0/AlgorithmContext"
/* SibApplication.initAlgorithmic sends a stored context whose version starts so back to v1.1.0 */
#define ALGORITHM_VERSION "ALGORITHM VER 1.0.0"
#include "cgm_algorithm.h"

JNIEXPORT jint JNICALL FN(initAlgorithmContext)(JNIEnv *env, jclass cls, jobject ctx, jstring serial) {
    return ctx_init(env, ctx, serial);
}
