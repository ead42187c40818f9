// Stand-in (stubs/) server state: the company's data in memory, loaded from stubs/server/seed.json and changed by
// the stand-in API's mutations and POST/PUT/DELETE calls. Sign-in issues tokens for the seeded user only (JWTs with an exp).
package com.garrotia.stubs

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.Base64
import java.util.UUID

typealias Obj = MutableMap<String, Any?>

@Suppress("UNCHECKED_CAST")
class StubState(seed: String) {
    private val data: Obj = Gson().fromJson(seed, LinkedHashMap::class.java) as Obj
    val gson: Gson = GsonBuilder().serializeNulls().create()
    /** The server's own base URL, set when it starts. */
    var baseUrl: String = "/"
    /** Uploaded files by key. */
    val media = mutableMapOf<String, ByteArray>()
    /** Events for the realtime channel: (channel, event, JSON data), in order. */
    val listeners = mutableListOf<(String, String, String) -> Unit>()

    fun obj(key: String): Obj = data[key] as Obj
    fun list(key: String): MutableList<Obj> = data[key] as MutableList<Obj>
    val user: Obj get() = obj("user")
    val userId: Int get() = (user["id"] as Number).toInt()
    /** The realtime channels the app subscribes to: the company's and the user's. */
    val companyChannel: String get() = "private-phone-company-${(user["company_id"] as Number).toInt()}"
    val userChannel: String get() = "private-phone-user-$userId"

    /** The item of [key] whose [idKey] is [id]; an unknown id is an error. */
    fun find(key: String, id: Any?, idKey: String = "ID"): Obj =
        list(key).firstOrNull { idText(it[idKey]) == idText(id) } ?: throw NotFound(key, id)

    /** An id as text; a whole number that JSON parsing made a Double (501.0) reads as 501. */
    private fun idText(id: Any?): String = if (id is Double && id % 1.0 == 0.0) id.toLong().toString() else id.toString()

    /** A call by its number id, call_uuid or Twilio call_sid. */
    fun findCall(id: Any?): Obj = list("calls").firstOrNull {
        (it["id"] as Number).toLong().toString() == id.toString() || it["call_uuid"] == id || it["call_sid"] == id
    } ?: throw NotFound("calls", id)

    private var nextId = 1000
    @Synchronized fun newId(): String = (++nextId).toString()

    /** GraphQL subscription events: (root field, value). */
    val subscriptionListeners = mutableListOf<(String, Map<String, Any?>) -> Unit>()

    fun emit(field: String, value: Map<String, Any?>) = subscriptionListeners.toList().forEach { it(field, value) }

    fun publish(channel: String, event: String, payload: Any?) {
        val json = gson.toJson(payload)
        listeners.toList().forEach { it(channel, event, json) }
    }

    /** How long the access (and id) tokens issued from now on stay valid, in seconds (their JWT's exp). */
    var accessTokenSeconds = 3600L

    /** How long the voice tokens issued from now on stay valid, in seconds (their JWT's exp); the voice tokens issued, oldest first. */
    var voiceTokenSeconds = 3600L
    val voiceTokens = mutableListOf<String>()

    @Synchronized fun voiceToken(): String = jwt(System.currentTimeMillis() / 1000 + voiceTokenSeconds).also { voiceTokens += it }

    // Sign-in: access (and id) token -> user id, refresh token -> access token, access token -> id token; token -> its exp.
    private val accessTokens = mutableMapOf<String, Int>()
    private val expiries = mutableMapOf<String, Long>()
    private val refreshTokens = mutableMapOf<String, String>()
    private val idTokens = mutableMapOf<String, String>()

    @Synchronized fun signIn(email: String?, password: String?): Map<String, Any?>? =
        if (email.equals(user["email"] as String, ignoreCase = true) && password == data["password"]) issueTokens() else null

    @Synchronized fun refresh(refreshToken: String?): Map<String, Any?>? {
        val old = refreshTokens.remove(refreshToken?.removePrefix("Bearer ")) ?: return null
        forget(old)
        return issueTokens()
    }

    /** Ends the session of [token]: its refresh token, or the id token that the app signs out with. */
    @Synchronized fun signOut(token: String?): Boolean {
        val refreshToken = token.takeIf { it in refreshTokens } ?: refreshTokens.entries.firstOrNull { idTokens[it.value] == token }?.key
        return refreshTokens.remove(refreshToken)?.also(::forget) != null
    }

    private fun forget(access: String) {
        accessTokens.remove(access)
        idTokens.remove(access)?.let(accessTokens::remove)
    }

    /** A token still valid: issued here, and its exp not past. */
    @Synchronized fun isAuthorized(header: String?): Boolean =
        header?.removePrefix("Bearer ")?.trim().let { it in accessTokens && expiries.getValue(it!!) > System.currentTimeMillis() / 1000 }

    /** A JWT for the user, ending at [exp] (seconds), with the user's permissions; its id claim makes each one new. */
    fun jwt(exp: Long): String = listOf("""{"alg":"none","typ":"JWT"}""", """{"sub":"$userId","exp":$exp,"jti":"${UUID.randomUUID()}","permissions":${gson.toJson(user["permissions"] ?: emptyMap<String, Any>())}}""", "stand-in")
        .joinToString(".") { Base64.getUrlEncoder().withoutPadding().encodeToString(it.toByteArray()) }

    private fun issueTokens(): Map<String, Any?> {
        val exp = System.currentTimeMillis() / 1000 + accessTokenSeconds
        val (access, id) = List(2) { jwt(exp) }
        val refresh = UUID.randomUUID().toString()
        accessTokens[access] = userId
        accessTokens[id] = userId
        expiries[access] = exp
        expiries[id] = exp
        idTokens[access] = id
        refreshTokens[refresh] = access
        return mapOf(
            "idToken" to id, "access_token" to access, "accessToken" to access,
            "refreshToken" to refresh, "migrate" to false,
            "refreshTokenExpirationDate" to System.currentTimeMillis() + 30L * 24 * 3600 * 1000,
        )
    }
}

class NotFound(what: String, id: Any?) : RuntimeException("No $what with id $id")
