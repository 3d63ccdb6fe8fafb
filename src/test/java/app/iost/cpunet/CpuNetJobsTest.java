package app.iost.cpunet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import backend.IostNodeStandIn;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soldedex.iso.dbcore.R;

import host.JobHost;

import io.solvotec.application.view.activity.AddressListActivity;
import io.solvotec.application.view.activity.ScreensCLJobsTest;
import io.solvotec.application.view.iost.activity.IostJobsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** IOST resources: the gas pledge and RAM screens, opened by their routes, showing the IOST node stand-in's account. */
@RunWith(RobolectricTestRunner.class)
public class CpuNetJobsTest {

    /**
     * 10 IOST pledged: 100,000 gas an IOST at once, up to 300,000 an IOST, each figure under its label, with no blank
     * gap; the worded switch shows the hinted receiver's field with its address book.
     */
    @Test
    public void gasPledgeShowsTheNodesGasAndItsAddressIconOpensTheAddressBook() throws Exception {
        try (JobHost host = new JobHost(); IostNodeStandIn node = IostJobsTest.iostNode()) {
            CpuNetManageFragment gas = JobHost.show(ARouter.getInstance().build("/main/activity/iost/cpu/net/manage"));
            ScreensCLJobsTest.await(() -> "3M".equals(gas.getBinding().hintFour.getText().toString()));
            assertEquals("1M", gas.getBinding().hintThree.getText().toString());
            assertTrue(JobHost.drawn(JobHost.text(gas.getView(), gas.getString(R.string.lc_gas_pledged))) && JobHost.drawn(gas.getBinding().hintThree));
            assertTrue(JobHost.drawn(JobHost.text(gas.getView(), gas.getString(R.string.lc_gas_limit))) && JobHost.drawn(gas.getBinding().hintFour));
            // no blank text drawn but the amount's estimate (filled as one types): the EOS page's figures this page never fills are gone
            assertEquals(java.util.Collections.singletonList(gas.getBinding().labelFive), blanks(gas.getView()));
            assertFalse(JobHost.drawn(gas.getBinding().inputNoteField) || JobHost.drawn(gas.getBinding().inputAmountField)); // no field but the amount
            assertTrue(JobHost.drawn(JobHost.text(gas.getView(), gas.getString(R.string.lc_stake_others))));
            JobHost.tap(gas.getBinding().toggleSwitch);
            assertTrue(JobHost.drawn(gas.getBinding().inputNoteField));
            assertEquals(gas.getString(R.string.wallet_please_input_receive_account), gas.getBinding().inputNoteField.getHint().toString());
            JobHost.shot(gas.getView(), "IostCpuNetManageFragment");
            JobHost.tap(gas.getBinding().iconImage);
            Intent next = JobHost.nextStarted();
            assertEquals(AddressListActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(1, next.getIntExtra("type", 0));
        }
    }

    /**
     * Unstaking (the tapped Unstake ticked, Stake not) 2 of the 10 IOST pledged for gas signs a gas.iost unpledge with
     * the IOST key: the node's gas limit drops to 2.4M, the 2 IOST are listed frozen, their total under its label, and
     * the worded "See all" under them opens the frozen balances.
     */
    @Test
    public void gasRedeemUnpledgesOnTheNode() throws Exception {
        try (JobHost host = new JobHost(); IostNodeStandIn node = IostJobsTest.iostNode()) {
            CpuNetManageFragment gas = JobHost.show(ARouter.getInstance().build("/main/activity/iost/cpu/net/manage"));
            ScreensCLJobsTest.await(() -> "3M".equals(gas.getBinding().hintFour.getText().toString()));
            JobHost.tap(gas.getBinding().optionGroup.getChildAt(1));
            app.listener.ListenerJobsTest.unstakeTicked(gas.getBinding().optionGroup);
            gas.getBinding().inputNameField.setText("2");
            JobHost.upForASecond();
            JobHost.tap(gas.getBinding().headerText);
            ScreensCLJobsTest.password(gas.getfragmentManager());
            ScreensCLJobsTest.await(() -> "2.4M".equals(gas.getBinding().hintFour.getText().toString()));
            assertEquals(gas.getString(R.string.cpunet_redeem_txt), gas.getBinding().headerText.getText().toString());
            ScreensCLJobsTest.await(() -> JobHost.drawn(gas.getSeeAll()) && JobHost.drawn(gas.getFrozenRecycler().getChildAt(0)));
            assertEquals(gas.getString(R.string.lc_see_all), gas.getSeeAll().getText().toString());
            assertTrue(JobHost.above(gas.getFrozenRecycler().getChildAt(0), gas.getSeeAll()));
            assertEquals("2 IOST", gas.getTvCnCount().getText().toString());
            JobHost.labelled(gas.getView(), gas.getString(R.string.lc_frozen_total), gas.getTvCnCount());
            assertTrue(JobHost.above(gas.getTvCnCount(), gas.getSeeAll()));
            app.listener.ListenerJobsTest.unstakeTicked(gas.getBinding().optionGroup);
            JobHost.shot(gas.getView(), "IostCpuNetManageFragmentFrozen");
            JobHost.freshTap();
            JobHost.tap(gas.getSeeAll());
            assertEquals(io.solvotec.application.view.iost.activity.FrozenAssetsActivity.class.getName(), JobHost.nextStarted().getComponent().getClassName());
        }
    }

    /** Pledging to an account the node doesn't know: its answer is shown and the loading dialog of the look-up closes. */
    @Test
    public void gasPledgeToAnUnknownAccountClosesItsLoadingDialog() throws Exception {
        try (JobHost host = new JobHost(); IostNodeStandIn node = IostJobsTest.iostNode()) {
            CpuNetManageFragment gas = JobHost.show(ARouter.getInstance().build("/main/activity/iost/cpu/net/manage"));
            ScreensCLJobsTest.await(() -> "3M".equals(gas.getBinding().hintFour.getText().toString()));
            JobHost.tap(gas.getBinding().toggleSwitch);
            gas.getEditCnNumber().setText("nobody");
            gas.getEditCnCpuNum().setText("2");
            JobHost.upForASecond();
            JobHost.tap(gas.getBtnCnSure());
            ScreensCLJobsTest.await(() -> ShadowToast.getLatestToast() != null && ScreensCLJobsTest.shows(
                    ShadowToast.getLatestToast().getView(), gas.getString(R.string.plede_dialog_err_receive)));
            assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        }
    }

    /**
     * Buying 1 IOST of RAM at the node's price signs a ram.iost buy of 137,438 bytes; the node runs it, the screen shows
     * it under its label. The figures stand under their labels with no blank gap; the amount field under its label, its
     * estimate beside it, the worded Buy button under it. The worded switch shows the hinted receiver's field only while on.
     */
    @Test
    public void ramShowsTheNodesRamAndPriceAndBuysRamOnIt() throws Exception {
        try (JobHost host = new JobHost(); IostNodeStandIn node = IostJobsTest.iostNode()) {
            RamManageFragment ram = JobHost.show(ARouter.getInstance().build("/main/activity/iost/ram/manage"));
            // the market's 1,000,000 IOST over its unsold bytes (128 GiB less the account's 8 KB), a KB's price
            ScreensCLJobsTest.await(() -> "0.007451 IOST/KB".equals(ram.getBinding().ramPriceText.getText().toString()));
            ScreensCLJobsTest.await(() -> "5KB".equals(ram.getBinding().ramAvailableText.getText().toString()));
            assertEquals("8KB", ram.getBinding().ramTotalText.getText().toString());
            JobHost.labelled(ram.getView(), ram.getString(R.string.lc_balance), ram.getBinding().balanceText,
                    ram.getString(R.string.lc_ram_available), ram.getBinding().ramAvailableText, ram.getString(R.string.lc_ram_total),
                    ram.getBinding().ramTotalText, ram.getString(R.string.lc_ram_price), ram.getBinding().ramPriceText);
            // no blank text drawn but the amount's estimate (filled as one types): the EOS presenter's figures are gone
            assertEquals(java.util.Collections.singletonList(ram.getBinding().unitText), blanks(ram.getView()));
            assertEquals(ram.getString(R.string.ram_manage_buy_num), ram.getBinding().extraText.getText().toString());
            assertTrue(JobHost.above(ram.getBinding().extraText, ram.getBinding().inputField));
            assertEquals(ram.getString(R.string.ram_manage_txt_purchase), ram.getBinding().titleText.getText().toString());
            assertTrue(JobHost.above(ram.getBinding().inputField, ram.getBinding().titleText));
            JobHost.tap(ram.getBinding().toggleSwitch);
            assertTrue(JobHost.drawn(ram.getBinding().secondInputField) && JobHost.drawn(ram.getBinding().iconView));
            assertEquals(ram.getString(R.string.wallet_please_input_receive_account), ram.getBinding().secondInputField.getHint().toString());
            JobHost.shot(ram.getView(), "IostRamManageFragment");
            JobHost.tap(ram.getBinding().toggleSwitch);
            assertFalse(JobHost.drawn(ram.getBinding().secondInputField));
            ram.getBinding().inputField.setText("1");
            android.graphics.Rect field = new android.graphics.Rect(), estimate = new android.graphics.Rect();
            assertTrue(JobHost.drawn(ram.getBinding().unitText) && ram.getBinding().inputField.getGlobalVisibleRect(field)
                    && ram.getBinding().unitText.getGlobalVisibleRect(estimate));
            assertTrue("the estimate beside the field", estimate.left >= field.right && estimate.top < field.bottom && estimate.bottom > field.top);
            JobHost.upForASecond();
            JobHost.tap(ram.getBinding().titleText);
            ScreensCLJobsTest.password(ram.getfragmentManager());
            ScreensCLJobsTest.await(() -> ShadowToast.getLatestToast() != null && ScreensCLJobsTest.shows(
                    ShadowToast.getLatestToast().getView(), ram.getString(R.string.txt_buy_success)));
            ScreensCLJobsTest.await(() -> "142.22KB".equals(ram.getBinding().ramTotalText.getText().toString()));
        }
    }

    /**
     * Gas can be unpledged (the radio group's second choice) and RAM sold (the tab bar's second tab: the field under
     * "Sell amount", the button worded Sell under it, no blank gap).
     */
    @Test
    public void gasOffersUnpledgingAndRamSelling() throws Exception {
        try (JobHost host = new JobHost(); IostNodeStandIn node = IostJobsTest.iostNode()) {
            CpuNetManageFragment gas = JobHost.show(ARouter.getInstance().build("/main/activity/iost/cpu/net/manage"));
            ScreensCLJobsTest.await(() -> "3M".equals(gas.getBinding().hintFour.getText().toString()));
            JobHost.tap(JobHost.text(gas.getRadioGroupRes(), gas.getString(R.string.cpunet_redeem_txt)));
            assertFalse(gas.getTypePledges());
            assertEquals(gas.getString(R.string.cpunet_redeem_txt), gas.getBtnCnSure().getText().toString());
            RamManageFragment ram = JobHost.show(ARouter.getInstance().build("/main/activity/iost/ram/manage"));
            ScreensCLJobsTest.await(() -> "5KB".equals(ram.getBinding().ramAvailableText.getText().toString()));
            JobHost.tap(ram.getBinding().tabBar.getTabAt(1).view);
            assertFalse(ram.getTypePledges());
            assertEquals(ram.getString(R.string.ram_manage_sell_num), ram.getBinding().extraText.getText().toString());
            assertTrue(JobHost.above(ram.getBinding().extraText, ram.getBinding().inputField)); // the sell amount's label over its field
            assertEquals(ram.getString(R.string.ram_manage_txt_out), ram.getBinding().titleText.getText().toString());
            assertTrue(JobHost.above(ram.getBinding().inputField, ram.getBinding().titleText));
            assertEquals(java.util.Collections.singletonList(ram.getBinding().unitText), blanks(ram.getView()));
            JobHost.shot(ram.getView(), "RamManageFragment");
        }
    }

    /** The text views drawn under view that hold no text (fields and switches aside, which show hints or a knob): blank gaps. */
    public static java.util.List<android.view.View> blanks(android.view.View view) {
        java.util.List<android.view.View> found = new java.util.ArrayList<>();
        if (view instanceof android.widget.TextView && !(view instanceof android.widget.EditText)
                && !(view instanceof android.widget.CompoundButton) && view.isShown()
                && ((android.widget.TextView) view).length() == 0) {
            found.add(view);
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            found.addAll(blanks(((android.view.ViewGroup) view).getChildAt(i)));
        }
        return found;
    }
}
