/*
 * Adds authentication to outgoing OkHttp requests and retries once after a 401 by refreshing the
 * token. intercept decides GraphQL or REST from the URL path, authenticateRequest adds the
 * matching delegate's headers and Authorization value, and authenticate inspects the response.
 * When a 401 is not left to the delegate, the stored auth method decides whether
 * refreshAndAuthenticateRequest builds the retried request, with refreshes serialized by one
 * shared Mutex. An expired token or a refresh failure with HTTP 401 or 403 closes the session, and
 * every failure path resends the original request.
 */
package com.garrotia.service.common.api

import com.garrotia.core.exception.HttpErrorException
import com.garrotia.entity.session.SessionAuthMethod
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import unnamed.ApiAuthRepository
import unnamed.AuthInterceptor
import unnamed.InstanceProvider
import unnamed.Logger
import unnamed.RefreshTokenExpired
import unnamed.ApiResult
import unnamed.SessionController
import unnamed.SessionHandle2
import unnamed.TokenExpirationGateway
import unnamed.TokenRefreshFailure
import unnamed.UserRepository
import unnamed.toFailureException

/**
 * One AuthInterceptor delegate serves GraphQL and the other serves REST; each supplies headers,
 * token formatting, retry decisions and token clearing, while SessionHandle2 calls are forwarded
 * to signOutInteractor.
 */
class AuthorizationInterceptor(
    private val apiAuthRepository: ApiAuthRepository,
    private val userRepository: InstanceProvider<UserRepository>,
    private val tokenExpirationGateway: TokenExpirationGateway,
    private val logger: Logger,
    private val signOutInteractor: SessionHandle2,
    private val sessionController: SessionController,
    private val apolloInterceptorDelegate: AuthInterceptor,
    private val restInterceptorDelegate: AuthInterceptor,
) : Interceptor, SessionHandle2 by signOutInteractor {
    // Serializes token refreshes across concurrent requests.
    private val mutex = Mutex()

    @Suppress("ReturnCount")
    override fun intercept(chain: Interceptor.Chain): Response {
        // The path check ignores case, so a path such as "/api/GraphQL" is also treated as
        // GraphQL.
        val isGql = chain.request().url.encodedPath.endsWith("/graphql", ignoreCase = true)
        // Requests to Amazon hosts are sent unchanged.
        if(chain.request().url.host.contains("amazonaws")) {
            return chain.proceed(chain.request())
        }

        return authenticate(chain, isGql)
    }

    private fun authenticate(
        chain: Interceptor.Chain,
        isGql: Boolean
    ): Response {
        val response = authenticateRequest(chain = chain, isGql = isGql)

        // A retry happens only for a 401 that the delegate's shouldRetry declines; any other
        // status is returned as received.
        if (response.code == 401 && shouldRetryAfterDelegate(response = response, isGql = isGql).not()) {
            // The 401's body is closed first: OkHttp makes no new request while it is open.
            response.close()
            return chain.proceed(
                when (apiAuthRepository.getAuthMethod()) {
                    SessionAuthMethod.V1,
                    SessionAuthMethod.UNIFIED -> runBlocking { refreshAndAuthenticateRequest(response = response, isGql = isGql) }
                    // With no auth method the route is logged and the original request is resent
                    // unchanged.
                    SessionAuthMethod.NONE -> logUnhandledRequest(response = response)
                }
            )
        }
        return response
    }

    private fun authenticateRequest(
        chain: Interceptor.Chain,
        isGql: Boolean
    ): Response {
        val originalRequest = chain.request()
        val authenticatedRequest = originalRequest.newBuilder()
        getHeaders(isGql).forEach { (headerName, value) ->
            authenticatedRequest.header(headerName, value)
        }

        val bearerToken = apiAuthRepository.getAccessToken()
        // An empty token adds no Authorization header, and REST calls to the token refresh path
        // never get one.
        if (shouldAddAuthorization(isGql, originalRequest, bearerToken)) {
            authenticatedRequest.header("Authorization", buildAuthorizationValue(bearerToken, isGql))
        }

        runBlocking {
            // The platform header is added only under the UNIFIED method and only on the refresh
            // path.
            if (isUnifiedTokenRefresh(originalRequest)) {
                authenticatedRequest.header("Garrotia-Session-Platform", "authentication-ui")
            }
        }

        return chain.proceed(authenticatedRequest.build())
    }

    private suspend fun refreshAndAuthenticateRequest(
        response: Response,
        isGql: Boolean
    ): Request {
        // An expired token skips the refresh: the session is closed and the request goes out again
        // with its old headers.
        if (tokenExpirationGateway.isTokenExpired()) {
            close(RefreshTokenExpired("HTTP_REQUEST_RETRY"))
            return response.request
        }
        // Holding the lock makes concurrent 401s refresh one at a time; inside it, an
        // authenticated repository's current token is used instead of calling refreshToken.
        val bearerToken = mutex.withLock {
            if (apiAuthRepository.isAuthenticated()) {
                apiAuthRepository.getAccessToken()
            } else {
                when (val result = userRepository.get().refreshToken()) {
                    is ApiResult.Failure -> {
                        logger.error("Auth V1 failed", result.toFailureException())
                        (result.error as? HttpErrorException)?.let {
                            // Only HTTP 401 or 403 from the refresh closes the session; other
                            // errors are just logged, and the null result resends the original
                            // request.
                            if (it.httpCode == 403 || it.httpCode == 401) {
                                close(TokenRefreshFailure(errorMessage = result.error.message))
                            }
                        }
                        null
                    }
                    is ApiResult.Success -> {
                        // The delegate for this request type has its cached token cleared before
                        // the new idToken is used.
                        clearSession(isGql = isGql)
                        result.value.idToken
                    }
                }
            }
        } ?: return response.request
        // For REST, token "abc" gives "Bearer abc"; for GraphQL the value is " abc", which trim
        // turns into "abc".
        val authorizationPrefix: String? = if (isGql) null else "Bearer"
        return response.request.newBuilder().header("Authorization", "${authorizationPrefix ?: ""} $bearerToken".trim()).build()
    }

    private fun shouldAddAuthorization(
        isGql: Boolean,
        originalRequest: Request,
        bearerToken: String
    ): Boolean {
        return when {
            isGql -> bearerToken.isNotEmpty()
            else -> bearerToken.isNotEmpty() && originalRequest.url.encodedPath != "/auth/v2/tokens/refresh"
        }
    }

    private fun clearSession(isGql: Boolean) {
        when {
            isGql -> apolloInterceptorDelegate.clearToken()
            else -> restInterceptorDelegate.clearToken()
        }
    }

    private fun shouldRetryAfterDelegate(
        response: Response,
        isGql: Boolean
    ) = when {
        // These helpers route each call to the GraphQL delegate or the REST delegate based on
        // isGql.
        isGql -> apolloInterceptorDelegate.shouldRetry(response)
        else -> restInterceptorDelegate.shouldRetry(response)
    }

    private fun buildAuthorizationValue(
        bearerToken: String,
        isGql: Boolean
    ) = when {
        isGql -> apolloInterceptorDelegate.withBearer(bearerToken)
        else -> restInterceptorDelegate.withBearer(bearerToken)
    }

    private fun getHeaders(isGql: Boolean) = when {
        isGql -> apolloInterceptorDelegate.getHeaders()
        else -> restInterceptorDelegate.getHeaders()
    }

    private fun isUnifiedTokenRefresh(request: Request) =
        apiAuthRepository.getAuthMethod() == SessionAuthMethod.UNIFIED &&
            request.url.encodedPath == "/auth/v2/tokens/refresh"

    private fun logUnhandledRequest(response: Response): Request {
        logger.error("Currently not logged for call on route ${response.request.url.encodedPath}")
        return response.request
    }

    companion object
}
