// Stand-in (stubs/) for the company's API servers, on this machine's loopback at a free port: POST /graphql runs
// the GraphQL operations (StubGraphQL), the REST paths the app's Retrofit services name are answered below from
// StubState, /auth/... signs the seeded user in and out, /app/{key} is a websocket speaking the Pusher protocol
// that delivers the events the state publishes, and /graphql/realtime runs GraphQL subscriptions over AppSync's
// websocket protocol. Every other call needs a valid access token.
package com.garrotia.stubs

import com.twilio.voice.Call
import com.twilio.voice.Voice
import graphql.ExecutionResult
import java.net.InetAddress
import okhttp3.HttpUrl
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

@Suppress("UNCHECKED_CAST")
class StubApiServer(seed: String = StubApiServer::class.java.getResource("/seed.json")!!.readText()) {
    val state = StubState(seed)
    private val graphQL = StubGraphQL(state)
    private val server = MockWebServer().also {
        it.dispatcher = object : Dispatcher() { override fun dispatch(request: RecordedRequest) = this@StubApiServer.dispatch(request) }
    }

    /** The Twilio client identity of the device that took a token to register for the user's calls. */
    private var client: String? = null

    /** The base URL that the app's API setting takes (REST paths and /graphql hang from it). */
    val url: HttpUrl get() = server.url("/")

    fun start(): StubApiServer = apply {
        server.start(InetAddress.getLoopbackAddress(), 0)
        state.baseUrl = url.toString()
    }

    fun shutdown() = server.shutdown()

    private fun dispatch(request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        val path = url.encodedPath
        if (path.startsWith("/media/")) return media(request.method!!, path.removePrefix("/media/"), request.body.readByteArray())
        val body = request.body.readUtf8()
        return try {
            when {
                path.startsWith("/app/") -> MockResponse().withWebSocketUpgrade(PusherSocket())
                path == "/graphql/realtime" -> MockResponse().withWebSocketUpgrade(AppSyncSocket(url.queryParameter("header")))
                path.startsWith("/auth/") -> auth(request.method!!, path, body, request)
                !state.isAuthorized(request.getHeader("Authorization")) -> json(401, mapOf("error" to "unauthorized"))
                path == "/graphql" -> MockResponse().setBody(graphQL.execute(body)).setHeader("Content-Type", "application/json")
                // REST paths hang from the app's REST base {server}/api/ (those that start with "/" from the server's root).
                else -> synchronized(state) { rest(request, path.removePrefix("/api").split('/').filter { it.isNotEmpty() }, body) }
            }
        } catch (e: NotFound) {
            json(404, mapOf("error" to e.message))
        }
    }

    /**
     * A caller rings the user on [lineId]: the call is added to the state (its metadata can then be read) and the
     * push data that Firebase would bring to the app is returned, in Twilio's keys.
     */
    fun incomingCallPush(from: String, lineId: Int): Map<String, String> = synchronized(state) {
        val line = (state.user["numbers"] as List<Obj>).first { (it["id"] as Number).toInt() == lineId }
        val uuid = "c-${state.newId()}"
        val sid = "CA%032d".format(uuid.drop(2).toLong())
        val me = mapOf("caller_name" to null, "name" to "${state.user["first_name"]} ${state.user["last_name"]}", "number" to line["digits"], "user_id" to state.userId)
        state.list("calls") += mutableMapOf(
            "id" to uuid.drop(2).toLong(), "call_uuid" to uuid, "call_sid" to sid, "number_id" to lineId, "created_at" to java.time.Instant.now().toString(),
            "type" to "inbound", "state" to "ringing", "aasm_state" to "ringing", "direction" to "inbound", "contact_number" to from, "user_id" to state.userId,
            "via" to mapOf("id" to lineId, "number" to line["digits"], "name" to line["name"]), "from" to mapOf("name" to null, "number" to from), "to" to me,
            "tags" to mutableListOf<Any?>(), "notes" to mutableListOf<Any?>(), "participants" to emptyList<Any>(), "transfers_v2" to emptyMap<String, Any>(),
            // The live call's legs: the caller's, and the user's (the one that rings the app, on the client of the device that registered),
            // which the push names by its call_uuid (Twilio's own call to the device is the push's twi_call_sid).
            "legs" to mutableListOf(
                mutableMapOf("from" to from, "to" to line["digits"], "contact_number" to from, "user_id" to null, "call_sid" to "CA%032d".format(state.newId().toLong()), "tags" to mutableListOf("owner", "active"), "aasm_state" to "answering"),
                mutableMapOf("from" to from, "to" to (client ?: line["digits"]), "contact_number" to from, "user_id" to state.userId, "call_sid" to uuid, "tags" to mutableListOf<String>(), "aasm_state" to "ringing"),
            ),
        )
        mapOf("twi_message_type" to "twilio.voice.call", "twi_call_sid" to sid, "twi_from" to from, "twi_to" to line["digits"] as String, "call_uuid" to uuid)
    }

    /**
     * Twilio's word that the user's leg of [push] answered on the device of [deviceId] (its client identity): the leg is
     * answering, and the live call's metadata is published.
     */
    fun answeredCall(push: Map<String, String>, deviceId: String) = synchronized(state) {
        val call = state.findCall(push["call_uuid"])
        (call["legs"] as List<Obj>).first { it["user_id"] == state.userId }
            .putAll(mapOf("aasm_state" to "answering", "to" to "client:${state.userId}_android_${deviceId.replace(Regex("\\W"), "").take(10)}"))
        metadataChanged(call)
    }

    /**
     * Twilio's call [sid] that the user placed from line [lineId] on the device of [deviceId] reached the server, and
     * [to] answered it: the call is added to the state, answered, and the live call's metadata is published.
     */
    fun answeredOutboundCall(sid: String, to: String, lineId: Int, deviceId: String) = synchronized(state) {
        val line = (state.user["numbers"] as List<Obj>).first { (it["id"] as Number).toInt() == lineId }
        val id = state.newId().toLong()
        val client = "client:${state.userId}_android_${deviceId.replace(Regex("\\W"), "").take(10)}"
        val call = mutableMapOf<String, Any?>("id" to id, "call_uuid" to "c-$id", "call_sid" to sid, "number_id" to lineId, "created_at" to java.time.Instant.now().toString(),
            "type" to "outbound", "state" to "answered", "aasm_state" to "answered", "direction" to "outbound", "contact_number" to to, "user_id" to state.userId,
            "via" to mapOf("id" to lineId, "number" to line["digits"], "name" to line["name"]), "from" to mapOf("name" to null, "number" to line["digits"], "user_id" to state.userId),
            "to" to mapOf("name" to null, "number" to to), "tags" to mutableListOf<Any?>(), "notes" to mutableListOf<Any?>(), "participants" to emptyList<Any>(), "transfers_v2" to emptyMap<String, Any>(),
            "legs" to mutableListOf(
                mutableMapOf("from" to client, "to" to to, "contact_number" to to, "user_id" to state.userId, "call_sid" to sid, "tags" to mutableListOf("owner", "active"), "aasm_state" to "answering"),
                mutableMapOf("from" to line["digits"], "to" to to, "contact_number" to to, "user_id" to null, "call_sid" to "CA%032d".format(state.newId().toLong()), "tags" to mutableListOf("active"), "aasm_state" to "answering"),
            ))
        state.list("calls") += call
        metadataChanged(call)
    }

    /**
     * The party that [push]'s call was cold-transferred to answers, after the server's answer to the transfer: the server ends
     * the user's leg (completed, the live call's metadata published) and Twilio hangs up the device's call of it.
     */
    fun transferAnswered(push: Map<String, String>) = synchronized(state) {
        val call = state.findCall(push["call_uuid"])
        (call["legs"] as List<Obj>).first { it["user_id"] == state.userId }.apply { this["aasm_state"] = "completed" }
        metadataChanged(call)
        synchronized(Voice.calls) { Voice.calls.firstOrNull { it.sid == call["call_sid"] } }?.disconnect()
    }

    /**
     * An integration of the company's sends a card on the contact of the call leg [callSid] (the call-insights event), with a link to
     * [link]; its content is the company of the state's contact whose number is the call's.
     */
    fun callInsight(callSid: String, appName: String, title: String, link: String) = synchronized(state) {
        val number = state.list("calls").first { c -> (c["legs"] as List<Obj>?)?.any { it["call_sid"] == callSid } == true }["contact_number"]
        val company = state.list("contacts").firstOrNull { it["mainPhoneNumber"] == number }?.get("companyName")
        state.publish(state.companyChannel, "call-insights", mapOf("cards_v2" to mapOf("communication_id" to callSid, "cards" to listOf(mapOf(
            "appIcon" to mapOf("png" to "${url}media/$appName.png"), "appName" to appName, "appId" to appName.lowercase(),
            "title" to mapOf("link" to link, "text" to title, "type" to "contact"),
            "contents" to listOfNotNull(company?.let { mapOf("label" to "Company", "text" to it, "link" to null) }))))))
    }

    /** The caller of [push] hangs up before the user answers: the call is missed, and the cancel push is returned. */
    fun cancelledCallPush(push: Map<String, String>): Map<String, String> = synchronized(state) {
        state.findCall(push["call_uuid"]).apply { this["aasm_state"] = "missed"; this["state"] = "missed"; this["type"] = "missed" }
        push + ("twi_message_type" to "twilio.voice.cancel")
    }

    /** The server's Pinpoint push of the missed call of [push] ("missed_call", the call in the history's form). */
    fun missedCallPush(push: Map<String, String>): Map<String, String> = synchronized(state) {
        val created = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(java.time.ZoneOffset.UTC).format(java.time.Instant.now())
        val call = historyItem(state.findCall(push["call_uuid"])) + ("created_at" to created) + ("transfers_v2" to mapOf("internals" to emptyList<Any>(), "externals" to emptyList<Any>()))
        mapOf("pinpoint.jsonBody" to state.gson.toJson(mapOf("type" to "missed_call", "payload" to state.gson.toJson(mapOf("call" to call)))))
    }

    /**
     * The contact of conversation [conversationId] writes [text]: the message is added to the conversation, and the
     * server's Pinpoint push of it is returned ("messageNew", the message in the AddMessage output's form).
     */
    fun newMessagePush(conversationId: String, text: String): Map<String, String> = synchronized(state) {
        val conversation = state.find("conversations", conversationId)
        val lineId = (conversation["line"] as Obj)["ID"].toString()
        val line = (state.user["numbers"] as List<Obj>).first { (it["id"] as Number).toInt().toString() == lineId }
        val number = (conversation["externalNumber"] as Obj)["phoneNumber"]
        val id = state.newId()
        val created = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(java.time.ZoneOffset.UTC).format(java.time.Instant.now())
        (conversation["engagementItems"] as MutableList<Any?>) += mutableMapOf("__typename" to "MessageEngagement", "ID" to id, "createdAt" to created,
            "author" to mapOf("__typename" to "PhoneContactResolver", "entity" to conversation["externalNumber"]),
            "message" to mapOf("entity" to mapOf("__typename" to "SmsMmsMessage", "ID" to id, "channel" to "SMS_MMS", "direction" to "RECEIVED", "status" to "RECEIVED",
                "mediaDetails" to emptyList<Any>(), "hasUnsupportedContent" to false, "externalConversationID" to "ext-$conversationId", "text" to text, "createdAt" to created)))
        conversation["unreadEngagements"] = (conversation["unreadEngagements"] as Number).toInt() + 1
        val message = mapOf("ID" to id, "text" to text, "hasUnsupportedContent" to false, "direction" to "inbound", "status" to "received", "createdAt" to created,
            "conversation" to mapOf("ID" to conversationId, "line" to mapOf("ID" to lineId, "name" to line["name"]),
                "externalLine" to mapOf("phoneNumber" to number, "contact" to null), "createdAt" to conversation["createdAt"]), "agent" to null)
        mapOf("pinpoint.jsonBody" to state.gson.toJson(mapOf("type" to "messageNew", "payload" to state.gson.toJson(mapOf("lineID" to lineId, "message" to message)))))
    }

    private fun media(method: String, key: String, body: ByteArray): MockResponse = synchronized(state) {
        when (method) {
            "PUT", "POST" -> { state.media[key] = body; json(204, null) }
            else -> state.media[key]?.let { MockResponse().setBody(okio.Buffer().write(it)) } ?: json(404, mapOf("error" to "no such file"))
        }
    }

    private fun auth(method: String, path: String, body: String, request: RecordedRequest): MockResponse {
        val fields = if (body.isBlank()) emptyMap() else state.gson.fromJson(body, Map::class.java) as Map<String, Any?>
        return when {
            method == "POST" && path == "/auth/v2/tokens" ->
                state.signIn(fields["email"] as String?, fields["password"] as String?)?.let { json(200, it) } ?: json(401, mapOf("error" to "invalid_credentials"))
            method == "POST" && path == "/auth/v2/tokens/refresh" ->
                state.refresh(request.getHeader("Authorization"))?.let { json(200, it) } ?: json(401, mapOf("error" to "invalid_refresh_token"))
            method == "DELETE" && path == "/auth/v1/users/session" -> if (state.signOut(fields["refreshToken"] as String?)) json(204, null) else json(401, null)
            method == "POST" && path == "/auth/v1/users/password/recover" ->
                if (fields["email"] == null || fields["email"] == state.user["email"]) json(200, emptyMap<String, Any>()) else json(404, mapOf("error" to "unknown_email"))
            else -> json(404, null)
        }
    }

    /** The user in the REST user shape. */
    private fun restUser() = state.user + ("numbers" to (state.user["numbers"] as List<Obj>).map(::restLine))

    /**
     * The presence (phone_v4) an availability preference gives: always opened is available, automatic is available
     * within the user's working hours (workingHours in seed.json) and offline outside them, always closed is do not
     * disturb, and an unavailability reason is itself.
     */
    private fun presenceOf(preference: String): String = when (preference) {
        "always_opened" -> "available"
        "always_closed" -> "do_not_disturb"
        "auto" -> {
            val hours = ((state.obj("workingHours")[state.userId.toString()] as Obj?)?.get("businessHours") as Obj?)
            val now = java.time.ZonedDateTime.now(java.time.ZoneId.of(hours?.get("timezone") as String? ?: "UTC"))
            val minute = now.hour * 60 + now.minute
            val open = (hours?.get("slots") as List<Obj>?).orEmpty().any { slot ->
                now.dayOfWeek.name in (slot["days"] as List<*>) && minute >= (slot["from"] as Number).toInt() && minute < (slot["to"] as Number).toInt()
            }
            if (open) "available" else "offline"
        }
        else -> preference
    }

    /**
     * A line of the user's (seed.json's numbers), in the REST line shape: it can call and text (unless the number says
     * "sms_enabled": false), needs a tag after its calls when it says "mandatory_tagging_activated": true; a number registered for WhatsApp (seed.json's whatsapp, by number uuid) has its configuration.
     */
    private fun restLine(line: Obj) = mapOf("id" to line["id"], "number_uuid" to "number-${(line["id"] as Number).toLong()}", "name" to line["name"], "number" to line["digits"],
        "normalized" to line["digits"], "country_iso" to line["country"], "mandatory_tagging_activated" to (line["mandatory_tagging_activated"] ?: false),
        "inbound_recording_activated" to false, "outbound_recording_activated" to false, "allow_inbound_recording_actions" to false,
        "allow_outbound_recording_actions" to false, "activation_state" to "active", "is_ivr" to (line["is_ivr"] ?: false),
        "sms_enabled" to (line["sms_enabled"] ?: true), "capabilities" to if (line["sms_enabled"] == false) listOf("voice") else listOf("voice", "sms", "mms"),
        "mms_configuration" to mediaConfiguration, "whatsapp_configuration" to mediaConfiguration.takeIf { "number-${(line["id"] as Number).toLong()}" in state.obj("whatsapp") })

    private val mediaConfiguration = mapOf("total_size_limit" to 5_000_000,
        "max_number_of_files" to 10, "media_types" to listOf("image/jpeg" to "jpg", "image/png" to "png", "application/pdf" to "pdf")
            .map { (type, extension) -> mapOf("mime_type" to type, "extension" to listOf(extension), "max_size" to 5_000_000) })

    /** The REST calls, by method and path segments (".json" endings dropped). */
    private fun rest(request: RecordedRequest, p: List<String>, body: String): MockResponse {
        val method = request.method!!
        val s = p.map { it.removeSuffix(".json") }
        val fields by lazy { state.gson.fromJson(body, Map::class.java) as Map<String, Any?>? ?: emptyMap() }
        fun user(id: String) = if (id == state.userId.toString() || id == "current_user") state.user else throw NotFound("user", id)
        // The call-ended sheet rates a live call by its remote party's number: the latest call with that number.
        fun ratedCall(id: String) = state.list("calls").lastOrNull { it["contact_number"] == id.replace("%2B", "+") } ?: state.findCall(id)
        return when {
            method == "GET" && s == listOf("v5", "users", "current_user") -> json(200, restUser())
            // The user's fields changed (the body's id names the user); a new availability preference ("state") also
            // sets the user's presence and is pushed as updated_availability, the presence as updated_user_state.
            method in setOf("PUT", "PATCH") && s.size == 3 && s[0] == "v5" && s[1] == "users" -> {
                user(s[2]).putAll(fields - "id")
                state.publish(state.companyChannel, "updated_user", state.user)
                (fields["state"] as String?)?.let { preference ->
                    state.obj("availability")["phone_v4"] = presenceOf(preference)
                    state.publish(state.companyChannel, "updated_availability", mapOf("user_id" to state.userId, "state" to preference))
                    state.publish(state.companyChannel, "updated_user_state", state.obj("availability") + ("id" to state.userId))
                }
                json(200, restUser())
            }
            method == "GET" && s.size == 4 && s[1] == "users" && s[3] == "availabilities" -> { user(s[2]); json(200, mapOf("data" to listOf(state.obj("availability")))) }
            // Leaving wrap-up: the user is present again as the preference says.
            method == "DELETE" && s.size == 4 && s[1] == "users" && s[3] == "wrap_up_time" -> {
                user(s[2]); state.obj("availability")["wrap_up_time_ttl"] = null
                state.obj("availability")["phone_v4"] = presenceOf(state.user["state"] as String)
                state.publish(state.companyChannel, "updated_user_state", state.obj("availability") + ("id" to state.userId))
                json(200, state.obj("availability"))
            }
            method == "POST" && s.size == 4 && s[0] == "v1" && s[3] == "image" -> {
                user(s[2]); val url = "${url}avatars/${s[2]}.png"; state.user["picture_url"] = url; json(200, mapOf("url" to url))
            }
            // The device's Twilio token: its client identity ({user}_android_{device id's first ten word characters}) is the one the user's calls ring.
            method == "GET" && s == listOf("v3", "metadata") -> {
                client = "client:${state.userId}_android_${request.requestUrl!!.queryParameter("device_id").orEmpty().replace(Regex("\\W"), "").take(10)}"
                json(200, mapOf("provider" to "twilio", "credentials" to mapOf("token" to state.voiceToken()),
                    "ice" to mapOf("iceServers" to emptyList<Any>(), "username" to "voice-${state.userId}", "password" to state.newId(), "ttl" to "86400")))
            }
            method == "GET" && s == listOf("v3", "feature_flags") -> json(200, state.obj("featureFlags"))
            // Tags set on a call (its taggings replace the call's tags), and the mandatory-tagging time of a call extended.
            method == "POST" && s == listOf("v3", "taggings") -> {
                val taggings = fields["taggings"] as Map<String, Any?>
                val tagIds = (taggings["data"] as List<Map<String, Any?>>).map { (it["tag_id"] as Number).toInt().toString() }
                val call = state.findCall((taggings["call_id"] as Number).toLong())
                call["tags"] = state.list("tags").filter { it["id"].toString() in tagIds }.toMutableList()
                metadataChanged(call, call)
                json(204, null)
            }
            method == "POST" && s == listOf("v3", "taggings", "mandatory_tagging", "extend") -> { state.findCall(fields["call_id"]); json(204, null) }
            // One of the user's lines (numbers), in the REST line shape.
            method == "GET" && s.size == 3 && s[0] == "v3" && s[1] == "numbers" -> {
                val line = (state.user["numbers"] as List<Obj>).firstOrNull { (it["id"] as Number).toInt().toString() == s[2] } ?: throw NotFound("number", s[2])
                json(200, restLine(line))
            }
            method == "GET" && s.size == 4 && s[1] == "livecall" && s[2] == "metadata" -> json(200, liveCall(state.findCall(s[3])))
            method == "POST" && s == listOf("v3", "livecall", "flows") -> {
                // The call_sid names the call or one of its legs.
                val sid = fields["call_sid"]
                val call = state.list("calls").firstOrNull { c -> (c["legs"] as List<Obj>?)?.any { it["call_sid"] == sid } == true }
                    ?: state.findCall(fields["call_uuid"] ?: fields["communication_id"] ?: sid)
                (call.getOrPut("flows") { mutableListOf<Any?>() } as MutableList<Any?>) += fields
                // Hold and Unhold put the named leg on hold and take it off.
                (call["legs"] as List<Obj>?)?.firstOrNull { it["call_sid"] == sid }?.let { leg ->
                    val tags = leg["tags"] as MutableList<Any?>
                    when (fields["start_flow"]) { "Hold" -> if ("held" !in tags) tags += "held"; "Unhold" -> tags -= "held" }
                }
                // Who is on the call: Invite adds a teammate's (user_ids) or a number's (to) leg and makes a conference;
                // ConcurrentStart rings one while the contact waits (a warm transfer), WarmTransferMerge joins them all;
                // Transfer hands the call to the new leg (the user's ends once it answers, transferAnswered); Kick and ConcurrentEnd end the external_sid leg.
                (call["legs"] as MutableList<Obj>?)?.let { legs ->
                    fun leg() = mutableMapOf("from" to call["contact_number"], "to" to fields["to"], "contact_number" to fields["to"],
                        "user_id" to (fields["user_ids"] as List<*>?)?.firstOrNull()?.toString()?.toInt(), "call_sid" to "CA%032d".format(state.newId().toLong()),
                        "tags" to mutableListOf<Any?>("active"), "aasm_state" to "answering")
                    when (fields["start_flow"]) {
                        "Invite" -> { legs += leg(); call["paradigm"] = "conference" }
                        // The contact waits on hold (held, not active) while the user talks to the new leg; the merge takes it off hold.
                        // The user who starts it owns the warm transfer (the app looks for its own leg as the owner of an inbound one).
                        "ConcurrentStart" -> { legs.forEach { (it["tags"] as MutableList<Any?>).run { remove("owner"); if (it["user_id"] == state.userId) add("owner") } }
                            legs.filter { it["user_id"] != state.userId }.forEach { (it["tags"] as MutableList<Any?>).run { remove("active"); if ("held" !in this) add("held") } }
                            legs += leg(); call["paradigm"] = "warm_transfer"; call["transfer_type"] = "Livecall::WarmTransfer"; call["transferrer_id"] = state.userId }
                        "WarmTransferMerge" -> { legs.forEach { (it["tags"] as MutableList<Any?>).run { if (remove("held")) add("active") } }; call["paradigm"] = "conference"; call["transfer_type"] = null }
                        "Transfer" -> { legs += leg(); call["transferred_to"] = fields["to"] ?: fields["user_ids"] ?: fields["team_id"] }
                        // The user talks to the to_sid leg; the other parties wait on hold.
                        "TalkTo" -> legs.filter { it["user_id"] != state.userId }.forEach { (it["tags"] as MutableList<Any?>).run {
                            removeAll(listOf("held", "active")); add(if (it["call_sid"] == fields["to_sid"]) "active" else "held") } }
                        "Kick", "ConcurrentEnd" -> legs.removeAll { it["call_sid"] == fields["external_sid"] }
                    }
                }
                metadataChanged(call, if (call["legs"] != null) liveCall(call) else call)
                json(204, null)
            }
            // Call history, newest first: per_page calls before the call from_id, filtered by types[], lines[], tags[], users[], term (in the
            // contact's number or a party's name),
            // from_date and to_date (ISO dates); meta.next_page is the id to ask from next.
            method == "GET" && s == listOf("v4", "calls") -> {
                val q = request.requestUrl!!
                fun values(name: String) = q.queryParameterValues(name).filterNotNull().ifEmpty { null }
                val calls = state.list("calls").sortedByDescending { (it["id"] as Number).toLong() }
                    .filter { c -> q.queryParameter("from_id")?.let { (c["id"] as Number).toLong() < it.toLong() } ?: true }
                    .filter { c -> values("types[]")?.contains(c["type"]) ?: true }
                    .filter { c -> values("lines[]")?.contains((c["number_id"] as Number).toInt().toString()) ?: true }
                    .filter { c -> values("tags[]")?.let { ids -> (c["tags"] as List<Obj>).any { it["id"] in ids } } ?: true }
                    .filter { c -> values("users[]")?.contains((c["user_id"] as Number?)?.toInt()?.toString()) ?: true }
                    .filter { c -> q.queryParameter("term")?.let { t -> listOf(c["contact_number"], (c["from"] as Map<*, *>?)?.get("name"), (c["to"] as Map<*, *>?)?.get("name")).any { it?.toString()?.contains(t, ignoreCase = true) == true } } ?: true }
                    .filter { c -> q.queryParameter("from_date")?.let { c["created_at"].toString() >= it } ?: true }
                    .filter { c -> q.queryParameter("to_date")?.let { c["created_at"].toString() <= it } ?: true }
                val page = calls.take(q.queryParameter("per_page")?.toInt() ?: 20)
                json(200, mapOf("calls" to page.map(::historyItem), "meta" to mapOf("total" to calls.size, "next_page" to page.lastOrNull()?.get("id")?.takeIf { page.size < calls.size })))
            }
            method == "GET" && s.size == 3 && s[0] == "v4" && s[1] == "calls" -> json(200, historyItem(state.findCall(s[2])))
            method == "GET" && s.size == 4 && s[1] == "calls" && s[3] == "recording" ->
                state.findCall(s[2])["proxied_record_url"]?.let { json(200, mapOf("url" to it, "proxied" to true)) } ?: json(404, mapOf("error" to "no recording"))
            method == "PUT" && s.size == 4 && s[1] == "calls" && s[3] == "rating" -> { ratedCall(s[2])["rating"] = fields["call"]; json(204, null) }
            method == "POST" && s.size == 4 && s[1] == "calls" && s[3] == "bad_rating_reasons" -> { ratedCall(s[2])["bad_rating_reason"] = fields["feedback"]; json(204, null) }
            else -> json(404, mapOf("error" to "no such path: ${p.joinToString("/")}"))
        }
    }

    /**
     * The live call's [metadata] changed: it is published on the company channel and, with the seed's flag
     * use_metadata_from_twilio_call_message on, Twilio hands it as a call message to the device's call: Twilio's call sid
     * (the push's twi_call_sid, or the call the device placed).
     */
    private fun metadataChanged(call: Obj, metadata: Any? = liveCall(call)) {
        state.publish(state.companyChannel, "metadata-twilio-${state.userId}", metadata)
        if (state.obj("featureFlags")["use_metadata_from_twilio_call_message"] != true) return
        synchronized(Voice.calls) { Voice.calls.lastOrNull { it.sid == call["call_sid"] && it.state != Call.State.DISCONNECTED } }?.receiveMessage(state.gson.toJson(metadata))
    }

    /**
     * A call as the live-call metadata gives it: its numbers as text, its legs as participants (the contact's, the user's
     * and any added or transferred-to party) with their state and tags.
     */
    private fun liveCall(call: Obj): Map<String, Any?> {
        val inbound = call["direction"] == "inbound"
        val contact = call["contact_number"]
        val line = (call["via"] as Map<*, *>)["number"]
        return mapOf("provider" to "twilio", "from" to if (inbound) contact else line, "to" to if (inbound) line else contact,
            "communication_id" to call["call_sid"], "communication_tags" to call["communication_tags"], "direction" to call["direction"],
            "outbound_call_answered" to (call["aasm_state"] == "answered"), "participants" to call["legs"].let { it ?: emptyList<Any>() },
            "transfer_type" to call["transfer_type"], "transferrer_id" to call["transferrer_id"], "internal_caller_id" to null,
            "paradigm" to (call["paradigm"] ?: "external"), "via_line" to call["number_id"], "call_uuid" to call["call_uuid"])
    }

    /** A call as the history lists it: its notes counted, with their last author. */
    private fun historyItem(call: Obj): Map<String, Any?> {
        val notes = call["notes"] as List<Obj>
        return call + ("notes" to mapOf("count" to notes.size, "last_author" to notes.lastOrNull()?.get("user_id"), "notes" to notes))
    }

    private fun json(code: Int, body: Any?) = MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json")
        .apply { if (body != null) setBody(state.gson.toJson(body)) }

    /** Pusher's protocol: connection_established with a socket id, subscribe -> subscription_succeeded, then events. */
    private inner class PusherSocket : WebSocketListener() {
        private val channels = mutableSetOf<String>()
        private val forward: (String, String, String) -> Unit = { channel, event, data ->
            if (channel in channels) socket?.send(state.gson.toJson(mapOf("event" to event, "channel" to channel, "data" to data)))
        }
        private var socket: WebSocket? = null
        private val socketId = "1.${state.newId()}"

        override fun onOpen(webSocket: WebSocket, response: Response) {
            socket = webSocket
            synchronized(state) { state.listeners += forward }
            webSocket.send(state.gson.toJson(mapOf("event" to "pusher:connection_established", "data" to state.gson.toJson(mapOf("socket_id" to socketId, "activity_timeout" to 120)))))
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            val message = state.gson.fromJson(text, Map::class.java) as Map<String, Any?>
            val data = message["data"] as? Map<String, Any?>
            when (message["event"]) {
                "pusher:subscribe" -> {
                    val channel = data!!["channel"] as String
                    // A private channel needs the authorisation that the AuthorizeChannel mutation gave this socket.
                    if (channel.startsWith("private-") && data["auth"] != "${state.obj("pusher")["appKey"]}:$socketId") {
                        webSocket.send(state.gson.toJson(mapOf("event" to "pusher:subscription_error", "channel" to channel, "data" to """{"type":"AuthError","status":401}""")))
                    } else {
                        channels += channel
                        webSocket.send(state.gson.toJson(mapOf("event" to "pusher_internal:subscription_succeeded", "channel" to channel, "data" to "{}")))
                    }
                }
                "pusher:unsubscribe" -> channels -= data!!["channel"] as String
                "pusher:ping" -> webSocket.send("""{"event":"pusher:pong","data":"{}"}""")
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            synchronized(state) { state.listeners -= forward }
            webSocket.close(code, null)
        }
    }

    /**
     * AppSync's realtime protocol: the "header" query parameter (base64 JSON) or the connection_init payload holds
     * the Authorization; connection_init -> connection_ack, start {id, payload.data = JSON of query and
     * variables} -> start_ack then one data message per event, stop -> complete.
     */
    private inner class AppSyncSocket(private val header: String?) : WebSocketListener() {
        private val running = mutableMapOf<String, Subscription>()

        private fun authorized(value: Any?): Boolean {
            val map = (value as? Map<String, Any?>) ?: runCatching { state.gson.fromJson(String(java.util.Base64.getDecoder().decode(value as String)), Map::class.java) }.getOrNull()
            return state.isAuthorized(map?.get("Authorization") as String? ?: map?.get("authorization") as String?)
        }

        private fun WebSocket.send(vararg fields: Pair<String, Any?>) = send(state.gson.toJson(mapOf(*fields)))

        override fun onMessage(webSocket: WebSocket, text: String) {
            val message = state.gson.fromJson(text, Map::class.java) as Map<String, Any?>
            val id = message["id"] as String?
            val payload = message["payload"] as Map<String, Any?>?
            when (message["type"]) {
                "connection_init" ->
                    if (authorized(header) || authorized(payload)) webSocket.send("type" to "connection_ack", "payload" to mapOf("connectionTimeoutMs" to 300000))
                    else webSocket.send("type" to "connection_error", "payload" to mapOf("errors" to listOf(mapOf("errorType" to "UnauthorizedException", "errorCode" to 401))))
                "start" -> {
                    val request = state.gson.fromJson(payload!!["data"] as String, Map::class.java) as Map<String, Any?>
                    graphQL.subscribe(request).subscribe(object : Subscriber<ExecutionResult> {
                        override fun onSubscribe(s: Subscription) { running[id!!] = s; webSocket.send("type" to "start_ack", "id" to id); s.request(Long.MAX_VALUE) }
                        override fun onNext(t: ExecutionResult) { webSocket.send("type" to "data", "id" to id, "payload" to t.toSpecification()) }
                        override fun onError(t: Throwable) { webSocket.send("type" to "error", "id" to id, "payload" to mapOf("errors" to listOf(mapOf("message" to t.message)))) }
                        override fun onComplete() { webSocket.send("type" to "complete", "id" to id) }
                    })
                }
                "stop" -> { running.remove(id)?.cancel(); webSocket.send("type" to "complete", "id" to id) }
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            running.values.forEach { it.cancel() }
            webSocket.close(code, null)
        }
    }
}
