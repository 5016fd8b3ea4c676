/*
 * Runs the splash activity end to end under Robolectric. Two MockWebServer instances answer as the
 * config server and the account server, and their addresses are passed through system properties.
 * newProcess clears the splash's static flags, the privacy manager instance and the SDK account
 * before each test. noServers stops the monitor, removes the login, clears the properties and
 * shuts both servers afterwards. The tests follow the consent, sign-in, age and freeze outcomes
 * through the dialogs shown and the activity the splash starts.
 */
package com.google.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.game.BallBlast.GameActivity;
import com.game.BallBlast.GameApp;
import com.game.privacy.PreventionDialog;
import com.game.privacy.PrivacyDialog;
import com.game.privacy.PrivacyManager;
import com.game.privacy.PrivacyPolicyActivity;
import com.game.privacy.SPUtil;
import com.vivo.sdkplugin.monitor.AccountStateManager;
import com.vivo.sdkplugin.monitor.UnionAccountMonitor;
import com.vivo.sdkplugin.user.UserInfoManager;
import com.vivo.unionsdk.PageManager;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.welrera.ads.AdConfigHolder;
import com.welrera.ads.R;
import com.welrera.ads.ServiceHolder;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.security.Permission;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /** Thrown where System.exit would end the process. */
    private static final class ExitCalled extends SecurityException {
        final int status;

        ExitCalled(int status) {
            this.status = status;
        }
    }

    /** Each test starts like a new process: the splash's and the privacy manager's statics are cleared. */
    @Before
    public void newProcess() throws Exception {
        // The three flags are static booleans, so each is reset to false through reflection.
        // Without this, a test would inherit the previous test's consent or login.
        for (String flag : new String[]{"isPrivacyCallback", "isCallPrivacy", "isLoginSuccess"}) {
            Field field = StartActivity.class.getDeclaredField(flag);
            field.setAccessible(true);
            field.setBoolean(null, false);
        }
        // Clearing the private instance field drops the manager and the settings left by the
        // previous test.
        Field instance = PrivacyManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        VivoUnionSDK.clearAccount();
    }

    private final MockWebServer configServer = new MockWebServer();

    /** The config server answers body to the splash's request. */
    private void configAnswers(String body) {
        configServer.enqueue(new MockResponse().setBody(body));
        // The property is what points the splash at the server, so it is set before launch. Each
        // enqueued answer serves one request.
        System.setProperty("adconfig.server", configServer.url("/config").toString());
    }

    private final MockWebServer accountServer = new MockWebServer();

    @After
    public void noServers() throws Exception {
        UnionAccountMonitor.getInstance().stopMonitor();
        UserInfoManager.getInstance().removeLogin(RuntimeEnvironment.getApplication().getPackageName(), 0);
        for (String property : new String[]{"adconfig.server", "unionsdk.server", "unionsdk.frozenFlag", "unionsdk.frozenInterval"}) {
            System.clearProperty(property);
        }
        configServer.shutdown();
        accountServer.shutdown();
    }

    /** The policy page as it opens now: the address its web view loads, or null when it shows the built-in text. */
    private static String policyPage() {
        PrivacyPolicyActivity page = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        WebView web = page.findViewById(R.id.web_view);
        // A hidden web view means the page shows its built-in text, which this helper reports as
        // null.
        return web.getVisibility() == View.VISIBLE ? shadowOf(web).getLastLoadedUrl() : null;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts the splash and lets its config request (on the config's own thread) answer. */
    private static StartActivity launch() throws InterruptedException {
        StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        CountDownLatch requested = new CountDownLatch(1);
        // A marker task is queued on the same executor behind the splash's config work, and the
        // test waits up to 10 seconds for it to run.
        AdConfigHolder.defaultInstance.eventExecutor.execute(requested::countDown);
        assertTrue(requested.await(10, TimeUnit.SECONDS));
        // Five seconds of looper time then run whatever the splash posted, such as showing consent
        // or starting the game.
        idle(5000);
        return splash;
    }

    private static String started(StartActivity splash) {
        Intent intent = shadowOf(splash).getNextStartedActivity();
        // Null means the splash has not started any activity yet.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static Dialog shown(Class<? extends Dialog> type) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(type.isInstance(dialog));
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** Consent given on an earlier run. */
    private static void agreedBefore() {
        // Writes the consent key the manager reads, so the splash goes straight on to sign-in.
        SPUtil.put(RuntimeEnvironment.getApplication(), "sp_privacy", true);
    }

    @Test
    public void firstRunAsksConsentAndAgreeingSignsInToTheGame() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof GameApp);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        assertEquals(StartActivity.class.getName(),
                app.getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo.name);
        // The last argument is the account's age: 30 and 18 lead on to the game, while 17 brings
        // the prevention dialog, as the tests below show.
        VivoUnionSDK.setAccount("player", "42", "token", true, 30);
        String policy = configServer.url("/policy").toString();
        configAnswers("{\"privateUrl\":\"" + policy + "\",\"tipsText\":\"<b>远程提示</b>\"}");

        StartActivity splash = launch();
        Dialog consent = shown(PrivacyDialog.class);
        assertNull(started(splash));
        // The remote settings shape the dialog and the policy page
        assertEquals("远程提示", ((TextView) consent.findViewById(R.id.tv_privacy_tips_text)).getText().toString());
        assertEquals(policy, policyPage());

        consent.findViewById(R.id.btn_enter).performClick();
        // The game start is posted, so the due tasks are run before the started activity is read.
        idle(0);
        assertEquals(GameActivity.class.getName(), started(splash));
        assertTrue(splash.isFinishing());
        assertTrue(PrivacyManager.getInstance().isUserAgreed(app));
    }

    @Test
    public void refusingConsentTwiceClosesTheApp() throws Exception {
        StartActivity splash = launch();
        Dialog consent = ShadowDialog.getLatestDialog();
        TextView refuse = consent.findViewById(R.id.btn_exit);
        refuse.performClick();
        assertTrue(consent.isShowing());
        assertFalse(splash.isFinishing());

        // The security manager allows every permission but throws on exit. This turns System.exit
        // into a catchable exception, so the second refusal can be observed without ending the
        // test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new ExitCalled(status);
            }
        });
        try {
            refuse.performClick();
            fail("the second refusal ends the app");
        } catch (ExitCalled exit) {
            assertEquals(0, exit.status);
        } finally {
            // The security manager is removed in finally, so later tests run without it whatever
            // the outcome.
            System.setSecurityManager(null);
        }
        // The exit was intercepted, yet the dialog had already closed and the splash had already
        // finished, with no game started and no consent stored.
        assertFalse(consent.isShowing());
        assertTrue(splash.isFinishing());
        assertNull(started(splash));
        assertFalse(PrivacyManager.getInstance().isUserAgreed(splash));
    }

    @Test
    public void verifiedAdultGoesToTheGameAndLaterSplashesSkipSignIn() throws Exception {
        agreedBefore();
        VivoUnionSDK.setAccount("player", "42", "token", true, 18);
        StartActivity splash = launch();
        assertEquals(GameActivity.class.getName(), started(splash));
        assertEquals("42", ServiceHolder.instance.userId);
        assertEquals("token", ServiceHolder.instance.authToken);
        assertEquals("player", ServiceHolder.instance.userName);

        // The static login flag survives within the test, so the second launch reaches the game
        // without an account.
        VivoUnionSDK.clearAccount();
        StartActivity again = launch();
        assertEquals(GameActivity.class.getName(), started(again));
    }

    @Test
    public void frozenAccountGetsTheFreezePageOnTheGameScreen() throws Exception {
        accountServer.enqueue(new MockResponse().setBody("{\"data\":{\"frozen\":true}}"));
        System.setProperty("unionsdk.server", accountServer.url("/").toString());
        System.setProperty("unionsdk.frozenFlag", "true");
        // These properties enable the freeze check and set its interval in seconds, read back
        // below as 2000 ms.
        System.setProperty("unionsdk.frozenInterval", "2");
        agreedBefore();
        VivoUnionSDK.setAccount("player", "42", "token", true, 30);
        StartActivity splash = launch();
        String pkg = splash.getPackageName();
        // The sign-in handed the account to the registry and the monitor
        assertEquals("42", UserInfoManager.getInstance().getUserInfoByPkg(pkg).getSubOpenId());
        assertEquals(2000L, AccountStateManager.getInstance().getFrozenIntervalMs());
        // No request has been made yet; it is sent only once the game activity starts.
        assertEquals(0, accountServer.getRequestCount());

        // The game coming to the foreground asks the account server, which answers frozen
        GameActivity game = Robolectric.buildActivity(GameActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        RecordedRequest request = accountServer.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/account/state", request.getPath());
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("vivotoken=token") && body.contains("subopenid=42"));
        // The page appears asynchronously, so the test polls every 20 ms, for up to 5 s of real
        // time, until page 1005 is reported for the package.
        for (long end = System.currentTimeMillis() + 5000; !PageManager.getInstance().hasPage(pkg, 1005)
                && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            idle(0);
        }
        assertTrue(PageManager.getInstance().hasPage(pkg, 1005));
        assertFalse(game.isFinishing());
    }

    @Test
    public void underAgeAccountGetsThePreventionDialog() throws Exception {
        agreedBefore();
        VivoUnionSDK.setAccount("player", "42", "token", true, 17);
        configAnswers("<html>busy</html>");
        StartActivity splash = launch();
        // A malformed config answer leaves the built-in policy text
        assertEquals(1, configServer.getRequestCount());
        assertNull(policyPage());
        Dialog dialog = shown(PreventionDialog.class);
        assertNull(started(splash));
        // Confirming the prevention dialog finishes the splash without starting the game.
        dialog.findViewById(R.id.btn_enter).performClick();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void cancelledLoginIsRetried() throws Exception {
        agreedBefore();
        StartActivity splash = launch();
        // With no account set, sign-in cannot complete, and the splash stays without finishing or
        // starting anything.
        assertNull(started(splash));
        assertFalse(splash.isFinishing());

        VivoUnionSDK.setAccount("player", "42", "token", true, 30);
        // Once an account exists, a retry within 1.5 s of looper time signs in and starts the
        // game.
        idle(1500);
        assertEquals(GameActivity.class.getName(), started(splash));
    }
}
