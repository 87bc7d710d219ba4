/*
 * Checks the training progress and study record screens against progress that api() reports to the
 * server before each screen starts.
 */
package com.zp.traffic;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zp.traffic.ui.px.PxProgressActivity;
import com.zp.traffic.ui.px.PxRecordActivity;
import com.zp.traffic.ui.px.PxRecordDetailActivity;

import org.junit.Test;

public class TrainingTest extends AppTest {

    @Test
    public void progressShowsMonthAndYearAndWhetherEachIsDone() throws Exception {
        loginAs(USER);
        // 600 seconds on section 11 make 10 minutes. That meets the month's 10-minute target with
        // 0 left, while the year's 60 minutes leave 50 still to do.
        api("user/personal/updateus", "sectionid=11&studytime=600&edustatus=1");
        PxProgressActivity activity = start(PxProgressActivity.class, null);
        View root = activity.getWindow().getDecorView();
        await(() -> "10".equals(text(root, R.id.m_sudytime)));
        assertEquals("10", text(root, R.id.m_alltime));
        assertEquals("0", text(root, R.id.m_livetime));
        assertEquals("已完成", text(root, R.id.m_status));
        assertEquals("60", text(root, R.id.y_alltime));
        assertEquals("10", text(root, R.id.y_sutdytime));
        assertEquals("50", text(root, R.id.y_livetime));
        assertEquals("未完成", text(root, R.id.y_status));
    }

    @Test
    public void recordsPageAndOpenTheirDetail() throws Exception {
        loginAs(USER);
        // Twenty-one reports on section 12, with study times 1 to 21, make 21 records, one more
        // than the first page of 20.
        for (int i = 1; i <= 21; i++) {
            api("user/personal/updateus", "sectionid=12&studytime=" + i + "&edustatus=1");
        }
        PxRecordActivity activity = start(PxRecordActivity.class, null);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.fragment_ggzx_recyclerview);
        await(() -> list.getAdapter().getItemCount() == 20 && list.getChildCount() > 0);
        // Scrolling far past the end reaches the last row whatever the row height, which makes the
        // list load the next page holding the 21st record.
        list.scrollBy(0, 100000);
        await(() -> list.getAdapter().getItemCount() == 21);
        // Scrolling back to the top makes child 0 the first row again.
        list.scrollBy(0, -100000);
        assertEquals("1.2 道路运输从业人员管理规定",
                ((TextView) list.getChildAt(0).findViewById(R.id.item_title)).getText().toString());

        // The detail's study time of 21 shows the top row is the last report, so records are
        // listed newest first. Its reported edustatus of 1 shows as still studying.
        click(list.getChildAt(0));
        Intent intent = next(activity);
        PxRecordDetailActivity detail = start(PxRecordDetailActivity.class, intent);
        View root = detail.getWindow().getDecorView();
        await(() -> "21".equals(text(root, R.id.px_sudytime)));
        assertEquals("1.2 道路运输从业人员管理规定", text(root, R.id.px_title));
        assertEquals("学习中", text(root, R.id.px_iswork));
    }

    @Test
    public void anUnknownRecordShowsTheServersMessage() throws Exception {
        loginAs(USER);
        // An id that no record has makes the screen show the "record does not exist" message as a
        // toast.
        start(PxRecordDetailActivity.class, new Intent().putExtra("id", "999"));
        awaitToast("记录不存在");
    }
}
