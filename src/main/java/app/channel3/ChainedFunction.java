/*
 * Turns values from RxJava chains into the next stream or result for eleven callers, choosing the
 * behaviour from the kind set by whichever constructor built the object. Kinds 0 and 1 work as a
 * pair: kind 0 asks the repository to mark a channel read and hands the Retrofit response to a new
 * kind 1 instance bound to the same request, which emits that request on success or an error built
 * from the error body. Both fall back to ChannelReadRequest.EMPTY on any error. The other kinds
 * each build a stream or a value from their owner's repositories, API or preferences. Any
 * throwable escaping a branch is rethrown unchanged through sneakyThrow.
 */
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
import app.messages.MessageDaoWrapper;
import app.model.ChannelReadRequest;
import model.Contact;
import app.rx.FirstOrDefaultFunction;
import app.sending.TimeWindowFunction;
import app.share.ShareViewModel;
import app.terms.TermsAgreementViewModel;
import app.translation.TranslationsRepository;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.functions.ObjectHelper;
import io.reactivex.rxjava3.internal.fuseable.FuseToObservable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableDoOnEach;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFlatMapMaybe;
import io.reactivex.rxjava3.internal.operators.observable.ObservableJust;
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap;
import io.reactivex.rxjava3.internal.operators.observable.ObservableTakeWhile;
import io.reactivex.rxjava3.internal.operators.observable.ObservableZip;
import io.reactivex.rxjava3.internal.operators.single.SingleError;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap;
import io.reactivex.rxjava3.internal.operators.single.SingleJust;
import io.reactivex.rxjava3.internal.operators.single.SingleResumeNext;
import io.reactivex.rxjava3.internal.operators.single.SingleToObservable;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import okhttp3.ResponseBody;

import retrofit2.Response;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * One function object serving eleven chains. The constructor fixes kind from 0 to 10 and owner to
 * the matching type, and apply() casts owner back to that type. Any other kind falls into the
 * contacts-to-ListItem branch.
 */
public final class ChainedFunction implements Function<Object, Object> {
    /**
     * Selects the branch in apply(). Only the constructors set it, each to a value from 0 to 10.
     */
    public final int kind;
    /**
     * The object the branch works on. apply() casts it to the type that the matching constructor
     * accepted.
     */
    public final Object owner;

    /**
     * obj is the upstream value, and its type depends on the branch: a ChannelReadRequest, a
     * Retrofit Response, a message id String, Unit, a Contact, a Boolean or a List of contacts.
     */
    @Override
    public final Object apply(Object obj) {
        // Errors from a branch reach the calling operator as the original throwable, without being
        // wrapped.
        try {
            switch (this.kind) {
                case 0: {
                    ChannelReadHandler channelReadHandler = (ChannelReadHandler) this.owner;
                    ChannelReadRequest sendChannelRead = (ChannelReadRequest) obj;
                    Intrinsics.checkNotNullParameter(channelReadHandler, "this$0");
                    Intrinsics.checkNotNullParameter(sendChannelRead, "sendChannelRead");
                    // markChannelRead yields a Single of the raw Retrofit Response, and kind 1
                    // inspects that response. The channel and message ids both come from the
                    // request.
                    Single markRead = channelReadHandler.repository.markChannelRead(sendChannelRead.channelId, sendChannelRead.messageId);
                    // A kind 1 instance holding this request turns the response into the request
                    // itself or into an error.
                    ChainedFunction responseMapper = new ChainedFunction(sendChannelRead);
                    Objects.requireNonNull(markRead);
                    // SingleFlatMap subscribes to whatever Single the kind 1 mapper returns for
                    // the response.
                    SingleFlatMap mapped = new SingleFlatMap(markRead, responseMapper);
                    Single fallback = Single.just(ChannelReadRequest.EMPTY);
                    Function fallbackFunction = Functions.justFunction(fallback);
                    // Any error, whether from the network call or from inside kind 1, resumes with
                    // ChannelReadRequest.EMPTY, so subscribers receive EMPTY instead of an error
                    // signal.
                    return new SingleResumeNext<>(mapped, fallbackFunction);
                }
                case 1: {
                    ChannelReadRequest sendChannelRead = (ChannelReadRequest) this.owner;
                    Response response = (Response) obj;
                    Intrinsics.checkNotNullParameter(sendChannelRead, "$sendChannelRead");
                    Intrinsics.checkNotNullParameter(response, "it");
                    Single singleJust;
                    // A status from 200 to 299 emits the captured request unchanged.
                    if (response.isSuccessful()) {
                        Objects.requireNonNull(sendChannelRead, "item is null");
                        singleJust = new SingleJust<>(sendChannelRead);
                    } else {
                        ResponseBody errorBody = response.errorBody();
                        // A null error body throws NullPointerException here. The exception
                        // escapes apply, fails the SingleFlatMap built in kind 0, and is absorbed
                        // by kind 0's EMPTY fallback.
                        Intrinsics.checkNotNull(errorBody);
                        // string() reads the whole error body, and its text becomes the exception
                        // message.
                        String message = errorBody.string();
                        RuntimeException error = new RuntimeException(message);
                        io.reactivex.rxjava3.functions.Supplier errorSupplier = Functions.justSupplier(error);
                        singleJust = new SingleError<>(errorSupplier);
                    }
                    Single fallback = Single.just(ChannelReadRequest.EMPTY);
                    Function fallbackFunction = Functions.justFunction(fallback);
                    // The error built above is replaced at once by EMPTY, so it never reaches a
                    // subscriber as an error.
                    return new SingleResumeNext<>(singleJust, fallbackFunction);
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
                    // Single.fromPublisher expects exactly one item from the DAO query. No item
                    // signals NoSuchElementException, and a second item signals
                    // IndexOutOfBoundsException.
                    Single messageIndex = Single.fromPublisher(repository.getMessageDao().observeIndexOfMessage(channelId, it).toFlowable());
                    Objects.requireNonNull(messageIndex);
                    // A Single that supports fusion supplies its own Observable. Otherwise
                    // SingleToObservable adapts it, because flatMap in ChannelChangeObserver needs
                    // an ObservableSource.
                    return messageIndex instanceof FuseToObservable ? ((FuseToObservable) messageIndex).fuseToObservable() : new SingleToObservable<>(messageIndex);
                }
                case 3: {
                    FileSender fileSender = (FileSender) this.owner;
                    String messageText = (String) obj;
                    Intrinsics.checkNotNullParameter(fileSender, "this$0");
                    Intrinsics.checkNotNullParameter(messageText, "messageText");
                    Objects.requireNonNull(messageText, "item is null");
                    // The message text becomes a one-item source for the zip.
                    ObservableJust textObservable = new ObservableJust<>(messageText);
                    MessageDaoWrapper repository = fileSender.repository;
                    String channelId = fileSender.channelId;
                    Objects.requireNonNull(repository);
                    Intrinsics.checkNotNullParameter(channelId, "channelId");
                    Observable messages = Observable.fromPublisher(repository.getMessageDao().observeCreatedTimes(channelId));
                    Long now = System.currentTimeMillis();
                    // The current time is read once, when apply runs, and serves as the default
                    // that FirstOrDefaultFunction is built with.
                    FirstOrDefaultFunction firstOrDefault = new FirstOrDefaultFunction<>(now);
                    Objects.requireNonNull(messages);
                    Observable firstMessage = new ObservableMap<>(messages, firstOrDefault);
                    Intrinsics.checkNotNullExpressionValue(firstMessage,
                            "default: T): Observable<\u2026y()) default else it[0] }");
                    // take(1) keeps only the first timestamp. Together with the one-item text
                    // source, this means the zip emits at most one pair.
                    Observable firstTaken = firstMessage.take(1L);
                    TimeWindowFunction combiner = TimeWindowFunction.INSTANCE;
                    Function arrayCombiner = Functions.toFunction(combiner);
                    int bufferSize = Observable.bufferSize();
                    // The order of the sources is fixed: text at index 0 and the timestamp at
                    // index 1, which is the order TimeWindowFunction receives them in.
                    ObservableSource[] sources = {textObservable, firstTaken};
                    ObjectHelper.verifyPositive(bufferSize, "bufferSize");
                    // The null is the unused Iterable form of the sources, since an array is
                    // given. delayError false makes the zip end on the first error from either
                    // side.
                    return new ObservableZip<>(sources, null, arrayCombiner, bufferSize, false);
                }
                case 4: {
                    ChannelDetailsViewModel channelDetailsViewModel = (ChannelDetailsViewModel) this.owner;
                    Unit it = (Unit) obj;
                    Intrinsics.checkNotNullParameter(channelDetailsViewModel, "this$0");
                    Intrinsics.checkNotNullParameter(it, "it");
                    // Each Unit trigger requests the channel again for this id, as seen by the
                    // current user.
                    return channelDetailsViewModel.repository.channel(channelDetailsViewModel.channelId, channelDetailsViewModel.currentUser.getUserId());
                }
                case 5: {
                    ContactSearchViewModel contactSearchViewModel = (ContactSearchViewModel) this.owner;
                    Unit it = (Unit) obj;
                    Intrinsics.checkNotNullParameter(contactSearchViewModel, "this$0");
                    Intrinsics.checkNotNullParameter(it, "it");
                    ContactsInteractor contactsInteractor = contactSearchViewModel.contactsInteractor;
                    Objects.requireNonNull(contactsInteractor);
                    // Indices 0, 1, 2 and so on go to ContactsLambda mode 0 one at a time.
                    // concatMap waits for each inner stream to complete before it requests the
                    // next index.
                    Observable j = ((Observable) Observable.range(0, Integer.MAX_VALUE)).concatMap(new ContactsLambda(contactsInteractor, 0));
                    IdentityMapper identityMapper = IdentityMapper.INSTANCE;
                    // takeWhile uses IdentityMapper as its predicate. It completes at the first
                    // value that fails the predicate, which also stops the index range.
                    ObservableTakeWhile contactLists = new ObservableTakeWhile<>(j, identityMapper);
                    ToObservableFunction toObservable = ToObservableFunction.INSTANCE;
                    // Each value that passes goes through ToObservableFunction to a Maybe, and
                    // only the items those Maybes emit move on. An error ends the stream at once
                    // because delayErrors is false.
                    ObservableFlatMapMaybe contacts = new ObservableFlatMapMaybe<>(contactLists, toObservable, false);
                    ContactsLambda contactsLambda = new ContactsLambda(contactsInteractor, 1);
                    // ContactsLambda mode 1 maps each item before the storage side step below.
                    Observable mapped = new ObservableMap<>(contacts, contactsLambda);
                    InsertAllLambda insertAllLambda = new InsertAllLambda(contactsInteractor, 0);
                    Consumer<Object> emptyConsumer = Functions.emptyConsumer();
                    Action emptyAction = Functions.EMPTY_ACTION;
                    // InsertAllLambda runs as a side step on each mapped value. The other three
                    // slots take the shared Functions consumer and action.
                    Observable stored = new ObservableDoOnEach<>(mapped, insertAllLambda, emptyConsumer, emptyAction, emptyAction);
                    Intrinsics.checkNotNullExpressionValue(stored,
                            "range(0, Integer.MAX_VAL\u2026epository.insertAll(it) }");
                    return stored;
                }
                case 6: {
                    ShareViewModel shareViewModel = (ShareViewModel) this.owner;
                    Unit it = (Unit) obj;
                    Intrinsics.checkNotNullParameter(shareViewModel, "this$0");
                    Intrinsics.checkNotNullParameter(it, "it");
                    ChannelsRepository channelsRepository = shareViewModel.repository;
                    Objects.requireNonNull(channelsRepository);
                    // Same pattern as kind 5, but for channels: ContactsFunction mode 1, then
                    // ChannelPageMapper, then ToObservableFunction.
                    Observable j2 = ((Observable) Observable.range(0, Integer.MAX_VALUE)).concatMap(new ContactsFunction(channelsRepository, 1));
                    ChannelPageMapper pageMapper = ChannelPageMapper.INSTANCE;
                    // ChannelPageMapper is the takeWhile predicate here, so the first page that
                    // fails it ends the index range.
                    ObservableTakeWhile pageLists = new ObservableTakeWhile<>(j2, pageMapper);
                    ToObservableFunction toObservable = ToObservableFunction.INSTANCE;
                    Observable items = new ObservableFlatMapMaybe<>(pageLists, toObservable, false);
                    ContactsLambdaF contactsLambdaF = new ContactsLambdaF(channelsRepository, 2);
                    Consumer<Object> emptyConsumer = Functions.emptyConsumer();
                    Action emptyAction = Functions.EMPTY_ACTION;
                    // ContactsLambdaF mode 2 runs as a side step on each item before the final
                    // map.
                    Observable stored = new ObservableDoOnEach<>(items, contactsLambdaF, emptyConsumer, emptyAction, emptyAction);
                    ContactsFunction contactsFunction = new ContactsFunction(channelsRepository, 2);
                    // The value produced by ContactsFunction mode 2 is what the caller receives.
                    ObservableMap result = new ObservableMap<>(stored, contactsFunction);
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
                    // With a blank or empty token or user id, registration is skipped and Unit is
                    // emitted, so the chain still continues.
                    if (StringsKt.isBlank(userToken) || StringsKt.isBlank(userId)) {
                        return Single.just(Unit.INSTANCE);
                    }
                    CoyoApiInterface coyoApiInterface = webLoginPresenter.coyoApi;
                    // The device name is Build.BRAND and Build.MODEL joined by a single space.
                    String deviceName = Build.BRAND + " " + Build.MODEL;
                    return coyoApiInterface.registerDevice(userId, new RegisterDeviceRequest(deviceName, userToken, null, 4, null));
                }
                case 8: {
                    TermsAgreementViewModel termsAgreementViewModel = (TermsAgreementViewModel) this.owner;
                    Boolean it = (Boolean) obj;
                    Intrinsics.checkNotNullParameter(termsAgreementViewModel, "this$0");
                    Intrinsics.checkNotNullParameter(it, "it");
                    Observable result;
                    // When the input is true, the result follows the stored has_to_agree_terms
                    // preference, defaulting to false when it is unset. A false input emits a
                    // single false.
                    if (it) {
                        result = termsAgreementViewModel.prefs.rxPreferences.getBoolean("has_to_agree_terms", Boolean.FALSE).asObservable();
                        Intrinsics.checkNotNullExpressionValue(result,
                                "prefs.getBoolean(KEY_HAS\u2026REE_TERMS).asObservable()");
                    } else {
                        result = Observable.just(Boolean.FALSE);
                        Intrinsics.checkNotNullExpressionValue(result, "just(false)");
                    }
                    return result;
                }
                case 9: {
                    TranslationsRepository translationsRepository = (TranslationsRepository) this.owner;
                    Response response = (Response) obj;
                    Intrinsics.checkNotNullParameter(translationsRepository, "this$0");
                    Intrinsics.checkNotNullParameter(response, "it");
                    // Retrofit gives a null body for unsuccessful responses. In that case map
                    // stays null and only the defaults are emitted.
                    Iterable list = (List) response.body();
                    Map map = null;
                    if (list != null) {
                        map = new LinkedHashMap<>();
                        // The defaults go in first, so server entries overwrite matching keys
                        // while other keys keep their defaults. For example, defaults {a:A, b:B}
                        // with a response [a:X] give {a:X, b:B}.
                        map.putAll(translationsRepository.defaultTranslations());
                        for (TranslationResponse translation : (Iterable<TranslationResponse>) list) {
                            map.put(translation.getKey(), translation.getTranslation());
                        }
                    }
                    Map translations = map == null ? translationsRepository.defaultTranslations() : map;
                    return new ObservableJust<>(translations);
                }
                default: {
                    // Reached for kind 10, and for any kind value without its own case.
                    ContactsDataSource contactsDataSource = (ContactsDataSource) this.owner;
                    Iterable contacts = (List) obj;
                    int initialPage = ContactsDataSource.INITIAL_PAGE;
                    Intrinsics.checkNotNullParameter(contactsDataSource, "this$0");
                    Intrinsics.checkNotNullParameter(contacts, "it");
                    // The capacity is the list's size, or 10 for an Iterable that is not a
                    // Collection.
                    int capacity = CollectionsKt.collectionSizeOrDefault(contacts, 10);
                    ArrayList destination = new ArrayList<>(capacity);
                    for (Object item : contacts) {
                        Objects.requireNonNull(contactsDataSource);
                        Contact contact = (Contact) item;
                        Intrinsics.checkNotNullParameter(contact, "item");
                        // Each Contact is wrapped one-to-one in a ListItem, keeping the input
                        // order.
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
     * Each constructor fixes the branch apply() takes. This one selects kind 0.
     */
    public ChainedFunction(ChannelReadHandler channelReadHandler) {
        this.kind = 0;
        this.owner = channelReadHandler;
    }

    /**
     * Kind 1 is created inside kind 0 for each request, so it holds the request that it emits on
     * success.
     */
    public ChainedFunction(ChannelReadRequest channelReadRequest) {
        this.kind = 1;
        this.owner = channelReadRequest;
    }

    /**
     * Kind 2 maps a message id String to an Observable of that message's index in the controller's
     * channel.
     */
    public ChainedFunction(ChannelController channelController) {
        this.kind = 2;
        this.owner = channelController;
    }

    /**
     * Kind 3 maps message text to the zip of that text with the first created time.
     */
    public ChainedFunction(FileSender fileSender) {
        this.kind = 3;
        this.owner = fileSender;
    }

    /**
     * Kind 4 maps a Unit trigger to the channel lookup for this view model's channel.
     */
    public ChainedFunction(ChannelDetailsViewModel channelDetailsViewModel) {
        this.kind = 4;
        this.owner = channelDetailsViewModel;
    }

    /**
     * Kind 5 maps a Unit trigger to the indexed contact-loading stream that stores each result.
     */
    public ChainedFunction(ContactSearchViewModel contactSearchViewModel) {
        this.kind = 5;
        this.owner = contactSearchViewModel;
    }

    /**
     * Kind 6 maps a Unit trigger to the indexed channel-loading stream.
     */
    public ChainedFunction(ShareViewModel shareViewModel) {
        this.kind = 6;
        this.owner = shareViewModel;
    }

    /**
     * Kind 7 maps a Contact to a device registration call, or to Unit when credentials are
     * missing.
     */
    public ChainedFunction(WebLoginPresenter webLoginPresenter) {
        this.kind = 7;
        this.owner = webLoginPresenter;
    }

    /**
     * Kind 8 maps a Boolean to the terms-agreement flag stream.
     */
    public ChainedFunction(TermsAgreementViewModel termsAgreementViewModel) {
        this.kind = 8;
        this.owner = termsAgreementViewModel;
    }

    /**
     * Kind 9 maps a translations Response to a map of keys to translations.
     */
    public ChainedFunction(TranslationsRepository translationsRepository) {
        this.kind = 9;
        this.owner = translationsRepository;
    }

    /**
     * Kind 10 maps a List of Contact to a List of ListItem.
     */
    public ChainedFunction(ContactsDataSource contactsDataSource) {
        this.kind = 10;
        this.owner = contactsDataSource;
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable is thrown as it is. The
        // RuntimeException return type lets callers write throw sneakyThrow(...), although the
        // method never returns.
        throw (T) thrown;
    }
}
