// Stand-in for the SDK's sign-in and billing backend (the real service is not part of this project).
// Answers each endpoint the SDK and the host app call with the {status,msg,data} envelope, keeping
// accounts, phone codes and orders in memory for the run. Orders stay unpaid until a test calls markPaid.
// The game's lists (gifts, news, vouchers, red packets, pop-ups...) come from data.json beside this file, read from
// the project root; what each account holds of them (coins, red-packet money, gifts, used vouchers) is kept per account.
// HTTPS on <http.proxyHost, default 127.0.0.1>:443 for the *.example hosts, plain HTTP on -Dhttp.proxyPort for plain-HTTP addresses.
// Key and hosts file come from stubs/backend/gen.sh (target/backend). Start: Backend.start(), or
//   java -Djavax.net.ssl.trustStore=target/backend/backend.p12 stubs/backend/stubs/backend/Backend.java
package stubs.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.StringJoiner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class Backend {
    private interface H { Map<String, Object> on(Map<String, String> p, Map<String, String> me); }

    private static final Map<String, H> R = new HashMap<>();
    private static final Map<String, Map<String, String>> users = new LinkedHashMap<>(); // by login name
    private static final Map<String, String> codes = new HashMap<>(); // phone -> last code issued
    private static final Map<String, Map<String, String>> orders = new HashMap<>();
    private static final List<String> hits = new ArrayList<>();
    private static final Map<String, String> once = new HashMap<>(); // path -> the reply its next request gets instead
    private static final Random rnd = new Random();
    private static int seq = 10000;
    private static HttpServer https, http;
    // Robolectric loads test classes once per sandbox; every copy hands over to the one on the system class path.
    private static final Class<?> HOME = home();

    public static synchronized void start() throws Exception {
        if (HOME != Backend.class) { call("start"); return; }
        if (https != null) return;
        char[] pw = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore", "target/backend/backend.p12"))) {
            ks.load(in, pw);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pw);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        String ip = System.getProperty("http.proxyHost", "127.0.0.1");
        HttpsServer s = HttpsServer.create(new InetSocketAddress(ip, 443), 0);
        s.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https = s;
        http = HttpServer.create(new InetSocketAddress(ip, Integer.getInteger("http.proxyPort", 18080)), 0);
        for (HttpServer x : new HttpServer[]{https, http}) {
            x.createContext("/", Backend::serve);
            x.start();
        }
    }

    public static synchronized void stop() {
        if (HOME != Backend.class) { call("stop"); return; }
        if (https == null) return;
        https.stop(0);
        http.stop(0);
        https = http = null;
    }

    /** The last code sent to a phone (there is no SMS), or null. */
    public static synchronized String lastCode(String phone) {
        return HOME != Backend.class ? (String) call("lastCode", phone) : codes.get(phone);
    }

    /** Marks an order paid, as the payment provider's notice would; false if there is no such order. */
    public static synchronized boolean markPaid(String oid) {
        if (HOME != Backend.class) return (Boolean) call("markPaid", oid);
        Map<String, String> o = orders.get(oid);
        Map<String, String> a = o == null || o.put("paid", "1") != null ? null : find("uid", o.get("uid"));
        if (a != null) { // the voucher and welfare stamp it used are used up; coins it bought or earned come in
            if (o.containsKey("voucher")) a.put("voucher" + o.get("voucher"), oid);
            if (o.containsKey("stamp")) a.put("stamp" + o.get("stamp"), oid);
            if (o.containsKey("coins")) addCoins(a, o.get("coins"));
        }
        return o != null;
    }

    /** Ends the trial hour of the account with this phone, as an hour of play would; false if there is no such account. */
    public static synchronized boolean endTrial(String phone) {
        if (HOME != Backend.class) return (Boolean) call("endTrial", phone);
        Map<String, String> a = find("phone", phone);
        if (a != null) a.put("created", String.valueOf(System.currentTimeMillis() - 3_600_000));
        return a != null;
    }

    /** The next request to this path (with ?ct=..&ac=..) gets this JSON reply instead of the stand-in's own. */
    public static synchronized void answerOnce(String path, String reply) {
        if (HOME != Backend.class) { call("answerOnce", path, reply); return; }
        once.put(path.toLowerCase(), reply);
    }

    /** Requests served so far, each as host + path (with ct/ac), e.g. "www.sdkhost.example/mobile/appgame/getpaymentlist". */
    @SuppressWarnings("unchecked")
    public static synchronized List<String> hits() {
        return HOME != Backend.class ? (List<String>) call("hits") : new ArrayList<>(hits);
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("backend stand-in on " + https.getAddress() + " and " + http.getAddress());
    }

    private static Class<?> home() {
        try {
            return Class.forName(Backend.class.getName(), true, ClassLoader.getSystemClassLoader());
        } catch (ClassNotFoundException e) {
            return Backend.class;
        }
    }

    private static Object call(String name, Object... a) {
        try {
            for (Method m : HOME.getMethods()) if (m.getName().equals(name)) return m.invoke(null, a);
            throw new NoSuchMethodException(name);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- HTTP

    private static void serve(HttpExchange x) throws IOException {
        URI u = x.getRequestURI();
        Map<String, String> p = new LinkedHashMap<>();
        form(u.getRawQuery(), p);
        form(new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
        String path = u.getPath() == null || u.getPath().isEmpty() ? "/" : u.getPath();
        String key = (path + (p.containsKey("ct") ? "?ct=" + p.get("ct") + "&ac=" + p.get("ac") : "")).toLowerCase();
        int code = 200;
        String type = "application/json;charset=utf-8";
        byte[] out;
        synchronized (Backend.class) {
            hits.add(x.getRequestHeaders().getFirst("Host") + key);
            H h = R.get(key);
            try {
                if (once.containsKey(key)) {
                    out = once.remove(key).getBytes(StandardCharsets.UTF_8);
                } else if (h != null) {
                    out = json(h.on(p, user(p.get("token")))).getBytes(StandardCharsets.UTF_8);
                } else if (key.equals("/pay/qr.png")) {
                    type = "image/png";
                    out = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=");
                } else if (key.endsWith(".png")) {
                    type = "image/png";
                    out = png(key);
                } else if (key.endsWith(".apk")) {
                    type = "application/vnd.android.package-archive";
                    out = "PK apk stand-in".getBytes(StandardCharsets.UTF_8);
                } else if (key.endsWith(".html") || key.startsWith("/pay/") || key.endsWith("ac=service") || key.endsWith("ac=paycoin")) {
                    type = "text/html;charset=utf-8";
                    String oid = key.endsWith("ac=paycoin") ? coinOrder(p, user(p.get("token"))) : p.getOrDefault("oid", "");
                    out = ("<html><body><p>" + path + "</p><p>" + oid + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
                } else {
                    code = 404;
                    out = "{\"status\":404,\"msg\":\"no such endpoint\"}".getBytes(StandardCharsets.UTF_8);
                }
            } catch (RuntimeException e) {
                code = 500;
                out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            }
        }
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, out.length);
        x.getResponseBody().write(out);
        x.close();
    }

    private static void form(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            p.putIfAbsent(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private static String json(Object o) {
        if (o == null) return "null";
        if (o instanceof Number || o instanceof Boolean) return o.toString();
        if (o instanceof Map || o instanceof List) {
            boolean map = o instanceof Map;
            StringJoiner j = new StringJoiner(",", map ? "{" : "[", map ? "}" : "]");
            if (map) for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) j.add(json(e.getKey()) + ":" + json(e.getValue()));
            else for (Object e : (List<?>) o) j.add(json(e));
            return j.toString();
        }
        StringBuilder b = new StringBuilder("\"");
        for (char c : o.toString().toCharArray())
            b.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        return b.append('"').toString();
    }

    // ---- envelope

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    private static Map<String, Object> ok(Object data, String msg) { return m("status", 200, "msg", msg, "data", data); }
    private static Map<String, Object> ok(Object data) { return ok(data, "成功"); }
    private static Map<String, Object> fail(int status, String msg, Object data) { return m("status", status, "msg", msg, "data", data); }
    private static Map<String, Object> fail(String msg) { return fail(400, msg, ""); }

    private static final List<Object> NONE = Collections.emptyList();
    private static final Map<String, Object> LIST = m("list", NONE);

    private static void r(H h, String... keys) {
        for (String k : keys) R.put(k.toLowerCase(), h);
    }

    /** A handler that needs the signed-in user (the token HttpUtil adds to every logged-in request). */
    private static H auth(H h) {
        return (p, me) -> me == null ? fail(201, "登录已过期，请重新登录", "") : h.on(p, me);
    }

    // ---- accounts

    private static Map<String, String> user(String token) {
        return token == null || token.isEmpty() ? null : find("token", token);
    }

    private static Map<String, String> find(String field, String value) {
        for (Map<String, String> a : users.values()) if (value != null && value.equals(a.get(field))) return a;
        return null;
    }

    private static Map<String, String> add(String name, String pwd, String phone) {
        Map<String, String> a = new HashMap<>();
        a.put("uid", String.valueOf(++seq));
        a.put("name", name == null ? "hs" + seq : name);
        a.put("pwd", pwd == null ? secret(8) : pwd);
        a.put("phone", phone);
        a.put("created", String.valueOf(System.currentTimeMillis()));
        users.put(a.get("name"), a);
        return a;
    }

    /** The login reply: data is the user record, sdkLoginInfo what the game receives. */
    private static Map<String, Object> login(Map<String, String> a, boolean reg) {
        a.put("token", secret(32));
        Map<String, Object> r = ok(m("uid", Long.parseLong(a.get("uid")), "token", a.get("token"), "userName", a.get("name"),
                "showName", a.get("name"), "headPic", "", "password", reg ? a.get("pwd") : "", "reg", reg ? "1" : "0",
                "time", a.get("phone") == null ? "60" : ""), reg ? "注册成功" : "登录成功");
        r.put("sdkLoginInfo", loginInfo(a));
        return r;
    }

    private static Map<String, Object> loginInfo(Map<String, String> a) {
        long t = System.currentTimeMillis() / 1000;
        return m("uid", Long.parseLong(a.get("uid")), "u_token", a.get("token"), "time", t, "sign", md5(a.get("uid") + a.get("token") + t));
    }

    private static Map<String, Object> signIn(String name, String pwd, boolean create) {
        if (blank(name) || blank(pwd)) return fail("账号或密码不能为空");
        Map<String, String> a = users.containsKey(name) ? users.get(name) : find("phone", name);
        if (a == null) return create ? login(add(name, pwd, null), true) : fail("账号不存在");
        return a.get("pwd").equals(pwd) ? login(a, false) : fail("账号或密码错误");
    }

    /** Signs in the account of a phone (or carrier token), registering it on first use. */
    private static Map<String, Object> byPhone(String phone, String name) {
        Map<String, String> a = find("phone", phone);
        return a != null ? login(a, false) : login(add(name, null, phone), true);
    }

    // ---- phone codes

    private static Map<String, Object> send(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) return fail("手机号格式不正确");
        codes.put(phone, String.format("%06d", rnd.nextInt(1000000)));
        return ok("", "验证码已发送");
    }

    private static boolean checkCode(String phone, String code) {
        boolean ok = phone != null && code != null && code.equals(codes.get(phone));
        if (ok) codes.remove(phone);
        return ok;
    }

    /** The login pages send the phone AES-encrypted with the key date + "18300000"; other pages send it plain. */
    private static String phone(String mobile) {
        if (mobile == null || mobile.matches("\\d+")) return mobile;
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            String key = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + "18300000";
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(c.doFinal(Base64.getMimeDecoder().decode(mobile)), StandardCharsets.UTF_8).trim();
        } catch (Exception e) {
            return mobile;
        }
    }

    // ---- real name

    /** 1 not verified, 2 verified minor, 3 verified adult (getIdCardConfigByApp's realStatus). */
    private static int realStatus(Map<String, String> a) {
        return a.get("idNumber") == null ? 1 : age(a.get("idNumber")) < 18 ? 2 : 3;
    }

    /** Age from the birth date in an ID number, -1 if there is none. */
    private static int age(String id) {
        try {
            return Period.between(LocalDate.parse(id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE), LocalDate.now()).getYears();
        } catch (RuntimeException e) {
            return -1;
        }
    }

    // ---- orders

    private static Map<String, String> order(String money) {
        Map<String, String> o = new HashMap<>();
        o.put("oid", "HS" + System.currentTimeMillis() + (++seq));
        o.put("money", money == null ? "0" : money);
        orders.put(o.get("oid"), o);
        return o;
    }

    private static Map<String, Object> orderStatus(Map<String, String> p, Map<String, String> me) {
        Map<String, String> o = orders.get(p.get("oid"));
        if (o == null) return fail("订单不存在");
        return ok(m("oid", o.get("oid"), "pay_status", o.containsKey("paid") ? "1" : "0", "money", o.get("money")));
    }

    private static String h5(Map<String, String> o) { return "https://www.paysdk.example/pay/h5?oid=" + o.get("oid"); }

    /** Pays from the account's platform coins (one a yuan), refused past the balance. */
    private static Map<String, Object> coinPay(Map<String, String> a, String amount) {
        BigDecimal left = num(coins(a)).subtract(num(amount));
        if (left.signum() < 0) return fail("平台币余额不足");
        a.put("coins", left.toPlainString());
        Map<String, String> o = order(amount);
        o.put("paid", "1");
        return ok(m("oid", o.get("oid"), "pay_info", ""), "支付成功");
    }

    /** The coin-recharge page (GamePay payCoin) opens an unpaid order for the option picked; its oid, or "". */
    private static String coinOrder(Map<String, String> p, Map<String, String> a) {
        Map<String, Object> c = row(D.get("coinOptions"), "id", p.get("id"));
        if (a == null || c == null) return "";
        Map<String, String> o = order(String.valueOf(c.get("money")));
        o.put("uid", a.get("uid"));
        o.put("coins", String.valueOf(c.get("coin")));
        return o.get("oid");
    }

    // ---- the game's data (data.json beside this file) and what each account holds of it

    private static final Map<String, Object> D = data();

    @SuppressWarnings("unchecked")
    private static Map<String, Object> data() {
        try {
            return (Map<String, Object>) parse(Files.readString(Path.of("stubs/backend/stubs/backend/data.json")), new int[1]);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Reads the data file's JSON: objects, arrays, whole numbers and strings without escapes. */
    private static Object parse(String s, int[] at) {
        skip(s, at);
        char c = s.charAt(at[0]++);
        if (c == '"') {
            int end = s.indexOf('"', at[0]);
            String v = s.substring(at[0], end);
            at[0] = end + 1;
            return v;
        }
        if (c != '{' && c != '[') {
            int start = at[0] - 1;
            while (Character.isDigit(s.charAt(at[0]))) at[0]++;
            return Integer.valueOf(s.substring(start, at[0]));
        }
        Map<String, Object> map = new LinkedHashMap<>();
        List<Object> list = new ArrayList<>();
        for (char end = c == '{' ? '}' : ']'; ; ) {
            skip(s, at);
            if (s.charAt(at[0]) == end) {
                at[0]++;
                return c == '{' ? map : list;
            }
            Object v = parse(s, at);
            if (c == '[') list.add(v);
            else map.put((String) v, parse(s, at));
        }
    }

    private static void skip(String s, int[] at) {
        while (Character.isWhitespace(s.charAt(at[0])) || ",:".indexOf(s.charAt(at[0])) >= 0) at[0]++;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> rows(Object list) { return (List<Map<String, Object>>) list; }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object o) { return (Map<String, Object>) o; }

    /** The row whose field reads as value, or null. */
    private static Map<String, Object> row(Object list, String field, String value) {
        for (Map<String, Object> r : rows(list)) if (String.valueOf(r.get(field)).equals(value)) return r;
        return null;
    }

    private static BigDecimal num(Object s) { return new BigDecimal(String.valueOf(s)); }

    private static String coins(Map<String, String> a) { return a.getOrDefault("coins", "0"); }

    private static void addCoins(Map<String, String> a, Object coins) { a.put("coins", num(coins(a)).add(num(coins)).toPlainString()); }

    /** Whether an order of this amount reaches the voucher's minimum spend. */
    private static boolean reaches(BigDecimal amount, Map<String, Object> voucher) { return num(voucher.get("use_money")).compareTo(amount) <= 0; }

    /** The red-packet balance as the service writes it, e.g. "0.00". */
    private static String red(Map<String, String> a) { return a.getOrDefault("red", "0.00"); }

    /** Takes money from the red-packet balance; false if it holds less. */
    private static boolean take(Map<String, String> a, Object money) {
        BigDecimal left = num(red(a)).subtract(num(money));
        if (left.signum() < 0) return false;
        a.put("red", left.setScale(2, RoundingMode.HALF_UP).toPlainString());
        return true;
    }

    /** The vouchers (kind "voucher") or welfare stamps ("stamp") a new account holds that this one has not used. */
    private static List<Map<String, Object>> unused(Map<String, String> a, String kind) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> t : rows(D.get(kind + "s"))) if (!a.containsKey(kind + t.get("id"))) l.add(t);
        return l;
    }

    /** A red-packet award as the account sees it: its status is the data's until the account claims it. */
    private static Map<String, Object> award(Map<String, String> a, Map<String, Object> w) {
        Map<String, Object> r = new LinkedHashMap<>(w);
        r.put("status", Integer.valueOf(a.getOrDefault("award" + w.get("num"), String.valueOf(w.get("status")))));
        return r;
    }

    /** Whether the request is for the server of the account's reported role, where the activities run. */
    private static boolean onServer(Map<String, String> p, Map<String, String> a) {
        return a != null && a.get("server") != null && a.get("server").equals(p.get("server_id"));
    }

    private static final Map<String, Integer> pictures = new HashMap<>();

    /** A plain square for each picture the service hosts, each path its own colour (hues spread in the order first asked). */
    private static byte[] png(String path) throws IOException {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int rgb = java.awt.Color.HSBtoRGB(pictures.computeIfAbsent(path, k -> pictures.size()) * 0.618f % 1, 0.5f, 0.9f);
        for (int x = 0; x < 96; x++) for (int y = 0; y < 96; y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        ImageIO.write(img, "png", b);
        return b.toByteArray();
    }

    // ---- helpers

    private static boolean blank(String s) { return s == null || s.trim().isEmpty(); }

    private static String secret(int n) {
        StringBuilder b = new StringBuilder();
        while (b.length() < n) b.append("abcdefghjkmnpqrstuvwxyz23456789".charAt(rnd.nextInt(31)));
        return b.toString();
    }

    private static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"?([^\",}]*)").matcher(json == null ? "" : json);
        return m.find() ? m.group(1) : null;
    }

    private static Map<String, Object> done(Map<String, String> p, Map<String, String> me) { return ok("", "操作成功"); }

    // ---- endpoints (paths lower-cased; "?ct=..&ac=.." kept, other query fields dropped)

    static {
        // 1. login, registration, session
        r((p, me) -> signIn(p.get("account"), p.get("password"), true), "/mobile/login/anyLogin");
        r((p, me) -> blank(p.get("loginToken")) ? fail("一键登录失败") : byPhone(p.get("loginToken"), null), "/mobile/appGame/oneClickLogin");
        r((p, me) -> {
            String id = field(p.get("account"), "openid");
            if (blank(id)) return fail("授权失败");
            String name = ("4".equals(p.get("regType")) ? "qq_" : "wx_") + id;
            return users.containsKey(name) ? login(users.get(name), false) : login(add(name, null, null), true);
        }, "/mobile/appGame/thirdLogin");
        r((p, me) -> signIn(p.getOrDefault("account", p.get("name")), p.get("password"), false), "/mobile/appGame/mobileLogin");
        r((p, me) -> {
            String phone = phone(p.get("mobile"));
            return checkCode(phone, p.get("vcode")) ? byPhone(phone, phone) : fail("验证码错误");
        }, "/mobile/appGame/sdkMobileLogin");
        r((p, me) -> send(phone(p.get("mobile"))), "/mobile/?ct=sendCode&ac=sendSdkLoginCode");
        r((p, me) -> ok(m("btns", D.get("loginButtons"))), "/mobile/activation/getLoginBtn");
        r((p, me) -> {
            String name;
            do name = "hs" + (100000 + rnd.nextInt(900000)); while (users.containsKey(name));
            return ok(m("name", name, "passWord", secret(8)));
        }, "/mobile/AppUser/getRegInfo");
        r((p, me) -> ok(m("list", List.of(m("status", 1), m("status", 1), m("status", 1), m("status", 1)))), "/mobile/?ct=Login&ac=initLoginList");
        r((p, me) -> blank(p.get("name")) ? fail("用户名不能为空") : users.containsKey(p.get("name")) ? fail("用户名已被注册") : ok("", "用户名可用"),
                "/mobile/AppUser/checkUsername");
        r((p, me) -> {
            String name = p.get("name"), pwd = p.get("password");
            if (blank(name) || blank(pwd)) return fail("账号或密码不能为空");
            if (users.containsKey(name)) return fail("用户名已被注册");
            return pwd.length() < 6 ? fail("密码不能少于6位") : login(add(name, pwd, null), true);
        }, "/mobile/AppUser/regByName");
        r(auth((p, me) -> ok(m("mobile_bind_status", me.get("phone") == null ? 0 : 1, "idcard_bind_status", me.get("idNumber") == null ? 0 : 1,
                "message_count", 0))), "/mobile/?ct=Login&ac=getValid");
        r(auth((p, me) -> {
            if (!me.get("uid").equals(p.get("uid"))) return fail(201, "登录已过期，请重新登录", "");
            Map<String, Object> r = ok(loginInfo(me));
            if (me.get("phone") == null) r.put("time", 60);
            return r;
        }), "/mobile/appGame/getGameLoginInfo");
        r(auth((p, me) -> ok(m("bindPhone", me.get("phone") == null ? 0 : 1, "fcm", me.get("idNumber") == null ? 0 : 1,
                "bindAlipay", me.get("alipay") == null ? 0 : 1, "closeBindMobileBtb", 1))), "/?ct=azmember&ac=getMemberInfo");
        r((p, me) -> find("phone", p.get("mobile")) == null ? fail("该手机号未绑定账号") : send(p.get("mobile")), "/?ct=azservice&ac=mobileEditPasswdSendCode");
        r((p, me) -> {
            Map<String, String> a = find("phone", p.get("mobile"));
            if (a == null || !checkCode(p.get("mobile"), p.get("code"))) return fail("验证码错误");
            if (blank(p.get("new_pass")) || p.get("new_pass").length() < 6) return fail("密码不能少于6位");
            a.put("pwd", p.get("new_pass"));
            return ok("", "密码修改成功");
        }, "/?ct=azservice&ac=mobileEditPasswd");

        // 2. binding phone, ID card, Alipay
        r(auth((p, me) -> find("phone", p.get("phone")) != null ? fail("该手机号已绑定其他账号") : send(p.get("phone"))), "/?ct=azmember&ac=bindPhoneSendCode");
        r(auth((p, me) -> {
            if (!checkCode(p.get("phone"), p.get("code"))) return fail("验证码错误");
            me.put("phone", p.get("phone"));
            return ok("", "绑定成功");
        }), "/?ct=azmember&ac=bindPhone");
        r(auth((p, me) -> {
            String id = p.getOrDefault("idNumber", "");
            if (blank(p.get("realname")) || !id.matches("\\d{17}[\\dXx]") || age(id) < 0) return fail("请填写正确的姓名和身份证号");
            me.put("realname", p.get("realname"));
            me.put("idNumber", id);
            return ok("", "实名认证成功");
        }), "/?ct=azmember&ac=bindId");
        r(auth((p, me) -> ok(m("realname", me.getOrDefault("realname", ""), "idNumber", me.getOrDefault("idNumber", "")))),
                "/?ct=azmember&ac=getUserRealNameAndIdcard");
        r(auth((p, me) -> me.get("phone") == null ? fail(402, "请先绑定手机号", "") : send(me.get("phone"))),
                "/?ct=azmember&ac=bindAlipaySendCode", "/mobile/?ct=ActivityLevelHongbao&ac=bindAlipaySendCode");
        r(auth((p, me) -> {
            if (!checkCode(me.get("phone"), p.get("code"))) return fail("验证码错误");
            me.put("alipay", p.get("account"));
            me.put("alipayName", p.getOrDefault("name", p.get("real_name")));
            return ok("", "绑定成功");
        }), "/?ct=azmember&ac=bindAlipay", "/mobile/?ct=ActivityLevelHongbao&ac=editAlipay");
        r(auth((p, me) -> me.get("alipay") == null ? fail(403, "请先绑定支付宝", "")
                : ok(m("name", me.get("alipayName"), "account", me.get("alipay"), "idcard", me.getOrDefault("idNumber", "")))),
                "/?ct=azmember&ac=getUserBindAlipayInfo");

        // 3. real name and anti-addiction
        r(auth((p, me) -> ok(m("realStatus", m("status", realStatus(me), "data", 0, "marital", 0), "realWindow", NONE))),
                "/mobile/index/getIdCardConfigByApp");
        // seconds left of the one-hour trial before the real-name window is due
        r(auth((p, me) -> ok(String.valueOf(Math.max(0, 3600 - (System.currentTimeMillis() - Long.parseLong(me.get("created"))) / 1000)))),
                "/mobile/index/getNoIdCardAlertTime");
        r(auth((p, me) -> me.get("idNumber") == null ? ok(m("status", "1", "info", "您还未进行实名认证")) : ok(m("status", "0", "info", "已实名认证"))),
                "/mobile/AntiAddiction/verifyRealInfo");
        r(auth((p, me) -> {
            if (realStatus(me) != 2) return ok("", "未成年支付判断已关闭");
            int age = age(me.get("idNumber")), limit = age < 8 ? 0 : age < 16 ? 50 : 100;
            double money = Double.parseDouble(p.getOrDefault("money", "0"));
            return money <= limit ? ok("") : fail(400, "未成年人充值限制", m("window_msg", age < 8 ? "未满8周岁的用户不能充值"
                    : "根据防沉迷规定，" + (age < 16 ? "8-16" : "16-18") + "周岁的用户单次充值不能超过" + limit + "元"));
        }), "/mobile/index/judgePayStatus");
        r(auth((p, me) -> {
            if (realStatus(me) != 2) return ok(m("status", 0, "type", 0, "endTime", 0, "nextTime", 0, "showGameMsg", "0"));
            LocalDateTime now = LocalDateTime.now();
            DayOfWeek d = now.getDayOfWeek();
            boolean open = now.getHour() == 20 && (d == DayOfWeek.FRIDAY || d == DayOfWeek.SATURDAY || d == DayOfWeek.SUNDAY);
            int left = 3600 - now.getMinute() * 60 - now.getSecond();
            return ok(m("status", open ? 0 : 1, "type", open ? 1 : 0, "endTime", open ? left : 0, "nextTime", 0, "showGameMsg", "0",
                    "game_end_msg", "今日游戏时间即将结束", "not_game_msg", "根据防沉迷规定，未成年人仅可在周五、周六、周日20:00-21:00进行游戏",
                    "game_open_msg", ""));
        }), "/mobile/antiAddiction/getMinorAlert");

        // 4. pay: orders are created unpaid
        // the account's unused vouchers that the amount reaches, its welfare stamps, and its coins
        r(auth((p, me) -> {
            List<Object> vouchers = new ArrayList<>();
            for (Map<String, Object> v : unused(me, "voucher"))
                if (reaches(num(p.getOrDefault("money", "0")), v)) vouchers.add(m("id", v.get("id"), "money", v.get("money")));
            return ok(m("list", m("paymentMethodList", List.of(
                    m("id", 2, "name", "微信支付", "logo", "https://www.paysdk.example/img/wx.png", "rec", 1),
                    m("id", 3, "name", "支付宝", "logo", "https://www.paysdk.example/img/alipay.png", "rec", 0),
                    m("id", 555, "name", "平台币", "logo", "https://www.paysdk.example/img/coin.png", "rec", 0, "total", coins(me))),
                    "voucherList", NONE, "welfareStampsList", unused(me, "stamp"), "voucherNewList", vouchers)));
        }), "/mobile/appGame/getPaymentList");
        // a voucher takes its money off the order, a welfare stamp adds its coins; both are used up when it is paid
        r(auth((p, me) -> {
            String t = p.getOrDefault("pay_type", "");
            if (t.contains("555") || t.contains("888")) return coinPay(me, p.get("amount"));
            Map<String, Object> v = row(unused(me, "voucher"), "id", p.get("ticket_id")), w = row(unused(me, "stamp"), "id", p.get("welfare"));
            BigDecimal amount = num(p.get("amount"));
            if (v == null ? !"0".equals(p.getOrDefault("ticket_id", "0")) : !reaches(amount, v)) return fail("代金券不可用");
            if (w == null && !"0".equals(p.getOrDefault("welfare", "0"))) return fail("福利券不可用");
            Map<String, String> o = order((v == null ? amount : amount.subtract(num(v.get("money"))).max(BigDecimal.ZERO)).stripTrailingZeros().toPlainString());
            o.put("uid", me.get("uid"));
            if (v != null) o.put("voucher", String.valueOf(v.get("id")));
            if (w != null) {
                o.put("stamp", String.valueOf(w.get("id")));
                o.put("coins", String.valueOf(w.get("money")));
            }
            boolean qr = t.contains("4") || t.contains("5");
            return ok(m("oid", o.get("oid"), "pay_info", qr ? "https://www.paysdk.example/pay/qr.png?oid=" + o.get("oid") : h5(o)), "下单成功");
        }), "/mobile/GamePay/commonPay");
        r(auth((p, me) -> {
            Map<String, String> o = order(p.get("money"));
            return ok(m("oid", o.get("oid"), "payUrl", h5(o)), "下单成功");
        }), "/mobile/appGame/alipayWapPay", "/mobile/appGame/wxWapPay");
        r(auth((p, me) -> coinPay(me, p.get("money"))), "/mobile/appGame/coinPay");
        r(Backend::orderStatus, "/mobile/AppGame/checkOrder", "/mobile/toutiao/checkOrder", "/mobile/Tracks/youkuOrder");
        r((p, me) -> ok(D.get("coinOptions")), "/mobile/?ct=Member&ac=getPayCoinList");
        r((p, me) -> ok(NONE), "/?ct=azmember&ac=getGameAllByUid", "/?ct=azservice&ac=getGameAll",
                "/mobile/?ct=ActivityLevelHongbao&ac=getExchangeCoinLog",
                "/mobile/?ct=ActivityLevelHongbao&ac=getUserGoodsLog");

        // 5. attribution, activation, role report: recorded only
        r(Backend::done, "/mobile/?ct=tracks&ac=sdkCallback", "/mobile/toutiao/activate", "/mobile/activation/index",
                "/mobile/r/setAlertStatus", "/?ct=azindex&ac=index", "/act/click");
        r((p, me) -> {
            if (me != null) me.put("server", p.get("serverId"));
            return done(p, me);
        }, "/mobile/role/reportUserRoleInfo");
        r((p, me) -> ok(m("is_activation", "0", "is_pay", "0", "time", 0)), "/mobile/tracks/youkuSdkOrder", "/mobile/Tracks/youkuAppActivationOff");

        // 6. activities, float icons, consultant: one activity runs on the server of the player's reported role, forced open at level 5
        r((p, me) -> ok(m("activity_data", !onServer(p, me) ? NONE
                : List.of(m("activity_id", "a1", "icon", "https://www.sdkhost.example/act/icon.png", "url", "https://www.sdkhost.example/act/index.html",
                "countdown", 600, "width", "100", "height", "100", "is_show_countdown", 1, "position_top", "10", "position_left", "80",
                "enforce_open_level", 5, "enforce_open_time", 0, "activity_type", 1, "isAlert", 1, "open_width", 80, "open_height", 80,
                "is_monitor_click", 1, "monitor_click_url", "https://www.sdkhost.example/act/click")))), "/mobile/?ct=IosGame&ac=activityList");
        r((p, me) -> ok(D.get("timedActivity")), "/mobile/AppGame/getNowActivityInfo");
        r((p, me) -> ok(D.get("promotion")), "/mobile/appGame/getNewRegActIconTips");
        r((p, me) -> ok(D.get("consultant")), "/mobile/Consultant/check");
        r(auth((p, me) -> {
            if (blank(p.get("wechat"))) return fail("请输入微信号");
            me.put("wechat", p.get("wechat"));
            return ok("", "提交成功");
        }), "/mobile/Consultant/updateWechat");
        // the menu grid: wallet, backpack, account, exit (built-in screens by position)
        r((p, me) -> ok(m("list", List.of(m("type", 2, "url", ""), m("type", 2, "url", ""), m("type", 2, "url", ""), m("type", 2, "url", "")))),
                "/mobile/?ct=AppGame&ac=getIconList");

        // 7. customer service, info pages, feedback
        r((p, me) -> ok(D.get("customerService")), "/?ct=azgame&ac=getCustomerService");
        r(auth((p, me) -> ok(m("status", 0))), "/?ct=azmember&ac=getVipStatus");
        r((p, me) -> ok(m("list", map(D.get("news")).getOrDefault(p.get("type"), NONE))), "/mobile/appGame/getNewsPageList");
        r((p, me) -> ok(m("list", D.get("messages"))), "/mobile/?ct=inmail&ac=index");
        r((p, me) -> ok(m("list", D.get("questions"))), "/mobile/?ct=ActivityLevelHongbao&ac=accountQuestionList");
        r(auth((p, me) -> ok(m("list", unused(me, "voucher")))), "/mobile/UserVoucher/getUserVoucherPageList");
        r((p, me) -> ok(m("list", D.get("goods"))), "/?ct=azmember&ac=myIntegralGoodsList");
        r((p, me) -> ok(LIST), "/?ct=azmember&ac=myActivityTicketList",
                "/mobile/UserVoucher/getSevenExpiredUserVoucherPageListByUid", "/mobile/?ct=member&ac=getMyCoinList",
                "/mobile/UserChangwuan/getUserChangwuanPageList", "/mobile/AppGame/getIntegralLog");
        r((p, me) -> ok(D.get("gameServer")), "/mobile/?ct=ActivityLevelHongbao&ac=getGameServer");
        r((p, me) -> blank(p.get("mobile")) && blank(p.get("roleName")) ? fail("请填写完整信息") : ok("", "提交成功"),
                "/mobile/feedback/add", "/mobile/feedback/doAddPay", "/mobile/feedback/doAddAccount");

        // 8. red packets (the activity runs on the server of the player's role), wallet, withdrawal, exchange
        Map<String, Object> rp = map(D.get("redPacket"));
        r(auth((p, me) -> {
            List<Object> awards = new ArrayList<>();
            for (Map<String, Object> w : rows(rp.get("awardList"))) awards.add(award(me, w));
            return ok(m("activityStatus", onServer(p, me) ? "1" : "0", "iconUrl", rp.get("iconUrl"), "rule", rp.get("rule"), "total", red(me),
                    "awardList", onServer(p, me) ? awards : NONE, "countDown", rp.get("countDown")));
        }), "/mobile/?ct=ActivityLevelHongbao&ac=index");
        r(auth((p, me) -> {
            Map<String, Object> w = row(rp.get("awardList"), "num", p.get("num"));
            if (w == null || !"1".equals(String.valueOf(award(me, w).get("status")))) return fail("暂无可领取的奖励");
            me.put("award" + w.get("num"), "2");
            me.put("red", num(red(me)).add(num(w.get("money"))).setScale(2, RoundingMode.HALF_UP).toPlainString());
            return ok(award(me, w), "领取成功，已存入钱包");
        }), "/mobile/?ct=ActivityLevelHongbao&ac=getAward", "/mobile/?ct=ActivityLevelHongbao&ac=getPayAward");
        r(auth((p, me) -> ok(m("total", red(me), "rule", rp.get("rule"), "txList", onServer(p, me) ? rp.get("txList") : NONE))), "/mobile/?ct=ActivityLevelHongbao&ac=txIndex");
        r(auth((p, me) -> ok(m("total", red(me), "coinList", rp.get("coinList")))), "/mobile/?ct=ActivityLevelHongbao&ac=exchangeCoinIndex");
        r(auth((p, me) -> {
            Map<String, Object> t = row(rp.get("txList"), "num", p.get("num"));
            if (t == null) return fail("请选择提现金额");
            if (!take(me, t.get("money"))) return fail("零钱不足");
            me.put("withdrawn", me.getOrDefault("withdrawn", "") + t.get("money") + " ");
            return ok("", "提现申请已提交，预计1-3个工作日到账");
        }), "/mobile/?ct=ActivityLevelHongbao&ac=getWithdrawDeposits");
        r(auth((p, me) -> { // each withdrawal, waiting for review
            List<Object> log = new ArrayList<>();
            for (String money : me.getOrDefault("withdrawn", "").trim().split(" "))
                if (!money.isEmpty()) log.add(m("num", log.size() + 1, "title", "零钱提现", "money", money, "status", 1, "remark", "", "add_time", "2024-05-20 12:00"));
            return ok(log);
        }), "/mobile/?ct=ActivityLevelHongbao&ac=getWithdrawDepositsLog");
        r(auth((p, me) -> {
            Map<String, Object> c = row(rp.get("coinList"), "num", p.get("num"));
            if (c == null) return fail("请选择兑换数量");
            if (!take(me, c.get("money"))) return fail("零钱不足");
            addCoins(me, c.get("coin"));
            return ok("", "兑换成功，平台币已到账");
        }), "/mobile/?ct=ActivityLevelHongbao&ac=exchangeCoin");
        r(auth((p, me) -> ok(m("integralTotal", 0, "voucherCount", unused(me, "voucher").size(), "coinTotal", num(coins(me)).intValue(),
                "changwuanTotal", 0))), "/mobile/AppGame/wallet");

        // 9. gift bag, backpack
        r((p, me) -> fail("订单不存在"), "/?ct=shop&ac=exchangeGoods", "/?ct=azmember&ac=operaOrder");
        List<Map<String, Object>> gifts = rows(D.get("gifts"));
        r(auth((p, me) -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> g : gifts)
                list.add(m("id", g.get("id"), "name", g.get("name"), "content", g.get("content"), "icon", g.get("icon"), "is_get", me.containsKey("gift" + g.get("id")) ? 1 : 0));
            return ok(m("list", list));
        }), "/mobile/AppGame/getLbList");
        // each account takes a gift once: the next of its codes; some need a bound phone (401) or a real name (402)
        r(auth((p, me) -> {
            Map<String, Object> g = row(gifts, "id", p.get("lbId"));
            if (g == null) return fail(404, "暂无礼包", "[]");
            if (me.containsKey("gift" + g.get("id"))) return fail("您已领取过该礼包");
            if ("phone".equals(g.get("need")) && me.get("phone") == null) return fail(401, "请先绑定手机号", m("alertMsg", List.of("该礼包需绑定手机号后领取")));
            if ("real".equals(g.get("need")) && me.get("idNumber") == null) return fail(402, "请先实名认证", m("alertMsg", List.of("该礼包需完成实名认证后领取")));
            @SuppressWarnings("unchecked") List<Object> codes = (List<Object>) g.get("codes");
            if (codes.isEmpty()) return fail("礼包已领完");
            me.put("gift" + g.get("id"), (String) codes.remove(0));
            return ok(me.get("gift" + g.get("id")), "领取成功");
        }), "/?ct=azlb&ac=receiveLb");

        // 10. update check: latest version 3; versions below 2 must update
        r((p, me) -> {
            int v = Integer.parseInt(p.getOrDefault("sdk_game_version", "3"));
            return ok(v >= 3 ? "" : m("version", "3", "is_mandatory_update", v < 2 ? 1 : 0, "url", "https://www.sdkhost.example/app/hsgame-3.apk",
                    "summary", "修复已知问题"));
        }, "/mobile/appGame/getLatestVersion");

        // 11. host app
        r((p, me) -> {
            Map<String, String> a = user(field(p.get("sdkLoginInfo"), "u_token"));
            return a == null ? fail(202, "登录已过期", "") : ok(m("gameLoginUrl",
                    "https://www.game-sdk.example/html/game/index.html?uid=" + a.get("uid") + "&token=" + a.get("token")));
        }, "/mobile/game/getAndroidUrl");
        r((p, me) -> {
            Map<String, String> o = order(p.get("money"));
            // the signed order that GameSdkApi hands to the SDK's pay (ThirdOrderInfo)
            return ok(m("oid", o.get("oid"), "money", o.get("money"), "uid", p.get("uid"), "server_id", p.get("serverId"),
                    "amount", o.get("money"), "sign", p.get("sign"), "extinfo", p.get("extinfo"), "order_name", o.get("money") + "元"), "下单成功");
        }, "/mobile/AppGame/createThirdOrder");
    }
}
