package ui

/** What the news screen's input sheet collapses: the post details' bottom sheet, through its binding. */
typealias CollapseListener = app.databinding.PostDetailBinding
