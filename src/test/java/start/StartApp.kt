package start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quaranix.messenger.android.feature.onboard.OnBoardingActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): Robolectric, as Android's host, starts the manifest's launcher,
 * prints what the screen shows and saves it as target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val activity = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().visible().get()
        // Idling the main looper runs the work posted during start-up before the screen is
        // printed.
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        print(root)
        // The decor view is measured and laid out at exactly 1080×1920, so root.width and
        // root.height give the bitmap that size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory. Without a target folder, opening the
        // stream throws.
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("saved target/start.png")
    }

    /**
     * This walks the view tree depth-first and skips any view that is not shown, together with its
     * children. A line is printed only when a view has an id name or non-empty text.
     */
    private fun print(view: View) {
        if (!view.isShown) return
        // A view without an id gets an empty name instead of a resource lookup, which would throw
        // for NO_ID.
        val id = if (view.id != View.NO_ID) view.resources.getResourceEntryName(view.id) else ""
        val text = (view as? TextView)?.text?.toString().orEmpty()
        if (id.isNotEmpty() || text.isNotEmpty()) println("${view.javaClass.simpleName} id=$id text=\"$text\"")
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i))
    }
}
