/*
 * Turns one shared Retrofit instance into UserApi and AuthApi service proxies through
 * retrofit.create.
 */
package unnamed

import retrofit2.Retrofit

class ApiModule {
    fun createPrimaryApi(retrofit: Retrofit): UserApi =
        retrofit.create(UserApi::class.java)

    fun createSecondaryApi(retrofit: Retrofit): AuthApi =
        retrofit.create(AuthApi::class.java)
}
