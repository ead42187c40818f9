/*
 * Declares conversion of a remote line fragment into a Line entity.
 */
package unnamed

import com.garrotia.entity.Line

interface RemoteLineMapper {
    fun map(remote: LineResolverFragment.OnLine): Line
}
