package unnamed

import com.apollographql.apollo.api.Fragment
import com.garrotia.api.graphql.type.SystemEntities

/** fragment SystemEntityFragment on SystemEntity { type } */
data class SystemEntityFragment(
    val type: SystemEntities,
) : Fragment.Data
