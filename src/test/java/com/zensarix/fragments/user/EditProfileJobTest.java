package com.zensarix.fragments.user;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.zensarix.activities.R;
import com.zensarix.activities.sub.ProfileActivity;
import com.zensarix.app.AppHost;
import com.zensarix.app.SafetyDevice;
import com.zensarix.fragments.startup.SignInJobTest;
import com.zensarix.fragments.startup.verify.VerifyPhoneJobTest;
import com.zensarix.model.user.Question;
import com.zensarix.model.user.User;
import com.zensarix.organization.OrganizationDataSource;
import com.zensarix.organization.subscription.OrganizationSubscription;
import com.zensarix.ui.settings.SettingsRoute;
import com.zensarix.view.custom.LsImageEditText;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Settings → Edit Profile shows the user from the server, refuses an invalid email and an empty
 * name (saying why) and saves a new name and the organization's answers with updateUser, twice in a
 * row, the phone kept as it was; so does an account made by phone, which has no email.
 */
@RunWith(RobolectricTestRunner.class)
public class EditProfileJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void editProfileSavesNameAndAnswersTwice() {
        // on Medical Campus (103), whose profile questions are a role list and a badge number
        AppHost.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");
        AppHost.await(new OrganizationDataSource(AppHost.app()).updateOrgAndCompareQuestions(103, OrganizationSubscription.SubscriptionType.MANUAL));
        Activity home = SettingsRoute.openSignedIn();
        Activity profile = SettingsRoute.tap(home, home.getString(R.string.edit_profile));
        assertEquals(ProfileActivity.class, profile.getClass());
        AppHost.idle(1000);
        EditText name = profile.findViewById(R.id.edit_text_1);
        assertEquals("Alex Morgan", name.getText().toString());
        assertEquals("6175550100", ((EditText) profile.findViewById(R.id.edit_text_2)).getText().toString());

        // An unfinished email address is refused on the screen and never sent.
        EditText email = profile.findViewById(R.id.edit_text_3);
        email.setText("casey.marlowe@");
        profile.findViewById(R.id.btn_save).performClick();
        AppHost.settle();
        assertTrue(((LsImageEditText) profile.findViewById(R.id.email)).isErrorEnabled());
        ZensaRixSDK sdk = ZensaRixSDK.getInstance();
        assertEquals("alex.morgan@northfield.edu",
                AppHost.await(AppHost.app().api.getUser(sdk.getUser().getId(), sdk.getOrganizationId())).userList.get(0).emailaddress);
        email.setText("alex.morgan@northfield.edu");

        // An emptied name is refused too, and the field says why.
        name.setText("");
        SafetyDevice.tap(profile.findViewById(R.id.btn_save));
        assertEquals(profile.getString(R.string.name_desc),
                String.valueOf(((LsImageEditText) profile.findViewById(R.id.name)).zensaRixEditText.inputLayout.getError()));

        name.setText("Alexandra Morgan");
        ViewGroup questions = profile.findViewById(R.id.questions_container);
        ((Spinner) questions.getChildAt(0).findViewById(R.id.spinner)).setSelection(1);
        ((EditText) questions.getChildAt(1).findViewById(R.id.answer)).setText("12345");
        User saved = save(profile, sdk);
        assertEquals("Alexandra", saved.firstname);
        assertEquals("Morgan", saved.lastname);
        assertEquals("Staff;12345;", answers(saved));

        // the profile reloaded from the server saves again: the role left as it was is kept
        ((EditText) ((ViewGroup) profile.findViewById(R.id.questions_container)).getChildAt(1).findViewById(R.id.answer)).setText("54321");
        saved = save(profile, sdk);
        assertEquals("Staff;54321;", answers(saved));
        assertEquals("6175550100", saved.phonenumber);
        assertTrue(saved.isPhoneValidated());
        assertEquals("6175550100", ((EditText) profile.findViewById(R.id.edit_text_2)).getText().toString());
    }

    @Test
    public void accountMadeByPhoneSavesNameThenAnswer() throws Exception {
        // signed up with a phone number and no email, verified, named, then joined Medical Campus (103)
        androidx.fragment.app.Fragment pin = VerifyPhoneJobTest.signUpByPhone("7735550129");
        Activity start = pin.getActivity();
        ((EditText) pin.getView().findViewById(com.dorralio.R.id.pin_entry_simple)).setText("4826");
        AppHost.settle();
        ProfileView names = SignInJobTest.screen(start).getView().findViewById(R.id.profileView);
        names.etFName.editText.setText("Jordan");
        names.etLName.editText.setText("Lee");
        names.etPassword.editText.setText("Night-Owl-77");
        SignInJobTest.screen(start).getView().findViewById(com.dorralio.R.id.bSubmit).performClick();
        SignInJobTest.nextStarted();
        AppHost.await(new OrganizationDataSource(AppHost.app()).updateOrgAndCompareQuestions(103, OrganizationSubscription.SubscriptionType.MANUAL));
        Activity home = SettingsRoute.openSignedIn();
        Activity profile = SettingsRoute.tap(home, home.getString(R.string.edit_profile));
        AppHost.idle(1000);
        assertEquals("7735550129", ((EditText) profile.findViewById(R.id.edit_text_2)).getText().toString());

        ZensaRixSDK sdk = ZensaRixSDK.getInstance();
        ((EditText) profile.findViewById(R.id.edit_text_1)).setText("Jordan Lee-Park");
        assertEquals("Lee-Park", save(profile, sdk).lastname);
        ((Spinner) ((ViewGroup) profile.findViewById(R.id.questions_container)).getChildAt(0).findViewById(R.id.spinner)).setSelection(1);
        User saved = save(profile, sdk);
        assertEquals("Staff", saved.questions.get(0).selectedanswers.get(0).answer);
        assertEquals("7735550129", saved.phonenumber);
        assertEquals("7735550129", ((EditText) profile.findViewById(R.id.edit_text_2)).getText().toString());
        assertTrue(!((LsImageEditText) profile.findViewById(R.id.phone)).isErrorEnabled());
    }

    /** Taps Save, waits for "Profile saved" and answers the user as the server holds it. */
    private static User save(Activity profile, ZensaRixSDK sdk) {
        ShadowToast.reset();
        profile.findViewById(R.id.btn_save).performClick();
        AppHost.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(profile.getString(R.string.profile_saved), ShadowToast.getTextOfLatestToast());
        AppHost.settle();
        return AppHost.await(AppHost.app().api.getUser(sdk.getUser().getId(), sdk.getOrganizationId())).userList.get(0);
    }

    private static String answers(User user) {
        StringBuilder answers = new StringBuilder();
        for (Question q : user.questions) answers.append(q.selectedanswers.get(0).answer).append(';');
        return answers.toString();
    }
}
