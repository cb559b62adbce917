package androidx.lifecycle

/** A lifecycle owner. */
typealias w_2 = LifecycleOwner
