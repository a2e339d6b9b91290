/*
 * Robolectric tests for the personal tab's settings, the feedback form, the privacy and
 * user-agreement pages, the about page and the ICP record lookup. Each test first points the app
 * at the loopback API server through Robo.api, and one test points it at a closed port instead.
 * The policyUrl and icpResult helpers build the activity, then pump the main looper through
 * Robo.waitFor until the asynchronously loaded URL or text appears. Taps go through Robo.tap
 * rather than performClick so that each click's posted work runs before the next one.
 */
package com.ai.moving.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ai.moving.mobile.activity.AboutActivity;
import com.ai.moving.mobile.activity.FeedbackActivity;
import com.ai.moving.mobile.activity.IDSearchActivity;
import com.ai.moving.mobile.activity.PrivacyActivity;
import com.ai.moving.mobile.ad.TTAdManagerHolder;

import java.io.InputStream;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Settings, feedback, policy pages, about and ICP record. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    @Before
    public void setUp() {
        // Resets api.host to the live server before every test, because
        // policyServerDownShowsTheLocalPages points it at a closed port and system properties
        // outlive a test in the same JVM; the server itself is started once and reused.
        Robo.api(true);
    }

    @Test
    public void settingsSwitchIsKeptAndEntriesOpenTheirPages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robo.click taps the first TextView under the tab bar whose text is exactly this label,
        // which opens the personal tab.
        Robo.click(main.findViewById(R.id.tabs), "个人");
        ImageView personalized = main.findViewById(R.id.qib_personalized_ad);
        // The first tap is expected to switch personalized ads off, so the test assumes they start
        // on; the second tap below turns them back on.
        Robo.tap(personalized);
        assertFalse(TTAdManagerHolder.getNoticeState());
        assertEquals("个性化广告已关闭", ShadowToast.getTextOfLatestToast());
        // Checks that the icon was swapped for the closed-state resource, not only that the flag
        // changed.
        assertEquals(R.mipmap.set_personalized_closed, shadowOf(personalized.getDrawable()).getCreatedFromResId());
        Robo.tap(personalized);
        assertTrue(TTAdManagerHolder.getNoticeState());
        assertEquals("个性化广告已开启", ShadowToast.getTextOfLatestToast());

        // The two arrays are parallel: entry i should open pages[i], and both the privacy entry
        // and the user-agreement entry open PrivacyActivity.
        int[] entries = {R.id.qib_advice, R.id.qib_private, R.id.qib_user, R.id.qib_about};
        Class<?>[] pages = {FeedbackActivity.class, PrivacyActivity.class, PrivacyActivity.class, AboutActivity.class};
        for (int i = 0; i < entries.length; i++) {
            Robo.tap(main.findViewById(entries[i]));
            // getNextStartedActivity removes intents in start order, so each pass reads the intent
            // started by its own tap.
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(pages[i].getName(), intent.getComponent().getClassName());
            // Only the two PrivacyActivity entries carry a type: i = 1 (privacy) expects 0 and i =
            // 2 (user agreement) expects 1, and a missing extra yields -1 and fails.
            if (i == 1 || i == 2) {
                assertEquals(i - 1, intent.getIntExtra("type", -1));
            }
        }
    }

    @Test
    public void feedbackNeedsAnEntry() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // With both fields empty, submitting should only show a toast and leave the activity open.
        Robo.tap(feedback.findViewById(R.id.btnSubmit));
        assertEquals("未输入评价及联系方式", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        ((EditText) feedback.findViewById(R.id.edit_des)).setText("很好用");
        Robo.tap(feedback.findViewById(R.id.btnSubmit));
        assertEquals("已提交", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    /**
     * Builds a PrivacyActivity for the given type and returns the first URL its WebView loads.
     */
    private String policyUrl(int type) {
        Activity page = Robolectric.buildActivity(PrivacyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PrivacyActivity.class).putExtra("type", type)).setup().get();
        WebView webView = page.findViewById(R.id.webView);
        // The URL is chosen after an asynchronous request, so the looper is pumped for up to 20 s
        // until one has been loaded.
        Robo.waitFor(() -> shadowOf(webView).getLastLoadedUrl() != null);
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void policyPagesComeFromTheServer() {
        assertEquals("https://policy.example/m/privacy_12.html", policyUrl(PrivacyActivity.ShowPolicy));
        assertEquals("https://policy.example/m/agreement_12.html", policyUrl(PrivacyActivity.ShowUserAgreement));
    }

    @Test
    public void policyServerDownShowsTheLocalPages() throws Exception {
        // Port 1 on loopback has nothing listening, so the policy request fails and the page is
        // expected to load the bundled asset instead.
        Robo.api(false);
        assertEquals("file:///android_asset/privacy_policy.html", policyUrl(PrivacyActivity.ShowPolicy));
        assertEquals("file:///android_asset/user_agreement.html", policyUrl(PrivacyActivity.ShowUserAgreement));
        for (String asset : new String[]{"privacy_policy.html", "user_agreement.html"}) {
            try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(asset)) {
                // With the "\A" delimiter the Scanner returns the whole stream as a single token.
                String html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
                assertTrue(html.contains("function setCompany") && html.contains("function textModify"));
            }
        }
    }

    /**
     * Runs the lookup screen for the given intent and waits until its result TextView is no longer
     * empty, which happens after the server answers.
     */
    private String icpResult(Intent intent) {
        IDSearchActivity search = Robolectric.buildActivity(IDSearchActivity.class, intent).setup().get();
        TextView result = search.findViewById(R.id.result);
        Robo.waitFor(() -> result.getText().length() > 0);
        return result.getText().toString();
    }

    @Test
    public void aboutShowsVersionAndLooksUpTheIcpRecord() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("V1.3.0", ((TextView) about.findViewById(R.id.version)).getText().toString());
        Robo.tap(about.findViewById(R.id.id));
        Intent intent = shadowOf(about).getNextStartedActivity();
        // The about page hands the record number to the lookup screen as the "id" extra.
        assertEquals("粤ICP备2023084307号-31A", intent.getStringExtra("id"));
        // Replays the intent the about page started, so the lookup runs on exactly what it passed.
        String record = icpResult(intent);
        // Passing the record as the message makes a failure print the text that was actually
        // shown.
        assertTrue(record, record.contains("App名称: 万能换机") && record.contains("主办单位名称:广州示例科技有限公司"));
    }

    @Test
    public void unknownIcpNameFails() {
        // A record number the server is expected not to know, which should produce the failure
        // text.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IDSearchActivity.class).putExtra("id", "京ICP备0000000号");
        assertEquals("查询失败，请稍候再试", icpResult(intent));
        // The same failure text is expected both in the result view and as a toast.
        assertEquals("查询失败，请稍候再试", ShadowToast.getTextOfLatestToast());
    }
}
