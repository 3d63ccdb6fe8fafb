/*
 * Collects presenter callbacks that need no presenter instance into one class. Each public
 * constant is a shared instance whose kind number picks a static presenter method inside accept or
 * one of the two subscribe overloads. Error handlers get a Throwable through accept, Flowable
 * sources get a FlowableEmitter and Observable sources get an ObservableEmitter. The instances
 * hold only their kind, so each can be reused across subscriptions. A constant selects its own
 * handler only in a method whose switch reaches its kind.
 */
package com.soldedex.iso.plugin.eth.presenter;

import com.soldedex.iso.dbcore.R;
import com.soldedex.iso.plugin.iost.presenter.RedeemOthersPresenter;
import com.soldedex.iso.plugin.tron.presenter.ImportTronAccountPresenter;

import account.CreateAccountHelper;
import app.dialog2.DialogManager;
import app.dialog3.ToastHelper;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class PresenterCallbackDispatcher implements io.reactivex.functions.Consumer, ObservableOnSubscribe, io.reactivex.FlowableOnSubscribe {
    /**
     * Kind numbers run from 0 to 29 with no gaps, one per constant. Each number must equal the
     * literal case label in the method the constant is used with, because the switches compare
     * against those values.
     */
    public static final PresenterCallbackDispatcher ETH_TRANSFER_LOAD_ERROR = new PresenterCallbackDispatcher(0);
    public static final PresenterCallbackDispatcher ETH_RECORDS_SUBSCRIBE = new PresenterCallbackDispatcher(1);
    public static final PresenterCallbackDispatcher HECO_CONFIRM_ERROR = new PresenterCallbackDispatcher(2);
    public static final PresenterCallbackDispatcher HECO_TRANSFER_LOAD_ERROR = new PresenterCallbackDispatcher(3);
    /**
     * Subscribe constants, with kinds 1, 4, 6, 7, 9, 10, 17 and 19, are sources: their kinds
     * appear only in a subscribe switch, never as a case in accept.
     */
    public static final PresenterCallbackDispatcher HECO_WALLET_SUBSCRIBE = new PresenterCallbackDispatcher(4);
    public static final PresenterCallbackDispatcher HECO_RECORDS_LOAD_ERROR = new PresenterCallbackDispatcher(5);
    public static final PresenterCallbackDispatcher IOST_REDEEM_SUBSCRIBE = new PresenterCallbackDispatcher(6);
    public static final PresenterCallbackDispatcher IOST_RECORDS_SUBSCRIBE = new PresenterCallbackDispatcher(7);
    public static final PresenterCallbackDispatcher OKEX_CONFIRM_ERROR = new PresenterCallbackDispatcher(8);
    public static final PresenterCallbackDispatcher OKEX_WALLET_SUBSCRIBE = new PresenterCallbackDispatcher(9);
    public static final PresenterCallbackDispatcher OKEX_BALANCE_SUBSCRIBE = new PresenterCallbackDispatcher(10);
    public static final PresenterCallbackDispatcher OKEX_RECORDS_LOAD_ERROR = new PresenterCallbackDispatcher(11);
    public static final PresenterCallbackDispatcher OKEX_RECORDS_REFRESH_ERROR = new PresenterCallbackDispatcher(12);
    public static final PresenterCallbackDispatcher OPTIMISM_CONFIRM_ERROR = new PresenterCallbackDispatcher(13);
    public static final PresenterCallbackDispatcher OPTIMISM_TRANSFER_LOAD_ERROR = new PresenterCallbackDispatcher(14);
    public static final PresenterCallbackDispatcher OPTIMISM_BALANCE_ERROR = new PresenterCallbackDispatcher(15);
    public static final PresenterCallbackDispatcher OPTIMISM_FEE_ERROR = new PresenterCallbackDispatcher(16);
    /**
     * Kind 17 has no case of its own; the Observable subscribe overload reaches it through its
     * default branch.
     */
    public static final PresenterCallbackDispatcher OPTIMISM_RECORDS_SUBSCRIBE = new PresenterCallbackDispatcher(17);
    public static final PresenterCallbackDispatcher POLYGON_CONFIRM_ERROR = new PresenterCallbackDispatcher(18);
    /**
     * Kind 19 is likewise served by the default branch of the Flowable subscribe overload.
     */
    public static final PresenterCallbackDispatcher POLYGON_WALLET_SUBSCRIBE = new PresenterCallbackDispatcher(19);
    public static final PresenterCallbackDispatcher POLYGON_RECORDS_LOAD_ERROR = new PresenterCallbackDispatcher(20);
    public static final PresenterCallbackDispatcher TRON_IMPORT_ERROR = new PresenterCallbackDispatcher(21);
    public static final PresenterCallbackDispatcher TRON_CHECK_ERROR = new PresenterCallbackDispatcher(22);
    public static final PresenterCallbackDispatcher TRON_TRANSFER_LOAD_ERROR = new PresenterCallbackDispatcher(23);
    /**
     * Kinds 24 to 29 are not tied to one presenter; their branches in accept log, toast or dismiss
     * dialogs directly.
     */
    public static final PresenterCallbackDispatcher PRINT_ERROR = new PresenterCallbackDispatcher(24);
    public static final PresenterCallbackDispatcher SHARE_ERROR = new PresenterCallbackDispatcher(25);
    public static final PresenterCallbackDispatcher TEST_ERROR = new PresenterCallbackDispatcher(26);
    public static final PresenterCallbackDispatcher REGISTER_ERROR = new PresenterCallbackDispatcher(27);
    public static final PresenterCallbackDispatcher TRACE_ERROR = new PresenterCallbackDispatcher(28);
    /**
     * Kind 29 is handled by the default branch of accept.
     */
    public static final PresenterCallbackDispatcher CREATE_ERROR = new PresenterCallbackDispatcher(29);
    // Selects which callback this shared instance forwards to.
    public final int kind;

    @Override
    public final void accept(Object obj) {
        // Every branch casts the item to Throwable before acting, so an item of any other type
        // raises ClassCastException.
        switch (this.kind) {
            case 0:
                // Cases 0 to 23 only pass the Throwable unchanged to a static error handler on the
                // presenter class that the constant names.
                TransferPresenter.onLoadError((Throwable) obj);
                return;
            case 2:
                // The fully qualified names are needed because several plugin packages declare
                // presenter classes with the same simple names, and an unqualified name here binds
                // to the class in this package.
                com.soldedex.iso.plugin.heco.presenter.ConfirmTransferPresenter$onBindView$3$1.onError((Throwable) obj);
                return;
            case 3:
                com.soldedex.iso.plugin.heco.presenter.TransferPresenter.onLoadError((Throwable) obj);
                return;
            case 5:
                com.soldedex.iso.plugin.heco.presenter.TransferRecordPresenter.onLoadError((Throwable) obj);
                return;
            case 8:
                com.soldedex.iso.plugin.okex.presenter.ConfirmTransferPresenter$onBindView$3$1.onError((Throwable) obj);
                return;
            case 11:
                com.soldedex.iso.plugin.okex.presenter.TransferRecordPresenter.onLoadError((Throwable) obj);
                return;
            case 12:
                com.soldedex.iso.plugin.okex.presenter.TransferRecordPresenter.onRefreshError((Throwable) obj);
                return;
            case 13:
                com.soldedex.iso.plugin.optimism.presenter.ConfirmTransferPresenter$onBindView$3$1.onError((Throwable) obj);
                return;
            case 14:
                com.soldedex.iso.plugin.optimism.presenter.TransferPresenter.onLoadError((Throwable) obj);
                return;
            case 15:
                com.soldedex.iso.plugin.optimism.presenter.TransferPresenter.onBalanceError((Throwable) obj);
                return;
            case 16:
                com.soldedex.iso.plugin.optimism.presenter.TransferPresenter.onFeeError((Throwable) obj);
                return;
            case 18:
                com.soldedex.iso.plugin.polygon.presenter.ConfirmTransferPresenter.onError((Throwable) obj);
                return;
            case 20:
                com.soldedex.iso.plugin.polygon.presenter.TransferRecordPresenter.onLoadError((Throwable) obj);
                return;
            case 21:
                ImportTronAccountPresenter.onImportError((Throwable) obj);
                return;
            case 22:
                ImportTronAccountPresenter.onCheckError((Throwable) obj);
                return;
            case 23:
                com.soldedex.iso.plugin.tron.presenter.TransferPresenter.onLoadError((Throwable) obj);
                return;
            case 24:
                ((Throwable) obj).printStackTrace();
                return;
            case 25:
                ((Throwable) obj).printStackTrace();
                // After logging, the share-failure string is shown through the ToastHelper
                // singleton.
                ToastHelper.show(ToastHelper.Companion.getInstance(), R.string.dialog_share_fail, null, 0, 14);
                return;
            case 26:
                ((Throwable) obj).printStackTrace();
                // Closes the dialog registered under the tag "test", so the tag must match the one
                // used when that dialog was shown.
                DialogManager.getInstance().dismissByTag("test");
                return;
            case 27:
                Throwable throwable = (Throwable) obj;
                // Closes the dialog tagged "code_register" first, then passes
                // ToastHelper.Companion, the import-failure string and the Throwable to g_2.i.
                DialogManager.getInstance().dismissByTag("code_register");
                androidx.constraintlayout.core.state.g_2.i(ToastHelper.Companion, R.string.import_fail, null, 0, 14, throwable);
                return;
            case 28:
                ((Throwable) obj).printStackTrace();
                return;
            default:
                Throwable error = (Throwable) obj;
                // Reading the companion makes sure the class is initialised.
                CreateAccountHelper.Companion companion = CreateAccountHelper.Companion;
                // Follows the same steps as case 27, except that the dialog closed is the one
                // tagged "create".
                DialogManager.getInstance().dismissByTag("create");
                androidx.constraintlayout.core.state.g_2.i(ToastHelper.Companion, R.string.import_fail, null, 0, 14, error);
                return;
        }
    }

    /**
     * The constructor is public, so other kind numbers can be built. Only the numbers listed in a
     * switch select their own handler, and any other number falls to that method's default branch.
     */
    public PresenterCallbackDispatcher(int i) {
        this.kind = i;
    }

    @Override
    public final void subscribe(io.reactivex.FlowableEmitter emitter) {
        // Kinds 4, 6, 9 and 10 each pass the emitter to their presenter's static source method.
        // Every other kind, including 19 for POLYGON_WALLET_SUBSCRIBE, takes the default branch.
        switch (this.kind) {
            case 4:
                com.soldedex.iso.plugin.heco.presenter.TransferPresenter.subscribeWallet(emitter);
                return;
            case 6:
                RedeemOthersPresenter.subscribeRedeem(emitter);
                return;
            case 9:
                com.soldedex.iso.plugin.okex.presenter.TransferPresenter.subscribeWallet(emitter);
                return;
            case 10:
                com.soldedex.iso.plugin.okex.presenter.TransferPresenter.subscribeBalance(emitter);
                return;
            default:
                com.soldedex.iso.plugin.polygon.presenter.TransferPresenter.subscribeWallet(emitter);
                return;
        }
    }

    @Override
    public final void subscribe(ObservableEmitter observableEmitter) {
        // Kinds 1 and 7 pick their record sources. Any other kind, including 17 for
        // OPTIMISM_RECORDS_SUBSCRIBE, uses the default branch.
        switch (this.kind) {
            case 1:
                TransferRecordPresenter.subscribeRecords(observableEmitter);
                return;
            case 7:
                com.soldedex.iso.plugin.iost.presenter.TransferRecordPresenter.subscribeRecords(observableEmitter);
                return;
            default:
                com.soldedex.iso.plugin.optimism.presenter.TransferRecordPresenter.subscribeRecords(observableEmitter);
                return;
        }
    }
}
