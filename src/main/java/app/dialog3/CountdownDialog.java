/*
 * Confirm dialog whose confirm button stays disabled and grey while a countdown runs, showing the
 * remaining seconds beside its label. The constructor only inflates and wires views; the timer is
 * created in show2 and cancelled in dismiss, so each showing restarts the count from seconds. The
 * cancel button works at once and only dismisses, while the confirm button runs the optional
 * listener and then dismisses.
 */
package app.dialog3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.dialog2.BaseDialog;
import app.keyexchange.KeyExchangeUtils;
import com.soldedex.iso.dbcore.R;

public final class CountdownDialog extends BaseDialog {
    public View rootView;

    public boolean enabled;

    public Button confirmButton;
    public Button cancelButton;

    public TextView messageView;
    public TextView titleView;

    /**
     * Countdown length in whole seconds; show2 runs the timer for one second longer than this.
     */
    public int seconds;

    /**
     * Keeps the layout's button text unless a non-empty confirmButtonText was given. Both the countdown label and the
     * final label use it.
     */
    public String confirmText;

    public CountdownDialog(Context context, String dialogTitle, String titleText, String messageText, String cancelButtonText, String confirmButtonText, View.OnClickListener onConfirmListener, boolean enabled, int seconds) {
        super(context, dialogTitle);
        this.enabled = enabled;
        this.seconds = seconds;
        View customView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_timer, null);
        messageView = customView.findViewById(R.id.tv_message);
        if (!KeyExchangeUtils.isNullOrEmpty(messageText)) {
            messageView.setText(messageText);
        }
        titleView = customView.findViewById(R.id.tv_title);
        if (!KeyExchangeUtils.isNullOrEmpty(titleText)) {
            titleView.setText(titleText);
        }

        confirmButton = customView.findViewById(R.id.btn_right);
        confirmText = confirmButton.getText().toString();
        if (!KeyExchangeUtils.isNullOrEmpty(confirmButtonText)) {
            confirmText = confirmButtonText;
            confirmButton.setText(confirmButtonText);
        }
        confirmButton.setOnClickListener(v -> {
            if (onConfirmListener != null) onConfirmListener.onClick(v);
            dismiss();
        });

        cancelButton = customView.findViewById(R.id.btn_left);
        if (!KeyExchangeUtils.isNullOrEmpty(cancelButtonText)) {
            cancelButton.setText(cancelButtonText);
        }
        cancelButton.setOnClickListener(v -> dismiss());

        rootView = customView;

    }

    /**
     * Null until show2 runs, which is why dismiss checks for null.
     */
    public CountDownTimer countDownTimer;

    @Override
    public final boolean isCancelable() {
        return enabled;
    }

    @Override
    public final View getView() {
        return rootView;
    }

    @Override
    public final void show2() {
        super.show2();
        // Must come after the constructor's setOnClickListener, because setting a click listener
        // makes the view clickable again.
        confirmButton.setClickable(false);
        confirmButton.setTextColor(ContextCompat.getColor(getContext(), R.color.text_999));
        // With seconds = 3 the total is 4000 ms; ticks at just under 4000, 3000, 2000 and 1000 ms
        // left give time 3, 2, 1 and 0 by integer division, so the label counts 3, 2, 1 and the
        // last tick re-enables the button. With seconds = 0 the first tick already yields 0.
        countDownTimer = new CountDownTimer((seconds + 1) * 1000L, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                final long time = millisUntilFinished / 1000;
                if (time >= 1) {
                    confirmButton.setText(confirmText + "(" + time + ")");
                } else {
                    confirmButton.setClickable(true);
                    confirmButton.setTextColor(ContextCompat.getColor(getContext(), R.color.txt_red));
                    confirmButton.setText(confirmText);
                }
            }

            @Override
            public void onFinish() {
                // Repeats the enable step so the button ends enabled and red even when no tick
                // lands below one second.
                confirmButton.setClickable(true);
                confirmButton.setTextColor(ContextCompat.getColor(getContext(), R.color.txt_red));
                confirmButton.setText(confirmText);
            }
        };
        countDownTimer.start();

    }

    @Override
    public final void dismiss() {
        // Cancelling first stops later ticks from touching the button after the dialog closes;
        // this also runs when the confirm button dismisses.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.dismiss();
    }
}
