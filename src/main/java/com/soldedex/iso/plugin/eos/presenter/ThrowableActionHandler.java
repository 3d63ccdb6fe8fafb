/*
 * Holds stateless dispatch objects that serve as RxJava error Consumers, mapping Functions or
 * Flowable sources for many presenters. Each instance keeps only an int selector, and every
 * handler reached is static and takes no presenter, so the shared constants can be reused freely.
 * Each interface method switches on the selector independently, so the handler that runs depends
 * on both the selector and the interface the caller uses.
 */
package com.soldedex.iso.plugin.eos.presenter;

// Shared callback object; the selector picks which presenter method each interface call reaches
public final class ThrowableActionHandler implements 
    io.reactivex.functions.Consumer, 
    io.reactivex.functions.Function,
    io.reactivex.FlowableOnSubscribe
     {
    /**
     * HANDLER_n carries selector n for n = 0 to 29.
     */
    public static final ThrowableActionHandler HANDLER_0 = new ThrowableActionHandler(0);
    public static final ThrowableActionHandler HANDLER_1 = new ThrowableActionHandler(1);
    public static final ThrowableActionHandler HANDLER_2 = new ThrowableActionHandler(2);
    public static final ThrowableActionHandler HANDLER_3 = new ThrowableActionHandler(3);
    public static final ThrowableActionHandler HANDLER_4 = new ThrowableActionHandler(4);
    public static final ThrowableActionHandler HANDLER_5 = new ThrowableActionHandler(5);
    public static final ThrowableActionHandler HANDLER_6 = new ThrowableActionHandler(6);
    public static final ThrowableActionHandler HANDLER_7 = new ThrowableActionHandler(7);
    public static final ThrowableActionHandler HANDLER_8 = new ThrowableActionHandler(8);
    public static final ThrowableActionHandler HANDLER_9 = new ThrowableActionHandler(9);
    public static final ThrowableActionHandler HANDLER_10 = new ThrowableActionHandler(10);
    public static final ThrowableActionHandler HANDLER_11 = new ThrowableActionHandler(11);
    public static final ThrowableActionHandler HANDLER_12 = new ThrowableActionHandler(12);
    public static final ThrowableActionHandler HANDLER_13 = new ThrowableActionHandler(13);
    public static final ThrowableActionHandler HANDLER_14 = new ThrowableActionHandler(14);
    public static final ThrowableActionHandler HANDLER_15 = new ThrowableActionHandler(15);
    public static final ThrowableActionHandler HANDLER_16 = new ThrowableActionHandler(16);
    public static final ThrowableActionHandler HANDLER_17 = new ThrowableActionHandler(17);
    public static final ThrowableActionHandler HANDLER_18 = new ThrowableActionHandler(18);
    public static final ThrowableActionHandler HANDLER_19 = new ThrowableActionHandler(19);
    public static final ThrowableActionHandler HANDLER_20 = new ThrowableActionHandler(20);
    public static final ThrowableActionHandler HANDLER_21 = new ThrowableActionHandler(21);
    public static final ThrowableActionHandler HANDLER_22 = new ThrowableActionHandler(22);
    public static final ThrowableActionHandler HANDLER_23 = new ThrowableActionHandler(23);
    public static final ThrowableActionHandler HANDLER_24 = new ThrowableActionHandler(24);
    public static final ThrowableActionHandler HANDLER_25 = new ThrowableActionHandler(25);
    public static final ThrowableActionHandler HANDLER_26 = new ThrowableActionHandler(26);
    public static final ThrowableActionHandler HANDLER_27 = new ThrowableActionHandler(27);
    public static final ThrowableActionHandler HANDLER_28 = new ThrowableActionHandler(28);
    public static final ThrowableActionHandler HANDLER_29 = new ThrowableActionHandler(29);
    public final int selector;
    public ThrowableActionHandler(int id) { selector = id; }
    /**
     * The value is cast to Throwable before the switch, so any other type throws
     * ClassCastException. Selectors with no case here (1, 2, 3, 7, 15, 23, 28 and 29) fall to the
     * default. For example, HANDLER_23 called as a Consumer reaches
     * RedeemOthersPresenter.showVotePowerError.
     */
    @Override
    public final void accept(java.lang.Object p) {
        var t = (java.lang.Throwable) p;
        switch (selector) {
            case 0: ImportAccountPresenter$keystoreImport$1.onImportError(t); break;
            case 4: AgentVotePresenter.showVotePowerError(t); break;
            case 5: AgentVotePresenter$refreshWeight$1.onRefreshFailed(t); break;
            case 6: ApplyAgentPresenter.onApplyError(t); break;
            case 8: BtcOrderDetailsPresenter.logWalletError(t); break;
            case 9: ConfirmFrenchPledgePresenter.onPayError(t); break;
            case 10: ConfirmFrenchPledgePresenter.onWalletError(t); break;
            case 11: ConfirmTransferPresenter.onRequestError(t); break;
            case 12: ConfirmTransferPresenter.onLoadError(t); break;
            case 13: ConfirmVotePresenter.printWalletError(t); break;
            case 14: CpuNetManagePresenter.showAccountHttpError(t); break;
            case 16: CpuNetManagePresenter.logBalanceError(t); break;
            case 17: CreateAccountPresenter.onAccountCheckError(t); break;
            case 18: CreateAccountPresenter$checkBalance$3$1.onCreateAccountError(t); break;
            case 19: DappDetailsPresenter.onCollectError(t); break;
            case 20: ImportAccountPresenter.onImportWriteError(t); break;
            case 21: KeyPairGeneratorHistoryPresenter.onRecordListError(t); break;
            case 22: NodeVoteNewPresenter.logVoteMessageError(t); break;
            case 24: RamManagePresenter.logWalletError(t); break;
            case 25: RamManagePresenter.onAccountVerifyError(t); break;
            case 26: RamManagePresenter$getBuyedeem$1.reportError(t); break;
            case 27: RamManagePresenter$getSellRam$1.reportError(t); break;
            default: RedeemOthersPresenter.showVotePowerError(t); break;
        }
    }
    /**
     * Only selector 3 has its own case, mapping an AccountResponse. Any other selector casts the
     * value to WalletTable for fetchBalanceSingle, so an AccountResponse given to HANDLER_0 called
     * as a Function throws ClassCastException.
     */
    @Override
    public final java.lang.Object apply(java.lang.Object p) {
        switch (selector) {
            case 3: return AgentDetailsPresenter.mapAccountResponse((io.solvotec.jeos.net.response.AccountResponse) p);
            default: return RamManagePresenter.fetchBalanceSingle((com.soldedex.iso.dbcore.table.WalletTable) p);
        }
    }
    /**
     * Selectors 1, 2, 7 and 15 have their own cases. Every other selector, for example 28, reaches
     * RedeemOthersPresenter.loadWalletFromDb with the emitter.
     */
    @Override
    public final void subscribe(io.reactivex.FlowableEmitter p) {
        switch (selector) {
            case 1: AgentDetailsPresenter.queryWallet(p); break;
            case 2: AgentDetailsPresenter.queryWalletData(p); break;
            case 7: ApplyAgentPresenter.loadWallet(p); break;
            case 15: CpuNetManagePresenter.loadWalletTable(p); break;
            default: RedeemOthersPresenter.loadWalletFromDb(p); break;
        }
    }
}
