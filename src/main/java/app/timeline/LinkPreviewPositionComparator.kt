/*
 * Orders link previews by their position values in ascending order using Kotlin's compareValues,
 * so lower positions sort first.
 */
package app.timeline

import com.quaranix.messenger.android.io.model.LinkPreviewResponse
import java.util.Comparator

/**
 * Sort [LinkPreviewResponse] by ascending position
 */
class LinkPreviewPositionComparator<T> : Comparator<LinkPreviewResponse> {
    override fun compare(first: LinkPreviewResponse, second: LinkPreviewResponse): Int {
        return compareValues(first.position, second.position)
    }
}
