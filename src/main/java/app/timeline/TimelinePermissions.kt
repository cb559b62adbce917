package app.timeline

/** What the user may do on a timeline: write posts there, and run scripts in its rows. */
class TimelinePermissions(val createItem: Boolean, val scriptsEnabled: Boolean)
