package app.di

import com.quaranix.messenger.android.io.persistence.data.WidgetSettings
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/** The app's Moshi: Kotlin data classes through their constructors. */
object MoshiBuilder {
    fun newBuilder(): Moshi.Builder = Moshi.Builder().add(WidgetSettings::class.java, WidgetSettingsJsonAdapter).add(KotlinJsonAdapterFactory())

    fun createMoshiBuilder(): Moshi = newBuilder().build()
}
