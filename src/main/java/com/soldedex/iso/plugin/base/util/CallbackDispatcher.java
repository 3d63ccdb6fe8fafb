/*
 * Bundles many RxJava callbacks into one class: each constant carries an integer type, and
 * whichever RxJava interface method is invoked switches on that type to forward its argument to
 * one static presenter or utility method. accept forwards errors, apply maps an AccountResponse,
 * WalletTable or Pair into whatever the presenter returns, and the two subscribe methods hand
 * their emitter to a presenter. Each switch sends any type it does not list to its default branch.
 * A constant therefore reaches the callback its name suggests only when used through the interface
 * whose switch lists its type.
 */
package com.soldedex.iso.plugin.base.util;

import com.soldedex.iso.dbcore.table.WalletTable;
import com.soldedex.iso.plugin.bsc.presenter.TransferRecordPresenter;
import com.soldedex.iso.plugin.btc.presenter.BtcOrderDetailsPresenter;
import com.soldedex.iso.plugin.btc.presenter.TransferPresenter;
import com.soldedex.iso.plugin.eos.presenter.AgentVotePresenter;
import com.soldedex.iso.plugin.eos.presenter.AssetsPresenter;
import com.soldedex.iso.plugin.eos.presenter.ConfirmFrenchPledgePresenter;
import com.soldedex.iso.plugin.eos.presenter.ConfirmVotePresenter;
import com.soldedex.iso.plugin.eos.presenter.CpuNetManagePresenter;
import com.soldedex.iso.plugin.eos.presenter.CreateAccountPresenter;
import com.soldedex.iso.plugin.eos.presenter.DappDetailsPresenter;
import com.soldedex.iso.plugin.eos.presenter.NodeVoteNewPresenter;
import com.soldedex.iso.plugin.eos.presenter.RamManagePresenter;
import com.soldedex.iso.plugin.eos.presenter.RedeemOthersPresenter;
import com.soldedex.iso.plugin.eth.presenter.ConfirmTransferPresenter;

import io.solvotec.jeos.net.response.AccountResponse;

import kotlin.Pair;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

// Shared callback implementation; each instance's type selects which presenter callback runs.
public final class CallbackDispatcher implements Consumer, FlowableOnSubscribe, Function, ObservableOnSubscribe {
    /**
     * Types 0 to 29 are each used by exactly one constant, and the switches below match on that
     * number. Changing a constant's number changes which callback it reaches.
     */
    public static final CallbackDispatcher TIMER_ERROR = new CallbackDispatcher(0);
    public static final CallbackDispatcher BSC_TRANSFER_RECORD_ERROR = new CallbackDispatcher(1);
    public static final CallbackDispatcher BTC_ORDER_DETAILS_ERROR = new CallbackDispatcher(2);
    public static final CallbackDispatcher BTC_TRANSFER_EMIT = new CallbackDispatcher(3);
    public static final CallbackDispatcher BTC_TRANSFER_ERROR = new CallbackDispatcher(4);
    public static final CallbackDispatcher BTC_TRANSFER_RECORD_ERROR = new CallbackDispatcher(5);
    public static final CallbackDispatcher AGENT_VOTE_PUBLIC_WALLET_DATA = new CallbackDispatcher(6);
    public static final CallbackDispatcher AGENT_VOTE_MESSAGE_PUBLISHER = new CallbackDispatcher(7);
    public static final CallbackDispatcher AGENT_VOTE_WALLET_TABLES = new CallbackDispatcher(8);
    public static final CallbackDispatcher ASSETS_ERROR = new CallbackDispatcher(9);
    public static final CallbackDispatcher FRENCH_PLEDGE_ACCOUNT_OBSERVABLE = new CallbackDispatcher(10);
    public static final CallbackDispatcher FRENCH_PLEDGE_SUBSCRIBE_WALLET = new CallbackDispatcher(11);
    public static final CallbackDispatcher CONFIRM_VOTE_ERROR = new CallbackDispatcher(12);
    public static final CallbackDispatcher CPU_NET_FLOWABLE = new CallbackDispatcher(13);
    public static final CallbackDispatcher CPU_NET_BALANCE_REQUEST = new CallbackDispatcher(14);
    public static final CallbackDispatcher CPU_NET_PUBLISHER = new CallbackDispatcher(15);
    public static final CallbackDispatcher CPU_NET_VOTE_ERROR = new CallbackDispatcher(16);
    public static final CallbackDispatcher CREATE_ACCOUNT_WALLETS = new CallbackDispatcher(17);
    public static final CallbackDispatcher DAPP_COLLECT_ERROR = new CallbackDispatcher(18);
    public static final CallbackDispatcher KEY_PAIR_DELETE_ERROR = new CallbackDispatcher(19);
    public static final CallbackDispatcher NODE_VOTE_ERROR = new CallbackDispatcher(20);
    public static final CallbackDispatcher RAM_MANAGE_LOAD_WALLET = new CallbackDispatcher(21);
    public static final CallbackDispatcher RAM_MANAGE_ACCOUNT_SINGLE = new CallbackDispatcher(22);
    public static final CallbackDispatcher REDEEM_OTHERS_WALLET_DATA = new CallbackDispatcher(23);
    public static final CallbackDispatcher EOS_TRANSFER_TOKEN_LIST_ERROR = new CallbackDispatcher(24);
    public static final CallbackDispatcher EOS_TRANSFER_ACCOUNT_INFO = new CallbackDispatcher(25);
    public static final CallbackDispatcher EOS_TRANSFER_RECORD_PAIR = new CallbackDispatcher(26);
    public static final CallbackDispatcher ETH_CONFIRM_TRANSFER_ERROR = new CallbackDispatcher(27);
    public static final CallbackDispatcher ETH_TRANSFER_PENDING_ERROR = new CallbackDispatcher(28);
    public static final CallbackDispatcher HECO_TRANSFER_RECORD_ERROR = new CallbackDispatcher(29);
    /**
     * Fixed at construction and read on every call to pick a branch.
     */
    public final int type;

    /**
     * Any int is accepted; values outside the listed cases reach only the default branches.
     */
    public CallbackDispatcher(int type) {
        this.type = type;
    }

    /**
     * Every branch casts obj to Throwable, so a non-Throwable value throws ClassCastException
     * before any handler runs. Types 0, 1, 2, 4, 5, 9, 12, 16, 18, 19, 20, 24, 27 and 28 are
     * listed; type 29 and every other value fall to the default.
     */
    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                TimerUtil.onTimerError((Throwable) obj);
                return;
            case 1:
				TransferRecordPresenter.printError((Throwable) obj);
                return;
            case 2:
                BtcOrderDetailsPresenter.logError((Throwable) obj);
                return;
            case 4:
				TransferPresenter.logError((Throwable) obj);
                return;
            case 5:
                // The qualified name is needed because TransferRecordPresenter exists in the bsc,
                // btc, eos and heco packages, and only the bsc one is imported.
                com.soldedex.iso.plugin.btc.presenter.TransferRecordPresenter.printAddressError((Throwable) obj);
                return;
            case 9:
                AssetsPresenter.logStackTrace((Throwable) obj);
                return;
            case 12:
                ConfirmVotePresenter.showVotePowerError((Throwable) obj);
                return;
            case 16:
                CpuNetManagePresenter.logVoteError((Throwable) obj);
                return;
            case 18:
                DappDetailsPresenter.onIsCollectError((Throwable) obj);
                return;
            case 19:
                com.soldedex.iso.plugin.eos.presenter.KeyPairGeneratorHistoryPresenter.onDeleteRecordError((Throwable) obj);
                return;
            case 20:
				NodeVoteNewPresenter.showVotePowerError((Throwable) obj);
                return;
            case 24:
				com.soldedex.iso.plugin.eos.presenter.TransferPresenter.onWalletTokenListError((Throwable) obj);
                return;
            case 27:
                ConfirmTransferPresenter.logWalletError((Throwable) obj);
                return;
            case 28:
                com.soldedex.iso.plugin.eth.presenter.TransferPresenter.logPendingError((Throwable) obj);
                return;
            default:
                // Type 29 lands here, as does any type not matched above.
                com.soldedex.iso.plugin.heco.presenter.TransferRecordPresenter.logError((Throwable) obj);
                return;
        }
    }

    /**
     * Types 7, 10, 13, 15, 22 and 25 expect an AccountResponse and type 14 expects a WalletTable.
     * Everything else, including 26, is cast to a kotlin Pair. The presenter's return value is
     * passed straight back as the mapped result.
     */
    @Override
    public final Object apply(Object obj) {
        switch (this.type) {
            case 7:
                return AgentVotePresenter.toVoteMessagePublisher((AccountResponse) obj);
            case 10:
                return ConfirmFrenchPledgePresenter.toAccountObservable((AccountResponse) obj);
            case 13:
                return CpuNetManagePresenter.toFlowable((AccountResponse) obj);
            case 14:
               // This is the only branch that takes a WalletTable rather than an AccountResponse.
               return CpuNetManagePresenter.createBalanceRequest((WalletTable) obj);
            case 15:
               return CpuNetManagePresenter.toPublisher((AccountResponse) obj);

            case 25:
				return com.soldedex.iso.plugin.eos.presenter.TransferPresenter.toAccountInfoObservable((AccountResponse) obj);
            case 22:
				return RamManagePresenter.toAccountSingle((AccountResponse) obj);
            default:
                // Reached by type 26; the raw Pair goes on without any check of its element types.
                return com.soldedex.iso.plugin.eos.presenter.TransferRecordPresenter.mapPair((Pair) obj);
        }
    }

    /**
     * This method does nothing with the emitter itself, so whatever the Flowable emits comes from
     * the presenter call. Types 3, 6, 8 and 17 are listed; 23 and any other value use the default.
     */
    @Override
    public final void subscribe(FlowableEmitter emitter) {
        switch (this.type) {
            case 3:
                // This is the btc TransferPresenter imported above, unlike the qualified eos and
                // eth classes with the same simple name.
                TransferPresenter.emitData(emitter);
                return;
            case 6:
                AgentVotePresenter.queryPublicWalletData(emitter);
                return;
            case 8:
                AgentVotePresenter.queryWalletTables(emitter);
                return;
			case 17:
                CreateAccountPresenter.queryWalletsFromDb(emitter);
				return;
            default:
                RedeemOthersPresenter.subscribeWalletDataList(emitter);
                return;
        }
    }

    /**
     * Only type 11 is matched, so type 21 and every other value load the wallet through
     * RamManagePresenter.
     */
    @Override
    public final void subscribe(ObservableEmitter observableEmitter) {
        switch (this.type) {
            case 11:
                ConfirmFrenchPledgePresenter.subscribeWallet(observableEmitter);
                return;
			default:
				RamManagePresenter.loadWalletFromDb(observableEmitter);
				return;
        }
    }
}
