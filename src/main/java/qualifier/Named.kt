package qualifier

/** Koin's named qualifier. */
fun named(name: String) = org.koin.core.qualifier.named(name)
