/*
 * Part of the JNI stand-ins of stubs/native (app-native.c, api-lib.c): the secrets they make on
 * this device, and where in the app's files they keep them.
 */
#include <jni.h>
#include <stdio.h>

static int random_bytes(unsigned char *buf, size_t len) {
    FILE *f = fopen("/dev/urandom", "rb");
    if (f == NULL) return 0;
    size_t n = fread(buf, 1, len, f);
    fclose(f);
    return n == len;
}

/* 1 when path holds len bytes, read into buf; 0 for "", a missing or a short file. */
static int read_file(const char *path, unsigned char *buf, size_t len) {
    FILE *f = path[0] ? fopen(path, "rb") : NULL;
    if (f == NULL) return 0;
    size_t n = fread(buf, 1, len, f);
    fclose(f);
    return n == len;
}

/* Writes buf to path; "" keeps it in memory only. */
static void write_file(const char *path, const unsigned char *buf, size_t len) {
    FILE *f = path[0] ? fopen(path, "wb") : NULL;
    if (f == NULL) return;
    fwrite(buf, 1, len, f);
    fclose(f);
}

/* <context.getFilesDir()>/<name>, or "" when it cannot be read. */
static void files_path(JNIEnv *env, jobject context, const char *name, char *out, size_t size) {
    out[0] = 0;
    jclass cls = (*env)->GetObjectClass(env, context);
    jmethodID m = (*env)->GetMethodID(env, cls, "getFilesDir", "()Ljava/io/File;");
    jobject dir = m == NULL ? NULL : (*env)->CallObjectMethod(env, context, m);
    if ((*env)->ExceptionCheck(env) || dir == NULL) {
        (*env)->ExceptionClear(env);
        return;
    }
    jclass fileCls = (*env)->GetObjectClass(env, dir);
    jmethodID abs = (*env)->GetMethodID(env, fileCls, "getAbsolutePath", "()Ljava/lang/String;");
    jstring path = (jstring) (*env)->CallObjectMethod(env, dir, abs);
    if ((*env)->ExceptionCheck(env) || path == NULL) {
        (*env)->ExceptionClear(env);
        return;
    }
    const char *p = (*env)->GetStringUTFChars(env, path, NULL);
    snprintf(out, size, "%s/%s", p, name);
    (*env)->ReleaseStringUTFChars(env, path, p);
}
