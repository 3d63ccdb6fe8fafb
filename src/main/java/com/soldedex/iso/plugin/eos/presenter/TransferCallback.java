/*
 * Serves a TransferPresenter as both an RxJava Predicate and a Consumer. The Predicate ignores the
 * selector and always checks a kotlin Pair with isViewActiveForBalance. The Consumer sends a List
 * to selector 1, a WalletTable to selector 2 and an AccountResponse to selector 3. Selector 0 and
 * any other value pass an ArrayList to showHistory.
 */
package com.soldedex.iso.plugin.eos.presenter;

public final class TransferCallback implements
    io.reactivex.functions.Predicate, 
    io.reactivex.functions.Consumer
     {
    public final int selector;
    public final com.soldedex.iso.plugin.eos.presenter.TransferPresenter presenter;
    public TransferCallback(com.soldedex.iso.plugin.eos.presenter.TransferPresenter thisarg, int id) { presenter = thisarg; selector = id; }
    @Override
    public final boolean test(java.lang.Object p) { return TransferPresenter.isViewActiveForBalance(presenter, (kotlin.Pair) p); }
    @Override
    public final void accept(java.lang.Object p) {
        switch (selector) {
            case 1: TransferPresenter.onWalletPublicLoaded(presenter, (java.util.List) p); break;
            case 2: TransferPresenter.onWalletLoaded(presenter, (com.soldedex.iso.dbcore.table.WalletTable) p); break;
            case 3: TransferPresenter.onAccountChecked(presenter, (io.solvotec.jeos.net.response.AccountResponse) p); break;
            // The cast is to ArrayList, so a List of another implementation throws
            // ClassCastException here.
            default: TransferPresenter$addEditAccountChangedListener$1.showHistory(presenter, (java.util.ArrayList) p); break;
        }
    }
}
