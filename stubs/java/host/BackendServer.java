/*
 * Stand-in for the app's own backend server (the api server that cn.wandersnail.internal.api.API
 * talks to), which can't be had here: a small HTTP server on 127.0.0.1 that speaks the protocol as
 * the app's api classes build and read it, and answers from the data it holds (BackendStore).
 * - Security kits: an RSA key pair and an HmacSHA256 sign key made at start, sent as they are
 *   (the api-lib stand-in on the device passes the key bytes through unchanged).
 * - Encrypted form posts (encryptedKey, encryptedData, iv, kitsId) are checked against the sign
 *   key, decrypted, answered and the answer encrypted with the request's AES key.
 * - E-mail codes can't be mailed from here: the tests read the code that was sent from the store.
 * - Third-party sign-in can't be completed here and payment never succeeds: orders stay UNPAID.
 * Written from the callers in this tree. The app finds it through the system property
 * api.base.url (default http://127.0.0.1:18080).
 */
package host;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class BackendServer implements AutoCloseable {
    private static final long KITS_LIFETIME = 24 * 60 * 60 * 1000L;
    /** Signed requests older or newer than this (seconds) are refused. */
    private static final long SIGN_WINDOW_SECONDS = 300;
    private static final long EMAIL_CODE_LIFETIME = 10 * 60 * 1000L;
    private static final List<String> SIGNED_ONLY = Arrays.asList("/api/v2/logout", "/api/v2/token/validity", "/api/v2/user/cancelaccount");

    private static final class Kits {
        String id;
        KeyPair rsa;
        byte[] signKey;
        long expireTime;
    }

    /** A refusal: sent as {code, msg}. */
    private static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final HttpServer http;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    /** Package-private: the tests' operators (src/test/java/host) reach it. */
    final BackendStore store = new BackendStore();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Kits> kits = new LinkedHashMap<>();
    private Kits currentKits;
    private final Map<String, Long> usedNonces = new LinkedHashMap<>();
    private final byte[] paySecret = new byte[32];

    /** Binds to 127.0.0.1 at the given port (0: any free port); start() begins serving. */
    public BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        store.random.nextBytes(paySecret);
        currentKits();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public void start() {
        http.start();
    }

    @Override
    public void close() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        server.start();
        System.out.println("Backend stand-in at " + server.getBaseUrl());
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
            if (path.equals("/")) {
                send(ex, 200, "text/plain; charset=utf-8", "ok");
            } else if (path.startsWith("/policy/")) {
                String page = policyPage(path.substring("/policy/".length()));
                send(ex, page == null ? 404 : 200, "text/html; charset=utf-8", page == null ? "not found" : page);
            } else if (path.equals("/pay/h5") || path.equals("/pay/return")) {
                send(ex, 200, "text/html; charset=utf-8", payPage(query.get("orderId")));
            } else if (path.startsWith("/api/")) {
                Map<String, String> params = "GET".equals(ex.getRequestMethod()) ? query
                        : parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                Map<String, Object> reply;
                try {
                    if (path.equals("/api/v2/getapisecuritykits")) {
                        reply = securityKits(params.get("kitsId"));
                    } else if (SIGNED_ONLY.contains(path)) {
                        reply = signedOnly(ex, path, params);
                    } else {
                        reply = encrypted(ex, path, params);
                    }
                } catch (ApiError e) {
                    reply = envelope(e.code, e.getMessage());
                }
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found");
            }
        } catch (Exception e) {
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String key = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            map.put(key, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static Map<String, Object> envelope(int code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        return m;
    }

    // ---- security kits, signatures and encryption ----

    private synchronized Kits currentKits() {
        if (currentKits == null || System.currentTimeMillis() > currentKits.expireTime) {
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(2048);
                Kits k = new Kits();
                k.id = store.randomString("0123456789abcdef", 32);
                k.rsa = generator.generateKeyPair();
                k.signKey = new byte[32];
                store.random.nextBytes(k.signKey);
                k.expireTime = System.currentTimeMillis() + KITS_LIFETIME;
                kits.put(k.id, k);
                currentKits = k;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return currentKits;
    }

    private synchronized Kits kitsById(String id) {
        Kits k = id == null ? null : kits.get(id);
        if (k == null || System.currentTimeMillis() > k.expireTime) {
            throw new ApiError(40005, "接口安全套件无效，请重新获取");
        }
        return k;
    }

    /**
     * The request is signed with a key the device makes itself, which this side can't know, so
     * its signature is not checked. data is null when the kits named are still current.
     */
    private Map<String, Object> securityKits(String kitsId) {
        Kits k = currentKits();
        Map<String, Object> reply = envelope(0, "ok");
        if (!k.id.equals(kitsId)) {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("kitsId", k.id);
            data.put("encryptedPublicKey", Base64.getEncoder().encodeToString(k.rsa.getPublic().getEncoded()));
            data.put("encryptedSignKey", Base64.getEncoder().encodeToString(k.signKey));
            data.put("expireTime", k.expireTime);
            reply.put("data", data);
        }
        return reply;
    }

    /** Checks X-Snail-Sign: HmacSHA256 over the params sorted by key, then nonce and timestamp. */
    private void verifySign(Headers headers, Map<String, String> params, byte[] signKey) {
        String nonce = headers.getFirst("X-Snail-Nonce");
        String timestamp = headers.getFirst("X-Snail-Timestamp");
        String sign = headers.getFirst("X-Snail-Sign");
        if (nonce == null || timestamp == null || sign == null) {
            throw new ApiError(40001, "请求未签名");
        }
        long seconds;
        try {
            seconds = Long.parseLong(timestamp);
        } catch (NumberFormatException e) {
            throw new ApiError(40001, "请求未签名");
        }
        long now = System.currentTimeMillis();
        if (Math.abs(now / 1000 - seconds) > SIGN_WINDOW_SECONDS) {
            throw new ApiError(40002, "请求时间与服务器时间相差过大");
        }
        List<String> keys = new ArrayList<>(params.keySet());
        keys.sort(null);
        StringBuilder splice = new StringBuilder();
        for (String key : keys) {
            splice.append(key).append('=').append(params.get(key)).append('&');
        }
        splice.append("nonce=").append(nonce).append("&timestamp=").append(timestamp);
        String expected = hmacHex(signKey, splice.toString());
        if (!MessageDigest.isEqual(expected.getBytes(StandardCharsets.UTF_8), sign.getBytes(StandardCharsets.UTF_8))) {
            throw new ApiError(40003, "签名校验失败");
        }
        synchronized (usedNonces) {
            for (Iterator<Long> it = usedNonces.values().iterator(); it.hasNext(); ) {
                if (now - it.next() > 2 * SIGN_WINDOW_SECONDS * 1000) {
                    it.remove();
                }
            }
            if (usedNonces.put(nonce, now) != null) {
                throw new ApiError(40004, "重复的请求");
            }
        }
    }

    private static String hmacHex(byte[] key, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            StringBuilder sb = new StringBuilder();
            for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private Map<String, Object> signedOnly(HttpExchange ex, String path, Map<String, String> params) {
        verifySign(ex.getRequestHeaders(), params, kitsById(params.get("kitsId")).signKey);
        Call call = new Call(ex, null);
        synchronized (store) {
            BackendStore.User user = call.user();
            if (path.equals("/api/v2/logout")) {
                store.tokens.remove(call.header("X-Snail-Token"));
            } else if (path.equals("/api/v2/user/cancelaccount")) {
                store.removeUser(user);
            }
        }
        return envelope(0, "ok");
    }

    private Map<String, Object> encrypted(HttpExchange ex, String path, Map<String, String> params) throws Exception {
        Kits k = kitsById(params.get("kitsId"));
        verifySign(ex.getRequestHeaders(), params, k.signKey);
        byte[] aesKey;
        JsonElement data = null;
        try {
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.DECRYPT_MODE, k.rsa.getPrivate());
            aesKey = rsa.doFinal(Base64.getDecoder().decode(params.get("encryptedKey")));
            if (params.get("encryptedData") != null) {
                Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
                aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(Base64.getDecoder().decode(params.get("iv"))));
                data = JsonParser.parseString(new String(aes.doFinal(Base64.getDecoder().decode(params.get("encryptedData"))), StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            throw new ApiError(40006, "请求数据解密失败");
        }
        Object result;
        synchronized (store) {
            result = route(path, new Call(ex, data));
        }
        // A string answer is sent as it is (e.g. UNPAID, true), anything else as JSON.
        String plain = result instanceof String ? (String) result : gson.toJson(result);
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey, "AES"));
        Map<String, Object> reply = envelope(0, "ok");
        reply.put("encryptedData", Base64.getEncoder().encodeToString(aes.doFinal(plain.getBytes(StandardCharsets.UTF_8))));
        reply.put("iv", Base64.getEncoder().encodeToString(aes.getIV()));
        reply.put("compressed", false);
        return reply;
    }

    /** One request: its headers, caller address and decrypted params. */
    private final class Call {
        final HttpExchange ex;
        final JsonElement params;

        Call(HttpExchange ex, JsonElement params) {
            this.ex = ex;
            this.params = params;
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        String ip() {
            return ex.getRemoteAddress().getAddress().getHostAddress();
        }

        JsonObject obj() {
            if (params == null || !params.isJsonObject()) {
                throw new ApiError(40007, "参数错误");
            }
            return params.getAsJsonObject();
        }

        /** A named param as text, or the bare param when name is null; null when absent. */
        String str(String name) {
            JsonElement e = name == null ? params : (params != null && params.isJsonObject() ? params.getAsJsonObject().get(name) : null);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        int integer(String name) {
            try {
                return (int) Double.parseDouble(str(name));
            } catch (Exception e) {
                throw new ApiError(40007, "参数错误");
            }
        }

        BackendStore.User user() {
            String token = header("X-Snail-Token");
            if (token == null || token.isEmpty()) {
                throw new ApiError(40100, "请先登录");
            }
            BackendStore.Token t = store.tokens.get(token);
            BackendStore.User u = t == null ? null : store.users.get(t.userId);
            if (u == null) {
                throw new ApiError(40101, "登录已失效，请重新登录");
            }
            if (System.currentTimeMillis() > t.expires) {
                throw new ApiError(40102, "登录已过期，请重新登录");
            }
            if (!t.pkgName.equals(header("X-Snail-PkgName"))) {
                throw new ApiError(40103, "登录信息不属于本应用");
            }
            return u;
        }
    }

    // ---- endpoints ----

    private Object route(String path, Call c) {
        switch (path) {
            case "/api/v2/appfullinfo": return appUniversal(c);
            case "/api/v2/ad/config": return adData(c);
            case "/api/v2/user/statistics": return deviceReport(c);
            case "/api/v2/verifycode/email": return sendEmailCode(c);
            case "/api/v2/register/email": return registerOrReset(c, true);
            case "/api/v2/user/resetpwd/email": return registerOrReset(c, false);
            case "/api/v2/login/email": return loginByEmail(c);
            case "/api/v2/login/weixin":
            case "/api/v2/login/qq":
            case "/api/v2/login/weibo":
            case "/api/v2/login/douyin":
            case "/api/v2/login/baidu":
            case "/api/v2/weixin/accesstoken":
            case "/api/v2/douyin/accesstoken":
                throw new ApiError(40010, "第三方账号登录无法在此完成");
            case "/api/v2/token/refresh": return refreshToken(c);
            case "/api/v2/user/info": return userInfo(c.user());
            case "/api/v2/msg/list": return messages(c);
            case "/api/v2/benefitpkg/list": return benefitPackages(c.user());
            case "/api/v2/benefitpkg/consume": return consumeBenefitPackage(c);
            case "/api/v2/benefitpkg/transfer": return transferBenefitPackage(c);
            case "/api/v2/signin/continuous/getinfo": return signInInfo(c.user());
            case "/api/v2/signin/continuous/signin": return signIn(c.user());
            case "/api/v2/scoreapp/getconfig":
            case "/api/v2/scoreapp/checksubmittable": return scoreConfig(c);
            case "/api/v2/scoreapp/submitscore": return submitScore(c);
            case "/api/v2/scoreapp/submittedlist": return scoreRecords(c.user());
            case "/api/v2/trade/alipay/apppay": return placeOrder(c, "ALIPAY", false);
            case "/api/v2/trade/wxpay/apppay": return placeOrder(c, "WXPAY", false);
            case "/api/v2/trade/xunhupay/alih5pay": return placeOrder(c, "XunhuPay-ALIPAY", true);
            case "/api/v2/trade/yungouos/aliapppay": return placeOrder(c, "YunGouOS-ALIPAY", false);
            case "/api/v2/trade/yungouos/wxh5pay": return placeOrder(c, "YunGouOS-WXPAY", true);
            case "/api/v2/trade/cdkey/active":
                c.user();
                throw new ApiError(40020, "卡密无效");
            case "/api/v2/trade/orderstatus": return orderStatus(c);
            case "/api/v2/trade/paycount": return payCount(c);
            case "/api/v2/goods/list": return goodsList(null);
            case "/api/v2/goods/list/filter": return goodsList(c.integer("goodsType"));
            case "/api/v2/goods/one": return goodsOne(c.integer(null));
            case "/api/v2/feedback/submit": return submitFeedback(c.user(), null, c.str(null));
            case "/api/v2/feedback/submit/continue": return submitFeedback(c.user(), c.integer("rootId"), c.str("content"));
            case "/api/v2/feedback/list": return feedbackList(c.user());
            case "/api/v2/user/setreginvicode": return setInviteCode(c.user(), c.str(null));
            case "/api/v2/user/regifinvited": return String.valueOf(c.user().invitedBy != null);
            case "/api/v2/user/reginviinfo": return inviteInfo(c.user());
            case "/api/v2/user/reginviaward": return inviteAwards(c.user());
            case "/api/v2/ipgeo/query": return ipGeo(c.str(null));
            case "/api/v2/ipgeo/upload": return uploadIpGeo(c);
            case "/api/v2/curex/rate/all": return exchangeRates();
            case "/api/v2/app/downinfo": throw new ApiError(40030, "没有可下载的新版本");
            case "/api/v2/app/newversion/downloaded/notify": return null;
            default: throw new ApiError(40400, "接口不存在");
        }
    }

    private Object appUniversal(Call c) {
        String base = getBaseUrl();
        int versionCode = parseInt(c.header("X-Snail-VersionCode"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("canPay", true);
        m.put("authRequired", false);
        m.put("canShowAd", store.canShowAd);
        m.put("versionOnMarket", versionCode);
        m.put("versionOnMarketQueryRequired", false);
        m.put("minVersion", 0);
        // The newest version is the caller's own, so no update is offered.
        Map<String, Object> version = new LinkedHashMap<>();
        version.put("versionCode", versionCode);
        version.put("versionName", c.header("X-Snail-VersionName"));
        version.put("fileSize", 0L);
        version.put("publishTime", fmt(store.startTime));
        version.put("newFeature", "");
        version.put("force", false);
        m.put("latestVerInfo", version);
        List<Map<String, Object>> methods = new ArrayList<>();
        for (String method : new String[]{"WXPAY", "ALIPAY", "XunhuPay-ALIPAY"}) {
            Map<String, Object> pm = new LinkedHashMap<>();
            pm.put("payMethod", method);
            pm.put("maxDiscountRatio", 0);
            methods.add(pm);
        }
        m.put("supportedPayMethods", methods);
        m.put("supportWXPay", true);
        m.put("supportAliPay", true);
        m.put("supportXunhuPayAliPay", true);
        m.put("supportCDKeyPay", false);
        m.put("supportYunGouOSWXPay", false);
        m.put("supportYunGouOSAliPay", false);
        m.put("policyUrl", base + "/policy/privacy.html");
        m.put("agreementUrl", base + "/policy/agreement.html");
        m.put("vipAgreementUrl", base + "/policy/vip.html");
        m.put("blacklistClient", false);
        m.put("firstUseNoAdDuration", 0);
        m.put("firstUseFreeDuration", 0);
        m.put("freeDurationStartPointType", "firstRunTime");
        m.put("shareUrl", base + "/");
        m.put("recommendApps", new ArrayList<>());
        m.put("availableAdPlatforms", "");
        m.put("inviteCodePromotion", true);
        m.put("channel", c.header("X-Snail-Channel"));
        List<Map<String, Object>> platforms = new ArrayList<>();
        for (String platform : new String[]{"QQ", "WeiXin", "WeiBo", "DouYin", "BaiDu"}) {
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("platform", platform);
            p.put("appKey", "local-" + platform.toLowerCase(Locale.ROOT));
            platforms.add(p);
        }
        m.put("openPlatformApps", platforms);
        m.put("serviceEmail", "service@example.com");
        m.put("auditor", false);
        Object geo = ipGeoOrNull(c.ip());
        if (geo != null) {
            m.put("ipGeoInfo", geo);
        }
        // filtering names the parts the caller leaves out.
        JsonElement filtering = c.params != null && c.params.isJsonObject() ? c.obj().get("filtering") : null;
        if (filtering != null && filtering.isJsonArray()) {
            for (JsonElement e : filtering.getAsJsonArray()) {
                m.remove(e.getAsString());
            }
        }
        return m;
    }

    /**
     * An ad config with the Taku app and one ad unit, the upright reward video that the daily
     * check-in plays; no other ad unit, so no other ad is requested.
     */
    private Object adData(Call c) {
        JsonArray types = c.obj().has("supportedRequestTypes") ? c.obj().getAsJsonArray("supportedRequestTypes") : new JsonArray();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("requestType", types.size() > 0 ? types.get(0).getAsString() : null);
        m.put("groMoreAppList", new ArrayList<>());
        m.put("groMoreCodeList", new ArrayList<>());
        Map<String, Object> taku = new LinkedHashMap<>();
        taku.put("adnId", "0");
        taku.put("adnName", "Taku");
        taku.put("adnAppId", "local-taku-app");
        taku.put("adnAppKey", "local-taku-key");
        taku.put("enabled", true);
        m.put("takuAdnList", List.of(taku));
        Map<String, Object> reward = new LinkedHashMap<>();
        reward.put("placementId", "local-reward");
        reward.put("type", "reward_vertical");
        reward.put("renderType", 0);
        reward.put("enabled", true);
        m.put("takuAdCodeList", List.of(reward));
        m.put("showCtrlList", new ArrayList<>());
        return m;
    }

    @SuppressWarnings("unchecked")
    private Object deviceReport(Call c) {
        store.deviceReports.add(gson.fromJson(c.obj(), Map.class));
        return null;
    }

    private Object sendEmailCode(Call c) {
        String email = c.str("email");
        if (email == null || !email.matches("^[A-Za-z\\d]+([-_.][A-Za-z\\d]+)*@([A-Za-z\\d]+[-.])+[A-Za-z\\d]{2,4}$")) {
            throw new ApiError(40011, "邮箱格式不正确");
        }
        String key = email.toLowerCase(Locale.ROOT);
        BackendStore.EmailCode last = store.emailCodes.get(key);
        long now = System.currentTimeMillis();
        if (last != null && now - last.sentTime < 60 * 1000L) {
            throw new ApiError(40012, "验证码发送过于频繁，请稍后再试");
        }
        BackendStore.EmailCode code = new BackendStore.EmailCode();
        code.code = store.randomString("0123456789", 6);
        code.purpose = c.str("purpose");
        code.sentTime = now;
        store.emailCodes.put(key, code);
        return null;
    }

    private Object registerOrReset(Call c, boolean register) {
        String email = c.str("email");
        String password = c.str("password");
        if (email == null || password == null || password.isEmpty()) {
            throw new ApiError(40007, "参数错误");
        }
        BackendStore.User u = store.userByEmail(email);
        if (register && u != null) {
            throw new ApiError(40013, "该邮箱已注册");
        }
        if (!register && u == null) {
            throw new ApiError(40014, "该邮箱未注册");
        }
        String key = email.toLowerCase(Locale.ROOT);
        BackendStore.EmailCode code = store.emailCodes.get(key);
        if (code == null || !code.code.equals(c.str("code")) || System.currentTimeMillis() - code.sentTime > EMAIL_CODE_LIFETIME) {
            throw new ApiError(40015, "验证码错误或已过期");
        }
        store.emailCodes.remove(key);
        if (register) {
            store.createUser(email, password);
        } else {
            store.setPassword(u, password);
            store.tokens.values().removeIf(t -> t.userId.equals(u.id));
        }
        return null;
    }

    private Object loginByEmail(Call c) {
        BackendStore.User u = store.userByEmail(String.valueOf(c.str("email")));
        if (u == null || !store.checkPassword(u, c.str("password"))) {
            throw new ApiError(40016, "邮箱或密码错误");
        }
        BackendStore.Token t = store.newToken(u, c.header("X-Snail-PkgName"));
        boolean newUser = !u.loggedInBefore;
        u.loggedInBefore = true;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("token", t.token);
        m.put("expires", t.expires);
        m.put("userInfo", userInfo(u));
        Map<String, Object> account = new LinkedHashMap<>();
        account.put("identifier", u.email);
        account.put("identityType", "email");
        account.put("nickname", u.nickname);
        account.put("currentLogin", true);
        List<Object> accounts = new ArrayList<>();
        accounts.add(account);
        m.put("boundAccounts", accounts);
        m.put("blacklistUser", false);
        m.put("hasValidOrders", hasPaidOrder(u));
        m.put("regInvited", u.invitedBy != null);
        m.put("isNewUser", newUser);
        return m;
    }

    private Object refreshToken(Call c) {
        BackendStore.User u = c.user();
        BackendStore.Token t = store.tokens.get(c.header("X-Snail-Token"));
        // A token with more than a day left is kept unless a new one is forced.
        if ("true".equals(c.str("force")) || t.expires - System.currentTimeMillis() < BackendStore.DAY) {
            store.tokens.remove(t.token);
            t = store.newToken(u, t.pkgName);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("token", t.token);
        m.put("expires", t.expires);
        return m;
    }

    private Map<String, Object> userInfo(BackendStore.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("nickname", u.nickname);
        m.put("figureUrl", u.figureUrl);
        if (u.vipExpireTime > System.currentTimeMillis()) {
            Map<String, Object> vip = new LinkedHashMap<>();
            vip.put("expirationTime", fmt(u.vipExpireTime));
            m.put("vipInfo", vip);
        }
        return m;
    }

    /** Messages to everyone, and to the caller when logged in; expired ones are left out. */
    private Object messages(Call c) {
        String userId = null;
        if (c.header("X-Snail-Token") != null) {
            userId = c.user().id;
        }
        long now = System.currentTimeMillis();
        List<Map<String, Object>> list = new ArrayList<>();
        for (BackendStore.Message msg : store.messages) {
            if ((msg.targetUserId == null || msg.targetUserId.equals(userId)) && (msg.expirationTime == 0 || msg.expirationTime > now)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", msg.id);
                m.put("title", msg.title);
                m.put("content", msg.content);
                m.put("detailUrl", msg.detailUrl);
                m.put("createTime", fmt(msg.createTime));
                m.put("targetUserId", msg.targetUserId);
                m.put("expirationTime", msg.expirationTime == 0 ? null : fmt(msg.expirationTime));
                list.add(0, m);
            }
        }
        return list;
    }

    private Object benefitPackages(BackendStore.User u) {
        long now = System.currentTimeMillis();
        List<Map<String, Object>> list = new ArrayList<>();
        for (BackendStore.BenefitPackage p : store.packages) {
            if (p.ownerId.equals(u.id) && !p.consumed && p.expireTime > now) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", p.id);
                m.put("type", p.type);
                m.put("name", p.name);
                m.put("createTime", fmt(p.createTime));
                m.put("expireTime", fmt(p.expireTime));
                m.put("detail", p.detail);
                m.put("canTransfer", p.canTransfer);
                list.add(m);
            }
        }
        return list;
    }

    private BackendStore.BenefitPackage ownPackage(BackendStore.User u, int id) {
        for (BackendStore.BenefitPackage p : store.packages) {
            if (p.id == id && p.ownerId.equals(u.id) && !p.consumed && p.expireTime > System.currentTimeMillis()) {
                return p;
            }
        }
        throw new ApiError(40021, "权益包不存在或已使用");
    }

    private Object consumeBenefitPackage(Call c) {
        BackendStore.User u = c.user();
        BackendStore.BenefitPackage p = ownPackage(u, c.integer("id"));
        if (p.type == 1) {
            store.addVipDays(u, p.vipDays);
        }
        p.consumed = true;
        return null;
    }

    private Object transferBenefitPackage(Call c) {
        BackendStore.User u = c.user();
        BackendStore.BenefitPackage p = ownPackage(u, c.integer("id"));
        String target = c.str("targetUserId");
        if (!p.canTransfer) {
            throw new ApiError(40022, "该权益包不可赠送");
        }
        if (target == null || !store.users.containsKey(target)) {
            throw new ApiError(40023, "目标用户不存在");
        }
        if (target.equals(u.id)) {
            throw new ApiError(40024, "不能赠送给自己");
        }
        p.ownerId = target;
        return null;
    }

    /** Days in a row, counting yesterday's sign-in; a gap ends the run. */
    private int signInRun(BackendStore.User u) {
        long today = BackendStore.dayOf(System.currentTimeMillis());
        return u.lastSignInTime != 0 && today - BackendStore.dayOf(u.lastSignInTime) <= 1 ? u.signInCount : 0;
    }

    private Object signInInfo(BackendStore.User u) {
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("enabled", true);
        config.put("signInDays", store.signInDays);
        config.put("awardVipDays", store.signInAwardVipDays);
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("count", signInRun(u));
        record.put("lastSignInTime", u.lastSignInTime == 0 ? null : u.lastSignInTime);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("config", config);
        m.put("record", record);
        return m;
    }

    private Object signIn(BackendStore.User u) {
        long now = System.currentTimeMillis();
        if (u.lastSignInTime != 0 && BackendStore.dayOf(u.lastSignInTime) == BackendStore.dayOf(now)) {
            throw new ApiError(40025, "今天已签到");
        }
        u.signInCount = signInRun(u) + 1;
        u.lastSignInTime = now;
        boolean awarded = u.signInCount >= store.signInDays;
        if (awarded) {
            store.addVipDays(u, store.signInAwardVipDays);
            u.signInCount = 0;
        }
        BackendStore.User inviter = u.invitedBy == null ? null : store.users.get(u.invitedBy);
        if (inviter != null) {
            store.award(inviter, 2, store.inviterSignInBonusVipDays);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("count", u.signInCount);
        m.put("awarded", awarded);
        return m;
    }

    /** The score activity for the client id sent (bare param, or clientId of a map). */
    private Object scoreConfig(Call c) {
        String clientId = c.params != null && c.params.isJsonObject() ? c.str("clientId") : c.str(null);
        List<Object> records = new ArrayList<>();
        boolean submitted = false;
        for (BackendStore.ScoreRecord r : store.scoreRecords) {
            if (r.clientId.equals(clientId)) {
                records.add(scoreRecord(r));
                submitted |= "SUCCESS".equals(r.status);
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("enabled", true);
        m.put("awardVipDays", store.scoreAwardVipDays);
        m.put("successfullySubmitted", submitted);
        m.put("reviewRecords", records);
        return m;
    }

    private Object submitScore(Call c) {
        BackendStore.User u = c.user();
        String comment = c.str("commentContent");
        if (comment == null || comment.trim().isEmpty()) {
            throw new ApiError(40026, "评价内容不能为空");
        }
        for (BackendStore.ScoreRecord r : store.scoreRecords) {
            if (r.userId.equals(u.id) && !"FAILED".equals(r.status)) {
                throw new ApiError(40027, "已提交过评分，请勿重复提交");
            }
        }
        BackendStore.ScoreRecord r = new BackendStore.ScoreRecord();
        r.userId = u.id;
        r.clientId = String.valueOf(c.str("clientId"));
        r.market = c.str("market");
        r.comment = comment;
        r.city = c.str("city");
        r.model = c.str("model");
        r.status = "PROCESSING";
        r.createTime = System.currentTimeMillis();
        store.scoreRecords.add(r);
        return null;
    }

    private Object scoreRecords(BackendStore.User u) {
        List<Object> list = new ArrayList<>();
        for (BackendStore.ScoreRecord r : store.scoreRecords) {
            if (r.userId.equals(u.id)) {
                list.add(scoreRecord(r));
            }
        }
        return list;
    }

    private static Map<String, Object> scoreRecord(BackendStore.ScoreRecord r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("market", r.market);
        m.put("status", r.status);
        m.put("createTime", fmt(r.createTime));
        return m;
    }

    private BackendStore.Goods findGoods(int id) {
        for (BackendStore.Goods g : store.goods) {
            if (g.id == id) {
                return g;
            }
        }
        throw new ApiError(40031, "商品不存在");
    }

    /** The order is kept UNPAID: no payment can complete here. */
    private Object placeOrder(Call c, String payMethod, boolean h5) {
        BackendStore.User u = c.user();
        BackendStore.Goods g = findGoods(c.integer("goodsId"));
        int quantity = c.integer("quantity");
        if (quantity < 1) {
            throw new ApiError(40007, "参数错误");
        }
        BackendStore.Order o = new BackendStore.Order();
        o.orderId = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date()) + store.randomString("0123456789", 8);
        o.userId = u.id;
        o.goodsId = g.id;
        o.quantity = quantity;
        o.payMethod = payMethod;
        o.status = "UNPAID";
        o.createTime = System.currentTimeMillis();
        store.orders.put(o.orderId, o);
        String amount = String.format(Locale.ROOT, "%.2f", g.nowPrice * quantity);
        String paymentData;
        if (h5) {
            // The H5 link points back to this server's /pay/h5 page, which only shows the order's
            // status and offers no way to pay, whereas a payment provider's H5 link opens its own
            // checkout page.
            paymentData = getBaseUrl() + "/pay/h5?orderId=" + o.orderId;
        } else if (payMethod.endsWith("WXPAY")) {
            Map<String, Object> wx = new LinkedHashMap<>();
            wx.put("appId", "local-weixin");
            wx.put("partnerId", "local");
            wx.put("prepayId", o.orderId);
            wx.put("packageValue", "Sign=WXPay");
            wx.put("nonceStr", store.randomString("0123456789abcdef", 32));
            wx.put("timeStamp", String.valueOf(o.createTime / 1000));
            // The sign is an HmacSHA256 over this JSON text with a key made at start; WeChat Pay
            // checks its sign against the merchant's key over the sorted fields, so its SDK cannot
            // complete a payment with these fields.
            wx.put("sign", hmacHex(paySecret, gson.toJson(wx)));
            paymentData = gson.toJson(wx);
        } else {
            // The order string is signed with the same locally made HMAC key, while Alipay's app
            // payment expects an RSA signature made with the merchant's key, so the Alipay SDK
            // cannot take payment on it.
            String order = "app_id=local&out_trade_no=" + o.orderId + "&subject=" + g.name + "&total_amount=" + amount;
            paymentData = order + "&sign=" + hmacHex(paySecret, order);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderId", o.orderId);
        m.put("payMethod", payMethod);
        m.put("paymentData", paymentData);
        m.put("returnUrl", getBaseUrl() + "/pay/return?orderId=" + o.orderId);
        m.put("isH5", h5);
        return m;
    }

    private Object orderStatus(Call c) {
        BackendStore.User u = c.user();
        BackendStore.Order o = store.orders.get(c.str(null));
        return o == null || !o.userId.equals(u.id) ? "NOT_EXIST" : o.status;
    }

    /** Paid orders, of one goods type when given. */
    private Object payCount(Call c) {
        String type = c.str(null);
        long count = 0;
        for (BackendStore.Order o : store.orders.values()) {
            if ("SUCCESS".equals(o.status) && (type == null || String.valueOf(findGoods(o.goodsId).type).equals(type))) {
                count++;
            }
        }
        return count;
    }

    private boolean hasPaidOrder(BackendStore.User u) {
        for (BackendStore.Order o : store.orders.values()) {
            if (o.userId.equals(u.id) && "SUCCESS".equals(o.status)) {
                return true;
            }
        }
        return false;
    }

    private Object goodsList(Integer type) {
        List<Object> list = new ArrayList<>();
        for (BackendStore.Goods g : store.goods) {
            if (type == null || g.type == type) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("goodsId", g.id);
                m.put("detailGoodsId", g.id);
                m.put("type", g.type);
                Map<String, Object> detail = new LinkedHashMap<>();
                detail.put("vipDays", g.vipDays);
                m.put("detailGoods", detail);
                m.put("name", g.name);
                m.put("originPrice", g.originPrice);
                m.put("nowPrice", g.nowPrice);
                m.put("recommend", g.recommend);
                m.put("sortNo", g.sortNo);
                list.add(m);
            }
        }
        return list;
    }

    private Object goodsOne(int id) {
        BackendStore.Goods g = findGoods(id);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", g.id);
        m.put("type", g.type);
        m.put("name", g.name);
        m.put("originPrice", g.originPrice);
        m.put("nowPrice", g.nowPrice);
        return m;
    }

    BackendStore.Feedback findFeedback(int id, String userId) {
        for (BackendStore.Feedback f : store.feedbacks) {
            if (f.id == id && (userId == null || f.userId.equals(userId))) {
                return f;
            }
        }
        throw new ApiError(40032, "反馈不存在");
    }

    /** A new feedback, or a follow-up to the feedback rootId. */
    private Object submitFeedback(BackendStore.User u, Integer rootId, String content) {
        if (content == null || content.trim().isEmpty()) {
            throw new ApiError(40033, "反馈内容不能为空");
        }
        if (rootId != null) {
            findFeedback(rootId, u.id).entries.add(new BackendStore.FeedbackEntry(content));
            return null;
        }
        BackendStore.Feedback f = new BackendStore.Feedback();
        f.id = store.nextId();
        f.userId = u.id;
        f.content = content;
        f.createTime = System.currentTimeMillis();
        store.feedbacks.add(f);
        return null;
    }

    private Object feedbackList(BackendStore.User u) {
        List<Object> list = new ArrayList<>();
        for (BackendStore.Feedback f : store.feedbacks) {
            if (f.userId.equals(u.id)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", f.id);
                m.put("content", f.content);
                m.put("createTime", fmt(f.createTime));
                List<Object> entries = new ArrayList<>();
                for (BackendStore.FeedbackEntry e : f.entries) {
                    Map<String, Object> entry = new LinkedHashMap<>();
                    entry.put("content", e.content);
                    entry.put("createTime", fmt(e.createTime));
                    entries.add(entry);
                }
                m.put("entries", entries);
                list.add(0, m);
            }
        }
        return list;
    }

    private Object setInviteCode(BackendStore.User u, String code) {
        if (u.invitedBy != null) {
            throw new ApiError(40034, "已填写过邀请码");
        }
        BackendStore.User inviter = code == null ? null : store.userByInviteCode(code.trim());
        if (inviter == null) {
            throw new ApiError(40035, "邀请码不存在");
        }
        if (inviter == u) {
            throw new ApiError(40036, "不能填写自己的邀请码");
        }
        u.invitedBy = inviter.id;
        store.inviteTimes.put(u.id, System.currentTimeMillis());
        store.addVipDays(u, store.inviteeBonusVipDays);
        store.award(inviter, 1, store.inviterBonusVipDays);
        return null;
    }

    private Object inviteInfo(BackendStore.User u) {
        List<Object> records = new ArrayList<>();
        for (BackendStore.User invitee : store.users.values()) {
            if (u.id.equals(invitee.invitedBy)) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("nickname", invitee.nickname);
                r.put("time", fmt(store.inviteTimes.get(invitee.id)));
                records.add(r);
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", u.inviteCode);
        m.put("inviteeBonusVipDays", store.inviteeBonusVipDays);
        m.put("inviterBonusVipDays", store.inviterBonusVipDays);
        m.put("inviterSignInBonusVipDays", store.inviterSignInBonusVipDays);
        m.put("records", records);
        return m;
    }

    private Object inviteAwards(BackendStore.User u) {
        float total = 0;
        List<Object> records = new ArrayList<>();
        for (BackendStore.AwardRecord a : store.awards.getOrDefault(u.id, new ArrayList<>())) {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("time", fmt(a.time));
            r.put("reason", a.reason);
            r.put("days", a.days);
            records.add(0, r);
            total += a.days;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("totalDays", total);
        m.put("records", records);
        return m;
    }

    private Map<String, Object> ipGeoOrNull(String ip) {
        String[] geo = ip == null ? null : store.ipGeo.get(ip);
        if (geo == null) {
            return null;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ip", ip);
        m.put("province", geo[0]);
        m.put("city", geo[1]);
        m.put("district", geo[2]);
        m.put("src", "server_db");
        return m;
    }

    private Object ipGeo(String ip) {
        Map<String, Object> m = ipGeoOrNull(ip);
        if (m == null) {
            throw new ApiError(40037, "未找到该IP的地理位置");
        }
        return m;
    }

    private Object uploadIpGeo(Call c) {
        String ip = c.str("ip");
        if (ip == null || c.str("province") == null || c.str("city") == null) {
            throw new ApiError(40007, "参数错误");
        }
        String district = c.str("district");
        store.ipGeo.put(ip, new String[]{c.str("province"), c.str("city"), district == null ? "" : district});
        return null;
    }

    private Object exchangeRates() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("base", "CNY");
        m.put("rates", new LinkedHashMap<>(store.rates));
        return m;
    }

    // ---- pages ----

    private static String policyPage(String name) {
        String title;
        String text;
        switch (name) {
            case "privacy.html":
                title = "隐私政策";
                text = "本应用仅在提供所述功能所需的范围内处理您的信息。账号信息保存在本机后端中，不会提供给第三方。";
                break;
            case "agreement.html":
                title = "用户协议";
                text = "使用本应用即表示您同意按照法律法规和本协议使用本应用提供的调试功能与账号服务。";
                break;
            case "vip.html":
                title = "VIP服务协议";
                text = "VIP会员在有效期内可使用会员功能并免除广告。VIP时长以服务器记录的到期时间为准。";
                break;
            default:
                return null;
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + text + "</p></body></html>";
    }

    private String payPage(String orderId) {
        String status;
        synchronized (store) {
            BackendStore.Order o = orderId == null ? null : store.orders.get(orderId);
            status = o == null ? "订单不存在" : "订单" + o.orderId + "：" + ("UNPAID".equals(o.status) ? "未支付，本机无法完成支付" : o.status);
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>支付</title></head><body><p>" + status + "</p></body></html>";
    }

    // ---- helpers ----

    /** Dates go out as yyyy-MM-dd HH:mm:ss in GMT+8, as the app reads them. */
    private static String fmt(Long millis) {
        if (millis == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return format.format(new Date(millis));
    }

    static String trimFloat(float f) {
        return f == (long) f ? String.valueOf((long) f) : String.valueOf(f);
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return 0;
        }
    }
}
