package ui

/** A message's file view with its transfer state and player. */
typealias FileTransferView = app.view.FileTransferView
