/*
 * Turns a content app page's widgets into list rows. Each widget's type ordinal is the view type.
 * onCreateViewHolder maps the ordinal back to WidgetType and builds that type's holder with its
 * layout, taking dependencies from the global Koin context. onBindViewHolder hands the widget and
 * its position to the holder. Types with no holder get an empty row. One Navigator, made on first
 * use from the fragment's activity, is shared by all holders.
 */
package contentapp

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import app.chat.message.SharedPrefsStorage
import app.widget.holder.MarkdownTextWidgetHolder
import app.widget.holder.PollWidgetHolder
import app.widget.holder.RecommendedArticlesWidgetHolder
import app.widget.holder.RichTextWidgetHolder
import app.widget.holder.SingleFileWidgetHolder
import app.widget.holder.UserProfileWidgetHolder
import app.widget.holder.VideoWidgetHolder
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.feature.Navigator
import com.quaranix.messenger.android.io.persistence.data.WidgetType
import core.Session
import databinding.AdapterItemWidgetPollBinding
import databinding.RecommendedArticlesBinding
import databinding.RichTextWidgetBinding
import databinding.SingleFileBinding
import databinding.UserProfileBinding
import images.ImageLoader
import intents.IntentHandler
import io.noties.markwon.Markwon
import kotlinx.coroutines.Dispatchers
import navigation.UrlNavigator
import org.koin.core.context.GlobalContext
import recycler.WidgetViewHolder
import teaser.TeaserWidgetHolder
import widgets.ButtonWidgetViewHolder
import widgets.ImageWidgetViewHolder
import widgets.Widget

/** The content app page's list: one row a widget, each bound by its kind's holder. */
class ContentAppAdapter(private val fragment: ContentAppFragment) : androidx.recyclerview.widget.RecyclerView.Adapter<WidgetViewHolder>() {
    var widgets: List<Widget> = emptyList()
        set(value) {
            field = value
            // Every row is redrawn, because the list is not diffed.
            notifyDataSetChanged()
        }

    /**
     * Lazy, so the activity is first asked for when a holder is created, after the fragment's view
     * exists.
     */
    private val navigator by lazy { Navigator(fragment.requireActivity(), GlobalContext.get().get<SharedPrefsStorage>()) }

    /** A widget kind the page has no holder for: an empty row. */
    private class NoWidgetHolder(view: View) : WidgetViewHolder(view) {
        /**
         * Binds nothing, so unknown widget types show an empty View.
         */
        override fun bind(widget: Widget, position: Int) {}
    }

    override fun getItemCount() = widgets.size

    /**
     * Uses the ordinal as the view type, which onCreateViewHolder maps back with
     * values()[viewType]. Both sides read the same enum, so its order stays consistent.
     */
    override fun getItemViewType(position: Int) = widgets[position].type.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WidgetViewHolder {
        // attachToRoot is false because the RecyclerView adds the row itself.
        fun inflate(@LayoutRes layout: Int) = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return when (WidgetType.values()[viewType]) {
            // Each text holder gets its own Markwon renderer and a UrlNavigator built on the
            // shared Navigator.
            WidgetType.TEXT -> MarkdownTextWidgetHolder(inflate(R.layout.adapter_item_widget_markdown_text), Markwon.create(parent.context), UrlNavigator(navigator))
            WidgetType.VIDEO -> VideoWidgetHolder(inflate(R.layout.adapter_item_homepage_widget_video), navigator, GlobalContext.get().get<ImageLoader>(), Dispatchers.Main, true)
            WidgetType.USER_PROFILE -> UserProfileWidgetHolder(UserProfileBinding.bind(inflate(R.layout.adapter_item_widget_user_profile)), UrlNavigator(navigator),
                navigator, IntentHandler(fragment.requireContext()), GlobalContext.get().get(), GlobalContext.get().get())
            WidgetType.RTE -> RichTextWidgetHolder(RichTextWidgetBinding.bind(inflate(R.layout.adapter_item_widget_rte)), UrlNavigator(navigator), navigator,
                IntentHandler(fragment.requireContext()), GlobalContext.get().get(), GlobalContext.get().get(), fragment, GlobalContext.get().get())
            WidgetType.RECOMMENDED_ARTICLES -> RecommendedArticlesWidgetHolder(RecommendedArticlesBinding.bind(inflate(R.layout.adapter_item_widget_recommended_blog_article)),
                navigator, GlobalContext.get().get(), GlobalContext.get().get(), false)
            WidgetType.SINGLE_FILE -> SingleFileWidgetHolder(SingleFileBinding.bind(inflate(R.layout.adapter_item_widget_single_file)), UrlNavigator(navigator),
                navigator, IntentHandler(fragment.requireContext()), GlobalContext.get().get(), GlobalContext.get().get())
            // The session's base URL is read once, when the holder is created.
            WidgetType.BUTTON -> ButtonWidgetViewHolder(inflate(R.layout.adapter_item_homepage_widget_button), fragment.scriptContext(), GlobalContext.get().get<Session>().baseUrl())
            WidgetType.IMAGE -> ImageWidgetViewHolder(inflate(R.layout.adapter_item_widget_image), fragment.scriptContext(), GlobalContext.get().get())
            WidgetType.TEASER -> TeaserWidgetHolder(inflate(R.layout.adapter_item_widget_teaser), fragment.scriptContext(), GlobalContext.get().get(), GlobalContext.get().get())
            // The poll holder shares the fragment's view model. The current user id is read when
            // the holder is created.
            WidgetType.POLL -> PollWidgetHolder(AdapterItemWidgetPollBinding.bind(inflate(R.layout.adapter_item_widget_poll)), fragment.viewModel,
                GlobalContext.get().get<SharedPrefsStorage>().currentUserId())
            else -> NoWidgetHolder(View(parent.context))
        }
    }

    /**
     * The position is passed on with the widget.
     */
    override fun onBindViewHolder(holder: WidgetViewHolder, position: Int) = holder.bind(widgets[position], position)
}
