// Replacement for the app's backend server (the api1000 calls), used by the tests and the start command:
// a small HTTPS server on 127.0.0.1 that keeps everything in memory (Store).
package stubserver;

import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * HTTP/1.1 over TLS, written by hand so that an error's message can go in the status line as UTF-8
 * bytes (HttpUtil shows the reason phrase) and "Expect: 100-continue" gets its "100 Continue".
 * POST /api1000/PATH runs the handler registered for PATH; GET /images/NAME serves a saved image.
 *
 * Each area of the backend is a class with {@code static void register(StubServer s)} that calls
 * {@link #on} for its paths (state of its own may live in objects its lambdas capture; users, sessions,
 * codes and images are in {@link #store}). To add an area, append its call to {@link #registerAll}.
 * Handlers run one at a time, holding the store's lock.
 */
public class StubServer {

    /** Answers one call: returns an object sent as Gson JSON (a String is sent as is) or throws ApiError. */
    public interface Handler {
        Object handle(Request req) throws Exception;
    }

    private static final Gson GSON = new Gson();

    public final Store store;
    private final ServerSocket socket;
    private final Map<String, Handler> routes = new HashMap<>();

    /** The areas, in order; a later one may replace or wrap (see {@link #route}) an earlier one's path. */
    private static void registerAll(StubServer s) {
        AccountApi.register(s);
        VenueApi.register(s);
        LocationApi.register(s);
        TableApi.register(s);
        PostApi.register(s);
        GradeApi.register(s);
    }

    public static StubServer start() throws Exception {
        return start(0);
    }

    public static StubServer start(int port) throws Exception {
        StubServer s = new StubServer(port);
        registerAll(s);
        Thread t = new Thread(s::accept, "stubserver-accept");
        t.setDaemon(true);
        t.start();
        return s;
    }

    /** Port from the first argument, else the system property stubserver.port, else a free one. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stubserver.port", 0);
        StubServer s = start(port);
        System.out.println(s.url());
        Thread.currentThread().join();
    }

    private StubServer(int port) throws Exception {
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers(), null, null);
        socket = ssl.getServerSocketFactory().createServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        store = new Store("https://127.0.0.1:" + socket.getLocalPort() + "/");
    }

    /** A self-signed key for 127.0.0.1, made by the JDK's keytool into a temporary keystore. */
    private static javax.net.ssl.KeyManager[] keyManagers() throws Exception {
        File file = File.createTempFile("stubserver", ".p12");
        file.delete();
        char[] pass = "stubserver".toCharArray();
        try {
            String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
            Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "server", "-keyalg", "RSA",
                    "-keysize", "2048", "-validity", "3650", "-dname", "CN=127.0.0.1",
                    "-ext", "san=ip:127.0.0.1,dns:localhost", "-storetype", "PKCS12",
                    "-keystore", file.getPath(), "-storepass", "stubserver", "-keypass", "stubserver")
                    .redirectErrorStream(true).start();
            String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (p.waitFor() != 0)
                throw new IOException("keytool failed: " + out);
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(file)) {
                ks.load(in, pass);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pass);
            return kmf.getKeyManagers();
        } finally {
            file.delete();
        }
    }

    /** The base the app's SERVER_URL is set to: "https://127.0.0.1:PORT/api1000/". */
    public String url() {
        return "https://127.0.0.1:" + socket.getLocalPort() + "/api1000/";
    }

    public void stop() throws IOException {
        socket.close();
    }

    /** Registers (or replaces) the handler of a path under api1000/, e.g. "userinfo/login". */
    public synchronized void on(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** The handler registered for a path, or null; lets a later area wrap it. */
    public synchronized Handler route(String path) {
        return routes.get(path);
    }

    private void accept() {
        while (!socket.isClosed()) {
            try {
                final Socket s = socket.accept();
                Thread t = new Thread(() -> serve(s), "stubserver-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (!socket.isClosed())
                    e.printStackTrace();
            }
        }
    }

    private void serve(Socket s) {
        try (Socket sock = s) {
            sock.setSoTimeout(60000);
            sock.setTcpNoDelay(true);
            InputStream in = new BufferedInputStream(sock.getInputStream());
            OutputStream out = sock.getOutputStream();
            String line;
            while ((line = readLine(in)) != null && !line.isEmpty()) {
                String[] start = line.split(" ");
                Map<String, String> headers = new HashMap<>();
                String h;
                while ((h = readLine(in)) != null && !h.isEmpty()) {
                    int colon = h.indexOf(':');
                    if (colon > 0)
                        headers.put(h.substring(0, colon).trim().toLowerCase(), h.substring(colon + 1).trim());
                }
                if ("100-continue".equalsIgnoreCase(headers.get("expect"))) {
                    out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    out.flush();
                }
                int length = Integer.parseInt(headers.getOrDefault("content-length", "0"));
                byte[] body = in.readNBytes(length);
                boolean close = "close".equalsIgnoreCase(headers.get("connection"));
                respond(out, start[0], start.length > 1 ? start[1] : "/", headers, body, close);
                if (close)
                    break;
            }
        } catch (IOException e) {
            // the client went away
        }
    }

    private void respond(OutputStream out, String method, String target, Map<String, String> headers,
            byte[] body, boolean close) throws IOException {
        String path = target.split("\\?")[0];
        int status = 200;
        String reason = "OK";
        String type = "application/json; charset=utf-8";
        byte[] content;
        try {
            if (path.startsWith("/images/")) {
                content = store.image(path.substring("/images/".length()));
                type = path.endsWith(".png") ? "image/png" : "image/jpeg";
            } else {
                Handler handler = path.startsWith("/api1000/") ? route(path.substring("/api1000/".length())) : null;
                if (handler == null)
                    throw new ApiError(404, "Not Found");
                Request req = new Request(store, headers, parseForm(new String(body, StandardCharsets.ISO_8859_1)));
                Object result;
                synchronized (store) {
                    result = handler.handle(req);
                }
                String json = result instanceof String ? (String) result : GSON.toJson(result);
                content = json.getBytes(StandardCharsets.UTF_8);
            }
        } catch (ApiError e) {
            status = e.status;
            reason = e.getMessage();
            content = reason.getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=utf-8";
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            reason = "服务器错误";
            content = reason.getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=utf-8";
        }
        System.out.println("[stubserver] " + method + " " + path + " -> " + status + " " + reason);
        String head = "HTTP/1.1 " + status + " " + reason + "\r\n"
                + "Content-Type: " + type + "\r\n"
                + "Content-Length: " + content.length + "\r\n"
                + "Connection: " + (close ? "close" : "keep-alive") + "\r\n\r\n";
        ByteArrayOutputStream response = new ByteArrayOutputStream();
        response.write(head.getBytes(StandardCharsets.UTF_8));
        response.write(content);
        response.writeTo(out);
        out.flush();
    }

    /** application/x-www-form-urlencoded, UTF-8; repeated keys (uids[]) keep all their values. */
    private static Map<String, List<String>> parseForm(String form) {
        Map<String, List<String>> params = new HashMap<>();
        for (String pair : form.split("&")) {
            if (pair.isEmpty())
                continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return params;
    }

    /** One CRLF-ended line as ISO-8859-1, or null at the end of the stream. */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n')
            line.write(c);
        if (c == -1 && line.size() == 0)
            return null;
        return line.toString(StandardCharsets.ISO_8859_1).replaceAll("\r$", "");
    }
}
