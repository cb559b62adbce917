package app.contactselect

import androidx.recyclerview.widget.RecyclerView
import kotlin.reflect.KClass
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import scope.android.ScopeFragment

/** Koin's Scope.get(clazz, qualifier, parameters), under the name the group module calls it by. */
internal fun <T : Any> Scope.c(clazz: KClass<T>, qualifier: Qualifier?, parameters: (() -> ParametersHolder)?): T =
    get(clazz, qualifier, parameters)

/** The fragment's Koin scope, under the name the group member picker reads it by. */
internal fun ScopeFragment.P(): Scope = scope

/** RecyclerView's getItemCount and scrollToPosition, under the names the chip strip's scroll calls. */
internal fun RecyclerView.Adapter<*>.i(): Int = itemCount

internal fun RecyclerView.p0(position: Int) = scrollToPosition(position)
