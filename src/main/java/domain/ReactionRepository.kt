package domain

import com.quaranix.messenger.android.io.api.CoyoApiInterface

/** Reactions on the app's server. */
class ReactionRepository(private val api: CoyoApiInterface)
