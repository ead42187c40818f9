/*
 * Maps the CheckVersion query's app version to a Version, or to null.
 */
package unnamed

import com.garrotia.api.graphql.CheckVersionQuery

interface VersionMapper {
    fun map(version: CheckVersionQuery.AppVersion): Version?
}
