/*
 * Handles RamManagePresenter callbacks in two roles. As a consumer it picks the target by the
 * construction index. As an Observable source it always hands its emitter to loadWalletSource.
 */
package com.soldedex.iso.plugin.eos.presenter;

import com.soldedex.iso.dbcore.table.WalletTable;

public final class RamManageHandler implements io.reactivex.functions.Consumer, io.reactivex.ObservableOnSubscribe {
    public final RamManagePresenter ramManagePresenter;
    public final int caseIndex;

    public RamManageHandler(RamManagePresenter ramManagePresenter, int caseIndex) {
        this.ramManagePresenter = ramManagePresenter;
        this.caseIndex = caseIndex;
    }

    @Override
    public void accept(Object value) {
        // Index 0 expects a Throwable, 2 a WalletTable, and 3 a String for onBuyedeemResult. Index
        // 1 and any index above 3 send a String to onSellRamResult.
        switch (caseIndex) {
            case 0:
                RamManagePresenter.onRamError(ramManagePresenter, (Throwable) value);
                break;
            case 2:
                RamManagePresenter.onWalletLoaded(ramManagePresenter, (WalletTable) value);
                break;
            case 3:
                RamManagePresenter$getBuyedeem$1.onBuyedeemResult(ramManagePresenter, (String) value);
                break;
            default:
                RamManagePresenter$getSellRam$1.onSellRamResult(ramManagePresenter, (String) value);
                break;
        }
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter emitter) {
        // The index is not read here, so every instance subscribes the same way. Each subscription
        // calls loadWalletSource again with its own emitter.
        RamManagePresenter.loadWalletSource(ramManagePresenter, emitter);
    }
}
