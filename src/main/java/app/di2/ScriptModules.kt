/*
 * Declares a Koin module whose definitions all live inside ChannelScope: list layout and spacing
 * helpers, an ArticleRecord and ScriptMessageHandler. Scoped definitions hand out one instance per
 * scope, while factory definitions build a new instance on every request.
 */
package app.di2

import androidx.recyclerview.widget.LinearLayoutManager
import app.article.ArticleRecord
import app.core.DateUtils
import app.script.ScriptMessageHandler
import app.widget.SpaceItemDecoration
import app.widget.GridSpaceItemDecoration
import org.koin.core.qualifier.named
import org.koin.dsl.module

object ScriptModules {
    val module = module {
        scope<ChannelScope> {
            factory { AttachmentSpacing() }

            // Qualified, so asking for GridSpaceItemDecoration without this name gets the 8/16 dp definition
            // below. Both are created once per ChannelScope.
            scoped(named("AttachmentSpacing")) {
                GridSpaceItemDecoration(DateUtils.dpToPx(4), DateUtils.dpToPx(4), false)
            }

            scoped { ArticleRecord() }
            // The argument is resolved from the scope, so a Context must be reachable there; one
            // manager is shared within each ChannelScope.
            scoped { LinearLayoutManager(get()) }

            scoped {
                SpaceItemDecoration(DateUtils.dpToPx(12), true)
            }

            factory {
                // The first argument must match the JsonAdapterScriptMessage qualifier; the second
                // is resolved by type alone.
                ScriptMessageHandler(
                    get(named("JsonAdapterScriptMessage")),
                    get(),
                )
            }

            scoped {
                GridSpaceItemDecoration(
                    DateUtils.dpToPx(8),
                    DateUtils.dpToPx(16),
                    false
                )
            }
        }
    }
}
