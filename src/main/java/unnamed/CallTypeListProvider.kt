/*
 * Returns every CallTypes enum entry, in declaration order, as the available call types.
 */
package unnamed

import com.garrotia.entity.filter.calltypes.CallTypes

class CallTypeListProvider : CallTypesRepository {

    override suspend fun getCallTypes() = CallTypes.entries

}
