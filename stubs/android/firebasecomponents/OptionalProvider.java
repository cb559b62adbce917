// Stand-in for the components library's package-private OptionalProvider (com.google.firebase.components),
// which the app can't reach: only its two fields, the waiting handler and the provider it holds, and the empty
// provider it holds until one is set. The real library creates and fills its own; nothing in the app creates one
// (TaskRunnable kind 9).
package firebasecomponents;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public final class OptionalProvider {
    public static final Provider EMPTY_PROVIDER = () -> null;
    public Deferred.DeferredHandler handler;
    public Provider delegate = EMPTY_PROVIDER;
}
