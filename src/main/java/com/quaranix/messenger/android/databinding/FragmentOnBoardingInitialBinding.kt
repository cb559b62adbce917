package com.quaranix.messenger.android.databinding

import android.view.View
import android.widget.Button
import androidx.databinding.ViewDataBinding
import app.onboard.OnBoardingViewModel
import com.quaranix.cariweb.engage.android.R

/**
 * Binding of fragment_on_boarding_initial: the instance and privacy policy buttons.
 */
class FragmentOnBoardingInitialBinding private constructor(root: View) : ViewDataBinding(null, root, 0) {

    val primaryButton: Button = root.findViewById(R.id.primaryButton)
    val secondaryButton: Button = root.findViewById(R.id.secondaryButton)
    var viewModel: OnBoardingViewModel? = null

    override fun setVariable(variableId: Int, value: Any?) = false

    override fun executeBindings() {}

    override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int) = false

    override fun invalidateAll() {}

    override fun hasPendingBindings() = false

    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentOnBoardingInitialBinding(view)
    }
}
