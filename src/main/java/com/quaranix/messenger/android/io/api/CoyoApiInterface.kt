package com.quaranix.messenger.android.io.api

import com.quaranix.messenger.android.io.model.receive.AppResponse
import com.quaranix.messenger.android.io.model.receive.ArticleDetailsResponse
import com.quaranix.messenger.android.io.model.receive.ChannelResponse
import com.quaranix.messenger.android.io.model.receive.NewsArticleResponse
import com.quaranix.messenger.android.io.model.receive.CommentCountResponse
import com.quaranix.messenger.android.io.model.receive.CommentResponse
import com.quaranix.messenger.android.io.model.receive.ContactResponse
import com.quaranix.messenger.android.io.model.receive.FileDetailsResponse
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.model.receive.MessageResponse
import com.quaranix.messenger.android.io.model.receive.PageItemResponse
import com.quaranix.messenger.android.io.model.receive.PageResponse
import com.quaranix.messenger.android.io.model.receive.SenderItemResponse
import com.quaranix.messenger.android.io.model.receive.TimelineItemResponse
import com.quaranix.messenger.android.io.model.receive.TokenResponse
import com.quaranix.messenger.android.io.model.send.CreateChannelRequest
import com.quaranix.messenger.android.io.model.send.CreateCommentRequest
import com.quaranix.messenger.android.io.model.send.CreateTimelinePostRequest
import com.quaranix.messenger.android.io.model.send.RegisterDeviceRequest
import com.quaranix.messenger.android.io.model.send.SendMessageRequest
import com.quaranix.messenger.android.io.model.send.TimeTrackingRequest
import com.quaranix.messenger.android.io.model.send.UpdateChannelRequest
import com.quaranix.messenger.android.io.model.send.UpdateUserRoleRequest
import com.quaranix.messenger.android.io.persistence.data.Community
import com.quaranix.messenger.android.io.persistence.data.Subscription
import entity.WidgetEntity
import com.quaranix.messenger.android.io.persistence.data.WikiArticleWidget
import io.reactivex.rxjava3.core.Single
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/** The app's calls to its instance's server, once signed in. */
interface CoyoApiInterface {

    // Channels
    @GET("web/channels/{channelId}/messages")
    suspend fun getMessages(@Path("channelId") channelId: String): Response<List<MessageResponse>>

    @POST("web/channels/{channelId}/messages")
    suspend fun postSingleMessage(@Path("channelId") channelId: String, @Body request: SendMessageRequest): Response<MessageResponse>

    @DELETE("web/channels/{channelId}/messages/{messageId}")
    suspend fun deleteChatMessage(@Path("channelId") channelId: String, @Path("messageId") messageId: String): Response<Unit>

    /** Mutes the channel for the user, or unmutes it when it is muted. */
    @PUT("web/channels/{channelId}/members/{userId}/mute")
    fun muteOrUnmuteChannel(@Path("channelId") channelId: String, @Path("userId") userId: String): Single<Response<ChannelResponse>>

    @POST("web/channels")
    fun createChannel(@Body request: CreateChannelRequest): Single<Response<ChannelResponse>>

    @PUT("web/channels/{channelId}")
    fun updateChannel(@Path("channelId") channelId: String, @Body request: UpdateChannelRequest): Single<Response<ChannelResponse>>

    @PUT("web/channels/{channelId}/members/{userId}/role")
    fun updateUserRole(@Path("channelId") channelId: String, @Path("userId") userId: String, @Body request: UpdateUserRoleRequest): Single<Response<ChannelResponse>>

    @DELETE("web/channels/{channelId}/members/{userId}")
    fun removeUser(@Path("channelId") channelId: String, @Path("userId") userId: String): Single<Response<Unit>>

    /** A page of the signed-in user's channels. */
    @GET("web/channels")
    fun getChannels(@retrofit2.http.Query("page") page: Int): Single<List<ChannelResponse>>

    @PUT("web/channels/{channelId}/messages/{messageId}/read")
    fun markChannelRead(@Path("channelId") channelId: String, @Path("messageId") messageId: String): Single<Response<Unit>>

    @POST("web/users/{userId}/devices")
    fun registerDevice(@Path("userId") userId: String, @Body request: RegisterDeviceRequest): Single<Unit>

    // Communities
    /** type is a CommunityLocalType's name. */
    @GET("web/communities")
    suspend fun getCommunities(@Query("type") type: String, @Query("_page") page: Int, @Query("_pageSize") pageSize: Int): Response<PageResponse<Community>>

    @GET("web/communities/{id}")
    suspend fun getCommunity(@Path("id") id: String): Response<Community>

    /** Joins, or takes up the invitation. */
    @POST("web/communities/{id}/members")
    suspend fun joinCommunity(@Path("id") id: String): Response<Community>

    /** Leaves, or declines the invitation or recommendation. */
    @DELETE("web/communities/{id}/members/me")
    suspend fun leaveCommunity(@Path("id") id: String): Response<Community>

    // Timeline and comments
    @POST("web/timeline-items")
    suspend fun createTimelineItem(@Body request: CreateTimelinePostRequest, @Query("_permissions") includeFields: String): Response<TimelineItemResponse>

    /** The preview (title, domain, image) of a link written into a new post. */
    @GET("web/link-preview")
    suspend fun linkPreview(@Query("url") url: String): Response<com.quaranix.messenger.android.io.model.LinkPreviewResponse>

    @DELETE("web/timeline-items/{id}")
    suspend fun deletePost(@Path("id") id: String): Response<Unit>

    @GET("web/timeline-items/new")
    suspend fun getNewTimelineItems(@Query("senderId") senderId: String, @Query("type") filter: String, @Query("_page") page: Int?,
        @Query("_pageSize") pageSize: Int?, @Query("offset") offset: Int, @Query("_permissions") includeFields: String): Response<PageResponse<TimelineItemResponse>>

    @GET("web/timeline-items/new/count")
    suspend fun getNewTimelineItemsCount(@Query("senderId") senderId: String): Response<Int>

    @GET("web/timeline-items")
    suspend fun getTimeline(@Query("senderId") senderId: String, @Query("type") filter: String, @Query("_page") page: Int?,
        @Query("_pageSize") pageSize: Int?, @Query("offset") offset: Int?, @Query("_permissions") includeFields: String): Response<PageResponse<TimelineItemResponse>>

    @GET("web/timeline-items/{id}")
    suspend fun getTimelineItem(@Path("id") id: String, @Query("senderId") senderId: String, @Query("type") filter: String,
        @Query("_permissions") includeFields: String): Response<TimelineItemResponse>

    @POST("web/timeline-items/{id}/read")
    suspend fun readTimelineItem(@Path("id") id: String): Response<Unit>

    @POST("web/timeline-items/{id}/share/read")
    suspend fun readShareTimelineItem(@Path("id") id: String): Response<Unit>

    /** Succeeds when the user may open the workspace, page or event of that slug. */
    @GET("web/{type}/{slug}/permissions")
    suspend fun getTimelineItemPermission(@Path("type") type: String, @Path("slug") slug: String): Response<Unit>

    @POST("web/users/{userId}/subscriptions")
    suspend fun subscribeToTarget(@Path("userId") userId: String, @Body subscription: Subscription): Response<Subscription>

    @DELETE("web/users/{userId}/subscriptions/{targetId}")
    suspend fun unsubscribeFromTarget(@Path("userId") userId: String, @Path("targetId") targetId: String): Response<Unit>

    @GET("web/comments/counts")
    suspend fun getCommentCount(@Query("targetType") targetType: String, @Query("userId") userId: String,
        @Query("ids") ids: List<String>): Response<Map<String, CommentCountResponse>>

    @GET("web/comments")
    suspend fun getComments(@Query("targetId") targetId: String): Response<List<CommentResponse>>

    @POST("web/comments")
    suspend fun createComment(@Body request: CreateCommentRequest): Response<CommentResponse>

    @DELETE("web/comments/{id}")
    suspend fun deleteComment(@Path("id") id: String): Response<Unit>

    @POST("web/like-targets/{targetType}/{targetId}/likes/{userId}")
    suspend fun like(@Path("targetType") targetType: String, @Path("targetId") targetId: String, @Path("userId") userId: String): Response<LikeCountResponse>

    @DELETE("web/like-targets/{targetType}/{targetId}/likes/{userId}")
    suspend fun unlike(@Path("targetType") targetType: String, @Path("targetId") targetId: String, @Path("userId") userId: String): Response<LikeCountResponse>

    @GET("web/like-targets/{targetType}")
    suspend fun getLikes(@Path("targetType") targetType: String, @Query("userId") userId: String,
        @Query("ids") ids: List<String>): Response<Map<String, LikeCountResponse>>

    @GET("web/senders/{senderId}/apps/{appId}/{type}/articles/{articleId}")
    suspend fun getArticleDetails(@Path("type") type: String, @Path("senderId") senderId: String?, @Path("appId") appId: String?,
        @Path("articleId") articleId: String?, @Query("_permissions") includeFields: String): Response<ArticleDetailsResponse>

    // News
    @GET("web/news")
    suspend fun getNews(@Query("senderId") senderId: String?, @Query("appId") appId: String?, @Query("_offset") offset: Int,
        @Query("_pageSize") pageSize: Int): Response<List<NewsArticleResponse>>

    @GET("web/senders/{senderId}/apps/{appId}/wiki/articles")
    suspend fun getWikiArticles(@Path("senderId") senderId: String, @Path("appId") appId: String, @Query("_page") page: Int,
        @Query("_pageSize") pageSize: Int): Response<PageResponse<WikiArticleWidget>>

    // Pages and apps
    @GET("web/pages/{id}")
    suspend fun getPage(@Path("id") id: String): Response<PageItemResponse>

    @GET("web/pages")
    suspend fun getPageFeed(@Query("filters") filters: String?, @Query("_page") page: Int, @Query("_pageSize") pageSize: Int,
        @Query("_permissions") permissions: String): Response<PageResponse<PageItemResponse>>

    @GET("web/pages")
    fun getPageFeed(@Query("_page") page: Int, @Query("sort") sort: String?, @Query("filters") filters: String, @Query("_pageSize") pageSize: Int,
        @Query("searchFields") searchFields: String, @Query("term") term: String): Call<PageResponse<PageItemResponse>>

    /** The pages and communities whose name or description holds [term]; [types] ("page", "community", comma-separated) narrows them. */
    @GET("web/search")
    suspend fun search(@Query("term") term: String, @Query("types") types: String?): Response<com.quaranix.messenger.android.io.model.receive.SearchResponse>

    @GET("web/users/{userId}/subscriptions")
    suspend fun getSubscriptions(@Path("userId") userId: String, @Query("ids") ids: List<String>): Response<List<Subscription>>

    @GET("web/users/{userId}/subscriptions")
    fun getSubscriptionsSynchronously(@Path("userId") userId: String, @Query("ids") ids: List<String>): Call<List<Subscription>>

    @POST("web/users/{userId}/subscriptions")
    suspend fun addSubscription(@Path("userId") userId: String, @Body subscription: Subscription): Response<Subscription>

    @DELETE("web/users/{userId}/subscriptions/{targetId}")
    suspend fun deleteSubscription(@Path("userId") userId: String, @Path("targetId") targetId: String): Response<Unit>

    @GET("web/senders/{senderId}/apps")
    suspend fun getApps(@Path("senderId") senderId: String, @Query("filter") filter: String?): Response<List<AppResponse>>

    @GET("web/apps/{appId}")
    suspend fun getApp(@Path("appId") appId: String): Response<AppResponse>

    /** The instance's content languages. */
    @GET("web/languages")
    suspend fun getLanguages(): Response<List<com.quaranix.messenger.android.io.model.receive.LanguagesResponse>>

    // Files, users and widgets
    @GET("web/senders/{senderId}/files")
    suspend fun getFiles(@Path("senderId") senderId: String, @Query("sort") sort: String, @Query("orderBy") orderBy: String?,
        @Query("_page") page: Int, @Query("folderId") folderId: String, @Query("_permissions") permissions: String,
        @Query("_pageSize") pageSize: Int): Response<PageResponse<FileDetailsResponse>>

    @GET("web/folders/{folderId}")
    suspend fun getFiles(@Path("folderId") folderId: String, @Query("sort") sortOrder: String): Response<FileDetailsResponse>

    @GET("web/senders/{senderId}/documents/authors")
    suspend fun getAuthors(@Path("senderId") senderId: String, @Query("folder") folderName: String,
        @Query("ids") ids: List<String>): Response<Map<String, Any?>>

    @GET("web/widgets/file")
    suspend fun getFileDetails(@Query("tenantUrl") tenantUrl: String, @Query("widgetId") widgetId: String): Response<FileDetailsResponse>

    @GET("web/widgets")
    suspend fun getWidgets(@Query("parentId") parentId: String, @Query("parentType") parentType: String,
        @Query("senderType") senderType: String, @Query("language") language: String?): Response<List<WidgetEntity>>

    /** The ids of the poll answers the signed-in user picked. */
    @GET("web/widgets/{widgetId}/answers")
    suspend fun getPollAnswers(@Path("widgetId") widgetId: String): Response<List<String>>

    /** Votes per answer id. */
    @GET("web/widgets/{widgetId}/votes")
    suspend fun getPollVotes(@Path("widgetId") widgetId: String): Response<Map<String, Int>>

    @PUT("web/widgets/{widgetId}/answers/{answerId}")
    suspend fun updateAnswer(@Path("widgetId") widgetId: String, @Path("answerId") answerId: String,
        @Query("selected") selected: Boolean): Response<Unit>

    @DELETE("web/widgets/{widgetId}/answers/{answerId}")
    suspend fun deleteAnswer(@Path("widgetId") widgetId: String, @Path("answerId") answerId: String,
        @Query("userId") userId: String): Response<Unit>

    @GET("web/senders/by-url")
    suspend fun getSender(@Query("url") tenantUrl: String): Response<SenderItemResponse>

    @GET("web/users/{userId}")
    suspend fun getContact(@Path("userId") userId: String): Response<ContactResponse>

    /** type is "avatar" or "cover". */
    @DELETE("web/users/{userId}/{type}")
    fun deleteAvatarOrCover(@Path("userId") userId: String, @Path("type") type: String): Single<Unit>

    /** type is "avatar" or "cover". */
    @Multipart
    @POST("web/users/{userId}/{type}")
    fun uploadAvatarOrCover(@Path("userId") userId: String, @Path("type") type: String, @Part file: MultipartBody.Part): Single<Unit>

    @GET("web/users/me/jwt")
    suspend fun getJWTToken(): Response<TokenResponse>

    @POST("web/time-tracking")
    suspend fun saveTimeTracking(@Header("Authorization") jwt: String, @Body entries: List<TimeTrackingRequest>): Response<Unit>
}
