package app.onboard

import androidx.fragment.app.Fragment

/**
 * The reset-password screen, whose loading view VisibilityHandler toggles.
 */
class ResetPasswordFragment : Fragment()
