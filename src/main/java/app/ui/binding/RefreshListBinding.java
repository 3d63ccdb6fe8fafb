/*
 * Turns the refresh_list layout into a holder of its LinearLayout root, an icon, a RecyclerView, a
 * SmartRefreshLayout and four FontTextViews. inflate inflates the layout and passes the root to
 * bind; bind finds the seven children by id, throws NullPointerException naming the first missing
 * id, and casts the root to LinearLayout. A binding returned by bind has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.soldedex.iso.dbcore.R;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class RefreshListBinding implements ViewBinding {
  /**
   * The inflated root itself, never looked up by id; bind casts whatever view it is given.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView buttonIcon;

  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final SmartRefreshLayout nestedLayout;

  @NonNull
  public final FontTextView textEight;

  @NonNull
  public final FontTextView textFive;

  @NonNull
  public final FontTextView textSeven;

  @NonNull
  public final FontTextView textSix;

  public RefreshListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView buttonIcon, @NonNull RecyclerView contentList,
      @NonNull SmartRefreshLayout nestedLayout, @NonNull FontTextView textEight,
      @NonNull FontTextView textFive, @NonNull FontTextView textSeven,
      @NonNull FontTextView textSix) {
    // Stores references only; the @NonNull marks are not enforced here, so a direct caller must
    // pass real views.
    this.rootView = rootView;
    this.buttonIcon = buttonIcon;
    this.contentList = contentList;
    this.nestedLayout = nestedLayout;
    this.textEight = textEight;
    this.textFive = textFive;
    this.textSeven = textSeven;
    this.textSix = textSix;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment forced off so parent only provides layout params; the root is added
    // by hand below, before bind runs.
    View root = inflater.inflate(R.layout.refresh_list, parent, false);
    // Requires a non-null parent when attachToParent is true, or parent.addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; a missing one fails with its resource name. */
  @NonNull
  public static RefreshListBinding bind(@NonNull View rootView) {
    // Lookups run in field order below the root; the root's own id is not searched, and a view of
    // the wrong type throws ClassCastException on assignment.
    AppCompatImageView buttonIcon = ViewBindings.findChildViewById(rootView, R.id.buttonIcon);
    if (buttonIcon == null) {
      // For example, a layout without buttonIcon fails here and the other six views are never
      // looked up.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.buttonIcon));
    }
    RecyclerView contentList = ViewBindings.findChildViewById(rootView, R.id.contentList);
    if (contentList == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentList));
    }
    SmartRefreshLayout nestedLayout = ViewBindings.findChildViewById(rootView, R.id.nestedLayout);
    if (nestedLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.nestedLayout));
    }
    FontTextView textEight = ViewBindings.findChildViewById(rootView, R.id.textEight);
    if (textEight == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textEight));
    }
    FontTextView textFive = ViewBindings.findChildViewById(rootView, R.id.textFive);
    if (textFive == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textFive));
    }
    FontTextView textSeven = ViewBindings.findChildViewById(rootView, R.id.textSeven);
    if (textSeven == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textSeven));
    }
    FontTextView textSix = ViewBindings.findChildViewById(rootView, R.id.textSix);
    if (textSix == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textSix));
    }
    // The LinearLayout cast throws ClassCastException for any other root type, even after all
    // seven lookups succeeded.
    return new RefreshListBinding((LinearLayout) rootView, buttonIcon, contentList, nestedLayout, textEight, textFive, textSeven, textSix);
  }
}
