package unnamed

import androidx.room.RoomDatabase
import java.util.Collections
import java.util.IdentityHashMap

/**
 * Holds a database together with an identity-based set of tracked lifecycle objects.
 */
internal class ObserverRegistry(private val database: RoomDatabase) {
    /**
     * Membership is by reference identity, so equal but distinct objects are tracked separately.
     */
    private val observers: MutableSet<androidx.lifecycle.q<*>> = Collections.newSetFromMap(
        IdentityHashMap<androidx.lifecycle.q<*>, Boolean>()
    )
}
