// Stand-in for the app's backend server: connect conversations, participants and chats.
package com.zensarix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.zensarix.stubserver.Wire.obj;

/**
 * ConnectService. A conversation's participants are signed-up users (by their account id) or
 * invitees by email, who join with the one-time token the server mails them (written to the log,
 * the stand-in's outbox). Media are uploaded first and named by id in the chat that carries them.
 */
final class ConnectHandlers {
    private final Store store;
    private final TipHandlers tips;
    /** Uploaded, not yet sent media by id: {mediaId, size, contentType, created, _conversation}. */
    private final Map<String, JsonObject> media = new HashMap<>();
    /** Uploaded media's bytes by "conversationId/mediaId", sent or not: served as the media and its thumbnail. */
    private final Map<String, byte[]> mediaData = new HashMap<>();
    /** One-time invitation tokens: token id -> {conversation, participant}. */
    private final Map<String, String[]> invitations = new HashMap<>();

    ConnectHandlers(Store store, TipHandlers tips) {
        this.store = store;
        this.tips = tips;
    }

    void register(Router r) {
        r.auth("POST api/v2/connect/conversations", this::create);
        r.auth("POST api/v2/connect/conversations/{id}/leave", q -> {
            JsonObject c = conversation(q);
            participants(c).remove(me(c, q.user));
            return new Router.Reply(200, null);
        });
        r.auth("PATCH api/v2/connect/conversations/{id}", this::patch);
        r.auth("GET api/v2/connect/activity", this::activity);
        r.auth("GET api/v2/connect/conversations/{id}", q -> conversation(q));
        r.auth("GET api/v2/connect/conversations/{id}/chats", q -> {
            JsonObject c = conversation(q);
            List<JsonObject> chats = store.chatsOf(c.get("id").getAsString());
            me(c, q.user).addProperty("lastRead", Wire.iso(System.currentTimeMillis()));
            for (JsonObject chat : chats) {
                JsonArray readBy = chat.getAsJsonArray("readBy");
                if (!readBy.contains(Wire.json(q.user.accountId))) readBy.add(q.user.accountId);
            }
            return obj("data", Wire.arr(chats));
        });
        r.auth("POST api/v2/connect/conversations/{id}/chats", q -> {
            JsonObject c = conversation(q);
            JsonObject body = q.json();
            return addChat(c, q.user, AccountHandlers.need(body, "bodyText"), Wire.list(body, "mediaIds"), Wire.child(body, "location"))
                    .get("id");
        });
        r.auth("POST api/v2/connect/conversations/{id}/media", q -> {
            JsonObject c = conversation(q);
            if (q.body.length == 0) throw new Router.Fail(400, "empty media");
            String id = store.uuid();
            media.put(id, obj("mediaId", id, "size", q.body.length, "contentType", String.valueOf(q.header("Content-Type")),
                    "created", Wire.iso(System.currentTimeMillis()), "_conversation", c.get("id")));
            mediaData.put(c.get("id").getAsString() + "/" + id, q.body);
            return Wire.json(id);
        });
        r.auth("GET api/v1/connect/conversations/{id}/media/{mediaId}", this::mediaData);
        r.auth("GET api/v1/connect/conversations/{id}/media/{mediaId}/thumbnail", this::mediaData);
        r.open("POST api/v2/connect/conversations/{id}/onboard", this::redeem);
        r.auth("GET api/v2/connect/participants", this::directory);
    }

    /** An uploaded media's bytes; its thumbnail is the media itself. */
    private Object mediaData(Router.Req q) {
        byte[] data = mediaData.get(conversation(q).get("id").getAsString() + "/" + q.p("mediaId"));
        if (data == null) throw new Router.Fail(404, "no media " + q.p("mediaId"));
        return data;
    }

    private Object create(Router.Req q) {
        JsonObject data = q.json();
        String id = store.uuid();
        JsonObject owner = participant(q.user);
        owner.addProperty("lastRead", Wire.iso(System.currentTimeMillis()));
        JsonArray people = new JsonArray();
        people.add(owner);
        JsonObject c = obj("id", id, "topic", Wire.str(data, "topic"), "enterpriseId", q.user.orgId > 0 ? Wire.base62(q.user.orgId) : null,
                "owner", owner, "attachments", tips.attachments(q.files()), "location", Wire.child(data, "location"),
                "participants", people, "createdAt", Wire.iso(System.currentTimeMillis()));
        store.conversations.put(id, c);
        invite(c, Wire.list(data, "participantEmails"));
        addChat(c, q.user, AccountHandlers.need(data, "message"), new JsonArray(), Wire.child(data, "location"))
                .add("attachments", c.get("attachments"));
        return c;
    }

    /**
     * Sets the participants ({"participants": {ids, invites}}): the owner, those named by
     * participant id (a directory entry's id is its account id) and the invited emails; or sets
     * the topic ({"topic": ...}).
     */
    private Object patch(Router.Req q) {
        JsonObject c = conversation(q);
        JsonObject body = q.json();
        if (body.has("topic")) {
            c.addProperty("topic", AccountHandlers.need(body, "topic"));
            return new Router.Reply(200, null);
        }
        JsonObject content = Wire.child(body, "participants");
        if (content == null) throw new Router.Fail(400, "participants or topic expected");
        JsonArray kept = new JsonArray();
        if (participants(c).contains(c.get("owner"))) kept.add(c.get("owner"));
        for (JsonElement id : Wire.list(content, "ids")) {
            JsonObject p = null;
            for (JsonElement e : participants(c)) if (id.getAsString().equals(Wire.str(e.getAsJsonObject(), "id"))) p = e.getAsJsonObject();
            if (p == null) {
                Store.User u = store.userByAccount(id.getAsString());
                if (u == null) throw new Router.Fail(404, "no participant " + id.getAsString());
                p = find(c, u) != null ? find(c, u) : participant(u);
            }
            if (!kept.contains(p)) kept.add(p);
        }
        c.add("participants", kept);
        invite(c, Wire.list(content, "invites"));
        return c;
    }

    private void invite(JsonObject c, JsonArray emails) {
        for (JsonElement e : emails) {
            String email = e.getAsString();
            boolean invited = false;
            for (JsonElement p : participants(c)) invited |= email.equalsIgnoreCase(Wire.str(p.getAsJsonObject(), "emailAddress"));
            if (invited) continue;
            Store.User known = store.findUser(email, null);
            if (known != null) {
                if (find(c, known) == null) participants(c).add(participant(known));
                continue;
            }
            String participantId = store.uuid(), token = store.uuid();
            participants(c).add(obj("id", participantId, "accountId", null, "displayName", email, "emailAddress", email,
                    "lastRead", null, "isRegistered", false));
            invitations.put(token, new String[]{c.get("id").getAsString(), participantId});
            System.err.println("stub server outbox: invitation to " + email + " conversation " + c.get("id").getAsString()
                    + " participant " + participantId + " token " + token);
        }
    }

    /** An invitee joins: the one-time token makes (or finds) their account and signs them in. */
    private Object redeem(Router.Req q) {
        JsonObject body = q.json();
        String[] invitation = invitations.get(AccountHandlers.need(body, "tokenId"));
        if (invitation == null || !invitation[0].equals(q.p("id")) || !invitation[1].equals(Wire.str(body, "participantId"))) {
            throw new Router.Fail(404, "no such invitation");
        }
        invitations.remove(Wire.str(body, "tokenId"));
        JsonObject c = Store.record(store.conversations, invitation[0]);
        JsonObject p = null;
        for (JsonElement e : participants(c)) if (invitation[1].equals(Wire.str(e.getAsJsonObject(), "id"))) p = e.getAsJsonObject();
        if (p == null) throw new Router.Fail(404, "invitation withdrawn");
        String email = Wire.str(p, "emailAddress");
        Store.User u = store.findUser(email, null);
        if (u == null) {
            u = store.newUser(email, null, null, null);
            u.emailValidated = true;
        }
        if (Wire.str(c, "enterpriseId") != null && u.orgId <= 0) {
            u.orgId = Wire.fromBase62(Wire.str(c, "enterpriseId"));
            u.subscriptions.add(u.orgId);
        }
        p.addProperty("accountId", u.accountId);
        p.addProperty("isRegistered", true);
        return obj("enterpriseId", Wire.str(c, "enterpriseId"), "token", store.signIn(u), "account", obj("id", u.accountId),
                "conversation", c);
    }

    /** The people the caller can add: signed-up users of the caller's organizations. */
    private Object directory(Router.Req q) {
        JsonArray out = new JsonArray();
        for (Store.User u : store.users.values()) {
            if (u == q.user || u.email == null) continue;
            boolean shared = false;
            for (long org : u.subscriptions) shared |= q.user.subscriptions.contains(org);
            if (shared) out.add(participant(u));
        }
        return out;
    }

    private Object activity(Router.Req q) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject c : store.conversations.values()) {
            JsonObject me = find(c, q.user);
            if (me == null) continue;
            List<JsonObject> chats = store.chatsOf(c.get("id").getAsString());
            JsonObject last = chats.get(chats.size() - 1);
            String lastRead = Wire.str(me, "lastRead");
            items.add(obj("conversation", c, "isRead", lastRead != null && lastRead.compareTo(last.get("createdAt").getAsString()) >= 0,
                    "lastChat", obj("bodyText", last.get("bodyText"), "attachments", last.get("attachments"), "createdAt", last.get("createdAt"))));
        }
        items.sort((a, b) -> b.getAsJsonObject("lastChat").get("createdAt").getAsString()
                .compareTo(a.getAsJsonObject("lastChat").get("createdAt").getAsString()));
        return obj("data", Wire.arr(items));
    }

    private JsonObject addChat(JsonObject c, Store.User u, String text, JsonArray mediaIds, JsonObject location) {
        JsonArray attachments = new JsonArray();
        for (JsonElement id : mediaIds) {
            JsonObject m = media.get(id.getAsString());
            if (m == null || !m.get("_conversation").equals(c.get("id"))) throw new Router.Fail(404, "no media " + id.getAsString());
            media.remove(id.getAsString());
            m.remove("_conversation");
            attachments.add(m);
        }
        List<JsonObject> chats = store.chatsOf(c.get("id").getAsString());
        JsonArray readBy = new JsonArray();
        readBy.add(u.accountId);
        JsonObject chat = obj("id", chats.size(), "accountId", u.accountId, "displayName", u.displayName(), "bodyText", text,
                "attachments", attachments, "createdAt", Wire.iso(System.currentTimeMillis()), "location", location, "readBy", readBy);
        chats.add(chat);
        return chat;
    }

    private JsonObject conversation(Router.Req q) {
        JsonObject c = Store.record(store.conversations, q.p("id"));
        if (find(c, q.user) == null) throw new Router.Fail(404, "no conversation " + q.p("id"));
        return c;
    }

    private static JsonArray participants(JsonObject c) {
        return c.getAsJsonArray("participants");
    }

    private static JsonObject find(JsonObject c, Store.User u) {
        for (JsonElement p : participants(c)) {
            if (u.accountId.equals(Wire.str(p.getAsJsonObject(), "accountId"))) return p.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject me(JsonObject c, Store.User u) {
        JsonObject p = find(c, u);
        if (p == null) throw new Router.Fail(404, "not a participant");
        return p;
    }

    private static JsonObject participant(Store.User u) {
        return obj("id", u.accountId, "accountId", u.accountId, "displayName", u.displayName(), "emailAddress", u.email == null ? "" : u.email,
                "lastRead", null, "isRegistered", true);
    }
}
