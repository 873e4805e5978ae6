/*
 * Drives a joined chat under Robolectric against a server that the class rule provides. After a
 * sign-in and an invitation, the invitee types and sends a message, then picks an image from a
 * one-item gallery and sends that. The nested provider supplies the gallery's single row, and the
 * shadowed content resolver serves the PNG bytes for that row's URI, so both are set up before the
 * chat opens. Every step waits through AppHost.until on the adapter's current list or on the view
 * tree. The upload is checked against the server's stored chat and its media download.
 */
package com.dorralio.connect;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.dorralio.chatscreen.Chat;
import com.google.gson.JsonArray;
import com.zensarix.app.AppHost;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A message typed in the chat, or an image picked from the gallery bar, is sent and shown as the user's own. */
@RunWith(RobolectricTestRunner.class)
public class ConnectChatJobTest {
    /**
     * A class rule wraps the whole test class, so this one resource serves every test in it.
     */
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    /**
     * The same bytes back the gallery's stream, its size column and the comparison with the
     * server's download at the end.
     */
    private static final byte[] PNG = ConnectMediaJobTest.image("png");

    @Test
    public void typedMessageAndGalleryImageAreShownInTheChat() throws Exception {
        // Registers Gallery under the authority media, which is the authority IMAGE's content URI
        // names, so queries for that URI reach it.
        Robolectric.setupContentProvider(Gallery.class, "media");
        // Granted before the chat opens; without this permission the media icon shows a reason
        // panel instead of the gallery, as the media test checks.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The supplier builds a new stream on each open, so every read of the image starts at its
        // first byte.
        shadowOf(AppHost.app().getContentResolver()).registerInputStreamSupplier(Gallery.IMAGE, () -> new ByteArrayInputStream(PNG));
        String sam = ConnectBackend.signIn("sam.reyes@northfield.edu", "Dispatch-2024");
        ConnectBackend.Invitation invitation = ConnectBackend.invite(sam, "Walk home", "Meet at the library", "jordan.lee@northfield.edu");
        Activity chat = ConnectBackend.join(invitation);

        // Waits until the chat has drawn its text entry field and the invitation's first message.
        AppHost.until(() -> chat.findViewById(com.dorralio.nxtenterprise.R.id.text_entry_bar_edit_text) != null
                && AppHost.texts(chat).contains("Meet at the library"));
        ((EditText) chat.findViewById(com.dorralio.nxtenterprise.R.id.text_entry_bar_edit_text)).setText("On my way");
        AppHost.idle(100);
        chat.findViewById(com.dorralio.nxtenterprise.R.id.send_button).performClick();

        // The list takes the chat once its diff (off the main thread) is done; the screen follows a sent
        // chat for 200 ms of the looper's clock, which here can run out first: then the user scrolls down.
        RecyclerView list = chat.findViewById(com.dorralio.connect.R.id.chat_recycler);
        AppHost.until(() -> ((ListAdapter<?, ?>) list.getAdapter()).getCurrentList().stream().anyMatch(item ->
                item instanceof Chat.Mine && "On my way".equals(((Chat.Mine) item).getMessage().getMessage().toString())));
        // Scrolls to the last item so the newest chat is bound to a row before its text is
        // searched.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppHost.until(() -> AppHost.texts(chat).contains("On my way"));
        assertEquals("", ((EditText) chat.findViewById(com.dorralio.nxtenterprise.R.id.text_entry_bar_edit_text)).getText().toString());

        // The user opens the gallery of the media bar under the text field and picks the device's image.
        AppHost.until(() -> chat.findViewById(com.dorralio.nxtenterprise.R.id.media_icon) != null
                && chat.findViewById(com.dorralio.nxtenterprise.R.id.camera_icon) != null);
        chat.findViewById(com.dorralio.nxtenterprise.R.id.media_icon).performClick();
        RecyclerView gallery = chat.findViewById(com.dorralio.nxtenterprise.R.id.media_select_recycler);
        // The gallery lists exactly one item because Gallery.query returns a single row.
        AppHost.until(() -> gallery.getVisibility() == View.VISIBLE && gallery.getChildCount() == 1);
        gallery.getChildAt(0).performClick();
        // Looked up inside the text entry bar, so the list found is the one holding picked media
        // before sending.
        RecyclerView picked = chat.findViewById(com.dorralio.nxtenterprise.R.id.text_entry_bar).findViewById(com.dorralio.nxtenterprise.R.id.attachment_recycler);
        AppHost.until(() -> picked.getVisibility() == View.VISIBLE && picked.getAdapter().getItemCount() == 1);
        chat.findViewById(com.dorralio.nxtenterprise.R.id.send_button).performClick();

        // The image reaches the server with the chat: the other phone gets it at the media url.
        AppHost.until(() -> attachments(sam, invitation).size() == 1);
        // The single attachment's mediaId names the file in the media URL below.
        String mediaId = attachments(sam, invitation).get(0).getAsJsonObject().get("mediaId").getAsString();
        // Fetched from the v1 media path with the owner's token; try-with-resources closes the
        // response.
        try (okhttp3.Response media = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().header("X-Auth-Token", sam)
                .url(com.zensarix.activities.BuildConfig.SERVER_URL + "api/v1/connect/conversations/" + invitation.conversationId + "/media/" + mediaId)
                .build()).execute()) {
            // Byte for byte equal to the picked PNG, so the upload carried the gallery's stream
            // unchanged.
            org.junit.Assert.assertArrayEquals(PNG, media.body().bytes());
        }
        // The chat shows it as the user's own, its thumbnail loaded.
        AppHost.until(() -> ((ListAdapter<?, ?>) list.getAdapter()).getCurrentList().stream().anyMatch(item ->
                item instanceof Chat.Mine && ((Chat.Mine) item).getAttachments().size() == 1));
        // Brings the last row, the sent image, into view so its thumbnail gets bound.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Only laid-out rows are children of the list; the wait ends once any of them shows a
        // thumbnail holding a decoded bitmap.
        AppHost.until(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                View attachments = list.getChildAt(i).findViewById(com.dorralio.R.id.my_attachment_recycler);
                ImageView thumbnail = attachments == null ? null : attachments.findViewById(com.dorralio.R.id.chat_attachment_thumbnail);
                if (thumbnail != null && thumbnail.getDrawable() instanceof BitmapDrawable) return true;
            }
            return false;
        });
    }

    /**
     * Reads the conversation's chats from the v2 API and returns the attachments of the last chat
     * in the array; an empty array makes the index minus one and throws. IOException is rethrown
     * unchecked so the helper can run inside AppHost.until lambdas.
     */
    private static JsonArray attachments(String owner, ConnectBackend.Invitation invitation) {
        try {
            JsonArray chats = ConnectBackend.send(owner, "GET", "api/v2/connect/conversations/" + invitation.conversationId + "/chats", null)
                    .getAsJsonObject().getAsJsonArray("data");
            return chats.get(chats.size() - 1).getAsJsonObject().getAsJsonArray("attachments");
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The device's media store, holding one image. */
    public static final class Gallery extends ContentProvider {
        /**
         * Its trailing id 1 matches the _ID of the row that query returns.
         */
        static final Uri IMAGE = Uri.parse("content://media/external/file/1");

        @Override public boolean onCreate() { return true; }

        /**
         * Ignores the URI, projection, selection and sort: every query gets the same one-row
         * cursor.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.MEDIA_TYPE,
                    MediaStore.Files.FileColumns.SIZE});
            // An image-type row whose size equals the PNG's length.
            cursor.addRow(new Object[]{1L, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE, (long) PNG.length});
            return cursor;
        }

        @Override public String getType(Uri uri) { return "image/png"; }
        /**
         * Writes do nothing: insert returns no URI, and delete and update change no rows.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
