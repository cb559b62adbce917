package app.onboard

import androidx.fragment.app.Fragment

/**
 * The onboarding's last step, stacked over the previous one.
 */
class HomeFragment : Fragment()
