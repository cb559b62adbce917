/*
 * Extension helpers that pull ids out of workspace, page, wiki, file-library and blog URLs and
 * compare hosts. Each id getter parses the host, removes a leading prefix built from it (a fixed
 * string or the end of a regex match) and returns the next '/'-separated segment; null or empty
 * input gives an empty string.
 */
package app.core

import app.model.BlogArticleEntity
import app.web.domain
import java.net.URI

internal val String?.workspaceId: String
    get() = if (this == null || isEmpty()) "" else URI(this).host
        .let { domain -> "https://$domain/workspaces/" }
        .let { prefix -> this
            .substring(prefix.length, length)
            .split("/")
            .first()
        }

internal val String?.fileLibraryId: String
    get() = if (this == null || isEmpty()) "" else URI(this).host
        .let { domain ->
            ("https://$domain/(pages|workspaces)/.*/apps/file-library/".toRegex()
                .find(input = this)
                ?.value
                ?.length
                ?: 0)
        }
        .let { prefix -> this
            .substring(prefix, length)
            .split("/")
            .first()
        }

internal fun String?.parseBlogPage(): BlogArticleEntity =
    if (this == null || isEmpty()) BlogArticleEntity.empty() else {
        BlogArticleEntity(
            /* articleId = */ substring(lastIndexOf('/') + 1),
            /* pageId = */ URI(this).host
                .let { domain ->
                    ("https://$domain/(pages|workspaces)/(.*)/apps/blog/".toRegex()
                        .find(input = this)
                        ?.value
                        ?.length
                        ?: 0)
                }
                .let { prefix ->
                    substring(prefix, lastIndexOf("/view"))
                },
            /* spaceId = */ this.spaceId,
        )
    }

internal val String?.pageId: String
    get() = if (this == null || isEmpty()) "" else URI(this).host
        .let { domain -> "https://$domain/pages/" }
        .let { prefix -> this
            .substring(prefix.length, length)
            .split("/")
            .first()
        }

// first path segment after .../apps/wiki/
internal val String?.wikiId: String
    get() = if (this == null || isEmpty()) "" else URI(this).host
        .let { domain ->
            ("https://$domain/(pages|workspaces)/.*/apps/wiki/".toRegex()
                .find(input = this)
                ?.value
                ?.length
                ?: 0)
        }
        .let { prefix -> this
            .substring(prefix, length)
            .split("/")
            .first()
        }

internal val String?.spaceId: String
    get() = if (this == null || isEmpty()) "" else URI(this).host
        .let { domain ->
            ("https://$domain/(pages|workspaces)/".toRegex()
                .find(input = this)
                ?.value
                ?.length
                ?: 0)
        }
        .let { prefix -> this
            .substring(prefix, length)
            .split("/")
            .first()
        }

/**
 * Parse errors and a missing host both yield false.
 */
internal fun String?.isHostEqual(domain: String): Boolean =
    if (this == null || isEmpty()) false else
        try { URI(this).host == domain }
        catch (e: Exception) { false }

internal fun String?.isBlogViewUrl(
    domain: String,
): Boolean =
    isHostEqual(domain)
            && (if (this == null || isEmpty()) false else "https://${this.domain}/pages/(.*)/apps/blog/(.*)/view/(.*)"
        .toRegex()
        .matches(input = this))
