/*
 * Binds a presenter and a name for the account import stream: apply turns a Map into the import
 * result, and accept reports a Throwable to the key-accounts error handler together with the same
 * name.
 */
package com.soldedex.iso.plugin.eos.presenter;

import com.soldedex.iso.dbcore.crypt.PasswordException;

import java.util.Map;

public final class ImportAccountAdapter implements io.reactivex.functions.Consumer, io.reactivex.functions.Function {
    public final ImportAccountPresenter presenter;
    public final String name;

    public ImportAccountAdapter(ImportAccountPresenter importAccountPresenter, String name) {
        this.presenter = importAccountPresenter;
        this.name = name;
    }

    @Override
public final void accept(Object obj) {
        ImportAccountPresenter$importWith$1.handleKeyAccountsError(this.presenter, this.name, (Throwable) obj);
    }

    @Override
public final Object apply(Object obj) throws PasswordException {
        // A PasswordException from buildImportResult is not caught here and propagates to the Rx
        // operator that called apply.
        return ImportAccountPresenter.buildImportResult(this.presenter, this.name, (Map) obj);
    }
}
