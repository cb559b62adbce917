package pages

import com.quaranix.messenger.android.io.persistence.data.Page

/** The list row of a page. */
class PageItem(val page: Page)
