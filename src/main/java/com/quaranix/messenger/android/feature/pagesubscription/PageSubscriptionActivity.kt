package com.quaranix.messenger.android.feature.pagesubscription

import androidx.appcompat.app.AppCompatActivity

/** Compiling skeleton of the page subscriptions screen: only what RefreshListener kind 8 calls. */
class PageSubscriptionActivity : AppCompatActivity() {
    lateinit var viewModel: Model

    abstract class Model {
        abstract fun refresh()
    }
}
