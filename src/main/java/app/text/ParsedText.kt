package app.text

import java.util.regex.Pattern

/** A text read as an api line, then "name: value" items, then its content. */
class ParsedText(val api: String, val items: List<ParsedTextItem>?, val content: String?) {
    companion object {
        /** One item line: its name (group 1) and its value (group 2). */
        @JvmField
        val PATTERN: Pattern = Pattern.compile("([^:\\s]+):\\s*(.*)")
    }
}

/** One "name: value" line of a ParsedText. */
class ParsedTextItem(val name: String, val value: String)
