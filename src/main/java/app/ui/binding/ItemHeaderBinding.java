/*
 * View binding for a header row in a relative layout, made of an icon and four text views. inflate
 * builds the layout without attaching it, then looks up each child by id in turn inside a labeled
 * block. The first missing child breaks out with its id still set, and the code after the block
 * turns that id into a resource name for the exception. Only when all five children are found does
 * it return a binding built from them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class ItemHeaderBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FontTextView actionText;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final FontTextView valueText;

    @NonNull
    public final FontTextView subtitleText;

    @NonNull
    public final FontTextView titleText;

    public ItemHeaderBinding(@NonNull RelativeLayout rootView, @NonNull FontTextView actionText,
            @NonNull AppCompatImageView iconImage, @NonNull FontTextView valueText,
            @NonNull FontTextView subtitleText, @NonNull FontTextView titleText) {
        this.rootView = rootView;
        this.actionText = actionText;
        this.iconImage = iconImage;
        this.valueText = valueText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // attachToRoot is false, so root is the inflated layout itself and the parent only
        // supplies layout params; adding it is left to the caller.
        View root = inflater.inflate(2131558779, parent, false);
        // A missing child leaves the block with its id for the error message.
        int id;
        missingId: {
            // id is written before each lookup so a break leaves the failing id behind; for
            // example, a missing icon leaves the second id set when the message is built.
            id = 2131362016;
            FontTextView actionText = ViewBindings.findChildViewById(root, id);
            if (actionText == null) {
                break missingId;
            }

            id = 2131362719;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(root, id);
            if (iconImage == null) {
                break missingId;
            }

            id = 2131363748;
            FontTextView valueText = ViewBindings.findChildViewById(root, id);
            if (valueText == null) {
                break missingId;
            }

            id = 2131363972;
            FontTextView subtitleText = ViewBindings.findChildViewById(root, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131364101;
            FontTextView titleText = ViewBindings.findChildViewById(root, id);
            if (titleText == null) {
                break missingId;
            }

            // The cast holds only if the layout's top view is a RelativeLayout; otherwise a
            // ClassCastException is thrown here.
            return new ItemHeaderBinding((RelativeLayout) root, actionText, iconImage,
                    valueText, subtitleText, titleText);
        }
        // Reached only through a break, so id always names the child that was not found.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
