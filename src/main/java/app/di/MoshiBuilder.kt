package app.di

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/** The app's Moshi: Kotlin data classes through their constructors. */
object MoshiBuilder {
    fun newBuilder(): Moshi.Builder = Moshi.Builder().add(KotlinJsonAdapterFactory())

    fun createMoshiBuilder(): Moshi = newBuilder().build()
}
