package io.solvotec.application.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.soldedex.iso.dbcore.R;
import com.soldedex.iso.netcore.bean.NewsBean;

import com.alibaba.android.arouter.launcher.ARouter;

import host.JobHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** News: the flash list fills from the backend; the details screen shows the item it is handed. */
@RunWith(RobolectricTestRunner.class)
public class NewsJobsTest {
    private JobHost host;

    @Before
    public void start() throws Exception {
        host = new JobHost();
    }

    @After
    public void stop() {
        host.close();
    }

    /** The list fills from the backend and is drawn, its one item under its pinned group header. */
    @Test
    public void newsListFillsFromTheBackend() throws Exception {
        NewsListActivity screen = JobHost.open(ARouter.getInstance().build("/main/activity/news/list/activity"));
        for (int i = 0; i < 50 && screen.getAdapter().getNews().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("Block height passes one million", screen.getAdapter().getNews().get(0).getTitle());
        io.solvotec.application.view.activity.ScreensCLJobsTest.await(() -> JobHost.drawn(screen.getBinding().listRecycler, "Block height passes one million"));
        JobHost.shot(screen.getBinding().listRecycler, "NewsListActivity"); // draws the list with its decorations
        android.view.View row = screen.getBinding().listRecycler.getChildAt(0), back = screen.getBinding().avatarImage;
        android.widget.TextView title = JobHost.text(screen.findViewById(R.id.toolbar), screen.getString(R.string.main_tab_article));
        assertTrue(JobHost.backArrow(back) && JobHost.drawn(title) && title.getLeft() > back.getRight()); // the bar: a 48dp back, the title beside it
        assertEquals(48 * screen.getResources().getDisplayMetrics().density, back.getWidth(), 1);
        android.widget.TextView headline = JobHost.text(row, "Block height passes one million"); // the headline first, then the text, then category, source and time
        assertTrue(JobHost.above(headline, JobHost.text(row, "A test news item.")) && JobHost.above(JobHost.text(row, "A test news item."), JobHost.text(row, "stand-in")));
        JobHost.spaced(row, R.id.labelText, R.id.unitText, R.id.priceText);
        JobHost.freshTap();
        JobHost.tap(headline); // a tapped row opens its news
        assertEquals("Block height passes one million", JobHost.nextStarted().<NewsBean>getParcelableExtra("data").getTitle());
        JobHost.tap(back);
        assertTrue(screen.isFinishing());
    }

    /** 25 news flashes: the list holds 20, and a finger that pushes it to its end brings the other 5, each once. */
    @Test
    public void newsListPushedToItsEndShowsTheNextPage() throws Exception {
        JobHost.rows(host.backend.data().getAsJsonObject("GET wallet/api/news/flash/list").getAsJsonArray("list"), 25, "title");
        NewsListActivity screen = JobHost.open(ARouter.getInstance().build("/main/activity/news/list/activity"));
        androidx.recyclerview.widget.RecyclerView rows = screen.getBinding().listRecycler;
        io.solvotec.application.view.activity.ScreensCLJobsTest.await(() -> rows.getAdapter().getItemCount() == 20 && rows.getChildCount() > 0);
        JobHost.pushToEnd(rows, 25);
        assertEquals(25, rows.getAdapter().getItemCount());
        assertTrue(JobHost.drawn(rows, "Block height passes one million 25"));
    }

    @Test
    public void newsDetailsShowsTheItem() throws Exception {
        Bundle extras = new Bundle();
        extras.putParcelable("data", new NewsBean("Title", "stand-in", "Body", 1765843200000L, null, "chain", ""));
        NewsDetailsActivity screen = JobHost.open(ARouter.getInstance().build("/main/activity/news/details/activity").with(extras));
        assertEquals("Title", screen.getBinding().labelSix.getText().toString());
        assertEquals("Body", screen.getBinding().labelOne.getText().toString());
    }
}
