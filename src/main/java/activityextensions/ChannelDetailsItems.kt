package activityextensions

import android.app.Activity
import android.view.ViewGroup
import app.channel.ChannelDetailsItem
import com.quaranix.cariweb.engage.android.R
import org.jetbrains.anko.AnkoContext

/** Builds the item with the activity as its owner and adds it to the activity's details items. */
fun attachToActivity(item: ChannelDetailsItem, activity: Activity) {
    activity.findViewById<ViewGroup>(R.id.channelDetailsItems).addView(item.createView(AnkoContext.create(activity, activity)))
}
