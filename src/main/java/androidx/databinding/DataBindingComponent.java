package androidx.databinding;

/**
 * The app binds no adapters through a component, so the interface has no getters.
 */
public interface DataBindingComponent {
}
