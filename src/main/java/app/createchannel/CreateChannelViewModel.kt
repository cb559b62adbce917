/*
 * Holds the create-channel state and runs single-channel creation. Each request sets
 * CreatingSingleChannel, creates the channel off the main thread, and then either publishes
 * ChannelCreated or passes the error to the error handler. State starts as Idle and goes back to
 * Idle when a request ends or is disposed. Subscriptions are collected and cleared in onCleared.
 */
package app.createchannel

import androidx.lifecycle.ViewModel

import app.chat.message.Channel
import app.chat.message.Contact
import app.channel3.TaskFunction
import app.core.ErrorHandler
import app.channel2.ChannelsRepository
import app.livedata.ObservableState
import app.chat.message.SharedPrefsStorage

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers

class CreateChannelViewModel(
  mainScheduler: Scheduler,
  val viewModelErrorHandler: ErrorHandler,
  @JvmField val channelsRepository: ChannelsRepository,
  private val sharedPrefsStorage: SharedPrefsStorage
) : ViewModel() {

  private val disposables = CompositeDisposable()
  val state = ObservableState<CreateChannelState>()
  /**
   * Results are delivered on this scheduler; the factory supplies the one named MainScheduler.
   */
  private val scheduler = mainScheduler

  init {
    state.value = CreateChannelState.Idle
  }

  fun createSingleChannelFor(contact: Contact) {
    // Single.using sets the in-progress state on subscribe and resets it to Idle in its disposer.
    // That disposer runs on success, on error and on disposal, and by default it runs before the
    // result goes downstream, so observers see CreatingSingleChannel, then Idle, then
    // ChannelCreated.
    disposables += Single.using(
      { state.value = CreateChannelState.CreatingSingleChannel(contact) },
      { channelsRepository.createSingleChannel(contact) },
      { state.value = CreateChannelState.Idle }
    ).subscribe(
      { state.value = CreateChannelState.ChannelCreated(it) },
      { viewModelErrorHandler.handle(it) }
    )
  }

  /** The single channel with [contact], made on the server (TaskFunction's kind for this view model) off the main thread. */
  @Suppress("UNCHECKED_CAST")
  private fun ChannelsRepository.createSingleChannel(contact: Contact): Single<Channel> = Single.fromCallable {
    (TaskFunction(this@CreateChannelViewModel, contact).apply(Unit) as io.reactivex.rxjava3.core.Single<Channel>).blockingGet()
  }.subscribeOn(Schedulers.io()).observeOn(scheduler)

  override fun onCleared() {
    // Disposes any pending request, which also triggers its Idle reset.
    disposables.clear()
  }
}
