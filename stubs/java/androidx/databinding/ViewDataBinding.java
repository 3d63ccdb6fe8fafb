// Stand-in for androidx.databinding:databinding-runtime's ViewDataBinding (the runtime AAR is not
// served). Written from this project's *Binding / *BindingImpl classes: it maps the views of an
// inflated layout into the binding's slots (a "binding_N" tag gives slot N, an included layout's
// "layout/<name>_N" tag gives the slot named in IncludedLayouts, else the view's id is looked up
// in the caller's id table), keeps the binding on its root view, and runs the subclass's
// executeBindings() when bindings are pending (on request, or posted to the main thread).
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import java.util.Map;
import java.util.WeakHashMap;

public abstract class ViewDataBinding extends BaseObservable implements ViewBinding {

    private static final String BINDING_TAG_PREFIX = "binding_";
    private static final String LAYOUT_TAG_PREFIX = "layout/";
    private static final Map<View, ViewDataBinding> BINDINGS = new WeakHashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final DataBindingComponent mBindingComponent;
    private final View mRoot;
    private ViewDataBinding containingBinding;
    private LifecycleOwner lifecycleOwner;
    private boolean pendingRebind;
    private boolean executing;
    private final Runnable rebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                pendingRebind = false;
            }
            executePendingBindings();
        }
    };

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.mBindingComponent = bindingComponent instanceof DataBindingComponent
                ? (DataBindingComponent) bindingComponent : null;
        this.mRoot = root;
    }

    // ---- the subclass's part ----

    /** Sets a layout variable by its BR id; true when this binding has such a variable. */
    public abstract boolean setVariable(int variableId, @Nullable Object value);

    /** Marks every binding expression dirty and asks for a rebind. */
    public abstract void invalidateAll();

    /** Whether some binding expression is dirty. */
    public abstract boolean hasPendingBindings();

    /** Called when an observed field changes; true when that makes a rebind necessary. */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /** Writes the dirty expressions into the views. */
    protected abstract void executeBindings();

    // ---- running the bindings ----

    /** Runs the pending bindings now (of the outermost binding when this one is included). */
    public void executePendingBindings() {
        if (containingBinding != null) {
            containingBinding.executePendingBindings();
        } else {
            executeBindingsInternal();
        }
    }

    private void executeBindingsInternal() {
        if (executing) {
            // a view listener called back into the binding while it writes: ask again later
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        executing = true;
        try {
            executeBindings();
        } finally {
            executing = false;
        }
    }

    /** Runs the pending bindings of an included binding from its container's executeBindings. */
    protected static void executeBindingsOn(ViewDataBinding other) {
        if (other != null) {
            other.executeBindingsInternal();
        }
    }

    /** Asks for the bindings to be run soon on the main thread (once, however often asked). */
    protected void requestRebind() {
        if (containingBinding != null) {
            containingBinding.requestRebind();
            return;
        }
        synchronized (this) {
            if (pendingRebind) {
                return;
            }
            pendingRebind = true;
        }
        MAIN.post(rebindRunnable);
    }

    /** Makes other an included binding of this one: its rebind requests go through this binding. */
    protected void setContainedBinding(ViewDataBinding other) {
        if (other != null) {
            other.containingBinding = this;
        }
    }

    /** Drops the pending rebind; the views keep what they show. */
    public void unbind() {
        MAIN.removeCallbacks(rebindRunnable);
        synchronized (this) {
            pendingRebind = false;
        }
    }

    // ---- root and owner ----

    @NonNull
    @Override
    public View getRoot() {
        return mRoot;
    }

    /** Keeps this binding on its root view, so getBinding(root) finds it. */
    protected void setRootTag(View view) {
        synchronized (BINDINGS) {
            BINDINGS.put(view, this);
        }
    }

    /** Keeps this binding on each root of a multi-root layout. */
    protected void setRootTag(View[] views) {
        for (View view : views) {
            setRootTag(view);
        }
    }

    /** The binding kept on a root view by setRootTag, or null. */
    @Nullable
    public static ViewDataBinding getBinding(@NonNull View view) {
        synchronized (BINDINGS) {
            return BINDINGS.get(view);
        }
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        this.lifecycleOwner = owner;
    }

    @Nullable
    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    // ---- inflating and binding ----

    /** Inflates layoutId and binds it through the module mappers (see DataBindingUtil). */
    protected static <T extends ViewDataBinding> T inflateInternal(@NonNull LayoutInflater inflater, int layoutId,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                bindingComponent instanceof DataBindingComponent ? (DataBindingComponent) bindingComponent : null);
    }

    /** Binds an already inflated layout through the module mappers. */
    protected static ViewDataBinding bind(Object bindingComponent, View root, int layoutId) {
        return DataBindingUtil.bind(
                bindingComponent instanceof DataBindingComponent ? (DataBindingComponent) bindingComponent : null,
                root, layoutId);
    }

    // ---- mapping the views ----

    /**
     * Walks root's tree and puts into an array of numBindings slots each view that a tag or the
     * id table names, and, for an included layout, its own binding.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    /** The same for a layout with several roots. */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View[] roots, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        for (View root : roots) {
            mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        }
        return bindings;
    }

    private static void mapBindings(DataBindingComponent component, View view, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (!isRoot && getBinding(view) != null) {
            return; // already bound by an inner binding
        }
        Object tagObject = view.getTag();
        String tag = tagObject instanceof String ? (String) tagObject : null;
        int index = -1;
        if (tag != null && tag.startsWith(BINDING_TAG_PREFIX)) {
            index = parseIndex(tag, BINDING_TAG_PREFIX.length());
        } else if (isRoot && tag != null && tag.startsWith(LAYOUT_TAG_PREFIX)) {
            index = parseIndex(tag, tag.lastIndexOf('_') + 1);
        } else if (isRoot) {
            index = 0; // an untagged root takes the root's slot
        }
        if (index < 0 && viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && index < bindings.length && bindings[index] == null) {
            bindings[index] = view;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0, n = group.getChildCount(); i < n; i++) {
            View child = group.getChildAt(i);
            if (includes != null && bindInclude(component, child, bindings, includes, index)) {
                continue;
            }
            mapBindings(component, child, bindings, includes, viewsWithIds, false);
        }
    }

    /** Binds child when it is the root of a layout that includes names; false when it is not. */
    private static boolean bindInclude(DataBindingComponent component, View child, Object[] bindings,
            IncludedLayouts includes, int parentIndex) {
        Object tagObject = child.getTag();
        if (!(tagObject instanceof String) || !((String) tagObject).startsWith(LAYOUT_TAG_PREFIX)) {
            return false;
        }
        String tag = (String) tagObject;
        int end = tag.lastIndexOf('_');
        String name = tag.substring(LAYOUT_TAG_PREFIX.length(), end > LAYOUT_TAG_PREFIX.length() ? end : tag.length());
        int first = parentIndex >= 0 && parentIndex < includes.layouts.length ? parentIndex : 0;
        for (int k = 0; k < includes.layouts.length; k++) {
            int group = (first + k) % includes.layouts.length;
            String[] names = includes.layouts[group];
            if (names == null) {
                continue;
            }
            for (int j = 0; j < names.length; j++) {
                if (name.equals(names[j])) {
                    int slot = includes.indexes[group][j];
                    if (slot < bindings.length && bindings[slot] == null) {
                        bindings[slot] = DataBindingUtil.bind(component, child,
                                layoutIdOf(child, name, includes.layoutIds[group][j]));
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /** The resource id of the layout called name in this app's resources, else fallback. */
    static int layoutIdOf(View view, String name, int fallback) {
        int id = view.getResources().getIdentifier(name, "layout", view.getContext().getPackageName());
        return id != 0 ? id : fallback;
    }

    private static int parseIndex(String tag, int from) {
        try {
            return Integer.parseInt(tag.substring(from));
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** The layouts included below each bound view: names, the slots their bindings take, their ids. */
    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
