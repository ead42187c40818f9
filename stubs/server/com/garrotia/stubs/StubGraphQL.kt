// Stand-in (stubs/) for the company's GraphQL API: graphql-java runs the app's operations against
// stubs/server/schema.graphqls (only what the operations select) with the root fields below reading and changing
// StubState. Objects are maps; "__typename" picks the member of a union or interface. Lists page by token
// (the index to start at) and limit; an unknown id gives the operation's exception type or a GraphQL error.
// Subscriptions get one result per change that the state emits for their root field.
package com.garrotia.stubs

import graphql.ExecutionInput
import graphql.ExecutionResult
import graphql.GraphQL
import graphql.GraphQLContext
import graphql.execution.CoercedVariables
import graphql.language.ArrayValue
import graphql.language.BooleanValue
import graphql.language.EnumValue
import graphql.language.FloatValue
import graphql.language.IntValue
import graphql.language.NullValue
import graphql.language.ObjectValue
import graphql.language.StringValue
import graphql.language.Value
import graphql.language.VariableReference
import graphql.schema.Coercing
import graphql.schema.DataFetcher
import graphql.schema.DataFetchingEnvironment
import graphql.schema.GraphQLScalarType
import graphql.schema.TypeResolver
import graphql.schema.idl.InterfaceWiringEnvironment
import graphql.schema.idl.RuntimeWiring
import graphql.schema.idl.SchemaGenerator
import graphql.schema.idl.SchemaParser
import graphql.schema.idl.UnionWiringEnvironment
import graphql.schema.idl.WiringFactory
import java.util.Locale
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

/**
 * Builds one executable schema at construction, wiring every custom scalar of the schema file to a
 * pass-through coercing that keeps values as given and turns literals into plain Kotlin values.
 * Each root query and mutation fetcher runs holding the lock on the state object, as do
 * subscribers adding or removing their listeners. Conversation changes made through the bulk and
 * single mutations emit an update and an inbox event for each conversation, then one unread count.
 * execute and subscribe both parse the request with the state's Gson-backed maps; a subscription
 * whose execution yields no publisher gets one error signal.
 */
@Suppress("UNCHECKED_CAST")
class StubGraphQL(private val state: StubState) {

    private val graphQL: GraphQL = run {
        val registry = SchemaParser().parse(javaClass.getResource("/schema.graphqls")!!.readText())
        val byTypename = TypeResolver { env -> env.schema.getObjectType((env.getObject<Any?>() as Map<String, Any?>)["__typename"] as String) }
        val wiring = RuntimeWiring.newRuntimeWiring().wiringFactory(object : WiringFactory {
            override fun providesTypeResolver(environment: InterfaceWiringEnvironment) = true
            override fun getTypeResolver(environment: InterfaceWiringEnvironment) = byTypename
            override fun providesTypeResolver(environment: UnionWiringEnvironment) = true
            override fun getTypeResolver(environment: UnionWiringEnvironment) = byTypename
        })
        registry.scalars().keys.filter { it !in setOf("String", "Int", "Boolean", "Float", "ID") }.forEach {
            wiring.scalar(GraphQLScalarType.newScalar().name(it).coercing(PassThrough).build())
        }
        wiring.type("Query") { it.dataFetchers(queries()) }
        wiring.type("Mutation") { it.dataFetchers(mutations()) }
        wiring.type("Subscription") { t ->
            listOf("onGarrotiaWorkspaceConversationUpdated", "onGarrotiaWorkspaceConversationDeleted", "onGarrotiaWorkspaceInboxUpdated", "onGarrotiaUnreadWorkspaceConversationsCount", "onGarrotiaWorkspaceEngagementCreated", "onGarrotiaWorkspaceEngagementUpdated", "onNotificationsConfigurationChange")
                .fold(t) { type, field -> type.dataFetcher(field) { Events(field) } }
        }
        wiring.type("GarrotiaWorkspaceConversation") { t ->
            // The other party: the contact of that number, else the number itself.
            t.dataFetcher("external") { env -> (env.getSource<Obj>()!!["externalNumber"] as Obj).let { n -> mapOf("entity" to (state.list("contacts").firstOrNull { it["mainPhoneNumber"] == n["phoneNumber"] }?.let { phoneContact(it) + ("__typename" to "PhoneContact") } ?: n)) } }
            // The engagement shown in the list: the latest.
            t.dataFetcher("engagementToDisplay") { env -> (env.getSource<Obj>()!!["engagementItems"] as List<Obj>).lastOrNull() }
            t.dataFetcher("engagements") { env -> page(env.getSource<Obj>()!!["engagementItems"] as List<Obj>, env.getArgument<Map<String, Any?>>("input")?.let { (it["pagination"] as Map<String, Any?>?) ?: it }).plus("__typename" to "PaginatedEngagements") }
        }
        // A conversation's line ({"ID": ...}) resolves to the user's number of that id.
        // A teammate ({"ID": ...}, as a conversation's assignee) resolves to the teammate of that id.
        wiring.type("PhoneTeammateResolver") { t -> t.dataFetcher("entity") { env -> env.getSource<Obj>()!!.let { it["entity"] ?: (state.find("teammates", it["ID"]) + ("__typename" to "PhoneTeammate")) } } }
        wiring.type("LineResolver") { t -> t.dataFetcher("entity") { env -> env.getSource<Obj>()!!.let { it["entity"] ?: line(it["ID"]) } } }
        GraphQL.newGraphQL(SchemaGenerator().makeExecutableSchema(registry, wiring.build())).build()
    }

    private fun line(id: Any?): Map<String, Any?>? = (state.user["numbers"] as List<Obj>).firstOrNull { (it["id"] as Number).toLong().toString() == id.toString() }?.let { n ->
        mapOf("ID" to id.toString(), "activationState" to "activated", "companyID" to (state.user["company_id"] as Number).toLong().toString(), "countryISOCode" to n["country"],
            "createdAt" to state.user["created_at"], "isIVR" to n["is_ivr"], "isOpen" to true, "language" to state.user["language"], "name" to n["name"],
            "numberUUID" to "number-${id}", "phoneNumber" to n["digits"], "provider" to "twilio", "providerName" to "twilio", "smsEnabled" to (n["sms_enabled"] ?: true),
            "capabilities" to if (n["sms_enabled"] == false) emptyList() else listOf("SMS", "MMS"))
    }

    /** Runs one request body {"query", "variables", "operationName"}; returns the response body. */
    fun execute(body: String): String {
        val request = state.gson.fromJson(body, Map::class.java) as Map<String, Any?>
        val result = graphQL.execute(
            ExecutionInput.newExecutionInput(request["query"] as String)
                .operationName(request["operationName"] as String?)
                .variables((request["variables"] as Map<String, Any?>?).orEmpty()),
        )
        return state.gson.toJson(result.toSpecification())
    }

    /** Runs a subscription {"query", "variables"}: a publisher of one result per event of its root field. */
    fun subscribe(request: Map<String, Any?>): Publisher<ExecutionResult> {
        val result = graphQL.execute(ExecutionInput.newExecutionInput(request["query"] as String).variables((request["variables"] as Map<String, Any?>?).orEmpty()))
        return result.getData<Any?>() as? Publisher<ExecutionResult> ?: Publisher { it.onError(IllegalArgumentException(result.errors.joinToString { e -> e.message })) }
    }

    /** The values that the state emits for [field], from subscription on, one at a time as they are requested. */
    private inner class Events(private val field: String) : Publisher<Map<String, Any?>> {
        override fun subscribe(subscriber: Subscriber<in Map<String, Any?>>) {
            val queue = java.util.concurrent.LinkedBlockingQueue<Map<String, Any?>>()
            var demand = 0L
            lateinit var listener: (String, Map<String, Any?>) -> Unit
            fun drain() = synchronized(queue) { while (demand > 0 && queue.isNotEmpty()) { demand--; subscriber.onNext(queue.poll()) } }
            listener = { f, value -> if (f == field) { queue += value; drain() } }
            synchronized(state) { state.subscriptionListeners += listener }
            subscriber.onSubscribe(object : Subscription {
                override fun request(n: Long) { synchronized(queue) { demand = if (demand > Long.MAX_VALUE - n) Long.MAX_VALUE else demand + n }; drain() }
                override fun cancel() { synchronized(state) { state.subscriptionListeners -= listener } }
            })
        }
    }

    private fun fetcher(block: (DataFetchingEnvironment) -> Any?) = DataFetcher { env -> synchronized(state) { block(env) } }

    private fun DataFetchingEnvironment.input(): Map<String, Any?> = getArgument<Map<String, Any?>>("input").orEmpty()

    /** A stored extract as the PhoneContact that contact lookups select: its full name, avatar and extracts (the app's own source, "garrotia", then any CRM ones stored under "extracts"). */
    private fun phoneContact(extract: Obj): Obj = (extract + mapOf(
        "fullName" to listOfNotNull(extract["firstName"], extract["lastName"]).joinToString(" "),
        "avatarUrl" to (extract["avatar"] ?: extract["avatarUrl"]),
        "extracts" to listOf(mapOf("ID" to extract["ID"], "sourceId" to extract["ID"], "sourceAppID" to "garrotia", "externalLink" to "", "externalID" to extract["ID"]))
            + (extract["extracts"] as List<*>? ?: emptyList<Any>()),
    )).toMutableMap()

    private fun exception(type: String, message: String) = mapOf("__typename" to type, "code" to "404", "message" to message, "resource" to null)

    /** [items] from index "token" (or "nextToken"), "limit" of them (default 20), with the next page's token. */
    private fun page(items: List<Obj>, request: Map<String, Any?>?): Map<String, Any?> {
        val from = (request?.get("token") ?: request?.get("nextToken"))?.toString()?.toIntOrNull() ?: 0
        val limit = (request?.get("limit") as Number?)?.toInt() ?: 20
        val next = (from + limit).takeIf { it < items.size }?.toString()
        return mapOf("items" to items.drop(from).take(limit), "pageInfo" to mapOf("currentToken" to from.toString(), "nextToken" to next), "nextToken" to next)
    }

    private fun Obj.matches(search: Any?, vararg keys: String) =
        search == null || keys.any { (this[it] ?: "").toString().contains(search.toString(), ignoreCase = true) }

    private fun conversation(id: Any?): Obj = state.find("conversations", id)

    /** An unread conversation has at least one unread engagement. */
    private fun markUnread(conversation: Obj) {
        conversation["unreadEngagements"] = maxOf(1, (conversation["unreadEngagements"] as Number).toInt())
    }

    /** Now as the API writes dates (milliseconds, UTC). */
    private fun now() = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(java.time.ZoneOffset.UTC).format(java.time.Instant.now())

    /** The user's action on [conversation] as an engagement of its timeline ([type] with [fields]), new to the subscribers. */
    private fun addEvent(conversation: Obj, type: String, vararg fields: Pair<String, Any?>) {
        val engagement = mapOf("__typename" to type, "ID" to state.newId(), "author" to mapOf("__typename" to "PhoneTeammateResolver", "ID" to state.userId.toString()),
            "createdAt" to now()) + fields
        (conversation["engagementItems"] as MutableList<Any?>) += engagement
        state.emit("onGarrotiaWorkspaceEngagementCreated", mapOf("engagement" to engagement, "recipients" to listOf(state.userId.toString())))
    }

    private fun changeConversations(ids: List<Any?>, change: (Obj) -> Unit): Map<String, Any?> {
        ids.map(::conversation).forEach {
            change(it)
            state.emit("onGarrotiaWorkspaceConversationUpdated", mapOf("conversation" to it, "reason" to "UPDATED", "recipients" to listOf(state.userId.toString())))
            state.emit("onGarrotiaWorkspaceInboxUpdated", mapOf("conversation" to it))
        }
        state.emit("onGarrotiaUnreadWorkspaceConversationsCount", mapOf("count" to state.list("conversations").count { (it["unreadEngagements"] as Number).toInt() > 0 }))
        return mapOf("__typename" to "BooleanResult", "success" to true, "value" to true)
    }

    private fun queries(): Map<String, DataFetcher<*>> = mapOf(
        "getGarrotiaWorkspaceConversations" to fetcher { env ->
            // The app's filters: status {status}, assignedStatus, unread, lineIds {in}, labels {in} and a number or contact name term.
            val filters = env.getArgument<Map<String, Any?>>("filters").orEmpty()
            fun within(key: String) = (filters[key] as Map<String, Any?>?)?.get("in") as List<*>?
            val term = filters["externalNumberOrContactTerm"]?.toString()
            val items = state.list("conversations")
                .filter { c -> (filters["status"] as Map<String, Any?>?)?.get("status").let { it == null || it == c["status"] } }
                .filter { c -> within("lineIds").let { it == null || (c["line"] as Map<*, *>)["ID"] in it } }
                .filter { c -> within("labels").let { it == null || (c["labels"] as List<*>? ?: emptyList<Any>()).any(it::contains) } }
                .filter { c -> filters["unread"] != true || (c["unreadEngagements"] as Number).toInt() > 0 }
                .filter { c ->
                    val assignee = ((c["assigned"] as Map<*, *>?)?.get("to") as Map<*, *>?)?.get("ID")
                    when (filters["assignedStatus"]) { "ASSIGNED_TO_ME" -> assignee == state.userId.toString(); "UNASSIGNED" -> assignee == null; else -> true }
                }
                .filter { c ->
                    val number = (c["externalNumber"] as Map<*, *>)["phoneNumber"].toString()
                    term == null || number.filter(Char::isDigit).contains(term) || state.list("contacts").any { it["mainPhoneNumber"] == number && it.matches(term, "firstName", "lastName", "companyName") }
                }
                .sortedByDescending { it["updatedAt"].toString() }
            page(items, env.getArgument("pageRequest")).plus("__typename" to "PaginatedConversations")
        },
        "getGarrotiaWorkspaceConversation" to fetcher { env ->
            runCatching { conversation(env.getArgument("ID")) }.getOrElse { exception("ResourceNotFoundException", it.message!!) }
        },
        // The number as the app gives it, E.164 or in its international display form ("+33 6 00 00 00 01").
        // A number with no conversation on the line gets a new, empty one (the app gets or creates it).
        "garrotiaWorkspaceConversationByLineIdAndPhoneNumber" to fetcher { env ->
            val number = env.getArgument<String>("phoneNumber")!!.filterNot(Char::isWhitespace)
            state.list("conversations").firstOrNull {
                (it["line"] as Map<*, *>)["ID"] == env.getArgument<String>("lineID") && (it["externalNumber"] as Map<*, *>)["phoneNumber"] == number
            } ?: linkedMapOf<String, Any?>("__typename" to "GarrotiaWorkspaceConversation", "ID" to state.newId(), "status" to "OPENED", "labels" to mutableListOf("MESSAGE"),
                "externalNumber" to mapOf("__typename" to "ExternalNumber", "phoneNumber" to number, "source" to "PHONE"), "createdAt" to now(), "lastTransitionAt" to now(),
                "unreadEngagements" to 0, "updatedAt" to now(), "line" to mapOf("ID" to env.getArgument<String>("lineID")), "engagementItems" to mutableListOf<Any?>()
            ).also { state.list("conversations") += it }
        },
        "getUnreadGarrotiaWorkspaceConversationsCount" to fetcher {
            mapOf(
                "__typename" to "UnreadConversationsCountResult", "userID" to state.userId.toString(),
                "totalUnreadConversationsCount" to state.list("conversations").count { (it["unreadEngagements"] as Number).toInt() > 0 },
            )
        },
        "lookupTeammates" to fetcher { env ->
            // The input: searchFilter { search } and pagination { limit, nextToken }.
            val input = env.input()
            val search = (input["searchFilter"] as Map<String, Any?>?)?.get("search")
            page(state.list("teammates").filter { it.matches(search, "fullName", "email", "extension") }, input["pagination"] as Map<String, Any?>?).plus("__typename" to "LookupTeammatesResult")
        },
        "teammateById" to fetcher { env -> state.find("teammates", env.input()["ID"]).plus("__typename" to "PhoneTeammate") },
        "getTeams" to fetcher { env -> page(state.list("teams"), mapOf("token" to env.getArgument<List<String>?>("nextToken")?.firstOrNull(), "limit" to env.getArgument("limit"))) },
        "lookupContacts" to fetcher { env ->
            val input = env.input()
            val filters = input["filters"] as Map<String, Any?>?
            val query = filters?.get("query") ?: filters?.get("startsWith") ?: input["search"]
            page(state.list("contacts").filter { it.matches(query, "firstName", "lastName", "companyName", "mainPhoneNumber") }.map(::phoneContact), input["pageRequest"] as Map<String, Any?>? ?: input)
                .plus("__typename" to "LookupContactsResult")
        },
        "contactsByPhoneNumbers" to fetcher { env ->
            val numbers = env.input()["phoneNumbers"] as List<*>? ?: emptyList<Any>()
            mapOf("__typename" to "ContactsByPhoneNumbersResult", "contacts" to state.list("contacts").filter { it["mainPhoneNumber"] in numbers }.map(::phoneContact))
        },
        "garrotiaExtractById" to fetcher { env ->
            // The contact details open the edition with the contact's number as its id.
            runCatching { state.find("contacts", env.input()["ID"]) }.recoverCatching { state.find("contacts", env.input()["ID"], "mainPhoneNumber") }
                .getOrElse { exception("GenericException", it.message!!) }
        },
        "getCompany" to fetcher { mapOf("tags" to state.list("tags")) },
        "prerecordedMessages" to fetcher { state.list("prerecordedMessages") },
        "getNotificationsConfiguration" to fetcher { state.obj("pusher") },
        "getRingtones" to fetcher { state.list("ringtones") },
        "userLicenses" to fetcher { env -> mapOf("licenses" to ((state.obj("licenses")[env.getArgument("userId")] as List<*>?) ?: throw NotFound("user", env.getArgument("userId")))) },
        "getAgent" to fetcher { env -> mapOf("ID" to env.getArgument<String>("ID")) + ((state.obj("workingHours")[env.getArgument("ID")] as Obj?) ?: throw NotFound("agent", env.getArgument("ID"))) },
        "getAgentV2" to fetcher { env -> mapOf("ID" to env.getArgument<String>("agentID"), "wrapUpTime" to (((state.obj("workingHours")[env.getArgument("agentID")] as Obj?) ?: throw NotFound("agent", env.getArgument("agentID")))["wrapUpTime"] ?: state.user["wrap_up_time"])) },
        "getTranscriptions" to fetcher { env ->
            val uuids = env.getArgument<List<String>?>("callUuids")
            val items = state.list("transcriptions").filter { uuids == null || it["callUuid"] in uuids }
            page(if (env.getArgument<Boolean>("newestFirst") == true) items.reversed() else items, mapOf("token" to env.getArgument("token"), "limit" to env.getArgument("limit")))
        },
        "getCallTimelineByCallSidV2" to fetcher { env ->
            runCatching { mapOf("__typename" to "GetTypedCallTimelineOutputV2", "events" to (state.find("calls", env.getArgument("callSid"), "call_sid")["timeline"] ?: emptyList<Any>())) }
                .getOrElse { exception("GenericException", it.message!!) }
        },
        "listTemplates" to fetcher { env ->
            val input = env.input()
            val templates = state.list("templates").filter { it["wabaID"] == input["wabaId"] && (input["category"] == null || it["category"] == input["category"]) }
            mapOf("__typename" to "ListTemplatesResponse", "templates" to templates, "pageInfo" to mapOf("currentToken" to null, "nextToken" to null))
        },
        "getWhatsappRegistrationStatus" to fetcher { env -> state.obj("whatsapp")[env.getArgument("numberUUID")] ?: throw NotFound("number", env.getArgument("numberUUID")) },
        // The version gate: an app older than the seed's minVersion is obsolete, on an OS older than minOSVersion its OS is deprecated.
        "checkAppVersion" to fetcher { env ->
            val gate = state.obj("appVersion")
            val status = when {
                older(env.getArgument("currentVersion"), gate["minVersion"]) -> "obsolete"
                older(env.getArgument("currentOSVersion"), gate["minOSVersion"]) -> "os_deprecated"
                else -> "ok"
            }
            mapOf("version" to mapOf("status" to status, "becomesObsoleteAt" to null, "minOSVersion" to gate["minOSVersion"]))
        },
    )

    private fun mutations(): Map<String, DataFetcher<*>> = mapOf(
        "bulkReadGarrotiaWorkspaceConversations" to fetcher { env -> changeConversations(env.getArgument("IDs")!!) { it["unreadEngagements"] = 0 } },
        "bulkCloseGarrotiaWorkspaceConversations" to fetcher { env -> changeConversations(env.getArgument("IDs")!!) { it["status"] = "CLOSED"; it["closedAt"] = now() } },
        "bulkReopenGarrotiaWorkspaceConversations" to fetcher { env -> changeConversations(env.getArgument("IDs")!!) { it["status"] = "OPENED"; it["closedAt"] = null } },
        "bulkUnreadGarrotiaWorkspaceConversations" to fetcher { env -> changeConversations(env.getArgument("IDs")!!, ::markUnread) },
        "markGarrotiaWorkspaceConversationAsRead" to fetcher { env -> changeConversations(listOf(env.getArgument("ID"))) { it["unreadEngagements"] = 0 } },
        "markGarrotiaWorkspaceConversationAsUnread" to fetcher { env -> changeConversations(listOf(env.getArgument("ID")), ::markUnread) },
        "unassignGarrotiaWorkspaceConversation" to fetcher { env ->
            changeConversations(listOf(env.getArgument("ID"))) { c -> addEvent(c, "UnassignEngagement", "unassignedFrom" to ((c["assigned"] as Map<*, *>?)?.get("to")?.let { mapOf("__typename" to "PhoneTeammateResolver", "ID" to (it as Map<*, *>)["ID"]) })); c["assigned"] = null }
                .let { conversation(env.getArgument("ID")) }
        },
        "closeGarrotiaWorkspaceConversation" to fetcher { env -> changeConversations(listOf(env.getArgument("ID"))) { it["status"] = "CLOSED"; it["closedAt"] = now(); addEvent(it, "ConversationClosedEngagement") }.let { conversation(env.getArgument("ID")) } },
        // The conversation of a call: the one of the call's line with the call's contact number.
        "closeGarrotiaWorkspaceConversationByCallID" to fetcher { env ->
            val call = state.findCall(env.getArgument("callID"))
            state.list("conversations").firstOrNull { (it["line"] as Map<*, *>)["ID"].toString() == (call["number_id"] as Number).toLong().toString() && (it["externalNumber"] as Map<*, *>)["phoneNumber"] == call["contact_number"] }
                ?.let { c -> changeConversations(listOf(c["ID"])) { it["status"] = "CLOSED"; it["closedAt"] = now(); addEvent(it, "ConversationClosedEngagement") }.let { conversation(c["ID"]) } }
                ?: exception("ResourceNotFoundException", "No conversation for call ${call["id"]}")
        },
        "reopenGarrotiaWorkspaceConversation" to fetcher { env -> changeConversations(listOf(env.getArgument("ID"))) { it["status"] = "OPENED"; it["closedAt"] = null; addEvent(it, "ConversationReopenedEngagement") }.let { conversation(env.getArgument("ID")) } },
        "assignGarrotiaWorkspaceConversation" to fetcher { env ->
            state.find("teammates", env.getArgument("agentID"))
            changeConversations(listOf(env.getArgument("ID"))) {
                it["assigned"] = mapOf("to" to mapOf("ID" to env.getArgument<String>("agentID")), "by" to mapOf("ID" to state.userId.toString()))
                addEvent(it, "AssignEngagement", "assignedTo" to mapOf("__typename" to "PhoneTeammateResolver", "ID" to env.getArgument<String>("agentID")))
            }.let { conversation(env.getArgument("ID")) }
        },
        // The conversation moves to another of the user's lines: the conversation of that line with the same number (made
        // when there is none); both timelines tell it.
        "branchOutAgentWorkspaceConversation" to fetcher { env ->
            val from = conversation(env.getArgument("ID"))
            val lineId = env.getArgument<String>("lineID")
            val to = state.list("conversations").firstOrNull { (it["line"] as Map<*, *>)["ID"] == lineId && it["externalNumber"] == from["externalNumber"] }
                ?: mutableMapOf<String, Any?>("__typename" to "GarrotiaWorkspaceConversation", "ID" to state.newId(), "status" to "OPENED", "labels" to listOf("INBOX", "MESSAGE"),
                    "externalNumber" to from["externalNumber"], "createdAt" to now(), "lastTransitionAt" to now(), "updatedAt" to now(), "unreadEngagements" to 0,
                    "line" to mapOf("ID" to lineId), "engagementItems" to mutableListOf<Any?>()).also { state.list("conversations") += it }
            addEvent(from, "BranchOutEngagement", "target" to mapOf("line" to mapOf("ID" to lineId)), "newConversationID" to to["ID"])
            addEvent(to, "BranchOutChildEngagement", "target" to mapOf("line" to mapOf("ID" to from["line"].let { (it as Map<*, *>)["ID"] })), "parentConversationID" to from["ID"])
            to
        },
        "sendMessageV2" to fetcher { env ->
            // A message to the conversation of that line and number: SMS/MMS unless the channel is WHATSAPP (a template
            // when one is given); the media are the files uploaded under mediaKeys.
            val input = env.input()
            val conversation = state.list("conversations").firstOrNull { (it["externalNumber"] as Map<*, *>)["phoneNumber"] == input["externalNumber"] && (it["line"] as Map<*, *>)["ID"] == input["lineID"] }
            val id = state.newId()
            val whatsapp = input["channel"] == "WHATSAPP"
            val template = (input["template"] as Obj?)?.let { t -> state.find("templates", t["id"]) }
            val media = (input["mediaKeys"] as List<*>?).orEmpty().map { mapOf("fileName" to it.toString().substringAfter('-'), "url" to "${state.baseUrl}media/$it") }
            val message = mapOf(
                "__typename" to if (!whatsapp) "SmsMmsMessage" else if (template != null) "WhatsappTemplateMessage" else "WhatsappTextMessage",
                "ID" to id, "channel" to if (whatsapp) "WHATSAPP" else "SMS_MMS", "direction" to "SENT", "status" to "SENT", "mediaDetails" to media,
                "hasUnsupportedContent" to false, "externalConversationID" to "ext-${conversation?.get("ID")}",
                "text" to (input["text"] ?: template?.let { (it["components"] as List<Obj>).firstOrNull { c -> c["type"] == "BODY" }?.get("text") } ?: ""),
                "templateDetails" to template?.let { mapOf("components" to it["components"]) }, "createdAt" to now(),
            )
            val engagement = mapOf("__typename" to "MessageEngagement", "ID" to id, "author" to mapOf("__typename" to "PhoneTeammateResolver", "ID" to state.userId.toString()), "createdAt" to message["createdAt"], "message" to mapOf("entity" to message))
            conversation?.let { (it["engagementItems"] as MutableList<Any?>).add(engagement); it["updatedAt"] = message["createdAt"] }
            state.emit("onGarrotiaWorkspaceEngagementCreated", mapOf("engagement" to engagement, "recipients" to listOf(state.userId.toString())))
            mapOf(
                "__typename" to "SendMessageV2Output", "messageID" to id, "conversationID" to conversation?.get("ID"), "lineID" to input["lineID"],
                "channel" to input["channel"], "direction" to "sent", "status" to "sent", "text" to message["text"], "mediaDetails" to media,
            )
        },
        "createGarrotiaExtract" to fetcher { env ->
            (env.input() + mapOf("__typename" to "PhoneGarrotiaExtract", "ID" to state.newId())).toMutableMap().also { state.list("contacts") += it; state.publish(state.companyChannel, "updated_contact", it) }
        },
        "updateGarrotiaExtract" to fetcher { env ->
            runCatching { state.find("contacts", env.input()["ID"]).apply { putAll(env.input()); state.publish(state.companyChannel, "updated_contact", this) } }
                .getOrElse { exception("GenericException", it.message!!) }
        },
        "deleteContact" to fetcher { env -> mapOf("success" to state.list("contacts").remove(state.find("contacts", env.input()["phoneNumber"], "mainPhoneNumber"))) },
        "createNote" to fetcher { env ->
            val call = state.findCall(env.getArgument("callId"))
            val id = state.newId()
            val now = java.time.Instant.now().toString()
            mutableMapOf<String, Any?>("id" to id, "content" to env.getArgument("content"), "callId" to call["id"], "call_id" to call["id"], "userId" to state.userId, "user_id" to state.userId, "createdAt" to now, "created_at" to now)
                .also { (call["notes"] as MutableList<Any?>) += it }
        },
        "updateNote" to fetcher { env -> note(env.getArgument("noteId")).apply { this["content"] = env.getArgument("content") } },
        "deleteNote" to fetcher { env ->
            val note = note(env.getArgument("noteId"))
            state.list("calls").forEach { (it["notes"] as MutableList<*>).remove(note) }
            mapOf("id" to note["id"])
        },
        "linkTagsToCall" to fetcher { env ->
            val call = state.findCall(env.input()["callId"])
            call["tags"] = (env.input()["tagIds"] as List<*>? ?: emptyList<Any>()).map { state.find("tags", it, "id") }
            call["tags"]
        },
        "createPrerecordedMessage" to fetcher { env ->
            val input = env.input()
            (input + mapOf("__typename" to "PrerecordedMessage", "ID" to state.newId(), "fileUrl" to "${state.baseUrl}media/${input["key"]}")).toMutableMap().also { state.list("prerecordedMessages") += it }
        },
        "updatePrerecordedMessage" to fetcher { env ->
            // One default greeting: a new default is the only one.
            runCatching { state.find("prerecordedMessages", env.input()["ID"]).apply { if (env.input()["isDefault"] == true) state.list("prerecordedMessages").forEach { it["isDefault"] = false }; putAll(env.input()) } }
                .getOrElse { exception("ResourceNotFoundException", it.message!!) }
        },
        "deletePrerecordedMessage" to fetcher { env ->
            runCatching { state.find("prerecordedMessages", env.input()["ID"]).also { state.list("prerecordedMessages").remove(it) }; mapOf("__typename" to "DeletedPrerecordedMessage", "ID" to env.input()["ID"]) }
                .getOrElse { exception("ResourceNotFoundException", it.message!!) }
        },
        "updateAgent" to fetcher { env ->
            val input = env.input()
            val id = input["ID"]?.toString() ?: state.userId.toString()
            val hours = (state.obj("workingHours")[id] as Obj?) ?: throw NotFound("agent", id)
            hours.putAll(input - "ID" - "workingHours")
            // The agent is the user: a new name or language is the user's.
            if (id == state.userId.toString()) input["firstName"]?.let { state.user["first_name"] = it }.also { input["lastName"]?.let { state.user["last_name"] = it } }
                .also { input["language"]?.let { state.user["language"] = it } }
            (input["workingHours"] as Obj?)?.let { (hours["businessHours"] as Obj)["slots"] = it["slots"] }
            state.publish(state.companyChannel, "updated_user", mapOf("id" to id) + hours)
            mapOf("ID" to id) + hours
        },
        "registerPushDevice" to fetcher { env ->
            state.obj("pushDevices")[env.input()["deviceUniqueToken"].toString()] = env.input()["devicePlatform"]
            mapOf("error" to null)
        },
        "unregisterPushDevice" to fetcher { env ->
            state.obj("pushDevices").remove(env.input()["deviceUniqueToken"].toString())
            mapOf("error" to null)
        },
        "generateMessagingMediaUrls" to fetcher { env ->
            mapOf("presignedMediaUrlDetails" to (env.input()["metadata"] as List<Map<String, Any?>>).map { upload(it["fileName"]) + ("fileName" to it["fileName"]) }, "error" to null)
        },
        "generatePrerecordedMessageUrl" to fetcher { env -> upload(env.input()["fileName"]) + ("__typename" to "PrerecordedMessageUrl") },
        "refreshContactExtracts" to fetcher { mapOf("success" to true) },
        "subscribeToContacts" to fetcher { mapOf("success" to true) },
        "authorizeChannels" to fetcher { env ->
            val payloads = env.input()["channelPayloads"] as List<Map<String, Any?>>
            // Only the signed-in user's channels (the company's and the user's own) are authorised.
            mapOf("authorizations" to payloads.map {
                val authorized = it["channelName"] in listOf(state.companyChannel, state.userChannel)
                mapOf("__typename" to "PrivateChannel", "authorized" to authorized, "authPayload" to mapOf("auth" to "${state.obj("pusher")["appKey"]}:${it["socketId"]}").takeIf { authorized })
            })
        },
    )

    /** Whether dotted [version] is older than [minimum], part by part (a missing or unreadable part counts as 0). */
    private fun older(version: String?, minimum: Any?): Boolean {
        val (a, b) = listOf(version, minimum).map { v -> v?.toString().orEmpty().split('.').map { it.toIntOrNull() ?: 0 } }
        return (0 until maxOf(a.size, b.size)).map { a.getOrElse(it) { 0 }.compareTo(b.getOrElse(it) { 0 }) }.firstOrNull { it != 0 } == -1
    }

    /** Where a file is to be uploaded: the server's /media/{key}, which keeps what is PUT or POSTed there, for expiry seconds. */
    private fun upload(fileName: Any?): Map<String, Any?> {
        val key = "${state.newId()}-$fileName"
        return mapOf("key" to key, "url" to "${state.baseUrl}media/$key", "expiry" to 3600, "fields" to emptyList<Any>())
    }

    private fun note(id: Any?): Obj = state.list("calls").flatMap { it["notes"] as List<Obj> }.firstOrNull { it["id"] == id } ?: throw NotFound("note", id)

    private object PassThrough : Coercing<Any, Any> {
        override fun serialize(value: Any, context: GraphQLContext, locale: Locale): Any = value
        override fun parseValue(input: Any, context: GraphQLContext, locale: Locale): Any = input
        override fun parseLiteral(input: Value<*>, variables: CoercedVariables, context: GraphQLContext, locale: Locale): Any = literal(input, variables)!!

        private fun literal(v: Value<*>, variables: CoercedVariables): Any? = when (v) {
            is StringValue -> v.value
            is IntValue -> v.value.toInt()
            is FloatValue -> v.value.toDouble()
            is BooleanValue -> v.isValue
            is EnumValue -> v.name
            is NullValue -> null
            is ArrayValue -> v.values.map { literal(it, variables) }
            is ObjectValue -> v.objectFields.associate { it.name to literal(it.value, variables) }
            is VariableReference -> variables[v.name]
            else -> v.toString()
        }
    }
}
