package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.kyleduo.switchbutton.SwitchButton;
import com.soldedex.iso.uicore.RoundProgressBar;
import com.soldedex.iso.uicore.widget.FontEditText;
import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.progress.NumberProgressBar;

/**
 * The views of the TRON resources screen (ResourcesTronActivity builds it from activity_resources_tron, in the
 * order of its constructor), under the activity's names; the freeze form's fields also under the names its
 * observers and click handlers read.
 */
public final class ResourcesTronBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;
  @NonNull public final AppCompatImageView backButton;
  @NonNull public final FontTextView helpText;
  @NonNull public final RadioButton bandwidthRadio, energyRadio;
  @NonNull public final FontEditText editFrozenAmount;
  @NonNull public final FontTextView fiatEstimate;
  @NonNull public final FontEditText addressInput;
  @NonNull public final AppCompatImageView scanButton;
  @NonNull public final LinearLayout layout1, layout2, layout3, layout4, layout5;
  @NonNull public final NumberProgressBar numberBar1, numberBar2;
  @NonNull public final RoundProgressBar roundBar1, roundBar2;
  @NonNull public final RadioGroup resourceGroup, modeGroup;
  @NonNull public final SwitchButton hideSwitch;
  @NonNull public final FontTextView textView1, textView2, textView3, textView4, confirmButton;
  @NonNull public final FontTextView textView5, textView6, textView7, textView8, textView9;

  /** The amount to freeze (LiveDataDispatcher 22, vote listeners, SwitchObserver 9). */
  @NonNull public final FontEditText amountEdit, editAmount, amountInput;
  /** The account that receives the resource. */
  @NonNull public final FontEditText receiverEdit, editReceiver, receiverInput;
  /** The detail switch and the panel it shows (ClickHandler2 21): the layout the activity checks but does not pass (doubtful). */
  @NonNull public final SwitchButton switchDetail;
  @NonNull public final LinearLayout layoutDetail;
  /** The unfreeze entry: the text view the activity checks but does not pass (by elimination; doubtful). */
  @NonNull public final FontTextView unfreezeButton;

  public ResourcesTronBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView backButton,
      @NonNull FontTextView helpText, @NonNull RadioButton bandwidthRadio, @NonNull RadioButton energyRadio,
      @NonNull FontEditText editFrozenAmount, @NonNull FontTextView fiatEstimate, @NonNull FontEditText addressInput,
      @NonNull AppCompatImageView scanButton, @NonNull LinearLayout layout1, @NonNull LinearLayout layout2,
      @NonNull LinearLayout layout3, @NonNull LinearLayout layout4, @NonNull LinearLayout layout5,
      @NonNull NumberProgressBar numberBar1, @NonNull RoundProgressBar roundBar1, @NonNull NumberProgressBar numberBar2,
      @NonNull RoundProgressBar roundBar2, @NonNull RadioGroup resourceGroup, @NonNull RadioGroup modeGroup,
      @NonNull SwitchButton hideSwitch, @NonNull FontTextView textView1, @NonNull FontTextView textView2,
      @NonNull FontTextView textView3, @NonNull FontTextView textView4, @NonNull FontTextView confirmButton,
      @NonNull FontTextView textView5, @NonNull FontTextView textView6, @NonNull FontTextView textView7,
      @NonNull FontTextView textView8, @NonNull FontTextView textView9) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.helpText = helpText;
    this.bandwidthRadio = bandwidthRadio;
    this.energyRadio = energyRadio;
    this.editFrozenAmount = editFrozenAmount;
    this.fiatEstimate = fiatEstimate;
    this.addressInput = addressInput;
    this.scanButton = scanButton;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.layout5 = layout5;
    this.numberBar1 = numberBar1;
    this.roundBar1 = roundBar1;
    this.numberBar2 = numberBar2;
    this.roundBar2 = roundBar2;
    this.resourceGroup = resourceGroup;
    this.modeGroup = modeGroup;
    this.hideSwitch = hideSwitch;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.confirmButton = confirmButton;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.amountEdit = this.editAmount = this.amountInput = editFrozenAmount;
    this.receiverEdit = this.editReceiver = this.receiverInput = addressInput;
    this.switchDetail = hideSwitch;
    this.layoutDetail = rootView.findViewById(com.soldedex.iso.dbcore.R.id.view_490);
    this.unfreezeButton = rootView.findViewById(com.soldedex.iso.dbcore.R.id.view_849);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
