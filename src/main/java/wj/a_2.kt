package wj

/** Koin's view model owner: the store a scope's view models are kept in. */
typealias a_2 = org.koin.androidx.viewmodel.ViewModelOwner
