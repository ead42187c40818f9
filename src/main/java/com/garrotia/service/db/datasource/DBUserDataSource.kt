/*
 * Persists the current user in a local database through UserDao, mapping between CurrentUser and
 * the stored row. Saving converts with toCache, and reading converts back with toEntity.
 */
package com.garrotia.service.db.datasource

import unnamed.CacheUser
import unnamed.CurrentUser
import unnamed.DbUserDataSource
import unnamed.CacheMapper
import unnamed.UserDao

class DBUserDataSource(
    private val userDao: UserDao,
    private val userMapper: CacheMapper<CacheUser, CurrentUser>
) : DbUserDataSource {

    override suspend fun saveUser(user: CurrentUser) {
        // The user row holds the default line id, taken from the mapped entity.
        val userEntity = userMapper.toCache(user)
        userDao.saveUser(userEntity)
    }

    override suspend fun clear() {
        userDao.deleteAll()
    }

    /**
     * Returns null when the DAO finds no stored user; otherwise maps the row back to a
     * CurrentUser.
     */
    override suspend fun getUser() = userDao.getUser()?.let {
        userMapper.toEntity(it)
    }
}
