/*
 * A clickable text span that forwards clicks to an optional listener and draws without an
 * underline.
 */
package ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

public final class NoUnderlineClickSpan extends ClickableSpan {

    public View.OnClickListener listener;

    public NoUnderlineClickSpan(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(@NonNull View widget) {
        if(listener != null) {
            listener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super is not called, so only the underline changes and ClickableSpan's link color is not
        // applied.
        ds.setUnderlineText(false);
    }
}
