/*
 * Tests the health pass chat end to end against the server. One test submits a pass in the app,
 * opens its chat, sends text with a gallery photo, and checks on the server that both arrived. The
 * other posts a pass with a photo straight to the API and checks that tapping the image opens
 * ChatMediaActivity. Navigation goes through the home's NavController, and the shown fragment is
 * polled with AppHost.until. Server reads use HealthPassBackend's HTTP helpers, which sign in for
 * a token first.
 */
package com.zensarix.healthpass;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorralio.nxtenterprise.customviews.baseui.Ls8Toolbar;
import com.zensarix.app.AppHost;
import com.zensarix.healthpass.ui.chat.ChatMediaActivity;
import com.zensarix.healthpass.ui.chat.HealthPassChatFragment;
import com.zensarix.healthpass.ui.entry.HealthPassEntryFragment;
import com.zensarix.healthpass.ui.submitted.HealthPassSubmittedFragment;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** From the pending pass, the user chats about it; the message and its photo reach the pass's chat, and an image in it opens. */
@RunWith(RobolectricTestRunner.class)
public class HealthPassChatJobTest {
    /**
     * The server is started once for the class, so both tests run against it.
     */
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void chatFromPendingPassSendsMessage() throws Exception {
        // The gallery is prepared before the app launches so the media bar finds exactly one
        // photo; the returned bytes are what the server must serve back later.
        byte[] photo = HealthPassBackend.galleryPhoto();
        FragmentActivity home = HealthPassBackend.home("alex.morgan@northfield.edu", "Walk-Safe-2024");
        // Navigates by the graph's action id instead of tapping a card.
        HealthPassBackend.nav(home).navigate(com.zensarix.activities.R.id.action_to_health_pass);
        // Waiting for both the fragment type and its view keeps the test from reading the view of
        // a fragment not yet created.
        AppHost.until(() -> HealthPassBackend.shown(home) instanceof HealthPassEntryFragment && HealthPassBackend.shown(home).getView() != null);
        Fragment entry = HealthPassBackend.shown(home);
        AppHost.until(() -> AppHost.texts(home).contains("Health Pass"));
        ((EditText) entry.getView().findViewById(com.dorralio.nxtenterprise.R.id.edit_text)).setText("Vaccinated 2024-03-02");
        // The short idle gives the text change time to be handled before Proceed is pressed.
        AppHost.idle(200);
        ((Ls8Toolbar) entry.getView().findViewById(R.id.toolbar)).getProceedButton().performClick();
        // Submitting leads to the submitted screen, whose chat button opens this pass's chat.
        AppHost.until(() -> HealthPassBackend.shown(home) instanceof HealthPassSubmittedFragment && HealthPassBackend.shown(home).getView() != null);

        HealthPassBackend.shown(home).getView().findViewById(R.id.btn_chat).performClick();
        // The chat counts as open once it shows the text the pass was submitted with.
        AppHost.until(() -> HealthPassBackend.shown(home) instanceof HealthPassChatFragment
                && AppHost.texts(home).contains("Vaccinated 2024-03-02"));
        Fragment chat = HealthPassBackend.shown(home);
        AppHost.settle(); // the chat loads its history and configuration
        ((EditText) chat.getView().findViewById(R.id.et_input_chat)).setText("Is my card readable?");
        AppHost.idle(200);
        HealthPassBackend.pickPhoto(chat.getView()); // with a photo of the card
        chat.getView().findViewById(R.id.btn_send_chat).performClick();

        // The pass id comes from the chat fragment's navigation arguments, so the server is asked
        // about the pass just submitted.
        String id = com.zensarix.healthpass.ui.chat.HealthPassChatFragmentArgs.fromBundle(chat.getArguments()).getHealthPassId();
        // Polls the server, signing in on each try, until the message appears. IOException is
        // wrapped in IllegalStateException so a network error fails the wait instead of being
        // hidden.
        AppHost.until(() -> {
            try {
                return HealthPassBackend.serverChats("alex.morgan@northfield.edu", "Walk-Safe-2024", id).contains("Is my card readable?");
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        });
        // the user closes the gallery and scrolls down to the message and its photo
        home.getOnBackPressedDispatcher().onBackPressed();
        AppHost.idle(500);
        RecyclerView rows = chat.getView().findViewById(R.id.rv_chat);
        // Scrolling to the last item, where the sent message lands, binds that row so its text
        // reaches AppHost.texts.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        AppHost.until(() -> AppHost.texts(home).contains("Is my card readable?"));
        // the photo reached the server with the message
        String chats = HealthPassBackend.serverChats("alex.morgan@northfield.edu", "Walk-Safe-2024", id);
        // The search for mediaId starts at the message text. The id found therefore belongs to
        // this message or a later item, never an earlier one.
        java.util.regex.Matcher media = java.util.regex.Pattern.compile("\"mediaId\":\"([^\"]+)\"").matcher(chats.substring(chats.indexOf("Is my card readable?")));
        org.junit.Assert.assertTrue(chats, media.find());
        // Byte-for-byte equality shows that the server stored the exact PNG taken from the
        // gallery.
        org.junit.Assert.assertArrayEquals(photo, HealthPassBackend.media(id, media.group(1)));
        // A second back press leaves the chat before the test ends.
        home.getOnBackPressedDispatcher().onBackPressed();
        AppHost.idle(500);
    }

    @Test
    public void tappingAnImageInThePassChatOpensIt() throws Exception {
        FragmentActivity home = HealthPassBackend.home("alex.morgan@northfield.edu", "Walk-Safe-2024");
        // the stand-in lets only the pass's owner post to its chat: the pass goes in with a photo of the card
        okhttp3.RequestBody form = new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
                .addFormDataPart("data", null, okhttp3.RequestBody.create("{\"description\":\"Card photo\"}", okhttp3.MediaType.get("application/json")))
                .addFormDataPart("files", "card.png", okhttp3.RequestBody.create(HealthPassBackend.galleryPhoto(), okhttp3.MediaType.get("image/png"))).build();
        // The upload is a multipart form with a JSON data part holding the description and a files
        // part holding the PNG; the owner's token authorizes it.
        okhttp3.Request submit = new okhttp3.Request.Builder().url(com.zensarix.activities.BuildConfig.SERVER_URL + "api/v1/healthpass")
                .header("X-Auth-Token", HealthPassBackend.token("alex.morgan@northfield.edu", "Walk-Safe-2024")).post(form).build();
        com.google.gson.JsonObject pass;
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(submit).execute()) {
            // The response is parsed as the created pass, and its id and first media id drive the
            // rest of the test.
            pass = com.google.gson.JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
        String id = pass.get("healthPassId").getAsString();
        String mediaId = pass.getAsJsonArray("media").get(0).getAsJsonObject().get("mediaId").getAsString();

        // The global action with the pass id goes straight to that pass's chat, skipping the entry
        // screens.
        HealthPassBackend.nav(home).navigate(com.zensarix.ui.homescreen.HomescreenPagerFragmentDirections.actionGlobalToHealthPassChat(id));
        AppHost.until(() -> HealthPassBackend.shown(home) instanceof HealthPassChatFragment && AppHost.texts(home).contains("Card photo"));
        RecyclerView attachments = HealthPassBackend.shown(home).getView().findViewById(R.id.rv_attachments);
        // Exactly one attachment row is expected, matching the single uploaded file.
        AppHost.until(() -> attachments.getChildCount() == 1);
        // the thumbnail shows the photo the server serves, not a placeholder
        AppHost.until(() -> loaded(attachments.getChildAt(0)));
        attachments.getChildAt(0).performClick();

        // The tap starts an activity instead of navigating in the graph; Robolectric records the
        // intent, which is checked first and then started by hand.
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(ChatMediaActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("image", open.getStringExtra("type"));
        // The URL is built from SERVER_URL, the pass id and the media id, the same path
        // HealthPassBackend.media fetches.
        assertEquals(com.zensarix.activities.BuildConfig.SERVER_URL + "api/v1/healthpass/" + id + "/media/" + mediaId, open.getStringExtra("url"));
        Activity media = AppHost.start(open);
        // For an image, the photo view is visible and the video view is INVISIBLE rather than
        // GONE.
        assertEquals(View.VISIBLE, media.findViewById(R.id.iv_photo).getVisibility());
        assertEquals(View.INVISIBLE, media.findViewById(R.id.video_view).getVisibility());
        // the photo itself, served by the server
        AppHost.until(() -> loaded(media.findViewById(R.id.iv_photo)));
    }

    /** Whether the view is, or holds, an image showing a loaded picture. */
    private static boolean loaded(View view) {
        // A BitmapDrawable marks a decoded picture, so a placeholder of any other drawable type
        // counts as not loaded.
        if (view instanceof android.widget.ImageView) {
            return ((android.widget.ImageView) view).getDrawable() instanceof android.graphics.drawable.BitmapDrawable;
        }
        // Searches the children depth-first and stops at the first loaded image; a view that is
        // neither an ImageView nor a ViewGroup yields false.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            if (loaded(((android.view.ViewGroup) view).getChildAt(i))) return true;
        }
        return false;
    }
}
