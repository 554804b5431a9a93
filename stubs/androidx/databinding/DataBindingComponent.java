// Stand-in for androidx.databinding.DataBindingComponent (an AAR, not usable here): the component
// handed to generated bindings (this app's bindings use none of its adapters).
package androidx.databinding;

public interface DataBindingComponent {
}
