package com.garrotia.service.db.dao.featureflag

import unnamed.EntityInserter
import unnamed.FeatureFlag
import unnamed.SqlStatementBinder

@Suppress("ClassName", "LocalVariableName")
public class InsertAdapter() : EntityInserter<FeatureFlag>() {
  /**
   * There is no conflict clause, so a row that breaks a uniqueness constraint makes the insert
   * fail instead of replacing.
   */
  public override fun getStatement(): String =
      "INSERT INTO `feature_flags` (`name`,`enabled`) VALUES (?,?)"

  public override fun bind(statement: SqlStatementBinder, entity: FeatureFlag) {
    statement.bindText(1, entity.name)
    statement.bindLong(2, if (entity.enabled) 1L else 0L)
  }
}
