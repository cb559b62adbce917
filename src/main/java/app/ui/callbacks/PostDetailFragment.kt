package app.ui.callbacks

import app.base.BaseFragment

/** A post's detail screen: its author opens through AuthorClickListener. */
open class PostDetailFragment : BaseFragment()
