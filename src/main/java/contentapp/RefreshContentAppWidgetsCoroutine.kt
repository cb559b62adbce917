@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package contentapp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

suspend fun ContentAppViewModel.refreshContentAppWidgets(isNetworkRefresh: Boolean) {
    // Only WidgetsFlowCollector clears this, once an emission carries data or the load ends.
    loading.value = true
    val language = getLanguageForContentApp()
    val widgetRefType = "app-content"
    appId?.let {

        widgetRepository.getWidgets(it, widgetRefType, "app", isNetworkRefresh, language)
            .flowOn(Dispatchers.IO)
            .collect(WidgetsFlowCollector(this@refreshContentAppWidgets))
    }
}
