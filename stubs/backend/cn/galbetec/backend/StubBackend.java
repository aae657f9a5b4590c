// Stands in for the app's backend (address discovery, the appservice JSON API, file upload and
// download, the H5 pages), which can't be had here: a small HTTP server on 127.0.0.1.
package cn.galbetec.backend;

import cn.galbetec.data.vo.CheckUpdateVo;
import cn.galbetec.data.vo.LoginByPhoneVo;
import cn.galbetec.services.encrpty.Encrpty;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The backend, all state in memory. GET / is the address discovery; a POST whose path ends with
 * "/upload" stores the multipart field "file" and serves it at /files/NAME; any other POST is the
 * API: its sign is checked (HTTP 403 when wrong), then the body's interId picks a Handler, whose
 * result becomes {"status":0,"message":"","body":...}; a Fail becomes its status and message.
 * GET /mobile/PAGE serves a small H5 page: moxie links on to auth-success, service-qr-code shows the QR image.
 */
public class StubBackend {
    static final String SIGN_KEY = "SIGN_KEY_PLACEHOLDER";

    /** One interId of the API; returns the reply's body (null for none). */
    public interface Handler {
        Object handle(Call call);
    }

    /** Ends a call with a status other than 0, e.g. 1 with a message for the user. */
    public static class Fail extends RuntimeException {
        public final int status;

        public Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** A customer: the profile the app receives (token included) and the password digest. */
    public static class Customer {
        public final LoginByPhoneVo.Body body = new LoginByPhoneVo().new Body();
        public String pwd;
        public String clientid;
    }

    /** One API call: its body and the token it came with. */
    public class Call {
        public final JSONObject req;
        public final String token;

        Call(JSONObject req, String token) {
            this.req = req;
            this.token = token;
        }

        /** The customer whose current session the token is; status 100 otherwise. */
        public Customer customer() {
            Customer c = sessions.get(token);
            if (c == null) {
                throw new Fail(100, "登录已失效,请重新登录");
            }
            return c;
        }
    }

    /** The API, one handler per interId. */
    public final Map<String, Handler> handlers = new HashMap<>();

    /** toa.checkUpdate: below minVersion must update (2), below latestVersion may (1). */
    public String latestVersion = "1.00.01";
    public String minVersion = "1.00.01";
    /** null: this server's /files/app.apk */
    public String updateUrl;
    public String updateNote = "<p>修复已知问题，提升稳定性</p>";
    public String copyRight = "Copyright © 2018 Galbetec";
    public String autoZfb = "1";
    public String udCallbackUrl = "";
    public String udPublicKey = "";
    /** A call whose ver is below this gets status 105 (the app must update first), but toa.checkUpdate. */
    public int minVer = 1000;
    public final HomeApi home;

    final Map<String, Customer> customers = new LinkedHashMap<>(); // by phone
    final Map<String, Customer> sessions = new HashMap<>(); // by token
    final Map<String, String> codes = new HashMap<>(); // phone/type -> last SMS code
    final Map<String, byte[]> files = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;
    String base;

    public StubBackend() {
        handlers.put("toa.checkUpdate", this::checkUpdate);
        handlers.put("toa.getCustInfoByToken", call -> call.customer().body);
        AccountApi.install(this);
        home = HomeApi.install(this);
        AuthApi.install(this);
        LoanApi.install(this);
        byte[] apk = new byte[256 * 1024];
        random.nextBytes(apk);
        files.put("app.apk", apk);
    }

    /** Starts on 127.0.0.1 at a free port; returns "http://127.0.0.1:PORT". */
    public synchronized String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        log("listening at " + base);
        return base;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** A new customer (as toa.registerAppCust makes one) with a session; returns its token. */
    public synchronized String register(String phone, String password) {
        return newCustomer(phone, Encrpty.pwd(phone, password)).body.token;
    }

    /** Logs the customer in (as toa.loginByPhone does), ending the former session; null when refused. */
    public synchronized String login(String phone, String password) {
        Customer c = customers.get(phone);
        return c != null && c.pwd.equals(Encrpty.pwd(phone, password)) ? newSession(c) : null;
    }

    /** The last code of the type (1 register, 2 reset) "sent" by SMS to the phone, null when none. */
    public synchronized String lastCode(String phone, int type) {
        return codes.get(phone + "/" + type);
    }

    public synchronized Customer customer(String phone) {
        return customers.get(phone);
    }

    Customer newCustomer(String phone, String pwdDigest) {
        if (customers.containsKey(phone)) {
            throw new Fail(1, "该手机号已注册");
        }
        Customer c = new Customer();
        c.pwd = pwdDigest;
        c.body.phoneNo = phone;
        c.body.custId = String.valueOf(10001 + customers.size());
        c.body.custNumber = "KH" + c.body.custId;
        c.body.authedCredit = 500000; // 5000.00 yuan of credit
        customers.put(phone, c);
        newSession(c);
        return c;
    }

    /** A fresh token for the customer; the former one stops working. */
    String newSession(Customer c) {
        sessions.remove(c.body.token);
        c.body.token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(c.body.token, c);
        return c.body.token;
    }

    /** "Sends" a 4-digit code by SMS: it goes to the log. */
    String sendCode(String phone, int type) {
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(phone + "/" + type, code);
        log("SMS to " + phone + ": 您的验证码是" + code);
        return code;
    }

    /** Uses up the phone's code of that type; status 1 when it is not the one sent. */
    void checkCode(String phone, int type, String code) {
        if (code == null || !code.equals(codes.get(phone + "/" + type))) {
            throw new Fail(1, "验证码错误");
        }
        codes.remove(phone + "/" + type);
    }

    private Object checkUpdate(Call call) {
        String v = call.req.getString("v");
        CheckUpdateVo.Body b = new CheckUpdateVo().new Body();
        b.needUpdate = compareVersions(v, minVersion) < 0 ? 2 : compareVersions(v, latestVersion) < 0 ? 1 : 0;
        b.appVersion = latestVersion;
        b.updateUrl = updateUrl != null ? updateUrl : base + "/files/app.apk";
        b.updateNote = updateNote;
        b.copyRight = copyRight;
        b.autoZfb = autoZfb;
        b.udCallbackUrl = udCallbackUrl;
        b.udPublicKey = udPublicKey;
        return b;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i].trim()) : 0,
                    i < y.length ? Integer.parseInt(y[i].trim()) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            byte[] in = readAll(ex.getRequestBody());
            if ("POST".equals(ex.getRequestMethod())) {
                if (path.endsWith("/upload")) {
                    upload(ex, in);
                } else {
                    api(ex, new String(in, StandardCharsets.UTF_8));
                }
            } else if (path.equals("/")) {
                JSONObject body = new JSONObject(true);
                body.put("api", base);
                body.put("h5", base);
                reply(ex, 200, "application/json; charset=utf-8", envelope(0, "", body));
            } else if (path.startsWith("/files/") && files.containsKey(path.substring(7))) {
                reply(ex, 200, "application/octet-stream", files.get(path.substring(7)));
            } else if (path.startsWith("/mobile/")) {
                String page = path.substring(8);
                // the data service's auth page goes on to its success page; the service page shows the QR code
                String more = page.equals("moxie") ? "<a href=\"auth-success?" + ex.getRequestURI().getRawQuery() + "\">完成授权</a>"
                        : page.equals("service-qr-code") ? "<img src=\"/files/service-qr.png\">" : "";
                reply(ex, 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                        + page + "</title></head><body><h1>" + page + "</h1>" + more + "</body></html>").getBytes(StandardCharsets.UTF_8));
            } else {
                reply(ex, 404, "text/plain; charset=utf-8", "找不到该资源".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            log(path + " failed: " + e);
            reply(ex, 500, "text/plain; charset=utf-8", ("服务器错误: " + e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private synchronized void api(HttpExchange ex, String body) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        String token = query.get("token");
        String sign = Encrpty.sign(URLEncoder.encode(String.format("time%stoken%s%s%s",
                query.get("time"), token, body, SIGN_KEY).replaceAll(" ", "")));
        if (!sign.equals(query.get("sign"))) {
            log("bad sign: " + body);
            reply(ex, 403, "text/plain; charset=utf-8", "签名错误".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JSONObject req = JSON.parseObject(body);
        String interId = req.getString("interId");
        Handler handler = handlers.get(interId);
        byte[] out;
        try {
            if (handler == null) {
                throw new Fail(1, "未知接口: " + interId);
            }
            if (req.getIntValue("ver") < minVer && !"toa.checkUpdate".equals(interId)) {
                throw new Fail(105, "当前版本过低,请更新后使用");
            }
            out = envelope(0, "", handler.handle(new Call(req, token)));
        } catch (Fail f) {
            out = envelope(f.status, f.getMessage(), null);
        }
        log(interId + " -> " + new String(out, StandardCharsets.UTF_8));
        reply(ex, 200, "application/json; charset=utf-8", out);
    }

    private synchronized void upload(HttpExchange ex, byte[] in) throws IOException {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        // ISO-8859-1 maps each byte to one char, so the file's bytes come back unchanged.
        String all = new String(in, StandardCharsets.ISO_8859_1);
        for (String part : boundary.find() ? all.split(Pattern.quote("--" + boundary.group(1))) : new String[0]) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0 || !part.endsWith("\r\n")
                    || !Pattern.compile("(?i)name=\"file\"").matcher(part.substring(0, split)).find()) {
                continue;
            }
            Matcher fileName = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, split));
            String name = (files.size() + 1) + "_"
                    + (fileName.find() ? fileName.group(1).replaceAll("[^A-Za-z0-9._-]", "_") : "file");
            files.put(name, part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
            JSONObject reply = new JSONObject(true);
            reply.put("url", base + "/files/" + name);
            log("upload -> " + reply);
            reply(ex, 200, "application/json; charset=utf-8", reply.toJSONString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        reply(ex, 400, "text/plain; charset=utf-8", "没有上传文件".getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] envelope(int status, String message, Object body) {
        JSONObject out = new JSONObject(true);
        out.put("status", status);
        out.put("message", message);
        if (body != null) {
            out.put("body", body);
        }
        return JSON.toJSONString(out).getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void reply(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void log(String text) {
        System.out.println("[StubBackend] " + text);
    }

    public static void main(String[] args) throws IOException {
        System.out.println(new StubBackend().start());
    }
}
