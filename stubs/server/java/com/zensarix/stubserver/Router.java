// Stand-in for the app's backend server: routes a request (method + path pattern) to its handler.
package com.zensarix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A route spec is "METHOD path" as the app's Retrofit interfaces declare it: {name} segments bind
 * path values, and a "?k=v&..." part names query values the request must carry (the old services
 * select their operation with ?action=). When several routes match, the one with the most literal
 * segments and fixed query values wins. A handler returns a JsonElement (200), a Reply, a byte[] or
 * null (204).
 */
final class Router implements HttpHandler {

    interface Handler {
        Object handle(Req r) throws IOException;
    }

    /** Ends a request with an HTTP error status. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    static final class Reply {
        final int status;
        final Object body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    /** One part of a multipart/form-data body. */
    static final class Part {
        final String name, fileName, contentType;
        final byte[] data;

        Part(String name, String fileName, String contentType, byte[] data) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final Map<String, String> fixed = new LinkedHashMap<>();
        final boolean open;
        final Handler handler;

        Route(String spec, boolean open, Handler handler) {
            String[] mp = spec.split(" ", 2);
            method = mp[0];
            String path = mp[1];
            int q = path.indexOf('?');
            if (q >= 0) {
                for (String kv : path.substring(q + 1).split("&")) {
                    String[] p = kv.split("=", 2);
                    fixed.put(p[0], p.length > 1 ? p[1] : "");
                }
                path = path.substring(0, q);
            }
            segments = trim(path).isEmpty() ? new String[0] : trim(path).split("/");
            this.open = open;
            this.handler = handler;
        }

        /** Score of the match (higher is more specific), or -1. */
        int match(String method, String[] path, Map<String, List<String>> query, Map<String, String> out) {
            if (!this.method.equals(method) || path.length != segments.length) return -1;
            int score = 0;
            for (int i = 0; i < path.length; i++) {
                String s = segments[i];
                if (s.startsWith("{")) {
                    out.put(s.substring(1, s.length() - 1), path[i]);
                } else if (s.equals(path[i])) {
                    score += 10;
                } else {
                    return -1;
                }
            }
            for (Map.Entry<String, String> e : fixed.entrySet()) {
                List<String> v = query.get(e.getKey());
                if (v == null || !v.contains(e.getValue())) return -1;
                score++;
            }
            return score;
        }
    }

    /** A parsed request. */
    static final class Req {
        final String method, rawPath, rawQuery;
        final Headers headers;
        final Map<String, String> path;
        final Map<String, List<String>> query;
        final byte[] body;
        final Map<String, List<String>> form = new LinkedHashMap<>();
        final List<Part> parts = new ArrayList<>();
        Store.User user;

        Req(HttpExchange ex, Map<String, String> path, Map<String, List<String>> query, byte[] body) {
            method = ex.getRequestMethod();
            rawPath = ex.getRequestURI().getRawPath();
            rawQuery = ex.getRequestURI().getRawQuery();
            headers = ex.getRequestHeaders();
            this.path = path;
            this.query = query;
            this.body = body;
            String type = headers.getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(new String(body, StandardCharsets.UTF_8), form);
            } else if (type != null && type.startsWith("multipart/")) {
                parseMultipart(type, body, parts);
            }
        }

        /** A query or form value, or null. */
        String q(String name) {
            List<String> v = query.containsKey(name) ? query.get(name) : form.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        String need(String name) {
            String v = q(name);
            if (v == null || v.isEmpty()) throw new Fail(400, "missing " + name);
            return v;
        }

        long num(String name, long otherwise) {
            String v = q(name);
            if (v == null || v.isEmpty()) return otherwise;
            try {
                return (long) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw new Fail(400, "bad " + name);
            }
        }

        double dec(String name) {
            try {
                return Double.parseDouble(need(name));
            } catch (NumberFormatException e) {
                throw new Fail(400, "bad " + name);
            }
        }

        String p(String name) {
            return path.get(name);
        }

        /** A numeric path value; one that is not a number names nothing, so 404. */
        long id(String name) {
            try {
                return Long.parseLong(path.get(name));
            } catch (NumberFormatException e) {
                throw new Fail(404, "no " + name + " " + path.get(name));
            }
        }

        String header(String name) {
            return headers.getFirst(name);
        }

        /** The address of the stand-in's icon of that file name (GET icons/{name}) at the host this request came to. */
        String icon(String name) {
            return "http://" + headers.getFirst("Host") + "/icons/" + name;
        }

        /** The JSON body, or the "data" part of a multipart body. */
        JsonObject json() {
            String text = parts.isEmpty() ? new String(body, StandardCharsets.UTF_8) : partText("data");
            try {
                JsonElement e = text == null || text.isEmpty() ? null : JsonParser.parseString(text);
                if (e == null || !e.isJsonObject()) throw new Fail(400, "JSON object body expected");
                return e.getAsJsonObject();
            } catch (com.google.gson.JsonParseException e) {
                throw new Fail(400, "bad JSON body");
            }
        }

        String partText(String name) {
            for (Part p : parts) if (name.equals(p.name)) return p.text();
            return null;
        }

        /** The uploaded files: every part but "data". */
        List<Part> files() {
            List<Part> files = new ArrayList<>();
            for (Part p : parts) if (!"data".equals(p.name)) files.add(p);
            return files;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final Store store;

    Router(Store store) {
        this.store = store;
    }

    /** A route any caller may use (sign-up, sign-in, public look-ups). */
    void open(String spec, Handler h) {
        routes.add(new Route(spec, true, h));
    }

    /** A route that needs a signed-in user. */
    void auth(String spec, Handler h) {
        routes.add(new Route(spec, false, h));
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = dispatch(ex);
        } catch (Fail f) {
            reply = new Reply(f.status, error(f.status, f.getMessage()));
        } catch (RuntimeException e) {
            reply = new Reply(500, error(500, String.valueOf(e)));
        }
        write(ex, reply);
    }

    private Reply dispatch(HttpExchange ex) throws IOException {
        String[] path = trim(ex.getRequestURI().getRawPath()).isEmpty() ? new String[0]
                : trim(ex.getRequestURI().getRawPath()).split("/");
        for (int i = 0; i < path.length; i++) path[i] = decode(path[i]);
        Map<String, List<String>> query = new LinkedHashMap<>();
        parseQuery(ex.getRequestURI().getRawQuery(), query);
        Route best = null;
        Map<String, String> bestParams = null;
        int bestScore = -1;
        boolean pathKnown = false;
        for (Route route : routes) {
            Map<String, String> params = new LinkedHashMap<>();
            int score = route.match(ex.getRequestMethod(), path, query, params);
            if (score > bestScore) {
                best = route;
                bestParams = params;
                bestScore = score;
            }
            if (!pathKnown && route.segments.length == path.length) {
                pathKnown = route.match(route.method, path, query, new LinkedHashMap<>()) >= 0;
            }
        }
        if (best == null) throw new Fail(pathKnown ? 405 : 404, "no such endpoint");
        Req req = new Req(ex, bestParams, query, readAll(ex));
        req.user = store.authenticate(req);
        if (!best.open) {
            if (req.user == null) throw new Fail(401, "missing or invalid credentials");
            String pathUser = req.path.get("userId");
            if (pathUser != null && !pathUser.equals(String.valueOf(req.user.id))) {
                throw new Fail(403, "user " + pathUser + " is not the signed-in user");
            }
        }
        Object out = best.handler.handle(req);
        return out instanceof Reply ? (Reply) out : new Reply(out == null ? 204 : 200, out);
    }

    /**
     * The error body. A 400 is a JSON array holding the error object as a string, as the app's
     * ResponseInterceptor parses it into a ServiceError.
     */
    private static JsonElement error(int status, String message) {
        JsonObject e = new JsonObject();
        e.addProperty("status", status);
        e.addProperty("statusmessage", message);
        e.addProperty("internalcode", status);
        e.addProperty("edate", System.currentTimeMillis() / 1000);
        if (status != 400) return e;
        JsonArray wrapped = new JsonArray();
        wrapped.add(e.toString());
        return wrapped;
    }

    private static void write(HttpExchange ex, Reply reply) throws IOException {
        byte[] bytes;
        String type = "application/json; charset=utf-8";
        if (reply.body instanceof byte[]) {
            bytes = (byte[]) reply.body;
            type = "application/octet-stream";
        } else if (reply.body == null) {
            bytes = new byte[0];
        } else {
            bytes = reply.body.toString().getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        reply.headers.forEach(ex.getResponseHeaders()::set);
        boolean empty = reply.status == 204 || bytes.length == 0;
        ex.sendResponseHeaders(reply.status, empty ? -1 : bytes.length);
        if (!empty) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
        ex.close();
    }

    private static byte[] readAll(HttpExchange ex) throws IOException {
        return ex.getRequestBody().readAllBytes();
    }

    static String trim(String path) {
        String p = path == null ? "" : path;
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private static void parseQuery(String raw, Map<String, List<String>> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String kv : raw.split("&")) {
            if (kv.isEmpty()) continue;
            String[] p = kv.split("=", 2);
            String k = URLDecoder.decode(p[0], StandardCharsets.UTF_8);
            String v = p.length > 1 ? URLDecoder.decode(p[1], StandardCharsets.UTF_8) : "";
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    private static final Pattern DISPOSITION_VALUE = Pattern.compile("(name|filename)=\"((?:[^\"\\\\]|\\\\.)*)\"");

    private static void parseMultipart(String type, byte[] body, List<Part> into) {
        int b = type.indexOf("boundary=");
        if (b < 0) throw new Fail(400, "multipart body without boundary");
        String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        // ISO-8859-1 maps every byte to one char, so offsets in the string are offsets in the body.
        String all = new String(body, StandardCharsets.ISO_8859_1);
        int at = all.indexOf(boundary);
        while (at >= 0) {
            int start = at + boundary.length();
            if (all.startsWith("--", start)) break;
            int headersEnd = all.indexOf("\r\n\r\n", start);
            int next = all.indexOf("\r\n" + boundary, headersEnd);
            if (headersEnd < 0 || next < 0) throw new Fail(400, "malformed multipart body");
            String name = null, fileName = null, partType = null;
            for (String line : all.substring(start, headersEnd).split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    Matcher m = DISPOSITION_VALUE.matcher(line);
                    while (m.find()) {
                        if (m.group(1).equals("name") && name == null) name = m.group(2);
                        else if (m.group(1).equals("filename")) fileName = m.group(2);
                    }
                } else if (lower.startsWith("content-type:")) {
                    partType = line.substring(13).trim();
                }
            }
            // Retrofit's @Part("file\"; filename=\"image.jpg") puts the file name into the name.
            if (name != null && name.contains("\"")) name = name.substring(0, name.indexOf('"'));
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            data.write(body, headersEnd + 4, next - headersEnd - 4);
            into.add(new Part(name, fileName, partType, data.toByteArray()));
            at = next + 2;
        }
    }
}
