package com.zensarix.nxttips.chatbot;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.zensarix.app.AppHost;
import com.zensarix.tip.TipFlows;
import com.zensarix.ui.homescreen.HomescreenActionsController;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Chatbot card opens the ls7chatbot route; the user's account of what happened gets the
 * server's label suggestions (for the text's whole words) and a summary, and "Connect me" on the review sends the tip
 * with the photo taken in the chat. An account too short to act on gets one ask for more, which joins it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatbotTipJobTest {
    @ClassRule public static final ExternalResource SERVER = AppHost.server();

    /** A new process starts with an empty Ls8 back stack (a static the earlier test classes filled). */
    @org.junit.Before
    public void newProcess() {
        com.dorralio.nxtenterprise.routing.backstack.BackStack.INSTANCE.clear();
    }

    @Test
    public void chatbotTakesTheTipWithItsSuggestedLabelAndSendsIt() throws Exception {
        // the user allowed location on an earlier visit
        shadowOf(AppHost.app()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        org.robolectric.Robolectric.setupContentProvider(com.dorralio.connect.ConnectChatJobTest.Gallery.class, "media");
        java.io.ByteArrayOutputStream photo = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", photo);
        shadowOf(AppHost.app().getContentResolver()).registerInputStreamSupplier(android.net.Uri.parse("content://media/external/file/1"),
                () -> new java.io.ByteArrayInputStream(photo.toByteArray()));
        Activity chat = openChatbot();
        RecyclerView list = chat.findViewById(com.zensarix.nxttips.R.id.recycler_view);
        String items = ((ChatbotChatAdapter) list.getAdapter()).getCurrentList().toString();
        assertTrue(items, items.contains("Hi, I can help you report a safety concern to your organization.")
                && items.contains("Tell me what happened."));

        ((android.widget.EditText) chat.findViewById(com.zensarix.nxttips.R.id.text_entry_bar_edit_text))
                .setText("My bike was stolen from the rack outside the library");
        // with a photo of the rack from the gallery of the media bar
        chat.findViewById(com.dorralio.nxtenterprise.R.id.media_icon).performClick();
        RecyclerView gallery = chat.findViewById(com.dorralio.nxtenterprise.R.id.media_select_recycler);
        AppHost.until(() -> gallery.getVisibility() == android.view.View.VISIBLE && gallery.getChildCount() == 1);
        AppHost.settle();
        gallery.getChildAt(0).performClick();
        // the picked photo shows in the text entry's strip before it is sent
        android.view.View bar = chat.findViewById(com.zensarix.nxttips.R.id.text_entry_bar_edit_text);
        while (bar.findViewById(com.zensarix.nxttips.R.id.attachment_recycler) == null) bar = (android.view.View) bar.getParent();
        AppHost.until(bar.findViewById(com.zensarix.nxttips.R.id.attachment_recycler)::isShown);
        chat.findViewById(com.zensarix.nxttips.R.id.send_button).performClick();
        AppHost.until(() -> ((ChatbotChatAdapter) list.getAdapter()).getCurrentList().stream().anyMatch(item ->
                item instanceof com.dorralio.chatscreen.Chat.Mine && ((com.dorralio.chatscreen.Chat.Mine) item).getAttachments().size() == 1));
        // the server's suggestions for the text; the confident one comes selected, "Done" keeps it
        int labels = position(list, com.dorralio.chatscreen.labelselect.MultiSelectItem.class);
        com.dorralio.chatscreen.labelselect.MultiSelectItem suggested = (com.dorralio.chatscreen.labelselect.MultiSelectItem)
                ((ChatbotChatAdapter) list.getAdapter()).getCurrentList().get(labels);
        assertTrue(suggested.getLabels().toString(), suggested.getLabels().toString().contains("Theft"));
        list.findViewHolderForAdapterPosition(labels).itemView.findViewById(com.zensarix.nxttips.R.id.done_button).performClick();

        // the summary card opens the review, whose "Connect me" sends the tip
        int summary = position(list, com.dorralio.chatscreen.tipsummary.TipSummaryConversationItem.class);
        list.findViewHolderForAdapterPosition(summary).itemView.findViewById(com.zensarix.nxttips.R.id.tip_summary_content).performClick();
        AppHost.until(() -> chat.findViewById(com.zensarix.nxttips.R.id.connect_me_card) != null);
        // the review shows the picked label as a chip
        android.view.View reviewLabels = chat.findViewById(com.zensarix.nxttips.R.id.tip_review_root).findViewById(com.zensarix.nxttips.R.id.label_select_view);
        AppHost.until(() -> TipFlows.viewWithText(reviewLabels, "Theft") != null);
        ((android.view.View) chat.findViewById(com.zensarix.nxttips.R.id.connect_me_card).getParent())
                .findViewById(com.zensarix.nxttips.R.id.connect_me_button).performClick();
        java.util.List<com.dorralio.livesafesdk.tip.Tip> tips = new java.util.ArrayList<>();
        AppHost.until(() -> {
            com.dorralio.livesafesdk.base.ZensaRixSDK.getInstance().getTips(t -> { tips.clear(); tips.addAll(t); });
            AppHost.idle(300);
            return !tips.isEmpty();
        });
        assertTrue(String.valueOf(tips), tips.size() == 1 && tips.get(0).getDescription().contains("My bike was stolen"));
        assertTrue(String.valueOf(tips.get(0).getType().getValue()), tips.get(0).getType().getValue() == 1012L);
        // the server keeps where the tip came from, so "My activity" opens it in the chatbot
        assertEquals(6L, tips.get(0).getEventSourceType());
        // the photo follows the tip to the server
        AppHost.until(() -> {
            com.dorralio.livesafesdk.base.ZensaRixSDK.getInstance().getTips(t -> { tips.clear(); tips.addAll(t); });
            AppHost.idle(300);
            return tips.get(0).getMedia().size() == 1;
        });
    }

    @Test
    public void labelsAreSuggestedForWholeWordsOnly() {
        shadowOf(AppHost.app()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        Activity chat = openChatbot();
        RecyclerView list = chat.findViewById(com.zensarix.nxttips.R.id.recycler_view);
        // "the" stands inside "theft" but is no word of it
        ((android.widget.EditText) chat.findViewById(com.zensarix.nxttips.R.id.text_entry_bar_edit_text))
                .setText("Someone is lurking by the door, then the hall");
        chat.findViewById(com.zensarix.nxttips.R.id.send_button).performClick();
        int at = position(list, com.dorralio.chatscreen.labelselect.MultiSelectItem.class);
        String labels = ((com.dorralio.chatscreen.labelselect.MultiSelectItem) ((ChatbotChatAdapter) list.getAdapter()).getCurrentList()
                .get(at)).getLabels().toString();
        assertTrue(labels, labels.contains("Suspicious Activity") && !labels.contains("Theft"));
        // a tip long enough goes straight to the labels
        assertTrue(!((ChatbotChatAdapter) list.getAdapter()).getCurrentList().toString().contains("tell me a bit more"));
    }

    @Test
    public void aTipOfOneWordIsAskedForMoreAndSentWithTheWordsThatFollow() {
        shadowOf(AppHost.app()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        Activity chat = openChatbot();
        RecyclerView list = chat.findViewById(com.zensarix.nxttips.R.id.recycler_view);
        android.widget.EditText entry = chat.findViewById(com.zensarix.nxttips.R.id.text_entry_bar_edit_text);
        entry.setText("Help");
        tap(() -> chat.findViewById(com.zensarix.nxttips.R.id.send_button));
        // the server finds one word too short to act on: the bot asks for more, and shows no labels yet
        AppHost.until(() -> ((ChatbotChatAdapter) list.getAdapter()).getCurrentList().toString().contains("Could you tell me a bit more"));
        AppHost.idle(1000);
        assertTrue(!((ChatbotChatAdapter) list.getAdapter()).getCurrentList().toString().contains("Which of these"));

        entry.setText("Someone strange is following me near the gym");
        tap(() -> chat.findViewById(com.zensarix.nxttips.R.id.send_button));
        // the labels fit the joined text; the confident one comes selected, "Done" keeps it
        int labels = position(list, com.dorralio.chatscreen.labelselect.MultiSelectItem.class);
        String suggested = ((com.dorralio.chatscreen.labelselect.MultiSelectItem) ((ChatbotChatAdapter) list.getAdapter()).getCurrentList()
                .get(labels)).getLabels().toString();
        assertTrue(suggested, suggested.contains("Suspicious Activity"));
        tap(() -> list.findViewHolderForAdapterPosition(labels).itemView.findViewById(com.zensarix.nxttips.R.id.done_button));
        int summary = position(list, com.dorralio.chatscreen.tipsummary.TipSummaryConversationItem.class);
        AppHost.settle();
        list.findViewHolderForAdapterPosition(summary).itemView.findViewById(com.zensarix.nxttips.R.id.tip_summary_content).performClick();
        AppHost.until(() -> chat.findViewById(com.zensarix.nxttips.R.id.connect_me_card) != null);
        tap(() -> ((android.view.View) chat.findViewById(com.zensarix.nxttips.R.id.connect_me_card).getParent())
                .findViewById(com.zensarix.nxttips.R.id.connect_me_button));
        // the server stores the tip with both answers and the label picked for them
        com.dorralio.livesafesdk.tip.Tip[] sent = new com.dorralio.livesafesdk.tip.Tip[1];
        AppHost.until(() -> {
            com.dorralio.livesafesdk.base.ZensaRixSDK.getInstance().getTips(t -> t.stream()
                    .filter(tip -> tip.getDescription().contains("Someone strange")).findFirst().ifPresent(tip -> sent[0] = tip));
            AppHost.idle(300);
            return sent[0] != null;
        });
        assertEquals("Help\nSomeone strange is following me near the gym", sent[0].getDescription());
        assertEquals(1006L, (long) sent[0].getType().getValue());
    }

    /** A finger's tap on the view, found once the screen has settled (items and screens animate in, list rows are rebound). */
    private static void tap(java.util.function.Supplier<android.view.View> view) {
        AppHost.settle();
        com.zensarix.app.SafetyDevice.tap(view.get());
    }

    /** Alex starts the app and opens the chatbot as a card with the "chatbot" action does; its greeting shows. */
    private static Activity openChatbot() {
        AppHost.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");
        AppHost.launch();
        AppHost.idle(3000);
        Activity home = AppHost.follow();
        new HomescreenActionsController((androidx.fragment.app.FragmentActivity) home).clickChatbotTipSubmit();
        Activity chat = TipFlows.next();
        RecyclerView list = chat.findViewById(com.zensarix.nxttips.R.id.recycler_view);
        AppHost.until(() -> list.getAdapter() != null && ((ChatbotChatAdapter) list.getAdapter()).getCurrentList().toString().contains("Tell me what happened."));
        return chat;
    }

    /** The position of the first chat item of the type once it shows, scrolled to on the screen. */
    private static int position(RecyclerView list, Class<?> type) {
        int[] at = {-1};
        AppHost.until(() -> {
            java.util.List<com.dorralio.core.ConversationItem> items = ((ChatbotChatAdapter) list.getAdapter()).getCurrentList();
            for (int i = 0; i < items.size() && at[0] < 0; i++) if (type.isInstance(items.get(i))) at[0] = i;
            return at[0] >= 0;
        });
        list.scrollToPosition(at[0]);
        AppHost.until(() -> list.findViewHolderForAdapterPosition(at[0]) != null);
        return at[0];
    }
}
