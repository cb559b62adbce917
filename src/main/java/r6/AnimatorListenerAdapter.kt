package r6

/** Android's AnimatorListenerAdapter, under the name the search bar gives it. */
typealias AnimatorListenerAdapter = android.animation.AnimatorListenerAdapter
