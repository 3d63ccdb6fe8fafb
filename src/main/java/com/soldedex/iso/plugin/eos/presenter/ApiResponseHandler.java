/*
 * Holds stateless dispatch objects that serve as RxJava error Consumers, mapping Functions or
 * Flowable sources for many presenters. Each instance keeps only an int selector, and every
 * handler it reaches is a static method that takes no presenter. This is why shared constants can
 * stand in for new objects. Each interface method switches on the same selector independently, so
 * which handler runs depends on both the selector and the interface through which the instance is
 * called.
 */
package com.soldedex.iso.plugin.eos.presenter;

// Shared callback object; the selector picks which presenter method each interface call reaches
public final class ApiResponseHandler implements 
    io.reactivex.functions.Consumer, 
    io.reactivex.functions.Function,
    io.reactivex.FlowableOnSubscribe
     {
    /**
     * Constant HANDLER_n carries selector n for n = 0 to 20. Sharing them avoids allocating a
     * callback for each call.
     */
    public static final ApiResponseHandler HANDLER_0 = new ApiResponseHandler(0);
    public static final ApiResponseHandler HANDLER_1 = new ApiResponseHandler(1);
    public static final ApiResponseHandler HANDLER_2 = new ApiResponseHandler(2);
    public static final ApiResponseHandler HANDLER_3 = new ApiResponseHandler(3);
    public static final ApiResponseHandler HANDLER_4 = new ApiResponseHandler(4);
    public static final ApiResponseHandler HANDLER_5 = new ApiResponseHandler(5);
    public static final ApiResponseHandler HANDLER_6 = new ApiResponseHandler(6);
    public static final ApiResponseHandler HANDLER_7 = new ApiResponseHandler(7);
    public static final ApiResponseHandler HANDLER_8 = new ApiResponseHandler(8);
    public static final ApiResponseHandler HANDLER_9 = new ApiResponseHandler(9);
    public static final ApiResponseHandler HANDLER_10 = new ApiResponseHandler(10);
    public static final ApiResponseHandler HANDLER_11 = new ApiResponseHandler(11);
    public static final ApiResponseHandler HANDLER_12 = new ApiResponseHandler(12);
    public static final ApiResponseHandler HANDLER_13 = new ApiResponseHandler(13);
    public static final ApiResponseHandler HANDLER_14 = new ApiResponseHandler(14);
    public static final ApiResponseHandler HANDLER_15 = new ApiResponseHandler(15);
    public static final ApiResponseHandler HANDLER_16 = new ApiResponseHandler(16);
    public static final ApiResponseHandler HANDLER_17 = new ApiResponseHandler(17);
    public static final ApiResponseHandler HANDLER_18 = new ApiResponseHandler(18);
    public static final ApiResponseHandler HANDLER_19 = new ApiResponseHandler(19);
    public static final ApiResponseHandler HANDLER_20 = new ApiResponseHandler(20);
    public final int selector;
    public ApiResponseHandler(int id) { selector = id; }
    /**
     * The cast runs before the switch, so a non-Throwable value throws ClassCastException whatever
     * the selector. Selectors with no case here (3, 5, 7, 12, 14, 16, 17, 18, 19 and 20) fall to
     * the default. For example, HANDLER_16 called as a Consumer reaches
     * RamManagePresenter.onRamMarketError.
     */
    @Override
    public final void accept(java.lang.Object p) {
        var t = (java.lang.Throwable) p;
        switch (selector) {
            case 0: ImportAccountPresenter$wordsImport$1.onKeyAccountError(t); break;
            case 1: ApplyAgentPresenter.onUploadImageError(t); break;
            case 2: ApplyAgentPresenter.onWalletError(t); break;
            case 4: ConfirmFrenchPledgePresenter.onCreateOrderError(t); break;
            case 6: CpuNetManagePresenter.showVotePowerError(t); break;
            case 8: CpuNetManagePresenter$getPledgeResources$1.logPledgeError(t); break;
            case 9: CpuNetManagePresenter$getRedeem$1.onRedeemError(t); break;
            case 10: CpuNetManagePresenter$getRentResources$1.logError(t); break;
            case 11: CreateAccountPresenter.reportBalanceError(t); break;
            case 13: DappDetailsPresenter.onRequestDetailError(t); break;
            case 15: RamManagePresenter.onVotePowerError(t); break;
            default: RamManagePresenter.onRamMarketError(t); break;
        }
    }
    /**
     * Only selectors 7, 12 and 17 have their own cases. Any other selector casts the value to
     * ApiResponse for parseSollazaLockUpResponse, so for example HANDLER_7 maps a WalletTable to
     * createPowupRequest's result, while HANDLER_0 called as a Function expects an ApiResponse.
     */
    @Override
    public final java.lang.Object apply(java.lang.Object p) {
        switch (selector) {
            case 7: return CpuNetManagePresenter.createPowupRequest((com.soldedex.iso.dbcore.table.WalletTable) p);
            case 12: return CreateAccountPresenter.mapAccountResponse((io.solvotec.jeos.net.response.AccountResponse) p);
            case 17: return RedeemOthersPresenter.createRedeemListRequest((com.soldedex.iso.dbcore.table.WalletTable) p);
            default: return TransferRecordPresenter.parseSollazaLockUpResponse((com.soldedex.iso.netcore.api3.ApiResponse) p);
        }
    }
    /**
     * Selectors 3, 5, 14 and 18 have their own cases. Every other selector, for example 20,
     * reaches TransferPresenter.queryWalletPublic with the emitter.
     */
    @Override
    public final void subscribe(io.reactivex.FlowableEmitter p) {
        switch (selector) {
            case 3: BtcOrderDetailsPresenter.queryWalletTable(p); break;
            case 5: ConfirmVotePresenter.queryWalletTable(p); break;
            case 14: NodeVoteNewPresenter.loadWalletDataList(p); break;
            case 18: SelectVotePresenter.queryWalletTable(p); break;
            default: TransferPresenter.queryWalletPublic(p); break;
        }
    }
}
