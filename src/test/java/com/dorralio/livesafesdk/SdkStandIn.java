package com.dorralio.livesafesdk;

import android.content.Context;

import com.dorralio.livesafesdk.auth.ZensaRixAuth;
import com.dorralio.livesafesdk.base.Organization;
import com.dorralio.livesafesdk.base.User;
import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.dorralio.livesafesdk.login.UserWebService;
import com.dorralio.livesafesdk.rest.ZensaRixRestAdapter;
import com.zensarix.app.AppHost;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import rx.Observable;

/**
 * Test support for the SDK's web services. The SDK's base URL is a constant of the build type
 * (ApiConstantsv2), so each wrapper's Retrofit service is rebuilt the way ZensaRixRestAdapter builds
 * it, with the stand-in's base URL, and put in place of the one the wrapper built.
 */
public final class SdkStandIn {
    private SdkStandIn() {
    }

    public static <T> T service(Context context, String baseUrl, Class<T> type) {
        return new ZensaRixRestAdapter().build(context).newBuilder().baseUrl(baseUrl).build().create(type);
    }

    public static <W> W pointAt(W wrapper, String field, String baseUrl, Class<?> type) throws Exception {
        Field f = wrapper.getClass().getDeclaredField(field);
        f.setAccessible(true);
        f.set(wrapper, service(ZensaRixSDK.getInstance().getContext(), baseUrl, type));
        return wrapper;
    }

    /** Creates the SDK as the Application does, then an SDK user in the organization, stored as User.create stores it. */
    public static User signIn(Context context, String baseUrl, long orgId) throws Exception {
        // Prefs keeps the first test's SharedPreferences in statics; each Robolectric test has a new application.
        for (String name : new String[]{"sharedPreferences", "prefsInstance"}) {
            Field f = com.dorralio.livesafesdk.utils.Prefs.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
        ZensaRixSDK.create(context, new ZensaRixAuth("access_key", "access_token"));
        ZensaRixSDK.getInstance().setOrganization(new Organization(orgId, "org " + orgId));
        UserWebService users = pointAt(new UserWebService(context), "userService", baseUrl, UserWebService.UserService.class);
        User user = await(users.createUser("device-token", orgId));
        Method save = User.class.getDeclaredMethod("saveUser", Context.class, User.class);
        save.setAccessible(true);
        save.invoke(null, context, user);
        ZensaRixSDK.getInstance().updateUser();
        return ZensaRixSDK.getInstance().getUser();
    }

    /** The first item; the services deliver on the (paused) main looper, so it is run while waiting. */
    public static <T> T await(Observable<T> observable) {
        return AppHost.await(observable.first());
    }
}
