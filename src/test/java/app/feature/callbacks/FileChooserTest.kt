/*
 * Opens the content app screen, takes the WebView from its list row and calls its
 * WebChromeClient's onShowFileChooser directly, with a callback that records the answer. If all
 * three permissions are granted and a camera activity resolves, the fragment must start a chooser
 * for result whose one initial intent is an image capture. A RESULT_OK with no data must then hand
 * back that capture's output URI. If the camera permission is refused through RxPermissions'
 * fragment, the denial text is toasted and the callback is answered with null.
 */
package app.feature.callbacks

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.quaranix.cariweb.engage.android.R
import com.tbruyelle.rxpermissions3.RxPermissions
import contentapp.ContentAppScreenTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A file input in the content app page's rich text asks for the permissions, then offers the camera and content picking. */
@RunWith(RobolectricTestRunner::class)
class FileChooserTest : ContentAppScreenTest() {
    /**
     * These are the permissions the chooser requests; the denial answers follow this same order.
     */
    private val permissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
    /**
     * picked holds what the file input receives, and answered records that the callback ran at
     * all, since null is also an answer.
     */
    private var picked: Array<Uri>? = null
    private var answered = false

    private fun showChooser() {
        val webView = row(shownList(), R.id.webView).findViewById<WebView>(R.id.webView)
        // The params request opening one file of any type, with capture off.
        shadowOf(webView).webChromeClient!!.onShowFileChooser(webView, ValueCallback { picked = it; answered = true }, object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("*/*")
            override fun isCaptureEnabled() = false
            override fun getTitle() = null
            override fun getFilenameHint() = null
            override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT)
        })
        // The permission request and the chooser start are queued on the main looper, so it is
        // idled first.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun chooserOffersTheCameraWhenPermittedAndHandsOnThePhoto() {
        // Granting all three up front lets the chooser go straight to building its intents.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permissions)
        // Registering an activity for ACTION_IMAGE_CAPTURE makes the camera intent resolvable, so
        // the chooser can offer it.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera.app"; name = "Camera" } })
        showChooser()
        val started = shadowOf(fragment.requireActivity()).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, started.intent.action)
        @Suppress("DEPRECATION")
        val camera = started.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)!!.single() as Intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        // Request code 1 with no data intent counts as a photo taken by the camera, so the
        // callback must receive the capture's EXTRA_OUTPUT URI.
        @Suppress("DEPRECATION")
        fragment.onActivityResult(1, Activity.RESULT_OK, null)
        @Suppress("DEPRECATION")
        assertEquals(camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.path, picked!!.single().path)
    }

    @Test
    fun denialShowsTheMessage() {
        showChooser()
        // RxPermissions asks through a child fragment found by its tag, and the result is
        // delivered to that fragment directly.
        val asker = fragment.childFragmentManager.findFragmentByTag(RxPermissions.TAG)!!
        // Storage is granted but the camera is denied; that single denial is enough for the
        // message.
        @Suppress("DEPRECATION")
        asker.onRequestPermissionsResult(RxPermissions.REQUEST_CODE, permissions, intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED))
        // The result is handled on the main looper, so the looper is idled before the toast is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(fragment.getString(R.string.camera_photos_permission_denied), ShadowToast.getTextOfLatestToast())
        // The file input is answered with nothing, so the page can ask again.
        assertTrue(answered)
        assertNull(picked)
    }
}
