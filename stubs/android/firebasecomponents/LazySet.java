// Stand-in for the components library's package-private LazySet (com.google.firebase.components), which
// the app can't reach: only its two fields, the providers not yet resolved and the values once it is
// resolved (null before). The real library creates its own; nothing in the app creates one (TaskRunnable kind 10).
package firebasecomponents;

import com.google.firebase.inject.Provider;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class LazySet {
    public Set<Provider> providers = ConcurrentHashMap.newKeySet();
    public volatile Set<Object> actualSet;
}
