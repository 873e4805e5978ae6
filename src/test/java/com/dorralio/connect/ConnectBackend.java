package com.dorralio.connect;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zensarix.activities.BuildConfig;
import com.zensarix.controller.utils.UtilFunctions;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** What other people do on the backend stand-in while the app runs: sign in, start conversations, chat. */
final class ConnectBackend {
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final MediaType JSON = MediaType.get("application/json");

    private ConnectBackend() {}

    static String signIn(String email, String password) throws IOException {
        HttpUrl url = HttpUrl.get(BuildConfig.SERVER_URL).newBuilder("user/login/")
                .addQueryParameter("email", email).addQueryParameter("pass", UtilFunctions.createSHA512(password)).build();
        Matcher m = Pattern.compile("\"token\"\\s*:\\s*\"([^\"]+)\"").matcher(call(new Request.Builder().url(url).build()));
        if (!m.find()) throw new IllegalStateException("no token");
        return m.group(1);
    }

    static JsonElement send(String token, String method, String path, String json) throws IOException {
        Request request = new Request.Builder().url(BuildConfig.SERVER_URL + path).header("X-Auth-Token", token)
                .method(method, json == null ? null : RequestBody.create(json, JSON)).build();
        String body = call(request);
        return body.isEmpty() ? null : JsonParser.parseString(body);
    }

    /** An invitation: the conversation, the invitee's participant id and the one-time token mailed to them. */
    static final class Invitation {
        String conversationId, participantId, token;

        /** The invitation link as the email carries it (a Branch link with the connect data). */
        String link() {
            return "https://link.vendor.example/connect?%24deeplink_path=connect_conversation&token=" + token
                    + "&conversationId=" + conversationId + "&participantId=" + participantId;
        }
    }

    /** The owner starts a conversation with the invitee (a new email); the stand-in mails the invitation. */
    static Invitation invite(String ownerToken, String topic, String message, String inviteeEmail) throws IOException {
        PrintStream err = System.err;
        ByteArrayOutputStream outbox = new ByteArrayOutputStream();
        System.setErr(new PrintStream(outbox, true));
        try {
            JsonArray emails = new JsonArray();
            emails.add(inviteeEmail);
            JsonObject data = new JsonObject();
            data.addProperty("message", message);
            data.addProperty("topic", topic);
            data.add("participantEmails", emails);
            send(ownerToken, "POST", "api/v2/connect/conversations", data.toString());
        } finally {
            System.setErr(err);
        }
        Matcher m = Pattern.compile("invitation to " + Pattern.quote(inviteeEmail) + " conversation (\\S+) participant (\\S+) token (\\S+)")
                .matcher(outbox.toString());
        if (!m.find()) throw new IllegalStateException("no invitation in " + outbox);
        Invitation invitation = new Invitation();
        invitation.conversationId = m.group(1);
        invitation.participantId = m.group(2);
        invitation.token = m.group(3);
        return invitation;
    }

    /** The conversation as its owner sees it. */
    static JsonObject conversation(String ownerToken, String id) throws IOException {
        return send(ownerToken, "GET", "api/v2/connect/conversations/" + id, null).getAsJsonObject();
    }

    /** The texts of the conversation's chats, as its owner reads them. */
    static java.util.List<String> chats(String ownerToken, String id) throws IOException {
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (JsonElement chat : send(ownerToken, "GET", "api/v2/connect/conversations/" + id + "/chats", null)
                .getAsJsonObject().getAsJsonArray("data")) {
            texts.add(chat.getAsJsonObject().get("bodyText").getAsString());
        }
        return texts;
    }

    /** The foreground Ls8 screen. */
    static Object screen() {
        return com.dorralio.nxtenterprise.routing.backstack.BackStack.INSTANCE.getForegroundScreen();
    }

    /** The view of the foreground screen with the id (the screen below it has views with the same ids). */
    static android.view.View find(int id) {
        return ((com.dorralio.nxtenterprise.displayui.Screen<?, ?>) screen()).getRoot().findViewById(id);
    }

    /**
     * The invitee opens the invitation link: Ls8DeeplinkActivity hands the loading route to Ls8Activity,
     * which redeems the token and shows the chat. Returns that Ls8Activity.
     */
    static android.app.Activity join(Invitation invitation) {
        com.dorralio.nxtenterprise.routing.backstack.BackStack.INSTANCE.clear();
        return join(invitation, null);
    }

    /** As {@link #join(Invitation)}, with the given Ls8Activity (or none) open in Connect when the link is opened. */
    static android.app.Activity join(Invitation invitation, android.app.Activity open) {
        android.content.Intent link = new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(invitation.link()))
                .setClass(com.zensarix.app.AppHost.app(), com.zensarix.activities.Ls8DeeplinkActivity.class);
        com.zensarix.app.AppHost.start(link);
        android.app.Activity ls8 = follow(open);
        com.zensarix.app.AppHost.until(() -> screen() instanceof com.dorralio.connect.chatscreen.ConnectChatScreen && invitation.conversationId
                .equals(((com.dorralio.connect.chatscreen.ConnectChatScreen) screen()).getVm().getConnectInfo().getConversationId()));
        return ls8;
    }

    /**
     * The activity the app started next, opened as Android does for its launch mode: a single-task activity that is
     * open (Ls8Activity) takes the intent in onNewIntent, paused meanwhile; any other starts anew.
     */
    static android.app.Activity follow(android.app.Activity open) {
        android.content.Intent next = org.robolectric.Shadows.shadowOf(com.zensarix.app.AppHost.app()).getNextStartedActivity();
        android.content.pm.ActivityInfo info;
        try {
            info = com.zensarix.app.AppHost.app().getPackageManager().getActivityInfo(next.getComponent(), 0);
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (open == null || info.launchMode != android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK
                || !open.getClass().getName().equals(info.name)) {
            return com.zensarix.app.AppHost.start(next);
        }
        android.app.Instrumentation system = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        system.callActivityOnPause(open);
        system.callActivityOnNewIntent(open, next);
        system.callActivityOnResume(open);
        com.zensarix.app.AppHost.idle(0);
        return open;
    }

    /**
     * A finger's tap on the middle of the view, delivered to its window as the screen does: the view
     * that is drawn there takes it, so a view that is hidden, has no size or lies under another gets nothing.
     */
    static void tap(android.view.View view) {
        try {
            com.zensarix.app.AppHost.until(() -> onScreen(view) && !inMovingList(view));
        } catch (AssertionError e) {
            throw new AssertionError(view + " is not on screen, or its list still moves");
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        com.zensarix.app.AppHost.idle(300);
    }

    /** Whether the view's middle is drawn in the window (not hidden, sized, nor scrolled, slid or clipped away). */
    static boolean onScreen(android.view.View view) {
        android.graphics.Rect visible = new android.graphics.Rect();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && view.getGlobalVisibleRect(visible)
                && visible.contains(at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
    }

    /** A tap on a list that still scrolls only stops it. */
    private static boolean inMovingList(android.view.View view) {
        for (android.view.ViewParent p = view.getParent(); p != null; p = p.getParent()) {
            if (p instanceof androidx.recyclerview.widget.RecyclerView
                    && ((androidx.recyclerview.widget.RecyclerView) p).getScrollState() != androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE) return true;
        }
        return false;
    }

    /** The shown view of the screen whose text is the given one, or null. */
    static android.view.View shown(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText()) && view.isShown()) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = shown(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String call(Request request) throws IOException {
        try (okhttp3.Response response = HTTP.newCall(request).execute()) {
            String body = response.body() == null ? "" : response.body().string();
            if (!response.isSuccessful()) throw new IOException(response.code() + " " + body);
            return body;
        }
    }
}
