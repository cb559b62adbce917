// Stand-in for an internal of the crash reporting library: its native component (CrashlyticsNativeComponent).
package com.google.firebase.crashlytics.internal;

public interface CrashlyticsNativeComponent {
}
