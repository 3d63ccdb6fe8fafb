package app.dialog3;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the dialogs that hand a result back to their caller: showForResult shows the dialog and
 * returns an Observable that gets what the dialog emits (emit, or getEmitter().onNext) and
 * completes when the dialog goes away. Subclasses set their place and size through getGravity,
 * getDialogWidth, isTouchOutsideCancelable and getAnimationStyle; the window takes them in
 * onCreateDialog and onStart.
 */
public abstract class BaseEmitterDialog<T> extends DialogFragment {

    private ObservableEmitter<T> emitter;
    /** The emitter of the show whose window is up: its window's dismissal, however late, completes that one only. */
    private ObservableEmitter<T> shown;

    /** Work a subclass starts while shown (requests...): cleared when the dialog goes away. */
    protected final CompositeDisposable disposables = new CompositeDisposable();

    /** Shows this dialog in fm under tag once subscribed; the Observable gets its results. */
    public Observable<T> showForResult(@Nullable final FragmentManager fm, final String tag) {
        return Observable.create(e -> {
            emitter = e;
            if (fm != null) {
                show(fm, tag);
            }
        });
    }

    /** The emitter of the current showForResult subscription, or null when shown otherwise. */
    public ObservableEmitter<T> getEmitter() {
        return emitter;
    }

    /** Takes over an emitter created elsewhere (an Observable built on this dialog); what the dialog emits goes there. */
    public void setEmitter(ObservableEmitter<T> emitter) {
        this.emitter = emitter;
    }

    /** Hands value to the caller. */
    public void emit(T value) {
        if (emitter != null && !emitter.isDisposed()) {
            emitter.onNext(value);
        }
    }

    public int getGravity() {
        return Gravity.CENTER;
    }

    public int getDialogWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public boolean isTouchOutsideCancelable() {
        return true;
    }

    /** Window animations of the dialog; 0 keeps the theme's. */
    public int getAnimationStyle() {
        return 0;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(isTouchOutsideCancelable());
        Window window = dialog.getWindow();
        if (window != null && getAnimationStyle() != 0) {
            window.setWindowAnimations(getAnimationStyle());
        }
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        shown = emitter;
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = getDialogWidth();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = getGravity();
            window.setAttributes(params);
        }
    }

    /** A dialog that was never shown (showForResult without a manager, or its screen gone) closes without error. */
    @Override
    public void dismiss() {
        if (isAdded()) {
            super.dismiss();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        ObservableEmitter<T> done = shown;
        if (done != null && !done.isDisposed()) {
            // After what the dismissing click still emits (InputDialogFragment dismisses, then emits the password).
            new android.os.Handler(android.os.Looper.getMainLooper()).post(done::onComplete);
        }
        disposables.clear();
    }
}
