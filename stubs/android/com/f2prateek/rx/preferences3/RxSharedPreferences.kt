// Stand-in for rx-preferences 2 (com.f2prateek.rx.preferences3, RxJava 3; not served): a stored
// boolean setting as an Observable of its value, now and after each change.
package com.f2prateek.rx.preferences3

import android.content.SharedPreferences
import io.reactivex.rxjava3.core.Observable

class RxSharedPreferences private constructor(private val prefs: SharedPreferences) {

    fun getBoolean(key: String, defaultValue: Boolean) = Preference(prefs, key, defaultValue)

    companion object {
        @JvmStatic
        fun create(prefs: SharedPreferences) = RxSharedPreferences(prefs)
    }
}

class Preference<T : Any>(private val prefs: SharedPreferences, private val key: String, private val defaultValue: T) {

    @Suppress("UNCHECKED_CAST")
    fun get(): T = prefs.all[key] as T? ?: defaultValue

    fun asObservable(): Observable<T> = Observable.create<String> { emitter ->
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changed -> if (changed == key) emitter.onNext(changed) }
        prefs.registerOnSharedPreferenceChangeListener(listener)
        emitter.setCancellable { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
    }.startWithItem(key).map { get() }
}
