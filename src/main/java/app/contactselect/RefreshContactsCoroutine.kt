package app.contactselect

import org.jetbrains.anko.AnkoContext

class RefreshContactsCoroutine(private val fragmentHolder: AnkoContext<BaseGroupContactsFragment>) {

    /**
     * Marked suspend but makes no suspending call itself. It only calls onNextClicked() on the held fragment.
     */
    suspend fun refresh() {
        fragmentHolder.owner.onNextClicked()
    }

}
