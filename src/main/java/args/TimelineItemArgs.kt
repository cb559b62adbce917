package args

/** What the timeline item options dialog gets of an item: its id. */
data class TimelineItemArgs(val id: String)
