// Backend stand-in for tests and the launcher: a small HTTP server on 127.0.0.1 that answers the
// app's net/Api.java requests from an in-memory Store, in the app's reply envelope. SMS and e-mail
// are not rebuilt: the verification codes and reset passwords it issues are kept here, readable
// through lastCode / lastPassword.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class BackendServer {
    /** The key string the app hands to AES.Encrypt. */
    public static final String AES_KEY = "YOUR_AES_KEY";

    public interface Handler { Object handle(Req r); }

    /** A refusal: answered with a non-zero statusCode and this message. */
    public static class Refusal extends RuntimeException {
        public Refusal(String msg) { super(msg); }
    }

    /** One request: query parameters, and the JSON body of a POST. */
    public static class Req {
        final Map<String, String> query = new HashMap<>();
        final JSONObject body;

        Req(String rawQuery, String body) {
            if (rawQuery != null) for (String kv : rawQuery.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) query.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
            }
            this.body = body.trim().startsWith("{") ? JSON.parseObject(body) : new JSONObject();
        }

        private static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

        /** A query parameter or body key, "" when absent. */
        public String p(String k) {
            String v = query.containsKey(k) ? query.get(k) : body.getString(k);
            return v == null ? "" : v;
        }

        public int i(String k, int def) {
            try { return Integer.parseInt(p(k)); } catch (NumberFormatException e) { return def; }
        }
    }

    final Store store;
    final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>(), passwords = new HashMap<>(), bindTargets = new HashMap<>();
    private final Random random = new Random();
    private HttpServer server;
    private ExecutorService executor;
    private String baseUrl;
    private final AtomicInteger busy = new AtomicInteger();
    private volatile long lastServed;

    private final List<String> seeds = new ArrayList<>();

    /** Loads the seed files stubs/backend/seed*.json (the folder: system property "backend.seed"). */
    public BackendServer() throws IOException {
        List<Path> files = new ArrayList<>();
        try (DirectoryStream<Path> found = Files.newDirectoryStream(
                Paths.get(System.getProperty("backend.seed", "stubs/backend")), "seed*.json")) {
            found.forEach(files::add);
        }
        files.sort(null);
        for (Path seed : files) seeds.add(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8));
        store = new Store(seeds);
        accounts();
        Endpoints.register(this);
        HomeEndpoints.register(this);
        SearchEndpoints.register(this);
        OrderEndpoints.register(this);
        OrderActionEndpoints.register(this);
        NewOrderEndpoints.register(this);
        MaintenanceEndpoints.register(this);
        ScanEndpoints.register(this);
        MeEndpoints.register(this);
    }

    /** Waits until no request has been in progress for 100 ms, so that a request still on its way lands. */
    public void settle() {
        while (busy.get() > 0 || System.currentTimeMillis() - lastServed < 100) {
            try { Thread.sleep(5); } catch (InterruptedException e) { throw new IllegalStateException(e); }
        }
    }

    /** Back to the seed: the store reloaded, no code or password issued, after the requests on their way land. */
    public void reset() {
        settle();
        synchronized (this) {
            store.reload(seeds);
            codes.clear();
            passwords.clear();
            bindTargets.clear();
        }
    }

    /** Starts on a free port of 127.0.0.1 and returns the base URL "http://127.0.0.1:port/api/". */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/", this::serve);
        server.setExecutor(executor = Executors.newFixedThreadPool(4));
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
        return baseUrl;
    }

    public String baseUrl() { return baseUrl; }

    public void stop() {
        server.stop(0);
        executor.shutdown();
    }

    public Store store() { return store; }

    /** The last verification code issued to this login name (forgot password or binding), or null. */
    public synchronized String lastCode(String loginName) { return codes.get(loginName); }

    /** The last password this server reset for this login name, or null. */
    public synchronized String lastPassword(String loginName) { return passwords.get(loginName); }

    void on(String path, Handler h) { routes.put(path, h); }

    private void serve(HttpExchange ex) throws IOException {
        busy.incrementAndGet();
        try {
            answer(ex);
        } finally {
            lastServed = System.currentTimeMillis();
            busy.decrementAndGet();
        }
    }

    private void answer(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/api/".length());
        Handler h = routes.get(path);
        int status = 200;
        JSONObject reply = new JSONObject(true);
        if (h == null) {
            status = 404;
            reply.put("statusCode", 404);
            reply.put("msg", "接口不存在");
        } else {
            Req r = new Req(ex.getRequestURI().getRawQuery(),
                    new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            try {
                Object data;
                synchronized (this) { data = h.handle(r); }
                if (data instanceof byte[]) { // a file served as it is (an uploaded picture)
                    ex.sendResponseHeaders(200, ((byte[]) data).length);
                    try (OutputStream os = ex.getResponseBody()) { os.write((byte[]) data); }
                    return;
                }
                reply.put("statusCode", 0);
                reply.put("msg", "请求成功");
                reply.put("data", data);
            } catch (Refusal refusal) {
                reply.put("statusCode", 1);
                reply.put("msg", refusal.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                status = 500;
                reply.put("statusCode", 500);
                reply.put("msg", "服务器异常,请稍后再试");
            }
        }
        byte[] out = JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    /** AES/ECB/PKCS5Padding, key = UTF-8 bytes of the key string zero-padded to 16, Base64 without line breaks. */
    public static String encrypt(String plain) {
        try {
            return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The plain text of an encrypted password, or null when it does not decrypt. */
    public static String decrypt(String secret) {
        try {
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(secret)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static Cipher cipher(int mode) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(mode, new SecretKeySpec(Arrays.copyOf(AES_KEY.getBytes(StandardCharsets.UTF_8), 16), "AES"));
        return c;
    }

    JSONObject admin(String orgName, String loginName) {
        for (JSONObject a : store.all("admins"))
            if (a.getString("acOrgName").equals(orgName) && a.getString("aLoginName").equals(loginName)) return a;
        return null;
    }

    /** The account of a forgot-password request, refused unless the given phone / e-mail is the one bound to it. */
    JSONObject boundAdmin(Req r) {
        JSONObject a = admin(r.p("orgName"), r.p("loginName"));
        if (a == null) throw new Refusal("该账号不存在");
        boolean email = "邮箱".equals(r.p("type"));
        if (!r.p("phoneOrEmail").equals(a.getString(email ? "acEmail" : "acTel")))
            throw new Refusal(email ? "该邮箱未绑定此账号" : "该手机号未绑定此账号");
        return a;
    }

    JSONObject adminById(String aId) {
        JSONObject a = store.find("admins", "aId", aId);
        if (a == null) throw new Refusal("该用户不存在");
        return a;
    }

    /** An admin as the app reads it (User / AdminUser): no password; the orders in hand and the busy state from the store. */
    JSONObject adminView(JSONObject a) {
        JSONObject v = (JSONObject) a.clone();
        v.remove("password");
        StringBuilder ids = new StringBuilder(), nums = new StringBuilder();
        for (JSONObject fw : store.all("faultWorks"))
            if (a.getString("acId").equals(fw.getString("fwCurrentCId")) && "4-Responded".equals(fw.getString("fwState"))) {
                ids.append(ids.length() == 0 ? "" : ";").append(fw.getString("fwId"));
                nums.append(nums.length() == 0 ? "" : ";").append(fw.getString("fwNum"));
            }
        v.put("aFwIds", ids.toString());
        v.put("aFwNums", nums.toString());
        v.put("aState", ids.length() == 0 ? 0 : 1);
        return v;
    }

    private String issueCode(String loginName) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(loginName, code);
        return code;
    }

    private boolean codeMatches(String loginName, String code) {
        return !code.isEmpty() && code.equals(codes.get(loginName));
    }

    private void accounts() {
        on("home/GetAppOrganizationList", r -> {
            JSONObject[] out = Store.filter(store.all("orgs"), r, "type=type").stream().map(o -> {
                JSONObject v = (JSONObject) o.clone();
                v.put("suUrl", baseUrl);
                return v;
            }).toArray(JSONObject[]::new);
            return out;
        });
        on("adminuser/AdminLogin", r -> {
            JSONObject a = admin(r.p("orgName"), r.p("loginName"));
            if (a == null) throw new Refusal("该用户不存在");
            if (!a.getString("password").equals(decrypt(r.p("pwd")))) throw new Refusal("密码错误,请重新输入");
            return adminView(a);
        });
        // Forgot password: SendVerificationCode issues a code to the bound phone / e-mail;
        // ResetPassword checks it and resets the password to a new one (sent the same way, kept for lastPassword).
        on("home/SendVerificationCode", r -> {
            boundAdmin(r);
            issueCode(r.p("loginName"));
            return "邮箱".equals(r.p("type")) ? "验证码已发送至邮箱" : "验证码已发送至手机";
        });
        on("home/ResetPassword", r -> {
            JSONObject a = boundAdmin(r);
            String login = r.p("loginName");
            if (!codeMatches(login, r.p("code"))) throw new Refusal("验证码错误");
            codes.remove(login);
            String pwd = String.format("%06d", random.nextInt(1000000));
            a.put("password", pwd);
            passwords.put(login, pwd);
            return "邮箱".equals(r.p("type")) ? "新密码已发送至邮箱" : "新密码已发送至手机";
        });
        on("adminuser/SendVerificationCodeForBind", r -> {
            String login = r.p("loginName");
            if (admin(r.p("orgName"), login) == null) throw new Refusal("该账号不存在");
            issueCode(login);
            bindTargets.put(login, r.p("phoneOrEmail"));
            return "邮箱".equals(r.p("type")) ? "验证码已发送至邮箱" : "验证码已发送至手机";
        });
        on("adminuser/BindAdminUserPhone", r -> bind(r, "acTel"));
        on("adminuser/BindAdminUserEmail", r -> bind(r, "acEmail"));
        on("adminuser/ModifyAdminPassword", r -> {
            JSONObject a = admin(r.p("orgName"), r.p("loginName"));
            if (a == null) throw new Refusal("该用户不存在");
            if (!a.getString("password").equals(decrypt(r.p("oldPassword")))) throw new Refusal("原密码错误");
            String pwd = decrypt(r.p("newPassword"));
            if (pwd == null || pwd.isEmpty()) throw new Refusal("新密码格式不正确");
            a.put("password", pwd);
            return null;
        });
    }

    private Object bind(Req r, String field) {
        JSONObject a = adminById(r.p("aId"));
        String login = a.getString("aLoginName");
        if (!codeMatches(login, r.p("code")) || !r.p(field).equals(bindTargets.get(login))) throw new Refusal("验证码错误");
        codes.remove(login);
        a.put(field, r.p(field));
        return null;
    }
}
