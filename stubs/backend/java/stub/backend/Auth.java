// Stand-in for the backend's auth and account services (cgmdc-auth, patient-account, the SMS gateway,
// the user profile and its dictionaries). Key exchange as CryptoUtils expects it: the app sends
// sd = RSA-public(random uuid); the server answers hts = RSA-private(K), K being the Base64 of a fresh
// AES key; every later call carries mid = AES_K(uuid) and ts = AES_K(yyyyMMddHHmmss), and passwords
// come as AES_K(password). Codes: 901 when mid/ts fit no live key, 907 when the access token expired,
// 906 when the refresh token expired or a token is unknown. The SMS gateway prints each code it sends.
package stub.backend;

import cn.hutool.core.codec.Base64;
import cn.hutool.core.util.IdUtil;
import cn.hutool.core.util.RandomUtil;
import cn.hutool.crypto.SecureUtil;
import cn.hutool.crypto.asymmetric.KeyType;
import cn.hutool.crypto.asymmetric.RSA;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import stub.backend.BackendServer.Check;
import stub.backend.BackendServer.Req;
import stub.backend.BackendServer.Resp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static stub.backend.BackendServer.P;
import static stub.backend.BackendServer.data;
import static stub.backend.BackendServer.empty;
import static stub.backend.BackendServer.fail;
import static stub.backend.BackendServer.log;
import static stub.backend.BackendServer.ok;
import static stub.backend.BackendServer.route;
import static stub.backend.BackendServer.str;

final class Auth {
    private static final long MINUTE = 60_000L, DAY = 24 * 60 * MINUTE;
    private static final long KEY_TTL = DAY, ACCESS_TTL = 120 * MINUTE, REFRESH_TTL = 30 * DAY, SMS_TTL = 5 * MINUTE;

    /** An account with its profile and data; patientId is what devices and reports are filed under. */
    static final class User {
        final int id;
        final String phone, patientId;
        String pwdHash;
        final JsonObject profile = new JsonObject();
        /** The app features this account is granted (getPermission); none until granted. */
        final JsonArray permissions = new JsonArray();
        final Map<String, List<JsonObject>> records = new HashMap<>();
        final Map<Integer, TreeMap<Long, JsonObject>> readings = new HashMap<>();

        User(int id, String phone) {
            this.id = id;
            this.phone = phone;
            patientId = "P" + id;
            profile.addProperty("id", id);
            profile.addProperty("patientId", patientId);
            profile.addProperty("nickname", "");
            profile.addProperty("sex", 0);
        }
    }

    private static final class Token {
        final User user;
        final boolean refresh;
        final String partner;
        long expires;

        Token(User user, boolean refresh, String partner, long expires) {
            this.user = user;
            this.refresh = refresh;
            this.partner = partner;
            this.expires = expires;
        }
    }

    private static final RSA RSA_KEY = new RSA(BackendServer.resource("/private_key.txt").trim(), null);
    private static final Map<String, Long> KEYS = new LinkedHashMap<>();
    private static final Map<String, Token> TOKENS = new HashMap<>();
    private static final Map<String, User> USERS = new HashMap<>();
    /** phone -> {type, code, expiry} of the last code sent. */
    private static final Map<String, String[]> SMS = new HashMap<>();
    private static int nextUserId = 10001;

    static void register() {
        route("GET", "/cgmdc-auth/secretKey", Check.SD, Auth::secretKey);
        route("POST", "/cgmdc-profile-service/sms/code", Check.KEY, Auth::sms);
        route("POST", P + "patient-account/register", Check.KEY, Auth::register);
        route("POST", "/cgmdc-auth/auth/patient/login", Check.KEY, Auth::loginPwd);
        route("POST", "/cgmdc-auth/mobile/patient/login", Check.KEY, Auth::loginSms);
        route("GET", "/cgmdc-auth/refreshToken", Check.REFRESH, r -> issue(r.user));
        route("GET", "/cgmdc-auth/logout", Check.USER, r -> {
            TOKENS.remove(TOKENS.remove(r.token).partner);
            return ok(null);
        });
        route("POST", P + "patient-account/updatePassword", Check.USER, Auth::updatePassword);
        route("POST", P + "patient-account/isRegistered", Check.KEY, r -> ok(String.valueOf(USERS.containsKey(str(r.json(), "phone")))));
        route("GET", P + "patient-account/currentUser", Check.USER, Auth::currentUser);
        route("POST", P + "patient-account/updateUser", Check.USER, r -> {
            r.json().entrySet().stream().filter(e -> !e.getKey().matches("id|patientId|age"))
                    .forEach(e -> r.user.profile.add(e.getKey(), e.getValue()));
            return ok(null);
        });
        // No feature beyond the standard ones is granted.
        route("GET", P + "appPermission/getPermission", Check.USER, r -> ok(r.user.permissions));
        route("POST", "/cgmdc-profile-service/dictData/findList", Check.USER, r -> ok(data("dict").getAsJsonObject().get(str(r.json(), "dictType"))));
        route("POST", P + "diseaseType/findList", Check.USER, r -> ok(data("diseaseTypes")));
        route("POST", P + "treatmentType/findList", Check.USER, r -> ok(data("treatmentTypes")));
        route("POST", "/cgmdc-qa-websocket/user/count", Check.USER, r -> ok(String.valueOf(TOKENS.values().stream()
                .filter(t -> !t.refresh && t.expires > now()).map(t -> t.user).distinct().count())));
    }

    /** Null when the request passes the route's check, else the refusal. */
    static Resp check(Check check, Req r) {
        if (check == Check.NONE || check == Check.SD) return null;
        r.key = sessionKey(r.header("mid"), r.header("ts"));
        if (r.key == null) return fail(901, "密钥无效或已过期");
        if (check == Check.KEY) return null;
        r.token = String.valueOf(r.header("aun"));
        Token t = TOKENS.get(r.token);
        boolean refresh = check == Check.REFRESH;
        if (t == null || t.refresh != refresh) return fail(906, "登录已失效，请重新登录");
        if (t.expires < now()) return refresh ? fail(906, "登录已过期，请重新登录") : fail(907, "token已过期");
        r.user = t.user;
        return null;
    }

    /** The live key that mid and ts were encrypted with: mid a 32-hex uuid, ts a time within a day of ours. */
    private static String sessionKey(String mid, String ts) {
        if (mid == null || ts == null) return null;
        KEYS.values().removeIf(expiry -> expiry < now());
        for (String k : KEYS.keySet()) {
            String id = decrypt(k, mid), time = decrypt(k, ts);
            if (id != null && id.matches("[0-9a-f]{32}") && time != null && time.matches("\\d{14}")) {
                try {
                    if (Math.abs(new SimpleDateFormat("yyyyMMddHHmmss").parse(time).getTime() - now()) < DAY) return k;
                } catch (ParseException ignored) {
                }
            }
        }
        return null;
    }

    /** A password the caller sent encrypted with its session key, or null when it does not decrypt to printable text. */
    private static String password(Req r, JsonObject body, String field) {
        String pwd = decrypt(r.key, str(body, field));
        return pwd != null && pwd.matches("\\p{Graph}+") ? pwd : null;
    }

    private static String decrypt(String key, String data) {
        try {
            return data == null ? null : SecureUtil.aes(Base64.decode(key)).decryptStr(data);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Resp secretKey(Req r) {
        String uuid = null;
        try {
            uuid = RSA_KEY.decryptStr(r.header("sd"), KeyType.PrivateKey);
        } catch (RuntimeException ignored) {
        }
        if (uuid == null || !uuid.matches("[0-9a-f]{32}")) return fail(400, "sd无效");
        String k = Base64.encode(RandomUtil.randomBytes(16));
        KEYS.put(k, now() + KEY_TTL);
        return ok(RSA_KEY.encryptBase64(k, KeyType.PrivateKey));
    }

    private static Resp sms(Req r) {
        JsonObject b = r.json();
        String phone = str(b, "phone"), type = str(b, "type");
        if (phone == null || !phone.matches("1\\d{10}")) return fail(400, "手机号格式错误");
        if ("1".equals(type) && USERS.containsKey(phone)) return fail(400, "该手机号已注册");
        if ("2".equals(type) && !USERS.containsKey(phone)) return fail(400, "该手机号未注册");
        String code = RandomUtil.randomNumbers(6);
        SMS.put(phone, new String[]{type, code, String.valueOf(now() + SMS_TTL)});
        log("SMS to " + phone + ": 您的验证码是" + code + "，5分钟内有效 (type " + type + ")");
        return ok(null);
    }

    static String lastSmsCode(String phone) {
        String[] s = SMS.get(phone);
        return s == null ? "" : s[1];
    }

    /** Null when code is the unexpired code last sent to phone for this type (then used up), else the refusal. */
    private static Resp useSms(String phone, String type, String code) {
        String[] s = SMS.get(phone);
        if (s == null || !s[0].equals(type) || !s[1].equals(code)) return fail(400, "验证码错误");
        if (Long.parseLong(s[2]) < now()) return fail(400, "验证码已过期");
        SMS.remove(phone);
        return null;
    }

    private static Resp register(Req r) {
        JsonObject b = r.json();
        String phone = str(b, "phone"), pwd = password(r, b, "password");
        if (USERS.containsKey(phone)) return fail(400, "该手机号已注册");
        if (pwd == null) return fail(400, "密码解密失败，请重试");
        if (!pwd.equals(password(r, b, "confirmPassword"))) return fail(400, "两次输入的密码不一致");
        if (pwd.length() < 6) return fail(400, "密码不能少于6位");
        Resp refused = useSms(phone, "1", str(b, "smsCode"));
        if (refused != null) return refused;
        User u = new User(nextUserId++, phone);
        u.pwdHash = hash(u, pwd);
        USERS.put(phone, u);
        return ok(null);
    }

    private static Resp loginPwd(Req r) {
        JsonObject b = r.json();
        User u = USERS.get(str(b, "userName"));
        String pwd = password(r, b, "password");
        if (u == null || pwd == null || !hash(u, pwd).equals(u.pwdHash)) return fail(400, "账号或密码错误");
        return issue(u);
    }

    private static Resp loginSms(Req r) {
        JsonObject b = r.json();
        User u = USERS.get(str(b, "userName"));
        if (u == null) return fail(400, "该手机号未注册");
        Resp refused = useSms(u.phone, "2", str(b, "smsCode"));
        return refused != null ? refused : issue(u);
    }

    private static Resp updatePassword(Req r) {
        JsonObject b = r.json();
        String old = password(r, b, "oldPassword"), pwd = password(r, b, "newPassword");
        if (old == null || pwd == null) return fail(400, "密码解密失败，请重试");
        if (!hash(r.user, old).equals(r.user.pwdHash)) return fail(400, "原密码错误");
        if (pwd.length() < 6) return fail(400, "密码不能少于6位");
        r.user.pwdHash = hash(r.user, pwd);
        return ok(null);
    }

    private static Resp currentUser(Req r) {
        JsonObject p = r.user.profile.deepCopy();
        try {
            p.addProperty("age", Period.between(LocalDate.parse(str(p, "birthday")), LocalDate.now()).getYears());
        } catch (RuntimeException ignored) {
        }
        String img = str(p, "imgPath");
        if (!empty(img) && !img.startsWith("http")) p.addProperty("imgPath", Oss.url(r, img));
        return ok(p);
    }

    /** A new access/refresh token pair for the user, with their expiry times in epoch ms. */
    private static Resp issue(User u) {
        String access = IdUtil.simpleUUID(), refresh = IdUtil.simpleUUID();
        long now = now();
        TOKENS.put(access, new Token(u, false, refresh, now + ACCESS_TTL));
        TOKENS.put(refresh, new Token(u, true, access, now + REFRESH_TTL));
        JsonObject d = new JsonObject();
        d.addProperty("accessToken", access);
        d.addProperty("refreshToken", refresh);
        d.addProperty("expirationTime", String.valueOf(now + ACCESS_TTL));
        d.addProperty("refreshExpirationTime", String.valueOf(now + REFRESH_TTL));
        return ok(d);
    }

    /** Grants an account one app feature, as the operators' console would. */
    static void grant(String phone, String permission) {
        USERS.get(phone).permissions.add(permission);
    }

    static void expire(String what) {
        if ("keys".equals(what)) KEYS.clear();
        else TOKENS.values().stream().filter(t -> t.refresh == "refresh".equals(what)).forEach(t -> t.expires = 0);
    }

    private static String hash(User u, String pwd) {
        return SecureUtil.sha256(u.phone + ":" + pwd);
    }

    private static long now() {
        return System.currentTimeMillis();
    }
}
