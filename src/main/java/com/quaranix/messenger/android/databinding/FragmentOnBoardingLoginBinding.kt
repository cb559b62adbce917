package com.quaranix.messenger.android.databinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.ViewDataBinding
import app.onboard.OnBoardingViewModel
import com.google.android.material.textview.MaterialTextView
import com.quaranix.cariweb.engage.android.R

/**
 * Binding of fragment_on_boarding_login: the login form, its error text and the provider list.
 */
class FragmentOnBoardingLoginBinding private constructor(root: View) : ViewDataBinding(null, root, 0) {

    val usernameInput: EditText = root.findViewById(R.id.usernameInput)
    val passwordInput: EditText = root.findViewById(R.id.passwordInput)
    val errorText: MaterialTextView = root.findViewById(R.id.errorText)
    val loginButton: Button = root.findViewById(R.id.loginButton)
    val resetPasswordButton: Button = root.findViewById(R.id.resetPasswordButton)
    val backButton: Button = root.findViewById(R.id.backButton)
    val authProviderList: RecyclerView = root.findViewById(R.id.authProviderList)
    var viewModel: OnBoardingViewModel? = null

    override fun setVariable(variableId: Int, value: Any?) = false

    override fun executeBindings() {}

    override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int) = false

    override fun invalidateAll() {}

    override fun hasPendingBindings() = false

    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentOnBoardingLoginBinding(view)
    }
}
