/*
 * Turns the avatar_card layout into a typed holder of sixteen views: the RelativeLayout root, a
 * back button, a rounded card background, copy and share icons, seven RelativeLayout rows and four
 * text fields. Callers use inflate, which inflates the layout and hands the root to bind, or call
 * bind directly on a view that is already inflated. bind finds each child by id under the root and
 * throws NullPointerException on the first one that is missing, so a binding returned by bind has
 * every field set. The root must be a RelativeLayout, since bind casts it before calling the
 * constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.soldedex.iso.dbcore.R;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class AvatarCardBinding implements ViewBinding {
  /**
   * The view passed to bind itself, returned by getRoot; it is never looked up by id.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final RoundedImageView cardBgImage;

  @NonNull
  public final AppCompatImageView ivCopy;

  @NonNull
  public final AppCompatImageView ivShare;

  /**
   * The seven textLayout rows are checked in bind in the order Five, Four, One, Seven, Six, Three,
   * Two, and the constructor's parameters follow that same order.
   */
  @NonNull
  public final RelativeLayout textLayoutFive;

  @NonNull
  public final RelativeLayout textLayoutFour;

  @NonNull
  public final RelativeLayout textLayoutOne;

  @NonNull
  public final RelativeLayout textLayoutSeven;

  @NonNull
  public final RelativeLayout textLayoutSix;

  @NonNull
  public final RelativeLayout textLayoutThree;

  @NonNull
  public final RelativeLayout textLayoutTwo;

  /**
   * The four FontTextView fields are looked up last in bind, after every image and layout view has
   * been found.
   */
  @NonNull
  public final FontTextView applyDate;

  @NonNull
  public final FontTextView defiAddress;

  @NonNull
  public final FontTextView defiName;

  @NonNull
  public final FontTextView defiRole;

  public AvatarCardBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageButton backButton, @NonNull RoundedImageView cardBgImage,
      @NonNull AppCompatImageView ivCopy, @NonNull AppCompatImageView ivShare,
      @NonNull RelativeLayout textLayoutFive, @NonNull RelativeLayout textLayoutFour,
      @NonNull RelativeLayout textLayoutOne, @NonNull RelativeLayout textLayoutSeven,
      @NonNull RelativeLayout textLayoutSix, @NonNull RelativeLayout textLayoutThree,
      @NonNull RelativeLayout textLayoutTwo, @NonNull FontTextView applyDate,
      @NonNull FontTextView defiAddress, @NonNull FontTextView defiName,
      @NonNull FontTextView defiRole) {
    // Only stores the references; the @NonNull marks are not checked here, so bind is the path
    // that ensures none is null.
    this.rootView = rootView;
    this.backButton = backButton;
    this.cardBgImage = cardBgImage;
    this.ivCopy = ivCopy;
    this.ivShare = ivShare;
    this.textLayoutFive = textLayoutFive;
    this.textLayoutFour = textLayoutFour;
    this.textLayoutOne = textLayoutOne;
    this.textLayoutSeven = textLayoutSeven;
    this.textLayoutSix = textLayoutSix;
    this.textLayoutThree = textLayoutThree;
    this.textLayoutTwo = textLayoutTwo;
    this.applyDate = applyDate;
    this.defiAddress = defiAddress;
    this.defiName = defiName;
    this.defiRole = defiRole;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Same object as rootView, typed as View to satisfy the ViewBinding interface.
    return rootView;
  }

  @NonNull
  public static AvatarCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but always false, so the parent only supplies layout params; attaching happens
    // on the next lines, before bind, so if bind then throws, the root is already inside the
    // parent.
    View root = inflater.inflate(R.layout.avatar_card, parent, false);
    // attachToParent true needs a non-null parent; with a null parent, parent.addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; a missing one fails with its resource name. */
  @NonNull
  public static AvatarCardBinding bind(@NonNull View rootView) {
    // findChildViewById searches below rootView, so the root's own id is not matched; a view with
    // the right id but another type throws ClassCastException on assignment.
    AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, R.id.backButton);
    if (backButton == null) {
      // getResourceName turns the id into its package:type/name text for the message; the check
      // order decides which missing view is reported when several are absent.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.backButton));
    }
    RoundedImageView cardBgImage = ViewBindings.findChildViewById(rootView, R.id.cardBgImage);
    if (cardBgImage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cardBgImage));
    }
    AppCompatImageView ivCopy = ViewBindings.findChildViewById(rootView, R.id.ivCopy);
    if (ivCopy == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivCopy));
    }
    AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, R.id.ivShare);
    if (ivShare == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivShare));
    }
    RelativeLayout textLayoutFive = ViewBindings.findChildViewById(rootView, R.id.textLayoutFive);
    if (textLayoutFive == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textLayoutFive));
    }
    RelativeLayout textLayoutFour = ViewBindings.findChildViewById(rootView, R.id.textLayoutFour);
    if (textLayoutFour == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textLayoutFour));
    }
    RelativeLayout textLayoutOne = ViewBindings.findChildViewById(rootView, R.id.textLayoutOne);
    if (textLayoutOne == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textLayoutOne));
    }
    RelativeLayout textLayoutSeven = ViewBindings.findChildViewById(rootView, R.id.textLayoutSeven);
    if (textLayoutSeven == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textLayoutSeven));
    }
    RelativeLayout textLayoutSix = ViewBindings.findChildViewById(rootView, R.id.textLayoutSix);
    if (textLayoutSix == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textLayoutSix));
    }
    RelativeLayout textLayoutThree = ViewBindings.findChildViewById(rootView, R.id.textLayoutThree);
    if (textLayoutThree == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textLayoutThree));
    }
    RelativeLayout textLayoutTwo = ViewBindings.findChildViewById(rootView, R.id.textLayoutTwo);
    if (textLayoutTwo == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textLayoutTwo));
    }
    FontTextView applyDate = ViewBindings.findChildViewById(rootView, R.id.applyDate);
    if (applyDate == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.applyDate));
    }
    FontTextView defiAddress = ViewBindings.findChildViewById(rootView, R.id.defiAddress);
    if (defiAddress == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.defiAddress));
    }
    FontTextView defiName = ViewBindings.findChildViewById(rootView, R.id.defiName);
    if (defiName == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.defiName));
    }
    FontTextView defiRole = ViewBindings.findChildViewById(rootView, R.id.defiRole);
    if (defiRole == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.defiRole));
    }
    // Casts the root to RelativeLayout, so a root of another type throws ClassCastException even
    // after every lookup succeeded; arguments follow the constructor's order, not the field
    // declarations.
    return new AvatarCardBinding((RelativeLayout) rootView, backButton, cardBgImage, ivCopy, ivShare, textLayoutFive, textLayoutFour, textLayoutOne, textLayoutSeven, textLayoutSix, textLayoutThree, textLayoutTwo, applyDate, defiAddress, defiName, defiRole);
  }
}
