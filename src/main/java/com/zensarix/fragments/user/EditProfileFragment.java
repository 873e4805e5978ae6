/*
 * Shows and edits the signed-in user's profile: name, phone, email and organization questions. The
 * same screen can also delete the account and log the user out. onCreate injects dependencies,
 * onActivityCreated binds the views and registers this fragment as field and focus callback, and
 * onResume fetches the user so populateView can fill the fields. Saving runs
 * checkFieldsAndTrySave, then updateUserInfo, then processSuccessfulUpdate, which refetches the
 * user and picks a verification step from the changed fields. The field keys 2, 3, 5 and 6 link
 * the field listeners, the SparseBooleanArray of changes and onHasFocus. countryCodeUpdated, set
 * after a country is picked, stops the next onResume from overwriting that choice.
 */
package com.zensarix.fragments.user;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;

import com.zensarix.activities.R;
import com.zensarix.activities.StartActivity;
import com.zensarix.activities.common.ToolbarActivity;
import com.zensarix.activities.databinding.FragProfileBinding;
import com.zensarix.activities.sub.CountriesActivity;
import com.zensarix.app.ForegroundService;
import com.zensarix.app.ZensaRixApplication;
import com.zensarix.app.di.components.NetComponent;
import com.zensarix.controller.realm.RealmController;
import com.zensarix.fragments.common.CommonFragment;
import com.zensarix.fragments.startup.verify.PhoneVerificationFragment;
import com.zensarix.interfaces.EditProfileFocusChangeCallback;
import com.zensarix.interfaces.ProfileFieldCallback;
import com.zensarix.model.app.Country;
import com.zensarix.model.objects.user.InternationalPhone;
import com.zensarix.model.preferences.objects.LoginState;
import com.zensarix.model.preferences.objects.PrefAppInfo;
import com.zensarix.model.preferences.objects.PrefOrgInfo;
import com.zensarix.model.preferences.objects.PrefUserInfo;
import com.zensarix.model.user.User;
import com.zensarix.model.user.phone.CountryList;
import com.zensarix.organization.zip.ZipTable;
import com.zensarix.retrofit.Api;
import com.zensarix.retrofit.exception.LSResponseError;
import com.zensarix.retrofit.response.user.UpdateUserRsp;
import com.zensarix.retrofit.response.user.UserRsp;
import com.zensarix.utils.AlertUtils;
import com.zensarix.utils.Utils;
import com.zensarix.view.custom.EditText.ZensaRixEditTextPhone;
import com.zensarix.view.custom.EditText.LsMaterialImageEditTextPhone;
import com.zensarix.view.custom.LsImageEditText;
import com.zensarix.view.custom.controller.ProfileQuestionsViewController;
import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.dorralio.livesafesdk.base.Organization;
import com.dorralio.nxtenterprise.analytics.AnalyticsManager;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Acts as the callback for field updates and verify taps (ProfileFieldCallback) and for field
 * focus (EditProfileFocusChangeCallback) on the three profile inputs.
 */
public class EditProfileFragment extends CommonFragment implements
        ProfileFieldCallback, EditProfileFocusChangeCallback {
    public static final String TAG = "EditProfileFragment";

    /**
     * Inflated in onCreateView only to supply the root view; the child views are looked up later
     * with findViewById on getView().
     */
    private FragProfileBinding binding;
    protected View contentWrapper;

    protected View divider;
    protected LsMaterialImageEditTextPhone phone;
    protected LsImageEditText name;
    protected LsImageEditText email;
    protected AppCompatButton saveButton;
    protected AppCompatButton delButton;
    protected LinearLayout questionsContainer;
    protected View orgEmailHeader;
    protected TextView orgEmail;

    /**
     * Visible labels bound to the inner edit texts with setLabelFor in onActivityCreated.
     */
    protected TextView tvPhone, tvName, tvEmail;

    @Inject
    protected LoginState loginState;

    @Inject
    RealmController realmController;

    @Inject
    PrefAppInfo prefAppInfo;

    @Inject
    PrefUserInfo prefUserInfo;

    @Inject
    TelephonyManager telephonyManager;

    /**
     * Last user returned by getUser; it stays null until the first response arrives.
     * updateUserInfo and resendEmail read user.userid from it.
     */
    private User user;
    /**
     * Rebuilt by every populateView call from the number shown on screen; launchVerifyPhone passes
     * it to the verification screen.
     */
    private InternationalPhone internationalPhone;
    /**
     * Set only after a country is picked in onActivityResult; the next onResume reads it and then
     * clears it.
     */
    private boolean countryCodeUpdated;

    /**
     * Recreated on every populateView call. While it is null, checkFieldsAndTrySave saves nothing.
     */
    private ProfileQuestionsViewController profileQuestionsViewController;

    /**
     * Read once in onCreate; populateView uses its name for the organization information header.
     */
    private Organization org;

    @Inject
    Api api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any @Inject field is used, including api in the first getUser request.
        NetComponent.getInstance().inject(this);

        org = ZensaRixSDK.getInstance().getOrganization();
        // Without this, onCreateOptionsMenu would not be called and the save menu item would not
        // appear.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragProfileBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.edit_profile_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.save) {
            // The menu save runs the same validation and save path as the on-screen save button.
            checkFieldsAndTrySave();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the soft keyboard so it does not stay open over the next screen.
        lsActivity.hideKeyboard();
    }

    @Override
    public String getScreenName() {
        return "Settings_editProfile";
    }

    /**
     * Loads the current user for the active organization, stores the first result, saves it to
     * preferences and redraws the form. If launchPhoneVerify is true and the confirmed number
     * differs from the pending one, it then opens phone verification. If the SDK has no user id,
     * it shows a generic error and closes the activity.
     */
    private void makeGetUserRequest(final boolean launchPhoneVerify) {
        long userId;
        try {
            userId = ZensaRixSDK.getInstance().getUser().getId();
        } catch (NullPointerException e) {
            Timber.e(e);
            AlertUtils.showGenericError(lsActivity);
            lsActivity.finish();
            return;
        }
        lsActivity.showProgress();
        api.getUser(userId, ZensaRixSDK.getInstance().getOrganizationId())
                .subscribe(new Observer<UserRsp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(lsActivity, Api.getErrorString(lsActivity, e), Toast.LENGTH_LONG).show();
                        lsActivity.hideProgress();
                    }

                    @Override
                    public void onNext(UserRsp userRsp) {
                        // Only the first user in the response list is used.
                        EditProfileFragment.this.user = userRsp.userList.get(0);
                        EditProfileFragment.this.user.saveToPrefs(lsActivity);
                        // populateView runs before launchVerifyPhone, so internationalPhone
                        // already holds the new number when verification starts.
                        populateView(EditProfileFragment.this.user);
                        lsActivity.hideProgress();
                        // Example: phonenumber "5551234" with tempPhone "5559876" means a change
                        // is pending, so verification opens. When the two are equal, nothing
                        // opens.
                        if (launchPhoneVerify && !user.phonenumber.equals(user.tempPhone)) {
                            launchVerifyPhone();
                        }
                    }
                });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final View v = getView();
        contentWrapper = v.findViewById(R.id.contentWrapper);
        divider = v.findViewById(com.dorralio.R.id.divider);
        phone = (LsMaterialImageEditTextPhone) v.findViewById(R.id.phone);
        name = (LsImageEditText) v.findViewById(R.id.name);
        email = (LsImageEditText) v.findViewById(io.branch.referral.R.id.email);
        saveButton = (AppCompatButton) v.findViewById(R.id.btn_save);
        delButton = (AppCompatButton) v.findViewById(R.id.btn_del);
        orgEmailHeader = v.findViewById(R.id.org_information);
        orgEmail = (TextView) v.findViewById(R.id.org_email);
        questionsContainer = (LinearLayout) v.findViewById(R.id.questions_container);
        ImageButton back = (ImageButton) v.findViewById(R.id.btn_back);

        // Gives the inner edit texts fixed ids so the setLabelFor calls below have a real id to
        // point at.
        name.zensaRixEditText.editText.setId(R.id.edit_text_1);
        phone.zensaRixEditText.editText.setId(R.id.edit_text_2);
        email.zensaRixEditText.editText.setId(R.id.edit_text_3);

        tvPhone = (TextView) v.findViewById(R.id.tvPhone);
        tvName = (TextView) v.findViewById(R.id.tvFullName);
        tvEmail = (TextView) v.findViewById(R.id.tvEmail);

        tvPhone.setLabelFor(phone.zensaRixEditText.editText.getId());
        tvEmail.setLabelFor(email.zensaRixEditText.editText.getId());
        tvName.setLabelFor(name.zensaRixEditText.editText.getId());

        ((ToolbarActivity) lsActivity).hideToolBar();

        // In case our user wants to go back
        back.setOnClickListener(view -> {
            // getActivity() is null once the fragment is detached, so back is only forwarded while
            // it is attached.
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });

        // Field types: 2 = name, 3 = phone, 5 = email (6 = profile questions)
        name.setOnUpdateFieldListenerAndType(this, 2);
        phone.setOnUpdateFieldListenerAndType(this, 3);
        email.setOnUpdateFieldListenerAndType(this, 5);

        // Focus on any field is routed to onHasFocus with that field's type key.
        phone.setFocusChangeCallback(this);
        email.setFocusChangeCallback(this);
        name.setFocusChangeCallback(this);

        // Handle saving button press.
        saveButton.setOnClickListener(view -> {
            checkFieldsAndTrySave();
        });

        // Handle Delete button press.
        delButton.setOnClickListener(view -> {
            showDeletePopUp();
        });
    }

    /**
     * The first resume fetches the user. Later resumes first redraw from the cached user and then
     * refresh it from the server. After a return from the country picker, both steps are skipped
     * so the chosen code is kept. The flag is cleared in every case.
     */
    @Override
    public void onResume() {
        super.onResume();

        // If the country code hasn't been changed
        if (!countryCodeUpdated) {
            if (user != null) {
                populateView(user);
            }
            // Also refreshes the form after a return from verification screens, which resume this
            // fragment.
            makeGetUserRequest(false);
        }
        countryCodeUpdated = false;
    }

    /**
     * Shows pending values in place of confirmed ones when they are not yet validated. Example:
     * the phone is not validated and tempPhone is "5559876", so that number is shown and setText
     * gets true as its second argument.
     */
    public void populateView(User user) {

        String fullName = String.format("%s %s", user.firstname, user.lastname);
        name.setText(fullName, false);
        boolean isUserPhoneTempCurrent = false;
        if (!user.isPhoneValidated() && !TextUtils.isEmpty(user.tempPhone))
            isUserPhoneTempCurrent = true;

        final String phoneNumber = isUserPhoneTempCurrent ? user.tempPhone : user.phonenumber;
        // Built from the number shown (pending or confirmed) and the user's ISO code. It supplies
        // the international code and the number without the country code.
        internationalPhone = new InternationalPhone(getContext(), null, phoneNumber, user.isoCode);

        //Set intl code as default country when phone is not there
        if (TextUtils.isEmpty(phoneNumber)) {
            // With no phone, only the international code and ISO code are set, taken from the
            // network country, and the number text is left as it is.
            Country country = getDefaultCountry();
            ((ZensaRixEditTextPhone) phone.zensaRixEditText)
                    .setInternationalCode(country.phonecode);
            ((ZensaRixEditTextPhone) phone.zensaRixEditText)
                    .setIsoCode(
                            country.countrycode);
        } else {
            ((ZensaRixEditTextPhone) phone.zensaRixEditText)
                    .setInternationalCode(internationalPhone.getIntlCode());

            ((ZensaRixEditTextPhone) phone.zensaRixEditText).setIsoCode(user.isoCode);
            // Displays the number without its country code, because the international code is
            // shown separately by setInternationalCode.
            phone.setText(internationalPhone.getRemovedCountryCodeFromPhone(), isUserPhoneTempCurrent);
            phone.setIsoCode(user.isoCode);
        }

        // Same rule as the phone: an unvalidated but non-empty tempEmail is shown and marked
        // pending.
        boolean isUserEmailTempCurrent = false;
        if (!user.isEmailValidated() && !TextUtils.isEmpty(user.tempEmail))
            isUserEmailTempCurrent = true;
        email.setText(isUserEmailTempCurrent ? user.tempEmail : user.emailaddress, isUserEmailTempCurrent);
        // The header appears only when the organization has a name and the user has an
        // organization email or profile questions.
        if (org != null && org.getName() != null &&
                (!TextUtils.isEmpty(user.organizationemailaddress) || user.hasQuestions())) {
            ((TextView) orgEmailHeader.findViewById(com.zensarix.nxttips.R.id.header_title)).
                    setText(String.format(getString(R.string.org_information), org.getName()));
            orgEmailHeader.setVisibility(View.VISIBLE);
        }
        // The organization email is shown read-only; tapping it only shows a toast saying it
        // cannot be edited.
        if (!TextUtils.isEmpty(user.organizationemailaddress)) {
            orgEmail.setText(user.organizationemailaddress);
            //disable click for org email
            orgEmail.setOnClickListener(v -> Toast.makeText(
                    lsActivity, getString(R.string.org_email_cannot_be_edited), Toast.LENGTH_SHORT)
                    .show());
            orgEmail.setVisibility(View.VISIBLE);
        }

        // Rebuilds the question views for this user. The controller later reports questionUpdate,
        // isErrorEnabled and getAnswersString.
        profileQuestionsViewController = new ProfileQuestionsViewController(lsActivity, user, questionsContainer)
                .createQuestionViews();

        // The form stays hidden until a user has been loaded and drawn at least once.
        contentWrapper.setVisibility(View.VISIBLE);
    }

    /**
     * Confirmation dialog that cannot be cancelled by tapping outside. Only the Delete button goes
     * on to deleteAPI; Cancel just closes the dialog.
     */
    private void showDeletePopUp() {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(lsActivity);
        builder1.setTitle(R.string.delete_account_header);
        builder1.setMessage(R.string.delete_account_terms)
                .setCancelable(false)
                .setNegativeButton(Html.fromHtml("<font color='#0082C1'>Cancel</font>"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                })
                .setPositiveButton(Html.fromHtml("<font color='#D52F21'>Delete</font>"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        deleteAPI();
                    }
                });

        AlertDialog alertDialog = builder1.create();

        alertDialog.show();
    }

    /**
     * Asks the SDK to delete the account while showing progress. On success it shows the final
     * confirmation dialog; on error it shows the API error text in a toast.
     */
    private void deleteAPI() {
        lsActivity.showProgress();

        ZensaRixSDK.getInstance().getUser()
                .deleteUserAccount(lsActivity)
                .doOnError(Throwable::printStackTrace)
                .subscribe(
                        empty -> {
                            lsActivity.hideProgress();
                            confirmDeletePopUp();
                        },
                        throwable -> {
                            lsActivity.hideProgress();
                            AlertUtils.showToast(lsActivity, Api.getErrorString(lsActivity, throwable));
                        }
                );
    }

    /**
     * Dialog with one button and no cancel, so the user must press OK. Pressing OK logs out,
     * because the account no longer exists.
     */
    private void confirmDeletePopUp() {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(lsActivity);
        builder1.setMessage(R.string.confirm_dialog)
                .setCancelable(false)
                .setPositiveButton(Html.fromHtml("<font color='#0082C1'>Ok</font>"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        logoutUser();
                        dialog.cancel();
                    }
                });

        AlertDialog alertDialog = builder1.create();

        alertDialog.show();
    }

    /**
     * Logs the user out, clears cached data and returns to the start screen.
     */
    protected void logoutUser() {
        AnalyticsManager.Companion.reportEvent("Attempting to logout");
        // Clears login state first. The steps below then remove notifications, organization data,
        // preferences, the session, the service and the database.
        loginState.resetState();

        NotificationManager nm = (NotificationManager) lsActivity.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancelAll();
        if (ZensaRixSDK.getInstance().getOrganization() != null) {
            // Organization zip data is stored per organization id, so it can only be deleted while
            // the organization is still known.
            PrefOrgInfo.deleteOrgZip(ZensaRixSDK.getInstance().getOrganization().getId());
        } else {
            AnalyticsManager.Companion.reportEvent("Organization was already null prior to logout attempt");
        }
        prefUserInfo.reset(lsActivity);
        prefAppInfo.reset();

        //reset the ZipTable Singleton
        ZipTable.init(lsActivity).reset();

        //reset preference Organization (Editor) singleton
        new PrefOrgInfo.Editor(lsActivity).reset();

        Intent logoutIntent = new Intent();
        // Broadcasts a logout action so any registered receivers can react. The 2004 error dialog
        // in updateUserInfo sends the same action.
        logoutIntent.setAction("com.zensarix.activities.logout");

        ZensaRixApplication.getInstance().getApplicationContext().sendBroadcast(logoutIntent);
        // Ends the SDK session; logoutSDK ignores success and failure alike.
        logoutSDK();

        ForegroundService.Companion.stop(lsActivity);

        realmController.deleteRealm();

        // The injected fields in this fragment still point at the old objects, so nothing injected
        // should be used after this call.
        ZensaRixApplication.getInstance().resetDagger();

        Intent intent = new Intent(lsActivity, StartActivity.class);
        // NEW_TASK together with CLEAR_TASK removes the current task, so back cannot return to the
        // profile after logout.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        lsActivity.finish();
    }

    /**
     * Does nothing when no session is active. The result callbacks are empty, so logout continues
     * whatever endSession reports.
     */
    private void logoutSDK() {
        if (ZensaRixSDK.isSessionStarted()) {
            ZensaRixSDK.getInstance().endSession(
                    success -> {
                        // ignored
                    }, error -> {
                        // ignored
                    }
            );
        }
    }

    /**
     * Records for each field key whether it needs saving. If any field shows an error, or the
     * questions controller is missing or in error, it does nothing. If nothing changed, it closes
     * the screen; otherwise it sends all current values. Example: only the email changed gives
     * {2:false, 3:false, 5:true, 6:false}, so updateUserInfo runs and processSuccessfulUpdate
     * later takes the email branch.
     */
    private void checkFieldsAndTrySave() {
        SparseBooleanArray fieldsNeedingUpdated = new SparseBooleanArray();
        // With no questions controller, question changes count as false.
        boolean questionUpdate = profileQuestionsViewController != null && profileQuestionsViewController.questionUpdate();
        // These calls also set each field's error state, so they must run before the
        // isErrorEnabled checks below.
        fieldsNeedingUpdated.put(2, name.checkValidAndSetError());
        fieldsNeedingUpdated.put(3, phone.checkValidAndSetError());
        fieldsNeedingUpdated.put(5, email.checkValidAndSetError());
        fieldsNeedingUpdated.put(6, questionUpdate);

        // First check to see if anything has an error.

        if (name.isErrorEnabled() || email.isErrorEnabled()
                || phone.isErrorEnabled() || profileQuestionsViewController == null
                || profileQuestionsViewController.isErrorEnabled()) {
            // Do nothing
        } else if (!fieldsNeedingUpdated.get(2)
                && !fieldsNeedingUpdated.get(3)
                && !fieldsNeedingUpdated.get(5)
                && !fieldsNeedingUpdated.get(6)) {
            lsActivity.finish();
        } else {
            updateUserInfo(name.zensaRixEditText.getText(),
                    phone.getFullPhoneNumber(),
                    email.zensaRixEditText.getText(),
                    ((ZensaRixEditTextPhone) phone.zensaRixEditText).isoCode,
                    profileQuestionsViewController.getAnswersString(),
                    fieldsNeedingUpdated);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int result, Intent data) {
        // Only RESULT_OK results are handled; cancelled results change nothing.
        super.onActivityResult(requestCode, result, data);
        if (result == Activity.RESULT_OK) {
            if (requestCode == CountriesActivity.REQUEST_COUNTRY) {
                // The phonecode and isoCode extras are read without a null check, so a RESULT_OK
                // from the country picker must carry both.
                final String phonecode = data.getStringExtra("com.zensarix.activities.sub.CountriesActivity.phonecode");
                final String isoCode = data.getStringExtra("isoCodeExtra");

                // Compares the new ISO code with the one still on the field before it is
                // overwritten. Picking the same country keeps the verify button and drawable.
                if (!isoCode.equals(((ZensaRixEditTextPhone) phone.zensaRixEditText).isoCode)) {
                    //hide verify button
                    phone.zensaRixEditText.hideVerifyButton();
                    //clear drawable tap that launched verify flow
                    phone.zensaRixEditText.editText.setCompoundDrawablesWithIntrinsicBounds(
                            phone.zensaRixEditText.editText.getCompoundDrawables()[0], null, null, null);
                }

                ((ZensaRixEditTextPhone) phone.zensaRixEditText).setInternationalCode(phonecode);
                ((ZensaRixEditTextPhone) phone.zensaRixEditText).setIsoCode(isoCode);

                // Stops the following onResume from refetching the user, which would reset the
                // code just chosen.
                countryCodeUpdated = true;

            } else {
                // Any other successful result, such as a return from a verification flow, reloads
                // the user.
                makeGetUserRequest(false);
            }
        }
    }


    /**
     * Sends a request to the backend to update the user's information. To set an actual
     * parameter, just get into the correct UI Element and call checkValidAndSetError() first.
     *
     * @param reName    String returned from any LSImageEditText. Just call .getText() and set it
     *                  here.
     * @param phoneNum  String for phone number. Use LsEditTextPhone.getFullPhoneNumber().
     * @param reEmail   String for email, use LSEditText.getText();
     * @param isoCode   Only send this up if phoneNum is not empty.
     * @param questions The questions that have been answered and their values (same as backend required format
     *                  i.e. "xyz").  See {@link com.zensarix.view.custom.controller.ProfileQuestionsViewController}
     */
    public void updateUserInfo(String reName, final String phoneNum,
                               String reEmail, String isoCode, String questions,
                               final SparseBooleanArray updated) {

        // Splits the name at the first space. "Ana Maria Lopez" becomes first name "Ana" and last
        // name "Maria Lopez". "Cher" keeps the whole text with an empty last name. A leading space
        // at index 0 fails the > 0 test, so the whole string becomes the first name.
        String name = reName;
        String lastname = "";
        int lastLetter = name.indexOf(' ');
        if (lastLetter > 0) {
            // we've got a space, so split it up.
            name = reName.substring(0, lastLetter);
            // Moves past the space so it is not included in the last name.
            ++lastLetter;
            lastname = reName.substring(lastLetter,
                    reName.length());
        }

        // With no phone number, the ISO code is sent as null so it is cleared on the server too.
        if (TextUtils.isEmpty(phoneNum)) {
            isoCode = null; // call clears it out on remote.
        }


        lsActivity.showProgress();
        Observable<UpdateUserRsp> updateUser = api.updateUser(user.userid,
                name, lastname, null, phoneNum, reEmail,
                isoCode, questions);

        // The request runs on the IO scheduler; its results come back on the main thread because
        // the callbacks update views and dialogs.
        updateUser.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UpdateUserRsp>() {
                               @Override
                               public void onCompleted() {

                               }

                               @Override
                               public void onError(Throwable e) {
                                   // For error 2004, the user can dismiss the dialog or log out.
                                   // Logging out from it only broadcasts the logout action; it
                                   // does not run logoutUser. The return stops the generic error
                                   // toast from also appearing.
                                   lsActivity.hideProgress();
                                   // 2004: user already exists
                                   if (e instanceof LSResponseError &&
                                           (((LSResponseError) e).getServiceError().internalCode == 2004)) {

                                       AlertUtils.showDialog(lsActivity,
                                               R.string.user_exists_popup_title,
                                               R.string.user_exists_popup_msg,
                                               com.dorralio.R.string.ok,
                                               (dialog, which) -> dialog.cancel(),
                                               R.string.logout,
                                               (dialog, which) -> {
                                                   lsActivity.hideKeyboard();
                                                   Intent intent =
                                                           new Intent();
                                                   intent.setAction("com.zensarix.activities.logout");

                                                   AnalyticsManager.Companion.reportEvent("Logging out due internal error code 2004 and user opting to logout");

                                                   ZensaRixApplication.getInstance()
                                                           .getApplicationContext()
                                                           .sendBroadcast(intent);
                                                   dialog.cancel();

                                               });
                                       return;
                                   }

                                   AlertUtils.showToast(lsActivity, Api.getErrorString(lsActivity, e));
                               }

                               @Override
                               public void onNext(UpdateUserRsp updateUserRsp) {

                                   lsActivity.hideProgress();
                                   // Passes on the change flags computed before the request, not
                                   // anything from the response.
                                   processSuccessfulUpdate(updated);

                               }
                           }
                );
    }

    /**
     * Picks one follow-up in priority order, and each one refetches the user. Email plus phone
     * shows a dialog whose OK opens phone verification. Email alone shows a dialog whose OK closes
     * the screen. Phone alone refetches with true, so verification opens after the new user
     * arrives. Name or questions only shows a "saved" toast and keeps the screen open.
     */
    private void processSuccessfulUpdate(SparseBooleanArray updated) {
        final boolean nameUpdated = updated.get(2);
        final boolean emailUpdated = updated.get(5);
        final boolean phoneUpdated = updated.get(3);
        final boolean questionsUpdated = updated.get(6);
        if (emailUpdated && phoneUpdated) {
            makeGetUserRequest(false);
            showEmailAndPhoneVerificationDialog();
        } else if (emailUpdated) {
            makeGetUserRequest(false);
            AlertUtils.showDialog(lsActivity, R.string.verify_your_email,
                    R.string.verify_email_message,
                    com.dorralio.R.string.ok,
                    (dialog, which) -> lsActivity.finish(),
                    0, null);
        } else if (phoneUpdated) {
            // Passing true defers verification until the refetched user has rebuilt
            // internationalPhone and the pending number is confirmed to differ.
            makeGetUserRequest(true);
        } else if (nameUpdated || questionsUpdated) {
            makeGetUserRequest(false);
            AlertUtils.showToast(lsActivity, getString(R.string.profile_saved));
        }
    }

    /**
     * Email (type 5) offers to resend the verification mail to the address currently typed. Every
     * other field type opens phone verification.
     */
    @Override
    public void onVerify(int fieldType) {

        if (fieldType == 5) {
            AlertUtils.showDialog(lsActivity,
                    getString(R.string.resend_verification_email),
                    String.format( getString(R.string.resend_verification_email_description),
                            email.zensaRixEditText.getText()
                    ),
                    getString(R.string.resend),
                    (dialogInterface, i) -> resendEmail(),
                    getString(com.dorralio.R.string.cancel),
                    null
                    );
        } else {
            launchVerifyPhone();
        }
    }


    /**
     * The dialog's OK starts phone verification, because the email link needs no action inside the
     * app.
     */
    private void showEmailAndPhoneVerificationDialog() {
        AlertUtils.showDialog(lsActivity, getString(R.string.verify_email_and_phone),
                getString(R.string.verify_your_email_description),
                getString(com.dorralio.R.string.ok),
                (dialog, which) -> launchVerifyPhone(),
                null, null);
    }

    /**
     * Passes the current internationalPhone and a flag marking that the request came from the
     * profile screen. It then swaps in the verification fragment through the activity.
     */
    private void launchVerifyPhone() {
        Bundle args = new Bundle();
        args.putParcelable("international_phone", internationalPhone);
        args.putBoolean("from_user_profile", true);

        PhoneVerificationFragment fragment = PhoneVerificationFragment.getInstance(args);

        lsActivity.replaceFragment(fragment, true);
    }

    /**
     * Sends the text currently in the email field, which may differ from the saved address.
     * Success and failure are both reported with a toast.
     */
    private void resendEmail() {

        Observable<UpdateUserRsp> updateUser = api
                .resendVerificationEmail(user.userid, email.zensaRixEditText.getText());
        updateUser.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UpdateUserRsp>() {
                    @Override
                    public void onCompleted() {
                        lsActivity.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        AlertUtils.showToast(lsActivity, Api.getErrorString(lsActivity, e));
                    }

                    @Override
                    public void onNext(UpdateUserRsp updateUserRsp) {
                        AlertUtils.showToast(lsActivity, getString(R.string.resent_email));
                    }
                });
    }

    /**
     * Reads whether phone and email are filled before handling focus, because the analytics label
     * depends on both. It moves the cursor to the end of the focused field. Only email and phone
     * set an event label; name leaves it null.
     */
    @Override
    public void onHasFocus(int fieldType) {
        boolean isPhoneFilled = !TextUtils.isEmpty(phone.zensaRixEditText.getText());
        boolean isEmailFilled = !TextUtils.isEmpty(email.zensaRixEditText.getText());

        String eventLabel = null;
        EditText editText;
        // Move the cursor to the end of the focused field's text
        switch (fieldType) {
            case 5:
                editText = email.zensaRixEditText.editText;
                editText.setSelection(editText.getText().length());
                eventLabel = "editEmail";
                break;
            case 3:
                editText = phone.zensaRixEditText.editText;
                editText.setSelection(editText.getText().length());
                eventLabel = "editPhone" ;
                break;
            case 2:
                editText = name.zensaRixEditText.editText;
                editText.setSelection(editText.getText().length());
                break;
        }

        Utils.trackEvent(tracker, "ui", eventLabel,
                Utils.getEditProfileLabel(lsActivity, isEmailFilled, isPhoneFilled));
    }

    /**
     * Looks up the country that matches the ISO code of the current mobile network, for use when
     * the user has no phone number.
     */
    private Country getDefaultCountry() {

        String networkCountryIso = telephonyManager.getNetworkCountryIso();
        return CountryList.create(lsActivity).getCountryByIso(networkCountryIso);
    }
}
