package com.quaranix.messenger.android.feature.home.timeline.createitem

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

/** The screen to write a timeline post. */
class CreateTimelineItemActivity : AppCompatActivity() {
    val viewModel: CreateTimelineItemViewModel by lazy { ViewModelProvider(this).get(CreateTimelineItemViewModel::class.java) }
}
