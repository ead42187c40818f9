/*
 * Wraps a view model factory in a HiltViewModelFactory built from the activity's entry point.
 * createFactory looks up the component on the activity and gets its factory info. That info passes
 * the delegate to HiltViewModelFactory together with its key set and component builder.
 */
package unnamed

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

object ViewModelFactoryProvider {

    fun createFactory(
        activity: ComponentActivity,
        delegateFactory: ViewModelProvider.Factory
    ): ViewModelProvider.Factory {
        val entry = EntryPoints.get(activity, ViewModelFactoryComponent::class.java)
        return entry.getFactoryInfo().wrapFactory(delegateFactory)
    }

    class ViewModelFactoryInfo(
        private val keySet: Map<Class<*>, Boolean>,
        private val viewModelComponentBuilder: ViewModelComponentBuilder
    ) {
        fun wrapFactory(delegateFactory: ViewModelProvider.Factory): ViewModelProvider.Factory =
            HiltViewModelFactory(keySet, delegateFactory, viewModelComponentBuilder)
    }

    interface ViewModelFactoryComponent {
        fun getFactoryInfo(): ViewModelFactoryInfo
    }
}
