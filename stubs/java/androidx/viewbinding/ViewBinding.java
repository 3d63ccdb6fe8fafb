// Stand-in for androidx.databinding:viewbinding's ViewBinding (no registry serves that AAR):
// the type every generated-style *Binding class of this project implements.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    /** The outermost view of the bound layout. */
    @NonNull
    View getRoot();
}
