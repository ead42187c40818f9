/*
 * Supplies random UUID strings as ids, and integers from a new SecureRandom created on each call.
 */
package unnamed

import java.security.SecureRandom
import java.util.UUID

class RandomSource : RandomIdGenerator {
    override fun generateId(): String {
        return UUID.randomUUID().toString()
    }

    override fun nextInt(): Int {
        return SecureRandom().nextInt()
    }
}
