/*
 * Abstract data-binding base for a row of four FontTextViews, with an inflate that builds an
 * instance from the item_expert layout through DataBindingUtil. keyText is a second name, not a
 * fifth view: the constructor sets it to the same object as titleView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.soldedex.iso.dbcore.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public abstract class FourTextBinding2 extends ViewDataBinding {
    public FourTextBinding2(
            Object _bindingComponent,
            View _root,
            @NonNull
            FontTextView titleView,
            @NonNull
            FontTextView subtitleView,
            @NonNull
            FontTextView valueView,
            @NonNull
            FontTextView hintView
    ) {
        super(_bindingComponent, _root, defaultMask);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
        this.hintView = hintView;
        // Assigned from titleView, so both fields refer to one view, and text set through either
        // name shows in the same place.
        this.keyText = titleView;
    }

    /** The key row's text (titleView) under ClickDispatcher kind 16's name. */
    public final FontTextView keyText;

    @NonNull
    public final FontTextView hintView;

    @NonNull
    public final FontTextView subtitleView;

    @NonNull
    public final FontTextView valueView;

    @NonNull
    public final FontTextView titleView;

    public static final int defaultMask = 0;

    @NonNull
    public static FourTextBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil.inflate is generic, so its result is returned as FourTextBinding2 with
        // no written cast. If the layout is bound to some other class, that implied cast throws
        // ClassCastException here.
        return DataBindingUtil.inflate(inflater, R.layout.item_expert, parent, attachToParent);
    }
}
