// Stand-in for the components library's package-private LazySet (com.google.firebase.components), which
// the app can't reach: only its two fields, the providers not yet resolved (a) and the values once it is
// resolved (b, null before). The real library creates its own; nothing in the app creates one (TaskRunnable kind 10).
package na;

import com.google.firebase.inject.Provider;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class n_2 {
    public Set<Provider> a = ConcurrentHashMap.newKeySet();
    public volatile Set<Object> b;
}
