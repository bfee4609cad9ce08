/* Stand-in for the maker's cn.wandersnail.http library: the shared OkHttp client, its default
   settings and the call runner behind every Requester. Written from its callers. */
package cn.wandersnail.http;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import cn.wandersnail.http.callback.ConvertedCallback;
import cn.wandersnail.http.callback.RequestCallback;
import cn.wandersnail.http.converter.GsonResponseConverter;
import cn.wandersnail.http.converter.StringResponseConverter;
import cn.wandersnail.http.util.HttpSslUtils;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Response;

public class HttpClient {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static volatile HttpClient instance;

    private final Configuration config = new Configuration();
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, CachedResponse> cache = new ConcurrentHashMap<>();
    private OkHttpClient okHttpClient;
    private OkHttpClient bypassAuthClient;

    private HttpClient() {
    }

    public static HttpClient getInst() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    /** Default settings, used where a request's own Configuration leaves a value unset. */
    public Configuration getConfig() {
        return config;
    }

    /** A GET request whose body is read as text. */
    public static Requester<String> getString() {
        return new Requester<>("GET", new StringResponseConverter());
    }

    /** A GET request whose body is parsed into cls with the configured JSON parser. */
    public static <T> Requester<T> get(Class<T> cls) {
        return new Requester<>("GET", new GsonResponseConverter<>(cls));
    }

    private synchronized OkHttpClient client(boolean bypassAuth) {
        if (bypassAuth) {
            if (bypassAuthClient == null) {
                bypassAuthClient = HttpSslUtils.applySslConfig(true, new OkHttpClient.Builder()).build();
            }
            return bypassAuthClient;
        }
        if (okHttpClient == null) {
            okHttpClient = HttpSslUtils.applySslConfig(false, new OkHttpClient.Builder()).build();
        }
        return okHttpClient;
    }

    private static HttpUrl buildUrl(String url, Map<String, ?> query1, Map<String, ?> query2) {
        HttpUrl parsed = HttpUrl.get(url);
        HttpUrl.Builder builder = parsed.newBuilder();
        for (Map<String, ?> query : new Map[]{query1, query2}) {
            if (query != null) {
                for (Map.Entry<String, ?> e : query.entrySet()) {
                    if (e.getValue() != null) {
                        builder.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
                    }
                }
            }
        }
        return builder.build();
    }

    private static Request buildRequest(Requester<?> r, Configuration cfg) {
        boolean get = "GET".equals(r.method);
        HttpUrl url = buildUrl(r.url, get ? r.params : null, r.queryMap);
        Request.Builder builder = new Request.Builder().url(url);
        Map<String, String> headers = new LinkedHashMap<>();
        if (getInst().config.headers != null) {
            headers.putAll(getInst().config.headers);
        }
        if (cfg != null && cfg.headers != null) {
            headers.putAll(cfg.headers);
        }
        for (Map.Entry<String, String> e : headers.entrySet()) {
            if (e.getKey() != null && e.getValue() != null) {
                builder.header(e.getKey(), e.getValue());
            }
        }
        RequestBody body = null;
        if (r.jsonBody != null) {
            body = RequestBody.create(r.jsonBody, JSON);
        } else if (!get && r.params != null) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, ?> e : r.params.entrySet()) {
                if (e.getValue() != null) {
                    form.add(e.getKey(), String.valueOf(e.getValue()));
                }
            }
            body = form.build();
        } else if ("POST".equals(r.method)) {
            body = RequestBody.create(new byte[0], null);
        }
        builder.method(r.method, body);
        return builder.build();
    }

    <T> void enqueue(Requester<T> r, RequestCallback<T> callback) {
        executor.execute(() -> {
            Configuration cfg = r.configuration;
            try {
                int timeout = cfg != null && cfg.callTimeout > 0 ? cfg.callTimeout : config.callTimeout;
                long cacheMillis = cfg != null && cfg.cacheMills > 0 ? cfg.cacheMills : config.cacheMills;
                boolean bypass = (cfg != null && cfg.bypassAuth) || config.bypassAuth;
                Request request = buildRequest(r, cfg);
                String cacheKey = request.method() + " " + request.url();
                CachedResponse cached = "GET".equals(request.method()) && cacheMillis > 0 ? cache.get(cacheKey) : null;
                if (cached == null || System.currentTimeMillis() - cached.time > cacheMillis) {
                    OkHttpClient client = client(bypass);
                    if (timeout > 0) {
                        client = client.newBuilder().callTimeout(timeout, TimeUnit.SECONDS).build();
                    }
                    try (okhttp3.Response raw = client.newCall(request).execute()) {
                        ResponseBody body = raw.body();
                        byte[] bytes = body == null ? new byte[0] : body.bytes();
                        MediaType type = body == null ? null : body.contentType();
                        cached = new CachedResponse(raw.newBuilder().body(null).build(), type, bytes);
                    }
                    if ("GET".equals(request.method()) && cacheMillis > 0 && cached.raw.isSuccessful()) {
                        cache.put(cacheKey, cached);
                    }
                }
                deliver(cached, r.converter, callback);
            } catch (Throwable t) {
                mainHandler.post(() -> callback.onError(t));
            }
        });
    }

    private <T> void deliver(CachedResponse cached, Converter<ResponseBody, T> converter, RequestCallback<T> callback) throws Throwable {
        okhttp3.Response raw = cached.raw.newBuilder().body(cached.newBody()).build();
        Response<ResponseBody> response = raw.isSuccessful() ? Response.success(cached.newBody(), raw) : Response.error(cached.newBody(), raw);
        T success = null;
        T convertedError = null;
        if (raw.isSuccessful()) {
            success = converter == null ? null : converter.convert(cached.newBody());
        } else if (callback instanceof ConvertedCallback && converter != null && cached.bytes.length > 0) {
            try {
                convertedError = converter.convert(cached.newBody());
            } catch (Exception ignore) {
                // an error body that is not in the expected format is passed on as null
            }
        }
        T s = success;
        T e = convertedError;
        mainHandler.post(() -> {
            if (callback instanceof ConvertedCallback) {
                ((ConvertedCallback<T>) callback).onResponse(response, s, e);
            } else {
                callback.onResponse(response, s, raw.isSuccessful() ? null : cached.newBody());
            }
        });
    }

    private static class CachedResponse {
        final long time = System.currentTimeMillis();
        final okhttp3.Response raw;
        final MediaType type;
        final byte[] bytes;

        CachedResponse(okhttp3.Response raw, MediaType type, byte[] bytes) {
            this.raw = raw;
            this.type = type;
            this.bytes = bytes;
        }

        ResponseBody newBody() {
            return ResponseBody.create(bytes, type);
        }
    }
}
