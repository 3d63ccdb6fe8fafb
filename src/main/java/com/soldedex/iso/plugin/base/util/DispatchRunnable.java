/*
 * Wraps one of three no-argument RxJava actions behind an integer type and a target object, and
 * run forwards the target to the matching static handler.
 */
package com.soldedex.iso.plugin.base.util;

import androidx.appcompat.widget.AppCompatTextView;

import io.solvotec.application.view.utils.STStompClient;

import ua.naiksoftware.stomp.StompClient;

import io.reactivex.functions.Action;

// Shared action implementation; the type selects which target action runs.
public final class DispatchRunnable implements Action {
    public final int type;

    public final Object target;

    public DispatchRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        // Type 0 needs an AppCompatTextView target and type 1 an STStompClient. Any other type
        // casts the target to StompClient, and a target of the wrong class throws
        // ClassCastException.
        int action = this.type;
        Object obj = this.target;
        switch (action) {
            case 0:
                TimerUtil.resetTimerText((AppCompatTextView) obj);
                return;
            case 1:
                STStompClient.handleAction((STStompClient) obj);
                return;
            default:
                StompClient.c((StompClient) obj);
                return;
        }
    }
}
