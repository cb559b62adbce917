package app.createchannel

import androidx.lifecycle.ViewModel

import app.chat.message.Contact
import app.core.ErrorHandler
import app.channel2.ChannelsRepository
import app.livedata.ObservableState
import app.chat.message.SharedPrefsStorage

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

class CreateChannelViewModel(
  mainScheduler: Scheduler,
  val viewModelErrorHandler: ErrorHandler,
  @JvmField val channelsRepository: ChannelsRepository,
  private val sharedPrefsStorage: SharedPrefsStorage
) : ViewModel() {

  private val disposables = CompositeDisposable()
  val state = ObservableState<CreateChannelState>()

  init {
    state.value = CreateChannelState.Idle
  }

  fun createSingleChannelFor(contact: Contact) {
    // Single.using disposes eagerly. Idle is set before success or error reaches subscribe, so
    // observers see CreatingSingleChannel, Idle, then ChannelCreated. On error they see Idle, then
    // the handler runs.
    disposables += Single.using(
      { state.value = CreateChannelState.CreatingSingleChannel(contact) },
      { channelsRepository.createSingleChannel(contact) },
      { state.value = CreateChannelState.Idle }
    ).subscribe(
      { state.value = CreateChannelState.ChannelCreated(it) },
      { viewModelErrorHandler.handleError(it) }
    )
  }

  override fun onCleared() {
    // Cancels pending requests, which runs the disposer and sets Idle.
    disposables.clear()
  }
}
