/*
 * Stand-in for the CGM algorithm of the native algorithm libraries (v1.1.0 and v1.1.1), which are
 * not available: the part both share. The including file defines FN(name) (the JNI prefix of its
 * NativeAlgorithmLibrary class), CTX_CLASS (its AlgorithmContext) and ALGORITHM_VERSION.
 *
 * glucose (mmol/L) = (current - BASELINE) / (SENSITIVITY * (1 + TEMP_COEF * (temperature - REF_TEMP)))
 * The trend is the least-squares slope of the last TREND_N glucose values over their indices (one
 * index a minute). The whole state lives in the Java context, as JSON in its field "json"; the int
 * fields ig_trend, currentWarning, temperatureWarning and glucoseWarning mirror the last outputs.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define SENSITIVITY 2.0   /* nA per mmol/L at REF_TEMP */
#define BASELINE 1.0      /* nA at zero glucose */
#define TEMP_COEF 0.03    /* change of the sensitivity per degree C */
#define REF_TEMP 35.0     /* degree C */
#define CURRENT_LOW 1.5
#define CURRENT_HIGH 80.0
#define TEMP_LOW 28.0
#define TEMP_HIGH 42.0
#define TREND_N 10
#define SERIAL_LEN 8

typedef struct {
    char serial[SERIAL_LEN + 1];
    int index, n, trend, current_warning, temperature_warning, glucose_warning;
    double glucose, r_index[TREND_N], r_glucose[TREND_N];
} cgm_state;

/* The serial screens take exactly 8 characters and upper-case them. */
static int serial_ok(const char *s) {
    int i;
    for (i = 0; s[i]; i++)
        if (i >= SERIAL_LEN || !((s[i] >= '0' && s[i] <= '9') || (s[i] >= 'A' && s[i] <= 'Z'))) return 0;
    return i == SERIAL_LEN;
}

static double cgm_process(cgm_state *st, int index, double current, double temperature,
                          double aim_low, double aim_high) {
    double factor = 1 + TEMP_COEF * (temperature - REF_TEMP), sx = 0, sy = 0, sxx = 0, sxy = 0, d, rate;
    int i;
    if (!st->serial[0]) return 0;
    if (factor < 0.1) factor = 0.1;
    st->glucose = (current - BASELINE) / (SENSITIVITY * factor);
    st->index = index;
    st->current_warning = current < CURRENT_LOW ? 1 : current > CURRENT_HIGH ? 2 : 0;
    st->temperature_warning = temperature < TEMP_LOW ? 1 : temperature > TEMP_HIGH ? 2 : 0;
    st->glucose_warning = st->glucose < aim_low ? 1 : st->glucose >= aim_high ? 2 : 0;
    if (st->n == TREND_N) {
        memmove(st->r_index, st->r_index + 1, (TREND_N - 1) * sizeof(double));
        memmove(st->r_glucose, st->r_glucose + 1, (TREND_N - 1) * sizeof(double));
        st->n--;
    }
    st->r_index[st->n] = index;
    st->r_glucose[st->n++] = st->glucose;
    for (i = 0; i < st->n; i++) {
        sx += st->r_index[i];
        sy += st->r_glucose[i];
        sxx += st->r_index[i] * st->r_index[i];
        sxy += st->r_index[i] * st->r_glucose[i];
    }
    d = st->n * sxx - sx * sx;
    rate = st->n < 3 || d == 0 ? 0 : (st->n * sxy - sx * sy) / d; /* mmol/L a minute */
    st->trend = rate >= 0.11 ? 2 : rate >= 0.06 ? 1 : rate <= -0.11 ? -2 : rate <= -0.06 ? -1 : 0;
    return st->glucose;
}

/* ---- the state as JSON ---- */

static const char *json_value(const char *js, const char *key) {
    char pat[32];
    const char *p;
    snprintf(pat, sizeof pat, "\"%s\"", key);
    if (!(p = strstr(js, pat))) return NULL;
    for (p += strlen(pat); *p == ' ' || *p == ':'; p++) {}
    return p;
}

static double json_number(const char *js, const char *key) {
    const char *p = json_value(js, key);
    return p ? strtod(p, NULL) : 0;
}

static int json_array(const char *js, const char *key, double *out) {
    const char *p = json_value(js, key);
    char *end;
    int n = 0;
    if (!p || *p++ != '[') return 0;
    for (; n < TREND_N; p = end) {
        out[n] = strtod(p, &end);
        if (end == p) break;
        n++;
        while (*end == ',' || *end == ' ') end++;
    }
    return n;
}

static int state_from_json(const char *js, cgm_state *st) {
    const char *p = json_value(js, "sensor_serial");
    int i = 0;
    memset(st, 0, sizeof *st);
    if (p && *p++ == '"')
        for (; i < SERIAL_LEN && p[i] && p[i] != '"'; i++) st->serial[i] = p[i];
    st->index = (int) json_number(js, "index");
    st->glucose = json_number(js, "glucose");
    st->trend = (int) json_number(js, "ig_trend");
    st->current_warning = (int) json_number(js, "currentWarning");
    st->temperature_warning = (int) json_number(js, "temperatureWarning");
    st->glucose_warning = (int) json_number(js, "glucoseWarning");
    st->n = json_array(js, "recent_index", st->r_index);
    if (json_array(js, "recent_glucose", st->r_glucose) < st->n) st->n = 0;
    return json_value(js, "version_name") != NULL;
}

static void append_array(char *buf, size_t size, const char *key, const double *v, int n) {
    int i;
    size_t len = strlen(buf);
    len += snprintf(buf + len, size - len, ",\"%s\":[", key);
    for (i = 0; i < n && len < size; i++) len += snprintf(buf + len, size - len, i ? ",%.10g" : "%.10g", v[i]);
    if (len < size) snprintf(buf + len, size - len, "]");
}

static void state_to_json(const cgm_state *st, char *buf, size_t size) {
    snprintf(buf, size, "{\"version_name\":\"%s\",\"sensor_serial\":\"%s\",\"index\":%d,\"glucose\":%.10g,"
             "\"ig_trend\":%d,\"currentWarning\":%d,\"temperatureWarning\":%d,\"glucoseWarning\":%d",
             ALGORITHM_VERSION, st->serial, st->index, st->glucose, st->trend, st->current_warning,
             st->temperature_warning, st->glucose_warning);
    append_array(buf, size - 1, "recent_index", st->r_index, st->n);
    append_array(buf, size - 1, "recent_glucose", st->r_glucose, st->n);
    strcat(buf, "}");
}

/* ---- the state in the Java context ---- */

static jfieldID ctx_field(JNIEnv *env, jobject ctx, const char *name, const char *sig) {
    return (*env)->GetFieldID(env, (*env)->GetObjectClass(env, ctx), name, sig);
}

static int json_to_state(JNIEnv *env, jstring json, cgm_state *st) {
    const char *s;
    int ok;
    memset(st, 0, sizeof *st);
    if (!json) return 0;
    s = (*env)->GetStringUTFChars(env, json, NULL);
    ok = state_from_json(s, st);
    (*env)->ReleaseStringUTFChars(env, json, s);
    return ok;
}

static void ctx_load(JNIEnv *env, jobject ctx, cgm_state *st) {
    json_to_state(env, (*env)->GetObjectField(env, ctx, ctx_field(env, ctx, "json", "Ljava/lang/String;")), st);
}

static void ctx_store(JNIEnv *env, jobject ctx, const cgm_state *st) {
    char buf[1024];
    state_to_json(st, buf, sizeof buf);
    (*env)->SetObjectField(env, ctx, ctx_field(env, ctx, "json", "Ljava/lang/String;"), (*env)->NewStringUTF(env, buf));
    (*env)->SetIntField(env, ctx, ctx_field(env, ctx, "ig_trend", "I"), st->trend);
    (*env)->SetIntField(env, ctx, ctx_field(env, ctx, "currentWarning", "I"), st->current_warning);
    (*env)->SetIntField(env, ctx, ctx_field(env, ctx, "temperatureWarning", "I"), st->temperature_warning);
    (*env)->SetIntField(env, ctx, ctx_field(env, ctx, "glucoseWarning", "I"), st->glucose_warning);
}

/* Returns the serial length, or 0 for a refused serial. A new serial starts a new state. */
static jint ctx_init(JNIEnv *env, jobject ctx, jstring serial) {
    cgm_state st;
    const char *s = serial ? (*env)->GetStringUTFChars(env, serial, NULL) : NULL;
    jint ret = 0;
    if (s && serial_ok(s)) {
        ctx_load(env, ctx, &st);
        if (strcmp(st.serial, s)) {
            memset(&st, 0, sizeof st);
            strcpy(st.serial, s);
        }
        ctx_store(env, ctx, &st);
        ret = SERIAL_LEN;
    }
    if (s) (*env)->ReleaseStringUTFChars(env, serial, s);
    return ret;
}

/* ---- the JNI entry points both libraries have ---- */

JNIEXPORT jstring JNICALL FN(getAlgorithmVersion)(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, ALGORITHM_VERSION);
}

JNIEXPORT jobject JNICALL FN(getAlgorithmContextFromNative)(JNIEnv *env, jclass cls) {
    jclass c = (*env)->FindClass(env, CTX_CLASS);
    jobject ctx = (*env)->NewObject(env, c, (*env)->GetMethodID(env, c, "<init>", "()V"));
    cgm_state st;
    memset(&st, 0, sizeof st);
    ctx_store(env, ctx, &st);
    return ctx;
}

JNIEXPORT jint JNICALL FN(setJsonAlgorithmContext)(JNIEnv *env, jclass cls, jobject ctx, jstring json) {
    cgm_state st;
    if (!json_to_state(env, json, &st)) return -1;
    ctx_store(env, ctx, &st);
    return 0;
}

JNIEXPORT jstring JNICALL FN(getJsonAlgorithmContext)(JNIEnv *env, jclass cls, jobject ctx) {
    return (*env)->GetObjectField(env, ctx, ctx_field(env, ctx, "json", "Ljava/lang/String;"));
}

/* igData (the fifth argument) is not used by this model. */
JNIEXPORT jdouble JNICALL FN(processAlgorithmContext)(JNIEnv *env, jclass cls, jobject ctx, jint index,
        jdouble current, jdouble temperature, jdouble ig_data, jdouble aim_low, jdouble aim_high) {
    cgm_state st;
    double glucose;
    ctx_load(env, ctx, &st);
    glucose = cgm_process(&st, index, current, temperature, aim_low, aim_high);
    if (st.serial[0]) ctx_store(env, ctx, &st);
    return glucose;
}

JNIEXPORT jint JNICALL FN(releaseAlgorithmContext)(JNIEnv *env, jclass cls, jobject ctx) {
    (*env)->SetObjectField(env, ctx, ctx_field(env, ctx, "json", "Ljava/lang/String;"), NULL);
    return 0;
}
