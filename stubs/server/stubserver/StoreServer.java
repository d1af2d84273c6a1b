package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Replacement for the store's backend, which can't be reached here: a JDK HTTPS server (self-signed
 * certificate from android/stub-tls.sh) plus plain HTTP, on 127.0.0.1, answering every host of
 * stubs/hosts. Store holds the JSON services and the data, Portal the web pages, Media the generated
 * covers, EPUB and PDF files.
 *
 * Start it standalone, as root from the project directory: {@code bash stubs/start-server.sh}
 * (makes the certificate in target/stub, compiles, runs {@code stubserver.StoreServer}). Tests call
 * {@link #ensureRunning()}, which starts it in-process unless something already listens. Settings
 * (system properties): stub.address (127.0.0.1), stub.port (443), stub.httpPort (80), stub.smtpPort (25, the Smtp listener),
 * stub.keystore (target/stub/server.p12),
 * stub.password (changeit), stub.catalogue (stubs/catalogue.json).
 */
public final class StoreServer {

    /** One answer: HTTP code, content type, body, and a Set-Cookie value and a redirect Location (or null). */
    record Reply(int code, String type, byte[] body, String cookie, String location) {
        Reply(int code, String type, byte[] body, String cookie) {
            this(code, type, body, cookie, null);
        }
    }

    private static final String SECRET = "stubserver.control.secret";
    private static final Pattern SESSION = Pattern.compile("PortalSession=([^;\\s]+)");
    private static final Pattern PART = Pattern.compile("name=\"([^\"]*)\"[^\\r\\n]*\\r\\n(?:[^\\r\\n]+\\r\\n)*\\r\\n(.*?)\\r\\n--",
            Pattern.DOTALL);
    private final Path catalogue;
    private final String secret;
    private Store store;
    private Portal portal;

    private StoreServer(Path catalogue, String secret) throws IOException {
        this.catalogue = catalogue;
        this.secret = secret;
        reload();
    }

    private synchronized void reload() throws IOException {
        store = new Store(catalogue);
        portal = new Portal(store);
        Smtp.clear();
    }

    public static void main(String[] args) throws Exception {
        start(null);
        System.out.println("Store server on 127.0.0.1, HTTPS port " + port() + ", HTTP port " + httpPort());
        Thread.currentThread().join();
    }

    /** Starts the server in this JVM (daemon threads) unless something listens on its port already. */
    public static synchronized void ensureRunning() throws IOException {
        if (listening(port())) return;
        String secret = UUID.randomUUID().toString();
        start(secret);
        System.setProperty(SECRET, secret);
    }

    // ---- test hooks: they reach the in-process server over HTTP, so every Robolectric sandbox shares it

    /** Test hook: forgets all users and their state; billing is unpaid again. */
    public static void reset() {
        control("reset");
    }

    /** Test hook: makes phone, USSD and card payments succeed (true) or be refused (false, the default). */
    public static void setPaid(boolean paid) {
        control("paid", String.valueOf(paid));
    }

    /** Test hook: the verification code last sent to this phone number, or "". */
    public static String verificationCode(String phone) {
        return control("code", phone);
    }

    /** Test hook: registers a user (an e-mail or a phone number as name). */
    public static void addUser(String name, String password, String fullName) {
        control("user", name, password, fullName);
    }

    /** Test hook: gives the user another device, as if it had logged in from elsewhere. */
    public static void addDevice(String user, String deviceId, String deviceName) {
        control("device", user, deviceId, deviceName);
    }

    /** Test hook: the messages the SMTP listener took since the last reset (envelope lines, then the text). */
    public static String mails() {
        return control("mails");
    }

    /** Test hook: what the server keeps of the user's settings, as JSON: languageId, settings, follows, notificationMobile. */
    public static String userState(String user) {
        return control("state", user);
    }

    private static String control(String op, String... args) {
        String secret = System.getProperty(SECRET);
        if (secret == null) throw new IllegalStateException("The store server runs in another process: test hooks need ensureRunning() to start it");
        StringBuilder url = new StringBuilder("http://" + address().getHostAddress() + ":" + httpPort() + "/_control/" + op + "?secret=" + secret);
        for (int i = 0; i < args.length; i++) url.append("&a").append(i).append('=').append(URLEncoder.encode(args[i], StandardCharsets.UTF_8));
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url.toString()).openConnection();
            if (c.getResponseCode() != 200) throw new IllegalStateException("store server " + op + ": HTTP " + c.getResponseCode());
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private Reply control(String op, Map<String, String> q) throws IOException {
        if (secret == null || !secret.equals(q.get("secret"))) return new Reply(403, "text/plain", new byte[0], null);
        String a = q.get("a0"), b = q.get("a1"), c = q.get("a2"), out = "";
        synchronized (this) {
            switch (op) {
                case "reset": reload(); break;
                case "paid": store.paid = Boolean.parseBoolean(a); break;
                case "code": out = Store.nz(store.codes.get(a)); break;
                case "user": store.addUser(a, b, c); break;
                case "device": store.users.get(Store.key(a)).devices.put(b, new String[]{c, LocalDate.now().toString()}); break;
                case "mails": out = Smtp.mails(); break;
                case "state":
                    Store.User u = store.users.get(Store.key(a));
                    out = Store.json("languageId", u.languageId, "settings", u.settings, "follows", u.follows, "notificationMobile", u.notificationMobile).toString();
                    break;
                default: return new Reply(404, "text/plain", new byte[0], null);
            }
        }
        return new Reply(200, "text/plain; charset=utf-8", out.getBytes(StandardCharsets.UTF_8), null);
    }

    // ---- HTTP

    private static int port() {
        return Integer.getInteger("stub.port", 443);
    }

    /** The loopback address it listens on (stub.address, 127.0.0.1), which the hosts file names. */
    private static InetAddress address() {
        try {
            return InetAddress.getByName(System.getProperty("stub.address", "127.0.0.1"));
        } catch (java.net.UnknownHostException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static int httpPort() {
        return Integer.getInteger("stub.httpPort", 80);
    }

    private static boolean listening(int port) {
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress(address(), port), 500);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void start(String secret) throws IOException {
        StoreServer s = new StoreServer(Paths.get(System.getProperty("stub.catalogue", "stubs/catalogue.json")), secret);
        InetAddress loopback = address();
        HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, port()), 64);
        https.setHttpsConfigurator(new HttpsConfigurator(tls()));
        HttpServer http = HttpServer.create(new InetSocketAddress(loopback, httpPort()), 64);
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "store-server");
            t.setDaemon(true);
            return t;
        });
        for (HttpServer server : List.of(https, http)) {
            server.createContext("/", s::handle);
            server.setExecutor(pool);
        }
        // The dispatcher threads take their daemon flag from the thread that starts them.
        Thread starter = new Thread(() -> {
            https.start();
            http.start();
        });
        starter.setDaemon(true);
        starter.start();
        Smtp.start(loopback, Integer.getInteger("stub.smtpPort", 25));
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The default JSSE providers (under Robolectric, Conscrypt is the first one: pinning SunJSSE breaks). */
    private static SSLContext tls() throws IOException {
        char[] password = System.getProperty("stub.password", "changeit").toCharArray();
        try (InputStream in = Files.newInputStream(Paths.get(System.getProperty("stub.keystore", "target/stub/server.p12")))) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, password);
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keys, password);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(factory.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private void handle(HttpExchange x) {
        try {
            Reply r = answer(x);
            x.getResponseHeaders().set("Content-Type", r.type());
            if (r.cookie() != null) x.getResponseHeaders().add("Set-Cookie", r.cookie());
            if (r.location() != null) x.getResponseHeaders().add("Location", r.location());
            x.sendResponseHeaders(r.code(), r.body().length == 0 ? -1 : r.body().length);
            x.getResponseBody().write(r.body());
        } catch (Exception e) {
            e.printStackTrace();
            try {
                x.sendResponseHeaders(500, -1);
            } catch (IOException ignored) {
                // the answer had started already
            }
        } finally {
            x.close();
        }
    }

    private Reply answer(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath(), lower = path.toLowerCase(Locale.ROOT);
        byte[] body = x.getRequestBody().readAllBytes();
        Map<String, String> q = new HashMap<>();
        decode(x.getRequestURI().getRawQuery(), q);
        int svc = path.indexOf(".svc/");
        // NetworkManager's paths start with "/" after the endpoint's own: ".svc//Login"
        if (svc >= 0) return json(path.substring(svc + 5).replaceFirst("^/+", ""), new String(body, StandardCharsets.UTF_8));
        if (lower.matches(".*\\.(png|jpe?g)")) {
            boolean png = lower.endsWith(".png");
            return new Reply(200, png ? "image/png" : "image/jpeg", Media.image(path, png ? "png" : "jpg"), null);
        }
        if (lower.startsWith("/_control/")) return control(path.substring(10), q);
        if (lower.startsWith("/shop/download/")) return download(path.split("/"));
        Map<String, String> form = new HashMap<>();
        String type = Store.nz(x.getRequestHeaders().getFirst("Content-Type")), text = new String(body, StandardCharsets.UTF_8);
        if (type.startsWith("multipart/")) {
            for (Matcher m = PART.matcher(text); m.find(); ) form.put(m.group(1), m.group(2));
        } else {
            decode(text, form);
        }
        Matcher session = SESSION.matcher(Store.nz(x.getRequestHeaders().getFirst("Cookie")));
        synchronized (this) {
            return portal.page(x.getRequestMethod(), path, q, form, session.find() ? session.group(1) : null);
        }
    }

    private Reply json(String service, String body) {
        JsonObject answer;
        int code = 200;
        try {
            synchronized (this) {
                answer = store.call(service, Store.parse(body));
            }
        } catch (Store.Fail f) {
            answer = new JsonObject();
            answer.add("status", Store.status(f.code, f.getMessage()));
            code = f.http;
        }
        // Non-ASCII goes as \\u escapes, so clients that decode with another default charset read the same text.
        StringBuilder out = new StringBuilder();
        for (char c : answer.toString().toCharArray()) {
            if (c < 0x80) out.append(c);
            else out.append(String.format("\\u%04x", (int) c));
        }
        return new Reply(code, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.US_ASCII), null);
    }

    /** /shop/download/&lt;token&gt;/&lt;file&gt;: the file of the item that /getContentUrl handed the token out for. */
    private Reply download(String[] parts) throws IOException {
        Store.Item it;
        String author;
        synchronized (this) {
            String key = parts.length > 3 ? store.downloads.get(parts[3]) : null;
            it = key == null ? null : store.items.get(key);
            author = it == null ? "" : Store.name(store.cat.authors, it.author);
        }
        if (it == null) return new Reply(404, "text/plain", "No such download".getBytes(StandardCharsets.UTF_8), null);
        if ("pdf".equals(it.contentType)) return new Reply(200, "application/pdf", Media.pdf(it.title, "ISSUE".equals(it.type) ? 4 : 3), null);
        return new Reply(200, "application/epub+zip", Media.epub(it.key, it.title, author, it.lang, it.summary), null);
    }

    private static void decode(String query, Map<String, String> into) {
        if (query == null) return;
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }
}
