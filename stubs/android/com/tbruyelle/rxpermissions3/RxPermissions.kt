// Stand-in for RxPermissions 0.12 (com.tbruyelle.rxpermissions3, RxJava 3; not served): asks for
// runtime permissions through a headless fragment of the given fragment, and emits whether all were granted.
package com.tbruyelle.rxpermissions3

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

class RxPermissions(private val fragment: Fragment) {

    /** The headless fragment that asks the system and hands on its answer. */
    class RxPermissionsFragment : Fragment() {
        val results: PublishSubject<Boolean> = PublishSubject.create()

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            if (requestCode != REQUEST_CODE) return
            results.onNext(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
            results.onComplete()
        }
    }

    /** True once when all [permissions] are granted (at once if they already are), else false. */
    @Suppress("DEPRECATION")
    fun request(vararg permissions: String): Observable<Boolean> = Observable.defer {
        if (permissions.all { ContextCompat.checkSelfPermission(fragment.requireContext(), it) == PackageManager.PERMISSION_GRANTED }) {
            return@defer Observable.just(true)
        }
        val manager = fragment.childFragmentManager
        manager.findFragmentByTag(TAG)?.let { manager.beginTransaction().remove(it).commitNow() }
        val asker = RxPermissionsFragment()
        manager.beginTransaction().add(asker, TAG).commitNow()
        asker.requestPermissions(arrayOf(*permissions), REQUEST_CODE)
        asker.results
    }

    companion object {
        const val TAG = "RxPermissions"
        const val REQUEST_CODE = 42
    }
}
