/*
 * Click listener with two shared instances chosen by kind. Kind 0 finishes activities from the top
 * of ActivityStack down to the main activity, and any other kind opens the about-us route through
 * ARouter.
 */
package app.auth;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;

import io.solvotec.auth.activity.AuthStatusActivity;

import wallet.PersonalFragment;

import app.util.ActivityStack;

public final class ActivityClickListener implements View.OnClickListener {
    public static final ActivityClickListener FINISH_ACTIVITIES = new ActivityClickListener(0);
    public static final ActivityClickListener ABOUT_US = new ActivityClickListener(1);
    public final int kind;

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0:
                int defaultStatus = AuthStatusActivity.DEFAULT_STATUS;
                // The loop ends only through its returns, so case 0 never falls through into the
                // default navigation.
                while (true) {
                    Activity last = null;
                    if (!ActivityStack.activities.empty()) {
                        last = (FragmentActivity) ActivityStack.activities.lastElement();
                    }
                    // The loop stops when the stack is empty or when the top activity's class name
                    // is MainActivity, which then stays open as the new top.
                    if (last == null) return;
                    if ("io.solvotec.application.view.activity.MainActivity".equals(last.getClass().getName())) {
                        return;
                    }
                    last.finish();
                    // Removing the finished activity is what moves the loop on to the next
                    // element. The contains check avoids a second removal if finishing already
                    // took it off the stack.
                    if (ActivityStack.activities.contains(last)) {
                        ActivityStack.activities.remove(last);
                    }
                }
            default:
                int typeDefault = PersonalFragment.TYPE_DEFAULT;
                ARouter.getInstance().build("/main/activity/about/us").navigation();
        }
    }

    public ActivityClickListener(int kind) {
        this.kind = kind;
    }
}
