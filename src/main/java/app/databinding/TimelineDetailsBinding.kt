package app.databinding

/** fragment_timeline_details_post's one binding, under the details screen's name. */
typealias TimelineDetailsBinding = databinding.FragmentTimelineDetailsPostBinding
