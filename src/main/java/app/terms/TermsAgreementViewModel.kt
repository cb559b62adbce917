package app.terms

import androidx.lifecycle.ViewModel
import app.chat.message.SharedPrefsStorage

/** The terms gate: whether the user still has to agree to the terms (ChainedFunction kind 8). */
class TermsAgreementViewModel(@JvmField val prefs: SharedPrefsStorage) : ViewModel()
