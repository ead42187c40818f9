package com.garrotia.service.db.datasource

import unnamed.CacheUser
import unnamed.CurrentUser
import unnamed.EntityMapper
import unnamed.UserDao
import unnamed.UserRepository

class DBUserDataSource(
    private val userDao: UserDao,
    private val userMapper: EntityMapper<CacheUser, CurrentUser>
) : UserRepository {

    override suspend fun setUser(user: CurrentUser) {
        val userEntity = userMapper.toEntity(user)
        userDao.insertUser(userEntity)
        // The default line id is written in its own call after the user row, and taken from the
        // mapped entity rather than the model.
        userDao.setDefaultLineId(userEntity.defaultLineId)
    }

    override suspend fun clearUser() {
        userDao.clear()
    }

    /**
     * Null when no user is stored.
     */
    override suspend fun getUser() = userDao.getUser()?.let {
        userMapper.toModel(it)
    }
}
