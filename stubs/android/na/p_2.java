// Stand-in for the components library's package-private OptionalProvider (com.google.firebase.components),
// which the app can't reach: only its two fields, the waiting handler (a) and the provider it holds (b).
// The real library creates and fills its own; nothing in the app creates one (TaskRunnable kind 9).
package na;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public final class p_2 {
    public Deferred.DeferredHandler a;
    public Provider b = o_2.a;
}
