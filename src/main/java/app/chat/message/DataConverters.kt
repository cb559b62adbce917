/*
 * Converts values between their in-memory types and the strings the local store keeps. One Moshi
 * instance builds each adapter once, when the converter is created, and each from/to pair runs a
 * value through the same adapter both ways. Widget settings go through an envelope map that names
 * their concrete class, and the reading side loads that class by reflection. Every converter
 * returns null for null input without calling an adapter.
 */
package app.chat.message

import com.quaranix.messenger.android.io.model.AttachmentType
import com.quaranix.messenger.android.io.model.NotificationType
import com.quaranix.messenger.android.io.model.UploadState
import com.quaranix.messenger.android.io.model.receive.AttachmentStorage
import com.quaranix.messenger.android.io.model.receive.BlogArticleTranslationResponse
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.model.receive.NotificationAuthorResponse
import com.quaranix.messenger.android.io.model.receive.NotificationMessageArgumentsResponse
import com.quaranix.messenger.android.io.model.receive.NotificationTargetResponse
import com.quaranix.messenger.android.io.model.receive.PermissionsResponse
import com.quaranix.messenger.android.io.model.receive.SenderItemResponse
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import com.quaranix.messenger.android.io.persistence.data.NewsOriginalAuthor
import com.quaranix.messenger.android.io.persistence.data.SyncingState
import com.quaranix.messenger.android.io.persistence.data.WidgetParentType
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * The local store's type converters: enums are stored by name, response objects as JSON, and widget
 * settings as JSON under the name of their kind. A null value is stored as NULL and read back as null.
 */
class DataConverters {
    /**
     * KotlinJsonAdapterFactory lets Moshi build adapters for Kotlin classes by reflection,
     * honouring their constructor defaults and nullability.
     */
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    private val senderAdapter = moshi.adapter(SenderItemResponse::class.java)
    /**
     * The parameterized type keeps the element type; an adapter for the bare List class would read
     * the elements back as maps, not as BlogArticleTranslationResponse.
     */
    private val translationsAdapter: JsonAdapter<List<BlogArticleTranslationResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BlogArticleTranslationResponse::class.java))
    private val permissionsAdapter = moshi.adapter(PermissionsResponse::class.java)
    private val likeCountAdapter = moshi.adapter(LikeCountResponse::class.java)
    /**
     * A raw Map adapter reads a JSON object into plain values (maps, lists, strings, doubles,
     * booleans); only the widget settings envelope uses it.
     */
    private val mapAdapter = moshi.adapter(Map::class.java)

    @JvmField val originalAuthorAdapter: JsonAdapter<NewsOriginalAuthor> = moshi.adapter(NewsOriginalAuthor::class.java)
    @JvmField val notificationAuthorAdapter: JsonAdapter<NotificationAuthorResponse> = moshi.adapter(NotificationAuthorResponse::class.java)
    @JvmField val notificationMessageArgumentsAdapter: JsonAdapter<NotificationMessageArgumentsResponse> =
        moshi.adapter(NotificationMessageArgumentsResponse::class.java)
    @JvmField val notificationTargetAdapter: JsonAdapter<NotificationTargetResponse> = moshi.adapter(NotificationTargetResponse::class.java)

    fun fromSenderItemResponse(value: SenderItemResponse?): String? = value?.let(senderAdapter::toJson)
    /**
     * Malformed stored JSON makes fromJson throw rather than return null.
     */
    fun toSenderItemResponse(value: String?): SenderItemResponse? = value?.let(senderAdapter::fromJson)
    fun toNewsOriginalAuthor(value: String?): NewsOriginalAuthor? = value?.let(originalAuthorAdapter::fromJson)
    fun fromTranslations(value: List<BlogArticleTranslationResponse>?): String? = value?.let(translationsAdapter::toJson)
    fun toTranslations(value: String?): List<BlogArticleTranslationResponse>? = value?.let(translationsAdapter::fromJson)
    fun fromPermissionsResponse(value: PermissionsResponse?): String? = value?.let(permissionsAdapter::toJson)
    fun toPermissionsResponse(value: String?): PermissionsResponse? = value?.let(permissionsAdapter::fromJson)
    fun fromLikeCountResponse(value: LikeCountResponse?): String? = value?.let(likeCountAdapter::toJson)
    fun toLikeCountResponse(value: String?): LikeCountResponse? = value?.let(likeCountAdapter::fromJson)

    fun fromSyncingState(value: SyncingState?): String? = value?.name
    /**
     * valueOf throws IllegalArgumentException for a stored name that no constant of the enum has;
     * the other valueOf readers below behave the same way.
     */
    fun toSyncingState(value: String?): SyncingState? = value?.let(SyncingState::valueOf)
    fun toNotificationType(value: String?): NotificationType? = value?.let(NotificationType::fromType)
    fun toUploadState(value: String?): UploadState? = value?.let(UploadState::valueOf)
    fun fromAttachmentType(value: AttachmentType?): String? = value?.name
    fun toAttachmentType(value: String?): AttachmentType? = value?.let(AttachmentType::valueOf)
    fun fromAttachmentStorage(value: AttachmentStorage?): String? = value?.name
    fun toAttachmentStorage(value: String?): AttachmentStorage? = value?.let(AttachmentStorage::valueOf)
    fun targetTypeToString(value: TargetTypeEnum?): String? = value?.name
    fun parseParentType(value: String?): WidgetParentType? = value?.let(WidgetParentType::valueOf)

    /**
     * The kind is the class's simple name. For example, a settings object of a class nested in
     * WidgetSettings as Clock is written as {"kind":"Clock","settings":{...}}, with the settings
     * first turned into a value tree by that class's own adapter.
     */
    fun serializeWidgetSettings(value: WidgetSettings?): String? = value?.let {
        mapAdapter.toJson(mapOf("kind" to it.javaClass.simpleName, "settings" to moshi.adapter(it.javaClass).toJsonValue(it)))
    }

    fun parseWidgetSettings(value: String?): WidgetSettings? = value?.let {
        val envelope = mapAdapter.fromJson(it) ?: return null
        // The class is found as a nested class of WidgetSettings, so only settings classes
        // declared directly inside it round-trip. An unknown kind throws ClassNotFoundException,
        // and a missing kind looks up the name ending in "$null".
        val kind = Class.forName(WidgetSettings::class.java.name + "$" + envelope["kind"])
        // The settings tree is read by the adapter of the loaded class, then cast back to
        // WidgetSettings.
        moshi.adapter(kind).fromJsonValue(envelope["settings"]) as WidgetSettings?
    }
}
