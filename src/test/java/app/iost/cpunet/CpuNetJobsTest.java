package app.iost.cpunet;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

import host.JobHost;

import io.solvotec.application.view.activity.AddressListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** IOST resources: the gas pledge and RAM screens, opened by their routes. */
@RunWith(RobolectricTestRunner.class)
public class CpuNetJobsTest {

    @Test
    public void gasPledgeAddressIconOpensTheAddressBook() throws Exception {
        try (JobHost host = new JobHost()) {
            CpuNetManageFragment gas = JobHost.show(ARouter.getInstance().build("/main/activity/iost/cpu/net/manage"));
            gas.getBinding().iconImage.performClick();
            Intent next = JobHost.nextStarted();
            assertEquals(AddressListActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(1, next.getIntExtra("type", 0));
        }
    }

    @Test
    public void ramSwitchShowsTheReceiverOnlyWhileOn() throws Exception {
        try (JobHost host = new JobHost()) {
            RamManageFragment ram = JobHost.show(ARouter.getInstance().build("/main/activity/iost/ram/manage"));
            ram.getBinding().toggleSwitch.performClick();
            assertEquals(View.VISIBLE, ram.getBinding().footerLayout.getVisibility());
            ram.getBinding().toggleSwitch.performClick();
            assertEquals(View.GONE, ram.getBinding().footerLayout.getVisibility());
        }
    }
}
