/*
 * Checks the detail screen that a tap on a main-screen card opens: the page it starts on, what
 * that page shows, and the text its share button offers. Each intent first goes through a Parcel,
 * so the Article list is rebuilt by its CREATOR. The share checks read the share panel, a dialog
 * titled with the configured platforms and holding the content that was set.
 */
package com.renvanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Parcel;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.renvanix.activity.DetailActivity;
import com.renvanix.bean.Article;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    /** The intent that a tap on the card reached by `swipes` upward swipes starts on the main screen. */
    private static Intent tapCard(int swipes) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each upward swipe turns to the next card, so `swipes` swipes land on the card with that
        // index (1 gives the second article).
        for (int i = 0; i < swipes; i++) {
            Screens.swipe(Screens.flipView(main), -200);
        }
        return Screens.tap(main);
    }

    /** Starts the details with the intent as it arrives from another process: written to a parcel and read back. */
    private static DetailActivity open(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Writing leaves the position at the end, so it is rewound before the intent is read back.
        parcel.setDataPosition(0);
        Intent arrived = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return Robolectric.buildActivity(DetailActivity.class, arrived).setup().get();
    }

    private static DetailActivity open(Article article) {
        ArrayList<Article> datas = new ArrayList<Article>();
        datas.add(article);
        return open(new Intent().putParcelableArrayListExtra("datas", datas));
    }

    private static Article article(String name, String description) {
        Article a = new Article();
        a.setName(name);
        a.setDescription(description);
        return a;
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** Taps the share button of the current page and returns the share panel's text. */
    private static CharSequence share(DetailActivity activity) {
        Screens.currentPage(activity).findViewById(R.id.title_share).performClick();
        AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
        // The title lists the configured platforms joined by " / ", so this confirms both
        // platforms are offered.
        assertEquals("SINA / TENCENT", shadowOf(panel).getTitle().toString());
        return shadowOf(panel).getMessage();
    }

    @Test
    public void detailsStartAtTheTappedCardAndShowItsArticle() {
        DetailActivity activity = open(tapCard(1));
        ViewPager pager = activity.findViewById(R.id.detail_pager);
        // One swipe put the second card in front, so the pager must open on index 1 rather than 0.
        assertEquals(1, pager.getCurrentItem());
        View page = Screens.currentPage(activity);
        assertEquals("2.红茶怎么泡？", text(page, R.id.detail_fragment_title));
        assertEquals("用沸水冲泡三到五分钟。", text(page, R.id.detail_fragment_description));
    }

    @Test
    public void detailsWithoutAPageIndexStartAtTheFirstArticle() {
        Intent intent = tapCard(1);
        // With no "pageindex" extra the pager falls back to the first article, index 0.
        intent.removeExtra("pageindex");
        DetailActivity activity = open(intent);
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.detail_pager)).getCurrentItem());
        assertEquals("1.绿茶是什么茶？", text(Screens.currentPage(activity), R.id.detail_fragment_title));
    }

    @Test
    public void shareOpensThePanelWithTheArticle() {
        assertEquals("@sample_account 问：3.茶叶怎么保存？答：密封、避光、防潮，放在阴凉处。 #示例话题#",
                share(open(tapCard(2))).toString());
    }

    @Test
    public void shareCutsALongArticleAndLeavesAnIncompleteOneEmpty() {
        StringBuilder answer = new StringBuilder();
        // Fourteen runs of ten characters make a 140-character answer. With the 7 characters of
        // "问：长问题答：" in front, that is 147 characters, which the share text must cut to its first
        // 120.
        for (int i = 0; i < 14; i++) {
            answer.append("一二三四五六七八九十");
        }
        String shared = share(open(article("长问题", answer.toString()))).toString();
        assertEquals("@sample_account " + ("问：长问题答：" + answer).substring(0, 120) + " #示例话题#", shared);

        // An article with an empty answer must leave the panel's message empty; TextUtils.isEmpty
        // accepts both null and "".
        assertTrue(TextUtils.isEmpty(share(open(article("没有答案", "")))));
    }
}
