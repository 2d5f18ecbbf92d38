// Stand-in for the data-binding runtime (not served): the component type binding classes pass around.
package androidx.databinding;

public interface DataBindingComponent {
}
