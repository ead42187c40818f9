package unnamed

import com.garrotia.navigation.MissingExtraException
import com.garrotia.navigation.WrongTypeExtraException

/**
 * Extras may be null, so a destination needing extras throws MissingExtraException unless the
 * caller passes them. An unknown destination gives null.
 */
interface RouteResolver {

    /**
     * Creates a route to the destination specified.
     *
     * @param destination The destination to route to.
     * @param extras The map with extra values to set on the route.
     * @throws MissingExtraException when a required extra is missing.
     * @throws WrongTypeExtraException when an extra does not have the expected type.
     */
    @Throws(MissingExtraException::class, WrongTypeExtraException::class)
    fun resolve(destination: String, extras: Map<String, Any?>?): Route2?
}
