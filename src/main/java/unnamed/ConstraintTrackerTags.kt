/*
 * Log tag made from a fixed name through WorkLogger's prefix helper.
 */
package unnamed

public val TAG: String = WorkLogger.tagWithPrefix("BrdcstRcvrCnstrntTrckr")
