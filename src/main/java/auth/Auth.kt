package auth

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.onboard.AuthProviderListener

/** The login screen's error text callback (one class, two names). */
typealias LoginErrorCallback = app.onboard.LoginErrorHandler

/** The change-password screen's error text callback (one class, two names). */
typealias ChangePasswordErrorCallback = app.onboard.ChangePasswordErrorHandler

/** The post-login chain steps (one class, two names). */
typealias AuthMapper = app.onboard.HomeChainFunction

/** The post-login chain's end (one class, two names). */
typealias AuthConsumer = app.onboard.HomeResultConsumer

/** A row of the login screen's provider list. */
class AuthProviderViewHolder(view: View, val listener: AuthProviderListener) : RecyclerView.ViewHolder(view)
