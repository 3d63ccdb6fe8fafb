/*
 * Runs, as an RxJava Action, a static handler chosen by kind on a stored target and argument. Kind
 * 0 passes a String to ImportTronAccountPresenter.onWatchAddressImported, kind 1 a String to
 * STStompClient.onActionComplete, kind 2 a String to StompClient.a, and any other kind a
 * LifecycleEvent to StompClient.j.
 */
package com.soldedex.iso.plugin.tron.presenter;

import io.solvotec.application.view.utils.STStompClient;

import ua.naiksoftware.stomp.StompClient;
import ua.naiksoftware.stomp.dto.LifecycleEvent;

import io.reactivex.functions.Action;

public final class StompRunnable implements Action {
    public final int kind;
    public final Object target;
    /**
     * Cast only when run executes, not at construction, so a wrong type surfaces only when the
     * Action fires.
     */
    public final Object argument;

    public StompRunnable(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ImportTronAccountPresenter.onWatchAddressImported((ImportTronAccountPresenter) this.target, (String) this.argument);
                return;
            case 1:
                STStompClient.onActionComplete((STStompClient) this.target, (String) this.argument);
                return;
            case 2:
                StompClient.a((StompClient) this.target, (String) this.argument);
                return;
            default:
                StompClient.j((StompClient) this.target, (LifecycleEvent) this.argument);
                return;
        }
    }
}
