/*
 * Sends timeline requests through the API and keeps the local timeline store in step with each
 * reply. The fetching methods insert the returned items into the repository, then refresh wiki and
 * blog permissions with one article-details request per item, then likes and comment counts per
 * item type, and finally comments through the commentable repository. deletePost and
 * toggleSubscription change the store only after a successful response. Every public method except
 * hideItem catches any exception, passes it to errorHandler, and returns null or nothing instead
 * of throwing. getNewTimelineItems relies on getTimeline to reload and store the personal feed.
 */
package app.channel2

import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.LinkPreviewResponse
import com.quaranix.messenger.android.io.model.receive.PermissionsResponse
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import com.quaranix.messenger.android.io.model.receive.TimelineItemResponse
import com.quaranix.messenger.android.io.model.receive.TimelineItemType
import com.quaranix.messenger.android.io.model.send.CreateTimelinePostRequest
import com.quaranix.messenger.android.io.model.send.SendMessageRequest
import com.quaranix.messenger.android.io.model.send.TimelineMessageData
import com.quaranix.messenger.android.io.model.send.WebPreviewsRequest
import com.quaranix.messenger.android.io.network.UnsuccessfulRequestException
import com.quaranix.messenger.android.io.persistence.data.ArticleTimelineData
import com.quaranix.messenger.android.io.persistence.data.Subscription
import com.quaranix.messenger.android.io.persistence.data.TimelineData
import util.ResponseUtils
import model.TimelineItem
import repository.TimelineLikeRepository
import app.chat.message.SharedPrefsStorage
import retrofit2.Response
import errors.ErrorHandler
import java.util.Locale

/**
 * sharedPrefsStorage supplies the current user id that subscriptions, likes, comment counts and
 * the personal or sender filter are computed from.
 */
class TimelineInteractor(
  val api: CoyoApiInterface,
  val errorHandler: ErrorHandler,
  val sharedPrefsStorage: SharedPrefsStorage,
  private val timelineRepository: TimelineLikeRepository,
  private val commentableRepository: CommentableRepository
) {
  /**
   * Returns the API response, or null if anything throws; senderIds must not be empty, because
   * first() would throw after the post was already created, and the caller would get null.
   */
  suspend fun createTimelinePost(
    senderId: String,
    senderIds: List<String>,
    message: String,
    attachments: List<SendMessageRequest.Attachment>,
    webPreview: List<LinkPreviewResponse>
  ) = try {
    api.createTimelineItem(
        CreateTimelinePostRequest(
            senderId = senderId,
            attachments = attachments,
            targetTypeName = TimelineItemType.POST.name.lowercase(Locale.US),
            webPreviews = WebPreviewsRequest(previews = webPreview),
            rawData = TimelineMessageData(claim = message),
            senderIds = senderIds
        ),
        includeFields = "*"
    ).also {
      ResponseUtils.body(it)?.let { timelineItem ->
        timelineRepository.insertTimelineItems(listOf(timelineItem), senderIds.first(), processed = true)
        timelineRepository.setSubscribed(timelineItem.id, true)
      }
    }
  } catch (e: Exception) {
    errorHandler.handle(e)
    null
  }

  suspend fun deletePost(id: String) = try {
    // A failed response throws so that the local item is kept, and the caller receives null
    // instead of the failed response.
    api.deletePost(id).also {
      when {
        it.isSuccessful -> timelineRepository.removeTimelineItem(id)
        else -> throw IllegalArgumentException("Couldn't delete post")
      }
    }
  } catch (e: Exception) {
    errorHandler.handle(e)
    null
  }

  suspend fun getNewTimelineItems(senderId: String, page: Int? = null, pageSize: Int? = null) = try {
    // An empty page of new items is returned as it is, with nothing reloaded. Any other
    // successful response only decides whether to reload page 0 of the personal
    // timeline through getTimeline, whose result is what gets returned. page and pageSize apply
    // only to this first request.
    api.getNewTimelineItems(senderId, "personal", page, pageSize, 0, "like,comment,delete").let {
      when {
        // The == true check sends a null body, such as one from a failed request, on to the
        // success test below instead of treating it as empty.
        ResponseUtils.body(it)?.content?.isEmpty() == true -> it
        it.isSuccessful -> {
          timelineRepository.cache.setTimelineSenderId(senderId)
          getTimeline(senderId, updateSender = true, filter = "personal")
        }
        else -> throw UnsuccessfulRequestException
      }
    }
  } catch (e: Exception) {
    errorHandler.handle(e)
    null
  }

  suspend fun getNewTimelineItemsCount(senderId: String) =
    try {
      api.getNewTimelineItemsCount(senderId)
    } catch (e: Exception) {
      errorHandler.handle(e)
      null
    }

  /**
   * The defaults fetch the first eight items of one sender's feed; getNewTimelineItems passes the
   * personal filter instead.
   */
  suspend fun getTimeline(
    senderId: String,
    page: Int? = 0,
    pageSize: Int? = 8,
    offset: Int? = 0,
    updateSender: Boolean = false,
    filter: String = "sender"
  ) = try {
    api.getTimeline(senderId, filter, page, pageSize, offset, "like,comment,delete")
        .also { response ->
          val items = ResponseUtils.body(response)?.content ?: emptyList()
          if (updateSender) timelineRepository.cache.setTimelineSenderId(senderId)
          timelineRepository.insertTimelineItems(items, senderId, false)
          // A failing article-details request throws out of this block, so the likes and comments
          // steps are skipped and the method returns null.
          updateWikiOrBlogPermissions(
              items.filter { it.itemType == TimelineItemType.WIKI || it.itemType == TimelineItemType.BLOG }
                  .map { it.toTimelineItem() }
          )
          val timelineItems = items.map { it.toTimelineItem() }
          updateLikesAndComments(timelineItems)
          updateComments(timelineItems)
        }
  } catch (e: Exception) {
    errorHandler.handle(e)
    null
  }

  /** The feed's call: one sender's timeline, from its first page. */
  suspend fun getTimeline(groupId: String, sync: Boolean, timelineType: String) =
    getTimeline(groupId, updateSender = sync, filter = timelineType)

  suspend fun getTimelineItem(id: String, senderId: String): Response<TimelineItemResponse>? = try {
    // Opening your own item uses the personal filter; any other sender's item uses the sender
    // filter.
    val filter = if (senderId == sharedPrefsStorage.getCurrentUserId()) "personal" else "sender"
    api.getTimelineItem(id, senderId, filter, "comment,like,delete")
        .also { response ->
          val item = ResponseUtils.body(response) ?: return@also
          timelineRepository.insertTimelineItems(listOf(item), senderId, false)
          if (item.itemType == TimelineItemType.WIKI || item.itemType == TimelineItemType.BLOG) {
            updateWikiOrBlogPermissions(listOf(item.toTimelineItem()))
          }
          val timelineItem = item.toTimelineItem()
          updateLikesAndComments(listOf(timelineItem))
          updateComments(listOf(timelineItem))
        }
  } catch (e: Exception) {
    errorHandler.handle(e)
    null
  }

  suspend fun readShareTimelineItem(id: String) =
    try {
      api.readShareTimelineItem(id)
    } catch (e: Exception) {
      errorHandler.handle(e)
      null
    }

  suspend fun readTimelineItem(id: String) =
    try {
      api.readTimelineItem(id)
    } catch (e: Exception) {
      errorHandler.handle(e)
      null
    }

  /**
   * The server is asked for the opposite of the stored flag, and the flag is flipped only when the
   * request succeeds; a null senderId makes the !! throw, and errorHandler then receives that
   * exception.
   */
  suspend fun toggleSubscription(item: TimelineItem) {
    try {
      if (item.subscribed) {
        val response = api.unsubscribeFromTarget(sharedPrefsStorage.getCurrentUserId(), item.realTargetId)
        if (response.isSuccessful) {
          timelineRepository.setSubscribed(item.id, false)
        }
      } else {
        val response = api.subscribeToTarget(
            sharedPrefsStorage.getCurrentUserId(),
            Subscription(
                senderId = item.senderId!!,
                targetId = item.realTargetId,
                targetType = item.targetType.value
            )
        )
        if (response.isSuccessful) {
          timelineRepository.setSubscribed(item.id, true)
        }
      }
    } catch (e: Exception) {
      errorHandler.handle(e)
    }
  }

  /**
   * The reply maps target ids to comment pages; for example, a reply of a1 with totalElements 3,
   * for a blog item t7 whose article id is a1, stores 3 as t7's comment count. Keys that match no
   * item are skipped, and errors are handled here, so the caller carries on with the other groups.
   */
  private suspend fun updateCommentCount(
    items: List<TimelineItem>,
    targetType: TargetTypeEnum,
    ids: List<String>
  ) {
    try {
      val comments = api.getCommentCount(targetType.value, sharedPrefsStorage.getCurrentUserId(), ids)
      ResponseUtils.body(comments)?.let {
        it.forEach {
          val item = when (targetType) {
            TargetTypeEnum.WIKI_ARTICLE, TargetTypeEnum.BLOG_ARTICLE -> items.firstOrNull { item -> item.timelineData?.article?.id == it.key }
            else -> items.firstOrNull { item -> item.id == it.key }
          } ?: return@forEach
          timelineRepository.setCommentCount(item.id, it.value.totalElements)
        }
      }
    } catch (e: Exception) {
      errorHandler.handle(e)
    }
  }

  /**
   * updateLikes
   *
   * fetches likes and counts for specified list of targetIds
   *
   * @param targetType
   * one of timeline, wiki or blog
   *
   * @param ids
   * for wiki and blog it needs to be the article id for timeline it needs to be the timelineItem id
   */
  private suspend fun updateLikes(items: List<TimelineItem>, targetType: TargetTypeEnum, ids: List<String>) {
    try {
      // Article likes are requested by article id, but every result is cached under the timeline
      // item id, so that toggleLike can find it by item.id.
      val likes = api.getLikes(targetType.value,
          sharedPrefsStorage.getCurrentUserId(),
          ids)
      ResponseUtils.body(likes)?.let {
        it.forEach {
          val item = when (targetType) {
            TargetTypeEnum.WIKI_ARTICLE, TargetTypeEnum.BLOG_ARTICLE -> items.firstOrNull { item -> item.timelineData?.article?.id == it.key }
            else -> items.firstOrNull { item -> item.id == it.key }
          } ?: return@forEach
          timelineRepository.cache.setLikes(item.id, it.value)
        }
      }
    } catch (e: Exception) {
      errorHandler.handle(e)
    }
  }

  private suspend fun updateLikesAndComments(items: List<TimelineItem>) {
    // Each distinct item type becomes its own pair of requests; for example, posts p1 and p2 plus
    // a blog item whose article id is a1 give one TIMELINE_ITEM request for p1 and p2 and one
    // BLOG_ARTICLE request for a1.
    val groups = items.groupBy { it.type }
    for ((type, group) in groups) {
      val parentDataIds = when (type) {
        // The id list stays the same length as the group, because an item without an article keeps
        // its place with an empty string.
        TimelineItemType.BLOG, TimelineItemType.WIKI -> group.map { it.timelineData?.article?.id ?: "" }
        else -> group.map { it.id }
      }
      val mappedType = when (type) {
        TimelineItemType.BLOG -> TargetTypeEnum.BLOG_ARTICLE
        TimelineItemType.WIKI -> TargetTypeEnum.WIKI_ARTICLE
        else -> TargetTypeEnum.TIMELINE_ITEM
      }
      updateLikes(group, mappedType, parentDataIds)
      updateCommentCount(group, mappedType, parentDataIds)
    }
  }

  private suspend fun updateComments(items: List<TimelineItem>) {
    commentableRepository.updateComments(items)
  }

  /**
   * The requests run one after another, one for each item, and are not caught here, so the first
   * exception stops the loop and reaches the caller's catch.
   */
  private suspend fun updateWikiOrBlogPermissions(items: List<TimelineItem>) {
    items.forEach { item ->
      val response = api.getArticleDetails(
          type = item.type.name.lowercase(Locale.US),
          senderId = item.timelineData?.article?.sender?.id,
          appId = item.timelineData?.article?.app?.id,
          articleId = item.timelineData?.article?.id,
          includeFields = "*"
      )
      if (response.isSuccessful) {
        ResponseUtils.body(response)?.let {
          val article = item.timelineData?.article
          // The item's timeline data is rebuilt field by field, and only the article's
          // subscriptionInfo is replaced, with the one taken from the details reply.
          val timelineData = if (item.timelineData == null) {
            null
          } else {
            TimelineData(
                id = item.timelineData.id,
                flag = item.timelineData.flag,
                sharedEvent = item.timelineData.sharedEvent,
                firstPage = item.timelineData.firstPage,
                lastPage = item.timelineData.lastPage,
                text = item.timelineData.text,
                article = if (item.timelineData == null || article == null) {
                  null
                } else {
                  ArticleTimelineData(
                      id = article.id,
                      subscriptionInfo = it.subscriptionInfo,
                      position = article.position,
                      target = article.target,
                      title = article.title,
                      teaserImage = article.teaserImage,
                      url = article.url,
                      typeName = article.typeName,
                      teaserImageSmall = article.teaserImageSmall,
                      app = article.app,
                      sender = article.sender,
                      createdAt = article.createdAt
                  )
                }
            )
          }
          // The updated copy is what gets stored alongside the permissions, so a new subscription
          // state and new permissions arrive together.
          timelineRepository.setPermissions(
              item.copy(timelineData = timelineData),
              it.permissionsResponse
          )
        }
      } else if (response.code() == 404) {
        timelineRepository.setPermissions(
            item,
            PermissionsResponse()
        )
      }
    }
  }

  /** Likes the item, or takes the like back, and stores the new count. */
  suspend fun toggleLike(item: TimelineItem) {
    try {
      val userId = sharedPrefsStorage.getCurrentUserId()
      // The cached likes decide the direction; when the item has no cached entry yet, a like is
      // sent.
      val response = if (timelineRepository.cache.likes[item.id]?.likedBySender == true) {
        api.unlike(item.targetType.value, item.id, userId)
      } else {
        api.like(item.targetType.value, item.id, userId)
      }
      // The reply's like data replaces the cached entry, so the count and likedBySender stay
      // consistent with the server.
      ResponseUtils.body(response)?.let { timelineRepository.cache.setLikes(item.id, it) }
    } catch (e: Exception) {
      errorHandler.handle(e)
    }
  }

  /** Hides the item from the feed on this device. */
  fun hideItem(id: String) = timelineRepository.removeTimelineItem(id)
}
