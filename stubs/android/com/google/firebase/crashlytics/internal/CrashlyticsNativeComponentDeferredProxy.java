// Stand-in for an internal of the crash reporting library: the native component holder
// (CrashlyticsNativeComponentDeferredProxy), whose field the app sets and the library keeps private.
package com.google.firebase.crashlytics.internal;

import java.util.concurrent.atomic.AtomicReference;

public final class CrashlyticsNativeComponentDeferredProxy {
    public final AtomicReference<CrashlyticsNativeComponent> availableNativeComponent = new AtomicReference<>();
}
