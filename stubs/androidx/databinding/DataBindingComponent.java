// Stand-in for androidx.databinding.DataBindingComponent (the data-binding runtime is not served):
// the holder of binding adapters; the app's layouts use none, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
