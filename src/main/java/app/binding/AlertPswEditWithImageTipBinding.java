package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.soldedex.iso.dbcore.R;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontEditText;
import com.soldedex.iso.uicore.widget.FontTextView;

/**
 * View binding of the password prompt: its title, the password field with the show/hide image,
 * the tip image and the cancel image.
 */
public final class AlertPswEditWithImageTipBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final FontTextView title;
    @NonNull
    public final FontEditText nodeEdit;
    @NonNull
    public final AppCompatImageView visibilityImage, Tip, scan;

    public AlertPswEditWithImageTipBinding(@NonNull LinearLayout rootView, @NonNull FontTextView title,
                                           @NonNull FontEditText nodeEdit, @NonNull AppCompatImageView visibilityImage,
                                           @NonNull AppCompatImageView Tip, @NonNull AppCompatImageView scan) {
        this.rootView = rootView;
        this.title = title;
        this.nodeEdit = nodeEdit;
        this.visibilityImage = visibilityImage;
        this.Tip = Tip;
        this.scan = scan;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AlertPswEditWithImageTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlertPswEditWithImageTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.alert_psw_edit_with_image_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up the views by id; a missing one fails with its resource name. */
    @NonNull
    public static AlertPswEditWithImageTipBinding bind(@NonNull View rootView) {
        FontTextView title = ViewBindings.findChildViewById(rootView, R.id.title);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title));
        }
        FontEditText nodeEdit = ViewBindings.findChildViewById(rootView, R.id.nodeEdit);
        if (nodeEdit == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.nodeEdit));
        }
        AppCompatImageView visibilityImage = ViewBindings.findChildViewById(rootView, R.id.visibilityImage);
        if (visibilityImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.visibilityImage));
        }
        AppCompatImageView Tip = ViewBindings.findChildViewById(rootView, R.id.Tip);
        if (Tip == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.Tip));
        }
        AppCompatImageView scan = ViewBindings.findChildViewById(rootView, R.id.scan);
        if (scan == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.scan));
        }
        return new AlertPswEditWithImageTipBinding((LinearLayout) rootView, title, nodeEdit, visibilityImage, Tip, scan);
    }
}
