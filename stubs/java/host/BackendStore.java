/*
 * Data of the backend stand-in (host.BackendServer), held in memory: accounts, login tokens,
 * e-mail codes, messages, feedback, benefit packages, invitations, sign-ins, score submissions,
 * goods, orders, IP locations and exchange rates. Written from what the app's api classes send
 * and read (cn.wandersnail.internal.api).
 */
package host;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class BackendStore {
    static final long DAY = 24 * 60 * 60 * 1000L;
    /** Days are counted in GMT+8, as the server's dates are. */
    static final long ZONE_OFFSET = 8 * 60 * 60 * 1000L;

    static final class User {
        String id;
        String email;
        String salt;
        String passwordHash;
        String nickname;
        String figureUrl;
        long createTime;
        long vipExpireTime;
        String inviteCode;
        String invitedBy;
        boolean loggedInBefore;
        int signInCount;
        long lastSignInTime;
    }

    static final class Token {
        String token;
        String userId;
        String pkgName;
        long expires;
    }

    static final class EmailCode {
        String code;
        String purpose;
        long sentTime;
    }

    static final class Message {
        int id;
        String title;
        String content;
        String detailUrl;
        long createTime;
        String targetUserId;
        long expirationTime;
    }

    static final class Feedback {
        int id;
        String userId;
        String content;
        long createTime;
        /** Replies of the service and follow-ups of the user, in order. */
        final List<FeedbackEntry> entries = new ArrayList<>();
    }

    static final class FeedbackEntry {
        String content;
        long createTime;

        FeedbackEntry(String content) {
            this.content = content;
            this.createTime = System.currentTimeMillis();
        }
    }

    static final class BenefitPackage {
        int id;
        String ownerId;
        int type;
        String name;
        long createTime;
        long expireTime;
        String detail;
        boolean canTransfer;
        float vipDays;
        boolean consumed;
    }

    static final class AwardRecord {
        long time;
        int reason;
        float days;
    }

    static final class ScoreRecord {
        String userId;
        String clientId;
        String market;
        String comment;
        String city;
        String model;
        String status;
        long createTime;
    }

    static final class Goods {
        int id;
        int type;
        String name;
        float originPrice;
        float nowPrice;
        boolean recommend;
        int sortNo;
        float vipDays;
    }

    static final class Order {
        String orderId;
        String userId;
        int goodsId;
        int quantity;
        String payMethod;
        String status;
        long createTime;
    }

    final SecureRandom random = new SecureRandom();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Token> tokens = new LinkedHashMap<>();
    final Map<String, EmailCode> emailCodes = new LinkedHashMap<>();
    final List<Message> messages = new ArrayList<>();
    final List<Feedback> feedbacks = new ArrayList<>();
    final List<BenefitPackage> packages = new ArrayList<>();
    /** Invited user id -> time of the invitation; the inviter is User.invitedBy. */
    final Map<String, Long> inviteTimes = new LinkedHashMap<>();
    /** Inviter's awards: reason 1 an invitee registered, 2 an invitee signed in, 3 an invitee paid. */
    final Map<String, List<AwardRecord>> awards = new LinkedHashMap<>();
    final List<ScoreRecord> scoreRecords = new ArrayList<>();
    final List<Goods> goods = new ArrayList<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, String[]> ipGeo = new LinkedHashMap<>();
    final Map<String, Double> rates = new LinkedHashMap<>();
    final List<Map<String, Object>> deviceReports = new ArrayList<>();
    private int nextUserId = 10001;
    private int nextId = 1;

    // Settings of the activities the app shows.
    boolean canShowAd = false;
    /** When the server started: the publish time of the version it offers (the caller's own). */
    final long startTime = System.currentTimeMillis();
    long tokenTtlMillis = 7 * DAY;
    int signInDays = 7;
    float signInAwardVipDays = 1f;
    float scoreAwardVipDays = 3f;
    float inviteeBonusVipDays = 3f;
    float inviterBonusVipDays = 3f;
    float inviterSignInBonusVipDays = 0.1f;

    BackendStore() {
        long now = System.currentTimeMillis();
        Message welcome = new Message();
        welcome.id = nextId();
        welcome.title = "欢迎使用";
        welcome.content = "这是本机后端的第一条消息。";
        welcome.createTime = now;
        messages.add(welcome);
        addGoods(0, "VIP月卡", 12f, 6f, false, 1, 30);
        addGoods(0, "VIP季卡", 36f, 15f, true, 2, 90);
        addGoods(0, "VIP年卡", 144f, 48f, false, 3, 365);
        ipGeo.put("127.0.0.1", new String[]{"本机", "本机", ""});
        rates.put("USD", 0.1389);
        rates.put("EUR", 0.1282);
        rates.put("HKD", 1.0851);
        rates.put("JPY", 21.05);
        rates.put("GBP", 0.1098);
    }

    int nextId() {
        return nextId++;
    }

    private void addGoods(int type, String name, float originPrice, float nowPrice, boolean recommend, int sortNo, float vipDays) {
        Goods g = new Goods();
        g.id = nextId();
        g.type = type;
        g.name = name;
        g.originPrice = originPrice;
        g.nowPrice = nowPrice;
        g.recommend = recommend;
        g.sortNo = sortNo;
        g.vipDays = vipDays;
        goods.add(g);
    }

    User userByEmail(String email) {
        for (User u : users.values()) {
            if (u.email != null && u.email.equalsIgnoreCase(email)) {
                return u;
            }
        }
        return null;
    }

    User userByInviteCode(String code) {
        for (User u : users.values()) {
            if (u.inviteCode.equalsIgnoreCase(code)) {
                return u;
            }
        }
        return null;
    }

    User createUser(String email, String password) {
        User u = new User();
        u.id = String.valueOf(nextUserId++);
        u.email = email;
        u.nickname = email.substring(0, email.indexOf('@') < 0 ? email.length() : email.indexOf('@'));
        u.createTime = System.currentTimeMillis();
        setPassword(u, password);
        String code;
        do {
            code = randomString("ABCDEFGHJKLMNPQRSTUVWXYZ23456789", 6);
        } while (userByInviteCode(code) != null);
        u.inviteCode = code;
        users.put(u.id, u);
        return u;
    }

    void setPassword(User u, String password) {
        u.salt = randomString("0123456789abcdef", 16);
        u.passwordHash = hash(u.salt, password);
    }

    boolean checkPassword(User u, String password) {
        return password != null && u.passwordHash.equals(hash(u.salt, password));
    }

    Token newToken(User u, String pkgName) {
        Token t = new Token();
        t.token = randomString("0123456789abcdef", 40);
        t.userId = u.id;
        t.pkgName = pkgName;
        t.expires = System.currentTimeMillis() + tokenTtlMillis;
        tokens.put(t.token, t);
        return t;
    }

    void removeUser(User u) {
        users.remove(u.id);
        tokens.values().removeIf(t -> t.userId.equals(u.id));
    }

    /** Adds VIP days from the later of now and the current expiry. */
    void addVipDays(User u, float days) {
        long from = Math.max(System.currentTimeMillis(), u.vipExpireTime);
        u.vipExpireTime = from + (long) (days * DAY);
    }

    void award(User u, int reason, float days) {
        addVipDays(u, days);
        AwardRecord r = new AwardRecord();
        r.time = System.currentTimeMillis();
        r.reason = reason;
        r.days = days;
        awards.computeIfAbsent(u.id, k -> new ArrayList<>()).add(r);
    }

    static long dayOf(long millis) {
        return (millis + ZONE_OFFSET) / DAY;
    }

    String randomString(String alphabet, int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        return sb.toString();
    }

    private static String hash(String salt, String password) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest((salt + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
