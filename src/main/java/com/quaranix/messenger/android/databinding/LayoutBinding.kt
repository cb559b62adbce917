package com.quaranix.messenger.android.databinding

import android.view.View
import androidx.databinding.ViewDataBinding

/**
 * A binding whose layout binds no expressions: its views are looked up by id and its variables are
 * plain fields.
 */
abstract class LayoutBinding(root: View) : ViewDataBinding(null, root, 0) {

    override fun setVariable(variableId: Int, value: Any?) = false

    override fun executeBindings() {}

    override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int) = false

    override fun invalidateAll() {}

    override fun hasPendingBindings() = false
}
