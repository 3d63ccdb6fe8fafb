package io.solvotec.application.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.soldedex.iso.netcore.bean.NewsBean;

import com.alibaba.android.arouter.launcher.ARouter;

import host.JobHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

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
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void newsListFillsFromTheBackend() throws Exception {
        NewsListActivity screen = JobHost.open(ARouter.getInstance().build("/main/activity/news/list/activity"));
        for (int i = 0; i < 50 && screen.getAdapter().getNews().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("Block height passes one million", screen.getAdapter().getNews().get(0).getTitle());
        io.solvotec.application.view.activity.ScreensCLJobsTest.await(() -> JobHost.drawn(screen.getBinding().listRecycler, "Block height passes one million"));
        JobHost.shot(screen.getBinding().listRecycler, "NewsListActivity"); // draws the list with its decorations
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
