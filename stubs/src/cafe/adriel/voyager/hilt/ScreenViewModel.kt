// Stand-in (stubs/) for voyager-hilt's getViewModel (no registry serves voyager-hilt). As in the library, the view
// model comes from the ViewModelStoreOwner in scope, made by its default factory; the factory-callback form hands
// the callback to that factory through Hilt's creation extras (withCreationCallback).
package cafe.adriel.voyager.hilt

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import cafe.adriel.voyager.core.screen.Screen
import dagger.hilt.android.lifecycle.withCreationCallback

@Composable
inline fun <reified T : ViewModel> Screen.getViewModel(viewModelProviderFactory: ViewModelProvider.Factory? = null): T {
    val owner = checkNotNull(LocalViewModelStoreOwner.current) { "No ViewModelStoreOwner in scope" }
    return remember(key, T::class) { provider<Any?>(owner, viewModelProviderFactory, null)[T::class.java] }
}

@Composable
inline fun <reified VM : ViewModel, reified F> Screen.getViewModel(noinline viewModelFactory: (F) -> VM): VM {
    val owner = checkNotNull(LocalViewModelStoreOwner.current) { "No ViewModelStoreOwner in scope" }
    return remember(key, VM::class) { provider(owner, null, viewModelFactory)[VM::class.java] }
}

@PublishedApi
internal fun <F> provider(owner: ViewModelStoreOwner, factory: ViewModelProvider.Factory?, callback: ((F) -> ViewModel)?): ViewModelProvider {
    val defaults = owner as? HasDefaultViewModelProviderFactory
    val extras = defaults?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    return ViewModelProvider.create(
        owner.viewModelStore,
        factory ?: defaults?.defaultViewModelProviderFactory ?: ViewModelProvider.NewInstanceFactory(),
        if (callback == null) extras else extras.withCreationCallback(callback),
    )
}
