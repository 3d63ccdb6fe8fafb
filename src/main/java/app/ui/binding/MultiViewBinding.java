/*
 * View binding for the multi_view layout: a FrameLayout root over eleven child views. Among them
 * are two RecyclerViews, two FrameLayouts, three RelativeLayouts, two image views, an image button
 * and a title. inflate creates the tree and passes it to bind, which looks up each child by id in
 * a fixed order, throws on the first missing one and hands the views to the constructor. The
 * fields are public and final, so after construction the binding is a fixed map from names to
 * views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.soldedex.iso.dbcore.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class MultiViewBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final FontTextView titleText;

    @NonNull
    public final AppCompatImageView blurimage;

    @NonNull
    public final AppCompatImageButton backButton;

    @NonNull
    public final AppCompatImageView iconView;

    /**
     * content, footerLayout and contentLayout are all RelativeLayouts and reach the constructor as
     * its fourth, eleventh and twelfth arguments, so a swap among them compiles.
     */
    @NonNull
    public final RelativeLayout content;

    @NonNull
    public final RelativeLayout footerLayout;

    @NonNull
    public final RelativeLayout contentLayout;

    /**
     * leftFrame and rightFrame share the FrameLayout type with the root and are the fifth and
     * sixth constructor arguments.
     */
    @NonNull
    public final FrameLayout leftFrame;

    @NonNull
    public final FrameLayout rightFrame;

    /**
     * listView and gridView are both RecyclerViews; only their position in the constructor tells
     * them apart.
     */
    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final RecyclerView gridView;

    /**
     * Parameters follow bind's lookup order, not the field order; nothing is checked for null or
     * copied.
     */
    public MultiViewBinding(@NonNull FrameLayout rootLayout,
                            @NonNull AppCompatImageView blurimage,
                            @NonNull AppCompatImageButton backButton,
                            @NonNull RelativeLayout content,
                            @NonNull FrameLayout leftFrame,
                            @NonNull FrameLayout rightFrame,
                            @NonNull AppCompatImageView iconView,
                            @NonNull RecyclerView listView,
                            @NonNull RecyclerView gridView,
                            @NonNull FontTextView titleText,
                            @NonNull RelativeLayout footerLayout,
                            @NonNull RelativeLayout contentLayout) {
        this.rootLayout = rootLayout;
        this.blurimage = blurimage;
        this.backButton = backButton;
        this.content = content;
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.iconView = iconView;
        this.listView = listView;
        this.gridView = gridView;
        this.titleText = titleText;
        this.footerLayout = footerLayout;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MultiViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate with a null parent and attachToParent false, so the root gets no
        // layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MultiViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the inflated root; the parent, if any, supplies
        // layout params only.
        View root = inflater.inflate(R.layout.multi_view, parent, false);
        // Needs a non-null parent; a null one throws NullPointerException at addView after
        // inflation has already happened.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up the views by id; a missing one fails with its resource name. */
    @NonNull
    public static MultiViewBinding bind(@NonNull View rootView) {
        // Each lookup searches below rootView for one id. A found view of another type fails here
        // with ClassCastException, not with the missing-view message.
        AppCompatImageView blurimage = ViewBindings.findChildViewById(rootView, R.id.blurimage);
        if (blurimage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.blurimage));
        }
        AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, R.id.backButton);
        if (backButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.backButton));
        }
        // R.id.content here is the app's id from the imported R class, not android.R.id.content.
        // The search covers only views below rootView, so rootView's own id is never matched.
        RelativeLayout content = ViewBindings.findChildViewById(rootView, R.id.content);
        if (content == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.content));
        }
        FrameLayout leftFrame = ViewBindings.findChildViewById(rootView, R.id.leftFrame);
        if (leftFrame == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.leftFrame));
        }
        FrameLayout rightFrame = ViewBindings.findChildViewById(rootView, R.id.rightFrame);
        if (rightFrame == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rightFrame));
        }
        AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, R.id.iconView);
        if (iconView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iconView));
        }
        // listView and gridView are looked up by separate ids, so each RecyclerView field gets the
        // view with its own id whatever their order in the layout.
        RecyclerView listView = ViewBindings.findChildViewById(rootView, R.id.listView);
        if (listView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.listView));
        }
        RecyclerView gridView = ViewBindings.findChildViewById(rootView, R.id.gridView);
        if (gridView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.gridView));
        }
        FontTextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.titleText));
        }
        RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, R.id.footerLayout);
        if (footerLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.footerLayout));
        }
        RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.contentLayout);
        if (contentLayout == null) {
            // The message carries the full resource name, for example the contentLayout entry, to
            // show which view the layout lacks.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentLayout));
        }
        // rootView is cast to FrameLayout without a check, so another root type throws
        // ClassCastException only after all eleven lookups pass.
        return new MultiViewBinding((FrameLayout) rootView, blurimage, backButton, content, leftFrame, rightFrame, iconView, listView, gridView, titleText, footerLayout, contentLayout);
    }
}
