package com.zensarix.retrofit;

import android.app.Application;

import com.dorralio.livesafesdk.auth.ZensaRixAuth;
import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.zensarix.app.AppHost;
import com.zensarix.app.di.components.NetComponent;
import com.zensarix.model.preferences.objects.PrefAppInfo;
import com.zensarix.model.preferences.objects.PrefUserInfo;
import com.zensarix.model.user.User;
import com.zensarix.model.user.UserLogin;
import com.zensarix.model.webservice.ZensarixServerApi;
import com.zensarix.retrofit.client.ClientProvider;
import com.zensarix.retrofit.exception.LSResponseError;
import com.zensarix.retrofit.response.login.LoginRsp;
import com.zensarix.retrofit.response.user.UserRsp;
import com.zensarix.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.Set;

import javax.inject.Inject;

import rx.Observable;
import rx.observers.TestSubscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
/**
 * Sign-in (job A2) through Api as NetModule provides it: LsDefaultKeyService, then LsService on
 * ClientProvider's client that adds the common params and signs path?query.
 */
@RunWith(RobolectricTestRunner.class)
// The part alone, in a plain Application, without the app's start.
@Config(application = Application.class)
public class LsSignInTest {

    private StubServer server;
    private Application app;
    private PrefAppInfo prefAppInfo;
    private PrefUserInfo prefUserInfo;
    private ClientProvider clients;
    private ZensarixServerApi serverApi;
    private Api api;

    @Before
    public void setUp() throws Exception {
        server = new StubServer(0);
        app = RuntimeEnvironment.getApplication();
        // as ZensaRixApplication.onCreate does; User.saveToPrefs updates the SDK user
        ZensaRixSDK.create(app, new ZensaRixAuth("key", "token"));
        prefAppInfo = new PrefAppInfo(app);
        prefUserInfo = new PrefUserInfo(app);
        // NetComponent offers setInstance; its inject methods fill @Inject fields as NetModule provides them.
        NetComponent.Companion.setInstance((NetComponent) Proxy.newProxyInstance(
                NetComponent.class.getClassLoader(), new Class<?>[]{NetComponent.class}, (proxy, m, args) -> {
                    if (args != null && args.length == 1) inject(args[0]);
                    return null;
                }));
        clients = new ClientProvider(app, Collections.emptySet());
        // NetModule's ZensarixServerApi, pointed at the backend stand-in
        serverApi = new ZensarixServerApi() {
            @Override
            public String getZensarixHostUrl() {
                return server.baseUrl();
            }
        };
        api = new Api(app);
    }

    @After
    public void tearDown() {
        server.close();
    }

    private void inject(Object target) throws IllegalAccessException {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!f.isAnnotationPresent(Inject.class)) continue;
                f.setAccessible(true);
                if (f.getType() == PrefAppInfo.class) f.set(target, prefAppInfo);
                if (f.getType() == PrefUserInfo.class) f.set(target, prefUserInfo);
                if (f.getType() == ClientProvider.class) f.set(target, clients);
                if (f.getType() == ZensarixServerApi.class) f.set(target, serverApi);
                if (f.getType() == Set.class) f.set(target, Collections.emptySet());
            }
        }
    }

    /** Api delivers on the main thread, so the paused main looper is run until the call ends. */
    private static <T> TestSubscriber<T> await(Observable<T> call) {
        TestSubscriber<T> sub = new TestSubscriber<>();
        call.subscribe(sub);
        AppHost.until(() -> !sub.getOnCompletedEvents().isEmpty() || !sub.getOnErrorEvents().isEmpty());
        return sub;
    }

    // UserLogin sends the SHA-512 of the password, which the stand-in compares with its seed text
    // as is, so the account is made by signUp first (see report).
    private static UserLogin jordan(String password) {
        return new UserLogin("jordan.lee@northfield.edu", null, "US", password, "device-1");
    }

    @Test
    public void signUpSignInThenSignedGetUser() throws Exception {
        await(api.signUp(jordan("Night-Walk-7"))).assertNoErrors();
        TestSubscriber<LoginRsp> login = await(api.login(jordan("Night-Walk-7")));
        login.assertNoErrors();
        User user = login.getOnNextEvents().get(0).getUser();
        assertNotNull(user.secretkey);
        user.saveToPrefs(app);

        // lsService's client appends calleruserid and the hash signed with the saved key.
        TestSubscriber<UserRsp> me = await(api.getUser(Long.parseLong(user.userid), 0L));
        me.assertNoErrors();
        assertEquals(user.userid, me.getOnNextEvents().get(0).userList.get(0).userid);
        assertEquals("jordan.lee@northfield.edu", me.getOnNextEvents().get(0).userList.get(0).emailaddress);
    }

    @Test
    public void wrongPasswordIsAnError() throws Exception {
        await(api.signUp(jordan("Night-Walk-7"))).assertNoErrors();
        TestSubscriber<LoginRsp> login = await(api.login(jordan("night-walk-7")));
        login.assertError(LSResponseError.class);
        LSResponseError error = (LSResponseError) login.getOnErrorEvents().get(0);
        assertEquals(400, error.getServiceError().status);
    }
}
