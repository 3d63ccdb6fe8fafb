/*
 * Wraps a deferred RxJava Action that either forces an asset refresh for a presenter and token
 * list or passes a STOMP lifecycle event to its client. run casts both target and argument, so
 * their types must match the kind or a ClassCastException is thrown.
 */
package com.soldedex.iso.plugin.base.presenter;

import io.solvotec.application.view.utils.STStompClient;

import java.util.List;

import ua.naiksoftware.stomp.dto.LifecycleEvent;

public final class DispatchRunnable implements io.reactivex.functions.Action {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchRunnable(Object obj, Object obj2, int i) {
        kind = i;
        target = obj;
        argument = obj2;
    }

    // Kind 0 refreshes assets; any other kind forwards a STOMP lifecycle event.
    @Override
    public final void run() {
        switch (kind) {
            case 0:
                BaseAssetsPresenter.forceUpdateAssets((BaseAssetsPresenter) target, (List) argument);
                return;
            default:
                STStompClient.handleLifecycleEvent((STStompClient) target, (LifecycleEvent) argument);
                return;
        }
    }
}
