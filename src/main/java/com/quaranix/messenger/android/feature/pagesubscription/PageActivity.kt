package com.quaranix.messenger.android.feature.pagesubscription

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.base.appLink
import app.ui.callbacks.NewsFragment
import app.wiki.WikiArticleFragment
import com.quaranix.messenger.android.feature.Navigator
import com.quaranix.messenger.android.feature.documents.DocumentsAppFragment
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.AppResponse
import contentapp.ContentAppFragment
import kotlinx.coroutines.launch
import observers.AppsFragment
import org.koin.android.ext.android.get
import util.ResponseUtils
import wiki.WikiFragment

/**
 * A page's (or workspace's) screen: its apps ([EXTRA_SENDER_ID]); a tapped app opens its screen over
 * them. Started with [EXTRA_LINK] instead, it shows the app that a link of the instance names.
 */
class PageActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        val link = intent.getStringExtra(EXTRA_LINK)
            ?: return show(AppsFragment().apply { arguments = bundleOf(AppsFragment.SENDER_ID to intent.getStringExtra(EXTRA_SENDER_ID)) })
        lifecycleScope.launch {
            appOf(link)?.let(::openApp) ?: run {
                Navigator(this@PageActivity, get()).openUrl(link)
                finish()
            }
        }
    }

    /** The app a link names: its sender is the one the server finds at the link, the app that sender's of the key and slug. */
    private suspend fun appOf(link: String): AppResponse? {
        val (key, slug) = link.appLink() ?: return null
        val api = get<CoyoApiInterface>()
        val sender = ResponseUtils.bodyOrNull(api.getSender(link)) ?: return null
        return ResponseUtils.bodyOrNull(api.getApps(sender.id, key))?.firstOrNull { it.slug == slug || it.id == slug }
    }

    /** The app's screen, by its key: a content page, a wiki, a file library's root folder (the app's id) or a blog's news. */
    fun openApp(app: AppResponse) {
        show(when (app.key) {
            "content" -> ContentAppFragment.newInstance(app.id)
            "wiki" -> WikiFragment().apply { arguments = bundleOf(WikiFragment.SENDER_ID to app.senderId, WikiFragment.APP_ID to app.id) }
            "file-library" -> DocumentsAppFragment().apply {
                arguments = bundleOf(DocumentsAppFragment.SENDER_ID to app.senderId, DocumentsAppFragment.FOLDER_ID to app.id)
            }
            "blog" -> NewsFragment().apply { arguments = bundleOf(NewsFragment.ARG_APP_ID to app.id, NewsFragment.ARG_SENDER_ID to app.senderId) }
            else -> return
        })
    }

    /** The wiki article over the wiki shown. */
    fun openArticle(articleId: String) {
        val wiki = supportFragmentManager.findFragmentById(android.R.id.content) as? WikiFragment ?: return
        show(WikiArticleFragment().apply {
            arguments = bundleOf(WikiArticleFragment.APP_ID to wiki.requireArguments().getString(WikiFragment.APP_ID), WikiArticleFragment.ARTICLE_ID to articleId)
        })
    }

    private fun show(screen: Fragment) {
        val transaction = supportFragmentManager.beginTransaction().replace(android.R.id.content, screen)
        if (supportFragmentManager.fragments.isNotEmpty()) transaction.addToBackStack(null)
        transaction.commit()
    }

    companion object {
        const val EXTRA_SENDER_ID = "senderId"
        const val EXTRA_LINK = "link"
    }
}
