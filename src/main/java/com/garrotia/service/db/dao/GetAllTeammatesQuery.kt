/*
 * Turns each row of a teammates query into a CacheTeammate when invoked with an open
 * SQLiteConnection, reading columns by fixed position 0 to 8. The SQL is given at construction and
 * prepared once per call. Email and availability columns are decoded through the owning
 * TeammateDao_Impl's companion accessors, so the same converter and parser apply here as inside
 * the DAO. The statement is closed in a finally block whether the read finishes or throws.
 */
package com.garrotia.service.db.dao

import com.garrotia.entity.contact.Availability
import unnamed.CacheTeammate
import unnamed.CacheContactEmail
import androidx.sqlite.SQLiteConnection
import kotlin.jvm.internal.Lambda

// Reads every row of a teammates query whose columns are in table order.
internal class GetAllTeammatesQuery(private val sql: String, val teammateDao: TeammateDao_Impl) :
        Lambda<List<CacheTeammate>>(1), Function1<SQLiteConnection, List<CacheTeammate>> {
    /**
     * Steps through every row and returns them in cursor order; a query with no rows gives an
     * empty list.
     */
    override fun invoke(_connection: SQLiteConnection): List<CacheTeammate> {
        val stmt = _connection.prepare(sql)
        try {
            val _result: MutableList<CacheTeammate> = mutableListOf()
            while (stmt.step()) {
                val _item: CacheTeammate
                val _tmpTeammateId: String
                // Positions are fixed, so the SQL must select teammateId, companyName, firstName,
                // lastName, fullName, picture, emails, extensionDigit and availability in exactly
                // this order.
                _tmpTeammateId = stmt.getText(0)
                val _tmpCompanyName: String?
                _tmpCompanyName = stmt.getText(1)
                val _tmpFirstName: String?
                _tmpFirstName = stmt.getText(2)
                val _tmpLastName: String?
                _tmpLastName = stmt.getText(3)
                val _tmpFullName: String?
                _tmpFullName = stmt.getText(4)
                val _tmpPicture: String?
                _tmpPicture = stmt.getText(5)
                val _tmpEmails: List<CacheContactEmail>?
                val _tmp: String?
                if (stmt.isNull(6)) {
                    _tmp = null
                } else {
                    _tmp = stmt.getText(6)
                }
                // Uses the lazily resolved EmailConverter of the DAO, which throws if the database
                // has no such converter registered.
                _tmpEmails = TeammateDao_Impl.emailConverterOf(teammateDao).fromData(_tmp)
                val _tmpExtensionDigit: String?
                if (stmt.isNull(7)) {
                    _tmpExtensionDigit = null
                } else {
                    _tmpExtensionDigit = stmt.getText(7)
                }
                val _tmpAvailability: Availability
                // Any stored value that is not one of the known availability names throws
                // IllegalArgumentException and aborts the whole read.
                _tmpAvailability = TeammateDao_Impl.availabilityOf(teammateDao, stmt.getText(8))
                _item =
                        CacheTeammate(
                                _tmpTeammateId,
                                _tmpCompanyName,
                                _tmpFirstName,
                                _tmpLastName,
                                _tmpFullName,
                                _tmpPicture,
                                _tmpEmails,
                                _tmpExtensionDigit,
                                _tmpAvailability
                        )
                _result.add(_item)
            }
            return _result
        } finally {
            // Runs on both normal return and exception, so the prepared statement never outlives
            // the call.
            stmt.close()
        }
    }
}
