// Stand-in for the app's backend API, a server this project can't have: an HTTP server on 127.0.0.1 that computes
// each answer from the request and its in-memory accounts, tokens and content.
package stubs.api

import app.ziasofia.android.network.models.login.LogoutData
import app.ziasofia.android.network.models.userProfile.ProfileData
import app.ziasofia.android.network.response.*
import com.google.gson.Gson
import com.sun.net.httpserver.*
import remote.AppConstants
import java.net.InetSocketAddress

class ApiStub : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val masterTokens = mutableSetOf<String>()
    private val accounts = mutableMapOf<String, MutableMap<String, String>>()
    @Volatile var lastHeaders = Headers()
    val baseUrl get() = "http://127.0.0.1:${server.address.port}/"

    // Pages 1, 2, 11, 12 and posts 3, 4, 13, 14
    val entries = listOf("en", "it").flatMap { language ->
        listOf("About", "Contact", "Welcome", "News").mapIndexed { i, name ->
            val id = if (language == "en") 1 + i else 11 + i
            val (title, type) = "$name $language" to if (i < 2) "page" else "post"
            GetAllPagesResponseList(title, id, 0, i, type, title, title, "$id", arrayListOf(Content("text", title)),
                "publish", null, "$id.png", "2026", "2026", "2026", "2026", "open", arrayListOf(type), type, "$language/$id",
                null, null, i, "default", id, i, i, i, 4.5, AuthorData("$i", null, "Author $i", "$i.png", null, null, 50, null), i, language,
                arrayListOf(Categories(i % 2, "Category ${i % 2} $language")), i == 0, i == 1, "public",
                arrayListOf(Tags(i, listOf("android", "kotlin", "release", "news")[i])), arrayListOf(), arrayListOf())
        }
    }

    init {
        server.createContext("/") { exchange ->
            val (code, answer) = synchronized(this) { answer(exchange) }
            val bytes = Gson().toJson(if (answer is String) LogoutData(answer) else answer).toByteArray()
            exchange.sendResponseHeaders(code, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    override fun close() = server.stop(0)

    private fun answer(exchange: HttpExchange): Pair<Int, Any> = with(exchange) {
        val headers = requestHeaders.also { lastHeaders = it }
        val query = requestURI.query.orEmpty().split("&").associate { it.substringBefore("=") to it.substringAfter("=") }
        val body = (Gson().fromJson(requestBody.reader(), Map::class.java) ?: mapOf<Any, Any>()).entries.associate { "${it.key}" to "${it.value}" }
        val call = "$requestMethod ${requestURI.path}"
        val language = query["language"]
        val master = headers.getFirst("AmsMasterToken")
        val email = body["email_address"].orEmpty()
        val account = headers.getFirst("Authorization")?.let { token -> accounts.values.find { it["token"] == token } }
        return when {
            headers.getFirst("AmsClientID") != AppConstants.amsClientId -> 401 to "Unknown client"
            Regex("GET /(page|post)s/.*").matches(call) -> entries.find { call == "GET /${it.type}s/${it.pageId}" }?.let { 200 to it }
                ?: (404 to "Not found")
            call == "POST /token" -> if (headers.getFirst("AmsClientSecret") != AppConstants.clientSecret) 401 to "Wrong secret"
                else 200 to TokenData("master-${System.nanoTime()}").also { masterTokens += it.masterToken }
            call == "GET /init" -> 200 to InitData("$language", entries.map { it.language }.distinct())
            call == "GET /settings" -> entries.find { it.language == language }?.let { 200 to SettingsData(it.language, it.pageId) }
                ?: (404 to "Not found")
            call == "GET /pages" -> 200 to entries.filter { it.language == language && it.type == "page" }
            call == "GET /categories" -> 200 to entries.filter { it.language == language }.flatMap { it.categories }.distinct()
            call == "GET /tags/search" -> 200 to entries.flatMap { it.tags }.distinct().filter { it.name.contains("${query["search"]}", true) }
            call == "POST /logout" -> 200 to "Signed out".also { masterTokens -= master }
            master !in masterTokens -> 401 to "Unknown token"
            call == "POST /register" -> when {
                email.isEmpty() || body["password"].isNullOrEmpty() -> 400 to "Field missing"
                email in accounts -> 409 to "Address taken"
                else -> 200 to profile(body.toMutableMap().also { accounts[email] = it })
            }
            call == "POST /login" -> accounts[email]?.takeIf { body["password"] == it["password"] }
                ?.let { 200 to profile(it.apply { put("token", "user-${System.nanoTime()}") }) } ?: (401 to "Wrong password")
            call == "POST /verify" || call == "POST /forgot-password" -> if (email in accounts) 200 to "Known" else 404 to "Unknown"
            account == null -> 401 to "Not signed in"
            call == "POST /change-password" -> if (body["old_password"] != account["password"]) 400 to "Wrong password"
                else 200 to profile(account.apply { put("password", body["new_password"].orEmpty()) })
            call == "POST /update" -> 200 to profile(account.apply { putAll(body.filterKeys { it in listOf("first_name", "last_name", "phone") }) })
            call == "GET /profile" -> 200 to profile(account)
            else -> 404 to "No such call"
        }
    }

    private fun profile(account: Map<String, String>) = ProfileData(account.getValue("email_address"),
        account["first_name"].orEmpty(), account["last_name"].orEmpty(), account["phone"].orEmpty(), account["token"])
}
