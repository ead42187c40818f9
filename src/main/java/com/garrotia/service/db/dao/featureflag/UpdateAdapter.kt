/*
 * Binds a FeatureFlag into an UPDATE of feature_flags matched by name. The same name fills both
 * the SET and WHERE positions, so only enabled can change and the name is rewritten unchanged.
 */
package com.garrotia.service.db.dao.featureflag

import androidx.room.EntityDeleteOrUpdateAdapter
import unnamed.FeatureFlag
import androidx.sqlite.SQLiteStatement

@Suppress("ClassName", "LocalVariableName")
public class UpdateAdapter() : EntityDeleteOrUpdateAdapter<FeatureFlag>() {
  public override fun createQuery(): String =
      "UPDATE `feature_flags` SET `name` = ?,`enabled` = ? WHERE `name` = ?"

  public override fun bind(statement: SQLiteStatement, entity: FeatureFlag) {
    statement.bindText(1, entity.name)
    statement.bindLong(2, if (entity.enabled) 1L else 0L)
    statement.bindText(3, entity.name)
  }
}
