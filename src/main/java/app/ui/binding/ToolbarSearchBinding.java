/*
 * View binding for a toolbar with back, clear and more buttons, a search input in a row, a title
 * and a result list. Both inflate methods inflate the layout without attaching it, add it to the
 * parent when asked, then call bind. bind finds each required child by id and throws with the
 * resource name of the first one missing. The extra getters look up further views through the root
 * on every call, and bind does not check them, so they can return null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.soldedex.iso.dbcore.R;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class ToolbarSearchBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final FontTextView titleText;

    @NonNull
    public final RecyclerView resultList;

    @NonNull
    public final LinearLayout row;

    @NonNull
    public final AppCompatEditText searchInput;

    @NonNull
    public final ImageButton clearButton;

    @NonNull
    public final ImageButton moreButton;

    public ToolbarSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton,
            @NonNull ImageButton clearButton, @NonNull AppCompatEditText searchInput,
            @NonNull LinearLayout row, @NonNull RecyclerView resultList,
            @NonNull ImageButton moreButton, @NonNull FontTextView titleText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.titleText = titleText;
        this.resultList = resultList;
        this.row = row;
        this.searchInput = searchInput;
        this.clearButton = clearButton;
        this.moreButton = moreButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /** The edit mode of the wallet list swaps the normal bar (row) for the edit bar and hides the hint, header and footer. */
    public View getNormalBar() {
        // Returns the row found and checked in bind, so it is never null.
        return row;
    }

    public View getEditBar() {
        // View.findViewById also checks the root itself and returns null when no view has this id;
        // the result is not cached.
        return rootView.findViewById(R.id.editBar);
    }

    public View getHintView() {
        // Same lookup as the edit bar: null when the inflated layout has no such id.
        return rootView.findViewById(R.id.hintView);
    }

    public View getFooterView() {
        // Same lookup as the edit bar: null when the inflated layout has no such id.
        return rootView.findViewById(R.id.footerView);
    }

    public View getHeaderView() {
        // Same lookup as the edit bar: null when the inflated layout has no such id.
        return rootView.findViewById(R.id.headerView);
    }

    @NonNull
    public static ToolbarSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, nothing is attached and no parent layout params are applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes the call return the toolbar itself, which bind needs as its
        // root.
        View root = inflater.inflate(R.layout.toolbar_search, parent, false);
        // Precondition: parent must be non-null whenever attachToParent is true, since addView is
        // called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up the views by id; a missing one fails with its resource name. */
    @NonNull
    public static ToolbarSearchBinding bind(@NonNull View rootView) {
        // The children are checked in this order, so the exception names the first missing id; for
        // example, with both buttons absent it names the back button.
        ImageButton backButton = ViewBindings.findChildViewById(rootView, R.id.backButton);
        if (backButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.backButton));
        }
        ImageButton clearButton = ViewBindings.findChildViewById(rootView, R.id.clearButton);
        if (clearButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.clearButton));
        }
        AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, R.id.searchInput);
        if (searchInput == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.searchInput));
        }
        LinearLayout row = ViewBindings.findChildViewById(rootView, R.id.row);
        if (row == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.row));
        }
        RecyclerView resultList = ViewBindings.findChildViewById(rootView, R.id.resultList);
        if (resultList == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.resultList));
        }
        ImageButton moreButton = ViewBindings.findChildViewById(rootView, R.id.moreButton);
        if (moreButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.moreButton));
        }
        FontTextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.titleText));
        }
        // The cast throws ClassCastException if the root is not a LinearLayout; the arguments
        // follow the constructor's parameter order, not the field order.
        return new ToolbarSearchBinding((LinearLayout) rootView, backButton, clearButton, searchInput, row, resultList, moreButton, titleText);
    }
}
