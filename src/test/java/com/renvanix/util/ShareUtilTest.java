/*
 * Checks the intents that ShareUtil starts: an SMS compose intent carrying the body, and two
 * chooser intents whose titles and wrapped ACTION_SEND intents carry a mail address or a download
 * link.
 */
package com.renvanix.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.renvanix.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareUtilTest {
    /**
     * JUnit makes a new test instance, and so a new activity, for each test. Each test therefore
     * reads its own started intent.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    @Test
    public void shareMessagesComposesAnSms() {
        ShareUtil.shareMessages(activity, "你好");
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // "smsto:" with no number leaves the recipient for the user to choose.
        assertEquals("smsto:", sms.getDataString());
        assertEquals("你好", sms.getStringExtra("sms_body"));
    }

    /** The intent offered by the chooser that was started, after checking the chooser's title. */
    private Intent chosen(String title) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(title, chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser wraps the intent that is actually sent in EXTRA_INTENT, so the checks go on
        // that inner intent.
        Intent intent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        return intent;
    }

    @Test
    public void shareEmailOffersTheMailAppsForTheAddress() {
        ShareUtil.shareEmail(activity, "reader@example.com");
        Intent email = chosen("请选择邮件发送软件");
        assertEquals("text/plain", email.getType());
        assertArrayEquals(new String[] { "reader@example.com" }, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void shareAppOffersTheDownloadLink() {
        ShareUtil.shareApp(activity, "http://download.example/app.apk");
        Intent send = chosen("分享到：");
        assertEquals("text/plain", send.getType());
        assertEquals("分享", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The check uses contains because the text wraps the link in more words. The trailing
        // space after the link is part of what is checked.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("下载地址：http://download.example/app.apk "));
    }
}
