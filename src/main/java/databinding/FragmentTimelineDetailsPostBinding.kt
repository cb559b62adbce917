package databinding

/** fragment_timeline_details_post's one binding, under the mapper's name. */
typealias FragmentTimelineDetailsPostBinding = app.databinding.TimelineDetailsBinding
