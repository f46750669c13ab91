package androidx.databinding;

/**
 * The component handed to generated bindings. Every binding adapter of the app and its modules
 * is static, so the component has no adapter instances to provide.
 */
public interface DataBindingComponent {
}
