package com.quaranix.messenger.android.feature.home.timeline.createitem

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The timeline post being written. */
class CreateTimelineItemViewModel : ViewModel() {
    val attachments = MutableLiveData<List<Uri>>(emptyList())
}
