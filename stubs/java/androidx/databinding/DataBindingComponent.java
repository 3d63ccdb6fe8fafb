// Stand-in for the DataBindingComponent interface that the data binding compiler generates
// (the runtime AAR is not served). The project declares no binding adapters that need a
// component, so it has no members; it is only passed through.
package androidx.databinding;

public interface DataBindingComponent {
}
