/*
 * Suspending action that stores a post's like count and liked flag through the timeline DAO's
 * create-or-update call.
 */
package app.timeline

import com.quaranix.messenger.android.io.model.receive.LikeCountResponse

class UpdateLikeAction(
    private val viewModel: TimelineViewModel,
    private val id: String,
    private val senderId: String,
    private val liked: Boolean,
    private val count: Int,
) {

    suspend operator fun invoke() {
        val data = viewModel.timelineRepository.timelineDao.getLikesData(id)
        // The passed liked value is applied only when the current user is the sender; otherwise
        // the stored likedBySender is kept, or false if there is none. For example, count 5 with
        // liked true from another sender stores 5 with the stored flag.
        val isLiked = if (viewModel.sharedPrefsStorage.getUserId() == senderId) {
            liked
        } else {
            data?.likedBySender ?: false
        }
        viewModel.timelineRepository.timelineDao.createOrUpdateLikesData(
            id,
            LikeCountResponse(count, isLiked)
        )
    }
}
