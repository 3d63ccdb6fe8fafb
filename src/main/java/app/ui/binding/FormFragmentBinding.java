/*
 * Collects the views of a form screen: header controls, text inputs of three edit-text classes,
 * tabs, icon images, sections, groups and option rows, a list, a radio group and eighteen numbered
 * labels. Every view arrives through the constructor already found and is kept in a public final
 * field for direct use. The root is a LinearLayout, so its children stack in one direction in
 * layout order, and getRoot returns it for attaching or showing. Nothing here reads input,
 * validates a field or sets a listener; the binding only hands out references.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.soldedex.iso.uicore.widget.AppEditText;
import com.soldedex.iso.uicore.widget.ExpandIconView;
import com.soldedex.iso.uicore.widget.FontEditText;
import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.round.RoundLinearLayout;
import com.soldedex.iso.uicore.widget.round.RoundTextView;

public final class FormFragmentBinding implements ViewBinding {

    /**
     * A LinearLayout lays children out in one row or column in child order, so moving a view
     * within the layout moves it on screen; getRoot returns this field widened to View.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FontTextView titleText;

    @NonNull
    public final AppCompatImageView closeIcon;

    /**
     * submitButton and confirmButton are both RoundTextView, so mixing up their constructor
     * arguments compiles without error and wires the wrong button.
     */
    @NonNull
    public final RoundTextView submitButton;

    @NonNull
    public final FontTextView cancelText;

    @NonNull
    public final RoundTextView confirmButton;

    @NonNull
    public final AppCompatImageView avatarIcon;

    @NonNull
    public final LinearLayout formLayout;

    /**
     * emailInput, phoneInput, passwordInput and commentInput are AppCompatEditText, nameInput to
     * noteInput are FontEditText and searchInput is AppEditText; code that reads text from all of
     * them should rely only on members their classes have in common.
     */
    @NonNull
    public final AppCompatEditText emailInput;

    @NonNull
    public final AppCompatEditText phoneInput;

    @NonNull
    public final AppCompatEditText passwordInput;

    @NonNull
    public final FontEditText nameInput;

    @NonNull
    public final FontEditText addressInput;

    @NonNull
    public final FontEditText cityInput;

    @NonNull
    public final FontEditText zipInput;

    @NonNull
    public final FontEditText countryInput;

    @NonNull
    public final FontEditText noteInput;

    @NonNull
    public final AppEditText searchInput;

    /**
     * A TabLayout shows no tabs until tabs are added or it is linked to a pager, and its selection
     * listeners fire only after one is registered.
     */
    @NonNull
    public final TabLayout formTabs;

    @NonNull
    public final AppCompatImageView searchIcon;

    /**
     * expandIcon and collapseIcon share the ExpandIconView class from the project's widget
     * package; nothing here keeps their states in step.
     */
    @NonNull
    public final ExpandIconView expandIcon;

    @NonNull
    public final AppCompatImageView helpIcon;

    @NonNull
    public final AppCompatImageView infoIcon;

    @NonNull
    public final AppCompatImageView warnIcon;

    @NonNull
    public final AppCompatImageView errorIcon;

    @NonNull
    public final AppCompatImageView successIcon;

    /**
     * topRow and bottomRow are RelativeLayout, unlike the LinearLayout sections and groups, so
     * their children are placed by relative rules rather than in sequence.
     */
    @NonNull
    public final RelativeLayout topRow;

    @NonNull
    public final RelativeLayout bottomRow;

    @NonNull
    public final LinearLayout section1;

    @NonNull
    public final LinearLayout section2;

    @NonNull
    public final LinearLayout section3;

    /**
     * Only highlightLayout uses RoundLinearLayout; it is typed as such so that class's own methods
     * are reachable without a cast.
     */
    @NonNull
    public final RoundLinearLayout highlightLayout;

    /**
     * option1Layout to option6Layout and group1Layout to group4Layout are distinct fields with no
     * array or list, so code that loops over them must collect them itself, and a seventh option
     * needs a new field, a new constructor parameter and a new assignment.
     */
    @NonNull
    public final LinearLayout option1Layout;

    @NonNull
    public final LinearLayout option2Layout;

    @NonNull
    public final LinearLayout option3Layout;

    @NonNull
    public final LinearLayout option4Layout;

    @NonNull
    public final LinearLayout option5Layout;

    @NonNull
    public final LinearLayout option6Layout;

    @NonNull
    public final LinearLayout group1Layout;

    @NonNull
    public final LinearLayout group2Layout;

    @NonNull
    public final LinearLayout group3Layout;

    @NonNull
    public final LinearLayout group4Layout;

    /**
     * A RecyclerView draws no items until both an adapter and a layout manager are set.
     */
    @NonNull
    public final RecyclerView optionList;

    /**
     * In a RadioGroup, checking one RadioButton child unchecks the others, and
     * getCheckedRadioButtonId returns -1 when none is checked.
     */
    @NonNull
    public final RadioGroup genderGroup;

    @NonNull
    public final AppCompatImageView flagIcon;

    /**
     * labelOne to labelEighteen are eighteen separate FontTextView fields taken by the constructor
     * in that order, so a shifted argument puts text in the wrong label without a compile error.
     */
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
    public final FontTextView labelSix;

    @NonNull
    public final FontTextView labelSeven;

    @NonNull
    public final FontTextView labelEight;

    @NonNull
    public final FontTextView labelNine;

    @NonNull
    public final FontTextView labelTen;

    @NonNull
    public final FontTextView labelEleven;

    @NonNull
    public final FontTextView labelTwelve;

    @NonNull
    public final FontTextView labelThirteen;

    @NonNull
    public final FontTextView labelFourteen;

    @NonNull
    public final FontTextView labelFifteen;

    @NonNull
    public final FontTextView labelSixteen;

    @NonNull
    public final FontTextView labelSeventeen;

    @NonNull
    public final FontTextView labelEighteen;

    @NonNull
    public final AppCompatEditText commentInput;

    @NonNull
    public final ExpandIconView collapseIcon;

    @NonNull
    public final FontTextView footerText;

    /**
     * The only AppCompatTextView field; it is not a FontTextView, so code that applies
     * FontTextView calls across all text fields must skip it.
     */
    @NonNull
    public final AppCompatTextView hintText;

    public FormFragmentBinding(@NonNull LinearLayout rootView,
                        @NonNull FontTextView titleText,
                        @NonNull AppCompatImageView closeIcon,
                        @NonNull RoundTextView submitButton,
                        @NonNull FontTextView cancelText,
                        @NonNull RoundTextView confirmButton,
                        @NonNull AppCompatImageView avatarIcon,
                        @NonNull LinearLayout formLayout,
                        @NonNull AppCompatEditText emailInput,
                        @NonNull AppCompatEditText phoneInput,
                        @NonNull AppCompatEditText passwordInput,
                        @NonNull FontEditText nameInput,
                        @NonNull FontEditText addressInput,
                        @NonNull FontEditText cityInput,
                        @NonNull FontEditText zipInput,
                        @NonNull FontEditText countryInput,
                        @NonNull FontEditText noteInput,
                        @NonNull AppEditText searchInput,
                        @NonNull TabLayout formTabs,
                        @NonNull AppCompatImageView searchIcon,
                        @NonNull ExpandIconView expandIcon,
                        @NonNull AppCompatImageView helpIcon,
                        @NonNull AppCompatImageView infoIcon,
                        @NonNull AppCompatImageView warnIcon,
                        @NonNull AppCompatImageView errorIcon,
                        @NonNull AppCompatImageView successIcon,
                        @NonNull RelativeLayout topRow,
                        @NonNull RelativeLayout bottomRow,
                        @NonNull LinearLayout section1,
                        @NonNull LinearLayout section2,
                        @NonNull LinearLayout section3,
                        @NonNull RoundLinearLayout highlightLayout,
                        @NonNull LinearLayout option1Layout,
                        @NonNull LinearLayout option2Layout,
                        @NonNull LinearLayout option3Layout,
                        @NonNull LinearLayout option4Layout,
                        @NonNull LinearLayout option5Layout,
                        @NonNull LinearLayout option6Layout,
                        @NonNull LinearLayout group1Layout,
                        @NonNull LinearLayout group2Layout,
                        @NonNull LinearLayout group3Layout,
                        @NonNull LinearLayout group4Layout,
                        @NonNull RecyclerView optionList,
                        @NonNull RadioGroup genderGroup,
                        @NonNull AppCompatImageView flagIcon,
                        @NonNull FontTextView labelOne,
                        @NonNull FontTextView labelTwo,
                        @NonNull FontTextView labelThree,
                        @NonNull FontTextView labelFour,
                        @NonNull FontTextView labelFive,
                        @NonNull FontTextView labelSix,
                        @NonNull FontTextView labelSeven,
                        @NonNull FontTextView labelEight,
                        @NonNull FontTextView labelNine,
                        @NonNull FontTextView labelTen,
                        @NonNull FontTextView labelEleven,
                        @NonNull FontTextView labelTwelve,
                        @NonNull FontTextView labelThirteen,
                        @NonNull FontTextView labelFourteen,
                        @NonNull FontTextView labelFifteen,
                        @NonNull FontTextView labelSixteen,
                        @NonNull FontTextView labelSeventeen,
                        @NonNull FontTextView labelEighteen,
                        @NonNull AppCompatEditText commentInput,
                        @NonNull ExpandIconView collapseIcon,
                        @NonNull FontTextView footerText,
                        @NonNull AppCompatTextView hintText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.closeIcon = closeIcon;
        this.submitButton = submitButton;
        this.cancelText = cancelText;
        this.confirmButton = confirmButton;
        this.avatarIcon = avatarIcon;
        this.formLayout = formLayout;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.passwordInput = passwordInput;
        this.nameInput = nameInput;
        this.addressInput = addressInput;
        this.cityInput = cityInput;
        this.zipInput = zipInput;
        this.countryInput = countryInput;
        this.noteInput = noteInput;
        this.searchInput = searchInput;
        this.formTabs = formTabs;
        this.searchIcon = searchIcon;
        this.expandIcon = expandIcon;
        this.helpIcon = helpIcon;
        this.infoIcon = infoIcon;
        this.warnIcon = warnIcon;
        this.errorIcon = errorIcon;
        this.successIcon = successIcon;
        this.topRow = topRow;
        this.bottomRow = bottomRow;
        this.section1 = section1;
        this.section2 = section2;
        this.section3 = section3;
        this.highlightLayout = highlightLayout;
        this.option1Layout = option1Layout;
        this.option2Layout = option2Layout;
        this.option3Layout = option3Layout;
        this.option4Layout = option4Layout;
        this.option5Layout = option5Layout;
        this.option6Layout = option6Layout;
        this.group1Layout = group1Layout;
        this.group2Layout = group2Layout;
        this.group3Layout = group3Layout;
        this.group4Layout = group4Layout;
        this.optionList = optionList;
        this.genderGroup = genderGroup;
        this.flagIcon = flagIcon;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
        this.labelNine = labelNine;
        this.labelTen = labelTen;
        this.labelEleven = labelEleven;
        this.labelTwelve = labelTwelve;
        this.labelThirteen = labelThirteen;
        this.labelFourteen = labelFourteen;
        this.labelFifteen = labelFifteen;
        this.labelSixteen = labelSixteen;
        this.labelSeventeen = labelSeventeen;
        this.labelEighteen = labelEighteen;
        this.commentInput = commentInput;
        this.collapseIcon = collapseIcon;
        this.footerText = footerText;
        this.hintText = hintText;
    }

    /**
     * Returns the same LinearLayout on every call; the binding holds it for its whole life, so
     * keeping the binding after the view is gone keeps the whole view tree reachable.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
