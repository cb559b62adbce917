package ck

/** A definition's options: made when the module loads, and whether it may replace another. */
class d_2(@JvmField val isCreatedAtStart: Boolean, @JvmField val override: Boolean) {
    /** The form with Koin 3.0's view model mark and the default mask the group module passes. */
    constructor(isCreatedAtStart: Boolean, override: Boolean, isViewModel: Boolean, mask: Int) : this(isCreatedAtStart, override)
}
