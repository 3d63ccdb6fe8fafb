/*
 * Stores each included binding and the root as a final field for subclass use; the 6 passed to
 * ViewDataBinding sets the number of local field slots the library observes.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import binding.IncludeTabsBinding;

/**
 * Abstract data-binding base for the main page (defi_lead_view). It holds the bindings of its six
 * included step layouts and the root RelativeLayout; a subclass supplies the binding logic.
 */
public abstract class MainPageBinding extends ViewDataBinding {

    @NonNull
    public final IncludeListBinding includeList;
    /**
     * Typed as BaseLayoutBinding, so only that type's members are reachable without a cast.
     */
    @NonNull
    public final BaseLayoutBinding includeLoading;
    @NonNull
    public final DefiLeadStepThreeBinding includeEmpty;
    /**
     * The one included binding imported from the binding package instead of app.ui.binding.
     */
    @NonNull
    public final IncludeTabsBinding includeTabs;
    @NonNull
    public final IncludeHeaderBinding includeHeader;
    @NonNull
    public final IncludeFooterBinding includeFooter;
    @NonNull
    public final RelativeLayout rootLayout;

    public MainPageBinding(Object bindingComponent, View root,
            IncludeListBinding includeList,
            BaseLayoutBinding includeLoading,
            DefiLeadStepThreeBinding includeEmpty,
            IncludeTabsBinding includeTabs,
            IncludeHeaderBinding includeHeader,
            IncludeFooterBinding includeFooter,
            RelativeLayout rootLayout
    ) {
        // Must run first; the fields are set only after the superclass has been given the root.
        super(bindingComponent, root, 6);
        this.includeList = includeList;
        this.includeLoading = includeLoading;
        this.includeEmpty = includeEmpty;
        this.includeTabs = includeTabs;
        this.includeHeader = includeHeader;
        this.includeFooter = includeFooter;
        this.rootLayout = rootLayout;
    }
}
