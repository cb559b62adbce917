/*
 * Checks that the onboarding's initial screen is bound through DataBindingUtil and the generated
 * DataBinderMapperImpl. One test binds the live fragment's root and compares view references. The
 * other feeds the mapper the login layout's root under the initial layout's id, expecting an
 * IllegalArgumentException with a fixed message, and expects null for a layout the mapper does not
 * handle.
 */
package com.quaranix.messenger.android

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.feature.onboard.OnBoardingActivity
import databinding.FragmentOnBoardingInitialBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The start's initial screen gets its binding class through DataBindingUtil and the app's mapper. */
@RunWith(RobolectricTestRunner::class)
class DataBindingTest {

    @Test
    fun initialScreenBindsToItsBindingClass() {
        val activity = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get()
        // Idling runs the fragment transaction, so the activity then holds exactly one fragment
        // with a view.
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.supportFragmentManager.fragments.single().requireView()
        // The mapper picks the binding class from the root's tag; the cast fails if it returns any
        // other class.
        val binding = DataBindingUtil.bind<ViewDataBinding>(root) as FragmentOnBoardingInitialBinding
        // assertSame shows the binding holds the very views in the hierarchy, not copies.
        assertSame(activity.findViewById<View>(R.id.primaryButton), binding.primaryButton)
        assertSame(root, binding.root)
    }

    @Test
    fun mapperRefusesAnotherLayoutsRootAndLeavesUnknownLayouts() {
        val activity = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get()
        val login = LayoutInflater.from(activity).inflate(R.layout.fragment_on_boarding_login, null)
        val refused = assertThrows(IllegalArgumentException::class.java) {
            // The layout id and the root's tag disagree, which the mapper refuses.
            DataBinderMapperImpl().getDataBinder(null, login, R.layout.fragment_on_boarding_initial)
        }
        assertEquals("The tag for fragment_on_boarding_initial is invalid. Received: layout/fragment_on_boarding_login_0", refused.message)
        // For a layout the mapper does not handle, inflate gives null rather than throwing.
        assertNull(DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(activity), R.layout.option_item, null, false))
    }
}
