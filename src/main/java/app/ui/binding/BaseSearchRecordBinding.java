/*
 * Abstract data binding for a search record row. It holds an icon view, two text views and a
 * bindable record field, and the constructor receives the views already found. It declares zero
 * observed local fields to the superclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.dbcore.table.record.DappSearchRecordTable;
import com.soldedex.iso.uicore.widget.FontTextView;

public abstract class BaseSearchRecordBinding extends ViewDataBinding {
    @NonNull
    public final FontTextView detailText;

    /**
     * Not final and starts as null, so a subclass can assign it when the record variable is set.
     */
    @Bindable
    public DappSearchRecordTable mSearchRecord;

    @NonNull
    public final FontTextView nameText;

    @NonNull
    public final AppCompatImageView iconImage;

    public BaseSearchRecordBinding(Object _bindingComponent, View _root,
            AppCompatImageView iconImage, FontTextView detailText, FontTextView nameText) {
        super(_bindingComponent, _root, 0);
        this.iconImage = iconImage;
        this.detailText = detailText;
        this.nameText = nameText;
    }
}
