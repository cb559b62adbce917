package activityextensions

import android.app.Activity
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/** The parameters of a definition made for one activity: the activity itself. */
fun activityParametersOf(activity: Activity): ParametersHolder = parametersOf(activity)
