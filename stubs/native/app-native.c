/*
 * Stand-in for the app's own "app-native" JNI library (cn.wandersnail.universaldebugging.nativ.NativeLib).
 * Written from the callers in this tree. The text getters hold no hidden text and return "".
 * The AES key and IV of the personal QR code are made on this device: random bytes, generated once
 * and kept in <filesDir>/app-native.key (32 key bytes, then 16 IV bytes) once init(context) has run.
 */
#include <jni.h>
#include <pthread.h>
#include <stdio.h>
#include <string.h>
#include "device-files.h"

#define KEY_LEN 32
#define IV_LEN 16

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static unsigned char keys[KEY_LEN + IV_LEN];
static int keys_ready = 0;
static char key_file[4096];

/* Called with the lock held. Before init the keys live in memory only; init stores them. */
static void ensure_keys(void) {
    if (keys_ready) return;
    if (read_file(key_file, keys, sizeof(keys)) || random_bytes(keys, sizeof(keys))) {
        keys_ready = 1;
        write_file(key_file, keys, sizeof(keys));
    }
}

static jstring base64(JNIEnv *env, const unsigned char *in, size_t len) {
    static const char tbl[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    char out[((KEY_LEN + IV_LEN) / 3 + 2) * 4 + 1];
    size_t o = 0;
    for (size_t i = 0; i < len; i += 3) {
        unsigned v = in[i] << 16;
        if (i + 1 < len) v |= in[i + 1] << 8;
        if (i + 2 < len) v |= in[i + 2];
        out[o++] = tbl[(v >> 18) & 63];
        out[o++] = tbl[(v >> 12) & 63];
        out[o++] = i + 1 < len ? tbl[(v >> 6) & 63] : '=';
        out[o++] = i + 2 < len ? tbl[v & 63] : '=';
    }
    out[o] = 0;
    return (*env)->NewStringUTF(env, out);
}

JNIEXPORT void JNICALL
Java_cn_wandersnail_universaldebugging_nativ_NativeLib_init(JNIEnv *env, jobject thiz, jobject context) {
    char path[sizeof(key_file)];
    files_path(env, context, "app-native.key", path, sizeof(path));
    pthread_mutex_lock(&lock);
    if (path[0] != 0 && key_file[0] == 0) {
        strcpy(key_file, path);
        if (keys_ready) {
            /* Made before init: kept from now on, unless keys were stored by an earlier run. */
            unsigned char made[sizeof(keys)];
            memcpy(made, keys, sizeof(keys));
            if (!read_file(key_file, keys, sizeof(keys))) {
                memcpy(keys, made, sizeof(keys));
                write_file(key_file, keys, sizeof(keys));
            }
        }
    }
    ensure_keys();
    pthread_mutex_unlock(&lock);
}

JNIEXPORT jstring JNICALL
Java_cn_wandersnail_universaldebugging_nativ_NativeLib_getAppAesKey(JNIEnv *env, jobject thiz) {
    pthread_mutex_lock(&lock);
    ensure_keys();
    unsigned char key[KEY_LEN];
    memcpy(key, keys, KEY_LEN);
    pthread_mutex_unlock(&lock);
    return base64(env, key, KEY_LEN);
}

JNIEXPORT jstring JNICALL
Java_cn_wandersnail_universaldebugging_nativ_NativeLib_getAppAesIv(JNIEnv *env, jobject thiz) {
    pthread_mutex_lock(&lock);
    ensure_keys();
    unsigned char iv[IV_LEN];
    memcpy(iv, keys + KEY_LEN, IV_LEN);
    pthread_mutex_unlock(&lock);
    return base64(env, iv, IV_LEN);
}

JNIEXPORT jstring JNICALL
Java_cn_wandersnail_universaldebugging_nativ_NativeLib_getAdExplanationText(JNIEnv *env, jobject thiz, jboolean isVip) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL
Java_cn_wandersnail_universaldebugging_nativ_NativeLib_getCloseFastAppCourseText(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL
Java_cn_wandersnail_universaldebugging_nativ_NativeLib_getInputInviteCodeTipsText(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL
Java_cn_wandersnail_universaldebugging_nativ_NativeLib_getOpenVipTipsText(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL
Java_cn_wandersnail_universaldebugging_nativ_NativeLib_getRegisterInviteRulesText(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL
Java_cn_wandersnail_universaldebugging_nativ_NativeLib_getScoreActivityTipsText(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, "");
}
