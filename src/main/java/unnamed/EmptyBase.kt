/*
 * A BaseHolder whose two constructor arguments are both null; it can be constructed only from
 * inside EmptyBase.
 */
package unnamed

class EmptyBase protected constructor() : BaseHolder(null, null)
