package app.observers

typealias ObserverCallback = observers.ObserverCallback
