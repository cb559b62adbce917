package app.observers

typealias TargetObserver = observers.ObserverCallback
