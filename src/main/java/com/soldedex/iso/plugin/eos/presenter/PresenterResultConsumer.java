/*
 * Passes a stream value to one of two presenter callbacks, together with an extra object captured
 * at construction. That object is cast to whatever type the chosen callback needs. The presenter
 * is stored as BasePresenter and downcast in accept, so the index must agree with the concrete
 * presenter passed in.
 */
package com.soldedex.iso.plugin.eos.presenter;

import com.soldedex.iso.dbcore.table.TransferRecordTable;
import com.soldedex.iso.plugin.base.presenter.BasePresenter;

import java.util.ArrayList;

import kotlin.Pair;

public final class PresenterResultConsumer implements io.reactivex.functions.Consumer {
    public final BasePresenter presenter;
    public final Object resultHolder;
    public final int caseIndex;

    public PresenterResultConsumer(BasePresenter presenter, Object resultHolder, int caseIndex) {
        this.presenter = presenter;
        this.resultHolder = resultHolder;
        this.caseIndex = caseIndex;
    }

    @Override
    public void accept(Object value) {
        // Index 0 needs a CreateAccountPresenter, an ArrayList holder and a Pair value. Any other
        // index needs the eos TransferRecordPresenter, a TransferRecordTable and an Integer; a
        // wrong type throws ClassCastException.
        switch (caseIndex) {
            default:
                TransferRecordPresenter.handleAddressNumber((TransferRecordPresenter) presenter, (TransferRecordTable) resultHolder, (Integer) value);
                break;
            case 0:
                CreateAccountPresenter.handleImportResult((CreateAccountPresenter) presenter, (ArrayList) resultHolder, (Pair) value);
                break;
        }
    }
}
