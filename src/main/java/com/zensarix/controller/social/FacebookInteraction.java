/*
 * Runs a Facebook login and gathers the user's ID, network country code, name and email into one
 * FacebookProfile, then tells a delegate whether it worked. login() starts the SDK flow and
 * registers a callback on a fresh CallbackManager. On success it stores the token and calls
 * retreiveProfileInfo(), whose Graph "me" request fills in name and email before it reports
 * SUCCESS. A cancel, an SDK error or a Graph error each report FAIL with a null second argument.
 * One shared instance stays in a static field until logout() clears it.
 */
package com.zensarix.controller.social;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.zensarix.model.objects.user.FacebookProfile;
import com.zensarix.model.social.SocialOperationResponse;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class FacebookInteraction {

    // debug log id
    public static final String TAG = "FacebookInteraction";

    //delegate for passing the private information
    public interface FacebookInteractionDelegate {
        /**
         * Receives the outcome of a login: SUCCESS only after the profile request succeeds, FAIL
         * in every other case.
         */
        public void operationCompleted(SocialOperationResponse socialObject);
    }

    private static Context mContext;
    private static FacebookInteraction facebookInteractionInstance;
    public CallbackManager callbackManager;
    public AccessToken accessToken;
    /**
     * Created once per instance, so a second login on the same instance overwrites its fields. The
     * ISO code keeps its old value when no TelephonyManager is found.
     */
    public FacebookProfile profile = new FacebookProfile();

    /**
     * Must be set before a login outcome arrives, since every outcome path calls the delegate
     * without a null check.
     */
    protected FacebookInteractionDelegate delegate;
    public void setDelegate(FacebookInteractionDelegate delegate) { this.delegate = delegate; }

    /**
     * Creates the shared instance on the first call. Later calls only replace the stored context
     * with the given activity's application context, and login() starts the Facebook flow from
     * the activity passed to it.
     */
    public static synchronized FacebookInteraction getInstance(Activity context) {
        if (facebookInteractionInstance == null) {

            synchronized (FacebookInteraction.class) {
                facebookInteractionInstance = new FacebookInteraction(context);
            }
        }
        else
        {
            mContext = context.getApplicationContext();
        }

        return facebookInteractionInstance;
    }

    // used for logout
    public void logout() {
        // Dropping the static instance makes the next getInstance() build a new one with an empty
        // profile, no token and no delegate.
        facebookInteractionInstance = null;
        LoginManager.getInstance().logOut();

    }

    public FacebookInteraction(Activity context) {
        mContext = context.getApplicationContext();
    }

    public void login(final Activity activity, Fragment fragment) {
        // Set permissions
        List<String> permissionNeeds = Arrays.asList("public_profile", "email");

        // login with fb
        LoginManager.getInstance().logInWithReadPermissions(activity, permissionNeeds);
        // The host must pass its activity results to this manager, as the Facebook SDK requires,
        // for the callback below to fire.
        callbackManager = CallbackManager.Factory.create();
        // Request additional information from user
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                profile.setUserId(loginResult.getAccessToken().getUserId());
                TelephonyManager tm = (TelephonyManager) activity.getApplication().getSystemService(Context.TELEPHONY_SERVICE);

                if (tm != null) {
                    // getNetworkCountryIso returns the country code of the current mobile network,
                    // which may be empty when the device is not registered on one.
                    profile.setIsoCode(tm.getNetworkCountryIso());
                }
                accessToken = loginResult.getAccessToken();
                retreiveProfileInfo();
            }

            @Override
            public void onCancel() {
                delegate.operationCompleted(new SocialOperationResponse(SocialOperationResponse.SocialOperationStatus.SOCIAL_OPERATION_STATUS_FAIL,null));
            }

            @Override
            public void onError(FacebookException exception) {
                Log.e("LoginActivity", "ERROR: " + exception.getMessage());
                delegate.operationCompleted(new SocialOperationResponse(SocialOperationResponse.SocialOperationStatus.SOCIAL_OPERATION_STATUS_FAIL,null));
            }
        });
    }

    public void retreiveProfileInfo() {
        GraphRequest request = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                // optString yields an empty string when a field is absent, so a missing email
                // still counts as success.
                if(response.getError() == null) {
                    profile.setName(object.optString("name"));
                    profile.setEmail(object.optString("email"));
                    delegate.operationCompleted(new SocialOperationResponse(SocialOperationResponse.SocialOperationStatus.SOCIAL_OPERATION_STATUS_SUCCESS,null));
                } else {
                    delegate.operationCompleted(new SocialOperationResponse(SocialOperationResponse.SocialOperationStatus.SOCIAL_OPERATION_STATUS_FAIL,null));
                }
            }
        });
        Bundle parameters = new Bundle();
        // The field list decides which user attributes the Graph response contains; the callback
        // reads name and email from it.
        parameters.putString("fields", "id,name,link,email");
        request.setParameters(parameters);
        request.executeAsync();
    }
}
