@file:JvmName("RetrofitExtensions")

package app.api

import android.net.Uri

/** The URL with the query parameter added. */
fun appendQueryParam(url: String, name: String, value: String): String =
    Uri.parse(url).buildUpon().appendQueryParameter(name, value).build().toString()
