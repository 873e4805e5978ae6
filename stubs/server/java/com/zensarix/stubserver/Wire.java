// Stand-in for the app's backend server: small helpers for the JSON the app's models read.
package com.zensarix.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

final class Wire {
    private static final Gson GSON = new Gson();
    private static final String DIGITS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";

    private Wire() {
    }

    /** An object from key/value pairs; values are turned into JSON by Gson. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    static JsonElement json(Object v) {
        return v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v);
    }

    static JsonArray arr(Collection<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    /** The envelope of the old ?action= services (CommonRsp) around a payload. */
    static JsonObject legacy(JsonElement payload) {
        JsonObject o = obj("statuscode", "200", "internalcode", "0", "statusmsg", "OK",
                "edate", System.currentTimeMillis() / 1000);
        if (payload != null) o.add("payload", payload);
        return o;
    }

    /** RFC 3339 in UTC, as Moshi's Rfc3339DateJsonAdapter reads and writes dates. */
    static String iso(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    static long seconds(long millis) {
        return millis / 1000;
    }

    static String base62(long value) {
        if (value == 0) return "0";
        StringBuilder sb = new StringBuilder();
        for (long rest = Math.abs(value); rest > 0; rest /= 62) sb.append(DIGITS.charAt((int) (rest % 62)));
        return (value < 0 ? "-" : "") + sb.reverse();
    }

    /** The value of a base 62 string, or -1 when it isn't one. */
    static long fromBase62(String s) {
        long v = 0;
        for (char c : s.toCharArray()) {
            int d = DIGITS.indexOf(c);
            if (d < 0) return -1;
            v = v * 62 + d;
        }
        return s.isEmpty() ? -1 : v;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static long num(JsonObject o, String key, long otherwise) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? otherwise : e.getAsLong();
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonPrimitive() && e.getAsBoolean();
    }

    static JsonObject child(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static JsonArray list(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** Great-circle distance in meters. */
    static double meters(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
