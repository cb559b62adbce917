package app.web

import java.net.URI

/** The host of this address, such as example.org for https://example.org/pages/a. */
val String.domain: String get() = URI(this).host
