/*
 * Stand-in for libnative-algorithm-v1_1_0.so, the core of the v1.1.0 CGM algorithm, which is not
 * available. NativeAlgorithmLibraryV1_1_0 loads it before its JNI layer; here the whole model
 * (cgm_algorithm.h) is compiled into that JNI layer, native-algorithm-jni-v110.c, so this
 * library holds nothing of its own.
 */
