/*
 * Stateless shared instances, each standing in for one RxJava callback, with the int mode deciding
 * which chain plugin's static handler runs. None holds a presenter, so every target is a static
 * method taking only the emitter or the item. The thirty constants cover modes 0 to 29, and a
 * constant does its job only through the interface method that handles its mode. For example,
 * BTC_RECORD_COUNT (0) acts through the Observable subscribe, ETH_TOKEN_LIST (4) through the
 * Flowable subscribe, and SAVE_ERROR (27) through accept. A mode not listed in a method falls to
 * that method's default branch.
 */
package com.soldedex.iso.plugin.btc.presenter;

import com.soldedex.iso.dbcore.R;
import com.soldedex.iso.plugin.eth.presenter.ConfirmTransferPresenter$onBindView$3$1;
import com.soldedex.iso.plugin.iost.presenter.ConfirmTransferPresenter;
import com.soldedex.iso.plugin.iost.presenter.CpuNetManagePresenter;
import com.soldedex.iso.plugin.iost.presenter.FrozenAssetsPresenter;
import com.soldedex.iso.plugin.iost.presenter.RamManagePresenter;
import com.soldedex.iso.plugin.iost.presenter.RedeemOthersPresenter;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import io.reactivex.functions.Consumer;

import app.dialog3.ConfirmCheckDialog;
import app.dialog3.ToastHelper;

public final class ChainAccountList
    implements ObservableOnSubscribe, Consumer, FlowableOnSubscribe,
               com.luck.picture.lib.PictureMediaScannerConnection.ScanListener, i9.b_2, ConfirmCheckDialog.CheckDialogCallback {

    /**
     * Modes 0 and 6 are the only ones the Observable subscribe names; any other mode, such as 12
     * for IOST_RAM_INFO, reaches its default and loads RAM info.
     */
    public static final ChainAccountList BTC_RECORD_COUNT = new ChainAccountList(0);

    /**
     * Error consumers: modes 1, 2, 3, 7, 11, 15, 16, 17 and 19 through 24 each have a case in
     * accept that casts the item to Throwable and passes it to a chain-specific logger.
     */
    public static final ChainAccountList BTC_RECORD_ERROR = new ChainAccountList(1);

    public static final ChainAccountList ETH_CONFIRM_ERROR = new ChainAccountList(2);

    public static final ChainAccountList ETH_WALLET_ERROR = new ChainAccountList(3);

    /**
     * Flowable sources: modes 4, 5, 8, 9, 10, 13 and 14 each have their own case in the Flowable
     * subscribe, and 18 (OPTIMISM_BALANCE) is served by that method's default branch.
     */
    public static final ChainAccountList ETH_TOKEN_LIST = new ChainAccountList(4);

    public static final ChainAccountList HECO_WALLET_TOKENS = new ChainAccountList(5);

    public static final ChainAccountList HECO_RECORD_COUNT = new ChainAccountList(6);

    public static final ChainAccountList IOST_CONFIRM_ERROR = new ChainAccountList(7);

    public static final ChainAccountList IOST_CPU_NET_WALLET = new ChainAccountList(8);

    public static final ChainAccountList IOST_CPU_NET_PUBLIC_WALLETS = new ChainAccountList(9);

    public static final ChainAccountList IOST_FROZEN_WALLET = new ChainAccountList(10);

    public static final ChainAccountList IOST_RAM_ERROR = new ChainAccountList(11);

    public static final ChainAccountList IOST_RAM_INFO = new ChainAccountList(12);

    public static final ChainAccountList IOST_RAM_WALLETS = new ChainAccountList(13);

    public static final ChainAccountList IOST_REDEEM_WALLET = new ChainAccountList(14);

    public static final ChainAccountList IOST_WALLET_ERROR = new ChainAccountList(15);

    public static final ChainAccountList OKEX_CONFIRM_ERROR = new ChainAccountList(16);

    public static final ChainAccountList OKEX_TOKEN_LIST_ERROR = new ChainAccountList(17);

    public static final ChainAccountList OPTIMISM_BALANCE = new ChainAccountList(18);

    public static final ChainAccountList POLYGON_CONFIRM_ERROR = new ChainAccountList(19);

    public static final ChainAccountList POLYGON_WALLET_ERROR = new ChainAccountList(20);

    public static final ChainAccountList POLYGON_TOKEN_LIST_ERROR = new ChainAccountList(21);

    public static final ChainAccountList POLYGON_ADDRESS_ERROR = new ChainAccountList(22);

    public static final ChainAccountList TRON_TOKEN_LIST_ERROR = new ChainAccountList(23);

    public static final ChainAccountList TRON_BALANCE_ERROR = new ChainAccountList(24);

    /**
     * Modes 25, 26, 28 and 29 have no case in any method. As a Consumer they drop the item, as a
     * source they reach the default loaders, and a(boolean) ignores its argument for every mode.
     */
    public static final ChainAccountList EMPTY_CALLBACK = new ChainAccountList(25);

    public static final ChainAccountList EMPTY_LISTENER = new ChainAccountList(26);

    /**
     * Mode 27 is the one consumer case that does more than log: it prints the stack trace and then
     * shows the save-failure toast.
     */
    public static final ChainAccountList SAVE_ERROR = new ChainAccountList(27);

    public static final ChainAccountList EMPTY_RESULT = new ChainAccountList(28);

    public static final ChainAccountList EMPTY_HANDLER = new ChainAccountList(29);

    /**
     * Final, so a shared constant keeps its branch for the life of the process.
     */
    public final int mode;

    public ChainAccountList(int op) {
        this.mode = op;
    }

    /**
     * Only modes 0 and 6 have explicit cases; every other mode, including those handled by the
     * other methods, falls to RAM info loading.
     */
    @Override
    public final void subscribe(ObservableEmitter emitter) {
        switch (mode) {
            case 0: {
                TransferRecordPresenter.fetchAddressCount(emitter);
                break;
            }
            case 6: {
                com.soldedex.iso.plugin.heco.presenter.TransferRecordPresenter.fetchRecordCount(emitter);
                break;
            }
            default: {
                // Reached by mode 12 and by every other value not matched above.
                RamManagePresenter.loadRamInfo(emitter);
                break;
            }
        }
    }

    @Override
    public final void accept(Object obj) {
        // Each listed case casts the item to Throwable, so an instance built with one of these
        // modes must be used on an error path. Modes without a case return without touching the
        // item.
        switch (mode) {
            case 1: {
                TransferRecordPresenter.printQueryError((Throwable) obj);
                break;
            }
            case 2: {
                ConfirmTransferPresenter$onBindView$3$1.logError((Throwable) obj);
                break;
            }
            case 3: {
                com.soldedex.iso.plugin.eth.presenter.TransferPresenter.logWalletError((Throwable) obj);
                break;
            }
            case 7: {
                ConfirmTransferPresenter.initWalletFinishOnError((Throwable) obj);
                break;
            }
            case 11: {
                RamManagePresenter.logError((Throwable) obj);
                break;
            }
            case 15: {
                com.soldedex.iso.plugin.iost.presenter.TransferPresenter.logWalletError((Throwable) obj);
                break;
            }
            case 16: {
                com.soldedex.iso.plugin.okex.presenter.ConfirmTransferPresenter.logError((Throwable) obj);
                break;
            }
            case 17: {
                com.soldedex.iso.plugin.okex.presenter.TransferPresenter.logWalletTokenListError((Throwable) obj);
                break;
            }
            case 19: {
                com.soldedex.iso.plugin.polygon.presenter.ConfirmTransferPresenter$onBindView$3$1.printError((Throwable) obj);
                break;
            }
            case 20: {
                com.soldedex.iso.plugin.polygon.presenter.TransferPresenter.logWalletError((Throwable) obj);
                break;
            }
            case 21: {
                com.soldedex.iso.plugin.polygon.presenter.TransferPresenter.logTokenListError((Throwable) obj);
                break;
            }
            case 22: {
                com.soldedex.iso.plugin.polygon.presenter.TransferRecordPresenter.printAddressError((Throwable) obj);
                break;
            }
            case 23: {
                com.soldedex.iso.plugin.tron.presenter.TransferPresenter.logWalletTokenListError((Throwable) obj);
                break;
            }
            case 24: {
                com.soldedex.iso.plugin.tron.presenter.TransferRecordPresenter.logBalanceError((Throwable) obj);
                break;
            }
            case 27: {
                ((Throwable) obj).printStackTrace();
                // The stack trace is printed before the toast is requested, so the failure is
                // already logged even if showing the message throws.
                ToastHelper.showMessage(
                    ToastHelper.Companion.getInstance(), R.string.save_fail, null, 0, 14
                );
                break;
            }
            default: {
                // String results are ignored.
                break;
            }
        }
    }

    /**
     * Modes 4, 5, 8, 9, 10, 13 and 14 each pick a plugin loader; every other mode, 18 among them,
     * loads the optimism balance.
     */
    @Override
    public final void subscribe(FlowableEmitter emitter) {
        switch (mode) {
            case 4: {
                com.soldedex.iso.plugin.eth.presenter.TransferPresenter.loadTokenList(emitter);
                break;
            }
            case 5: {
                com.soldedex.iso.plugin.heco.presenter.TransferPresenter.loadWalletTokens(emitter);
                break;
            }
            case 8: {
                CpuNetManagePresenter.queryWalletTable(emitter);
                break;
            }
            case 9: {
                CpuNetManagePresenter.queryPublicWallets(emitter);
                break;
            }
            case 10: {
                FrozenAssetsPresenter.emitWallet(emitter);
                break;
            }
            case 13: {
                RamManagePresenter.subscribeRamWallets(emitter);
                break;
            }
            case 14: {
                RedeemOthersPresenter.queryWalletTable(emitter);
                break;
            }
            default: {
                com.soldedex.iso.plugin.optimism.presenter.TransferPresenter.loadBalance(emitter);
                break;
            }
        }
    }

    // Callback result is not used.
    @Override
    public final void a(boolean summary) {
    }
}
