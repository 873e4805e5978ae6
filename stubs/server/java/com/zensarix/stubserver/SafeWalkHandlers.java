// Stand-in for the app's backend server: safe walks (the old event services) and their chat.
package com.zensarix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static com.zensarix.stubserver.Wire.legacy;
import static com.zensarix.stubserver.Wire.obj;

/**
 * SafeWalkWebService, SafeWalkChatWebService and LsService's event location call. A walker starts a
 * walk with contacts as watchers, or a watcher asks a friend to walk; watchers (signed in with the
 * contact's phone) join, follow the breadcrumbs and state, and either side stops.
 */
final class SafeWalkHandlers {
    static final long SAFE_WALK_TYPE = 1002;
    static final int WALKING = 100, STOPPED_WALKING = 101, WATCHING = 102, STOPPED_WATCHING = 103, EMERGENCY = 1000;
    /** The walk's status once its walker stopped (the app's SafeWalkStatus.DEAD). */
    static final int DEAD = 6;

    private final Store store;
    private final TipHandlers tips;

    SafeWalkHandlers(Store store, TipHandlers tips) {
        this.store = store;
        this.tips = tips;
    }

    void register(Router r) {
        r.auth("GET event/?action=post&showlocation=1", q -> start(q, WALKING));
        r.auth("GET event/?action=post&showlocation=1&eventwatcherstatusid=2", q -> start(q, 2));
        r.auth("GET event/?action=post&showlocation=0", q -> start(q, 0));
        r.auth("GET event/?action=put", q -> update(q, walkOf(q)));
        r.auth("GET event/?action=put&showlocation=1", q -> update(q, walkOf(q)));
        Router.Handler addWatchers = q -> {
            Store.Event e = walkOf(q);
            if (!walks(e, q.user)) throw new Router.Fail(403, "only the walker adds watchers");
            addWatchers(e, q.user, q.need("contactid"));
            return null;
        };
        r.auth("POST event/watcher/?action=post", addWatchers);
        // the app's CommonParamsInterceptor re-sends every request of this service as a GET
        r.auth("GET event/watcher/?action=post", addWatchers);
        r.auth("GET event/watcher/?action=put", this::watcherPut);
        r.auth("GET event/location/?action=get&includeeventstate=1", q -> state(walkOf(q), (int) q.num("getlatestpoints", 0)));
        r.auth("GET event/location/?action=post&includeeventstate=1", q -> {
            Store.Event e = walkOf(q);
            breadcrumb(e, q, q.dec("latitude"), q.dec("longitude"));
            return state(e, 1);
        });
        r.auth("GET event/location/?action=post", q -> {
            Store.Event e = walkOf(q);
            if (q.q("latitude") != null) breadcrumb(e, q, q.dec("latitude"), q.dec("longitude"));
            return legacy(null);
        });
        r.auth("GET event/chat/?action=get", q -> {
            Store.Event e = walkOf(q);
            JsonArray out = new JsonArray();
            for (JsonObject m : e.messages) {
                if (q.q("eventchatid") == null || q.q("eventchatid").equals(m.get("messageId").getAsString())) out.add(chatEvent(e, m));
            }
            if (q.q("eventchatid") != null && out.size() == 0) throw new Router.Fail(404, "no chat " + q.q("eventchatid"));
            return legacy(out);
        });
        r.auth("GET event/chat/?action=post", q -> {
            Store.Event e = walkOf(q);
            return obj("payload", chatEvent(e, tips.addMessage(e, q.user, q.need("chat"), "User")));
        });
    }

    private Object start(Router.Req q, int status) {
        Store.User u = AccountHandlers.self(q);
        Store.Event e = new Store.Event(store.next(), "safewalk", u.id, u.orgId, q.num("eventtypeid", SAFE_WALK_TYPE));
        e.status = status;
        destination(e, q);
        e.description = String.valueOf(q.q("type"));
        addWatchers(e, u, q.q("contactlist"));
        // the friend asked to walk is the walker, not walking until they join
        e.watcherStarted = status == 0;
        if (e.watcherStarted) for (JsonObject w : e.watchers) w.addProperty("ewstatusid", STOPPED_WALKING);
        store.events.put(e.id, e);
        return eventReply(e);
    }

    private JsonObject eventReply(Store.Event e) {
        JsonObject org = store.orgs.get(e.orgId);
        return legacy(obj("events", obj("eventid", e.id, "organizationid", e.orgId, "message", "OK",
                "organizationname", org == null ? null : Wire.str(org, "name"))));
    }

    /** Contacts (by the walker's contact ids, comma separated) become participants, invited. */
    private void addWatchers(Store.Event e, Store.User walker, String contactIds) {
        if (contactIds == null || contactIds.isEmpty()) return;
        for (String id : contactIds.split(",")) {
            JsonObject contact = null;
            for (JsonObject c : walker.contacts) if (id.trim().equals(Wire.str(c, "contactid"))) contact = c;
            if (contact == null) throw new Router.Fail(404, "no contact " + id);
            Store.User known = store.findUser(null, Wire.str(contact, "phonenumber"));
            e.watchers.add(obj("contactid", id.trim(), "ewuserid", known == null ? null : String.valueOf(known.id),
                    "firstname", contact.get("firstname"), "lastname", contact.get("lastname"),
                    "ewphone", contact.get("phonenumber"), "ewemail", known == null ? null : known.email, "ewstatusid", 0));
        }
    }

    /** The walker changes the walk's status, destination or ETA. */
    private Object update(Router.Req q, Store.Event e) {
        if (!walks(e, AccountHandlers.self(q))) throw new Router.Fail(403, "only the walker changes the walk");
        if (q.q("eventwatcherstatusid") != null) e.status = (int) q.num("eventwatcherstatusid", e.status);
        destination(e, q);
        return null;
    }

    private void destination(Store.Event e, Router.Req q) {
        if (q.q("destlocation") != null) e.destName = q.q("destlocation");
        if (q.q("destlatitude") != null) e.destLat = q.dec("destlatitude");
        if (q.q("destlongitude") != null) e.destLng = q.dec("destlongitude");
        if (q.q("desteta") != null) e.eta = q.num("desteta", 0);
    }

    /** The walker's stop (destreached given: the walk ends), a participant's status (statusid given) or an emergency call. */
    private Object watcherPut(Router.Req q) {
        Store.Event e = walkOf(q);
        Store.User u = AccountHandlers.self(q);
        if (q.q("statusid") == null) {
            if (!walks(e, u)) throw new Router.Fail(403, "only the walker calls for help");
            e.status = EMERGENCY;
            return eventReply(e);
        }
        int status = (int) q.num("statusid", 0);
        if (q.q("destreached") != null && walks(e, u)) {
            e.status = DEAD;
            if (q.num("destreached", 0) == 1) e.arrived = System.currentTimeMillis() / 1000;
            if (e.userId == u.id) return null;
        }
        if (e.userId == u.id) {
            if (e.watcherStarted) e.starterStatus = status;
            else e.status = status;
            return join(e);
        }
        JsonObject me = null;
        for (JsonObject w : e.watchers) {
            if (Store.isWatcher(w, u) && (q.q("contactid") == null || q.q("contactid").equals(Wire.str(w, "contactid")))) me = w;
        }
        if (me == null) throw new Router.Fail(404, "not a participant of " + e.id);
        if (status != WATCHING && status != STOPPED_WATCHING && status != WALKING && status != STOPPED_WALKING) {
            throw new Router.Fail(400, "bad status " + status);
        }
        me.addProperty("ewuserid", String.valueOf(u.id));
        me.addProperty("ewstatusid", status);
        return q.q("destreached") != null ? null : join(e);
    }

    private JsonObject join(Store.Event e) {
        return legacy(obj("event", obj("eventid", e.id, "edatecreated", Wire.seconds(e.created))));
    }

    private void breadcrumb(Store.Event e, Router.Req q, double lat, double lng) {
        if (!walks(e, q.user)) throw new Router.Fail(403, "only the walker reports locations");
        e.locations.add(obj("latitude", lat, "longitude", lng, "eventwatcherstatusid", e.status,
                "edatecreated", q.num("edatecreated", System.currentTimeMillis() / 1000)));
    }

    /** The walk's state and breadcrumbs (the latest n, or all for 0). */
    private JsonObject state(Store.Event e, int latest) {
        int from = latest > 0 ? Math.max(0, e.locations.size() - latest) : 0;
        return obj("payload", obj("eventlocations", Wire.arr(e.locations.subList(from, e.locations.size())),
                "eventstate", obj("eventwatcherstatusid", e.status, "destlocation", e.destName,
                        "destlatitude", e.destLat == null ? 0 : e.destLat, "destlongitude", e.destLng == null ? 0 : e.destLng,
                        "participantlist", participants(e), "desteta", e.eta, "destarrived", e.arrived)));
    }

    /** The invited contacts, then the walk's starter: the walker (walking, or stopped once the walk ends), or a watcher who asked a friend to walk (watching, or stopped once they leave). */
    private JsonArray participants(Store.Event e) {
        JsonArray out = Wire.arr(e.watchers);
        Store.User walker = store.users.get(e.userId);
        out.add(obj("contactid", "0", "ewuserid", String.valueOf(e.userId), "firstname", walker.firstName,
                "lastname", walker.lastName, "ewphone", walker.phone, "ewemail", walker.email,
                "ewstatusid", e.watcherStarted ? e.starterStatus == STOPPED_WATCHING ? STOPPED_WATCHING : WATCHING
                        : e.status == DEAD ? STOPPED_WALKING : WALKING));
        return out;
    }

    /** The walk's walker: its starter, or in a walk a watcher started, the friend asked to walk. */
    private static boolean walks(Store.Event e, Store.User u) {
        boolean invited = false;
        for (JsonObject w : e.watchers) invited |= Store.isWatcher(w, u);
        return e.watcherStarted ? invited : e.userId == u.id;
    }

    private Store.Event walkOf(Router.Req q) {
        Store.Event e = store.eventOf(AccountHandlers.self(q), q.num("eventid", -1));
        if (!e.kind.equals("safewalk")) throw new Router.Fail(404, "no safe walk " + e.id);
        return e;
    }

    private static JsonObject chatEvent(Store.Event e, JsonObject m) {
        return obj("eventid", e.id, "eventchatid", m.get("messageId"), "userid", m.get("userId"), "chat", m.get("text"),
                "username", m.get("senderUserName"), "open", e.status == WALKING || e.status == 2, "chatTypeId", 1,
                "edatecreated", m.get("dateCreated"), "chatType", m.get("chatType"));
    }
}
