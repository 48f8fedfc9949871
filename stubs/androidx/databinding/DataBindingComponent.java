/*
 * Stand-in for the data binding runtime (androidx.databinding:databinding-runtime), not the real
 * thing: the component type that the bindings pass on; the app sets none.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
