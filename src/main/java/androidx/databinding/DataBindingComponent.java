package androidx.databinding;

/**
 * The app's binding component, as the build would generate it. Its getters would hand out the
 * binding adapters that are instance methods; the app's layouts use none, so it has no members.
 */
public interface DataBindingComponent {
}
