/*
 * Supplies shared RxJava callbacks for presenters in several chain plugin packages from a single
 * class. As a Consumer it forwards throwables to static error or logging helpers. As Flowable and
 * Observable sources it hands the emitter to static loading helpers, and as a Function it maps an
 * AccountResponse. No presenter instance is held, so every target is static and one instance can
 * serve any number of streams. Which method runs depends on both the index in the chosen field and
 * the interface through which RxJava calls it.
 */
package com.soldedex.iso.plugin.eos.presenter;

import io.solvotec.jeos.net.response.AccountResponse;

// Shared callback instance; caseIndex selects the target.
public final class ErrorDispatcher implements io.reactivex.functions.Consumer, io.reactivex.FlowableOnSubscribe, io.reactivex.functions.Function, io.reactivex.ObservableOnSubscribe {
    /**
     * The number, not the field name, decides behaviour. selectVoteMapper carries 7, so accept
     * sends it to the eos RamManagePresenter.onBalanceError and apply maps it through the iost
     * RamManagePresenter. Only index 8, held by ramManageErrorAlt, reaches
     * SelectVotePresenter.toSelectVote.
     */
    public static final ErrorDispatcher createAccountErrorClick = new ErrorDispatcher(0);
    public static final ErrorDispatcher createAccountErrorAlt = new ErrorDispatcher(1);
    public static final ErrorDispatcher dappDetailsError = new ErrorDispatcher(2);
    public static final ErrorDispatcher importAccountError = new ErrorDispatcher(3);
    public static final ErrorDispatcher keyPairError = new ErrorDispatcher(4);
    public static final ErrorDispatcher nodeVoteWeightError = new ErrorDispatcher(5);
    public static final ErrorDispatcher ramManageSubscribeLatest = new ErrorDispatcher(6);
    public static final ErrorDispatcher selectVoteMapper = new ErrorDispatcher(7);
    public static final ErrorDispatcher ramManageErrorAlt = new ErrorDispatcher(8);
    public static final ErrorDispatcher transferSubscribe = new ErrorDispatcher(9);
    public static final ErrorDispatcher transferRecordError = new ErrorDispatcher(10);
    public static final ErrorDispatcher transferRecordErrorAlt = new ErrorDispatcher(11);
    public static final ErrorDispatcher transferRecordSubscribe = new ErrorDispatcher(12);
    public static final ErrorDispatcher transferRecordSubscribeAlt = new ErrorDispatcher(13);
    public static final ErrorDispatcher ethTransferRecordError = new ErrorDispatcher(14);
    public static final ErrorDispatcher hecoConfirmError = new ErrorDispatcher(15);
    public static final ErrorDispatcher hecoTransferError = new ErrorDispatcher(16);
    public static final ErrorDispatcher optimismTransferRecordError = new ErrorDispatcher(17);
    public static final ErrorDispatcher iostRedeemError = new ErrorDispatcher(18);
    public static final ErrorDispatcher iostTransferError = new ErrorDispatcher(19);
    public static final ErrorDispatcher optimismTransferRecordErrorDefault = new ErrorDispatcher(20);
    public static final ErrorDispatcher iostTransferRecordErrorAlt = new ErrorDispatcher(21);
    public static final ErrorDispatcher okexTransferError = new ErrorDispatcher(22);
    public static final ErrorDispatcher okexTransferErrorAlt = new ErrorDispatcher(23);
    public static final ErrorDispatcher optimismConfirmError = new ErrorDispatcher(24);
    public static final ErrorDispatcher optimismTransferRecordErrorAlt = new ErrorDispatcher(25);
    public static final ErrorDispatcher polygonTransferSubscribe = new ErrorDispatcher(26);
    public static final ErrorDispatcher polygonTransferRecordSubscribe = new ErrorDispatcher(27);
    public static final ErrorDispatcher polygonTransferRecordSubscribeAlt = new ErrorDispatcher(28);
    public static final ErrorDispatcher iostTransferRecordError = new ErrorDispatcher(29);

    /**
     * Set only by the constructor; instances hold no other state.
     */
    public final int caseIndex;

    public ErrorDispatcher(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public void accept(Object error) {
        // Indices without a case here are 6, 8, 9, 12, 17, 20, 27, 28, 29 and anything larger or
        // negative, and all of them fall to the optimism logAddressError. For example,
        // hecoConfirmError holds 15, so accept calls the heco TransferPresenter.logPendingError,
        // while index 14 goes to the heco ConfirmTransferPresenter.logWalletError.
        switch (caseIndex) {
            case 0: CreateAccountPresenter.logInitDataError((Throwable) error); break;
            case 1: CreateAccountPresenter.logImportError((Throwable) error); break;
            case 2: DappDetailsPresenter.onDelCommentError((Throwable) error); break;
            case 3: ImportAccountPresenter.logStackTrace((Throwable) error); break;
            case 4: KeyPairGeneratorPresenter.onKeyPairError((Throwable) error); break;
            case 5: NodeVoteNewPresenter$refreshWeight$1.logPasswordError((Throwable) error); break;
            case 7: RamManagePresenter.onBalanceError((Throwable) error); break;
            case 10: TransferRecordPresenter.printBalanceError((Throwable) error); break;
            case 11: TransferRecordPresenter.printAddressError((Throwable) error); break;
            // Fully qualified names select same-named presenters from other plugin packages. The
            // unqualified TransferRecordPresenter in cases 10 and 11 resolves to the one in this
            // eos package.
            case 13: com.soldedex.iso.plugin.eth.presenter.TransferRecordPresenter.logError((Throwable) error); break;
            case 14: com.soldedex.iso.plugin.heco.presenter.ConfirmTransferPresenter.logWalletError((Throwable) error); break;
            case 15: com.soldedex.iso.plugin.heco.presenter.TransferPresenter.logPendingError((Throwable) error); break;
            case 16: com.soldedex.iso.plugin.heco.presenter.TransferPresenter.logWalletError((Throwable) error); break;
            case 18: com.soldedex.iso.plugin.iost.presenter.RedeemOthersPresenter.logWalletPublicError((Throwable) error); break;
            case 19: com.soldedex.iso.plugin.iost.presenter.TransferPresenter.logTokenListError((Throwable) error); break;
            case 21: com.soldedex.iso.plugin.iost.presenter.TransferRecordPresenter.logQueryError((Throwable) error); break;
            case 22: com.soldedex.iso.plugin.iost.presenter.TransferRecordPresenter.printErrorStack((Throwable) error); break;
            case 23: com.soldedex.iso.plugin.okex.presenter.TransferPresenter.printPendingError((Throwable) error); break;
            case 24: com.soldedex.iso.plugin.okex.presenter.TransferPresenter.logWalletError((Throwable) error); break;
            case 25: com.soldedex.iso.plugin.optimism.presenter.ConfirmTransferPresenter.logWalletError((Throwable) error); break;
            case 26: com.soldedex.iso.plugin.optimism.presenter.TransferRecordPresenter.logBalanceError((Throwable) error); break;
            default: com.soldedex.iso.plugin.optimism.presenter.TransferRecordPresenter.logAddressError((Throwable) error); break;
        }
    }

    @Override
    public void subscribe(io.reactivex.FlowableEmitter emitter) {
        // In the Flowable subscribe, only 6, 9, 12 and 20 have cases; every other index, including
        // the polygon fields 26 to 28, calls the polygon loadWalletFromDb. The unqualified names
        // in cases 6 and 9 refer to eos package presenters.
        switch (caseIndex) {
            case 6: RamManagePresenter.loadSelectedWalletData(emitter); break;
            case 9: TransferPresenter.queryWalletTokens(emitter); break;
            case 12: com.soldedex.iso.plugin.eth.presenter.TransferPresenter.loadWallet(emitter); break;
            case 20: com.soldedex.iso.plugin.iost.presenter.TransferPresenter.emitPublicWallets(emitter); break;
            default: com.soldedex.iso.plugin.polygon.presenter.TransferPresenter.loadWalletFromDb(emitter); break;
        }
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter emitter) {
        // The Observable overload ignores the index and always calls the polygon
        // fetchAddressNumber. RxJava calls whichever overload belongs to the interface the
        // instance was passed as, so one object can act as two different sources.
        com.soldedex.iso.plugin.polygon.presenter.TransferRecordPresenter.fetchAddressNumber(emitter);
    }

    @Override
    public Object apply(Object response) {
        // apply uses SelectVotePresenter only for index 8; every other index maps through the iost
        // RamManagePresenter. An input that is not an AccountResponse throws ClassCastException at
        // the cast.
        switch (caseIndex) {
            default: return com.soldedex.iso.plugin.iost.presenter.RamManagePresenter.mapAccountResponse((AccountResponse) response);
            case 8: return SelectVotePresenter.toSelectVote((AccountResponse) response);
        }
    }
}
