package contentapp

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.cariweb.engage.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J27: the content app page's list shows each widget through its holder. */
@RunWith(RobolectricTestRunner::class)
class ContentAppWidgetsJ27Test : ContentAppScreenTest() {
    private fun row(list: RecyclerView, id: Int): View = (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<View>(id) != null }

    @Test
    fun widgetsShown() {
        open("en")
        val list = fragment.binding.widgetList
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 4000)
        assertEquals("Hello from the intranet", row(list, R.id.textWidgetText).findViewById<TextView>(R.id.textWidgetText).text.toString())
        val video = row(list, R.id.videoWidgetTitle)
        assertEquals("Tour" to "Our office", video.findViewById<TextView>(R.id.videoWidgetTitle).text.toString() to
            video.findViewById<TextView>(R.id.videoWidgetDescription).text.toString())
        assertEquals("bob@example.invalid", row(list, R.id.email).findViewById<TextView>(R.id.email).text.toString())
    }
}
