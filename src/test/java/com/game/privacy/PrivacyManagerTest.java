/*
 * Tests the PrivacyManager singleton through the dialogs, pages and float menu it opens on a bare
 * activity. Consent callbacks add their answers to results in order. Dialogs are read as the
 * latest dialog shown, and the main looper is advanced to run delayed work. resetSettings restores
 * gravity, button height, tips text and the float menu after each test, so settings from one test
 * do not shape the next.
 */
package com.game.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrera.ads.R;
import com.yw.game.floatmenu.DotImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PrivacyManagerTest {
    private Activity activity;
    /**
     * Every test uses the same shared instance, which is why its settings are put back after each
     * test.
     */
    private final PrivacyManager manager = PrivacyManager.getInstance();
    private final List<Boolean> results = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void resetSettings() {
        manager.setDialogGravity(Gravity.CENTER);
        manager.setDialogEnterBtnHeight(60);
        manager.setPrivacyTipsText(null);
        manager.destroyFloat();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void agreeingIsSavedAndLaterRunsSkipTheDialog() {
        manager.showPrivacyDialog(activity, results::add);
        Dialog dialog = latestDialog();
        assertTrue(dialog instanceof PrivacyDialog);
        assertTrue(dialog.isShowing());
        assertTrue(results.isEmpty());

        // Agreeing closes the dialog, reports true once and stores the consent, so the manager now
        // reads the user as agreed.
        dialog.findViewById(R.id.btn_enter).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(List.of(true), results);
        assertTrue(manager.isUserAgreed(activity));

        // Once consent is stored, the callback gets true at once and no new dialog is created, so
        // the latest dialog is still the first one.
        manager.showPrivacyDialog(activity, results::add);
        assertEquals(List.of(true, true), results);
        assertTrue(latestDialog() == dialog);
    }

    @Test
    public void refusingTakesTwoTapsWhenExitIsSupportedAndOneOtherwise() {
        manager.showPrivacyDialog(activity, results::add);
        Dialog dialog = latestDialog();
        TextView btnExit = dialog.findViewById(R.id.btn_exit);
        btnExit.performClick();
        // The first tap only warns; the second would end the process.
        assertTrue(dialog.isShowing());
        assertTrue(results.isEmpty());
        assertEquals("放弃使用", btnExit.getText().toString());
        assertEquals("拒绝协议，将无法进入游戏哦！",
                ((TextView) dialog.findViewById(R.id.tv_privacy_tips)).getText().toString());

        // With the false argument, a single tap on refuse dismisses the dialog, reports false and
        // leaves consent unset.
        manager.showPrivacyDialog(activity, false, results::add);
        Dialog second = latestDialog();
        second.findViewById(R.id.btn_exit).performClick();
        assertFalse(second.isShowing());
        assertEquals(List.of(false), results);
        assertFalse(manager.isUserAgreed(activity));
    }

    @Test
    public void remoteSettingsShapeTheConsentDialog() {
        manager.setDialogGravity(Gravity.BOTTOM);
        manager.setDialogEnterBtnHeight(30);
        manager.setPrivacyTipsText("<b>更新说明</b>");
        manager.showPrivacyDialog(activity, results::add);
        Dialog dialog = latestDialog();

        assertEquals(Gravity.BOTTOM, dialog.getWindow().getAttributes().gravity);
        float density = activity.getResources().getDisplayMetrics().density;
        // The requested 30 dp comes out as 40 dp, converted to pixels with rounding. At density
        // 1.5 that is (int) (60 + 0.5) = 60 px.
        assertEquals((int) (40 * density + 0.5f), dialog.findViewById(R.id.btn_enter).getLayoutParams().height);
        // The tips text is HTML, so only its plain text remains once the bold tags are rendered.
        assertEquals("更新说明", ((TextView) dialog.findViewById(R.id.tv_privacy_tips_text)).getText().toString());
        int displayWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        // The window width is 80 percent of the display width, truncated: a 480 px display gives
        // 384 px.
        assertEquals((int) (displayWidth * 0.8), dialog.getWindow().getAttributes().width);

        manager.setDialogGravity(Gravity.TOP);
        manager.showPrivacyDialog(activity, false, results::add);
        // With TOP requested and the false overload, the window comes out centred, and since
        // nothing was clicked no result is reported.
        assertEquals(Gravity.CENTER, latestDialog().getWindow().getAttributes().gravity);
        assertTrue(results.isEmpty());
    }

    @Test
    public void tipsLinksOpenTheTermsAndPolicyPages() {
        manager.showPrivacyDialog(activity, results::add);
        TextView tips = latestDialog().findViewById(R.id.tv_privacy_tips);
        Spanned text = (Spanned) tips.getText();
        // Exactly two links are expected. Their order in the span array is not relied on, so the
        // link that starts where the first key text begins is taken as the terms link.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        String key1 = activity.getString(R.string.ppp_privacy_tips_key1);
        ClickableSpan terms = links[0], policy = links[1];
        if (text.getSpanStart(terms) != text.toString().indexOf(key1)) {
            terms = links[1];
            policy = links[0];
        }
        terms.onClick(tips);
        assertEquals(TermsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        policy.onClick(tips);
        assertEquals(PrivacyPolicyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void privacyPagesShowTheConfiguredAddressesAndTheSwitchIsSaved() {
        manager.setAgreementUrl(activity, "http://localhost/agreement.html");
        // With an empty policy address, the policy page shows the built-in policy text instead of
        // loading a page, as the assertions below show.
        manager.setGamePrivateUrl(activity, "");
        TermsActivity terms = Robolectric.buildActivity(TermsActivity.class).setup().get();
        assertEquals("http://localhost/agreement.html",
                shadowOf((android.webkit.WebView) terms.findViewById(R.id.web_view)).getLastLoadedUrl());
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        assertEquals(activity.getString(R.string.ppp_policy_text),
                ((TextView) policy.findViewById(R.id.tv_content)).getText().toString());
        policy.findViewById(R.id.btn_back).performClick();
        assertTrue(policy.isFinishing());

        // Recommendation starts out on. One tap on the switch in RecommendActivity turns it off,
        // and the manager reads the saved change.
        assertTrue(manager.isOpenRecommend(activity));
        RecommendActivity recommend = Robolectric.buildActivity(RecommendActivity.class).setup().get();
        recommend.findViewById(R.id.sw_recommend).performClick();
        assertFalse(manager.isOpenRecommend(activity));
    }

    @Test
    public void privacyButtonDialogOpensTheTerms() {
        manager.gotoPrivacyActivity(activity);
        Dialog dialog = latestDialog();
        assertTrue(dialog instanceof PrivacyPolicyDialog);
        dialog.findViewById(R.id.btn_terms).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(TermsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void floatMenuShowsItsItemsAndCallsTheirListeners() {
        List<String> more = new ArrayList<>();
        manager.showFloatPrivacy(activity, v -> more.add("more"));
        assertNotNull(manager.mFloatMenu);
        View icon = manager.mFloatMenu.floatView;
        // The icon is attached only after two seconds of looper time.
        assertFalse(icon.isAttachedToWindow());
        idle(2000);
        assertTrue(icon.isAttachedToWindow());
        idle(3000);
        // The flag checked here is set only after three more seconds.
        assertTrue("docked after the fade", ((DotImageView) icon).Ԭ);

        icon.performClick();
        idle(0);
        // A hintLocation of 0 selects the left menu view, and any other value selects the right
        // one.
        ViewGroup menu = (ViewGroup) (manager.mFloatMenu.hintLocation == 0
                ? manager.mFloatMenu.leftMenuView : manager.mFloatMenu.rightMenuView);
        assertTrue(manager.mFloatMenu.isExpanded);
        assertTrue(menu.isAttachedToWindow());
        assertFalse(icon.isAttachedToWindow());

        itemTitled(menu, "个性化管理").performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecommendActivity.class.getName(), started.getComponent().getClassName());
        // The title keeps its trailing spaces, because itemTitled compares texts exactly.
        itemTitled(menu, "更多精彩     ").performClick();
        assertEquals(List.of("more"), more);
        itemTitled(menu, "客服").performClick();
        assertTrue(latestDialog() instanceof QQDialog);
        latestDialog().findViewById(R.id.btn_enter).performClick();
        assertFalse(latestDialog().isShowing());

        // destroyFloat clears the field and also detaches the menu that is still open.
        manager.destroyFloat();
        assertNull(manager.mFloatMenu);
        assertFalse(menu.isAttachedToWindow());
    }

    @Test
    public void floatMenuClosedBeforeItIsDueIsNotShown() {
        manager.showFloatPrivacy(activity);
        View icon = manager.mFloatMenu.floatView;
        // Destroying the menu before its two-second delay has run must cancel the pending attach
        // of the first icon.
        manager.destroyFloat();
        idle(1000);
        // A menu opened again waits its own two seconds
        manager.showFloatPrivacy(activity);
        View again = manager.mFloatMenu.floatView;
        idle(1000);
        assertFalse(icon.isAttachedToWindow());
        assertFalse(again.isAttachedToWindow());
        idle(1000);
        assertTrue(again.isAttachedToWindow());
    }

    /**
     * Searches each direct ViewGroup child for a TextView whose text equals the title exactly. It
     * returns the whole entry, so a click reaches the item's listener; no match fails the test.
     */
    private static View itemTitled(ViewGroup menu, String title) {
        for (int i = 0; i < menu.getChildCount(); i++) {
            View child = menu.getChildAt(i);
            if (child instanceof ViewGroup) {
                ViewGroup entry = (ViewGroup) child;
                for (int j = 0; j < entry.getChildCount(); j++) {
                    View view = entry.getChildAt(j);
                    if (view instanceof TextView && title.equals(((TextView) view).getText().toString())) {
                        return entry;
                    }
                }
            }
        }
        throw new AssertionError("no item " + title);
    }

    @Test
    public void loginAndPreventionDialogsAnswerTheirButtons() {
        List<String> taps = new ArrayList<>();
        manager.showLoginDialog(activity, v -> taps.add("login"), v -> taps.add("exit"));
        Dialog login = latestDialog();
        assertTrue(login instanceof LoginDialog);
        // Only the exit button is pressed, so only the exit listener may run, and the dialog must
        // close.
        login.findViewById(R.id.btn_exit).performClick();
        assertFalse(login.isShowing());
        assertEquals(List.of("exit"), taps);

        manager.showPreventionExitDialog(activity);
        Dialog prevention = latestDialog();
        assertTrue(prevention instanceof PreventionDialog);
        // The prevention dialog's enter button finishes the host activity.
        prevention.findViewById(R.id.btn_enter).performClick();
        assertTrue(activity.isFinishing());
    }
}
