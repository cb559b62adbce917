package com.quaranix.messenger.android.views

/** A timeline item's images. */
typealias ImageGroupView = app.timeline.details.ImageGroupView
