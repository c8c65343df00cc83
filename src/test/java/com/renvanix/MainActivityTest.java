/*
 * Checks the main screen. The first start copies the bundled database and later starts reuse it,
 * and the cursor behind the cards is closed. Each card shows a numbered article with a picture box
 * sized from the screen width, and swipes turn the cards. A tap starts DetailActivity with the
 * card's index and the whole list, and back asks before leaving.
 */
package com.renvanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aphidmobile.flip.FlipViewController;
import com.renvanix.activity.DetailActivity;
import com.renvanix.bean.Article;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCloseGuard;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void firstStartCopiesTheDatabaseAndALaterStartKeepsIt() {
        // The file that the database check looks for. The assertFalse shows a fresh test starts
        // without it.
        File db = RuntimeEnvironment.getApplication().getDatabasePath("daosmis.db");
        assertFalse(db.exists());
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(db.exists());
        assertEquals(4, Screens.flipView(first).getAdapter().getCount());

        // Deleting every row but id 1 from the copied file marks it. If the second start copied
        // the database again it would show 4 cards, so seeing 1 proves the existing file is kept.
        SQLiteDatabase kept = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        kept.execSQL("delete from data where id > 1");
        kept.close();
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(1, Screens.flipView(second).getAdapter().getCount());
    }

    @Test
    public void loadingTheCardsClosesTheirCursor() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // ShadowCloseGuard collects reports of objects that were never closed. A report naming
        // Cursor means the card query left its cursor open.
        for (Throwable open : ShadowCloseGuard.getErrors()) {
            assertFalse(open.getMessage(), open.getMessage().contains("Cursor"));
        }
    }

    @Test
    public void cardsShowNumberedArticlesAndASwipeTurnsThem() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FlipViewController flip = Screens.flipView(activity);
        View card = flip.getCurrentView();
        assertEquals("1.绿茶是什么茶？", text(card, R.id.item_title_text));
        assertEquals("绿茶是不经发酵的茶。\r\n它保留了鲜叶里的大部分天然物质。", text(card, R.id.item_descrepation_text));
        ViewGroup.LayoutParams box = card.findViewById(R.id.item_imgview).getLayoutParams();
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        // The picture box spans the screen width and is three quarters as high, with integer
        // division: a 480-pixel screen gives a 480 by 360 box.
        assertEquals(screenWidth, box.width);
        assertEquals(screenWidth * 3 / 4, box.height);

        Screens.swipe(flip, -200);
        assertEquals("2.红茶怎么泡？", text(flip.getCurrentView(), R.id.item_title_text));
        Screens.swipe(flip, -200);
        card = flip.getCurrentView();
        assertEquals("3.茶叶怎么保存？", text(card, R.id.item_title_text));
        ImageView picture = card.findViewById(R.id.item_imgview);
        // This card shows the main_icon resource, not a downloaded picture.
        assertEquals(R.drawable.main_icon, shadowOf(picture.getDrawable()).getCreatedFromResId());
        // A downward drag turns back to the previous card.
        Screens.swipe(flip, 200);
        assertEquals("2.红茶怎么泡？", text(flip.getCurrentView(), R.id.item_title_text));
    }

    @Test
    public void aTapOpensTheDetailsOfThatCard() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.swipe(Screens.flipView(activity), -200);
        Intent intent = Screens.tap(activity);
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        // After one swipe the tapped card's index is 1. The -1 default would make a missing extra
        // fail here.
        assertEquals(1, intent.getIntExtra("pageindex", -1));
        ArrayList<Article> datas = intent.getParcelableArrayListExtra("datas");
        // The intent carries all 4 articles, not only the tapped one, so the detail pager can page
        // through them.
        assertEquals(4, datas.size());
        assertEquals("2.红茶怎么泡？", datas.get(1).getName());
    }

    @Test
    public void backAsksBeforeLeavingAndCancelClosesTheQuestion() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("确认退出吗？", shadowOf(dialog).getTitle().toString());
        // The confirm label sits on the negative button. The positive button clicked next is
        // therefore the one that cancels.
        assertEquals("确认", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the dismissal that the button click queued on the main looper, before the dialog is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Cancelling must close the question without finishing the activity.
        assertFalse(activity.isFinishing());
    }
}
