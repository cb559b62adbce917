package app.contactselect

class RefreshContactsCoroutine(private val fragmentHolder: dj.e_2<BaseGroupContactsFragment>) {

    /**
     * Marked suspend but makes no suspending call itself. It only calls S() on the held fragment.
     */
    suspend fun refresh() {
        fragmentHolder.owner.onNextClicked()
    }

}
