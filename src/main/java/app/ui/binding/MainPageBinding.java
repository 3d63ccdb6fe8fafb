package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract data-binding base for the main page. It holds the bindings of included layouts, a
 * TransitionStateLayout and the root RelativeLayout; a subclass supplies the binding logic.
 */
public abstract class MainPageBinding extends ViewDataBinding {

    @NonNull
    public final IncludeBottomNavBinding includeBottomNav;
    @NonNull
    public final IncludeListBinding includeContent;
    @NonNull
    public final IncludeToolbarBinding includeToolbar;
    @NonNull
    public final IncludeTopNavBinding includeTopNav;
    @NonNull
    public final TransitionStateLayout mainPageStateLayout;
    @NonNull
    public final IncludeSectionBinding includeSection;
    @NonNull
    public final RelativeLayout rootView;

    public MainPageBinding(Object bindingComponent, View root,
            IncludeBottomNavBinding includeBottomNav,
            IncludeListBinding includeContent,
            IncludeToolbarBinding includeToolbar,
            IncludeTopNavBinding includeTopNav,
            TransitionStateLayout mainPageStateLayout,
            IncludeSectionBinding includeSection,
            RelativeLayout rootView
    ) {
        // 6 is the local observable-field count; ViewDataBinding sizes its listener slots from it,
        // so it must cover every field id the subclass registers.
        super(bindingComponent, root, 6);
        this.includeBottomNav = includeBottomNav;
        this.includeContent = includeContent;
        this.includeToolbar = includeToolbar;
        this.includeTopNav = includeTopNav;
        this.mainPageStateLayout = mainPageStateLayout;
        this.includeSection = includeSection;
        this.rootView = rootView;
    }
}
