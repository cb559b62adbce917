/*
 * Packs many deferred UI and background jobs into one Runnable, each bound at construction to an
 * owner and an argument that run() casts back by kind. The jobs load an attachment preview with
 * Glide, update voice message progress, run JavaScript in a WebView and show an onboarding
 * message. Others copy a LiveData value, set a drawable, invoke view callbacks, finish a scheduled
 * job, hand a provider to deferred or lazy sets, and dispatch an event. Each constructor overload
 * sets its own kind, so the matching types always arrive together.
 */
package app.channel3;

import android.app.job.JobParameters;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.webkit.WebView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.core.PreviewUrlBuilder;
import app.image.ImageLoader;
import app.ui.ActivityExtensions;
import app.view.AttachmentView;
import app.view.PlaceHolderDrawable;
import app.view.UiUtils;
import app.view.ViewUtils;
import app.web.JsResultCallback;

import com.quaranix.messenger.android.di.application.ImageRequestOptions;
import com.quaranix.messenger.android.feature.channel.AttachmentWithPreviewMessageViewHolder;
import com.quaranix.messenger.android.feature.channel.VoiceMessageViewHolder;
import com.quaranix.messenger.android.feature.onboard.OnBoardingActivity;
import com.quaranix.messenger.android.io.persistence.data.Attachment;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import firebasecomponents.LazySet;
import firebasecomponents.OptionalProvider;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import timber.log.Timber;

public final class TaskRunnable implements Runnable {
  public final int kind;
  public final Object owner;
  public final Object argument;

  @Override
  public final void run() {
    switch (this.kind) {
      case 0:
        AttachmentWithPreviewMessageViewHolder attachmentWithPreviewMessageViewHolder = (AttachmentWithPreviewMessageViewHolder) this.owner;
        Attachment attachment = (Attachment) this.argument;
        ImageLoader imageLoader = attachmentWithPreviewMessageViewHolder.imageLoader;
        PlaceHolderDrawable placeHolder = attachmentWithPreviewMessageViewHolder.view.getPlaceHolder();
        com.bumptech.glide.RequestManager glide = imageLoader.glide;
        String localUri = attachment.localUri;
        String previewUrl;
        // Prefer the local file when it can be shown directly, else build the remote preview url.
        if (!(localUri == null || StringsKt.isBlank(localUri)) && UiUtils.isPreviewable(attachment.contentType)) {
          previewUrl = attachment.localUri;
        } else {
          PreviewUrlBuilder previewUrlBuilder = imageLoader.previewUrlBuilder;
          // The remote path is /web/files/ plus the file id plus /preview, passed to
          // buildPreviewUrl with a null second argument and "L".
          previewUrl = previewUrlBuilder.buildPreviewUrl("/web/files/" + attachment.fileId + "/preview", null, "L");
        }
        // Caches both the source and the transformed images on disk, and shows the holder's
        // placeholder while loading.
        com.bumptech.glide.RequestBuilder load = glide.load(previewUrl).diskCacheStrategy(DiskCacheStrategy.ALL).apply(new RequestOptions().placeholder(placeHolder));
        // The preview style depends on whether the attachment is a gif or an image; the target
        // returned by into is stored in previewTarget on the holder.
        attachmentWithPreviewMessageViewHolder.previewTarget = ((com.bumptech.glide.RequestBuilder) load.apply(ImageRequestOptions.from(attachmentWithPreviewMessageViewHolder.view.previewStyle(attachment.isGif() || attachment.isImage()))).dontAnimate()).listener(new ImagePreviewLoadingListener(attachmentWithPreviewMessageViewHolder, attachment)).into(attachmentWithPreviewMessageViewHolder.view.getAttachmentImage());
        // The play button shows only for gifs, the info row
        // only for attachments that are neither gif nor image.
        attachmentWithPreviewMessageViewHolder.view.getGifPlayButton().setVisibility(attachment.isGif() ? View.VISIBLE : View.GONE);
        attachmentWithPreviewMessageViewHolder.view.getAttachmentInfo().setVisibility((attachment.isGif() || attachment.isImage()) ? View.GONE : View.VISIBLE);
        return;
      case 1:
        VoiceMessageViewHolder voiceMessageViewHolder = (VoiceMessageViewHolder) this.owner;
        Ref.IntRef progress = (Ref.IntRef) this.argument;
        // The progress is read from the shared IntRef when this task runs, not when it was built.
        voiceMessageViewHolder.view.getAudioProgress().setProgress(progress.element);
        // Show the remaining playback time.
        voiceMessageViewHolder.view.getMessageData().setText(ViewUtils.formatDuration(voiceMessageViewHolder.view.getMediaPlayer().getDuration() - voiceMessageViewHolder.view.getMediaPlayer().getCurrentPosition()));
        return;
      case 2:
        String jsCall = (String) this.owner;
        WebView webView = (WebView) this.argument;
        Timber.d("Calling initialize: " + jsCall);
        webView.evaluateJavascript(jsCall, JsResultCallback.INSTANCE);
        return;
      case 3:
        Integer num = (Integer) this.owner;
        OnBoardingActivity onBoardingActivity = (OnBoardingActivity) this.argument;
        // Only an exact 0 is skipped; null and any other value are passed to showText.
        if (num == null || num.intValue() != 0) {
          ActivityExtensions.showText(onBoardingActivity, num);
          return;
        }
        return;
      case 4:
        MediatorLiveData mediator = (MediatorLiveData) this.owner;
        LiveData liveData = (LiveData) this.argument;
        // Copies whatever the source holds at run time into the mediator; setValue must run on the
        // main thread.
        mediator.setValue(liveData.getValue());
        return;
      case 5:
        AttachmentView attachmentView = (AttachmentView) this.owner;
        Drawable drawable = (Drawable) this.argument;
        attachmentView.getAttachmentImage().setImageDrawable(drawable);
        return;
      case 6:
        Function1 function1 = (Function1) this.owner;
        RecyclerView recyclerView = (RecyclerView) this.argument;
        function1.invoke(recyclerView);
        return;
      case 7:
        Function1 function12 = (Function1) this.owner;
        View receiver = (View) this.argument;
        function12.invoke(receiver);
        return;
      case 8:
        JobInfoSchedulerService jobInfoSchedulerService = (JobInfoSchedulerService) this.owner;
        JobParameters jobParameters = (JobParameters) this.argument;
        // Reports the job as done with false, so the job scheduler does not reschedule it.
        jobInfoSchedulerService.jobFinished(jobParameters, false);
        return;
      case 9:
        OptionalProvider optionalProvider = (OptionalProvider) this.owner;
        Provider provider = (Provider) this.argument;
        // The provider can be set only once; any delegate other than EMPTY_PROVIDER means it was
        // already set.
        if (optionalProvider.delegate != OptionalProvider.EMPTY_PROVIDER) {
          throw new IllegalStateException("provide() can be called only once.");
        }
        Deferred.DeferredHandler handler;
        // The handler swap and the delegate write happen under the provider's lock, and the
        // handler is nulled so that it is taken only once.
        synchronized (optionalProvider) {
          handler = optionalProvider.handler;
          optionalProvider.handler = null;
          optionalProvider.delegate = provider;
        }
        // The handler receives the provider only after the lock is released.
        handler.handle(provider);
        return;
      case 10:
        LazySet lazySet = (LazySet) this.owner;
        Provider provider2 = (Provider) this.argument;
        synchronized (lazySet) {
          // Before the real set exists, providers are queued unresolved; after that, each one is
          // resolved with get() at once and its value added.
          if (lazySet.actualSet == null) {
            lazySet.providers.add(provider2);
          } else {
            lazySet.actualSet.add(provider2.get());
          }
        }
        return;
      default:
        Map.Entry entry = (Map.Entry) this.owner;
        Event event = (Event) this.argument;
        ((EventHandler) entry.getKey()).handle(event);
        return;
    }
  }

  public TaskRunnable(MediatorLiveData mediator, LiveData liveData) {
    this.kind = 4;
    this.owner = mediator;
    this.argument = liveData;
  }

  public TaskRunnable(AttachmentView attachmentView, Drawable drawable) {
    this.kind = 5;
    this.owner = attachmentView;
    this.argument = drawable;
  }

  public TaskRunnable(Function1 function1, View view) {
    this.kind = 7;
    this.owner = function1;
    this.argument = view;
  }

  /**
   * Kinds 6 and 7 both call the function with their target. An argument typed as RecyclerView
   * selects this overload, as the more specific one, and gets kind 6.
   */
  public TaskRunnable(Function1 function1, RecyclerView recyclerView) {
    this.kind = 6;
    this.owner = function1;
    this.argument = recyclerView;
  }

  public TaskRunnable(AttachmentWithPreviewMessageViewHolder attachmentWithPreviewMessageViewHolder, Attachment attachment) {
    this.kind = 0;
    this.owner = attachmentWithPreviewMessageViewHolder;
    this.argument = attachment;
  }

  public TaskRunnable(VoiceMessageViewHolder voiceMessageViewHolder, Ref.IntRef progress) {
    this.kind = 1;
    this.owner = voiceMessageViewHolder;
    this.argument = progress;
  }

  public TaskRunnable(JobInfoSchedulerService jobInfoSchedulerService, JobParameters jobParameters) {
    this.kind = 8;
    this.owner = jobInfoSchedulerService;
    this.argument = jobParameters;
  }

  public TaskRunnable(Integer num, OnBoardingActivity onBoardingActivity) {
    this.kind = 3;
    this.owner = num;
    this.argument = onBoardingActivity;
  }

  public TaskRunnable(String jsCall, WebView webView) {
    this.kind = 2;
    this.owner = jsCall;
    this.argument = webView;
  }

  /**
   * The event dispatch task is kind 11, which run() reaches through its default branch.
   */
  public TaskRunnable(Map.Entry entry, Event event) {
    this.kind = 11;
    this.owner = entry;
    this.argument = event;
  }

  public TaskRunnable(LazySet lazySet, Provider provider) {
    this.kind = 10;
    this.owner = lazySet;
    this.argument = provider;
  }

  public TaskRunnable(OptionalProvider optionalProvider, Provider provider) {
    this.kind = 9;
    this.owner = optionalProvider;
    this.argument = provider;
  }
}
