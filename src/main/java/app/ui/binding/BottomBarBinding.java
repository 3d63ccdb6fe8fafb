/*
 * Abstract data-binding base that holds an action button, a content LinearLayout and three text
 * views as final fields. Its inflate asks DataBindingUtil for the item_agent_title layout, and the
 * concrete subclass returned from there fills these fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.soldedex.iso.dbcore.R;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.FontButton;
import com.soldedex.iso.uicore.widget.FontTextView;

public abstract class BottomBarBinding extends ViewDataBinding {
    @NonNull

    public final FontButton actionButton;
    @NonNull

    public final LinearLayout contentLayout;
    @NonNull

    public final FontTextView hintText;
    @NonNull

    public final FontTextView subtitleText;
    @NonNull

    public final FontTextView titleText;

    public static final int DEFAULT_FLAG = 0;

    public BottomBarBinding(Object bindingComponent, View root,
                               FontButton actionButton, LinearLayout contentLayout, FontTextView hintText,
                               FontTextView subtitleText, FontTextView titleText) {
        // The 0 tells ViewDataBinding that no local fields are observed for changes.
        super(bindingComponent, root, 0);
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.hintText = hintText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @NonNull
    public static BottomBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Unlike the view-binding classes, attaching is left to DataBindingUtil with
        // attachToParent passed through unchanged, and the returned binding is typed as this
        // abstract class.
        return DataBindingUtil.inflate(inflater, R.layout.item_agent_title, parent, attachToParent);
    }
}
