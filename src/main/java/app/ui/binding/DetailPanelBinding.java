package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

/**
 * Holds the views of a panel layout: the root, one avatar icon, two inner panels, two rows and
 * eight text views, all final.
 */
public final class DetailPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView avatarIcon;

  @NonNull
  public final LinearLayout infoPanel;

  @NonNull
  public final LinearLayout actionPanel;

  @NonNull
  public final RelativeLayout topRow;

  @NonNull
  public final RelativeLayout bottomRow;

  @NonNull
  public final FontTextView textTitle;

  @NonNull
  public final FontTextView textSubtitle;

  @NonNull
  public final FontTextView textPrice;

  @NonNull
  public final FontTextView textStatus;

  @NonNull
  public final FontTextView textAmount;

  @NonNull
  public final FontTextView textDate;

  @NonNull
  public final FontTextView textNote;

  @NonNull
  public final FontTextView textTag;

  /**
   * Fourteen views arrive in a fixed order and several share a type. Swapping two FontTextView
   * arguments still compiles and binds the wrong view.
   */
  public DetailPanelBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView avatarIcon, @NonNull LinearLayout infoPanel,
      @NonNull LinearLayout actionPanel, @NonNull RelativeLayout topRow,
      @NonNull RelativeLayout bottomRow, @NonNull FontTextView textTitle,
      @NonNull FontTextView textSubtitle, @NonNull FontTextView textPrice,
      @NonNull FontTextView textStatus, @NonNull FontTextView textAmount,
      @NonNull FontTextView textDate, @NonNull FontTextView textNote,
      @NonNull FontTextView textTag) {
    this.rootView = rootView;
    this.avatarIcon = avatarIcon;
    this.infoPanel = infoPanel;
    this.actionPanel = actionPanel;
    this.topRow = topRow;
    this.bottomRow = bottomRow;
    this.textTitle = textTitle;
    this.textSubtitle = textSubtitle;
    this.textPrice = textPrice;
    this.textStatus = textStatus;
    this.textAmount = textAmount;
    this.textDate = textDate;
    this.textNote = textNote;
    this.textTag = textTag;
  }

  /**
   * Always returns rootView, the LinearLayout passed first.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
