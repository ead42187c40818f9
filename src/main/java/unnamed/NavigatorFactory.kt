/*
 * Single-method factory that builds a Navigator from screens, key and options, paired with a
 * converter to Saveable.
 */
package unnamed

import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.Navigator

fun interface NavigatorFactory<Saveable> {
    fun createNavigatorState(
        initialScreens: List<Screen>,
        key: String,
        stateHolder: KeyedComposable,
        disposeBehavior: DisposeBehavior,
        parent: Navigator?
    ): SaveableConverter<Navigator, Saveable>
}
