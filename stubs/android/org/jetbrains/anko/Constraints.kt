// Stand-in for Anko 0.10.8's constraintSet (org.jetbrains.anko.constraint.layout; not served), in
// the form the app calls it: inside lparams, the constraints are set on the child's own
// ConstraintLayout.LayoutParams.
package org.jetbrains.anko

import androidx.constraintlayout.widget.ConstraintLayout

inline fun ConstraintLayout.LayoutParams.constraintSet(init: ConstraintLayout.LayoutParams.() -> Unit) = apply(init)
