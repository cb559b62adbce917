package data

import com.quaranix.messenger.android.io.api.CoyoApiInterface

/** The feed's data on the app's server. */
class FeedRepository(private val api: CoyoApiInterface)
