/*
 * Shared stateless callbacks for asset token streams, one instance per kind code. As a Predicate
 * it ignores kind and keeps only the wallet tokens that BaseAssetsPresenter reports as queryable.
 * As a Consumer it logs sync or update errors or handles an update result.
 */
package com.soldedex.iso.plugin.base.presenter;

import com.soldedex.iso.dbcore.table.WalletTokenTable;

public final class TokenFilter implements io.reactivex.functions.Consumer, io.reactivex.functions.Predicate {
    public static final TokenFilter kindZero = new TokenFilter(0);
    public static final TokenFilter kindOne = new TokenFilter(1);
    public static final TokenFilter kindTwo = new TokenFilter(2);
    public static final TokenFilter kindThree = new TokenFilter(3);
    public static final TokenFilter kindFour = new TokenFilter(4);
    public final int kind;

    public TokenFilter(int i) {
        kind = i;
    }

    @Override
    public final void accept(Object obj) {
        // Kinds 0 and 1 expect a Throwable; kinds 2, 3 and 4 all expect a Boolean result.
        switch (kind) {
            case 0:
                BaseAssetsPresenter$observalWalletToken$1.logTokenSyncError((Throwable) obj);
                return;
            case 1:
                BaseAssetsPresenter.logUpdateError((Throwable) obj);
                return;
            default:
                BaseAssetsPresenter.onUpdateResult((Boolean) obj);
                return;
        }
    }

    @Override
    public final boolean test(Object obj) {
        return BaseAssetsPresenter.hasQueryableToken((WalletTokenTable) obj);
    }
}
