package androidx.lifecycle

/** A view model whose clean-up is b(), called when it is cleared. */
abstract class q0_2 : ViewModel() {
    open fun b() {}

    override fun onCleared() = b()
}
