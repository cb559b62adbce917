package app.popup

import android.view.View
import android.widget.Toast
import app.onboard.ChangePasswordFragment
import com.quaranix.cariweb.engage.android.R

/** The change-password screen's info button: shows the password rules. */
class PopupClickListener(private val fragment: ChangePasswordFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        Toast.makeText(fragment.requireContext(), R.string.auth_change_password_info, Toast.LENGTH_LONG).show()
    }
}
