/*
 * Adapts many unrelated owners to one set of listener, converter, Rx, scheduling and task-callback
 * interfaces: each constructor stores its argument in target and a kind number chosen by the
 * argument's type, and each interface method casts target back to the type it expects, switching
 * on kind where two or more owners share that method. Input arrives through the interface call (a
 * response body, committed keyboard content, an HTTP request, a cursor, a STOMP frame or a
 * finished Task) and is passed to the owner's fields or methods. The result is either returned or
 * written back into the owner. Both fields are final, so an instance serves one owner for its
 * lifetime. Calling a method whose cast does not match the constructed kind throws
 * ClassCastException.
 */
package app.di;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.fragment.app.FragmentManager;

import com.quaranix.cariweb.engage.android.R;
import com.quaranix.messenger.android.feature.communities.CommunitiesListActivity;
import com.quaranix.messenger.android.feature.home.timeline.createitem.CreateTimelineItemActivity;
import com.quaranix.messenger.android.feature.home.timeline.createitem.CreateTimelineItemViewModel;
import com.quaranix.messenger.android.io.model.receive.AppResponse;
import com.quaranix.messenger.android.io.persistence.data.CommunityLocalType;
import com.quaranix.messenger.android.io.persistence.data.WikiArticle;
import com.quaranix.messenger.android.views.EditTextWithCommitContent;
import com.quaranix.messenger.android.views.InputBox;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.android.material.textview.MaterialTextView;
import com.google.android.datatransport.cct.internal.BatchedLogRequest;
import com.google.android.datatransport.cct.internal.LogResponse;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.logging.Logging;
import com.google.android.datatransport.runtime.retries.Function;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;
import com.google.firebase.crashlytics.internal.persistence.SessionIdFilenameFilter;
import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.EncodingException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import app.article.ArticleController;
import app.attachments.ContentAttacher;
import app.channel.TextCallback;
import entity.BlogArticleEntity;
import app.feed.FeedFragment;
import app.input.ContentHolder;
import app.input.MediaInputController;
import app.input.OnInputBoxListener;
import app.repository.Resource;
import app.share.ShareData;
import app.timeline.TimelineBottomSheet;
import app.ui.callbacks.ArticleFragment;
import app.ui.callbacks.ArticleListFragment;
import app.ui.callbacks.BlogPostShareListener;
import app.wiki.WikiArticleFragment;
import app.wiki.WikiArticleOptionsCallback;
import datatransport.CctTransportBackend;
import datatransport.SQLiteEventStore;
import datatransport.SchemaManager;
import datatransport.WorkInitializer;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import kotlin.Unit;
import okhttp3.ResponseBody;
import ua.naiksoftware.stomp.HeartBeatTask;
import ua.naiksoftware.stomp.dto.StompMessage;
import retrofit2.Converter;
import timber.log.Timber;

/**
 * One callback class shared by many owners; {@link #kind} selects which owner's behaviour runs.
 */
public final class SwitchingCallback implements Converter<ResponseBody, Object>, Toolbar.OnMenuItemClickListener, ObservableOnSubscribe<Object>,
        TabLayoutMediator.TabConfigurationStrategy, InputConnectionCompat.OnCommitContentListener, io.reactivex.functions.Function<Object, Object>, io.reactivex.functions.Predicate<Object>, Function<Object, Object, RuntimeException>, CriticalSection<Object>,
        SQLiteEventStore.Function, com.google.firebase.inject.Deferred.DeferredHandler<Object>, Continuation, io.reactivex.rxjava3.functions.Predicate<Object> {
    // Set by the constructor according to the type of the target.
    public final int kind;
    /**
     * The owner every method casts back to its concrete type. Its real type is fixed by the
     * constructor used and matches kind.
     */
    public final Object target;

    @Override
    public void handle(com.google.firebase.inject.Provider<Object> deferredTask) {
        CrashlyticsNativeComponentDeferredProxy nativeComponentHolder = (CrashlyticsNativeComponentDeferredProxy) this.target;
        // Level 3 is Log.DEBUG, so the message appears only when debug logging is enabled for this
        // tag. The holder's availableNativeComponent is set either way.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        // The provider is read once per handle call. Its value is cast and stored through the
        // holder's set, and the log check above does not affect this.
        nativeComponentHolder.availableNativeComponent.set((CrashlyticsNativeComponent) deferredTask.get());
    }

    // Empty bodies convert to null.
    @Override
    public final Object convert(ResponseBody body) {
        // Used for kind 0. target must be a Retrofit Converter, which receives the same body
        // unchanged.
        Converter bodyConverter = (Converter) this.target;
        Object result = null;
        // When contentLength() is 0, the delegate converter is never called.
        if (body.contentLength() != 0L) {
            try {
                // A body of unknown length reports -1, which is not 0, so it still reaches the
                // delegate. Only a declared length of 0 makes convert return null without reading
                // anything.
                result = bodyConverter.convert(body);
            } catch (Exception e) {
                // Failures are logged and replaced by Unit, so the caller never sees the
                // exception.
                Timber.e(e, e.getLocalizedMessage());
                result = Unit.INSTANCE;
            }
        }
        return result;
    }

    @Override
    public final boolean onCommitContent(InputContentInfoCompat contentInfo, int flags, Bundle opts) {
        boolean delivered;
        // Kinds 6, 8 and 9 have their own branches. Every other kind falls to the InputBox branch,
        // so only kind 11 reaches it without a ClassCastException.
        int kind = this.kind;
        boolean handled = true;
        if (kind == 6) {
            CreateTimelineItemActivity createTimelineItemActivity = (CreateTimelineItemActivity) this.target;
            try {
                // Permission is requested before the content URI is handed on, so the receiver can
                // open it.
                contentInfo.requestPermission();
                CreateTimelineItemViewModel viewModel = createTimelineItemActivity.getViewModel();
                Uri uri = contentInfo.getContentUri();
                // The URI is given to ContentAttacher together with the activity's view model,
                // which receives the attached content.
                ContentAttacher.attach(viewModel, uri);
            } catch (Throwable th) {
                // Any Throwable counts, including one from requestPermission. It is logged and the
                // commit is reported as not handled.
                Timber.e(th);
                handled = false;
            }
            return handled;
        } else if (kind != 8) {
            if (kind != 9) {
                InputBox inputBox = (InputBox) this.target;
                try {
                    contentInfo.requestPermission();
                    OnInputBoxListener onInputBoxListener = inputBox.getOnInputBoxListener();
                    // When no listener is set, the content is dropped but true is still returned,
                    // so the keyboard treats it as accepted.
                    if (onInputBoxListener != null) {
                        onInputBoxListener.onContentReceived(contentInfo.getContentUri());
                    }
                } catch (Throwable th2) {
                    Timber.e(th2);
                    handled = false;
                }
                return handled;
            }
            EditTextWithCommitContent editTextWithCommitContent = (EditTextWithCommitContent) this.target;
            // Kind 9 only forwards the call, with flags and opts unchanged, to the view's own
            // listener. There is no try here, so that listener's exceptions reach the caller and
            // its result is returned as-is.
            return editTextWithCommitContent.getCommitContentListener().onCommitContent(contentInfo, flags, opts);
        } else {
            MediaInputController mediaInputController = (MediaInputController) this.target;
            try {
                contentInfo.requestPermission();
                // onContentSelected receives only the URI. delivered is true only when both the
                // permission request and the callback complete without throwing.
                mediaInputController.onContentSelected.invoke(contentInfo.getContentUri());
                delivered = true;
            } catch (Throwable th3) {
                Timber.e(th3);
                delivered = false;
            }
            return delivered;
        }
    }

    @Override
    public final Object apply(Object obj) {
        try {
            // Kind 14 sends an HTTP request. Every other kind treats target as a map and obj as a
            // cursor.
            switch (this.kind) {
                case 14: {
                    CctTransportBackend cctTransportBackend = (CctTransportBackend) this.target;
                    CctTransportBackend.HttpRequest request = (CctTransportBackend.HttpRequest) obj;
                    Logging.d("CctTransportBackend", "Making request to: %s", request.url);
                    // openConnection does not connect yet. That is why the timeouts, method and
                    // headers below can be set before getOutputStream opens the connection.
                    HttpURLConnection httpURLConnection = (HttpURLConnection) request.url.openConnection();
                    // Connect timeout is 30000 ms, i.e. 30 s. The read timeout comes from the
                    // backend's readTimeout field.
                    httpURLConnection.setConnectTimeout(30000);
                    httpURLConnection.setReadTimeout(cctTransportBackend.readTimeout);
                    httpURLConnection.setDoOutput(true);
                    // Redirects are not followed automatically, so a 301, 302 or 307 reaches the
                    // status check below and is returned with its Location for the caller to act
                    // on.
                    httpURLConnection.setInstanceFollowRedirects(false);
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.0.0"));
                    httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
                    httpURLConnection.setRequestProperty("Content-Type", "application/json");
                    httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
                    // The API key header is added only when the request carries a key. A null key
                    // sends no such header.
                    String str = request.apiKey;
                    if (str != null) {
                        httpURLConnection.setRequestProperty("X-Goog-Api-Key", str);
                    }
                    try {
                        // Connecting happens here. A host that cannot be resolved or reached fails
                        // at this point and is caught as a 500 below.
                        OutputStream outputStream = httpURLConnection.getOutputStream();
                        try {
                            // The encoded JSON is gzip-compressed on its way out, matching the
                            // Content-Encoding header set above.
                            OutputStream gZIPOutputStream = new GZIPOutputStream(outputStream);
                            try {
                                DataEncoder encoder = cctTransportBackend.dataEncoder;
                                BatchedLogRequest logRequest = request.requestBody;
                                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gZIPOutputStream));
                                encoder.encode(logRequest, bufferedWriter);
                            } catch (Throwable th5) {
                                try {
                                    gZIPOutputStream.close();
                                } catch (Throwable th) {
                                    th5.addSuppressed(th);
                                }
                                throw th5;
                            }
                            gZIPOutputStream.close();
                        } catch (Throwable th6) {
                            if (outputStream != null) {
                                try {
                                    outputStream.close();
                                } catch (Throwable th7) {
                                    th6.addSuppressed(th7);
                                }
                            }
                            throw th6;
                        }
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    } catch (ConnectException | UnknownHostException e) {
                        Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                        return new CctTransportBackend.HttpResponse(500, null, 0L);
                    } catch (EncodingException | IOException e2) {
                        Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", e2);
                        return new CctTransportBackend.HttpResponse(400, null, 0L);
                    }
                    // Failures from here on, such as reading the status or the body, are not
                    // turned into a status. They leave apply through the outer catch.
                    int responseCode = httpURLConnection.getResponseCode();
                    Logging.i("CctTransportBackend", "Status Code: " + responseCode);
                    Logging.i("CctTransportBackend", "Content-Type: " + httpURLConnection.getHeaderField("Content-Type"));
                    Logging.i("CctTransportBackend", "Content-Encoding: " + httpURLConnection.getHeaderField("Content-Encoding"));
                    // For example, a 307 with a Location header gives HttpResponse(307, thatUrl,
                    // 0). A missing or malformed Location makes new URL throw, which also leaves
                    // through the outer catch.
                    if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                        return new CctTransportBackend.HttpResponse(responseCode, new URL(httpURLConnection.getHeaderField("Location")), 0L);
                    } else if (responseCode != 200) {
                        return new CctTransportBackend.HttpResponse(responseCode, null, 0L);
                    }
                    CctTransportBackend.HttpResponse response;
                    InputStream inputStream = httpURLConnection.getInputStream();
                    try {
                        // The body is decompressed only when the response's Content-Encoding is
                        // exactly "gzip". Otherwise the raw stream is parsed.
                        InputStream gZIPInputStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream;
                        try {
                            // The server's JSON reply supplies how long to wait before the next
                            // request. This value is returned with the 200 status.
                            long nextRequestWaitMillis = LogResponse.fromJson(new BufferedReader(new InputStreamReader(gZIPInputStream))).getNextRequestWaitMillis();
                            response = new CctTransportBackend.HttpResponse(responseCode, null, nextRequestWaitMillis);
                        } catch (Throwable th) {
                            if (gZIPInputStream != null) {
                                try {
                                    gZIPInputStream.close();
                                } catch (Throwable th2) {
                                    th.addSuppressed(th2);
                                }
                            }
                            throw th;
                        }
                        if (gZIPInputStream != null) {
                            gZIPInputStream.close();
                        }
                    } catch (Throwable th3) {
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (Throwable th4) {
                                th3.addSuppressed(th4);
                            }
                        }
                        throw th3;
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    return response;
                }
                default: {
                    // Rows are grouped by column 0. Rows (5,"a","b"), (5,"c","d") and (7,"e","f")
                    // give {5: {Metadata(a,b), Metadata(c,d)}, 7: {Metadata(e,f)}}. Keys already
                    // in the map keep their set and gain entries.
                    Map<Long, Set<SQLiteEventStore.Metadata>> map = (Map) this.target;
                    Cursor cursor = (Cursor) obj;
                    while (cursor.moveToNext()) {
                        long j = cursor.getLong(0);
                        Set<SQLiteEventStore.Metadata> set = map.get(Long.valueOf(j));
                        if (set == null) {
                            // A set is created only the first time a key appears. Being a HashSet,
                            // it keeps rows that are equal under Metadata's equals only once.
                            set = new HashSet<>();
                            map.put(Long.valueOf(j), set);
                        }
                        set.add(new SQLiteEventStore.Metadata(cursor.getString(1), cursor.getString(2), null));
                    }
                    // The result is the filled map the caller passed in. The returned value
                    // carries nothing.
                    return null;
                }
            }
        } catch (Throwable th8) {
            // Checked exceptions such as IOException come out unchanged, because none of the
            // implemented apply signatures declare them.
            throw rethrow(th8);
        }
    }

    @Override
    public final boolean test(Object obj) {
        // Used for kind 23. One test method serves both the older and the rxjava3 Predicate
        // interfaces.
        HeartBeatTask stompSession = (HeartBeatTask) this.target;
        StompMessage stompFrame = (StompMessage) obj;
        String command = stompFrame.stompCommand;
        // A string switch compares with equals, and a null command throws NullPointerException.
        // Commands not listed fall to default and return true.
        switch (command) {
            case "CONNECTED":
                // The heart-beat header is split on the comma and its second value is used. With a
                // client interval clientHeartbeatNew of 10000 and a header "0,20000",
                // clientHeartbeat becomes 20000. A second value of 0 leaves clientHeartbeat at
                // 10000. When clientHeartbeatNew is not positive, clientHeartbeat keeps its
                // previous value.
                String header = stompFrame.findHeader("heart-beat");
                if (header != null) {
                    // The header must contain a comma followed by an integer, such as "0,20000".
                    // Without a second part, split[1] throws, and a non-number makes parseInt
                    // throw.
                    String[] split = header.split(",");
                    int clientInterval = stompSession.clientHeartbeatNew;
                    if (clientInterval > 0) {
                        stompSession.clientHeartbeat = Math.max(clientInterval, Integer.parseInt(split[1]));
                    }
                }
                int interval = stompSession.clientHeartbeat;
                // A non-positive interval means no heart-beat, so the scheduler is left unchanged.
                if (interval <= 0) {
                    return true;
                }
                // The computation scheduler is stored on the session before
                // scheduleClientHeartBeat runs, and only when the interval is positive.
                stompSession.scheduler = Schedulers.computation();
                if (interval > 0) {
                    Log.d("b", "Client will send heart-beat every " + stompSession.clientHeartbeat + " ms");
                    stompSession.scheduleClientHeartBeat();
                }
                return true;
            case "SEND":
                // The previous clientSendHeartBeatTask is disposed before scheduleClientHeartBeat()
                // runs again, so the old one does not remain alongside the new one.
                Disposable disposable = stompSession.clientSendHeartBeatTask;
                if (disposable != null) {
                    disposable.dispose();
                }
                stompSession.scheduleClientHeartBeat();
                return true;
            case "UNKNOWN":
                // Only a frame whose payload is exactly "\n" counts as a pong. This case is the only one
                // in e that returns false.
                if (!"\n".equals(stompFrame.payload)) {
                    return true;
                }
                Log.d("b", "<<< PONG");
                stompSession.abortServerHeartBeatCheck();
                return false;
            case "MESSAGE":
                // A MESSAGE frame also stops the server heart-beat check, as a pong does, but it
                // is accepted and returns true.
                stompSession.abortServerHeartBeatCheck();
                return true;
            default:
                return true;
        }
    }

    @Override
    public final void subscribe(ObservableEmitter<Object> emitter) {
        FeedFragment feedFragment = (FeedFragment) this.target;
        // The emitter is never used. Subscribing only asks the fragment to refresh with true.
        feedFragment.refresh(true);
    }

    @Override
    public final Object execute() {
        // Kind 15 runs the event store's cleanup. Every other kind treats target as a
        // WorkInitializer.
        switch (this.kind) {
            case 15:
                // Whatever cleanUp returns is passed back as the result of execute unchanged.
                return ((EventStore) this.target).cleanUp();
            default: {
                WorkInitializer jobScheduler = (WorkInitializer) this.target;
                // Every job returned by store.loadActiveContexts() is passed to scheduler.schedule
                // with the argument 1. Nothing is returned.
                for (TransportContext job : jobScheduler.store.loadActiveContexts()) {
                    jobScheduler.scheduler.schedule(job, 1);
                }
                return null;
            }
        }
    }

    @Override
    public final Object then(Task task) {
        // Kind 21 handles the outcome of a report enqueue. Every other kind only releases a latch.
        switch (this.kind) {
            case 21: {
                SessionReportingCoordinator reportSender = (SessionReportingCoordinator) this.target;
                if (task.isSuccessful()) {
                    // getResult is read only after isSuccessful, and the result's session id
                    // selects both the log text and the files to delete.
                    CrashlyticsReportWithSessionId enqueueResult = (CrashlyticsReportWithSessionId) task.getResult();
                    String str = "Crashlytics report successfully enqueued to DataTransport: " + enqueueResult.getSessionId();
                    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                        Log.d("FirebaseCrashlytics", str, null);
                    }
                    CrashlyticsReportPersistence reportFiles = reportSender.reportPersistence;
                    String reportId = enqueueResult.getSessionId();
                    SessionIdFilenameFilter reportFilter = new SessionIdFilenameFilter(reportId);
                    // Files whose names match the enqueued report id are deleted from the reports,
                    // native reports and priority reports folders, and only after a successful
                    // enqueue. On failure every file is kept and FALSE is returned.
                    for (File file : (ArrayList<File>) (ArrayList) CrashlyticsReportPersistence.combineReportFiles(CrashlyticsReportPersistence.getFilesInDirectory(reportFiles.reportsDirectory, reportFilter),
                            CrashlyticsReportPersistence.getFilesInDirectory(reportFiles.nativeReportsDirectory, reportFilter), CrashlyticsReportPersistence.getFilesInDirectory(reportFiles.priorityReportsDirectory, reportFilter))) {
                        file.delete();
                    }
                    return Boolean.TRUE;
                }
                // The task's exception goes into the warning. The caller gets FALSE rather than a
                // rethrown error.
                Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
                return Boolean.FALSE;
            }
            default: {
                CountDownLatch countDownLatch = (CountDownLatch) this.target;
                // The task's outcome is never checked, so success, failure and cancellation each
                // count the latch down once.
                countDownLatch.countDown();
                return null;
            }
        }
    }

    // Kind 3: each tab of the communities screen shows its CommunityLocalType's title.
    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        CommunitiesListActivity communitiesListActivity = (CommunitiesListActivity) this.target;
        // position indexes the enum's declaration order. Position 0 shows the first constant's
        // title string, and a position past the last constant throws
        // ArrayIndexOutOfBoundsException.
        tab.setText(communitiesListActivity.getString(CommunityLocalType.values()[position].getTitle()));
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Kind 1 handles a wiki article. Every other kind treats target as an ArticleFragment.
        switch (this.kind) {
            case 1: {
                WikiArticleFragment articleFragment = (WikiArticleFragment) this.target;
                // Only the more-options item opens the sheet. Every item, this one included, is
                // reported as consumed by returning true.
                if (menuItem.getItemId() == R.id.moreOptionsMenu) {
                    Resource<AppResponse> responseResource = articleFragment.viewModel().responseLiveData.getValue();
                    if (responseResource != null) {
                        AppResponse appResponse = responseResource.getData();
                        if (appResponse != null) {
                            Resource<WikiArticle> articleResource = articleFragment.viewModel().articleLiveData.getValue();
                            if (articleResource != null) {
                                WikiArticle wikiArticle = articleResource.getData();
                                // The sheet opens only when the response and article are both
                                // loaded and sender type, sender slug and slug are all non-null.
                                // Otherwise the click does nothing.
                                if (wikiArticle != null && appResponse.getSenderType() != null && appResponse.getSenderSlug() != null && appResponse.getSlug() != null) {
                                    TimelineBottomSheet timelineBottomSheet = new TimelineBottomSheet();
                                    // The wiki branch uses the fragment's child manager. The blog
                                    // branch below uses the activity's manager.
                                    FragmentManager childFragmentManager = articleFragment.getChildFragmentManager();
                                    timelineBottomSheet.show(childFragmentManager, new ShareData(appResponse.getSenderType(), appResponse.getSenderSlug(), appResponse.getSlug(), wikiArticle.getId()), false, new WikiArticleOptionsCallback(articleFragment, appResponse, wikiArticle));
                                }
                            }
                        }
                    }
                }
                return true;
            }
            default: {
                ArticleFragment articleFragment = (ArticleFragment) this.target;
                if (menuItem.getItemId() == R.id.moreOptionsMenu) {
                    Resource<BlogArticleEntity> articleResource = articleFragment.viewModel().articleLiveData.getValue();
                    if (articleResource != null) {
                        BlogArticleEntity blogArticleEntity = articleResource.getData();
                        // The same rule holds for the blog post: it must be loaded, and its sender
                        // type, sender slug and slug must all be set.
                        if (blogArticleEntity != null && blogArticleEntity.senderType != null && blogArticleEntity.senderSlug != null && blogArticleEntity.slug != null) {
                            TimelineBottomSheet timelineBottomSheet2 = new TimelineBottomSheet();
                            // requireActivity throws IllegalStateException if the fragment is not
                            // attached when the item is clicked.
                            FragmentManager supportFragmentManager = articleFragment.requireActivity().getSupportFragmentManager();
                            timelineBottomSheet2.show(supportFragmentManager, new ShareData(blogArticleEntity.senderType, blogArticleEntity.senderSlug, blogArticleEntity.slug, blogArticleEntity.id), false, new BlogPostShareListener(articleFragment, blogArticleEntity));
                        }
                    }
                }
                return true;
            }
        }
    }

    public SwitchingCallback(TextCallback target) {
        this.kind = 10;
        this.target = target;
    }

    public SwitchingCallback(SQLiteDatabase target) {
        this.kind = 18;
        this.target = target;
    }

    public SwitchingCallback(ContentHolder target) {
        this.kind = 13;
        this.target = target;
    }

    public SwitchingCallback(MediaInputController target) {
        // Kind 8 routes onCommitContent to the branch that passes the URI to onContentSelected.
        this.kind = 8;
        this.target = target;
    }

    public SwitchingCallback(CommunitiesListActivity target) {
        // Kind 3 is what onConfigureTab expects.
        this.kind = 3;
        this.target = target;
    }

    public SwitchingCallback(CreateTimelineItemActivity target) {
        // Kind 6 routes onCommitContent to the view-model attach branch.
        this.kind = 6;
        this.target = target;
    }

    public SwitchingCallback(EditTextWithCommitContent target) {
        // Kind 9 makes onCommitContent forward to the view's own listener.
        this.kind = 9;
        this.target = target;
    }

    public SwitchingCallback(InputBox target) {
        // Kind 11 reaches the InputBox branch of onCommitContent, the fallback for any unlisted
        // kind.
        this.kind = 11;
        this.target = target;
    }

    public SwitchingCallback(MaterialTextView target) {
        this.kind = 12;
        this.target = target;
    }

    public SwitchingCallback(FeedFragment target) {
        // Kind 2 is what subscribe expects. It needs no kind check, since subscribe always casts
        // to FeedFragment.
        this.kind = 2;
        this.target = target;
    }

    public SwitchingCallback(ArticleController target) {
        this.kind = 7;
        this.target = target;
    }

    public SwitchingCallback(Map target) {
        // Kind 19 takes the cursor-grouping default of apply.
        this.kind = 19;
        this.target = target;
    }

    public SwitchingCallback(CountDownLatch target) {
        // Kind 22 takes the latch default of then.
        this.kind = 22;
        this.target = target;
    }

    public SwitchingCallback(CctTransportBackend target) {
        // Kind 14 selects the HTTP branch of apply.
        this.kind = 14;
        this.target = target;
    }

    public SwitchingCallback(CrashlyticsNativeComponentDeferredProxy target) {
        // Kind 20 is for handle, which casts without checking kind.
        this.kind = 20;
        this.target = target;
    }

    public SwitchingCallback(Converter target) {
        // Kind 0 is for convert, which casts without checking kind.
        this.kind = 0;
        this.target = target;
    }

    public SwitchingCallback(HeartBeatTask target) {
        // Kind 23 is for test, which casts without checking kind.
        this.kind = 23;
        this.target = target;
    }

    public SwitchingCallback(SessionReportingCoordinator target) {
        // Kind 21 selects the report-deletion branch of then.
        this.kind = 21;
        this.target = target;
    }

    public SwitchingCallback(WorkInitializer target) {
        // Kind 16 takes the scheduling default of execute.
        this.kind = 16;
        this.target = target;
    }

    public SwitchingCallback(EventStore target) {
        // Kind 15 selects the cleanup branch of execute.
        this.kind = 15;
        this.target = target;
    }

    public SwitchingCallback(SchemaManager target) {
        this.kind = 17;
        this.target = target;
    }

    public SwitchingCallback(ArticleListFragment target) {
        this.kind = 4;
        this.target = target;
    }

    public SwitchingCallback(ArticleFragment target) {
        // Kind 5 takes the blog default of onMenuItemClick.
        this.kind = 5;
        this.target = target;
    }

    public SwitchingCallback(WikiArticleFragment target) {
        // Kind 1 selects the wiki branch of onMenuItemClick.
        this.kind = 1;
        this.target = target;
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so no throws clause is needed. The
        // cast is erased at run time, so the original throwable is thrown unchanged. The method
        // never returns, and its RuntimeException return type only lets callers write throw
        // rethrow(e).
        throw (T) thrown;
    }
}
