// Stand-in for the app's backend server: tips, their chats and media, broadcasts and locations.
package com.zensarix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static com.zensarix.stubserver.Wire.obj;

/**
 * The SDK's tip, chat, chat administrator, broadcast and location services, Ls7TipService, the app's
 * TipWebService and the classic tip service (api/v1/tips).
 */
final class TipHandlers {
    private static final String[] CHECK_IN_ANSWERS = {"Ok", "Help", "Location", "None"};

    private final Store store;

    TipHandlers(Store store) {
        this.store = store;
    }

    void register(Router r) {
        r.auth("GET users/{userId}/events", q -> obj("events", tipsOf(q.user)));
        r.auth("POST users/{userId}/events", this::submit);
        r.auth("GET users/{userId}/events/{eventId}", q -> tip(tipOf(q.user, q.id("eventId"))));
        r.auth("POST users/{userId}/events/suggestEventTypes", this::suggest);
        r.auth("GET users/{userId}/events/{eventId}/messages", q -> messages(tipOf(q.user, q.id("eventId")), q));
        r.auth("POST users/{userId}/events/{eventId}/messages", q -> post(tipOf(q.user, q.id("eventId")), q, "User"));
        r.auth("GET users/{userId}/events/{eventId}/messages/{chatId}", q -> message(tipOf(q.user, q.id("eventId")), q.id("chatId")));
        r.auth("POST users/{userId}/events/{eventId}/media", this::addMedia);
        r.auth("GET users/{userId}/events/{eventId}/media/{mediaId}/data", q -> {
            byte[] data = tipOf(q.user, q.id("eventId")).mediaData.get(q.id("mediaId"));
            if (data == null) throw new Router.Fail(404, "no media " + q.p("mediaId"));
            return data;
        });
        r.auth("GET organizations/{orgId}/events/{eventId}", q -> tip(adminTip(q)));
        r.auth("GET organizations/{orgId}/events/{eventId}/messages", q -> messages(adminTip(q), q));
        r.auth("POST organizations/{orgId}/events/{eventId}/messages", q -> post(adminTip(q), q, "Admin"));
        r.auth("GET organizations/{orgId}/events/{eventId}/messages/{chatId}", q -> message(adminTip(q), q.id("chatId")));
        r.auth("GET users/{userId}/events/{eventId}/broadcast", q -> broadcast(broadcastOf(q), q));
        r.auth("POST users/{userId}/events/{eventId}/broadcast/checkin", q -> checkIn(broadcastOf(q), q,
                Wire.str(q.json(), "statusCodeType"), Wire.child(q.json(), "location")));
        r.auth("GET event/response/?action=post", q -> {
            Store.Event e = store.eventOf(AccountHandlers.self(q), q.num("eventid", -1));
            checkIn(e, q, q.need("responsecode"), null);
            return Wire.legacy(null);
        });
        r.auth("PUT users/{userId}/location", q -> {
            JsonObject body = q.json();
            q.user.lat = body.get("latitude").getAsDouble();
            q.user.lng = body.get("longitude").getAsDouble();
            return obj("timestamp", System.currentTimeMillis() / 1000);
        });
        r.auth("PUT users/{userId}/events/location", this::eventLocations);
        // classic tips
        r.auth("GET api/v1/tips/configuration", q -> configuration(q.q("organizationId") != null
                ? store.orgRef(q.q("organizationId")) : store.actingOrg(q), q));
        r.auth("POST api/v1/tips", this::submitClassic);
        r.auth("GET api/v1/tips/{tipId}", q -> classicTip(q));
        r.auth("GET api/v1/tips/{tipId}/chats", q -> page(store.chatsOf(classicTip(q).get("id").getAsString()), q));
        r.auth("POST api/v1/tips/{tipId}/chats", q -> {
            JsonObject tip = classicTip(q);
            return postChat(q, tip.get("id").getAsString(), Wire.child(q.json(), "location"));
        });
    }

    // ---- SDK / Ls7 tips

    private JsonArray tipsOf(Store.User u) {
        JsonArray out = new JsonArray();
        // the user's tips and the walks they walked (type 1002, which the history opens as a walk's chat)
        for (Store.Event e : store.events.values()) if (e.userId == u.id && (e.kind.equals("tip") || e.kind.equals("safewalk"))) out.add(tip(e));
        return out;
    }

    private Object submit(Router.Req q) {
        JsonObject body = q.json();
        long orgId = Wire.num(body, "organizationId", q.user.orgId);
        if (!q.user.subscriptions.contains(orgId) && q.user.orgId != orgId) throw new Router.Fail(400, "not a member of " + orgId);
        JsonElement type = body.get("eventTypeId");
        long typeId = type == null ? -1 : type.isJsonObject() ? Wire.num(type.getAsJsonObject(), "eventTypeId", -1) : type.getAsLong();
        if (!Wire.list(store.org(orgId), "tipTypeIds").contains(Wire.json(typeId))
                && !(store.tipTypes.containsKey(typeId) && Store.isSystem(store.tipTypes.get(typeId)))) {
            throw new Router.Fail(400, "tip type " + typeId + " is not one of organization " + orgId);
        }
        Store.Event e = new Store.Event(store.next(), "tip", q.user.id, orgId, typeId);
        e.description = String.valueOf(Wire.str(body, "description"));
        e.anonymous = Wire.bool(body, "anonymous");
        e.sourceType = Wire.num(body, "sourceType", e.sourceType);
        JsonObject at = Wire.child(body, "location");
        if (at != null) {
            e.lat = at.get("latitude").getAsDouble();
            e.lng = at.get("longitude").getAsDouble();
        }
        store.events.put(e.id, e);
        return tip(e);
    }

    private JsonObject tip(Store.Event e) {
        return obj("eventId", e.id, "description", e.description, "eventTypeId", e.typeId, "anonymous", e.anonymous,
                "organizationId", e.orgId, "dateCreated", Wire.seconds(e.created), "sourceType", e.sourceType, "sourceTypeId", e.sourceType,
                "location", e.lat == null ? null : obj("latitude", e.lat, "longitude", e.lng), "media", Wire.arr(e.media));
    }

    private Store.Event tipOf(Store.User u, long id) {
        Store.Event e = store.eventOf(u, id);
        if (!e.kind.equals("tip") && !e.kind.equals("safewalk")) throw new Router.Fail(404, "no tip " + id);
        return e;
    }

    /** A tip as an administrator of its organization sees it. */
    private Store.Event adminTip(Router.Req q) {
        long orgId = q.id("orgId");
        Store.Event e = store.event(q.id("eventId"));
        if (e.orgId != orgId || !e.kind.equals("tip")) throw new Router.Fail(404, "no event " + q.p("eventId") + " in " + orgId);
        if (!q.user.adminOf.contains(orgId)) throw new Router.Fail(403, "not an administrator of " + orgId);
        return e;
    }

    /** All messages as {"messages": [...]}, or with fromDate (epoch ms) the later ones as a list. */
    private Object messages(Store.Event e, Router.Req q) {
        if (q.q("fromDate") == null) return obj("messages", Wire.arr(e.messages));
        long from = q.num("fromDate", 0);
        List<JsonObject> later = new ArrayList<>();
        for (JsonObject m : e.messages) if (m.get("dateCreated").getAsLong() * 1000 > from) later.add(m);
        return Wire.arr(later);
    }

    private Object message(Store.Event e, long id) {
        for (JsonObject m : e.messages) if (m.get("messageId").getAsLong() == id) return m;
        throw new Router.Fail(404, "no message " + id);
    }

    private JsonObject post(Store.Event e, Router.Req q, String chatType) {
        return addMessage(e, q.user, AccountHandlers.need(q.json(), "text"), chatType);
    }

    /** A message on an event's chat (SDK Chat shape); an administrator writes as the organization. */
    JsonObject addMessage(Store.Event e, Store.User u, String text, String chatType) {
        String sender = chatType.equals("Admin") ? Wire.str(store.org(e.orgId), "name")
                : e.anonymous && e.userId == u.id ? "Anonymous" : u.displayName();
        JsonObject m = obj("messageId", store.next(), "dateCreated", System.currentTimeMillis() / 1000, "text", text,
                "userId", u.id, "senderUserName", sender, "chatType", chatType);
        e.messages.add(m);
        return m;
    }

    private Object addMedia(Router.Req q) {
        Store.Event e = tipOf(q.user, q.id("eventId"));
        JsonObject added = null;
        for (Router.Part file : q.files()) {
            long id = store.next();
            added = obj("mediaId", id, "tipId", e.id, "contentType", contentType(file));
            e.media.add(added);
            e.mediaData.put(id, file.data);
        }
        if (added == null) throw new Router.Fail(400, "no file part");
        // the app uploads one file a request and reads back that file's stored media (MediaRsp)
        return obj("media", added);
    }

    static String contentType(Router.Part file) {
        if (file.contentType != null) return file.contentType;
        String name = String.valueOf(file.fileName).toLowerCase(Locale.ROOT);
        return name.endsWith(".mp4") ? "video/mp4" : name.endsWith(".png") ? "image/png" : "image/jpeg";
    }

    /**
     * Tip types of the organization whose name or keywords share words with the text. While the
     * request's filterShort is set, a text of fewer than three words is too short to act on: a 400
     * naming MessageTooShort.
     */
    private Object suggest(Router.Req q) {
        JsonObject body = q.json();
        String[] words = AccountHandlers.need(body, "text").toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+");
        if (Wire.bool(body, "filterShort") && java.util.Arrays.stream(words).filter(w -> !w.isEmpty()).count() < 3) {
            throw new Router.Fail(400, "MessageTooShort: the tip has fewer than 3 words");
        }
        List<JsonObject> labels = new ArrayList<>();
        for (JsonObject type : store.tipTypesOf(store.org(Wire.num(body, "organizationId", q.user.orgId)))) {
            List<String> vocabulary = java.util.Arrays.asList((Wire.str(type, "displayName") + " " + Wire.list(type, "keywords"))
                    .toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+"));
            int score = 0;
            for (String w : words) if (w.length() > 2 && vocabulary.contains(w)) score++;
            if (score > 0) {
                labels.add(obj("id", type.get("eventTypeId"), "name", type.get("displayName"), "isConfident", score >= 2, "_score", score));
            }
        }
        labels.sort((a, b) -> b.get("_score").getAsInt() - a.get("_score").getAsInt());
        JsonArray out = new JsonArray();
        for (JsonObject l : labels) {
            l.remove("_score");
            out.add(l);
        }
        return out;
    }

    // ---- broadcasts and locations

    private Store.Event broadcastOf(Router.Req q) {
        Store.Event e = store.eventOf(q.user, q.id("eventId"));
        if (!e.kind.equals("broadcast")) throw new Router.Fail(404, "no broadcast " + q.p("eventId"));
        return e;
    }

    private JsonObject broadcast(Store.Event e, Router.Req q) {
        JsonObject org = store.org(e.orgId);
        return obj("eventId", e.id, "organizationId", e.orgId, "organizationName", Wire.str(org, "name"),
                "body", e.description, "dateCreated", Wire.seconds(e.created), "eventTypeId", Store.withIcons(store.tipType(e.typeId), q),
                "location", Wire.child(org, "location"), "checkinResponse", e.checkins.get(q.user.id));
    }

    /** Answers a check-in broadcast; any other broadcast takes no answer. */
    private JsonObject checkIn(Store.Event e, Router.Req q, String answer, JsonObject location) {
        if (e.typeId != 1004 && e.typeId != 1005) throw new Router.Fail(400, "broadcast " + e.id + " asks for no check-in");
        String code = null;
        for (String a : CHECK_IN_ANSWERS) if (a.equalsIgnoreCase(answer)) code = a;
        if (code == null) throw new Router.Fail(400, "responseCode must be one of Ok, Help, Location, None");
        e.checkins.put(q.user.id, obj("responseCode", code, "statusCodeType", code, "location", location,
                "dateCreated", System.currentTimeMillis() / 1000));
        return broadcast(e, q);
    }

    private Object eventLocations(Router.Req q) {
        for (JsonElement l : Wire.list(q.json(), "locations")) {
            JsonObject at = l.getAsJsonObject();
            for (JsonElement id : Wire.list(at, "eventIds")) {
                Store.Event e = store.eventOf(q.user, id.getAsLong());
                e.locations.add(obj("latitude", at.get("latitude"), "longitude", at.get("longitude"),
                        "eventwatcherstatusid", e.status, "edatecreated", Wire.num(at, "timestamp", System.currentTimeMillis() / 1000)));
            }
        }
        return null;
    }

    // ---- classic tips

    private JsonObject configuration(JsonObject org, Router.Req q) {
        JsonArray configs = new JsonArray();
        for (JsonObject type : store.tipTypesOf(org)) if (!type.has("visible") || Wire.bool(type, "visible")) configs.add(tipConfig(type, q));
        return obj("tipSelectTitle", String.valueOf(Wire.str(Wire.child(org, "config"), "tipSelectTitle")), "tipConfigs", configs);
    }

    private JsonObject tipConfig(JsonObject type, Router.Req q) {
        return obj("id", type.get("eventTypeId").getAsString(), "label", Wire.str(type, "displayName"),
                "iconUrl", q.icon(Wire.str(type, "imageName")),
                "hintText", str(type, "hintText"), "suppressAnonymous", Wire.bool(type, "isAnonymousDisabled"),
                "suppressLocation", Wire.bool(type, "suppressLocation"), "trackLocation", Wire.bool(type, "trackLocation"),
                "submitConfirmationText", str(type, "submitConfirmationText"), "chatButtonText", str(type, "chatText"),
                "systemMessageText", str(type, "systemMessageText"));
    }

    private Object submitClassic(Router.Req q) {
        JsonObject data = q.json();
        JsonObject org = Wire.str(data, "organizationId") != null ? store.orgRef(Wire.str(data, "organizationId")) : store.actingOrg(q);
        String configId = AccountHandlers.need(data, "tipConfigId");
        JsonObject type = null;
        for (JsonObject t : store.tipTypesOf(org)) if (t.get("eventTypeId").getAsString().equals(configId)) type = t;
        if (type == null) throw new Router.Fail(400, "no tip config " + configId + " in " + Wire.str(org, "name"));
        String id = store.uuid();
        JsonObject tip = obj("id", id, "tipConfig", tipConfig(type, q),
                "submitter", obj("accountId", q.user.accountId, "displayName", Wire.bool(data, "isAnonymous") ? "Anonymous" : q.user.displayName()),
                "organization", obj("id", String.valueOf(store.orgId(org)), "name", Wire.str(org, "name")),
                "description", AccountHandlers.need(data, "description"), "attachments", attachments(q.files()),
                "isAnonymous", Wire.bool(data, "isAnonymous"), "location", Wire.child(data, "location"),
                "created", Wire.iso(System.currentTimeMillis()));
        store.tips.put(id, tip);
        return tip;
    }

    private JsonObject classicTip(Router.Req q) {
        JsonObject tip = Store.record(store.tips, q.p("tipId"));
        if (!q.user.accountId.equals(Wire.str(Wire.child(tip, "submitter"), "accountId"))) throw new Router.Fail(404, "no tip " + q.p("tipId"));
        return tip;
    }

    // ---- shared by the newer chat services (classic tips, health passes)

    /** The attachments (ApiAttachment) of uploaded files. */
    JsonArray attachments(List<Router.Part> files) {
        JsonArray out = new JsonArray();
        for (Router.Part f : files) {
            out.add(obj("mediaId", store.uuid(), "size", f.data.length, "contentType", contentType(f),
                    "created", Wire.iso(System.currentTimeMillis())));
        }
        return out;
    }

    /** A chat on a record, from the "data" part's bodyText and the files; ids count up per record. */
    JsonObject postChat(Router.Req q, String recordId, JsonObject location) {
        List<JsonObject> chats = store.chatsOf(recordId);
        JsonObject chat = obj("id", chats.size() + 1, "accountId", q.user.accountId, "displayName", q.user.displayName(),
                "bodyText", String.valueOf(Wire.str(q.json(), "bodyText")), "attachments", attachments(q.files()),
                "location", location, "created", Wire.iso(System.currentTimeMillis()));
        chats.add(chat);
        return chat;
    }

    /** A page by skip and limit: {"data": [...], "pagination": {...}}. */
    static JsonObject page(List<JsonObject> items, Router.Req q) {
        int skip = (int) Math.max(0, q.num("skip", 0)), limit = (int) Math.max(1, q.num("limit", 50));
        List<JsonObject> slice = items.subList(Math.min(skip, items.size()), Math.min(items.size(), skip + limit));
        return obj("data", Wire.arr(slice), "pagination", obj("skip", skip, "limit", limit, "moreItems", skip + limit < items.size()));
    }

    private static String str(JsonObject o, String key) {
        String v = Wire.str(o, key);
        return v == null ? "" : v;
    }
}
