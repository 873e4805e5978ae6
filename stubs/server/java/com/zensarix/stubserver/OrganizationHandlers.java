// Stand-in for the app's backend server: organizations, their settings, subscriptions and map layers.
package com.zensarix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.zensarix.stubserver.Wire.legacy;
import static com.zensarix.stubserver.Wire.obj;

/**
 * Both OrganizationWebServices, OrganizationAuthWebService, FeatureToggleService, HomescreenService,
 * the safety map layers (GeofenceWebService, BuildingWebService and the old geofence service), the
 * old news and vehicle services and SideKickWebService.
 */
final class OrganizationHandlers {
    /** The organization fields the app's Organization model reads; the rest of the data stays here. */
    private static final String[] PUBLIC_FIELDS = {"organizationId", "name", "type", "location", "config",
            "subscriptionType", "pinRequired", "emailRegex", "emailRegexText", "hasCustomTerms", "ssoUrl", "isPublic",
            "emailDomain", "tags", "questions"};

    private final Store store;

    OrganizationHandlers(Store store) {
        this.store = store;
    }

    void register(Router r) {
        r.open("GET organizations", q -> obj("organizations", near(children(null, q.q("type")), q.q("distanceto"), q)));
        // the SDK's read lists every tip type the organization takes, hidden system types included
        // (the app keeps the visible ones as the types users pick)
        r.open("GET organizations/{orgId}", q -> {
            JsonObject org = store.org(q.id("orgId"));
            JsonObject v = view(org, q);
            v.add("eventTypes", Store.withIcons(store.allTipTypesOf(org), q));
            return v;
        });
        r.open("GET organizations/{orgId}/leaves", q -> obj("organizations",
                near(children(store.org(q.id("orgId")), null), q.q("distanceto"), q)));
        r.open("GET vendor/organizations/default", q -> Wire.child(store.data, "vendor"));
        r.open("GET organizations/{orgId}/featuretoggles", q -> obj("features", Wire.list(store.org(q.id("orgId")), "featureToggles")));
        r.open("GET organizations/{orgId}/places/types", q -> Wire.list(store.org(q.id("orgId")), "placeTypes"));
        r.open("GET organizations/{orgId}/places/types/icons", this::placeTypeIcons);
        r.auth("GET organizations/{orgId}/events", this::orgEvents);
        r.auth("GET users/{userId}/organizations", this::subscriptions);
        r.auth("POST users/{userId}/organizations", q -> {
            store.join(q.user, Wire.num(q.json(), "organizationId", 0));
            return null;
        });
        r.auth("DELETE users/{userId}/organizations/{orgId}", q -> {
            if (!store.leave(q.user, q.id("orgId"))) throw new Router.Fail(404, "not subscribed to " + q.p("orgId"));
            return null;
        });
        r.auth("POST users/{userId}/verifications", this::sendVerification);
        r.auth("POST users/{userId}/authorizations", this::authorize);
        r.auth("GET api/v1/organizations/{orgId}/config/homescreen", this::homescreen);
        r.auth("GET users/{userId}/safetymap/geofences", q -> obj("geofences", layer(q.user, "geofences", true)));
        r.auth("GET users/{userId}/safetymap/places/v2", q -> obj("places", layer(q.user, "places", false)));
        r.auth("GET geofence/?action=get&geofencetypeid=0,1", q -> legacy(legacyLayer(q, "geofences")));
        r.auth("GET geofence/?action=get&geofencetypeid=2,3,4,5", q -> legacy(legacyLayer(q, "places")));
        r.auth("GET news/?action=get", this::news);
        r.auth("GET vehicle/location/?action=get&sourceid=37", this::vehicles);
        r.auth("POST sidekick/deeplinks", this::deeplink);
    }

    /** An organization as the app's Organization model reads it. */
    JsonObject view(JsonObject org, Router.Req q) {
        JsonObject v = new JsonObject();
        for (String f : PUBLIC_FIELDS) if (org.has(f)) v.add(f, org.get(f));
        v.add("eventTypes", Store.withIcons(store.tipTypesOf(org), q));
        v.addProperty("totalLeaves", children(org, null).size());
        // a top-level organization is its own cartel, as in the subscription list
        JsonObject parent = store.orgs.get(Wire.num(org, "parentId", -1));
        JsonObject top = parent != null ? parent : org;
        v.add("cartel", obj("id", store.orgId(top), "name", Wire.str(top, "name")));
        return v;
    }

    /** The leaves of a cartel, or with no parent the top-level organizations of a type. */
    private List<JsonObject> children(JsonObject parent, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject org : store.orgs.values()) {
            long p = Wire.num(org, "parentId", -1);
            if (parent != null ? p == store.orgId(parent)
                    : p < 0 && (type == null || !type.equalsIgnoreCase("cartel") || !"L".equals(Wire.str(org, "type")))) {
                out.add(org);
            }
        }
        return out;
    }

    /** Views with the distance in meters to "lat,lng", nearest first. */
    private JsonArray near(List<JsonObject> orgs, String distanceTo, Router.Req q) {
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject org : orgs) {
            JsonObject v = view(org, q);
            JsonObject at = Wire.child(org, "location");
            if (distanceTo != null && at != null) {
                String[] ll = distanceTo.split(",");
                try {
                    v.addProperty("distance", Wire.meters(Double.parseDouble(ll[0]), Double.parseDouble(ll[1]),
                            at.get("latitude").getAsDouble(), at.get("longitude").getAsDouble()));
                } catch (RuntimeException e) {
                    throw new Router.Fail(400, "distanceto must be lat,lng");
                }
            }
            views.add(v);
        }
        views.sort(Comparator.comparingDouble(v -> v.has("distance") ? v.get("distance").getAsDouble() : Double.MAX_VALUE));
        return Wire.arr(views);
    }

    private Object placeTypeIcons(Router.Req q) {
        JsonArray icons = Wire.list(store.org(q.id("orgId")), "placeTypeIcons");
        String etag = "\"" + Integer.toHexString(icons.toString().hashCode()) + "\"";
        if (etag.equals(q.header("if-none-match"))) return new Router.Reply(304, null);
        Router.Reply reply = new Router.Reply(200, icons);
        reply.headers.put("ETag", etag);
        return reply;
    }

    private Object orgEvents(Router.Req q) {
        long orgId = store.orgId(store.org(q.id("orgId")));
        if (!q.user.adminOf.contains(orgId)) throw new Router.Fail(403, "not an administrator of " + orgId);
        JsonArray events = new JsonArray();
        int offset = (int) q.num("offset", 0), limit = (int) q.num("limit", 50), index = 0;
        for (Store.Event e : store.events.values()) {
            // a cartel's events include those of its leaves
            if (e.orgId != orgId && Wire.num(store.org(e.orgId), "parentId", -1) != orgId || !e.kind.equals("tip")) continue;
            if (index++ < offset || events.size() >= limit) continue;
            JsonObject type = store.tipType(e.typeId);
            Store.User by = store.users.get(e.userId);
            events.add(obj("eventId", e.id, "eventTypeId", e.typeId, "eventTypeName", Wire.str(type, "displayName"),
                    "organizationId", e.orgId, "organizationName", Wire.str(store.org(e.orgId), "name"),
                    "description", e.description, "anonymous", e.anonymous, "dateCreated", Wire.seconds(e.created),
                    // the stand-in keeps no report workflow: each tip's report is new (status 1)
                    "report", obj("reportTypeId", e.typeId, "reportTypeName", Wire.str(type, "displayName"), "statusId", 1,
                            "details", e.description, "date", Wire.seconds(e.created)),
                    "user", e.anonymous || by == null ? null : obj("userId", by.id, "firstName", by.firstName,
                            "lastName", by.lastName, "emailAddress", by.email, "phoneNumber", by.phone)));
        }
        return obj("events", events);
    }

    /**
     * The user's leaf and standalone organizations, grouped under their cartel (a standalone one under itself),
     * and those whose geofence holds the user's last reported location: these add a broadcast subscription.
     */
    private Object subscriptions(Router.Req q) {
        java.util.Map<Long, JsonObject> groups = new java.util.LinkedHashMap<>();
        java.util.Set<Long> held = new java.util.HashSet<>();
        for (JsonObject org : store.orgs.values()) if (holdsUser(org, q.user)) held.add(store.orgId(org));
        java.util.Set<Long> ids = new java.util.LinkedHashSet<>(q.user.subscriptions);
        ids.addAll(held);
        for (long id : ids) {
            JsonObject org = store.orgs.get(id);
            if (org == null || "C".equals(Wire.str(org, "type"))) continue;
            JsonObject parent = store.orgs.get(Wire.num(org, "parentId", -1));
            JsonObject top = parent != null ? parent : org;
            boolean subscribed = q.user.subscriptions.contains(id);
            String type = !subscribed ? "broadcast" : id == q.user.orgId ? "manual" : String.valueOf(Wire.str(org, "subscriptionType"));
            JsonObject group = groups.computeIfAbsent(store.orgId(top), k -> obj("id", k, "name", Wire.str(top, "name"),
                    "totalLeaves", children(top, null).size(), "subscriptionType", type, "leaves", new JsonArray()));
            JsonArray subs = new JsonArray();
            if (subscribed) subs.add(obj("type", type, "timestamp", id == q.user.orgId ? q.user.orgChosen : q.user.created / 1000));
            if (held.contains(id)) subs.add(obj("type", "broadcast", "timestamp", System.currentTimeMillis() / 1000));
            group.getAsJsonArray("leaves").add(obj("id", id, "name", Wire.str(org, "name"), "totalLeaves", 0,
                    "subscriptionType", type, "subscriptions", subs));
        }
        return obj("locationTimestamp", System.currentTimeMillis() / 1000, "organizations", Wire.arr(new ArrayList<>(groups.values())));
    }

    /** Whether one of the organization's circle geofences holds the location the user last reported. */
    private static boolean holdsUser(JsonObject org, Store.User u) {
        for (JsonElement e : Wire.list(org, "geofences")) {
            JsonObject g = e.getAsJsonObject();
            if (u.lat != null && g.has("radius") && Wire.meters(u.lat, u.lng, g.get("centerlat").getAsDouble(),
                    g.get("centerlon").getAsDouble()) <= g.get("radius").getAsDouble()) return true;
        }
        return false;
    }

    private Object sendVerification(Router.Req q) {
        JsonObject body = q.json();
        JsonObject org = store.org(Wire.num(body, "organizationId", 0));
        String email = AccountHandlers.need(body, "value");
        checkDomain(org, email);
        // "Mails" the link: opening it (AccountHandlers) verifies the address for the organization and joins it
        String token = store.uuid();
        String link = "http://" + q.headers.getFirst("Host") + "/user/verify-email/" + token;
        Store.User u = q.user;
        store.mailedJoins.put(token, () -> {
            u.orgEmail = email;
            store.join(u, store.orgId(org));
        });
        store.mailbox.put(email.toLowerCase(), link);
        // No mail is sent here, unlike the backend the app talks to, which emails the verification
        // link; the link is only printed to the console and kept in the mailbox map under the
        // lowercased address, so it can be found and opened by hand.
        System.out.println("stub server: verification email to " + email + " carries " + link);
        return null;
    }

    /** Joins an organization after checking each credential (pin, verified email or single sign-on token). */
    private Object authorize(Router.Req q) {
        JsonObject body = q.json();
        JsonObject org = store.org(Wire.num(body, "organizationId", 0));
        for (JsonElement c : Wire.list(body, "credentials")) {
            JsonObject credential = c.getAsJsonObject();
            String type = String.valueOf(Wire.str(credential, "requestType")).toLowerCase();
            String value = AccountHandlers.need(credential, type.equals("pin") ? "pin" : type.equals("email") ? "emailAddress" : "ssoToken");
            if (type.equals("pin") && !value.equals(Wire.str(org, "pin"))) throw new Router.Fail(400, "wrong pin");
            if (type.equals("email")) checkDomain(org, value);
            if (type.equals("email") && !value.equalsIgnoreCase(q.user.orgEmail)
                    && !(q.user.emailValidated && value.equalsIgnoreCase(q.user.email))) {
                throw new Router.Fail(403, "email not verified yet");
            }
            if (type.equals("sso") && value.trim().isEmpty()) throw new Router.Fail(400, "empty sso token");
        }
        store.join(q.user, store.orgId(org));
        return null;
    }

    private static void checkDomain(JsonObject org, String email) {
        String domain = Wire.str(org, "emailDomain");
        if (domain != null && !email.toLowerCase().endsWith("@" + domain.toLowerCase())) {
            throw new Router.Fail(400, "email must be at " + domain);
        }
    }

    /**
     * The organization's home screen containers; a health pass card carries the caller's latest
     * health pass (pending until verified), as the app's deserializer reads it.
     */
    private Object homescreen(Router.Req q) {
        JsonObject org = store.orgRef(q.p("orgId"));
        JsonArray containers = Wire.list(org, "homescreen").deepCopy();
        JsonObject latest = null;
        for (JsonObject hp : store.healthPasses.values()) {
            if (q.user.accountId.equals(Wire.str(hp, "accountId")) && Wire.num(hp, "organizationId", -1) == store.orgId(org)) latest = hp;
        }
        for (JsonElement c : containers) {
            List<JsonObject> cards = new ArrayList<>();
            cards.add(c.getAsJsonObject());
            for (JsonElement card : Wire.list(c.getAsJsonObject(), "cards")) cards.add(card.getAsJsonObject());
            for (JsonObject card : cards) {
                if (latest != null && "health-pass".equals(Wire.str(card, "actionType"))) {
                    boolean verified = Wire.bool(latest, "verified");
                    card.add("action", obj("healthPassId", Wire.str(latest, "healthPassId"), "accountId", q.user.accountId,
                            "verified", verified, "created", Wire.str(latest, "created")));
                    JsonObject style = Wire.child(card, "style");
                    if (style != null && style.has("graphic")) style.addProperty("graphic", verified ? "health-pass-verified" : "health-pass-pending");
                }
            }
        }
        return containers;
    }

    /** Geofences (with center as LatLng) or buildings of the user's organizations. */
    private JsonArray layer(Store.User u, String key, boolean geofences) {
        JsonArray out = new JsonArray();
        for (long id : u.subscriptions) {
            JsonObject org = store.orgs.get(id);
            for (JsonElement e : Wire.list(org, key)) {
                JsonObject g = e.getAsJsonObject();
                JsonObject center = obj("latitude", g.get("centerlat"), "longitude", g.get("centerlon"));
                out.add(geofences
                        ? obj("name", g.get("geofencename"), "description", g.get("description"), "radius", g.get("radius"),
                        "center", center, "color", g.get("color"), "coordinates", Wire.list(g, "coordinates"))
                        : obj("placeId", g.get("geofenceid"), "name", g.get("geofencename"), "description", g.get("description"),
                        "address", g.get("address"), "type", g.get("geofencetypeid"), "dateCreated", g.get("dateCreated"),
                        "organizationName", Wire.str(org, "name"), "center", center));
            }
        }
        return out;
    }

    private JsonArray legacyLayer(Router.Req q, String key) {
        JsonArray out = new JsonArray();
        boolean publishedOnly = q.num("ispublished", 0) == 1;
        for (JsonElement e : Wire.list(store.org(q.num("orgid", 0)), key)) {
            if (!publishedOnly || !e.getAsJsonObject().has("ispublished") || Wire.bool(e.getAsJsonObject(), "ispublished")) {
                JsonObject g = e.getAsJsonObject().deepCopy();
                g.addProperty("orgid", q.num("orgid", 0));
                out.add(g);
            }
        }
        return out;
    }

    /**
     * The broadcasts of the user's organizations (orgid: that one and its parent), newest first; the
     * app keeps the last month and merges its read flags, so edatelastupdated cuts nothing.
     */
    private Object news(Router.Req q) {
        Store.User u = AccountHandlers.self(q);
        List<JsonObject> items = new ArrayList<>();
        for (Store.Event e : store.events.values()) {
            if (!e.kind.equals("broadcast")) continue;
            if (!u.subscriptions.contains(e.orgId) && u.orgId != e.orgId) continue;
            long orgId = q.num("orgid", 0);
            if (orgId > 0 && orgId != e.orgId && Wire.num(store.org(orgId), "parentId", -1) != e.orgId) continue;
            String sender = Wire.str(store.org(e.orgId), "name");
            JsonArray payload = new JsonArray();
            payload.add(AccountHandlers.single(obj("senderusername", sender, "etid", e.typeId)));
            items.add(0, obj("newsid", String.valueOf(e.id), "newstypeid", e.typeId == 1004 ? 150 : e.typeId == 1005 ? 160 : 120, "eventTypeId", e.typeId,
                    "message", e.description, "subject", sender, "senderusername", sender,
                    "edatecreated", Wire.seconds(e.created), "edatemodified", Wire.seconds(e.created),
                    "eventid", String.valueOf(e.id), "userid", String.valueOf(u.id), "orgid", String.valueOf(e.orgId),
                    "payload", payload));
        }
        for (long id : u.subscriptions) {
            // what an organization tells its app users, e.g. to update the app (1040; 1050 when required)
            for (JsonElement n : Wire.list(store.orgs.get(id), "appNotices")) {
                JsonObject notice = n.getAsJsonObject();
                long type = Wire.num(notice, "newsTypeId", 0);
                items.add(0, obj("newsid", "notice-" + id + "-" + type, "newstypeid", type, "subject", Wire.str(notice, "subject"),
                        "message", Wire.str(notice, "body"), "edatecreated", Wire.seconds(System.currentTimeMillis()),
                        "edatemodified", Wire.seconds(System.currentTimeMillis()), "userid", String.valueOf(u.id), "orgid", String.valueOf(id)));
            }
        }
        if (u.termsAccepted == 0) {
            // updated terms the user has not accepted yet: the inbox item that asks for them
            items.add(0, obj("newsid", "terms-" + u.id, "newstypeid", 1070, "subject", "Terms", "message", "Terms updated",
                    "edatecreated", Wire.seconds(System.currentTimeMillis()), "edatemodified", Wire.seconds(System.currentTimeMillis()),
                    "userid", String.valueOf(u.id)));
        }
        return legacy(Wire.arr(items));
    }

    /** The organization's vehicles within radius (meters) of the point, nearest first, at most limit. */
    private Object vehicles(Router.Req q) {
        double lat = q.dec("latitude"), lng = q.dec("longitude");
        long radius = q.num("radius", Long.MAX_VALUE), limit = q.num("limit", Long.MAX_VALUE);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : Wire.list(store.org(q.num("orgid", 0)), "vehicles")) {
            JsonObject v = e.getAsJsonObject();
            double d = Wire.meters(lat, lng, v.get("latitude").getAsDouble(), v.get("longitude").getAsDouble());
            if (d <= radius) {
                JsonObject row = obj("vehicleid", obj("N", v.get("vehicleid").getAsString()),
                        "vehicletypeid", obj("N", v.get("vehicletypeid").getAsString()),
                        "displayname", obj("S", v.get("displayname").getAsString()),
                        "latitude", obj("N", v.get("latitude").getAsString()),
                        "longitude", obj("N", v.get("longitude").getAsString()));
                row.addProperty("_d", d);
                found.add(row);
            }
        }
        found.sort(Comparator.comparingDouble(v -> v.get("_d").getAsDouble()));
        JsonArray out = new JsonArray();
        for (JsonObject v : found) {
            if (out.size() >= limit) break;
            v.remove("_d");
            out.add(v);
        }
        return obj("payload", out);
    }

    private Object deeplink(Router.Req q) {
        JsonObject body = q.json();
        if (Wire.num(body, "userId", -1) != q.user.id) throw new Router.Fail(403, "link for another user");
        String feature = AccountHandlers.need(body, "lsfeature");
        long org = Wire.num(body, "organizationId", q.user.orgId);
        return obj("deeplink", Wire.str(store.data, "deeplinkBase") + feature + "?orgId=" + org
                + "&userId=" + q.user.id + "&installed=" + Wire.bool(body, "isAppInstalled"));
    }
}
