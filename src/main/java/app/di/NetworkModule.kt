/*
 * Declares the Koin modules that wire the app's data and network layers, plus the Retrofit setup
 * and the instance URL helper. dataModule builds repositories and interactors whose constructor
 * arguments Koin resolves by type. apiModule and networkModule supply Moshi, Retrofit builders,
 * named OkHttp clients, services and the JSON adapters for socket messages. Every Retrofit builder
 * comes from buildRetrofit, whose converter chain sends each response body through
 * responseConverterFactory's wrapper before Moshi parses it. apiModule creates its interfaces from
 * networkModule's JsonRetrofit builder, so both modules must be loaded into the same container.
 */
package app.di

import app.chat.message.SharedPrefsStorage
import android.content.Context
import android.preference.PreferenceManager
import android.webkit.CookieManager
import android.webkit.WebStorage
import com.quaranix.messenger.android.io.adapter.SocketAdapter
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.api.OnboardApiInterface
import com.quaranix.messenger.android.io.model.receive.*
import com.quaranix.messenger.android.io.network.NetworkStatus
import com.squareup.moshi.Moshi
import data.ChannelRepository
import app.channel2.ChannelsRepository
import data.ContactRepository
import app.channel2.ContactsInteractor
import data.FeedRepository
import app.channel2.FileBodyFactory
import app.channel2.FileUploadInteractor
import app.channel2.LikeCountRepository
import data.NotificationRepository
import app.channel2.PageRepository
import data.ProfileRepository
import data.SearchRepository
import data.TimelineRepository
import domain.ChatRepository
import app.repository.CommentInteractor
import app.repository.DocumentsRepository
import app.repository.DocumentsAppRepository
import domain.MediaRepository
import domain.ReactionRepository
import app.repository.TimeTrackingRepository
import domain.TimelineInteractor
import download.FetchDownloader
import fetch.Fetch
import kotlinx.coroutines.CoroutineDispatcher
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import okhttp3.CookieJar
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import script.ScriptLoader
import service.AccountService
import service.BlogService
import service.ChannelService
import service.CommentService
import service.FileService
import service.GroupService
import service.LikeService
import service.MessageService
import service.PageService
import service.SearchService
import service.TimelineService
import service.UserService
import session.Session
import java.lang.reflect.Type

/**
 * Each single is created once per container, on first request, and each get() is matched to the
 * constructor parameter at that position by its declared type. Changing a constructor therefore
 * means changing the number or order of get() calls here too, or resolution fails at runtime.
 */
val dataModule = module {
    // dataModule repositories
    single<ChannelsRepository>(definition = ChannelsRepositoryDefinition)
    single<app.channel2.ChannelApiService>(definition = ApiServiceDefinition)
    single<app.widget.flow.SyncRepository>(definition = SyncRepositoryDefinition)
    single { LikeCountRepository(get(), get(), get()) }
    single { ContactsInteractor(get(), get()) }
    single { SearchRepository(get(), get(), get(), get(), get()) }
    single { ContactRepository(get()) }
    single { ChatRepository(get(), get(), get(), get()) }
    single { ReactionRepository(get()) }
    single { TimelineInteractor(get(), get(), get(), get(), get()) }
    single { CommentInteractor(get(), get(), get()) }
    single { NotificationRepository(get(), get(), get(), get()) }
    // The last argument is qualified, so Koin looks for the CoroutineDispatcher registered under
    // "ApiDispatcher". An unqualified get() would look for an unnamed binding instead.
    single { PageRepository(get(), get(), get(), get(), get(), get(named("ApiDispatcher"))) }
    single { MediaRepository(get(), get(), get(), get()) }
    single { TimelineRepository(get(), get(), get(), get(), get()) }
    single { ProfileRepository() }
    single { FileUploadInteractor(get(), get()) }
    single { FileBodyFactory() }
    single { ChannelRepository(get(), get(), get()) }
    // The explicit get<CoroutineDispatcher> with the "DbDispatcher" qualifier picks that
    // dispatcher by name; the other four arguments are matched by type alone.
    single { TimeTrackingRepository(get(), get(), get(), get(), get<CoroutineDispatcher>(named("DbDispatcher"))) }
    single { FeedRepository(get()) }
    // The binding is registered under the interface type only. Consumers asking for
    // DocumentsRepository get this implementation, while a request for DocumentsAppRepository
    // itself would find no definition.
    single<DocumentsRepository> { DocumentsAppRepository(get(), get(), get()) }
}

//define module containing all api interfaces
val apiModule = module {

    // A single, so every get<Moshi>() in the container shares this one instance, including the one
    // buildRetrofit receives.
    single<Moshi> {
        MoshiBuilder.createMoshiBuilder()
    }

    // Each resolution of the JsonRetrofit factory yields a fresh builder, so build() here produces
    // a Retrofit separate from the one in the next definition. Because validateEagerly is false,
    // the interface methods are not checked until they are first called.
    single {
        get<Retrofit.Builder>(named("JsonRetrofit")).build().create(CoyoApiInterface::class.java)
    }

    single {
        get<Retrofit.Builder>(named("JsonRetrofit")).build().create(OnboardApiInterface::class.java)
    }
}

/**
 * Clients, services, downloaders and socket JSON adapters; apart from the two factories and the
 * WebStorageDefinition factory, every entry is a lazily created single.
 */
val networkModule = module {

  // The services' Retrofit; its client sends each call to the instance set at that moment
  factory(named("JsonRetrofit")) {
    // Being a factory, this block runs again for each consumer, so every service below receives
    // its own builder. RxJava2 calls are subscribed on the io scheduler.
    buildRetrofit(get(), Schedulers.io()).client(get(named("OnboardHttpClient")))
  }

  factory { MoshiBuilder.newBuilder() }

  // The session's cookies, shared by every client, and by the app's plain URL connections (images, downloads)
  single<CookieJar> { JavaNetCookieJar(java.net.CookieManager().also(java.net.CookieHandler::setDefault)) }

  //define all http clients
  single<OkHttpClient>(named("BaseHttpClient")) {OkHttpClientBuilder.buildHttpCache(52428800L)}

  // Like the three clients after it, this one receives the BaseHttpClient single as its last
  // argument, so all of them are built from the same base instance.
  single<OkHttpClient>(named("OnboardHttpClient")) {OkHttpClientBuilder.buildHttpClientOnboarding(get(), get(), get(),get(),  get(named("BaseHttpClient")))}

  single<OkHttpClient>(named("WebLoginHttpClient")) {OkHttpClientBuilder.buildHttpClientWebLogin(get(), get(), get(),get(),  get(named("BaseHttpClient")))}

  single<OkHttpClient>(named("TokenHttpClient")) {OkHttpClientBuilder.buildHttpClientToken(get(), get(), get(),get(),  get(named("BaseHttpClient")))}

  // Only this client takes the extra numeric argument; FetchDownloader below is its only consumer
  // in this module.
  single<OkHttpClient>(named("SocketHttpClient")) {OkHttpClientBuilder.buildHttpClientSocket(get(), get(), get(),get(),  get(named("BaseHttpClient")), 10)}

  single {
     FileService(get(named("JsonRetrofit")))
  }

  single {
     UserService(get(named("JsonRetrofit")))
  }

  single {
    MessageService(get(named("JsonRetrofit")))

  }

  single {
    GroupService(get(named("JsonRetrofit")))
  }

  single {
    CommentService(get(named("JsonRetrofit")))
  }

  single {
    LikeService(get(named("JsonRetrofit")))
  }

  single {
    SearchService(get(named("JsonRetrofit")))
  }

  single {
     // Session is a single built from its own JsonRetrofit builder, independent of the
     // Session.Provider single registered further down.
     Session(get(named("JsonRetrofit")))
  }

  single {
    PageService(get(named("JsonRetrofit")))
  }

  single {
    TimelineService(get(named("JsonRetrofit")))
  }

  single {
    BlogService(get(named("JsonRetrofit")))
  }

  single {
     NetworkStatus(get())
  }

  single {
    Session.Provider()
  }

  single {
    ChannelService(get(named("JsonRetrofit")))
  }

  single {
    AccountService(get(named("JsonRetrofit")))
  }

  single {
    FetchDownloader(get(named("SocketHttpClient")))
  }

  // The Fetch client that downloads files into the app's storage
  single { FetchDownloaderDefinition(this, it) as Fetch }

  single {
    CookieManagerDefinition(this, it)
  }

  // A factory, unlike its neighbours, so each request calls WebStorageDefinition again and
  // receives a new result.
  factory {
    WebStorageDefinition(this, it)
  }

  single {
    ScriptLoader()
  }

    //JsonAdapter for supported models
    single(named("JsonAdapterWebSocketResponse")) {
        // Each adapter builds its own Moshi from a Moshi.Builder and looks up the adapter for one
        // class. As a single, that lookup happens only once.
        get<Moshi.Builder>().build().adapter(WebSocketResponse::class.java)
    }

    single(named("JsonAdapterWebSocketMessageCreatedResponse")) {
        get<Moshi.Builder>().build().adapter(WebSocketMessageCreatedResponse::class.java)
    }

    single(named("JsonAdapterWebSocketChannelStatusUpdatedResponse")) {
        get<Moshi.Builder>().build().adapter(WebSocketChannelStatusUpdatedResponse::class.java)
    }

    single(named("JsonAdapterWebSocketChannelUpdatedResponse")) {
        get<Moshi.Builder>().build().adapter(WebSocketChannelUpdatedResponse::class.java)
    }

    single(named("JsonAdapterWebSocketChannelLeaveResponse")) {
        get<Moshi.Builder>().build().adapter(WebSocketChannelLeaveResponse::class.java)
    }

    single(named("JsonAdapterWebSocketPreviewStatusResponse")) {
        get<Moshi.Builder>().build().adapter(WebSocketPreviewStatusResponse::class.java)
    }

    single(named("JsonAdapterWebSocketCommentCreated")) {
        get<Moshi.Builder>().build().adapter(WebSocketCommentCreated::class.java)
    }

    single(named("JsonAdapterWebSocketCommentUpdated")) {
      get<Moshi.Builder>().build().adapter(WebSocketCommentUpdated::class.java)
    }

    single(named("JsonAdapterWebSocketCommentReported")) {
      get<Moshi.Builder>().build().adapter(WebSocketCommentReported::class.java)
    }

    single(named("JsonAdapterWebSocketCommentDeleted")) {
        get<Moshi.Builder>().build().adapter(WebSocketCommentDeleted::class.java)
    }

    single(named("JsonAdapterWebSocketNotificationRaised")) {
        get<Moshi.Builder>().build().adapter(WebSocketNotificationRaised::class.java)
    }

    single(named("JsonAdapterFirebasePayload")) {
        get<Moshi.Builder>().build().adapter(FirebasePayload::class.java)
    }

    single(named("JsonAdapterErrorResponse")) {
        get<Moshi.Builder>().build().adapter(ErrorResponse::class.java)
    }

    single(named("JsonAdapterScriptMessage")) {
        get<Moshi.Builder>().build().adapter(ScriptMessage::class.java)
    }

    single(named("JsonAdapterSectionResponseList")) {
        get<Moshi.Builder>().build().adapter(SectionResponseList::class.java)
    }

    single(named("JsonAdapterWebSocketLikeResponse")) {
        get<Moshi.Builder>().build().adapter(WebSocketLikeResponse::class.java)
    }
    single(named("JsonAdapterWebSocketCommentLikeResponse")) {
        get<Moshi.Builder>().build().adapter(WebSocketCommentLikeResponse::class.java)
    }

    single(named("JsonAdapterWebSocketTimelineItemUpdated")) {
      get<Moshi.Builder>().build().adapter(WebSocketTimelineItemUpdated::class.java)
    }

    single(named("JsonAdapterWebSocketTimelineItemDeleted")) {
      get<Moshi.Builder>().build().adapter(WebSocketTimelineItemDeleted::class.java)
    }

    single(named("JsonAdapterWebSocketTimelineItemCreated")) {
      get<Moshi.Builder>().build().adapter(WebSocketTimelineItemCreated::class.java)
    }

    single(named("JsonAdapterWebSocketTimelineItemReported")) {
      ItemReportedAdapterDefinition(this, it)
    }

  single(named("JsonAdapterWebSocketFileLikeResponse")) {
    LikeResponseAdapterDefinition(this, it)
  }

    //register all moshi adapters
    single {
        // The arguments are positional and must follow SocketAdapter's constructor order; the 22
        // qualifiers match the 22 adapter definitions above. Koin keys bindings by erased class
        // plus qualifier, so every JsonAdapter differs only by its name. Swapping two names still
        // compiles and hands the wrong adapter to that slot, which shows up only when a message is
        // parsed.
        SocketAdapter(get(named("JsonAdapterWebSocketResponse")), get(named("JsonAdapterWebSocketMessageCreatedResponse")),
                get(named("JsonAdapterWebSocketChannelStatusUpdatedResponse")), get(named("JsonAdapterWebSocketChannelUpdatedResponse")),
                get(named("JsonAdapterWebSocketChannelLeaveResponse")), get(named("JsonAdapterWebSocketPreviewStatusResponse")),
                get(named("JsonAdapterWebSocketLikeResponse")), get(named("JsonAdapterWebSocketCommentLikeResponse")),
                get(named("JsonAdapterWebSocketCommentCreated")), get(named("JsonAdapterWebSocketCommentUpdated")),
                get(named("JsonAdapterWebSocketCommentReported")), get(named("JsonAdapterWebSocketCommentDeleted")),
                get(named("JsonAdapterWebSocketFileLikeResponse")),
                get(named("JsonAdapterWebSocketNotificationRaised")), get(named("JsonAdapterFirebasePayload")),
                get(named("JsonAdapterErrorResponse")),  get(named("JsonAdapterScriptMessage")),
                get(named("JsonAdapterSectionResponseList")), get(named("JsonAdapterWebSocketTimelineItemUpdated")),
                get(named("JsonAdapterWebSocketTimelineItemDeleted")), get(named("JsonAdapterWebSocketTimelineItemCreated")),
                get(named("JsonAdapterWebSocketTimelineItemReported")))
    }
}

//called when converting retrofit responses; wraps the next response body converter
val responseConverterFactory: Converter.Factory = object : Converter.Factory() {
    // This factory claims every response type, because it always returns a converter.
    // nextResponseBodyConverter skips this factory and asks the ones added after it, here Moshi,
    // and throws if none can handle the type. It must stay registered before Moshi, which would
    // otherwise claim every type first and leave the wrapper unused.
    override fun responseBodyConverter(
            type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, *> {
        val converter = retrofit.nextResponseBodyConverter<Any>(this, type, annotations)
        return SwitchingCallback(converter)
    }
}

//for retrofit calls
fun buildRetrofit(moshi: Moshi, scheduler: Scheduler) : Retrofit.Builder =

        Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(scheduler))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .addConverterFactory(responseConverterFactory)
                // Add the Moshi Converter
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .validateEagerly(false)
                .baseUrl("https://dev.messenger.example")

/**
 * The instance the app talks to: the stored custom domain, else R.string.coyo_instance_url, as an
 * https URL ending in a slash.
 */
fun instanceUrl(context: Context): String {
    // Surrounding whitespace is trimmed before the scheme check, so a padded value is not mistaken
    // for one without a scheme.
    val url = SharedPrefsStorage(context, PreferenceManager.getDefaultSharedPreferences(context)).getInstanceUrl().trim()
    return (if (url.contains("://")) url else "https://$url").trimEnd('/') + "/"
}

/** The key of the stored custom domain in the app's default SharedPreferences. */
const val CUSTOM_DOMAIN = "custom_domain"
