// Stand-in for the app's backend server: health pass submissions, their chats and configuration.
package com.zensarix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.zensarix.stubserver.Wire.obj;

/**
 * HealthPassService. A submitted health pass stays pending (unverified) and shows so on the home
 * screen's health pass card; its chat starts with the submission. Seed users may hold passes the
 * staff verified.
 */
final class HealthPassHandlers {
    private final Store store;
    private final TipHandlers tips;
    /** Uploaded files' bytes by "healthPassId/mediaId", served as the pass's media. */
    private final Map<String, byte[]> mediaData = new HashMap<>();

    HealthPassHandlers(Store store, TipHandlers tips) {
        this.store = store;
        this.tips = tips;
        // A seed user's "healthPasses": passes submitted before, left verified or pending by the organization's staff.
        for (JsonElement u : Wire.list(store.data, "users")) {
            Store.User user = store.findUser(Wire.str(u.getAsJsonObject(), "email"), null);
            for (JsonElement p : Wire.list(u.getAsJsonObject(), "healthPasses")) {
                JsonObject seed = p.getAsJsonObject();
                JsonObject org = store.org(user.orgId);
                String id = record(user, org, Wire.str(seed, "description"), new JsonArray(), Wire.str(seed, "created"));
                if (Wire.bool(seed, "verified")) {
                    store.healthPasses.get(id).addProperty("verified", true);
                    store.chatsOf(id).add(obj("id", 2, "healthPassId", id, "type", "verifiedCard", "personName", user.displayName(),
                            "title", Wire.str(config(org), "verifiedLabel"), "created", Wire.str(seed, "verifiedAt")));
                }
            }
        }
    }

    void register(Router r) {
        r.auth("POST api/v1/healthpass", this::submit);
        r.auth("GET api/v1/healthpass/{id}/chats", q -> TipHandlers.page(store.chatsOf(healthPass(q).get("healthPassId").getAsString()), q));
        r.auth("POST api/v1/healthpass/{id}/chats", q -> {
            String id = healthPass(q).get("healthPassId").getAsString();
            JsonObject chat = tips.postChat(q, id, null);
            chat.addProperty("healthPassId", id);
            keep(id, chat.getAsJsonArray("attachments"), q.files());
            return chat;
        });
        // ChatMediaActivity opens a pass's media at this url with no token: the random media id is its key
        r.open("GET api/v1/healthpass/{id}/media/{mediaId}", q -> {
            byte[] data = mediaData.get(q.p("id") + "/" + q.p("mediaId"));
            if (data == null) throw new Router.Fail(404, "no media " + q.p("mediaId"));
            return data;
        });
        r.auth("GET api/v1/healthpass/organizations/{orgId}", q -> {
            JsonObject config = config(store.orgRef(q.p("orgId")));
            if (config == null) throw new Router.Fail(404, "no health pass in organization " + q.p("orgId"));
            return config;
        });
    }

    private Object submit(Router.Req q) {
        JsonObject data = q.json();
        JsonObject org = Wire.str(data, "organizationId") != null ? store.orgRef(Wire.str(data, "organizationId")) : store.actingOrg(q);
        if (config(org) == null) throw new Router.Fail(400, "organization " + Wire.str(org, "name") + " takes no health pass");
        String now = Wire.iso(System.currentTimeMillis());
        JsonArray attachments = tips.attachments(q.files()), media = new JsonArray();
        for (JsonElement a : attachments) {
            JsonObject at = a.getAsJsonObject();
            media.add(obj("mediaId", at.get("mediaId"), "contentLength", at.get("size"), "contentType", at.get("contentType"),
                    "createdAt", at.get("created")));
        }
        String id = record(q.user, org, AccountHandlers.need(data, "description"), attachments, now);
        keep(id, attachments, q.files());
        return obj("healthPassId", id, "description", Wire.str(data, "description"), "created", now, "updated", now, "media", media);
    }

    /** Stores a pending health pass of the user, created at the ISO time, whose chat starts with the submission; its id. */
    private String record(Store.User user, JsonObject org, String description, JsonArray attachments, String created) {
        String id = store.uuid();
        store.healthPasses.put(id, obj("healthPassId", id, "accountId", user.accountId, "organizationId", store.orgId(org),
                "created", created, "verified", false));
        store.chatsOf(id).add(obj("id", 1, "healthPassId", id, "accountId", user.accountId, "displayName", user.displayName(),
                "bodyText", description, "attachments", attachments, "created", created,
                "type", "submission", "title", Wire.str(config(org), "label")));
        return id;
    }

    /** Keeps the bytes of the uploaded files, given in the order of their attachments. */
    private void keep(String healthPassId, JsonArray attachments, List<Router.Part> files) {
        for (int i = 0; i < attachments.size(); i++) {
            mediaData.put(healthPassId + "/" + Wire.str(attachments.get(i).getAsJsonObject(), "mediaId"), files.get(i).data);
        }
    }

    /** The organization's health pass configuration, or, for a campus without one, its parent's. */
    private JsonObject config(JsonObject org) {
        JsonObject parent = store.orgs.get(Wire.num(org, "parentId", -1));
        return org.has("healthPass") || parent == null ? Wire.child(org, "healthPass") : Wire.child(parent, "healthPass");
    }

    private JsonObject healthPass(Router.Req q) {
        JsonObject hp = Store.record(store.healthPasses, q.p("id"));
        if (!q.user.accountId.equals(Wire.str(hp, "accountId"))) throw new Router.Fail(404, "no health pass " + q.p("id"));
        return hp;
    }
}
