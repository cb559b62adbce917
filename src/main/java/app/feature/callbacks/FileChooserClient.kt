/*
 * Lets a WebView page's file input either pick files or take a new photo. onShowFileChooser first
 * asks RxPermissions for storage and camera access, and the answer reaches the local
 * doAfterPermission lambda through ResultCallback. When access is granted, it stores the new
 * callback in filePathCallback and creates a photo file for the camera intent. It then launches a
 * chooser from the fragment. The fragment is held weakly, so each step that needs it is skipped
 * once the reference has been cleared.
 */
package app.feature.callbacks

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.quaranix.cariweb.engage.android.R
import io.reactivex.rxjava3.internal.functions.Functions
import com.tbruyelle.rxpermissions3.RxPermissions
import logging.Logger
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FileChooserClient(@JvmField val fragmentRef: WeakReference<Fragment>) : WebChromeClient() {
    /**
     * Callback of the pending chooser request. A newly granted request answers the old one with
     * null before it replaces it.
     */
    @JvmField
    var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Holds "file:" plus the absolute path of the last photo file made for the camera. The value
     * stays here after onShowFileChooser returns.
     */
    @JvmField
    var cameraImagePath: String? = null

    /**
     * createTempFile puts random characters between the prefix and ".jpg", so two calls in the
     * same second still get different names. It throws IOException when the file can't be made in
     * the public Pictures directory.
     */
    @Throws(IOException::class)
    fun createImageFile(): File {
        val localDateTime = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val imageFileName = "JPEG_" + localDateTime + "_"

        // Save the image in the public storage
        val storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)

        return File.createTempFile(imageFileName, ".jpg", storageDir)
    }

    @SuppressLint("CheckResult")
    override fun onShowFileChooser(
        webview: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams,
    ): Boolean {
        // This runs with the permission result. On denial it shows a toast, and the new
        // callback is answered with null, so the page's file input is free again.
        val doAfterPermission: (Boolean) -> Unit = { allowed ->
            if (allowed) {
                this.filePathCallback?.onReceiveValue(null) // Cancel the previous request
                this.filePathCallback = filePathCallback
                // Nothing is launched without an activity, because both the package manager and
                // the chooser depend on it.
                fragmentRef.get()?.activity?.let { activity ->
                    var takePictureIntent: Intent? = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    takePictureIntent?.resolveActivity(activity.packageManager)?.also {
                        val photoFile: File? = try {
                            createImageFile().also {
                                takePictureIntent?.putExtra("PhotoPath", cameraImagePath)
                            }
                        } catch (e: IOException) {
                            Logger.e(e, "Unable to create Image File")
                            null
                        }
                        // With a photo file, the camera app is told to write the full image to
                        // that file's Uri. Without one, the camera intent is dropped.
                        photoFile?.also {
                            cameraImagePath = "file:${it.absolutePath}"
                            takePictureIntent?.putExtra(
                                MediaStore.EXTRA_OUTPUT,
                                Uri.fromFile(it)
                            )
                        } ?: run {
                            takePictureIntent = null
                        }
                    }
                    // Accepts any MIME type, several files at once, from openable sources, and
                    // grants read and write access to the returned Uris.
                    val contentSelectionIntent = Intent(Intent.ACTION_GET_CONTENT).apply {
                        addCategory(Intent.CATEGORY_OPENABLE)
                        putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                        flags = flags or Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        type = "*/*"
                    }
                    // Holds zero or one initial intent, so the camera appears next to the content
                    // sources only when takePictureIntent is still set.
                    val intentArray = takePictureIntent?.let { arrayOf(it) } ?: arrayOf<Intent>()
                    val chooserIntent = Intent(Intent.ACTION_CHOOSER).apply {
                        putExtra(Intent.EXTRA_INTENT, contentSelectionIntent)
                        putExtra(Intent.EXTRA_TITLE, "Image Chooser")
                        putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray)
                    }
                    fragmentRef.get()?.startActivityForResult(chooserIntent, 1)
                }
            } else {
                filePathCallback.onReceiveValue(null)
                fragmentRef.get()?.requireActivity()?.let {
                    Toast.makeText(it, R.string.camera_photos_permission_denied, Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }


        // RxPermissions emits one Boolean, which is true only if all three permissions are
        // granted. ResultCallback kind 0 hands that value to doAfterPermission.
        fragmentRef.get()?.let { fragment ->
            val rxPermissions = RxPermissions(fragment)
            val permissions = arrayOf(
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.CAMERA
            )
            rxPermissions.request(*permissions)
                .subscribe(
                    ResultCallback(doAfterPermission)
        ,Functions.ON_ERROR_MISSING,Functions.EMPTY_ACTION)
         }
        // Returning true tells WebView that the app handles this request and will answer the
        // callback itself.
        return true
    }
}
