/*
 * Records a like change for a timeline item. The new count is always taken as given, but the
 * liked-by-sender flag changes only when the sender is the current user. Otherwise the stored
 * flag, or false if none is stored, is kept. The result is saved to the store and put into both
 * in-memory maps.
 */
package app.ui.callbacks

import com.quaranix.messenger.android.io.model.receive.LikeCountResponse

class UpdateTimelineLikeCoroutine(
  private val viewModel: CommentsViewModel,
  private val itemId: String,
  private val senderId: String,
  private val liked: Boolean,
  private val likeCount: Int
) {
  suspend operator fun invoke() {
    val existingLikeCount = viewModel.timelineLikeRepository.store.fetch(itemId)
    val isLikedBySender: Boolean
    if (viewModel.currentUserHolder.currentUserId() == senderId) {
      isLikedBySender = liked
    } else {
      isLikedBySender = existingLikeCount?.likedBySender ?: false
    }
    val likeCountResponse = LikeCountResponse(likeCount, isLikedBySender)
    viewModel.timelineLikeRepository.store.save(itemId, likeCountResponse)
    viewModel.likeCounts.put(itemId, LikeCountResponse(likeCount, isLikedBySender))
    viewModel.likeUpdates.updates.put(itemId, LikeCountResponse(likeCount, isLikedBySender))
  }
}
