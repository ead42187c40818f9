// Stand-in (stubs/) for voyager-hilt's getViewModel (no registry serves voyager-hilt). As in the library, the view
// model comes from the ViewModelStoreOwner in scope, made by Hilt's factory of the hosting activity over the owner's
// default factory; the factory-callback form hands the callback to it through Hilt's creation extras
// (withCreationCallback).
package cafe.adriel.voyager.hilt

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import cafe.adriel.voyager.core.screen.Screen
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.lifecycle.withCreationCallback

@Composable
inline fun <reified T : ViewModel> Screen.getViewModel(viewModelProviderFactory: ViewModelProvider.Factory? = null): T {
    val owner = checkNotNull(LocalViewModelStoreOwner.current) { "No ViewModelStoreOwner in scope" }
    val context = LocalContext.current
    return remember(key, T::class) { provider<Any?>(context, owner, viewModelProviderFactory, null)[T::class.java] }
}

@Composable
inline fun <reified VM : ViewModel, reified F> Screen.getViewModel(noinline viewModelFactory: (F) -> VM): VM {
    val owner = checkNotNull(LocalViewModelStoreOwner.current) { "No ViewModelStoreOwner in scope" }
    val context = LocalContext.current
    return remember(key, VM::class) { provider(context, owner, null, viewModelFactory)[VM::class.java] }
}

@PublishedApi
internal fun <F> provider(context: Context, owner: ViewModelStoreOwner, factory: ViewModelProvider.Factory?, callback: ((F) -> ViewModel)?): ViewModelProvider {
    val defaults = owner as? HasDefaultViewModelProviderFactory
    val extras = defaults?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    var activity = context
    while (activity !is Activity && activity is ContextWrapper) activity = activity.baseContext
    val delegate = defaults?.defaultViewModelProviderFactory ?: ViewModelProvider.NewInstanceFactory()
    return ViewModelProvider.create(
        owner.viewModelStore,
        factory ?: if (activity is Activity) HiltViewModelFactory.createInternal(activity, delegate) else delegate,
        if (callback == null) extras else extras.withCreationCallback(callback),
    )
}
