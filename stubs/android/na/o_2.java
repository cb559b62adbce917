// Stand-in for the components library's package-private OptionalProvider's empty provider
// (com.google.firebase.components), which an OptionalProvider holds until one is set (TaskRunnable kind 9).
package na;

import com.google.firebase.inject.Provider;

public final class o_2 {
    public static final Provider a = () -> null;
}
