/*
 * Stand-in for the app's own "api-lib" JNI library (cn.wandersnail.internal.api.SimpleApi).
 * Written from the callers in this tree; it holds no hidden text and no keys of the real backend.
 * - Base URL: Java system property "api.base.url", else environment variable API_BASE_URL, else
 *   http://127.0.0.1:18080 (a trailing '/' is dropped, since request paths start with '/').
 *   The test base URL: "api.test.base.url" / API_TEST_BASE_URL, else the base URL.
 * - Security kits: the backend on this machine sends its public key and sign key as they are, so
 *   decryptPublicKey and decryptSignKey hand the bytes back unchanged.
 * - Dynamic sign keys are made on this device: HMAC-SHA256 under a random 32-byte secret that is
 *   generated once and kept in <filesDir>/api-lib.key, over "<nonce>:<timestamp>:<app key>:<block>",
 *   blocks joined up to the asked length. The backend cannot know that secret.
 */
#include <jni.h>
#include <pthread.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include "device-files.h"

#define SECRET_LEN 32
#define DEFAULT_BASE_URL "http://127.0.0.1:18080"

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static unsigned char secret[SECRET_LEN];
static int secret_ready = 0;
static int initialized = 0;
static char *app_key = NULL;

/* ---- SHA-256 and HMAC-SHA256 ---- */

typedef struct {
    uint32_t h[8];
    unsigned char buf[64];
    size_t buf_len;
    uint64_t total;
} sha256_ctx;

static const uint32_t K[64] = {
    0x428a2f98, 0x71374491, 0xb5c0fbcf, 0xe9b5dba5, 0x3956c25b, 0x59f111f1, 0x923f82a4, 0xab1c5ed5,
    0xd807aa98, 0x12835b01, 0x243185be, 0x550c7dc3, 0x72be5d74, 0x80deb1fe, 0x9bdc06a7, 0xc19bf174,
    0xe49b69c1, 0xefbe4786, 0x0fc19dc6, 0x240ca1cc, 0x2de92c6f, 0x4a7484aa, 0x5cb0a9dc, 0x76f988da,
    0x983e5152, 0xa831c66d, 0xb00327c8, 0xbf597fc7, 0xc6e00bf3, 0xd5a79147, 0x06ca6351, 0x14292967,
    0x27b70a85, 0x2e1b2138, 0x4d2c6dfc, 0x53380d13, 0x650a7354, 0x766a0abb, 0x81c2c92e, 0x92722c85,
    0xa2bfe8a1, 0xa81a664b, 0xc24b8b70, 0xc76c51a3, 0xd192e819, 0xd6990624, 0xf40e3585, 0x106aa070,
    0x19a4c116, 0x1e376c08, 0x2748774c, 0x34b0bcb5, 0x391c0cb3, 0x4ed8aa4a, 0x5b9cca4f, 0x682e6ff3,
    0x748f82ee, 0x78a5636f, 0x84c87814, 0x8cc70208, 0x90befffa, 0xa4506ceb, 0xbef9a3f7, 0xc67178f2
};

#define ROR(x, n) (((x) >> (n)) | ((x) << (32 - (n))))

static void sha256_block(sha256_ctx *c, const unsigned char *p) {
    uint32_t w[64], a, b, d, e, f, g, h, cc;
    for (int i = 0; i < 16; i++) {
        w[i] = (uint32_t) p[4 * i] << 24 | (uint32_t) p[4 * i + 1] << 16 | (uint32_t) p[4 * i + 2] << 8 | p[4 * i + 3];
    }
    for (int i = 16; i < 64; i++) {
        uint32_t s0 = ROR(w[i - 15], 7) ^ ROR(w[i - 15], 18) ^ (w[i - 15] >> 3);
        uint32_t s1 = ROR(w[i - 2], 17) ^ ROR(w[i - 2], 19) ^ (w[i - 2] >> 10);
        w[i] = w[i - 16] + s0 + w[i - 7] + s1;
    }
    a = c->h[0]; b = c->h[1]; cc = c->h[2]; d = c->h[3]; e = c->h[4]; f = c->h[5]; g = c->h[6]; h = c->h[7];
    for (int i = 0; i < 64; i++) {
        uint32_t t1 = h + (ROR(e, 6) ^ ROR(e, 11) ^ ROR(e, 25)) + ((e & f) ^ (~e & g)) + K[i] + w[i];
        uint32_t t2 = (ROR(a, 2) ^ ROR(a, 13) ^ ROR(a, 22)) + ((a & b) ^ (a & cc) ^ (b & cc));
        h = g; g = f; f = e; e = d + t1; d = cc; cc = b; b = a; a = t1 + t2;
    }
    c->h[0] += a; c->h[1] += b; c->h[2] += cc; c->h[3] += d; c->h[4] += e; c->h[5] += f; c->h[6] += g; c->h[7] += h;
}

static void sha256_init(sha256_ctx *c) {
    static const uint32_t iv[8] = {
        0x6a09e667, 0xbb67ae85, 0x3c6ef372, 0xa54ff53a, 0x510e527f, 0x9b05688c, 0x1f83d9ab, 0x5be0cd19
    };
    memcpy(c->h, iv, sizeof(iv));
    c->buf_len = 0;
    c->total = 0;
}

static void sha256_update(sha256_ctx *c, const unsigned char *p, size_t len) {
    c->total += len;
    while (len > 0) {
        size_t n = 64 - c->buf_len < len ? 64 - c->buf_len : len;
        memcpy(c->buf + c->buf_len, p, n);
        c->buf_len += n;
        p += n;
        len -= n;
        if (c->buf_len == 64) {
            sha256_block(c, c->buf);
            c->buf_len = 0;
        }
    }
}

static void sha256_final(sha256_ctx *c, unsigned char out[32]) {
    uint64_t bits = c->total * 8;
    unsigned char pad = 0x80, zero = 0, len[8];
    sha256_update(c, &pad, 1);
    while (c->buf_len != 56) sha256_update(c, &zero, 1);
    for (int i = 0; i < 8; i++) len[i] = (unsigned char) (bits >> (56 - 8 * i));
    sha256_update(c, len, 8);
    for (int i = 0; i < 8; i++) {
        out[4 * i] = c->h[i] >> 24; out[4 * i + 1] = c->h[i] >> 16; out[4 * i + 2] = c->h[i] >> 8; out[4 * i + 3] = c->h[i];
    }
}

/* HMAC-SHA256 with a key of at most 64 bytes. */
static void hmac_sha256(const unsigned char *key, size_t key_len, const unsigned char *msg, size_t msg_len, unsigned char out[32]) {
    unsigned char ipad[64], opad[64], inner[32];
    memset(ipad, 0x36, 64);
    memset(opad, 0x5c, 64);
    for (size_t i = 0; i < key_len; i++) {
        ipad[i] ^= key[i];
        opad[i] ^= key[i];
    }
    sha256_ctx c;
    sha256_init(&c);
    sha256_update(&c, ipad, 64);
    sha256_update(&c, msg, msg_len);
    sha256_final(&c, inner);
    sha256_init(&c);
    sha256_update(&c, opad, 64);
    sha256_update(&c, inner, 32);
    sha256_final(&c, out);
}

/* ---- the device secret ---- */

/* Called with the lock held. path may be "", then the secret lives in memory only. */
static void ensure_secret(const char *path) {
    if (secret_ready) return;
    secret_ready = read_file(path, secret, SECRET_LEN);
    if (!secret_ready && random_bytes(secret, SECRET_LEN)) {
        secret_ready = 1;
        write_file(path, secret, SECRET_LEN);
    }
}

/* ---- Java helpers ---- */

/* The system property, else the environment variable, else fallback; without a trailing '/'. */
static jstring setting_url(JNIEnv *env, const char *property, const char *variable, const char *fallback) {
    char value[2048];
    value[0] = 0;
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring prop = (jstring) (*env)->CallStaticObjectMethod(env, system, get, (*env)->NewStringUTF(env, property));
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
        prop = NULL;
    }
    if (prop != NULL) {
        const char *p = (*env)->GetStringUTFChars(env, prop, NULL);
        snprintf(value, sizeof(value), "%s", p);
        (*env)->ReleaseStringUTFChars(env, prop, p);
    }
    if (value[0] == 0 && getenv(variable) != NULL) snprintf(value, sizeof(value), "%s", getenv(variable));
    if (value[0] == 0) snprintf(value, sizeof(value), "%s", fallback);
    size_t n = strlen(value);
    while (n > 0 && value[n - 1] == '/') value[--n] = 0;
    return (*env)->NewStringUTF(env, value);
}

static jbyteArray copy_bytes(JNIEnv *env, jbyteArray data) {
    jsize len = (*env)->GetArrayLength(env, data);
    jbyteArray out = (*env)->NewByteArray(env, len);
    jbyte *p = (*env)->GetByteArrayElements(env, data, NULL);
    (*env)->SetByteArrayRegion(env, out, 0, len, p);
    (*env)->ReleaseByteArrayElements(env, data, p, JNI_ABORT);
    return out;
}

/* ---- SimpleApi's external functions ---- */

JNIEXPORT jboolean JNICALL
Java_cn_wandersnail_internal_api_SimpleApi_initialize(JNIEnv *env, jobject thiz, jobject context, jstring key) {
    char path[4096];
    files_path(env, context, "api-lib.key", path, sizeof(path));
    const char *k = (*env)->GetStringUTFChars(env, key, NULL);
    pthread_mutex_lock(&lock);
    ensure_secret(path);
    if (app_key == NULL) app_key = strdup(k);
    initialized = secret_ready && app_key != NULL;
    jboolean result = initialized ? JNI_TRUE : JNI_FALSE;
    pthread_mutex_unlock(&lock);
    (*env)->ReleaseStringUTFChars(env, key, k);
    return result;
}

JNIEXPORT jboolean JNICALL
Java_cn_wandersnail_internal_api_SimpleApi_isInitialized(JNIEnv *env, jobject thiz) {
    pthread_mutex_lock(&lock);
    jboolean result = initialized ? JNI_TRUE : JNI_FALSE;
    pthread_mutex_unlock(&lock);
    return result;
}

JNIEXPORT jstring JNICALL
Java_cn_wandersnail_internal_api_SimpleApi_getDefaultBaseUrl(JNIEnv *env, jobject thiz) {
    return setting_url(env, "api.base.url", "API_BASE_URL", DEFAULT_BASE_URL);
}

JNIEXPORT jstring JNICALL
Java_cn_wandersnail_internal_api_SimpleApi_getDefaultTestBaseUrl(JNIEnv *env, jobject thiz) {
    jstring base = setting_url(env, "api.base.url", "API_BASE_URL", DEFAULT_BASE_URL);
    const char *b = (*env)->GetStringUTFChars(env, base, NULL);
    char fallback[2048];
    snprintf(fallback, sizeof(fallback), "%s", b);
    (*env)->ReleaseStringUTFChars(env, base, b);
    return setting_url(env, "api.test.base.url", "API_TEST_BASE_URL", fallback);
}

JNIEXPORT jbyteArray JNICALL
Java_cn_wandersnail_internal_api_SimpleApi_decryptPublicKey(JNIEnv *env, jobject thiz, jstring kitsId, jbyteArray encryptedPublicKey) {
    return copy_bytes(env, encryptedPublicKey);
}

JNIEXPORT jbyteArray JNICALL
Java_cn_wandersnail_internal_api_SimpleApi_decryptSignKey(JNIEnv *env, jobject thiz, jstring kitsId, jbyteArray encryptedSignKey) {
    return copy_bytes(env, encryptedSignKey);
}

JNIEXPORT jbyteArray JNICALL
Java_cn_wandersnail_internal_api_SimpleApi_getDynamicSignKey(JNIEnv *env, jobject thiz, jstring nonce, jstring timestamp, jint length) {
    if (length < 0) length = 0;
    const char *n = (*env)->GetStringUTFChars(env, nonce, NULL);
    const char *t = (*env)->GetStringUTFChars(env, timestamp, NULL);
    pthread_mutex_lock(&lock);
    ensure_secret("");
    size_t msg_size = strlen(n) + strlen(t) + (app_key ? strlen(app_key) : 0) + 32;
    char *msg = malloc(msg_size);
    unsigned char *out = malloc(length + 32);
    for (jint done = 0, block = 0; done < length; done += 32, block++) {
        int len = snprintf(msg, msg_size, "%s:%s:%s:%d", n, t, app_key ? app_key : "", block);
        hmac_sha256(secret, SECRET_LEN, (unsigned char *) msg, (size_t) len, out + done);
    }
    pthread_mutex_unlock(&lock);
    (*env)->ReleaseStringUTFChars(env, nonce, n);
    (*env)->ReleaseStringUTFChars(env, timestamp, t);
    jbyteArray result = (*env)->NewByteArray(env, length);
    (*env)->SetByteArrayRegion(env, result, 0, length, (jbyte *) out);
    free(msg);
    free(out);
    return result;
}
