package ck

/** A definition's options: made when the module loads, and whether it may replace another. */
class d_2(@JvmField val isCreatedAtStart: Boolean, @JvmField val override: Boolean)
