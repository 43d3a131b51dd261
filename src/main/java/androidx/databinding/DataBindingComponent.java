package androidx.databinding;

/**
 * The app's binding adapters that need an instance: it has none. The data binding compiler writes
 * this interface in a build that runs it.
 */
public interface DataBindingComponent {
}
