package app.createchannel

import app.channel2.ChannelsRepository
import app.chat.message.Channel
import app.chat.message.Contact
import app.contactlist.mainThreadScheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/** Creates the single channel with [contact] off the main thread, as an RxJava 2 Single of the new channel on the main thread. */
fun ChannelsRepository.createSingleChannel(contact: Contact): Single<Channel> = Single.create { emitter ->
    val request = createChannel(contact).subscribe(emitter::onSuccess, emitter::tryOnError)
    emitter.setCancellable(request::dispose)
}.subscribeOn(Schedulers.io()).observeOn(mainThreadScheduler)
