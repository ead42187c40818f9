/*
 * Connection callback that writes the whole list through the DAO's shared insertion adapter, so
 * each contact goes through its INSERT OR REPLACE.
 */
package com.garrotia.service.db.dao

import unnamed.RecentContact
import androidx.sqlite.SQLiteConnection

internal class RecentContactDao_Impl_insertAll_2(
  private val this_: RecentContactDao_Impl,
  private val recentContacts: List<RecentContact>,
) : Function1<SQLiteConnection, Unit> {
  public override operator fun invoke(_connection: SQLiteConnection) {
    this_.insertionAdapter.insert(_connection, recentContacts)
  }
}
