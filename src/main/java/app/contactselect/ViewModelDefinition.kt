package app.contactselect

import contacts.key.StringKey
import koin.dsl.BeanDefinition
import koin.dsl.addDefinition
import koin.dsl.setIsViewModel

/** Adds the group module's view model definition to its scope's set, as Koin 3.0's viewModel { } did, and names the definition declared next. */
internal fun addViewModelDefinition(definitions: HashSet<*>, definition: BeanDefinition<*>, viewModel: BeanDefinition<*>, name: String): StringKey {
    addDefinition(definitions, definition)
    setIsViewModel(viewModel)
    return StringKey(name)
}
