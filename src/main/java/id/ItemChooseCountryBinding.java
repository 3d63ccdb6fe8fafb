package id;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.dbcore.R;
import com.soldedex.iso.netcore.bean.ChooseCountry;

/**
 * Binding of item_choose_country, one row of AuthChooseCountryActivity's list: the country's local
 * name (variable 2, the ChooseCountry that ChooseCountryAdapter sets) and the mark of the chosen row.
 */
public final class ItemChooseCountryBinding extends ViewDataBinding {

    private static final SparseIntArray idIndexMap = new SparseIntArray();

    static {
        idIndexMap.put(R.id.name_text, 1);
        idIndexMap.put(R.id.selected_mark, 2);
    }

    @NonNull
    public final TextView nameText;

    @NonNull
    public final AppCompatImageView selectedMark;

    @Nullable
    private ChooseCountry country;

    private long dirtyFlags = -1L;

    public ItemChooseCountryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, idIndexMap));
    }

    private ItemChooseCountryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        nameText = (TextView) bindings[1];
        selectedMark = (AppCompatImageView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId != 2) {
            return false;
        }
        country = (ChooseCountry) variable;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        nameText.setText(country == null ? null : country.getNameLocal());
    }
}
