/*
 * Keeps six shared instances, each holding only its mode, that route Throwables to static error
 * handlers of the vote, transfer and transfer-record presenters; subscribe ignores mode and always
 * asks the transfer-record presenter to fill the emitter.
 */
package com.soldedex.iso.plugin.eos.presenter;

public final class ErrorDispatchAdapter implements io.reactivex.functions.Consumer, io.reactivex.ObservableOnSubscribe {
    public final int mode;
    /**
     * These fix modes 0 to 5, but the public constructor lets other code create instances with any
     * int.
     */
    public static final ErrorDispatchAdapter selectVoteError = new ErrorDispatchAdapter(0);
    public static final ErrorDispatchAdapter transferError = new ErrorDispatchAdapter(1);
    public static final ErrorDispatchAdapter transferFailure = new ErrorDispatchAdapter(2);
    public static final ErrorDispatchAdapter transferSubmitError = new ErrorDispatchAdapter(3);
    public static final ErrorDispatchAdapter transferRecordError = new ErrorDispatchAdapter(4);
    public static final ErrorDispatchAdapter transferRecordFallbackError = new ErrorDispatchAdapter(5);

    public ErrorDispatchAdapter(int mode) {
        this.mode = mode;
    }

    @Override
public final void accept(Object obj) {
        // Modes 4 and 5, and any value above 3 or below 0, reach the default branch, so
        // transferRecordError and transferRecordFallbackError behave the same.
        switch (this.mode) {
            case 0:
                SelectVotePresenter.handleSelectVoteError((Throwable) obj);
                return;
            case 1:
                TransferPresenter.onWalletPublicError((Throwable) obj);
                return;
            case 2:
                TransferPresenter.onWalletError((Throwable) obj);
                return;
            case 3:
                TransferPresenter.onAccountCheckError((Throwable) obj);
                return;
            default:
                TransferRecordPresenter.printSollazaLockUpError((Throwable) obj);
                return;
        }
    }

    @Override
public final void subscribe(io.reactivex.ObservableEmitter observableEmitter) {
        TransferRecordPresenter.fetchAddressNumber(observableEmitter);
    }
}
