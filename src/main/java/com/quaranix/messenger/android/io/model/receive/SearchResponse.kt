package com.quaranix.messenger.android.io.model.receive

import com.quaranix.messenger.android.io.persistence.data.Community
import com.quaranix.messenger.android.io.persistence.data.Page

/** The search's hits: the pages and the communities found. */
data class SearchResponse(val pages: List<Page> = emptyList(), val communities: List<Community> = emptyList())
