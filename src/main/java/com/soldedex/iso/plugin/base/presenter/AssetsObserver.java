/*
 * Receives observed value changes and hands them to BaseAssetsPresenter together with the
 * presenter it was built for. The kind fixes both which handler runs and what type the value must
 * be.
 */
package com.soldedex.iso.plugin.base.presenter;

import androidx.lifecycle.Observer;

import java.util.List;

public final class AssetsObserver implements Observer {
    public final int kind;
    public final BaseAssetsPresenter presenter;

    public AssetsObserver(BaseAssetsPresenter baseAssetsPresenter, int i) {
        kind = i;
        presenter = baseAssetsPresenter;
    }

    @Override
    public final void onChanged(Object obj) {
        // Kind 0 expects a List of tools; every other kind expects a Boolean state.
        switch (kind) {
            case 0:
                BaseAssetsPresenter.onToolsChanged(presenter, (List) obj);
                return;
            default:
                BaseAssetsPresenter.onStateChanged(presenter, (Boolean) obj);
                return;
        }
    }
}
