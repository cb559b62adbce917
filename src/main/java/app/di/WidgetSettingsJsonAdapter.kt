/*
 * Moshi adapter that converts WidgetSettings by going through the text form DataConverters
 * handles. Reading turns the raw JSON value into text before parsing it, and writing reads the
 * converter's text back as a generic value.
 */
package app.di

import app.chat.message.DataConverters
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** A widget's settings in the server's JSON: the same envelope the local store keeps ("kind", "settings"). */
object WidgetSettingsJsonAdapter : JsonAdapter<WidgetSettings>() {
    private val converters = DataConverters()
    /**
     * A generic adapter that turns any JSON tree into text and back.
     */
    private val values = Moshi.Builder().build().adapter(Any::class.java)

    override fun fromJson(reader: JsonReader): WidgetSettings? =
        converters.parseWidgetSettings(reader.readJsonValue()?.let { values.toJson(it) })

    override fun toJson(writer: JsonWriter, value: WidgetSettings?) {
        writer.jsonValue(converters.serializeWidgetSettings(value)?.let { values.fromJson(it) })
    }
}
