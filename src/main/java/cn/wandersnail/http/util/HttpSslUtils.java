/*
 * Builds TLS settings for an OkHttp client and also offers small URL and stream helpers.
 * createSslConfig loads caller-supplied X.509 certificates into an in-memory key store and,
 * optionally, a BKS client key store. It wraps the resulting trust manager in
 * CompositeTrustManager, which tries the platform trust store first and the supplied certificates
 * second; with no certificates it uses TrustAllManager instead. applySslConfig either installs
 * that no-certificate config or builds a context from the platform default trust manager and wraps
 * its socket factory in DelegatingSslSocketFactory. closeQuietly, getOrigin and getMimeType stand
 * apart from the TLS path.
 */
package cn.wandersnail.http.util;

import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.wandersnail.http.ssl.DelegatingSslSocketFactory;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class HttpSslUtils {
    
    /**
     * Both check methods have empty bodies, so no chain ever raises a CertificateException, and
     * the accepted-issuer list is empty.
     */
    public static class TrustAllManager implements X509TrustManager {

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        
        }
    
        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) {
        
        }
    
        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    /**
     * A server chain passes if either the platform default trust manager or the custom one accepts
     * it; client chains are not checked.
     */
    private static class CompositeTrustManager implements X509TrustManager {

        private X509TrustManager defaultTrustManager;
        private X509TrustManager customTrustManager;

        CompositeTrustManager(X509TrustManager customTrustManager) throws NoSuchAlgorithmException, KeyStoreException {
            this.customTrustManager = customTrustManager;
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Passing a null KeyStore makes the factory use the platform's default trust anchors.
            factory.init((KeyStore) null);
            defaultTrustManager = findX509TrustManager(factory.getTrustManagers());
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            try {
                // Default store first; only a CertificateException here leads to the custom check,
                // and a CertificateException from that one propagates and rejects the chain.
                defaultTrustManager.checkServerTrusted(chain, authType);
            } catch (CertificateException ce) {
                customTrustManager.checkServerTrusted(chain, authType);
            }
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }
    
    @Nullable
    private static TrustManager[] createTrustManagers(@Nullable InputStream[] certificates) {
        // Null or empty input returns null, which createSslConfig reads as "no certificates" and
        // answers by choosing TrustAllManager.
        if (certificates == null || certificates.length == 0) {
            return null;
        }
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null) creates an empty store so entries can be added.
            keyStore.load(null);
            for (int i = 0; i < certificates.length; i++) {
                // The alias is the array index, e.g. "0", "1", so every stream gets its own entry
                // even when two hold the same certificate.
                String certificateAlias = String.valueOf(i);
                InputStream certificate = certificates[i];
                // generateCertificate reads one certificate from the stream; a parse failure is
                // rethrown by the catch below as IllegalStateException.
                keyStore.setCertificateEntry(certificateAlias, certificateFactory.generateCertificate(certificate));

                try {
                    certificate.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init(keyStore);

            return factory.getTrustManagers();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        } finally {
            // Runs on success and failure alike, closing every stream again; closeQuietly swallows
            // errors from a second close.
            closeQuietly(certificates);
        }
    }

    @Nullable
    private static KeyManager[] createKeyManagers(@Nullable InputStream bkstFile, @Nullable String password) {
        // Both stream and password are required; if either is null no key managers are built, and
        // SSLContext.init then falls back to its default key managers.
        if (bkstFile != null && password != null) {
            try {
                KeyStore clientKeyStore = KeyStore.getInstance("BKS");
                clientKeyStore.load(bkstFile, password.toCharArray());
                KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                // The same password unlocks the store and the private keys inside it.
                factory.init(clientKeyStore, password.toCharArray());
                return factory.getKeyManagers();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return null;
    }

    /**
     * Returns the first X509TrustManager in the array, or null when there is none.
     */
    private static X509TrustManager findX509TrustManager(@NonNull TrustManager[] trustManagers) {
        for (TrustManager tm : trustManagers) {
            if (tm instanceof X509TrustManager) {
                return (X509TrustManager) tm;
            }
        }
        return null;
    }

    /**
     * 生成SslSocketFactory和TrustManager
     *
     * @param certificates 证书输入流列表
     * @param bksFile BKS证书输入流
     * @param password BKS证书密码
     */
    public static SslConfig createSslConfig(@Nullable InputStream[] certificates, @Nullable InputStream bksFile, @Nullable String password) {
        // Any exception, including IllegalStateException from the helpers, is rethrown as
        // AssertionError, so callers get an Error rather than a checked exception.
        SslConfig config = new SslConfig();
        try {
            TrustManager[] trustManagers = createTrustManagers(certificates);
            KeyManager[] keyManagers = HttpSslUtils.createKeyManagers(bksFile, password);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            X509TrustManager trustManager;
            if (trustManagers != null) {
                // Certificates were supplied: the first X509 manager built from them becomes the
                // fallback behind the platform store.
                trustManager = new CompositeTrustManager(findX509TrustManager(trustManagers));
            } else {
                trustManager = new TrustAllManager();
            }
            // Only the single chosen trust manager is installed; a null SecureRandom lets the
            // context pick its default source.
            sslContext.init(keyManagers, new TrustManager[]{trustManager}, null);
            // The socket factory and the trust manager are stored together because OkHttp's
            // sslSocketFactory call takes both and they must come from the same context.
            config.sslSocketFactory = sslContext.getSocketFactory();
            config.trustManager = trustManager;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return config;
    }

    @NonNull
    public static OkHttpClient.Builder applySslConfig(boolean trustAllSslCertificates, @NonNull OkHttpClient.Builder builder) {
        if (trustAllSslCertificates) {
            // All-null arguments make createSslConfig select TrustAllManager.
            SslConfig config = HttpSslUtils.createSslConfig(null, null, null);
            if (config.sslSocketFactory != null && config.trustManager != null) {
                builder.sslSocketFactory(config.sslSocketFactory, config.trustManager);
            }
        } else {
            SSLContext sslContext;
            X509TrustManager trustManager;
            try {
                // Platform default trust: if no X509 manager is found or any step throws, the
                // builder is returned unchanged and keeps OkHttp's own defaults.
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                trustManager = findX509TrustManager(factory.getTrustManagers());
                if (trustManager == null) {
                    return builder;
                }
                sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, new TrustManager[]{trustManager}, null);
            } catch (Exception e) {
                e.printStackTrace();
                return builder;
            }
            builder.sslSocketFactory(new DelegatingSslSocketFactory(sslContext.getSocketFactory()), trustManager);
        }
        return builder;
    }

    /**
     * A null array is ignored; every element's exception, including a NullPointerException from a
     * null element, is swallowed so the remaining elements still get closed.
     */
    public static void closeQuietly(Closeable... closeable) {
        if (closeable != null) {
            for (Closeable c : closeable) {
                try {
                    c.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    public static String getOrigin(@NonNull String url) {
        int index = url.indexOf("://") + 3;
        String subStr = url.substring(index);
        String substring = url.substring(0, index);
        int i = subStr.indexOf("/");
        url = i != -1 ? substring + subStr.substring(0, i) : url;
        return url;
    }

    /**
     * Uses MimeTypeMap's extension when it finds one, else everything after the last dot,
     * including any path or query that follows it; no dot returns null, and an unknown extension
     * also yields null from the lookup.
     */
    @Nullable
    public static String getMimeType(@NonNull String url) {
        String extensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(url);
        String ext;
        if (extensionFromUrl == null || extensionFromUrl.isEmpty()) {
            int index = url.lastIndexOf(".");
            if (index < 0) {
                return null;
            }
            ext = url.substring(index + 1);
        } else {
            ext = extensionFromUrl;
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
    }

    /**
     * Mutable pair filled by createSslConfig; both fields stay null until it assigns them.
     */
    public static class SslConfig {
        public SSLSocketFactory sslSocketFactory;
        public X509TrustManager trustManager;
    }
}
