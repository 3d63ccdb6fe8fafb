/*
 * Immutable holder of fourteen view references for a LinearLayout-rooted layout, with two
 * FlexboxLayouts, two icons, three nested LinearLayouts and six FontTextViews. Only the
 * constructor and getRoot exist, so callers must find each view themselves and pass it in. The
 * @NonNull marks are lint hints only, so a null argument is stored as is, and the final fields
 * keep whatever views the holder was given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.soldedex.iso.uicore.widget.FontTextView;

public final class FlexTagsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final FlexboxLayout tagsFlexbox;

  @NonNull
  public final FlexboxLayout labelsFlexbox;

  @NonNull
  public final AppCompatImageView iconFirst;

  @NonNull
  public final AppCompatImageView iconSecond;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final FontTextView titleText;

  @NonNull
  public final FontTextView subtitleText;

  @NonNull
  public final FontTextView valueText;

  @NonNull
  public final FontTextView unitText;

  @NonNull
  public final FontTextView hintText;

  @NonNull
  public final FontTextView footerText;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Parameters follow the field order, so swapping two arguments of the same type, such as
   * titleText and subtitleText, still compiles but binds the wrong view.
   */
  public FlexTagsBinding(@NonNull LinearLayout root, @NonNull FlexboxLayout tagsFlexbox,
      @NonNull FlexboxLayout labelsFlexbox, @NonNull AppCompatImageView iconFirst,
      @NonNull AppCompatImageView iconSecond, @NonNull LinearLayout leftLayout,
      @NonNull LinearLayout rightLayout, @NonNull FontTextView titleText,
      @NonNull FontTextView subtitleText, @NonNull FontTextView valueText,
      @NonNull FontTextView unitText, @NonNull FontTextView hintText,
      @NonNull FontTextView footerText, @NonNull LinearLayout bottomLayout) {
    this.root = root;
    this.tagsFlexbox = tagsFlexbox;
    this.labelsFlexbox = labelsFlexbox;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.unitText = unitText;
    this.hintText = hintText;
    this.footerText = footerText;
    this.bottomLayout = bottomLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the outer LinearLayout, which is the view to attach to a window or parent.
    return root;
  }

}
