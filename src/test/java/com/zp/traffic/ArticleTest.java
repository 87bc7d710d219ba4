/*
 * Tests the three article lists on the home screen (study material, notices, news) and the article
 * screen. open clicks a menu and waits for a laid-out first page. firstArticle opens row 0, checks
 * the flag in the started intent, then starts CommDetailActivity itself and waits for the title
 * and HTML. The paging test checks that scrolling appends a page, a pull resets to the first page,
 * and a short page ends paging. The last two tests cover a server error message and a reply that
 * arrives after the screen is gone.
 */
package com.zp.traffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.zp.traffic.ui.MainActivity;
import com.zp.traffic.ui.kclb.CommDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ArticleTest extends AppTest {

    /**
     * The list is looked up again on each check, since its fragment appears only after the menu
     * click; the null check covers the wait before that.
     */
    private RecyclerView open(MainActivity activity, int menu) throws Exception {
        click(activity.findViewById(menu));
        await(() -> {
            RecyclerView list = (RecyclerView) activity.findViewById(R.id.fragment_xxzl_recyclerview);
            // 20 rows is the first page; children must also be laid out because row() reads child
            // 0.
            return list != null && list.getAdapter().getItemCount() == 20 && list.getChildCount() > 0;
        });
        return (RecyclerView) activity.findViewById(R.id.fragment_xxzl_recyclerview);
    }

    private static String row(RecyclerView list) {
        // Child 0 is the first visible row, which is row 0 only while the list is scrolled to the
        // top.
        return ((TextView) list.getChildAt(0).findViewById(R.id.item_title)).getText().toString();
    }

    /** Opens the first row's article and returns its screen once it has loaded. */
    private CommDetailActivity firstArticle(MainActivity activity, RecyclerView list, String flag) throws Exception {
        String title = row(list);
        click(list.getChildAt(0));
        // Robolectric records the started intent without launching it, so the test starts the
        // detail screen from that same intent.
        Intent intent = next(activity);
        assertEquals(flag, intent.getStringExtra("flag"));
        CommDetailActivity detail = start(CommDetailActivity.class, intent);
        // The title changing to the row's title shows that the article reply has arrived.
        await(() -> title.equals(text(detail.getWindow().getDecorView(), R.id.topbar_title_tv)));
        String html = shadowOf((WebView) detail.findViewById(R.id.de_web)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.startsWith("<h3>" + title + "</h3>"));
        return detail;
    }

    /**
     * A drag from y=10 through 200 to 300 within 20 ms; with the list at the top, this is the pull
     * that starts a refresh.
     */
    private static void pull(RecyclerView list) {
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 10, 200, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 10, 300, 0));
    }

    @Test
    public void studyMaterialOpensPagesAndRefreshes() throws Exception {
        MainActivity activity = home().get();
        RecyclerView list = open(activity, R.id.menu_xxzl);
        assertEquals("安全学习资料1：道路运输安全生产责任", row(list));
        firstArticle(activity, list, CommDetailActivity.XXZL);

        // The last row asks for the next page; a refresh starts again from the first.
        list.scrollBy(0, 100000);
        // The second page adds 5 rows: 20 + 5 = 25.
        await(() -> list.getAdapter().getItemCount() == 25);
        list.scrollBy(0, -100000);
        pull(list);
        // A refresh replaces the rows rather than appending, so the count falls back to 20.
        await(() -> list.getAdapter().getItemCount() == 20);
        list.scrollBy(0, 100000);
        await(() -> list.getAdapter().getItemCount() == 25);

        // A short page was the last one: nothing more is asked for.
        server.stop();
        // With the server down, any request would fail with a toast, so an unchanged toast count
        // shows that none was sent.
        int toasts = ShadowToast.shownToastCount();
        list.scrollBy(0, -100000);
        list.scrollBy(0, 100000);
        // Leaves time for a request on another thread to fail before idle delivers its toast.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void noticesOpenTheirArticle() throws Exception {
        MainActivity activity = home().get();
        firstArticle(activity, open(activity, R.id.menu_ggzx), CommDetailActivity.GGZX);
    }

    @Test
    public void newsOpenTheirArticle() throws Exception {
        MainActivity activity = home().get();
        firstArticle(activity, open(activity, R.id.menu_xwzx), CommDetailActivity.NEWS);
    }

    @Test
    public void anUnknownArticleShowsTheServersMessage() throws Exception {
        loginAs(USER);
        // Id 999 is one the server does not have, and its error message is shown as a toast.
        start(CommDetailActivity.class, new Intent().putExtra("id", "999").putExtra("flag", CommDetailActivity.NEWS));
        awaitToast("内容不存在");
    }

    @Test
    public void anArticleLeftBeforeItArrivesIsDropped() throws Exception {
        loginAs(USER);
        // Destroyed right after create, so the article reply can only arrive after the screen is
        // gone.
        Robolectric.buildActivity(CommDetailActivity.class,
                new Intent().putExtra("id", "1").putExtra("flag", CommDetailActivity.NEWS)).create().destroy();
        // The sleep lets the reply arrive and idle delivers it; the test passes if handling it on
        // a destroyed screen throws nothing.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
