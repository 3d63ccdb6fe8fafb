package app.auth;

import io.solvotec.auth.activity.AuthActivity;

import app.callback.ActionCallback;
import app.dialog2.DialogManager;

import ua.naiksoftware.stomp.StompClient;

/**
 * One callback for two actions chosen by kind. 0 dismisses the "getCountryList" dialog.
 */
public final class TaskRunnable implements ActionCallback {

    public static final TaskRunnable COUNTRY_LIST = new TaskRunnable(0);
    public static final TaskRunnable DISCONNECT = new TaskRunnable(1);
    public final int kind;

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                int defaultIndex = AuthActivity.DEFAULT_INDEX;
                DialogManager.getInstance().dismissByTag("getCountryList");
                return;
            // Every kind other than 0 runs StompClient.q().
            default:
                StompClient.q();
        }
    }

    public TaskRunnable(int kind) {
        this.kind = kind;
    }
}
