package ck

/** How a definition makes its instance: one for its scope, or a new one on each get. */
enum class c_2 { Single, Factory }
