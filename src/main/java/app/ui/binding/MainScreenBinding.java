/*
 * Binds the main_screen layout with view binding. inflate creates the view tree, and bind looks up
 * nineteen views under the ConstraintLayout root, throwing if any id is absent. These are a card,
 * a title, an input field, an icon, a RecyclerView with a refresh layout, an overlay, ten numbered
 * text views and two linear layouts. The constructor only stores what bind found, and getRoot
 * returns the root, so the binding holds references and never updates the views itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.soldedex.iso.dbcore.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class MainScreenBinding implements ViewBinding {
  /**
   * rootLayout is the inflated view itself, not a lookup result; bind gets it by casting rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final FontTextView titleText;

  @NonNull
  public final AppCompatEditText inputField;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * recyclerView and refreshLayout are found separately by id; nothing here assumes which one
   * contains the other.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout overlayLayout;

  /**
   * textOne to textTen are all FontTextView and differ only by id; each field holds the view whose
   * id has the same name in bind.
   */
  @NonNull
  public final FontTextView textOne;

  @NonNull
  public final FontTextView textTwo;

  @NonNull
  public final FontTextView textThree;

  @NonNull
  public final FontTextView textFour;

  @NonNull
  public final FontTextView textFive;

  @NonNull
  public final FontTextView textSix;

  @NonNull
  public final FontTextView textSeven;

  @NonNull
  public final FontTextView textEight;

  @NonNull
  public final FontTextView textNine;

  @NonNull
  public final FontTextView textTen;

  /**
   * bottomLayout and footerLayout are both LinearLayout and are told apart only by their ids.
   */
  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Eleven parameters share FontTextView and two share LinearLayout, so reordering this signature
   * or bind's constructor call still compiles but binds fields to the wrong views; keep both lists
   * in the same order.
   */
  public MainScreenBinding(@NonNull ConstraintLayout rootLayout, @NonNull CardView cardView,
      @NonNull FontTextView titleText, @NonNull AppCompatEditText inputField,
      @NonNull AppCompatImageView iconView, @NonNull LinearLayout footerLayout,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout overlayLayout, @NonNull FontTextView textOne,
      @NonNull FontTextView textTwo, @NonNull FontTextView textThree, @NonNull FontTextView textFour,
      @NonNull FontTextView textFive, @NonNull FontTextView textSix,
      @NonNull FontTextView textSeven, @NonNull FontTextView textEight,
      @NonNull FontTextView textNine, @NonNull FontTextView textTen,
      @NonNull LinearLayout bottomLayout) {
    this.rootLayout = rootLayout;
    this.cardView = cardView;
    this.titleText = titleText;
    this.inputField = inputField;
    this.iconView = iconView;
    this.footerLayout = footerLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.overlayLayout = overlayLayout;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
    this.textEight = textEight;
    this.textNine = textNine;
    this.textTen = textTen;
    this.bottomLayout = bottomLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here and the root is added only afterwards, so inflating and binding follow
    // one path in both cases; with attachToParent true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.main_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing view is reported only once the root is already in
    // parent.
    return bind(root);
  }

  /** Looks up the views by id; a missing one fails with its resource name. */
  @NonNull
  public static MainScreenBinding bind(@NonNull View rootView) {
    // Each lookup searches the descendants of rootView with findChildViewById; rootView itself is
    // never matched.
    CardView cardView = ViewBindings.findChildViewById(rootView, R.id.cardView);
    if (cardView == null) {
      // getResourceName turns the int id into a readable name for the message; because of the
      // check order, the first missing view in this sequence is the one named.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cardView));
    }
    FontTextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);
    if (titleText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.titleText));
    }
    AppCompatEditText inputField = ViewBindings.findChildViewById(rootView, R.id.inputField);
    if (inputField == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.inputField));
    }
    AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, R.id.iconView);
    if (iconView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iconView));
    }
    LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, R.id.footerLayout);
    if (footerLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.footerLayout));
    }
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recyclerView));
    }
    // If a view with this id exists but is not a SmartRefreshLayout, the implicit cast on
    // assignment throws ClassCastException, which the null check does not catch.
    SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.refreshLayout);
    if (refreshLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.refreshLayout));
    }
    RelativeLayout overlayLayout = ViewBindings.findChildViewById(rootView, R.id.overlayLayout);
    if (overlayLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.overlayLayout));
    }
    // The ten numbered text views are checked in order from one to ten, each with the same
    // missing-view failure.
    FontTextView textOne = ViewBindings.findChildViewById(rootView, R.id.textOne);
    if (textOne == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textOne));
    }
    FontTextView textTwo = ViewBindings.findChildViewById(rootView, R.id.textTwo);
    if (textTwo == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textTwo));
    }
    FontTextView textThree = ViewBindings.findChildViewById(rootView, R.id.textThree);
    if (textThree == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textThree));
    }
    FontTextView textFour = ViewBindings.findChildViewById(rootView, R.id.textFour);
    if (textFour == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textFour));
    }
    FontTextView textFive = ViewBindings.findChildViewById(rootView, R.id.textFive);
    if (textFive == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textFive));
    }
    FontTextView textSix = ViewBindings.findChildViewById(rootView, R.id.textSix);
    if (textSix == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textSix));
    }
    FontTextView textSeven = ViewBindings.findChildViewById(rootView, R.id.textSeven);
    if (textSeven == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textSeven));
    }
    FontTextView textEight = ViewBindings.findChildViewById(rootView, R.id.textEight);
    if (textEight == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textEight));
    }
    FontTextView textNine = ViewBindings.findChildViewById(rootView, R.id.textNine);
    if (textNine == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textNine));
    }
    FontTextView textTen = ViewBindings.findChildViewById(rootView, R.id.textTen);
    if (textTen == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textTen));
    }
    // bottomLayout is looked up last, so its absence is reported only when all eighteen earlier
    // views were found.
    LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, R.id.bottomLayout);
    if (bottomLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.bottomLayout));
    }
    // Casting rootView to ConstraintLayout throws ClassCastException if the layout's root is
    // another type; the views found above are passed in the constructor's parameter order.
    return new MainScreenBinding((ConstraintLayout) rootView, cardView, titleText, inputField, iconView, footerLayout, recyclerView, refreshLayout, overlayLayout, textOne, textTwo, textThree, textFour, textFive, textSix, textSeven, textEight, textNine, textTen, bottomLayout);
  }
}
