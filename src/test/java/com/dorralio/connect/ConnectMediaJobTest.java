/*
 * Checks how an image sent in a chat is shown. The owner uploads bytes and posts a chat with the
 * media id over HTTP, the invitee joins, and the test waits for the chat's row, its loaded
 * thumbnail, and the full-screen media screen that a tap opens. A second test opens the media bar
 * without storage permission and expects the reason text and the button on screen. The image
 * helper encodes a blank 64 by 48 picture with ImageIO and is shared with the chat test. The other
 * helpers find the Photo chat in the adapter's list, its laid-out row, and views by type and text.
 */
package com.dorralio.connect;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.dorralio.chatscreen.Chat;
import com.dorralio.chatscreen.ChatAttachmentView;
import com.dorralio.connect.chatscreen.ConnectChatScreen;
import com.dorralio.connect.media.ConnectMediaScreen;
import com.dorralio.nxtenterprise.media.ChatMedia;
import com.google.gson.JsonParser;
import com.zensarix.activities.BuildConfig;
import com.zensarix.app.AppHost;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;

/** An image in a conversation's chat shows its thumbnail and, tapped, opens full screen with the picture. */
@RunWith(RobolectricTestRunner.class)
public class ConnectMediaJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    /**
     * Built in the static initialiser, which cannot throw checked exceptions; this is why image
     * wraps IOException.
     */
    private static final byte[] JPEG = image("jpg");

    /** A small picture in the given format, as a camera or the gallery holds it. */
    static byte[] image(String format) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            // A new RGB image of this size is all black; the format name, jpg or png here, selects
            // the ImageIO writer.
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB), format, out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    @Test
    public void tappedChatImageOpensFullScreen() throws Exception {
        String sam = ConnectBackend.signIn("sam.reyes@northfield.edu", "Dispatch-2024");
        ConnectBackend.Invitation invitation = ConnectBackend.invite(sam, "Walk home", "Meet at the library", "jordan.lee@northfield.edu");
        // The owner uploads the image as the app does (ConnectService.attachChatMedia), then chats with it.
        String mediaId;
        // Posts the raw bytes as the request body with type image/jpeg and the owner's token.
        try (Response uploaded = new OkHttpClient().newCall(new Request.Builder()
                .url(BuildConfig.SERVER_URL + "api/v2/connect/conversations/" + invitation.conversationId + "/media")
                .header("X-Auth-Token", sam).post(RequestBody.create(JPEG, MediaType.get("image/jpeg"))).build()).execute()) {
            // The response body is a bare JSON string, the new media id.
            mediaId = JsonParser.parseString(uploaded.body().string()).getAsString();
        }
        // Posted before the invitee joins, so the chat is already in the conversation when the
        // screen loads.
        ConnectBackend.send(sam, "POST", "api/v2/connect/conversations/" + invitation.conversationId + "/chats",
                "{\"bodyText\":\"Photo\",\"mediaIds\":[\"" + mediaId + "\"]}");
        Activity chat = ConnectBackend.join(invitation);
        // The joined user's account id, read from the chat screen's view model, forms part of the
        // expected media URL.
        String accountId = ((ConnectChatScreen) ConnectBackend.screen()).getVm().getConnectInfo().getAccountId();

        RecyclerView list = chat.findViewById(com.dorralio.connect.R.id.chat_recycler);
        // The user scrolls down to the owner's chat and taps its image.
        AppHost.until(() -> photo(list) != null);
        // Rows exist only for laid-out items, so the list is scrolled to its end before the row is
        // searched.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppHost.until(() -> photoRow(list) != null && find(photoRow(list), ChatAttachmentView.class) != null);
        // Its thumbnail is the uploaded picture, fetched from the server.
        AppHost.until(() -> loaded(find(photoRow(list), ChatAttachmentView.class), com.dorralio.R.id.chat_attachment_thumbnail));
        // Kept before the tap, since its uuid is part of the media screen's URL.
        Chat photo = photo(list);
        find(photoRow(list), ChatAttachmentView.class).performClick();

        AppHost.until(() -> ConnectBackend.screen() instanceof ConnectMediaScreen);
        ConnectMediaScreen media = (ConnectMediaScreen) ConnectBackend.screen();
        // The URL joins the account id, the conversation id and the chat's uuid under the chats
        // path.
        assertEquals("zensarix://connect/" + accountId + "/" + invitation.conversationId + "/chats/" + photo.getUuid() + "/media", media.getUrl());
        AppHost.until(() -> media.getVm().getModel().getMedia().getData() != null);
        // The model holds one ChatMedia with a null first value, the uploaded id and the JPEG
        // type.
        assertEquals(Collections.singletonList(new ChatMedia(null, mediaId, "image/jpeg")), media.getVm().getModel().getMedia().getData());
        RecyclerView pages = media.getRoot().findViewById(com.dorralio.nxtenterprise.R.id.fullscreen_recycler);
        RecyclerView thumbnails = media.getRoot().findViewById(com.dorralio.nxtenterprise.R.id.thumbnail_recycler);
        // One image gives one full-screen page and one strip thumbnail.
        AppHost.until(() -> pages.getChildCount() == 1 && thumbnails.getChildCount() == 1);
        assertEquals(chat.getString(com.dorralio.nxtenterprise.R.string.acc_image_preview), pages.getChildAt(0).getContentDescription());
        // The page shows the picture, the strip below it its thumbnail.
        AppHost.until(() -> loaded(pages.getChildAt(0), com.dorralio.nxtenterprise.R.id.fullscreen_image)
                && loaded(thumbnails.getChildAt(0), com.dorralio.nxtenterprise.R.id.image_thumbnail));
        // The media screen's views live in the chat activity's own window.
        assertEquals(chat.getWindow().getDecorView(), media.getRoot().getRootView());
    }

    @Test
    public void galleryWithoutStoragePermissionShowsWhyAndOffersToTurnItOn() throws Exception {
        String sam = ConnectBackend.signIn("sam.reyes@northfield.edu", "Dispatch-2024");
        // This test grants no storage permission, unlike the chat test.
        ConnectBackend.join(ConnectBackend.invite(sam, "Walk home", "Meet at the library", "casey.park@northfield.edu"));
        AppHost.until(() -> ConnectBackend.find(com.dorralio.nxtenterprise.R.id.media_icon) != null);
        ConnectBackend.tap(ConnectBackend.find(com.dorralio.nxtenterprise.R.id.media_icon));
        // The panel under the media bar shows its reason and its button, both within the screen.
        AppHost.until(() -> ConnectBackend.onScreen(ConnectBackend.find(com.dorralio.nxtenterprise.R.id.no_storage_permission_text))
                && ConnectBackend.onScreen(ConnectBackend.find(com.dorralio.nxtenterprise.R.id.turn_on_storage_button)));
    }

    /**
     * True once the ImageView with that id holds a decoded bitmap rather than another drawable or
     * none.
     */
    private static boolean loaded(View view, int imageId) {
        return ((android.widget.ImageView) view.findViewById(imageId)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable;
    }

    /** The owner's "Photo" chat in the chat list. */
    private static Chat photo(RecyclerView list) {
        // To the joined user the owner's chat is a Chat.Theirs; the match compares the message
        // text, and null comes back until the list holds it.
        return (Chat) ((ListAdapter<?, ?>) list.getAdapter()).getCurrentList().stream().filter(item ->
                item instanceof Chat.Theirs && "Photo".equals(((Chat) item).getMessage().getMessage().toString())).findFirst().orElse(null);
    }

    /** The row of the chat list that shows the owner's "Photo" chat. */
    private static View photoRow(RecyclerView list) {
        // Only laid-out rows are children, so this returns null while the chat is scrolled out of
        // view.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (find(row, android.widget.TextView.class, "Photo") != null) return row;
        }
        return null;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // With no text filter, the first view of that type is returned.
        return find(view, type, null);
    }

    private static <T extends View> T find(View view, Class<T> type, String text) {
        // When a text is given, the view is cast to TextView, so callers pass a TextView type in
        // that case.
        if (type.isInstance(view) && (text == null || text.equals(((android.widget.TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        // Searches children in order, depth first, and returns the first match, or null if none.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
