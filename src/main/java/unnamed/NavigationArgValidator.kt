/*
 * Helpers that always throw the navigation extra exceptions. Their Nothing return type lets
 * callers use them in elvis or when branches.
 */
package unnamed

import com.garrotia.navigation.MissingExtraException
import com.garrotia.navigation.WrongTypeExtraException

object NavigationArgValidator {
    fun missingExtra(destination: String, extraName: String): Nothing =
        throw MissingExtraException(destination, extraName)

    fun wrongTypeExtra(destination: String, extraName: String, expectedType: String): Nothing =
        throw WrongTypeExtraException(destination, extraName, expectedType)
}
