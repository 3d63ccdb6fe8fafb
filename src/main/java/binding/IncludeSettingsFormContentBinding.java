/*
 * View binding for a settings form that combines inputs, label and value pairs, option texts, a
 * switch, a progress bar, a tab layout and a list inside a refresh layout. inflate loads the
 * layout by raw resource id, then looks up each required child by raw id in a fixed order inside a
 * labelled block. The first lookup that returns null breaks out, and the id left in the shared
 * variable names the missing view in the exception. A binding is built only when every lookup
 * succeeds, and it then just holds the references for callers.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.soldedex.iso.uicore.widget.FontEditText;
import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.progress.NumberProgressBar;
import com.kyleduo.switchbutton.SwitchButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class IncludeSettingsFormContentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final FontTextView actionText;
    /**
     * The two FontEditText inputs are only referenced; the binding neither reads nor validates
     * what is typed.
     */
    @NonNull
    public final FontEditText firstInput;
    @NonNull
    public final FontEditText secondInput;
    @NonNull
    public final AppCompatImageView iconView;
    /**
     * The four containers are LinearLayouts; thirdContainer and fourthContainer are found last,
     * after the option texts.
     */
    @NonNull
    public final LinearLayout firstContainer;
    @NonNull
    public final LinearLayout secondContainer;
    /**
     * The binding sets no progress value on this bar.
     */
    @NonNull
    public final NumberProgressBar progressBar;
    /**
     * recyclerView and refreshLayout are found as separate lookups from the root, since
     * findChildViewById searches the whole subtree of its children.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    /**
     * The binding does not set the switch's checked state.
     */
    @NonNull
    public final SwitchButton switchButton;
    @NonNull
    public final TabLayout tabLayout;
    /**
     * Labels and values come in pairs, first through fourth, and are looked up in pair order with
     * each label before its value.
     */
    @NonNull
    public final FontTextView firstLabel;
    @NonNull
    public final FontTextView firstValue;
    @NonNull
    public final FontTextView secondLabel;
    @NonNull
    public final FontTextView secondValue;
    @NonNull
    public final FontTextView thirdLabel;
    @NonNull
    public final FontTextView thirdValue;
    @NonNull
    public final FontTextView fourthLabel;
    @NonNull
    public final FontTextView fourthValue;
    @NonNull
    public final FontTextView summaryText;
    /**
     * Five option texts, looked up in order from first to fifth.
     */
    @NonNull
    public final FontTextView firstOptionText;
    @NonNull
    public final FontTextView secondOptionText;
    @NonNull
    public final FontTextView thirdOptionText;
    @NonNull
    public final FontTextView fourthOptionText;
    @NonNull
    public final FontTextView fifthOptionText;
    @NonNull
    public final LinearLayout thirdContainer;
    @NonNull
    public final LinearLayout fourthContainer;

    /**
     * The constructor does no checks; inflate is the path that proves every view exists before
     * calling it.
     */
    public IncludeSettingsFormContentBinding(@NonNull LinearLayout rootView, @NonNull FontTextView actionText,
            @NonNull FontEditText firstInput, @NonNull FontEditText secondInput, @NonNull AppCompatImageView iconView,
            @NonNull LinearLayout firstContainer, @NonNull LinearLayout secondContainer,
            @NonNull NumberProgressBar progressBar, @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull SwitchButton switchButton,
            @NonNull TabLayout tabLayout, @NonNull FontTextView firstLabel, @NonNull FontTextView firstValue,
            @NonNull FontTextView secondLabel, @NonNull FontTextView secondValue, @NonNull FontTextView thirdLabel,
            @NonNull FontTextView thirdValue, @NonNull FontTextView fourthLabel, @NonNull FontTextView fourthValue,
            @NonNull FontTextView summaryText, @NonNull FontTextView firstOptionText,
            @NonNull FontTextView secondOptionText, @NonNull FontTextView thirdOptionText,
            @NonNull FontTextView fourthOptionText, @NonNull FontTextView fifthOptionText,
            @NonNull LinearLayout thirdContainer, @NonNull LinearLayout fourthContainer) {
        this.rootView = rootView;
        this.actionText = actionText;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.iconView = iconView;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.switchButton = switchButton;
        this.tabLayout = tabLayout;
        this.firstLabel = firstLabel;
        this.firstValue = firstValue;
        this.secondLabel = secondLabel;
        this.secondValue = secondValue;
        this.thirdLabel = thirdLabel;
        this.thirdValue = thirdValue;
        this.fourthLabel = fourthLabel;
        this.fourthValue = fourthValue;
        this.summaryText = summaryText;
        this.firstOptionText = firstOptionText;
        this.secondOptionText = secondOptionText;
        this.thirdOptionText = thirdOptionText;
        this.fourthOptionText = fourthOptionText;
        this.fifthOptionText = fifthOptionText;
        this.thirdContainer = thirdContainer;
        this.fourthContainer = fourthContainer;
    }

    /**
     * This is the only factory here; with no bind(View), an already inflated view can be wrapped
     * only by calling the constructor directly.
     */
    @NonNull
    public static IncludeSettingsFormContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root gets no layout params from a
        // container.
        View view = inflater.inflate(2131558535, null, false);
        // Holds the id of the first required child view that is not found
        int id;
        // Any break from this block skips the return and falls through to the exception below,
        // carrying the id of the view that failed.
        missingId: {
            // Each step writes id before its lookup, so on failure id holds exactly the id that
            // was searched for and not found.
            id = 2131361990;
            FontTextView actionText = ViewBindings.findChildViewById(view, id);
            if (actionText == null) {
                break missingId;
            }
            // Lookups run in ascending id order, which is not the field order; for example
            // secondContainer comes after a presence-only check, and tabLayout after the
            // NestedScrollView check.
            id = 2131362352;
            FontEditText firstInput = ViewBindings.findChildViewById(view, id);
            if (firstInput == null) {
                break missingId;
            }
            // Example: if the first two lookups succeed and this one returns null, the block exits
            // with id equal to 2131362354, and the message names that resource.
            id = 2131362354;
            FontEditText secondInput = ViewBindings.findChildViewById(view, id);
            if (secondInput == null) {
                break missingId;
            }
            id = 2131362734;
            AppCompatImageView iconView = ViewBindings.findChildViewById(view, id);
            if (iconView == null) {
                break missingId;
            }
            id = 2131362927;
            LinearLayout firstContainer = ViewBindings.findChildViewById(view, id);
            if (firstContainer == null) {
                break missingId;
            }
            id = 2131362929;
            // This view is required but not kept: the lookup only checks that it exists, and the
            // result is dropped.
            if ((LinearLayout) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = 2131362930;
            LinearLayout secondContainer = ViewBindings.findChildViewById(view, id);
            if (secondContainer == null) {
                break missingId;
            }
            id = 2131363250;
            NumberProgressBar progressBar = ViewBindings.findChildViewById(view, id);
            if (progressBar == null) {
                break missingId;
            }
            id = 2131363282;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = 2131363292;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = 2131363434;
            SwitchButton switchButton = ViewBindings.findChildViewById(view, id);
            if (switchButton == null) {
                break missingId;
            }
            id = 2131363499;
            // Checked for presence as a NestedScrollView but not stored in any field.
            if ((NestedScrollView) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = 2131363561;
            TabLayout tabLayout = ViewBindings.findChildViewById(view, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = 2131363738;
            FontTextView firstLabel = ViewBindings.findChildViewById(view, id);
            if (firstLabel == null) {
                break missingId;
            }
            id = 2131363739;
            FontTextView firstValue = ViewBindings.findChildViewById(view, id);
            if (firstValue == null) {
                break missingId;
            }
            id = 2131363759;
            FontTextView secondLabel = ViewBindings.findChildViewById(view, id);
            if (secondLabel == null) {
                break missingId;
            }
            id = 2131363760;
            FontTextView secondValue = ViewBindings.findChildViewById(view, id);
            if (secondValue == null) {
                break missingId;
            }
            id = 2131363768;
            FontTextView thirdLabel = ViewBindings.findChildViewById(view, id);
            if (thirdLabel == null) {
                break missingId;
            }
            id = 2131363769;
            FontTextView thirdValue = ViewBindings.findChildViewById(view, id);
            if (thirdValue == null) {
                break missingId;
            }
            id = 2131363771;
            FontTextView fourthLabel = ViewBindings.findChildViewById(view, id);
            if (fourthLabel == null) {
                break missingId;
            }
            id = 2131363772;
            FontTextView fourthValue = ViewBindings.findChildViewById(view, id);
            if (fourthValue == null) {
                break missingId;
            }
            id = 2131363773;
            // Another presence-only check; unlike the neighbouring labels and values, this text
            // view gets no field.
            if ((FontTextView) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = 2131363774;
            FontTextView summaryText = ViewBindings.findChildViewById(view, id);
            if (summaryText == null) {
                break missingId;
            }
            id = 2131364029;
            FontTextView firstOptionText = ViewBindings.findChildViewById(view, id);
            if (firstOptionText == null) {
                break missingId;
            }
            id = 2131364030;
            FontTextView secondOptionText = ViewBindings.findChildViewById(view, id);
            if (secondOptionText == null) {
                break missingId;
            }
            id = 2131364031;
            FontTextView thirdOptionText = ViewBindings.findChildViewById(view, id);
            if (thirdOptionText == null) {
                break missingId;
            }
            id = 2131364032;
            FontTextView fourthOptionText = ViewBindings.findChildViewById(view, id);
            if (fourthOptionText == null) {
                break missingId;
            }
            id = 2131364033;
            FontTextView fifthOptionText = ViewBindings.findChildViewById(view, id);
            if (fifthOptionText == null) {
                break missingId;
            }
            id = 2131364329;
            LinearLayout thirdContainer = ViewBindings.findChildViewById(view, id);
            if (thirdContainer == null) {
                break missingId;
            }
            id = 2131364330;
            LinearLayout fourthContainer = ViewBindings.findChildViewById(view, id);
            if (fourthContainer == null) {
                break missingId;
            }
            // Reached only when all thirty lookups found their views, three of them presence-only;
            // the root cast assumes the layout's top element is a LinearLayout.
            return new IncludeSettingsFormContentBinding((LinearLayout) view, actionText, firstInput, secondInput,
                    iconView, firstContainer, secondContainer, progressBar, recyclerView, refreshLayout,
                    switchButton, tabLayout, firstLabel, firstValue, secondLabel, secondValue, thirdLabel,
                    thirdValue, fourthLabel, fourthValue, summaryText, firstOptionText, secondOptionText,
                    thirdOptionText, fourthOptionText, fifthOptionText, thirdContainer, fourthContainer);
        }
        // getResourceName turns the numeric id into its package:type/entry name, and throws
        // Resources.NotFoundException if these resources do not know the id.
        String resourceName = view.getResources().getResourceName(id);
        // A missing view surfaces as a NullPointerException rather than a null binding, so callers
        // never receive a partly filled object.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the inflated LinearLayout, the outer container of the whole form.
        return rootView;
    }

}
