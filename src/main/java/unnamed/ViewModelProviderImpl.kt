/*
 * Looks up ViewModels in a store by key and creates them through the factory on a miss. The whole
 * lookup-or-create step runs under one lock, so concurrent callers with the same key get a single
 * instance.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelProviderImpl(
    private val store: ViewModelStore,
    private val factory: ViewModelProvider.Factory,
    private val defaultExtras: CreationExtras
    ) {

    private val lock = Lock()

    // Returns the model stored under [key] when [modelClass] accepts it; otherwise the factory
    // creates a new one, which is stored under [key].
    fun <T: ViewModel> getViewModel(
        modelClass: ValueMatcher<T>,
        key: String = ViewModelKeys.keyFor(modelClass)
    ): T {
        synchronized(lock) {
            val viewModel : ViewModel? = store.get(key)

            // A stored model that modelClass does not accept counts as a miss and is replaced
            // under the same key.
            return if (modelClass.accepts(viewModel)) {
                // A reused model is first passed to the factory when it supports requery
                // callbacks.
                if (factory is ViewModelProvider.OnRequeryFactory) {
                    factory.onRequery(viewModel!!)
                }

                viewModel as T
            } else {
                // The extras start from defaultExtras and add the key, so the factory can tell
                // which key it is creating a model for.
                val creationExtras = MutableCreationExtras(defaultExtras)
                creationExtras[ViewModelProvider.VIEW_MODEL_KEY] = key
                ViewModelCreator.create(factory, modelClass, creationExtras)
                    .also {
                        store.put(key, it)
                    }
            }
        }
    }
}
