// Stand-in for the app's backend server: the in-memory state, seeded from the data file.
package com.zensarix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Organizations, tip types and the seed users come from the data file; everything the requests
 * create (users, sessions, events, chats, conversations, health passes) lives here until the
 * server stops. The server handles one request at a time, so nothing here is synchronized.
 */
final class Store {
    static final String DATA_FILE = "/stubserver-data.json";

    static final class User {
        final long id;
        final String accountId = UUID.randomUUID().toString();
        final long created = System.currentTimeMillis();
        String email, phone, iso = "US", password, firstName = "", lastName = "", secret, extId, deviceToken, orgEmail;
        long orgId, orgChosen;
        /** 1 once the user has accepted the current terms; seeded users may start without (then the inbox asks). */
        int termsAccepted = 1;
        boolean emailValidated, phoneValidated;
        Double lat, lng;
        final Set<Long> subscriptions = new LinkedHashSet<>();
        final Set<Long> adminOf = new LinkedHashSet<>();
        final List<JsonObject> contacts = new ArrayList<>();
        final Map<Long, String> phoneCodes = new HashMap<>();
        /** Profile answers by organization, in the order of its questions. */
        final Map<Long, com.google.gson.JsonArray> answers = new HashMap<>();
        JsonObject deviceSettings;

        User(long id) {
            this.id = id;
        }

        String displayName() {
            String name = (firstName + " " + lastName).trim();
            return name.isEmpty() ? (email != null ? email : "User " + id) : name;
        }
    }

    /** An event of the SDK services: a tip, a broadcast or a safe walk. */
    static final class Event {
        final long id, userId, orgId, typeId, created = System.currentTimeMillis();
        final String kind;
        String description = "";
        /** Where the tip was sent from, as the app says (the SDK's form 2, the chatbot 6). */
        long sourceType = 2;
        boolean anonymous;
        Double lat, lng;
        final List<JsonObject> media = new ArrayList<>();
        final Map<Long, byte[]> mediaData = new HashMap<>();
        final List<JsonObject> messages = new ArrayList<>();
        final Map<Long, JsonObject> checkins = new HashMap<>();
        // safe walk
        int status;
        String destName;
        Double destLat, destLng;
        long eta, arrived;
        /** A watcher asked a friend to walk (showlocation=0): the invited contact is the walker. */
        boolean watcherStarted;
        /** In a walk a watcher started, that watcher's own status (watching, or stopped once they leave). */
        int starterStatus;
        final List<JsonObject> watchers = new ArrayList<>();
        final List<JsonObject> locations = new ArrayList<>();

        Event(long id, String kind, long userId, long orgId, long typeId) {
            this.id = id;
            this.kind = kind;
            this.userId = userId;
            this.orgId = orgId;
            this.typeId = typeId;
        }
    }

    final JsonObject data;
    final Map<Long, JsonObject> orgs = new LinkedHashMap<>();
    final Map<Long, JsonObject> tipTypes = new LinkedHashMap<>();
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Long> sessions = new HashMap<>();
    final Map<Long, Event> events = new LinkedHashMap<>();
    /** The newer services' records (classic tips, health passes, connect conversations) by id. */
    final Map<String, JsonObject> tips = new LinkedHashMap<>();
    final Map<String, JsonObject> healthPasses = new LinkedHashMap<>();
    final Map<String, JsonObject> conversations = new LinkedHashMap<>();
    final Map<String, List<JsonObject>> chats = new HashMap<>();
    /** Verification emails "sent": the address each mailed link's token verifies, and the last link to each address. */
    final Map<String, String> mailedTokens = new HashMap<>();
    final Map<String, String> mailbox = new HashMap<>();
    /** Organization verification emails "sent": what opening each link's token does. */
    final Map<String, Runnable> mailedJoins = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextId = 10000;

    Store() throws IOException {
        try (InputStream in = Store.class.getResourceAsStream(DATA_FILE)) {
            if (in == null) throw new IOException("data file not on the class path: " + DATA_FILE);
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (JsonElement t : Wire.list(data, "tipTypes")) {
            tipTypes.put(t.getAsJsonObject().get("eventTypeId").getAsLong(), t.getAsJsonObject());
        }
        for (JsonElement o : Wire.list(data, "organizations")) {
            JsonObject org = o.getAsJsonObject();
            orgs.put(org.get("organizationId").getAsLong(), org);
        }
        for (JsonElement u : Wire.list(data, "users")) {
            JsonObject seed = u.getAsJsonObject();
            // The app sends the lower-case hex SHA-512 of the password (UserLogin), so that is what is kept.
            User user = newUser(Wire.str(seed, "email"), Wire.str(seed, "phone"), Wire.str(seed, "isoCountryCode"),
                    sha512Hex(Wire.str(seed, "password")));
            if (seed.has("firstName")) user.firstName = Wire.str(seed, "firstName");
            if (seed.has("lastName")) user.lastName = Wire.str(seed, "lastName");
            user.termsAccepted = (int) Wire.num(seed, "termsAccepted", 1);
            user.emailValidated = true;
            user.phoneValidated = user.phone != null;
            if (seed.has("organizationId")) join(user, Wire.num(seed, "organizationId", 0));
            for (JsonElement id : Wire.list(seed, "adminOrganizationIds")) user.adminOf.add(id.getAsLong());
        }
        for (JsonObject org : orgs.values()) {
            for (JsonElement b : Wire.list(org, "broadcasts")) {
                JsonObject seed = b.getAsJsonObject();
                Event e = new Event(next(), "broadcast", 0, Wire.num(org, "organizationId", 0),
                        Wire.num(seed, "eventTypeId", 20));
                e.description = Wire.str(seed, "body");
                events.put(e.id, e);
            }
        }
    }

    long next() {
        return nextId++;
    }

    String uuid() {
        return UUID.randomUUID().toString();
    }

    // ---- users and sessions

    User newUser(String email, String phone, String iso, String password) {
        if (email != null && email.isEmpty()) email = null;
        if (phone != null && phone.isEmpty()) phone = null;
        if (findUser(email, phone) != null) throw new Router.Fail(409, "a user with that email or phone exists");
        User u = new User(next());
        u.email = email;
        u.phone = phone == null ? null : AccountHandlers.national(phone, iso);
        if (iso != null && !iso.isEmpty()) u.iso = iso;
        u.password = password;
        users.put(u.id, u);
        return u;
    }

    User findUser(String email, String phone) {
        for (User u : users.values()) {
            if (email != null && email.equalsIgnoreCase(u.email)) return u;
            if (phone != null && AccountHandlers.national(phone, u.iso).equals(u.phone)) return u;
        }
        return null;
    }

    /** The user whose email or phone and password match; 400 as the old services answer otherwise. */
    User checkPassword(String email, String phone, String password) {
        User u = findUser(email, phone);
        if (u == null || u.password == null || !MessageDigest.isEqual(
                u.password.getBytes(StandardCharsets.UTF_8), String.valueOf(password).getBytes(StandardCharsets.UTF_8))) {
            throw new Router.Fail(400, "wrong email, phone or password");
        }
        return u;
    }

    /** Starts a session: a new token for the headers and a new key for signing old-style requests. */
    String signIn(User u) {
        u.secret = hex(16);
        return issueToken(u);
    }

    String issueToken(User u) {
        String token = hex(24);
        sessions.put(token, u.id);
        return token;
    }

    /**
     * The caller: by the X-Auth-Token header, an "Authorization: Bearer" header, or for the old
     * services by the hash query value, an HMAC-SHA512 of "path?query" keyed with the caller's
     * secret key (what the app's HashInterceptor appends after CommonParamsInterceptor's calleruserid).
     */
    User authenticate(Router.Req r) {
        String token = r.header("X-Auth-Token");
        String bearer = r.header("Authorization");
        if (token == null && bearer != null && bearer.startsWith("Bearer ")) token = bearer.substring(7).trim();
        if (token != null) {
            Long id = sessions.get(token);
            return id == null ? null : users.get(id);
        }
        String raw = r.rawQuery;
        String caller = r.q("calleruserid");
        int at = raw == null ? -1 : raw.lastIndexOf("hash=");
        if (at < 0 || (at > 0 && raw.charAt(at - 1) != '&') || caller == null) return null;
        User u;
        try {
            u = users.get(Long.parseLong(caller));
        } catch (NumberFormatException e) {
            return null;
        }
        if (u == null || u.secret == null) return null;
        String signed = raw.substring(0, Math.max(0, at - 1));
        String text = (r.rawPath + "?" + (signed.isEmpty() ? "null" : signed)).replace("/2/services/", "");
        String expected = hmacSha512(text, u.secret);
        String given = raw.substring(at + 5).split("&")[0];
        return MessageDigest.isEqual(expected.getBytes(StandardCharsets.UTF_8), given.getBytes(StandardCharsets.UTF_8)) ? u : null;
    }

    static String hmacSha512(String text, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA512");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA512"));
            StringBuilder sb = new StringBuilder();
            for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    User user(long id) {
        User u = users.get(id);
        if (u == null) throw new Router.Fail(404, "no user " + id);
        return u;
    }

    User userByAccount(String accountId) {
        for (User u : users.values()) if (u.accountId.equals(accountId)) return u;
        return null;
    }

    // ---- organizations

    /** The user chooses an organization: it and its cartel join the user's subscriptions. */
    void join(User u, long orgId) {
        JsonObject org = org(orgId);
        u.orgId = orgId;
        u.orgChosen = System.currentTimeMillis() / 1000;
        u.subscriptions.add(orgId);
        if (orgs.containsKey(Wire.num(org, "parentId", -1))) u.subscriptions.add(Wire.num(org, "parentId", -1));
    }

    JsonObject org(long id) {
        JsonObject o = orgs.get(id);
        if (o == null) throw new Router.Fail(404, "no organization " + id);
        return o;
    }

    /** An organization by its decimal id or, as the newer services send it, its base 62 id. */
    JsonObject orgRef(String ref) {
        if (ref != null && ref.matches("\\d+") && orgs.containsKey(Long.parseLong(ref))) return orgs.get(Long.parseLong(ref));
        long id = ref == null ? -1 : Wire.fromBase62(ref);
        return org(id);
    }

    /** The organization the newer services act for: the LS7-OrgId header, else the user's own. */
    JsonObject actingOrg(Router.Req r) {
        String header = r.header("LS7-OrgId");
        if (header != null && !header.isEmpty()) return orgRef(header);
        if (r.user.orgId <= 0) throw new Router.Fail(400, "no organization chosen");
        return org(r.user.orgId);
    }

    /** The user leaves an organization; false when they were not in it. */
    boolean leave(User u, long orgId) {
        if (u.orgId == orgId) u.orgId = 0;
        return u.subscriptions.remove(orgId);
    }

    long orgId(JsonObject org) {
        return org.get("organizationId").getAsLong();
    }

    /** The organization's own tip types, full objects. */
    List<JsonObject> tipTypesOf(JsonObject org) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : Wire.list(org, "tipTypeIds")) out.add(tipType(id.getAsLong()));
        return out;
    }

    /** The organization's tip types and the hidden (visible: false) system types every organization takes. */
    List<JsonObject> allTipTypesOf(JsonObject org) {
        List<JsonObject> out = tipTypesOf(org);
        for (JsonObject t : tipTypes.values()) if (isSystem(t) && !out.contains(t)) out.add(t);
        return out;
    }

    /** A tip type as answers carry it: its image names are addresses of the stand-in's icons at the request's host. */
    static JsonObject withIcons(JsonObject tipType, Router.Req q) {
        JsonObject t = tipType.deepCopy();
        t.addProperty("imageName", q.icon(Wire.str(tipType, "imageName")));
        t.addProperty("mapImageName", q.icon(Wire.str(tipType, "mapImageName")));
        return t;
    }

    static JsonArray withIcons(List<JsonObject> tipTypes, Router.Req q) {
        JsonArray out = new JsonArray();
        for (JsonObject t : tipTypes) out.add(withIcons(t, q));
        return out;
    }

    static boolean isSystem(JsonObject tipType) {
        return tipType.has("visible") && !tipType.get("visible").getAsBoolean();
    }

    JsonObject tipType(long id) {
        JsonObject t = tipTypes.get(id);
        if (t == null) throw new Router.Fail(404, "no tip type " + id);
        return t;
    }

    // ---- events and records

    Event event(long id) {
        Event e = events.get(id);
        if (e == null) throw new Router.Fail(404, "no event " + id);
        return e;
    }

    /** An event the user may see: their own, or a broadcast of an organization they belong to. */
    Event eventOf(User u, long id) {
        Event e = event(id);
        boolean member = u.orgId == e.orgId || u.subscriptions.contains(e.orgId);
        boolean watcher = false;
        for (JsonObject w : e.watchers) watcher |= isWatcher(w, u);
        if (e.userId != u.id && !watcher && !(e.kind.equals("broadcast") && member)) throw new Router.Fail(404, "no event " + id);
        return e;
    }

    /** A safe walk participant entry names the user by id, or by phone before they signed up. */
    static boolean isWatcher(JsonObject w, User u) {
        return Wire.num(w, "ewuserid", -1) == u.id || (u.phone != null && u.phone.equals(Wire.str(w, "ewphone")));
    }

    static JsonObject record(Map<String, JsonObject> records, String id) {
        JsonObject o = records.get(id);
        if (o == null) throw new Router.Fail(404, "no record " + id);
        return o;
    }

    List<JsonObject> chatsOf(String recordId) {
        return chats.computeIfAbsent(recordId, k -> new ArrayList<>());
    }

    static String sha512Hex(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-512").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
