package converter

import com.quaranix.messenger.android.io.persistence.data.Page
import pages.PageItem

/** Turns a loaded page into its row; no page gives no row. */
object PageConverter {
    @JvmStatic
    fun convert(page: Page?): PageItem? = page?.let(::PageItem)
}
