// Stand-in for the androidx.databinding runtime (DataBindingComponent), which is not on Maven Central.
package androidx.databinding;

/**
 * Marker for the component that supplies instance binding adapters. This app has none, so
 * bindings are built with a null component.
 */
public interface DataBindingComponent {
}
