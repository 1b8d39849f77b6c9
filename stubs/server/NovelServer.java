/*
 * Stands in for the novel servers the app talks to (the novel action API and the other hosts
 * NetworkUtils names). Runs on 127.0.0.1 at a port chosen at start and points NetworkUtils at itself
 * through the "novel.base.url" system property. It holds the data it is given (put) and answers each
 * request through the routes registered for it; a request nothing answers gets HTTP 404.
 *
 * Use: NovelServer server = NovelServer.start();   (in a test's @Before; server.stop() in @After)
 *      server.route("press", req -> ...);          a novel action: the JSONObject put under novel.press
 *      server.routeReply("unionsdkrecommend", ...)  an action answered with the whole reply text
 *      server.routePath("/boxnovel/recommend", ...) any other path NetworkUtils builds
 * Areas register their routes in their own files (see RedirectRoute), answering from data they hold.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import net.NetworkUtils;

public final class NovelServer {

    /** A request as the server received it. */
    public static final class Request {
        public final String method;
        public final String path;
        /** Query and form parameters together (the form wins on a clash), and a Range header as "Range". */
        public final Map<String, String> params;
        public final String body;
        public final NovelServer server;

        Request(String method, String path, Map<String, String> params, String body, NovelServer server) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.body = body;
            this.server = server;
        }

        public String param(String name) {
            return params.get(name);
        }

        /** The JSON the novel tasks send in their "data" parameter; empty when absent or not JSON. */
        public JSONObject data() {
            String text = params.get("data");
            if (text != null && text.length() > 0) {
                try {
                    return new JSONObject(text);
                } catch (Exception e) {
                    // falls through to an empty object
                }
            }
            return new JSONObject();
        }
    }

    /** Answers one action of the novel API ("type" of /detail?action=novel): the object placed under novel.<action>. */
    public interface ActionHandler {
        JSONObject handle(Request request) throws Exception;
    }

    /** Answers a whole path: the reply text (JSON or anything else). */
    public interface PathHandler {
        String handle(Request request) throws Exception;
    }

    /** An answer with its own HTTP status, thrown by a handler. */
    public static final class HttpError extends Exception {
        public final int status;

        public HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static NovelServer current;

    private final HttpServer http;
    private final Map<String, ActionHandler> actions = new ConcurrentHashMap<>();
    private final Map<String, PathHandler> paths = new ConcurrentHashMap<>();
    private final Map<String, PathHandler> replies = new ConcurrentHashMap<>();
    private final Map<String, Object> store = new ConcurrentHashMap<>();
    private final String previousBaseUrl;

    private NovelServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        http.start();
        previousBaseUrl = System.getProperty(NetworkUtils.BASE_URL_PROPERTY);
        System.setProperty(NetworkUtils.BASE_URL_PROPERTY, getBaseUrl());
    }

    /** Starts a server on a free port and points NetworkUtils at it. */
    public static synchronized NovelServer start() throws IOException {
        if (current != null) {
            current.stop();
        }
        current = new NovelServer();
        return current;
    }

    /** The running server, or null. */
    public static synchronized NovelServer get() {
        return current;
    }

    public synchronized void stop() {
        http.stop(0);
        if (previousBaseUrl == null) {
            System.clearProperty(NetworkUtils.BASE_URL_PROPERTY);
        } else {
            System.setProperty(NetworkUtils.BASE_URL_PROPERTY, previousBaseUrl);
        }
        if (current == this) {
            current = null;
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    /** Registers the handler of a novel API action (the "type" parameter), e.g. "press" or "buy". */
    public NovelServer route(String action, ActionHandler handler) {
        actions.put(action, handler);
        return this;
    }

    /**
     * Registers an action whose handler gives the whole reply text, for the tasks that read the
     * reply with their own JsonParser instead of under novel.<action>.
     */
    public NovelServer routeReply(String action, PathHandler handler) {
        replies.put(action, handler);
        return this;
    }

    /** Registers the handler of a path, e.g. "/boxnovel/recommend"; it comes before the actions. */
    public NovelServer routePath(String path, PathHandler handler) {
        paths.put(path, handler);
        return this;
    }

    /** Gives the server a piece of data to answer from. */
    public NovelServer put(String key, Object value) {
        store.put(key, value);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        return (T) store.get(key);
    }

    /** The keys of the data held, to look a piece up by what it holds. */
    public java.util.Set<String> keys() {
        return store.keySet();
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        String reply;
        try {
            Request request = read(exchange);
            PathHandler pathHandler = paths.get(request.path);
            if (pathHandler != null) {
                reply = pathHandler.handle(request);
            } else {
                reply = answerAction(request);
            }
        } catch (HttpError e) {
            status = e.status;
            reply = e.getMessage() == null ? "" : e.getMessage();
        } catch (Exception e) {
            status = 500;
            reply = String.valueOf(e);
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        }
        exchange.close();
    }

    /** {"errno": 0, "timestamp": <seconds>, "novel": {"<action>": <handler's object>}} */
    private String answerAction(Request request) throws Exception {
        String action = request.param("type");
        PathHandler reply = action == null ? null : replies.get(action);
        if (reply != null) {
            return reply.handle(request);
        }
        ActionHandler handler = action == null ? null : actions.get(action);
        if (handler == null) {
            throw new HttpError(404, "no route for " + request.path + " type=" + action);
        }
        JSONObject part = handler.handle(request);
        JSONObject novel = new JSONObject();
        novel.put(action, part);
        JSONObject root = new JSONObject();
        root.put("errno", part != null ? part.optInt("errno", 0) : 0);
        root.put("timestamp", System.currentTimeMillis() / 1000);
        root.put("novel", novel);
        return root.toString();
    }

    private Request read(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        parseForm(query, params);
        if (exchange.getRequestHeaders().containsKey("Range")) {
            params.put("Range", exchange.getRequestHeaders().getFirst("Range"));
        }
        String body = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            parseForm(body, params);
        }
        return new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath(), params, body, this);
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.length() == 0) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.length() == 0) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, n);
        }
        in.close();
        return buffer.toString("UTF-8");
    }
}
