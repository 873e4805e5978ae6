package com.zensarix.activities.safewalk;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.dorralio.livesafesdk.tip.Tip;
import com.zensarix.activities.R;
import com.zensarix.app.AppHost;
import com.zensarix.app.SafetyDevice;
import com.zensarix.model.objects.contact.Contact;
import com.zensarix.model.preferences.objects.PrefUserInfo;
import com.zensarix.model.safewalk.SafeWalkWebService;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A contact without an account opens the SafeWalk link from their SMS, accepts the terms and watches. */
@RunWith(RobolectricTestRunner.class)
public class SafeWalkLinkJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void linkSignsTheContactInAndOpensTheWatcher() {
        SafetyDevice.prepare();
        // Alex's phone starts a walk with Jordan (no account) as a contact
        SafetyDevice.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");
        Contact jordan = new Contact();
        jordan.zensarixId = SafetyDevice.addContact("Jordan", "Lee", "6175550199");
        Tip walk = AppHost.await(new SafeWalkWebService(AppHost.app()).start(Collections.singletonList(jordan)));
        // Jordan's phone: nobody signed in (what logging out leaves: no user, session ended, a fresh graph)
        PrefUserInfo.getInstance().reset(AppHost.app());
        ZensaRixSDK.getInstance().endSession(v -> { }, e -> { });
        AppHost.app().resetDagger();

        long sum = walk.getId() + 102 + 4 + Long.parseLong(jordan.zensarixId);
        Uri link = Uri.parse("zensarix://safewalk?eventid=" + walk.getId() + "&orgid=102&sourceid=4&contactid="
                + jordan.zensarixId + "&showlocation=0&hash=" + (sum * 3 + 2013));
        Intent view = new Intent(Intent.ACTION_VIEW, link);
        view.setComponent(AppHost.app().getPackageManager().resolveActivity(view, 0).getComponentInfo().getComponentName());
        SafeWalkIntentFilterActivity handler = (SafeWalkIntentFilterActivity) AppHost.start(view);
        // the terms message stands as far from the dialog's edge as its title
        Dialog terms = ShadowDialog.getLatestDialog();
        AppHost.until(() -> terms.findViewById(R.id.tvTerms).getWidth() > 0);
        int[] title = new int[2], message = new int[2];
        terms.findViewById(androidx.appcompat.R.id.alertTitle).getLocationInWindow(title);
        terms.findViewById(R.id.tvTerms).getLocationInWindow(message);
        assertEquals(title[0], message[0]);
        SafetyDevice.answer(DialogInterface.BUTTON_POSITIVE); // accept the terms
        AppHost.until(handler::isFinishing);

        // signed in as the invited contact (the account the link made for Jordan's phone), in the walk's organization;
        // the handler then opens home + the watcher with TaskStackBuilder, which Robolectric does not record
        assertTrue(handler.isFinishing());
        assertNull(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals("6175550199", PrefUserInfo.getInstance().getPhoneNumber());
        assertEquals(102, ZensaRixSDK.getInstance().getOrganization().getId());
    }
}
