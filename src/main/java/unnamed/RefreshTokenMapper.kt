package unnamed

import com.garrotia.api.rest.user.model.auth.RefreshTokenResponse

class RefreshTokenMapper {
    /**
     * A token missing from the answer becomes an empty string (the repository logs it as an empty token).
     */
    fun map(response: RefreshTokenResponse): RefreshedTokens =
        RefreshedTokens(idToken = response.idToken.orEmpty(), refreshToken = response.refreshToken.orEmpty())
}
