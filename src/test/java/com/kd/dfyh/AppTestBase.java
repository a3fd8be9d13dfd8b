/*
 * Provides the shared fixture for Robolectric screen tests. Before each test it gives the
 * installed package a signing certificate, starts the replacement Backend and saves its URL under
 * KEY_APP_SERVER_URL, so the app's requests reach that server. Tests open screens through launch
 * or controller, which record every ActivityController. waitUntil and awaitRequests advance the
 * paused main looper while both OkHttp clients drain. After each test, closeAll waits out the
 * calls still running, tears down every recorded activity and then stops the server.
 */
package com.kd.dfyh;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrirex.hkfight.global.GlobalParam;
import com.garlaren.taxiu.platform.http.OkHttpUtils;
import com.kd.dfyh.base.network.OkHttp3Utils;
import com.kd.dfyh.base.utils.SharedPreferencesManager;
import com.kd.dfyh.user.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What every test shares: the replacement back end on 127.0.0.1, the server-address setting that
 * points the app at it (saved as UpdateUrlActivity saves it), and running the main looper while the
 * app's requests are answered.
 */
public abstract class AppTestBase {
    /**
     * Replaced in every test by pointAppAtServer. It is null until that method has run.
     */
    protected Backend server;
    /**
     * Holds every controller built through controller, in launch order, so closeAll can tear each
     * one down even if the test fails midway.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void pointAppAtServer() {
        // the host's part: an installed app carries its signing certificate
        PackageInfo app = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        // Replaces the certificate list on the shadow package manager's mutable copy, so any later
        // lookup of this package's signatures sees exactly this one certificate.
        app.signatures = new Signature[]{new Signature("30820122300d06092a864886f70d0101")};
        server = Backend.start();
        // Must come after Backend.start, because url() is only known once the server runs. It also
        // comes before any activity is built, so the app reads this address from its first
        // request.
        new SharedPreferencesManager(RuntimeEnvironment.getApplication())
                .saveString("KEY_APP_SERVER_URL", server.url());
    }

    @After
    public void closeAll() {
        // the replies still on their way land in this test, not in the next one
        awaitRequests();
        // A failure on one controller is swallowed, so the rest are still closed and the server is
        // still stopped.
        for (ActivityController<?> c : started) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished and destroyed by the app itself
            }
        }
        // Stopped last, after awaitRequests, so no call still in flight reaches a closed server.
        server.stop();
    }

    /** Waits until the app's requests in flight are answered and their replies handled. */
    protected static void awaitRequests() {
        // Both dispatchers must be idle, because the app's requests go through two separate OkHttp
        // clients.
        waitUntil("the requests in flight", () -> OkHttp3Utils.getOkHttpClient().dispatcher().runningCallsCount() == 0
                && OkHttpUtils.getInstance().dispatcher().runningCallsCount() == 0);
        try {
            // A call can leave the running count before its callback has posted the reply to the
            // main looper. The short real-time pause lets that post land before idle() runs it.
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Creates, starts and resumes the activity, closed again after the test. */
    protected <T extends Activity> T launch(Class<T> cls, Intent intent) {
        return controller(cls, intent).get();
    }

    /** As launch, for a test that takes the activity through more of its life (recreate). */
    protected <T extends Activity> ActivityController<T> controller(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        started.add(c);
        return c;
    }

    /** Runs the main looper, 50 ms of app time a step, until the condition holds (20 s of real time at most). */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        // The deadline is in wall-clock time. Each step sleeps 20 ms of real time and advances 50
        // ms of app time, so 20000 ms allows roughly 1000 steps, or about 50 s of app time.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Runs whatever the step that satisfied the condition posted, so callers see a settled UI.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the app asked to start, once it has (not consumed). */
    protected static Intent nextStarted(String what) {
        // Peek waits without consuming. The get below then removes the intent, so the next call
        // sees the start request after this one.
        waitUntil(what, () -> shadowOf(RuntimeEnvironment.getApplication())
                .peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** LaunchActivity → (splash 2 s) → WelcomeActivity when the server has a splash ad → MainActivity. */
    protected MainActivity startApp() {
        launch(LaunchActivity.class, null);
        Intent next = nextStarted("the splash to open the next screen");
        // The splash goes to WelcomeActivity only when the server returned a splash ad. Otherwise
        // it goes straight to MainActivity.
        if (next.getComponent().getClassName().equals(WelcomeActivity.class.getName())) {
            launch(WelcomeActivity.class, next);
            next = nextStarted("the splash ad to open MainActivity");
        }
        // Either path must end at MainActivity, or the test fails here.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return launch(MainActivity.class, next);
    }

    /**
     * Signs in through the app's own password login (LoginMobile1Activity) with the seed user of the
     * replacement back end, then lets the silent mall login and the profile load finish.
     */
    protected UserInfo signIn() {
        // The mobile extra supplies the seed account. Only the password is typed into the screen.
        LoginMobile1Activity login = launch(LoginMobile1Activity.class,
                new Intent().putExtra("mobile", "13800000001"));
        ((EditText) login.findViewById(R.id.et_pwd)).setText("abc12345");
        login.findViewById(R.id.view_login).performClick();
        // The MainActivity intent is consumed but not launched. Only the login's side effects are
        // needed here.
        nextStarted("the login to open MainActivity");
        // GlobalParam.getUserLogin turns true only once the mall login triggered by the sign-in
        // has succeeded.
        waitUntil("the mall login", GlobalParam::getUserLogin);
        awaitRequests();
        return DfyhApplication.getInstance().getUserInfo();
    }

    /** The texts a user sees on the screen, in layout order. */
    protected static List<String> visibleTexts(View v, List<String> out) {
        // isShown is false when any ancestor is hidden, so a hidden subtree is skipped as a whole.
        if (!v.isShown()) {
            return out;
        }
        // TextViews with empty text are left out, so the list holds only visible wording.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                visibleTexts(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }
}
