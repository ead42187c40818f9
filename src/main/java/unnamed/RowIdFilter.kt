package unnamed

/**
 * Normalizes the row id returned by a database insertion.
 *
 * @param prevDbCount The previously known number of database rows.
 * @param returnedRowId The row id returned by the database insertion.
 * @return -1 if returnedRowId falls within 0..prevDbCount, otherwise the original returnedRowId.
 */
fun resolveInsertedRowId(prevDbCount: Long, returnedRowId: Long): Long {
    // Without previously known rows, the returned id is kept
    if (prevDbCount <= 0L) return returnedRowId

    // An id within the previously known range is reported as -1
    return if (returnedRowId in 0..prevDbCount) -1L else returnedRowId
}
