package app.timeline

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.timeline.details.TimelineDetailFragment
import app.timeline.details.TimelineSharedPostFragment
import app.ui.callbacks.CommunityDetailsFragment
import com.quaranix.messenger.android.feature.Navigator
import com.quaranix.messenger.android.feature.communities.CommunityDetailsActivity
import com.quaranix.messenger.android.feature.home.timeline.createitem.CreateTimelineItemActivity
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import com.quaranix.messenger.android.io.model.receive.TimelineItemType
import com.quaranix.messenger.android.io.persistence.data.Attachment
import com.quaranix.messenger.android.io.persistence.data.Sender
import com.quaranix.messenger.android.io.persistence.data.TimelineTargetParams
import org.koin.core.context.GlobalContext
import repository.TimelineLikeRepository
import util.toAbsoluteUrl

// Where the feed's taps lead, on the user's instance.

private fun Navigator.instanceUrl(path: String) = "https://" + instance.getHost() + path

/** The item's details, over the current screen: a shared post's on its own screen. */
fun Navigator.openTimelineItem(id: String) {
    val type = GlobalContext.get().get<TimelineLikeRepository>().getTimelineItem(id)?.type
    val details = if (type == TimelineItemType.SHARED_POST) TimelineSharedPostFragment() else TimelineDetailFragment()
    (activity as FragmentActivity).supportFragmentManager.beginTransaction()
        .add(android.R.id.content, details.apply { arguments = bundleOf("itemId" to id) })
        .addToBackStack(null).commit()
}

fun Navigator.openTarget(fragment: Fragment, targetType: TargetTypeEnum, realTargetId: String) =
    openUrl(instanceUrl("/${targetType.value}/$realTargetId"))

/** Opens the post composer for the sender's timeline; its result comes back with request code 3. */
fun Navigator.openCreatePost(fragment: Fragment, senderId: String, senderType: String, extraKey: String?, senderName: String) {
    val intent = Intent(fragment.requireContext(), CreateTimelineItemActivity::class.java)
        .putExtra("senderId", senderId).putExtra("senderName", senderName).putExtra("timelineType", senderType)
    if (extraKey != null) intent.putExtra(extraKey, true)
    fragment.startActivityForResult(intent, 3)
}

/** The first of an item's images, in the browser: the app has no image view of its own. */
fun Navigator.openImages(images: List<*>) {
    (images.firstOrNull() as? Attachment)?.url?.let { openUrl(it.toAbsoluteUrl()) }
}

/** An article's address on the instance. */
fun Navigator.articleUrl(params: TimelineTargetParams?) = instanceUrl("/articles/${params?.articleId}")

fun Navigator.openAttachments(items: List<Attachment>) {
    items.firstOrNull()?.downloadUrl?.let { openUrl(it) }
}

/** A community's details screen; any other sender's page on the instance's web. */
fun Navigator.openSender(sender: Sender) = if (sender.typeName == "community") openCommunity(sender.id.orEmpty())
    else openUrl(instanceUrl("/${sender.typeName}/${sender.slug ?: sender.id}"))

fun Navigator.getWikiLink(params: TimelineTargetParams?) =
    "/pages/${params?.senderId}/apps/wiki/${params?.appId}/view/${params?.articleId}"

fun Navigator.openCommunity(id: String) =
    activity.startActivity(Intent(activity, CommunityDetailsActivity::class.java).putExtra(CommunityDetailsFragment.EXTRA_COMMUNITY_ID, id))
