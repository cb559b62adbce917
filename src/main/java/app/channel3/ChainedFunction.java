package app.channel3;

import android.os.Build;

import com.quaranix.messenger.android.io.api.CoyoApiInterface;
import com.quaranix.messenger.android.io.model.receive.TranslationResponse;
import com.quaranix.messenger.android.io.model.send.RegisterDeviceRequest;
import com.quaranix.messenger.android.feature.onboard.weblogin.WebLoginPresenter;

import app.channel.ChannelDetailsViewModel;
import app.contactlist.ContactSearchViewModel;
import app.contactselect.ContactsDataSource;
import app.contactselect.ListItem;
import app.channel2.ChannelPageMapper;
import app.channel2.ChannelsRepository;
import app.channel2.ContactsFunction;
import app.channel2.ContactsInteractor;
import app.channel2.ContactsLambda;
import app.channel2.ContactsLambdaF;
import app.channel2.IdentityMapper;
import app.channel2.InsertAllLambda;
import app.contacts.ContactFilter;
import app.messages.MessageDaoWrapper;
import app.model.ChannelReadRequest;
import app.model.Contact;
import app.rx.FirstOrDefaultFunction;
import app.sending.TimeWindowFunction;
import app.share.ShareViewModel;
import app.terms.TermsAgreementViewModel;
import app.translation.TranslationsRepository;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * One function object serving eleven chains. The constructor fixes kind from 0 to 10 and owner to
 * the matching type, and d() casts owner back to that type. Any other kind falls into the
 * contacts-to-ListItem branch.
 */
public final class ChainedFunction implements qd.f_2 {
    public final int kind;
    public final Object owner;

    @Override
    public final Object d(Object obj) {
        // Anything thrown in a branch leaves through sneakyThrow unchanged, so callers see the
        // original exception type.
        try {
            int i = this.kind;
            switch (i) {
                case 0: {
                    ChannelReadHandler channelReadHandler = (ChannelReadHandler) this.owner;
                    ChannelReadRequest sendChannelRead = (ChannelReadRequest) obj;
                    Intrinsics.checkNotNullParameter(channelReadHandler, "this$0");
                    Intrinsics.checkNotNullParameter(sendChannelRead, "sendChannelRead");
                    // Marks the channel read using the channelId and messageId of the incoming
                    // request.
                    ld.o_2 markRead = channelReadHandler.repository.markChannelRead(sendChannelRead.channelId, sendChannelRead.messageId);
                    // Kind 1 keeps this same request as owner, so a successful response can yield
                    // it back.
                    ChainedFunction responseMapper = new ChainedFunction(sendChannelRead);
                    Objects.requireNonNull(markRead);
                    ae.g_2 mapped = new ae.g_2<>(markRead, responseMapper);
                    ChannelReadRequest.Companion companion = ChannelReadRequest.Companion;
                    // Both this branch and kind 1 pair their result with ChannelReadRequest.EMPTY
                    // as the fallback value.
                    ld.o_2 fallback = ld.o_2.l(ChannelReadRequest.EMPTY);
                    sd.a_2.h_2 fallbackFunction = new sd.a_2.h_2<>(fallback);
                    return new ae.l_2<>(mapped, fallbackFunction);
                }
                case 1: {
                    ChannelReadRequest sendChannelRead2 = (ChannelReadRequest) this.owner;
                    retrofit2.p_2 response = (retrofit2.p_2) obj;
                    Intrinsics.checkNotNullParameter(sendChannelRead2, "$sendChannelRead");
                    Intrinsics.checkNotNullParameter(response, "it");
                    ae.f_2 singleJust;
                    // On success the original request is passed on. The response body is not read.
                    if (response.b()) {
                        Objects.requireNonNull(sendChannelRead2, "item is null");
                        singleJust = new ae.f_2<>(sendChannelRead2);
                    } else {
                        // A failed response must carry an error body. A null one fails the null
                        // check before any error is built, and the body text becomes the
                        // RuntimeException message.
                        ci.k0_2 errorBody = response.c;
                        Intrinsics.checkNotNull(errorBody);
                        String message = errorBody.b0();
                        RuntimeException error = new RuntimeException(message);
                        sd.a_2.h_2 errorSupplier = new sd.a_2.h_2<>(error);
                        singleJust = new ae.f_2<>(errorSupplier, 0);
                    }
                    ChannelReadRequest.Companion companion = ChannelReadRequest.Companion;
                    ld.o_2 fallback = ld.o_2.l(ChannelReadRequest.EMPTY);
                    sd.a_2.h_2 fallbackFunction = new sd.a_2.h_2<>(fallback);
                    return new ae.l_2<>(singleJust, fallbackFunction);
                }
                case 2: {
                    ChannelController channelController = (ChannelController) this.owner;
                    String it = (String) obj;
                    Intrinsics.checkNotNullParameter(channelController, "this$0");
                    Intrinsics.checkNotNullParameter(it, "it");
                    MessageDaoWrapper repository = channelController.repository;
                    String channelId = channelController.channelId;
                    Objects.requireNonNull(repository);
                    Intrinsics.checkNotNullParameter(channelId, "channelId");
                    Intrinsics.checkNotNullParameter(it, "messageId");
                    // The incoming string is used as the message id, looked up within the
                    // controller's channelId.
                    ld.o_2 s = repository.dao.findMessageById(channelId, it);
                    Objects.requireNonNull(s);
                    // The wrapping depends on the runtime type of the DAO result.
                    return s instanceof td.c_2 ? ((td.c_2) s).a() : new ae.p_2<>(s);
                }
                case 3: {
                    FileSender fileSender = (FileSender) this.owner;
                    String messageText = (String) obj;
                    Intrinsics.checkNotNullParameter(fileSender, "this$0");
                    Intrinsics.checkNotNullParameter(messageText, "messageText");
                    Objects.requireNonNull(messageText, "item is null");
                    zd.x_2 textObservable = new zd.x_2<>(messageText);
                    MessageDaoWrapper repository = fileSender.repository;
                    String channelId = fileSender.channelId;
                    Objects.requireNonNull(repository);
                    Intrinsics.checkNotNullParameter(channelId, "channelId");
                    ld.i_2 messages = repository.dao.findMessagesByChannel(channelId);
                    // The current time is handed to FirstOrDefaultFunction as the default value.
                    Long now = System.currentTimeMillis();
                    FirstOrDefaultFunction firstOrDefault = new FirstOrDefaultFunction<>(now);
                    Objects.requireNonNull(messages);
                    ld.i_2 firstMessage = new zd.y_2<>(messages, firstOrDefault);
                    Intrinsics.checkNotNullExpressionValue(firstMessage,
                            "default: T): Observable<\u2026y()) default else it[0] }");
                    ld.i_2 firstTaken = firstMessage.z(1L);
                    TimeWindowFunction combiner = TimeWindowFunction.INSTANCE;
                    sd.a_2.a_3 arrayCombiner = new sd.a_2.a_3<>(combiner);
                    int bufferSize = ld.d_2.e;
                    ld.l_2[] sources = {textObservable, firstTaken};
                    sd.b_2.a(bufferSize, "bufferSize");
                    // Combines the message text with the first value of the channel's messages
                    // through TimeWindowFunction. The buffer size is checked before the combiner
                    // is built.
                    return new zd.o0_2<>(sources, null, arrayCombiner, bufferSize, false);
                }
                case 4: {
                    ChannelDetailsViewModel channelDetailsViewModel = (ChannelDetailsViewModel) this.owner;
                    pe.r_2 it = (pe.r_2) obj;
                    Intrinsics.checkNotNullParameter(channelDetailsViewModel, "this$0");
                    Intrinsics.checkNotNullParameter(it, "it");
                    // The argument only triggers the reload. The channel is always loaded for this
                    // view model's channelId and current user.
                    return channelDetailsViewModel.repository.channel(channelDetailsViewModel.channelId, channelDetailsViewModel.currentUser.getUserId());
                }
                case 5: {
                    ContactSearchViewModel contactSearchViewModel = (ContactSearchViewModel) this.owner;
                    pe.r_2 it = (pe.r_2) obj;
                    Intrinsics.checkNotNullParameter(contactSearchViewModel, "this$0");
                    Intrinsics.checkNotNullParameter(it, "it");
                    ContactsInteractor contactsInteractor = contactSearchViewModel.contactsInteractor;
                    Objects.requireNonNull(contactsInteractor);
                    // The argument is ignored. Each value from 0 with the Integer.MAX_VALUE bound
                    // goes through ContactsLambda mode 0, then IdentityMapper,
                    // ToObservableFunction and ContactsLambda mode 1.
                    ld.i_2 j = ld.i_2.t(0, Integer.MAX_VALUE).j(new ContactsLambda(contactsInteractor, 0));
                    IdentityMapper identityMapper = IdentityMapper.INSTANCE;
                    zd.k0_2 contactLists = new zd.k0_2<>(j, identityMapper);
                    ToObservableFunction toObservable = ToObservableFunction.INSTANCE;
                    zd.q_2 contacts = new zd.q_2<>(contactLists, toObservable, false);
                    ContactsLambda contactsLambda = new ContactsLambda(contactsInteractor, 1);
                    ld.i_2 mapped = new zd.y_2<>(contacts, contactsLambda);
                    InsertAllLambda insertAllLambda = new InsertAllLambda(contactsInteractor, 0);
                    qd.d_2<Object> emptyConsumer = sd.a_2.d;
                    qd.a_2 emptyAction = sd.a_2.c;
                    // InsertAllLambda runs as a side step on each mapped value. The other three
                    // slots take the shared sd.a_2 consumer and action.
                    ld.i_2 m = mapped.m(insertAllLambda, emptyConsumer, emptyAction, emptyAction);
                    Intrinsics.checkNotNullExpressionValue(m,
                            "range(0, Integer.MAX_VAL\u2026epository.insertAll(it) }");
                    return m;
                }
                case 6: {
                    ShareViewModel shareViewModel = (ShareViewModel) this.owner;
                    pe.r_2 it = (pe.r_2) obj;
                    Intrinsics.checkNotNullParameter(shareViewModel, "this$0");
                    Intrinsics.checkNotNullParameter(it, "it");
                    ChannelsRepository channelsRepository = shareViewModel.repository;
                    Objects.requireNonNull(channelsRepository);
                    // Same pattern as kind 5, but for channels: ContactsFunction mode 1, then
                    // ChannelPageMapper, then ContactFilter.
                    ld.i_2 j2 = ld.i_2.t(0, Integer.MAX_VALUE).j(new ContactsFunction(channelsRepository, 1));
                    ChannelPageMapper pageMapper = ChannelPageMapper.INSTANCE;
                    zd.k0_2 pageLists = new zd.k0_2<>(j2, pageMapper);
                    ContactFilter contactFilter = ContactFilter.INSTANCE;
                    ld.i_2 items = new zd.q_2<>(pageLists, contactFilter, false);
                    ContactsLambdaF contactsLambdaF = new ContactsLambdaF(channelsRepository, 2);
                    qd.d_2<Object> emptyConsumer = sd.a_2.d;
                    qd.a_2 emptyAction = sd.a_2.c;
                    // ContactsLambdaF mode 2 runs as a side step before ContactsFunction mode 2
                    // produces the final values.
                    ld.i_2 stored = items.m(contactsLambdaF, emptyConsumer, emptyAction, emptyAction);
                    ContactsFunction contactsFunction = new ContactsFunction(channelsRepository, 2);
                    zd.y_2 result = new zd.y_2<>(stored, contactsFunction);
                    Intrinsics.checkNotNullExpressionValue(result,
                            "range(0, Integer.MAX_VAL\u2026dPrefsStorage.userId) } }");
                    return result;
                }
                case 7: {
                    WebLoginPresenter webLoginPresenter = (WebLoginPresenter) this.owner;
                    Contact it = (Contact) obj;
                    Intrinsics.checkNotNullParameter(webLoginPresenter, "this$0");
                    Intrinsics.checkNotNullParameter(it, "it");
                    String userId = webLoginPresenter.prefsStorage.getUserId();
                    String userToken = webLoginPresenter.prefsStorage.getUserToken();
                    // Both the stored user id and the token must be non-blank before the device is
                    // registered.
                    if (StringsKt.isBlank(userToken) || StringsKt.isBlank(userId)) {
                        ld.o_2.l(null);
                        throw null;
                    }
                    CoyoApiInterface coyoApiInterface = webLoginPresenter.coyoApi;
                    // The device name is the brand and model joined by one space.
                    String deviceName = Build.BRAND + " " + Build.MODEL;
                    return coyoApiInterface.registerDevice(userId, new RegisterDeviceRequest(deviceName, userToken, null, 4, null));
                }
                case 8: {
                    TermsAgreementViewModel termsAgreementViewModel = (TermsAgreementViewModel) this.owner;
                    Boolean it = (Boolean) obj;
                    Intrinsics.checkNotNullParameter(termsAgreementViewModel, "this$0");
                    Intrinsics.checkNotNullParameter(it, "it");
                    ld.i_2 result;
                    // Only a true input reads the stored "has_to_agree_terms" flag, which defaults
                    // to false. A false input yields false without touching prefs.
                    if (it) {
                        result = ((f7.e_2) termsAgreementViewModel.prefs.rxPreferences.a("has_to_agree_terms", Boolean.FALSE)).e;
                        Intrinsics.checkNotNullExpressionValue(result,
                                "prefs.getBoolean(KEY_HAS\u2026REE_TERMS).asObservable()");
                    } else {
                        result = ld.i_2.p(Boolean.FALSE);
                        Intrinsics.checkNotNullExpressionValue(result, "just(false)");
                    }
                    return result;
                }
                case 9: {
                    TranslationsRepository translationsRepository = (TranslationsRepository) this.owner;
                    retrofit2.p_2 response = (retrofit2.p_2) obj;
                    Intrinsics.checkNotNullParameter(translationsRepository, "this$0");
                    Intrinsics.checkNotNullParameter(response, "it");
                    // A null body gives the default translations unchanged.
                    Iterable list = (List) response.b;
                    Map map = null;
                    if (list != null) {
                        // The defaults go in first and server entries overwrite them by key. With
                        // defaults {a:"A", b:"B"} and server [b→"X", c→"C"], the result is {a:"A",
                        // b:"X", c:"C"}, keeping the default keys in their original order.
                        map = new LinkedHashMap<>();
                        map.putAll(translationsRepository.defaultTranslations());
                        for (TranslationResponse translation : (Iterable<TranslationResponse>) list) {
                            map.put(translation.getKey(), translation.getTranslation());
                        }
                    }
                    Map translations = map == null ? translationsRepository.defaultTranslations() : map;
                    return new zd.x_2<>(translations);
                }
                default: {
                    ContactsDataSource contactsDataSource = (ContactsDataSource) this.owner;
                    Iterable contacts = (List) obj;
                    int initialPage = ContactsDataSource.INITIAL_PAGE;
                    Intrinsics.checkNotNullParameter(contactsDataSource, "this$0");
                    Intrinsics.checkNotNullParameter(contacts, "it");
                    // For a non-Collection iterable the capacity falls back to 10.
                    int capacity = CollectionsKt.collectionSizeOrDefault(contacts, 10);
                    ArrayList destination = new ArrayList<>(capacity);
                    // Each Contact is wrapped in one ListItem, in input order. An empty list
                    // yields an empty ArrayList.
                    for (Object item : contacts) {
                        Objects.requireNonNull(contactsDataSource);
                        Contact contact = (Contact) item;
                        Intrinsics.checkNotNullParameter(contact, "item");
                        destination.add(new ListItem(contact));
                    }
                    return destination;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Each constructor fixes the branch d() takes. This one selects kind 0.
     */
    public ChainedFunction(ChannelReadHandler channelReadHandler) {
        this.kind = 0;
        this.owner = channelReadHandler;
    }

    public ChainedFunction(ChannelReadRequest channelReadRequest) {
        this.kind = 1;
        this.owner = channelReadRequest;
    }

    public ChainedFunction(ChannelController channelController) {
        this.kind = 2;
        this.owner = channelController;
    }

    public ChainedFunction(FileSender fileSender) {
        this.kind = 3;
        this.owner = fileSender;
    }

    public ChainedFunction(ChannelDetailsViewModel channelDetailsViewModel) {
        this.kind = 4;
        this.owner = channelDetailsViewModel;
    }

    public ChainedFunction(ContactSearchViewModel contactSearchViewModel) {
        this.kind = 5;
        this.owner = contactSearchViewModel;
    }

    public ChainedFunction(ShareViewModel shareViewModel) {
        this.kind = 6;
        this.owner = shareViewModel;
    }

    public ChainedFunction(WebLoginPresenter webLoginPresenter) {
        this.kind = 7;
        this.owner = webLoginPresenter;
    }

    public ChainedFunction(TermsAgreementViewModel termsAgreementViewModel) {
        this.kind = 8;
        this.owner = termsAgreementViewModel;
    }

    public ChainedFunction(TranslationsRepository translationsRepository) {
        this.kind = 9;
        this.owner = translationsRepository;
    }

    public ChainedFunction(ContactsDataSource contactsDataSource) {
        this.kind = 10;
        this.owner = contactsDataSource;
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
