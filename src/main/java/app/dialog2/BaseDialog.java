/*
 * Base for dialogs whose subclasses supply a view and a cancelable flag; each one is registered
 * under its tag in the map held by DialogManager.getInstance(). Showing builds and shows a new
 * AlertDialog, then puts the subclass view into its window and registers the object. Registering
 * dismisses any other dialog stored under the same tag. dismiss() runs the closing on the main
 * thread, and the context is held only weakly.
 */
package app.dialog2;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;

import com.soldedex.iso.dbcore.R;

import java.lang.ref.WeakReference;
import java.util.Map;

public abstract class BaseDialog {

    public final String tag;
    public final WeakReference<Context> contextRef;
    public final Handler handler;
    public AlertDialog dialog;
    public Window window;

    public BaseDialog(Context context, String tag) {
        if (tag == null || context == null) throw new IllegalArgumentException("arguments that named TAG or context can not be null!");
        this.tag = tag;
        this.contextRef = new WeakReference<>(context);
        // The handler is bound to the main looper, so dismiss can be called from any
        // thread.
        this.handler = new Handler(Looper.getMainLooper());
    }

    public abstract boolean isCancelable();
    public abstract View getView();

    public final Context getContext() {
        return contextRef.get();
    }

    public void show2() {
        showInternal(true, true);
    }

    /** The callers' other name for {@link #show2()}. */
    public final void show() {
        show2();
    }

    public void dismiss() {
        // On the main thread the dialog closes at once; from any other thread the close is posted
        // and runs later on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) dismissAndRemove();
        else handler.post(this::dismissAndRemove);
    }

    public final void dismissAndRemove() {
        try {
            if (dialog != null && dialog.isShowing()) dialog.dismiss();
            ((Map) DialogManager.getInstance().store).remove(tag);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public final void showInternal(Boolean dismissPrevious, Boolean addToManager) {
        if (dismissPrevious) dismiss();
        try {
            dialog = new AlertDialog.Builder(contextRef.get()).create();
            dialog.show();
            window = dialog.getWindow();
            dialog.setCancelable(isCancelable());
            // The content view is set after show(), so the subclass view replaces the window's
            // content.
            window.setContentView(getView());
            window.setBackgroundDrawableResource(R.color.alpha);
            if (addToManager) DialogManager.getInstance().addDialog(this);
            // A dialog closed by the user leaves the manager too.
            dialog.setOnDismissListener(dialogInterface -> {
                Map store = (Map) DialogManager.getInstance().store;
                // The tag must still map to this object and the closing AlertDialog must be its
                // current one. This stops a dialog that was replaced from removing the entry of
                // the dialog that replaced it.
                if (store.get(tag) == this && dialogInterface == dialog) store.remove(tag);
            });
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
