/*
 * Casts its BasePresenter to the presenter each kind needs and forwards the click. Kinds 0 and 1
 * go to TransferPresenter's address-book and currency-choice handlers, and any other kind goes to
 * RamManagePresenter.
 */
package com.soldedex.iso.plugin.iost.presenter;

import android.view.View;

import com.soldedex.iso.plugin.base.presenter.BasePresenter;

/**
 * {@link BasePresenter} 子类内按钮 / 行点击的单方法包装，按 {@code kind} 分派。
 */
public final class TransferClickHandler implements View.OnClickListener {

    public final BasePresenter presenter;
    public final int kind;

    public TransferClickHandler(BasePresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // The presenter passed in must match the kind, for example a RamManagePresenter for kind
        // 2, or the click throws ClassCastException.
        switch (kind) {
            case 0:
                TransferPresenter.onAddressBookClick((TransferPresenter) presenter, view);
                break;
            case 1:
                TransferPresenter.onCurrencyChoiceClick((TransferPresenter) presenter, view);
                break;
            default:
                RamManagePresenter.onRamSectionClick((RamManagePresenter) presenter, view);
                break;
        }
    }
}
