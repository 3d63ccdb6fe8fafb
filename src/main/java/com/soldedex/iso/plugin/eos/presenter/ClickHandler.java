/*
 * Provides ready-made View.OnClickListener singletons, one per static field, all sharing one
 * onClick. Depending on the case, onClick navigates with ARouter to a fixed route, shows a toast
 * from a string resource, or passes a route, a key and a value to h_2.j. The clicked view is never
 * read, so one instance can be attached to any number of views and acts the same for each. Each
 * field's constructor number is the case onClick runs, and no two fields share a number.
 */
package com.soldedex.iso.plugin.eos.presenter;

import android.view.View;

import androidx.camera.core.impl.h_2;

import app.dialog3.ToastHelper;

import com.alibaba.android.arouter.launcher.ARouter;

import com.soldedex.iso.dbcore.R;
import com.soldedex.iso.plugin.eos.utils.ProxyErrorDealUtils;

import io.solvotec.application.esoProxyPay.ProxyPayHomeActivity;
import io.solvotec.application.tron.activity.VoteTronActivity;
import io.solvotec.application.view.activity.AboutUsActivity;
import io.solvotec.application.view.activity.EstablishAccountHistoryActivity;
import io.solvotec.application.view.activity.GainInvitationCodeActivity;
import io.solvotec.application.view.activity.KeyPairGeneratorActivity;
import io.solvotec.application.view.activity.TorraVelManageActivity;
import io.solvotec.auth.activity.AuthActivity;

import app.listener.ImportSelectFragment;

import wallet.AccountInputFragment;
import wallet.FindFragment;
import wallet.OptionalEditFragment;
import wallet.PersonalFragment;

// Shared click listener; caseIndex selects the action.
public final class ClickHandler implements View.OnClickListener {
    /**
     * These are built once during class initialization, and their only state is the final
     * caseIndex, so sharing one constant among screens cannot change what it does. The number, not
     * the field name, picks the branch: torraVelManageOpen holds 18, which opens the memory box
     * manage route.
     */
    public static final ClickHandler agentVoteClick = new ClickHandler(0);
    public static final ClickHandler nodeVoteClick = new ClickHandler(1);
    public static final ClickHandler ramManageClick = new ClickHandler(2);
    public static final ClickHandler proxyErrorDealClick = new ClickHandler(3);
    public static final ClickHandler iostRamManageClick = new ClickHandler(4);
    public static final ClickHandler placeholderClick = new ClickHandler(5);
    public static final ClickHandler openMainActivity = new ClickHandler(6);
    public static final ClickHandler proxyPayRechargeError = new ClickHandler(7);
    public static final ClickHandler noOpClick = new ClickHandler(8);
    public static final ClickHandler noOpClickNine = new ClickHandler(9);
    public static final ClickHandler noOpClickTen = new ClickHandler(10);
    public static final ClickHandler tronResourcesOpen = new ClickHandler(11);
    public static final ClickHandler feedbackOpen = new ClickHandler(12);
    public static final ClickHandler privacyPageOpen = new ClickHandler(13);
    public static final ClickHandler assetsNotYetOpen = new ClickHandler(14);
    public static final ClickHandler registrationHelpOpen = new ClickHandler(15);
    public static final ClickHandler keyPairGeneratorOpen = new ClickHandler(16);
    public static final ClickHandler torraVelOpen = new ClickHandler(17);
    public static final ClickHandler torraVelManageOpen = new ClickHandler(18);
    public static final ClickHandler sollazaLockUpOpen = new ClickHandler(19);
    public static final ClickHandler accountSearchOpen = new ClickHandler(20);
    public static final ClickHandler privacyPageOpenVc = new ClickHandler(21);
    public static final ClickHandler privacyPageOpenVcAlt = new ClickHandler(22);
    public static final ClickHandler userCentreOpen = new ClickHandler(23);
    public static final ClickHandler addressListOpen = new ClickHandler(24);
    public static final ClickHandler integralRecordOpen = new ClickHandler(25);
    public static final ClickHandler authDefaultClick = new ClickHandler(26);

    /**
     * Read on every click. Values 0 to 25 have cases; the public constructor accepts any other
     * int, and such a value reaches default.
     */
    public final int caseIndex;

    public ClickHandler(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public void onClick(View view) {
        // Cases 0 to 4 run what the presenters' own click lambdas do (they were joined back there):
        // routes or toasts, like the other branches.
        switch (caseIndex) {
            // ARouter's build turns the path string into a postcard, and navigation() carries it
            // out. The path must match a route registered with ARouter, and nothing here checks
            // that at compile time.
            case 0: ARouter.getInstance().build("/main/activity/sollaza/vote/income").navigation(); break;
            case 1: ARouter.getInstance().build("/main/activity/resources/cpu/net").navigation(); break;
            // The one-argument showMessage leaves the toast type to ToastHelper's default.
            case 2: ToastHelper.getInstance().showMessage(R.string.paypal_alert_buy_success_notice_receive); break;
            case 3: ARouter.getInstance().build("/main/activity/user/login").navigation(); break;
            // Case 4 is the iost RAM screen's notice after a PayPal payment, the same as case 2.
            case 4: ToastHelper.getInstance().showMessage(R.string.paypal_alert_buy_success_notice_receive); break;
            case 5: break;
            case 6: ARouter.getInstance().build("/main/activity").navigation(); break;
            case 7:
                // Shows the recharge-error text with the default toast type, unlike case 14, which
                // passes SUCCESS.
                ToastHelper.getInstance().showMessage(R.string.proxy_pay_recharge_error);
                break;
            case 8:
            case 9:
            case 10: break;
            case 11: {
                final int defaultIndex = VoteTronActivity.DEFAULT_INDEX;
                // Cases 11 and 12 use the same build-then-navigate pattern as the earlier routes,
                // with no extras attached.
                ARouter.getInstance().build("/main/activity/tron/resources").navigation();
                break;
            }
            case 12: {
                final int defaultValue = AboutUsActivity.DEFAULT_VALUE;
                ARouter.getInstance().build("/main/activity/feedback").navigation();
                break;
            }
            case 13: {
                final int defaultValue = AboutUsActivity.DEFAULT_VALUE;
                // Cases 13, 21 and 22 pass identical arguments to h_2.j, so privacyPageOpen,
                // privacyPageOpenVc and privacyPageOpenVcAlt behave alike.
                h_2.j("/main/activity/webview", "url", "https://protocol.example/privacy-page.html");
                break;
            }
            case 14: {
                ToastHelper.getInstance().showMessage(R.string.assets_not_yet_open, ToastHelper.ToastType.SUCCESS);
                break;
            }
            case 15: {
                // This uses the same route and key as case 13 but a different page value. Case 20
                // calls h_2.j with another route and the key words.
                h_2.j("/main/activity/webview", "url", "https://protocol.example/account-registration-help-page.html");
                break;
            }
            case 16: {
                break;
            }
            case 17: {
                final TorraVelManageActivity.Companion companion = TorraVelManageActivity.Companion;
                break;
            }
            case 18: {
                final int defaultMode = ImportSelectFragment.DEFAULT_MODE;
                ARouter.getInstance().build("/main/activity/memory/box/manage").navigation();
                break;
            }
            case 19: {
                ARouter.getInstance().build("/main/activity/sollaza/lock/up").navigation();
                break;
            }
            case 20: {
                final int defaultMode = FindFragment.DEFAULT_MODE;
                h_2.j("/main/activity/find/search", "words", "");
                break;
            }
            case 21: {
                h_2.j("/main/activity/webview", "url", "https://protocol.example/privacy-page.html");
                break;
            }
            case 22: {
                final int zero = AccountInputFragment.ZERO;
                h_2.j("/main/activity/webview", "url", "https://protocol.example/privacy-page.html");
                break;
            }
            case 23: {
                final int typeDefault = PersonalFragment.TYPE_DEFAULT;
                // Cases 23 and 25 are plain navigations; case 24, between them, is the only branch
                // that attaches an extra.
                ARouter.getInstance().build("/main/activity/user/centre").navigation();
                break;
            }
            case 24: {
                final int typeDefault = PersonalFragment.TYPE_DEFAULT;
                // withInt sets an int extra named type to 0 on the postcard before navigation()
                // runs.
                ARouter.getInstance().build("/main/activity/account/address/list").withInt("type", 0).navigation();
                break;
            }
            case 25: {
                final int typeDefault = PersonalFragment.TYPE_DEFAULT;
                ARouter.getInstance().build("/main/activity/community/integral/record").navigation();
                break;
            }
            default: {
                break;
            }
        }
    }
}
