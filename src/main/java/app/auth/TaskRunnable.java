/*
 * Rx Action with two shared, stateless instances selected by kind: kind 0 dismisses the dialog
 * tagged getCountryList.
 */
package app.auth;

import io.reactivex.functions.Action;
import app.dialog2.DialogManager;

import ua.naiksoftware.stomp.StompClient;

public final class TaskRunnable implements Action {

    /**
     * Because kind is final, each instance can be reused by any number of subscriptions.
     */
    public static final TaskRunnable COUNTRY_LIST = new TaskRunnable(0);
    public static final TaskRunnable DISCONNECT = new TaskRunnable(1);
    public final int kind;

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                DialogManager.getInstance().dismissByTag("getCountryList");
                return;
            // Every kind other than 0 is the stomp client's empty disconnect completion.
            default:
                StompClient.onDisconnected();
        }
    }

    public TaskRunnable(int kind) {
        this.kind = kind;
    }
}
