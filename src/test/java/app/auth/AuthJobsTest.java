package app.auth;

import static org.junit.Assert.assertTrue;

import host.JobHost;

import io.solvotec.auth.activity.AuthKnowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Identity auth: the action listener the auth screens register. */
@RunWith(RobolectricTestRunner.class)
public class AuthJobsTest {

    @Test
    public void backOnTheKnowScreenClosesIt() throws Exception {
        try (JobHost host = new JobHost()) {
            AuthKnowActivity know = Robolectric.buildActivity(AuthKnowActivity.class).setup().get();
            know.getBinding().backView.performClick();
            assertTrue(know.isFinishing());
        }
    }
}
