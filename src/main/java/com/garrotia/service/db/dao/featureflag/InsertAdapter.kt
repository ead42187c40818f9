/*
 * Binds a FeatureFlag into a plain INSERT on feature_flags, with the name at position 1 and
 * enabled as 1 or 0 at position 2; the statement has no conflict clause.
 */
package com.garrotia.service.db.dao.featureflag

import androidx.room.EntityInsertAdapter
import unnamed.FeatureFlag
import androidx.sqlite.SQLiteStatement

@Suppress("ClassName", "LocalVariableName")
public class InsertAdapter() : EntityInsertAdapter<FeatureFlag>() {
  public override fun createQuery(): String =
      "INSERT INTO `feature_flags` (`name`,`enabled`) VALUES (?,?)"

  public override fun bind(statement: SQLiteStatement, entity: FeatureFlag) {
    statement.bindText(1, entity.name)
    statement.bindLong(2, if (entity.enabled) 1L else 0L)
  }
}
