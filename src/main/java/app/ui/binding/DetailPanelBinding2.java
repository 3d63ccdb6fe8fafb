/*
 * Abstract data binding base that holds five views of a panel, filled in by subclasses through the
 * constructor; it declares no binding logic of its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public abstract class DetailPanelBinding2 extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final FontTextView titleText;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final FontTextView subtitleText;

    @NonNull
    public final FontTextView footerText;

    static {
        DEFAULT_VALUE = 0;
    }

    public DetailPanelBinding2(Object _bindingComponent, View _root, LinearLayout rootLayout, FontTextView titleText, LinearLayout contentLayout, FontTextView subtitleText, FontTextView footerText) {
        // The 0 tells ViewDataBinding that there are no observable fields to track for this
        // layout.
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

}
