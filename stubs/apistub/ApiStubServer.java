// Stand-in for the app's API server (https://api.example/) and for the update service, which cannot
// be had here; the start and the tests run it on ports of this machine and reach it through the
// JVM's http.proxyHost/http.proxyPort and, for the API over TLS, https.proxyHost/https.proxyPort,
// trusting the certificate in keyStore().
//
// Only the JDK is used. All state (users, tokens, progress, records, photos) lives in memory and
// every reply is computed from it. Requests may use absolute-form (proxy) or origin-form URIs.
package apistub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ApiStubServer {
    private static final String API = "https://api.example/";
    public static final String KEY_STORE_PASSWORD = "apistub";
    private static final String PREFIX = "/transport/public/index.php/";
    private static final String JSON_TYPE = "application/json; charset=utf-8";
    private static final int SECTION_SECONDS = 120, CHECKPOINT = 30, MONTH_MINUTES = 10, YEAR_MINUTES = 60;
    private static final int DEFAULT_ROWS = 20;
    private static final int HELD_VERSION_CODE = 2;
    private static final String HELD_VERSION_NAME = "1.1";
    private static final String APK_PATH = "/update/download/traffic-1.1.apk";
    private static final Set<String> ENDPOINTS = new HashSet<String>(Arrays.asList(
            "user/personal/login", "user/personal/personinfo", "user/personal/personinfoupd",
            "user/personal/forget", "user/index/index", "user/index/sectionlist", "user/personal/updateus",
            "user/index/safeedulist", "user/index/boardlist", "user/index/newslist",
            "user/index/safeedudetail", "user/index/boarddetail", "user/index/newsdetail",
            "user/personal/eduprogress", "user/personal/recordlist", "user/personal/recorddetail",
            "user/personal/checkimg", "user/personal/upcheck", "user/personal/getcheck"));

    // ---- in-memory state, guarded by lock ----
    private static final class User {
        String id, username, password, realname, idcard, telephone, email, cname, ispass, headimg = "", reason = "", token;
        final Map<String, int[]> progress = new HashMap<String, int[]>(); // sectionid -> {studytime seconds, edustatus}
    }
    private static final class Chapter { String id, title; final List<Section> sections = new ArrayList<Section>(); }
    private static final class Section { String id, title; }
    private static final class Item { String id, title, content; }
    private static final class Record { String usid, userid, setitle; int studytime, edustatus; long end; }
    private static final class Photo { final byte[] bytes; final String type; Photo(byte[] b, String t) { bytes = b; type = t; } }

    private final Object lock = new Object();
    private final Map<String, User> users = new LinkedHashMap<String, User>(); // by username
    private final Map<String, User> sessions = new HashMap<String, User>();    // by token
    private final List<Chapter> chapters = new ArrayList<Chapter>();
    private final List<Item> safeedu = new ArrayList<Item>(), boards = new ArrayList<Item>(), news = new ArrayList<Item>();
    private final List<Record> records = new ArrayList<Record>();
    private final Map<String, Photo> photos = new HashMap<String, Photo>();
    private final SecureRandom random = new SecureRandom();
    private int photoCounter, recordCounter;

    private HttpServer server;
    private HttpsServer tlsServer;
    private ServerSocket tunnel;
    private ExecutorService executor;

    public ApiStubServer() {
        seed();
    }

    /** Binds 127.0.0.1:port (0 = any free port) and returns the bound port. */
    public synchronized int start(int port) throws IOException {
        if (server != null) throw new IllegalStateException("already started");
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        HttpServer s = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-stub");
            t.setDaemon(true);
            return t;
        });
        try {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keyStore())) {
                ks.load(in, KEY_STORE_PASSWORD.toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, KEY_STORE_PASSWORD.toCharArray());
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            tlsServer = HttpsServer.create(new InetSocketAddress(loopback, 0), 0);
            tlsServer.setHttpsConfigurator(new HttpsConfigurator(tls));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        for (HttpServer each : Arrays.asList(s, tlsServer)) {
            each.createContext("/", this::serve);
            each.setExecutor(executor);
            each.start();
        }
        server = s;
        tunnel = new ServerSocket(0, 50, loopback);
        // stop() clears the fields, so the tunnels keep their own references.
        ServerSocket listening = tunnel;
        ExecutorService pool = executor;
        int tlsPort = tlsServer.getAddress().getPort();
        pool.execute(() -> acceptTunnels(listening, pool, tlsPort));
        return s.getAddress().getPort();
    }

    /** The port that takes an https proxy's CONNECT and leads it to the API over TLS. */
    public synchronized int tlsProxyPort() {
        return tunnel.getLocalPort();
    }

    /**
     * A PKCS12 key store with the API's key and its certificate for api.example, made by keytool
     * once per JVM: its path stays in a system property, which every class loader sees.
     */
    public static synchronized String keyStore() throws IOException {
        String path = System.getProperty("apistub.keyStore");
        if (path == null) {
            File f = new File(System.getProperty("java.io.tmpdir"), "api-stub-" + System.nanoTime() + ".p12");
            try {
                Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                        "-keystore", f.getPath(), "-storetype", "PKCS12", "-storepass", KEY_STORE_PASSWORD,
                        "-alias", "api", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                        "-dname", "CN=api.example", "-ext", "SAN=dns:api.example").inheritIO().start();
                if (p.waitFor() != 0) throw new IOException("keytool failed");
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            f.deleteOnExit();
            path = f.getPath();
            System.setProperty("apistub.keyStore", path);
        }
        return path;
    }

    private static void acceptTunnels(ServerSocket listening, ExecutorService pool, int tlsPort) {
        while (true) {
            final Socket client;
            try {
                client = listening.accept();
            } catch (IOException e) {
                return; // closed by stop()
            }
            try {
                pool.execute(() -> {
                    try {
                        // Reads the CONNECT request's head, whatever host it names, up to its blank line.
                        InputStream in = client.getInputStream();
                        for (int last = 0, b; last != 0x0D0A0D0A; last = (last << 8) | b) {
                            if ((b = in.read()) < 0) throw new EOFException();
                        }
                        Socket inner = new Socket(InetAddress.getByName("127.0.0.1"), tlsPort);
                        client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                        pool.execute(() -> pipe(inner, client));
                        pipe(client, inner);
                    } catch (IOException | RejectedExecutionException e) {
                        close(client); // also when stop() came first
                    }
                });
            } catch (RejectedExecutionException e) {
                close(client);
                return; // stopped
            }
        }
    }

    /** Copies from one socket to the other until either ends, then closes both. */
    private static void pipe(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
        } catch (IOException e) {
            // the other direction closed them
        }
        close(from);
        close(to);
    }

    private static void close(Closeable s) {
        try {
            s.close();
        } catch (IOException e) {
            // already closed
        }
    }

    public synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        tlsServer.stop(0);
        close(tunnel);
        executor.shutdownNow();
        server = null;
        tlsServer = null;
        tunnel = null;
        executor = null;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0].trim()) : 8089;
        ApiStubServer stub = new ApiStubServer();
        System.out.println(stub.start(port) + " (http proxy), " + stub.tlsProxyPort() + " (https proxy), key store " + keyStore());
        new CountDownLatch(1).await(); // keep running until killed
    }

    // ---- seed data ----
    private void seed() {
        User a = user("1", "13800000001", "123456", "张三", "110101199001011234", "zhangsan@example.com", "2");
        photos.put("seed-1.png", new Photo(solidPng(64, 64, 0x3F7FBF), "image/png"));
        a.headimg = API + "photo/seed-1.png";
        user("2", "13800000002", "123456", "李四", "110101199202022345", "lisi@example.com", "0");

        String[][] chs = {
                {"第一章 道路交通安全法规", "道路交通安全法概述", "道路运输从业人员管理规定"},
                {"第二章 安全驾驶技能", "防御性驾驶", "恶劣天气安全驾驶"},
                {"第三章 应急处置与救援", "交通事故现场处置", "车辆火灾应急处置"}};
        for (int i = 0; i < chs.length; i++) {
            Chapter c = new Chapter();
            c.id = String.valueOf(i + 1);
            c.title = chs[i][0];
            for (int j = 1; j < chs[i].length; j++) {
                Section s = new Section();
                s.id = c.id + j;
                s.title = c.id + "." + j + " " + chs[i][j];
                c.sections.add(s);
            }
            chapters.add(c);
        }

        String[] safe = {"道路运输安全生产责任", "驾驶员职业道德规范", "危险货物运输安全知识", "车辆日常检查与维护", "疲劳驾驶的危害与预防"};
        String[] board = {"关于开展年度安全培训的通知", "关于节假日运输安全工作的通知", "关于驾驶员继续教育考核的公告",
                "关于车辆年审工作的通知", "关于恶劣天气安全出行的提醒"};
        String[] nws = {"全省道路运输安全形势总体平稳", "交通运输部部署安全生产工作", "我市开展客运车辆安全大检查",
                "新版从业人员培训大纲发布", "智慧交通助力运输企业安全管理"};
        for (int i = 1; i <= 25; i++) {
            safeedu.add(item(i, "安全学习资料" + i + "：" + safe[(i - 1) % 5]));
            boards.add(item(i, board[(i - 1) % 5] + "（第" + i + "号）"));
            news.add(item(i, nws[(i - 1) % 5] + "（" + i + "）"));
        }
    }

    private User user(String id, String username, String password, String realname, String idcard, String email, String ispass) {
        User u = new User();
        u.id = id; u.username = username; u.password = password; u.realname = realname; u.idcard = idcard;
        u.telephone = username; u.email = email; u.cname = "示例运输公司"; u.ispass = ispass;
        users.put(username, u);
        return u;
    }

    private static Item item(int n, String title) {
        Item it = new Item();
        it.id = String.valueOf(n);
        it.title = title;
        it.content = "<h3>" + title + "</h3><p>这是“" + title + "”的正文内容，请认真阅读并遵守相关规定。</p>";
        return it;
    }

    private static byte[] solidPng(int w, int h, int rgb) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    // ---- HTTP plumbing ----
    private static final class Reply {
        final int code; final String type; final byte[] body;
        Reply(int code, String type, byte[] body) { this.code = code; this.type = type; this.body = body; }
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply r;
        try {
            byte[] body = readAll(ex.getRequestBody());
            String path = ex.getRequestURI().getPath(); // same for absolute-form and origin-form URIs
            if (path == null || path.isEmpty()) path = "/";
            if (!(ex instanceof HttpsExchange) && path.startsWith(PREFIX)) {
                // The API answers over TLS only; a plain request is sent to its https address.
                ex.getResponseHeaders().set("Location", API + path.substring(1));
                ex.sendResponseHeaders(301, -1);
                ex.close();
                return;
            }
            Map<String, String> p = new HashMap<String, String>();
            Map<String, byte[]> files = new HashMap<String, byte[]>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) parseMultipart(body, ct, p, files);
            else parseForm(new String(body, StandardCharsets.UTF_8), p);
            synchronized (lock) {
                r = route(path, p, files);
            }
        } catch (RuntimeException e) {
            r = text(500, "Internal error: " + e);
        }
        ex.getResponseHeaders().set("Content-Type", r.type);
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.sendResponseHeaders(r.code, -1);
        } else {
            ex.sendResponseHeaders(r.code, r.body.length == 0 ? -1 : r.body.length); // sets Content-Length
            OutputStream os = ex.getResponseBody();
            os.write(r.body);
        }
        ex.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IllegalArgumentException | IOException e) {
                // skip malformed pairs
            }
        }
    }

    /** Splits a multipart/form-data body on raw bytes: text parts go to params, parts with a filename to files. */
    private static void parseMultipart(byte[] body, String contentType, Map<String, String> params, Map<String, byte[]> files) {
        String boundary = headerParam(contentType, "boundary");
        if (boundary == null || boundary.isEmpty()) return;
        byte[] delim = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf = {'\r', '\n'}, blank = {'\r', '\n', '\r', '\n'};
        int pos = indexOf(body, Arrays.copyOfRange(delim, 2, delim.length), 0); // first delimiter lacks the CRLF
        if (pos < 0) return;
        pos += delim.length - 2;
        while (pos + 1 < body.length && !(body[pos] == '-' && body[pos + 1] == '-')) {
            int headStart = indexOf(body, crlf, pos);
            if (headStart < 0) break;
            headStart += 2;
            int headEnd = indexOf(body, blank, headStart - 2); // headers may be empty
            if (headEnd < 0) break;
            String headers = headEnd > headStart ? new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8) : "";
            int dataStart = headEnd + 4, next = indexOf(body, delim, dataStart);
            if (next < 0) break;
            String name = null, filename = null;
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase(Locale.ROOT).startsWith("content-disposition:")) {
                    name = headerParam(line, "name");
                    filename = headerParam(line, "filename");
                }
            }
            if (name != null) {
                if (filename != null) files.put(name, Arrays.copyOfRange(body, dataStart, next));
                else params.put(name, new String(body, dataStart, next - dataStart, StandardCharsets.UTF_8));
            }
            pos = next + delim.length;
        }
    }

    /** Value of a `key=value` or `key="value"` parameter in a header line, or null. */
    private static String headerParam(String header, String key) {
        Matcher m = Pattern.compile("(?i)(?:^|[;:])\\s*" + key + "\\s*=\\s*(?:\"([^\"]*)\"|([^;\\s]*))").matcher(header);
        return m.find() ? (m.group(1) != null ? m.group(1) : m.group(2)) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- JSON helpers ----
    /** Already-serialized JSON. */
    private static final class Raw { final String s; Raw(String s) { this.s = s; } }

    private static Raw obj(Object... kv) {
        StringBuilder sb = new StringBuilder("{");
        for (int i = 0; i < kv.length; i += 2) {
            if (i > 0) sb.append(',');
            sb.append(quote(String.valueOf(kv[i]))).append(':').append(toJson(kv[i + 1]));
        }
        return new Raw(sb.append('}').toString());
    }

    private static String toJson(Object v) {
        if (v == null) return "null";
        if (v instanceof Raw) return ((Raw) v).s;
        if (v instanceof Number || v instanceof Boolean) return v.toString();
        if (v instanceof List) {
            StringBuilder sb = new StringBuilder("[");
            for (Object o : (List<?>) v) sb.append(sb.length() > 1 ? "," : "").append(toJson(o));
            return sb.append(']').toString();
        }
        return quote(v.toString());
    }

    /** JSON string literal with escaping. */
    private static String quote(String s) {
        StringBuilder sb = new StringBuilder(s.length() + 2).append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                case '\b': sb.append("\\b"); break;
                case '\f': sb.append("\\f"); break;
                default:
                    if (c < 0x20 || c == '\u2028' || c == '\u2029') sb.append(String.format("\\u%04x", (int) c));
                    else sb.append(c);
            }
        }
        return sb.append('"').toString();
    }

    private static Reply json(Raw r) { return new Reply(200, JSON_TYPE, r.s.getBytes(StandardCharsets.UTF_8)); }

    private static Reply ok(String msg, Object... extra) {
        Object[] kv = new Object[4 + extra.length];
        kv[0] = "status"; kv[1] = 1; kv[2] = "msg"; kv[3] = msg;
        System.arraycopy(extra, 0, kv, 4, extra.length);
        return json(obj(kv));
    }

    private static Reply err(String msg) { return json(obj("status", 0, "msg", msg)); }

    private static Reply text(int code, String s) { return new Reply(code, "text/plain; charset=utf-8", s.getBytes(StandardCharsets.UTF_8)); }

    private static int toInt(String s, int def) {
        try {
            return s == null ? def : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static boolean empty(String s) { return s == null || s.trim().isEmpty(); }

    // ---- routing ----
    private Reply route(String path, Map<String, String> p, Map<String, byte[]> files) {
        if (path.startsWith(PREFIX)) return api(path.substring(PREFIX.length()), p, files);
        if (path.equals("/update/check")) {
            return json(toInt(p.get("versionCode"), 0) < HELD_VERSION_CODE
                    ? obj("update", true, "versionCode", HELD_VERSION_CODE, "versionName", HELD_VERSION_NAME,
                          "downloadURL", "http://update.example" + APK_PATH)
                    : obj("update", false));
        }
        if (path.equals(APK_PATH))
            return new Reply(200, "application/vnd.android.package-archive",
                    ("PK placeholder package for traffic " + HELD_VERSION_NAME + "\n").getBytes(StandardCharsets.US_ASCII));
        if (path.equals("/aboutus.html")) return new Reply(200, "text/html; charset=utf-8", aboutPage().getBytes(StandardCharsets.UTF_8));
        if (path.startsWith("/photo/")) {
            Photo ph = photos.get(path.substring("/photo/".length()));
            if (ph != null) return new Reply(200, ph.type, ph.bytes);
        }
        if (path.startsWith("/video/") && path.endsWith(".mp4") && section(path.substring(7, path.length() - 4)) != null) {
            // a bare 'ftyp' box: enough for an address that must exist
            byte[] mp4 = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
            return new Reply(200, "video/mp4", mp4);
        }
        return text(404, "Not Found");
    }

    private static String aboutPage() {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>关于我们</title></head><body>"
                + "<h2>培训学习平台</h2><p>培训学习平台为道路运输从业人员提供在线课程培训、学习资料、公告资讯与学习记录查询。</p>"
                + "<p>版本 " + HELD_VERSION_NAME + "</p></body></html>";
    }

    private Reply api(String ep, Map<String, String> p, Map<String, byte[]> files) {
        if (!ENDPOINTS.contains(ep)) return text(404, "Not Found");
        if (ep.equals("user/personal/login")) return login(p);
        String token = p.get("token");
        User u = token == null ? null : sessions.get(token);
        if (u == null) return err("请先登录");
        switch (ep) {
            case "user/personal/personinfo":
                return ok("", "PersonalInfo", obj("headimg", u.headimg, "username", u.username, "realname", u.realname,
                        "idcard", u.idcard, "telephone", u.telephone, "email", u.email, "cname", u.cname,
                        "ispass", u.ispass, "aboutus", API + "aboutus.html"));
            case "user/personal/personinfoupd": {
                String tel = p.get("telephone"), mail = p.get("email");
                if (empty(tel) && empty(mail)) return err("没有要修改的内容");
                if (!empty(tel)) u.telephone = tel.trim();
                if (!empty(mail)) u.email = mail.trim();
                return ok("修改成功");
            }
            case "user/personal/forget": {
                if (!u.password.equals(p.get("opassword"))) return err("原密码错误");
                String np = p.get("npassword");
                if (np == null || np.isEmpty()) return err("新密码不能为空");
                u.password = np;
                return ok("修改成功");
            }
            case "user/index/index": {
                int m = studiedSeconds(u) / 60;
                List<Object> list = new ArrayList<Object>();
                for (Chapter c : chapters) list.add(obj("chtitle", c.title, "chapterid", c.id, "stustatus", chapterStatus(u, c)));
                return ok("", "Studytime", Arrays.asList(obj("alltime", String.valueOf(MONTH_MINUTES),
                        "studytime", String.valueOf(m), "livetime", String.valueOf(Math.max(0, MONTH_MINUTES - m)))),
                        "Chapterlist", list);
            }
            case "user/index/sectionlist": {
                Chapter c = null;
                for (Chapter x : chapters) if (x.id.equals(p.get("chapterid"))) c = x;
                if (c == null) return err("章节不存在");
                List<Object> list = new ArrayList<Object>();
                for (Section s : c.sections) {
                    int[] pr = progress(u, s);
                    list.add(obj("sectionid", s.id, "setitle", s.title, "seurl", API + "video/" + s.id + ".mp4",
                            "checkpoint", CHECKPOINT, "edustatus", String.valueOf(pr[1]), "studytime", pr[0]));
                }
                return ok("", "Sectionlist", list);
            }
            case "user/personal/updateus": {
                Section s = section(p.get("sectionid"));
                if (s == null) return err("小节不存在");
                int[] pr = u.progress.get(s.id);
                if (pr == null) u.progress.put(s.id, pr = new int[2]);
                int time = Math.max(0, toInt(p.get("studytime"), 0));
                int status = toInt(p.get("edustatus"), -1);
                if (status < 0 || status > 2) status = pr[1]; // unknown value: keep the current status
                pr[0] = Math.max(pr[0], time);
                if (pr[1] != 2) pr[1] = status;
                Record r = new Record();
                r.usid = String.valueOf(++recordCounter);
                r.userid = u.id; r.setitle = s.title; r.studytime = time; r.edustatus = status;
                r.end = System.currentTimeMillis();
                records.add(r);
                return ok("提交成功");
            }
            case "user/index/safeedulist": return itemList(p, safeedu, "Safeedulist", "safetitle", "safeid");
            case "user/index/boardlist": return itemList(p, boards, "Boardlist", "boardtitle", "boardid");
            case "user/index/newslist": return itemList(p, news, "Newslist", "newstitle", "newsid");
            case "user/index/safeedudetail": return itemDetail(p, safeedu, "safe", "Safeedudetail");
            case "user/index/boarddetail": return itemDetail(p, boards, "board", "Boarddetail");
            case "user/index/newsdetail": return itemDetail(p, news, "news", "Newsdetail");
            case "user/personal/eduprogress": {
                int m = studiedSeconds(u) / 60, y = m; // all study counts in the current month and year
                return ok("", "Studytime", Arrays.asList(obj("malltime", MONTH_MINUTES, "mstudytime", m,
                        "mlivetime", Math.max(0, MONTH_MINUTES - m), "yalltime", YEAR_MINUTES, "ystudytime", y,
                        "ylivetime", Math.max(0, YEAR_MINUTES - y))));
            }
            case "user/personal/recordlist": {
                List<Record> mine = new ArrayList<Record>();
                for (int i = records.size() - 1; i >= 0; i--) if (records.get(i).userid.equals(u.id)) mine.add(records.get(i));
                List<Object> list = new ArrayList<Object>();
                for (Record r : slice(mine, p)) list.add(obj("setitle", r.setitle, "usid", r.usid));
                return ok("", "Recordlist", list);
            }
            case "user/personal/recorddetail": {
                for (Record r : records) {
                    if (r.usid.equals(p.get("usid")) && r.userid.equals(u.id)) {
                        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
                        return ok("", "Recorddetail", obj("setitle", r.setitle, "studytime", String.valueOf(r.studytime),
                                "starttime", f.format(new Date(r.end - r.studytime * 1000L)), "endtime", f.format(new Date(r.end)),
                                "iswork", r.edustatus == 2 ? "已完成" : "学习中", "plant", "移动端"));
                    }
                }
                return err("记录不存在");
            }
            case "user/personal/checkimg": {
                byte[] img = files.get("file");
                if (img == null || img.length == 0) return err("请选择图片");
                String name = u.id + "-" + (++photoCounter) + ".jpg";
                photos.put(name, new Photo(img, "image/jpeg"));
                u.headimg = API + "photo/" + name;
                u.ispass = "1";
                u.reason = "";
                return ok("上传成功，等待审核");
            }
            case "user/personal/upcheck": {
                byte[] img = files.get("file");
                if (img == null || img.length == 0) return err("请拍摄照片");
                if (section(p.get("sectionid")) == null) return err("小节不存在");
                return ok("验证成功");
            }
            case "user/personal/getcheck":
                return ok("", "headimg", obj("headimg", u.headimg, "reason", u.reason, "ispass", u.ispass));
            default:
                return text(404, "Not Found");
        }
    }

    private Reply login(Map<String, String> p) {
        User u = users.get(p.get("username"));
        if (u == null || !u.password.equals(p.get("password"))) return err("用户名或密码错误");
        if (u.token != null) sessions.remove(u.token); // only the newest token of a user is current
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder t = new StringBuilder();
        for (byte x : b) t.append(String.format("%02x", x & 0xff));
        u.token = t.toString();
        sessions.put(u.token, u);
        return ok("登录成功", "Loginfo", obj("userid", u.id, "token", u.token, "ispass", u.ispass, "headimg", u.headimg));
    }

    private Section section(String id) {
        for (Chapter c : chapters) for (Section s : c.sections) if (s.id.equals(id)) return s;
        return null;
    }

    /** {studytime seconds, edustatus} of a section for a user; zeros when never reported. */
    private static int[] progress(User u, Section s) {
        int[] pr = u.progress.get(s.id);
        return pr == null ? new int[2] : pr;
    }

    private static String chapterStatus(User u, Chapter c) {
        boolean all = true, any = false;
        for (Section s : c.sections) {
            int[] pr = progress(u, s);
            all &= pr[1] == 2;
            any |= pr[0] > 0 || pr[1] == 1 || pr[1] == 2;
        }
        return all ? "2" : any ? "1" : "0";
    }

    private int studiedSeconds(User u) {
        int sum = 0;
        for (Chapter c : chapters) for (Section s : c.sections) {
            int[] pr = progress(u, s);
            sum += pr[1] == 2 ? SECTION_SECONDS : pr[0];
        }
        return sum;
    }

    /** The page `page` (from 0) of `rows` entries; rows defaults to 20, past the end is empty. */
    private static <T> List<T> slice(List<T> all, Map<String, String> p) {
        int rows = toInt(p.get("rows"), DEFAULT_ROWS);
        if (rows <= 0) rows = DEFAULT_ROWS;
        long from = (long) Math.max(0, toInt(p.get("page"), 0)) * rows;
        if (from >= all.size()) return new ArrayList<T>();
        return all.subList((int) from, (int) Math.min(all.size(), from + rows));
    }

    private static Reply itemList(Map<String, String> p, List<Item> items, String arrayKey, String titleKey, String idKey) {
        List<Object> list = new ArrayList<Object>();
        for (Item it : slice(items, p)) list.add(obj(titleKey, it.title, idKey, it.id));
        return ok("", arrayKey, list);
    }

    /** Detail of one item; kind is the key stem ("safe", "board", "news"): <kind>id, <kind>title, <kind>content. */
    private static Reply itemDetail(Map<String, String> p, List<Item> items, String kind, String objKey) {
        String id = p.get(kind + "id");
        for (Item it : items) {
            if (it.id.equals(id)) {
                return ok("", objKey, obj(kind + "id", it.id, kind + "title", it.title, kind + "content", it.content));
            }
        }
        return err("内容不存在");
    }
}
