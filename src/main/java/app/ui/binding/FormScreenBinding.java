/*
 * Holds typed references to the views of a form screen: a header, three edit fields, an icon, a
 * round progress ring, a numbered progress bar, a radio group, a switch, two recycler lists with a
 * refresh layout, row and footer layouts, and many label, value and hint texts. It is a plain
 * holder with no inflate or bind method, so all thirty-five views must be found elsewhere and
 * passed in the constructor's order. getRoot returns the root LinearLayout given as the first
 * argument.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.RoundProgressBar;
import com.soldedex.iso.uicore.widget.FontEditText;
import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.progress.NumberProgressBar;
import com.kyleduo.switchbutton.SwitchButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FormScreenBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final FontTextView headerText;

  /**
   * The name, amount and note fields share the FontEditText type, so only their position in the
   * constructor call keeps them apart.
   */
  @NonNull
  public final FontEditText inputNameField;

  @NonNull
  public final FontEditText inputAmountField;

  @NonNull
  public final FontEditText inputNoteField;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final RoundProgressBar progressRing;

  @NonNull
  public final LinearLayout rowFirst;

  @NonNull
  public final LinearLayout rowSecond;

  @NonNull
  public final LinearLayout rowThird;

  @NonNull
  public final LinearLayout rowFourth;

  @NonNull
  public final NumberProgressBar downloadProgress;

  @NonNull
  public final RadioGroup optionGroup;

  /**
   * listView and secondaryList are both RecyclerView, so passing them the other way round compiles
   * and each field would then point at the other list.
   */
  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView secondaryList;

  @NonNull
  public final SwitchButton toggleSwitch;

  @NonNull
  public final FontTextView labelOne;

  @NonNull
  public final FontTextView labelTwo;

  @NonNull
  public final FontTextView labelThree;

  @NonNull
  public final FontTextView labelFour;

  @NonNull
  public final FontTextView labelFive;

  @NonNull
  public final FontTextView valueOne;

  @NonNull
  public final FontTextView valueTwo;

  @NonNull
  public final FontTextView valueThree;

  @NonNull
  public final FontTextView valueFour;

  @NonNull
  public final FontTextView hintOne;

  @NonNull
  public final FontTextView hintTwo;

  @NonNull
  public final FontTextView hintThree;

  @NonNull
  public final FontTextView hintFour;

  @NonNull
  public final FontTextView hintFive;

  @NonNull
  public final FontTextView hintSix;

  @NonNull
  public final FontTextView hintSeven;

  @NonNull
  public final LinearLayout footerRowOne;

  @NonNull
  public final LinearLayout footerRowTwo;

  /**
   * Many of these thirty-five arguments share a type, for example seven FontTextView hints in a
   * row, so the compiler cannot catch two swapped arguments of the same type; callers must keep
   * the exact order.
   */
  public FormScreenBinding(
      @NonNull LinearLayout rootLayout,
      @NonNull FontTextView headerText,
      @NonNull FontEditText inputNameField,
      @NonNull FontEditText inputAmountField,
      @NonNull FontEditText inputNoteField,
      @NonNull AppCompatImageView iconImage,
      @NonNull RoundProgressBar progressRing,
      @NonNull LinearLayout rowFirst,
      @NonNull LinearLayout rowSecond,
      @NonNull LinearLayout rowThird,
      @NonNull LinearLayout rowFourth,
      @NonNull NumberProgressBar downloadProgress,
      @NonNull RadioGroup optionGroup,
      @NonNull RecyclerView listView,
      @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView secondaryList,
      @NonNull SwitchButton toggleSwitch,
      @NonNull FontTextView labelOne,
      @NonNull FontTextView labelTwo,
      @NonNull FontTextView labelThree,
      @NonNull FontTextView labelFour,
      @NonNull FontTextView labelFive,
      @NonNull FontTextView valueOne,
      @NonNull FontTextView valueTwo,
      @NonNull FontTextView valueThree,
      @NonNull FontTextView valueFour,
      @NonNull FontTextView hintOne,
      @NonNull FontTextView hintTwo,
      @NonNull FontTextView hintThree,
      @NonNull FontTextView hintFour,
      @NonNull FontTextView hintFive,
      @NonNull FontTextView hintSix,
      @NonNull FontTextView hintSeven,
      @NonNull LinearLayout footerRowOne,
      @NonNull LinearLayout footerRowTwo
  ) {
    // Each assignment stores the given reference directly, with no check or wrapping, so the
    // fields point at the live views in the hierarchy.
    this.rootLayout = rootLayout;
    this.headerText = headerText;
    this.inputNameField = inputNameField;
    this.inputAmountField = inputAmountField;
    this.inputNoteField = inputNoteField;
    this.iconImage = iconImage;
    this.progressRing = progressRing;
    this.rowFirst = rowFirst;
    this.rowSecond = rowSecond;
    this.rowThird = rowThird;
    this.rowFourth = rowFourth;
    this.downloadProgress = downloadProgress;
    this.optionGroup = optionGroup;
    this.listView = listView;
    this.refreshLayout = refreshLayout;
    this.secondaryList = secondaryList;
    this.toggleSwitch = toggleSwitch;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.valueOne = valueOne;
    this.valueTwo = valueTwo;
    this.valueThree = valueThree;
    this.valueFour = valueFour;
    this.hintOne = hintOne;
    this.hintTwo = hintTwo;
    this.hintThree = hintThree;
    this.hintFour = hintFour;
    this.hintFive = hintFive;
    this.hintSix = hintSix;
    this.hintSeven = hintSeven;
    this.footerRowOne = footerRowOne;
    this.footerRowTwo = footerRowTwo;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the LinearLayout passed first to the constructor.
    return rootLayout;
  }
}
