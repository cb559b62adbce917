package app.channel2

import com.quaranix.messenger.android.io.api.CoyoApiInterface

/**
 * The least of PageRepository that the news code needs to compile (the server's pages through
 * `api`) while PageRepository.kt stays off the build; this file goes when that one comes in.
 */
class PageRepository(val api: CoyoApiInterface)
