/*
 * Lists a business account's message templates through the template data source against the stub
 * API, signed in with a REST token. It checks each template's mapped name and support flag, and
 * the full component list of the first template.
 */
package com.garrotia.service.apigraphql.template

import com.apollographql.apollo.ApolloClient
import com.garrotia.entity.template.TemplateComponent
import com.garrotia.stubs.StubApiServer
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import unnamed.ApiResult
import unnamed.ApiServer
import unnamed.TemplateMapper
import unnamed.TemplatePage

/** The WhatsApp templates of a business account are listed through ListTemplates. */
class RemoteTemplateDataSourceTest {
    private val server = StubApiServer().start()

    @After
    fun stop() = server.shutdown()

    /**
     * Same setup as the other remote tests: the system property aims ApiServer at the stub, and
     * the token is sent as a bearer header.
     */
    private fun dataSource(): RemoteTemplateDataSource {
        System.setProperty("garrotia.server", server.url.toString())
        val signIn = Request.Builder().url(server.url.resolve("/auth/v2/tokens")!!)
            .post("""{"email":"agent@example.com","password":"stand-in-password"}""".toRequestBody("application/json".toMediaType())).build()
        val token = OkHttpClient().newCall(signIn).execute().use { Regex("\"access_token\":\"([^\"]+)\"").find(it.body!!.string())!!.groupValues[1] }
        val client = ApolloClient.Builder().serverUrl(ApiServer.graphqlUrl).addHttpHeader("Authorization", "Bearer $token").build()
        return RemoteTemplateDataSource(client, TemplateMapper())
    }

    @Test
    fun templatesOfTheAccountAreListed() = runBlocking {
        // Account waba-201 must exist on the stub, and the cast to Success fails the test on a
        // Failure.
        val page = (dataSource().getTemplates("waba-201", null, null) as ApiResult.Success<TemplatePage>).value

        // Names must come back in this order, Order update, Spring sale and Thank you, each paired
        // with its isSupported flag; Spring sale is the only one unsupported.
        assertEquals(listOf("Order update" to true, "Spring sale" to false, "Thank you" to true), page.templates.map { it.name to it.isSupported })
        // The first template's components are compared as whole values: a text header with the
        // placeholder {{1}} and example value 1234, a body with the same placeholder and example,
        // and a footer.
        assertEquals(
            listOf(
                TemplateComponent.Header.Text(TemplateComponent.Format.TEXT, "Order {{1}}", listOf("1234")),
                TemplateComponent.Body("Your order {{1}} ships today.", listOf("1234")),
                TemplateComponent.Footer("Stand-in Company"),
            ),
            page.templates.first().components,
        )
    }
}
