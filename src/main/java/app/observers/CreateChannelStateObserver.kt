package app.observers

/** The new chat's state, shown by ObserverCallback's kind for CreateChannelContactsFragment. */
typealias CreateChannelStateObserver = observers.ObserverCallback
