package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.soldedex.iso.uicore.widget.FontTextView;

/**
 * The views of the transfer details screen (TransferDetailsActivity binds them from its layout): the
 * state panels, the amounts and texts, and the block explorer links of each chain.
 */
public final class ActivityTransferDetailsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FlexboxLayout bloksExplorer;

  @NonNull
  public final FlexboxLayout eosFlareExplorer;

  @NonNull
  public final FlexboxLayout eosqExplorer;

  @NonNull
  public final FlexboxLayout eosxExplorer;

  @NonNull
  public final FlexboxLayout seeFoExplorer;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatImageView iconButton;

  @NonNull
  public final LinearLayout failedLayout;

  @NonNull
  public final LinearLayout pendingLayout;

  @NonNull
  public final LinearLayout successLayout;

  @NonNull
  public final LinearLayout tronExplorer;

  @NonNull
  public final FontTextView amountText;

  @NonNull
  public final FontTextView remarksLabel;

  @NonNull
  public final FontTextView transferNameText;

  @NonNull
  public final FontTextView orderIdText;

  @NonNull
  public final FontTextView receivablesNameText;

  @NonNull
  public final FontTextView remarksText;

  @NonNull
  public final FontTextView orderTimeText;

  @NonNull
  public final LinearLayout explorerLayout;

  public ActivityTransferDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull FlexboxLayout bloksExplorer,
      @NonNull FlexboxLayout eosFlareExplorer,
      @NonNull FlexboxLayout eosqExplorer,
      @NonNull FlexboxLayout eosxExplorer,
      @NonNull FlexboxLayout seeFoExplorer,
      @NonNull AppCompatImageView iconImage,
      @NonNull AppCompatImageView iconButton,
      @NonNull LinearLayout failedLayout,
      @NonNull LinearLayout pendingLayout,
      @NonNull LinearLayout successLayout,
      @NonNull LinearLayout tronExplorer,
      @NonNull FontTextView amountText,
      @NonNull FontTextView remarksLabel,
      @NonNull FontTextView transferNameText,
      @NonNull FontTextView orderIdText,
      @NonNull FontTextView receivablesNameText,
      @NonNull FontTextView remarksText,
      @NonNull FontTextView orderTimeText,
      @NonNull LinearLayout explorerLayout) {
    this.rootView = rootView;
    this.bloksExplorer = bloksExplorer;
    this.eosFlareExplorer = eosFlareExplorer;
    this.eosqExplorer = eosqExplorer;
    this.eosxExplorer = eosxExplorer;
    this.seeFoExplorer = seeFoExplorer;
    this.iconImage = iconImage;
    this.iconButton = iconButton;
    this.failedLayout = failedLayout;
    this.pendingLayout = pendingLayout;
    this.successLayout = successLayout;
    this.tronExplorer = tronExplorer;
    this.amountText = amountText;
    this.remarksLabel = remarksLabel;
    this.transferNameText = transferNameText;
    this.orderIdText = orderIdText;
    this.receivablesNameText = receivablesNameText;
    this.remarksText = remarksText;
    this.orderTimeText = orderTimeText;
    this.explorerLayout = explorerLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
