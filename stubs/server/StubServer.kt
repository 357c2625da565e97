package server

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/*
 * Stand-in for the app's backend (the real one can't be had): the endpoints of the app's Retrofit
 * interface, the geocoder path geo/1.x, placeholder pictures (img/<rrggbb>.png) and the payment
 * page, on the JDK's HTTP server. Start it in-process with StubServer.start(0) (127.0.0.1, a free
 * port) or alone with main(<port> [<seconds per order status step>]).
 */

fun log(message: String) = println("[stub-server] $message")

/** One request: path segments, query, JSON body, headers, the base URL the client used, and its session. */
class Ctx(
    val method: String, val path: List<String>, val query: Map<String, String>, val body: J,
    private val headers: (String) -> String?, val base: String,
) {
    var session: Session? = null
    fun header(name: String) = headers(name)
    fun q(k: String) = query[k]?.takeIf { it.isNotEmpty() }
    fun qi(k: String) = q(k)?.toIntOrNull()
    fun qd(k: String) = q(k)?.toDoubleOrNull()
}

private class Route(val method: String, val parts: List<String>, val open: Boolean, val fn: Store.(Ctx, List<String>) -> Any) {
    fun args(c: Ctx): List<String>? =
        if (c.method != method || c.path.size != parts.size) null
        else if (parts.indices.all { parts[it] == "*" || parts[it] == c.path[it] }) c.path.filterIndexed { i, _ -> parts[i] == "*" } else null
}

private fun List<String>.id(i: Int = 0) = this[i].toIntOrNull() ?: throw ApiErr(404, "not_found", "Не найдено")

private val routes = mutableListOf<Route>().apply {
    fun on(spec: String, open: Boolean = false, fn: Store.(Ctx, List<String>) -> Any) =
        spec.split(" ").let { (m, p) -> add(Route(m, p.split("/"), open, fn)) }
    // session, device, configuration
    on("POST auth/device", true) { c, _ -> registerDevice(c) }
    on("GET utility/env", true) { _, _ -> env() }
    on("GET utility/onboarding", true) { _, _ -> onboarding() }
    on("GET utility/unixtime", true) { _, _ -> serverTime() }
    on("GET networks.json", true) { _, _ -> networks() }
    on("GET advertisements") { c, _ -> banner(c) }
    // sign-in and user
    on("POST utility/send_verification_code") { c, _ -> sendCode(c) }
    on("POST auth/phone") { c, _ -> checkCode(c) }
    on("POST auth/logout") { c, _ -> logout(c) }
    on("PATCH user/phone/*") { c, a -> changePhone(c, a[0]) }
    on("GET user") { c, _ -> getUser(c) }
    on("PATCH user") { c, _ -> updateUser(c) }
    on("DELETE user") { c, _ -> deleteAccount(c) }
    on("PATCH user/push-token") { c, _ -> pushToken(c) }
    on("PATCH user/settings") { c, _ -> userSettings(c) }
    // cities, geocoder, addresses, restaurants
    on("GET cities", true) { c, _ -> cities(c) }
    on("GET geo/1.x", true) { c, _ -> geocode(c) }
    on("GET addresses/validate") { c, _ -> validateAddress(c) }
    on("GET addresses/last") { c, _ -> lastAddress(c) }
    on("GET addresses") { c, _ -> addresses(c) }
    on("POST addresses") { c, _ -> saveAddress(c, null) }
    on("PATCH addresses/*") { c, a -> saveAddress(c, a.id()) }
    on("DELETE addresses/*") { c, a -> deleteAddress(c, a.id()) }
    on("GET orders/lastLocation") { c, _ -> lastLocation(c) }
    on("GET restaurants", true) { c, _ -> restaurants(c) }
    on("GET restaurants/*", true) { c, a -> restaurant(c, a.id()) }
    // catalog
    on("GET products/categories") { c, _ -> categories(c) }
    on("GET products/recommendations") { c, _ -> recommendations(c) }
    on("GET products/ingredients") { c, _ -> ingredients(c) }
    on("POST products") { c, _ -> searchProducts(c) }
    on("GET products/*") { c, a -> product(c, a.id()) }
    on("POST favorites/*") { c, a -> favorite(c, a.id(), true) }
    on("DELETE favorites/*") { c, a -> favorite(c, a.id(), false) }
    on("GET selections/*") { c, a -> selection(c, a.id()) }
    on("GET alerts") { c, _ -> alerts(c) }
    // promotions and stories
    on("GET slides") { c, _ -> slides(c) }
    on("GET promo") { c, _ -> promos(c) }
    on("GET promo/code/*") { c, a -> promoByCode(c, a[0]) }
    on("GET promo/*") { c, a -> promo(c, a.id()) }
    on("GET cart/promo/*/items") { c, a -> promoProducts(c, a.id()) }
    on("GET stories/*") { c, a -> story(c, a.id()) }
    // cart
    on("GET cart") { c, _ -> cart(c) }
    on("DELETE cart") { c, _ -> clearCart(c) }
    on("PATCH cart") { c, _ -> updateCart(c) }
    on("GET cart/recommendations") { c, _ -> cartRecommendations(c) }
    on("DELETE cart/unavailableItems") { c, _ -> deleteUnavailable(c) }
    on("PUT cart/cartItems/*") { c, a -> replaceItem(c, a.id()) }
    on("PATCH cart/promocode") { c, _ -> setPromocode(c) }
    on("PATCH cart/promo") { c, _ -> applyPromo(c) }
    on("GET cart/settings") { c, _ -> cartSettings(c) }
    on("PATCH cart/settings") { c, _ -> updateCartSettings(c) }
    // orders and payment
    on("POST orders") { c, _ -> createOrder(c) }
    on("GET orders") { c, _ -> orders(c) }
    on("GET orders/*") { c, a -> order(c, a.id()) }
    on("POST orders/*/payment") { c, a -> payment(c, a.id()) }
    on("POST orders/*/repeat") { c, a -> repeatOrder(c, a.id()) }
    on("DELETE orders/*") { c, a -> cancelOrder(c, a.id()) }
    on("PATCH orders/*/review") { c, a -> rateOrder(c, a.id()) }
    on("PATCH orders/*/tips") { c, a -> tips(c, a.id()) }
    on("GET pay/*", true) { _, a -> payPage(a[0], null) }
    on("GET pay/*/*", true) { _, a -> payPage(a[0], a[1]) }
    on("GET tips/*", true) { _, a -> tipsPage(a.id()) }
    // cards, information, points
    on("GET cards") { c, _ -> cards(c) }
    on("POST cards") { c, _ -> saveCard(c, null) }
    on("PATCH cards/*") { c, a -> saveCard(c, a.id()) }
    on("DELETE cards/*") { c, a -> deleteCard(c, a.id()) }
    on("GET info/docs", true) { _, _ -> docs() }
    on("GET info/delivery") { c, _ -> deliveryInfo(c) }
    on("GET points") { c, _ -> points(c) }
    // pictures, and the sign-in code for tests and the start example (no phone here)
    on("GET img/*", true) { _, a -> png(a[0]) }
    on("GET _stub/code", true) { c, _ -> mapOf("code" to lastCode(c.q("phone") ?: "")) }
}

class StubServer private constructor(private val http: HttpServer, private val pool: ExecutorService, private val store: Store) {
    val port: Int get() = http.address.port
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    /** The last sign-in code "sent" to the phone (any format of the number), or null. */
    fun lastCode(phone: String): String? = synchronized(store) { store.lastCode(phone) }

    /** Moves the order [steps] statuses on at once, as that much time passing would. */
    fun moveOrder(id: Int, steps: Int = 1) = synchronized(store) { store.moveOrder(id, steps) }

    fun stop() {
        http.stop(0)
        pool.shutdownNow()
    }

    private fun handle(ex: HttpExchange) {
        var status = 200
        val answer: Any = try {
            val raw = ex.requestBody.readBytes().toString(Charsets.UTF_8)
            val body = if (raw.isBlank()) emptyMap<String, Any?>() else wholeNumbers(json.fromJson(raw)) as? Map<*, *> ?: throw ApiErr(400, "validation", "Тело запроса — не JSON-объект")
            val c = Ctx(ex.requestMethod, ex.requestURI.rawPath.split("/").map { URLDecoder.decode(it, "UTF-8").trim() }.filter { it.isNotEmpty() },
                ex.requestURI.rawQuery.orEmpty().split("&").filter { it.isNotEmpty() }.associate {
                    URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("=", ""), "UTF-8")
                }, body.obj(), { ex.requestHeaders.getFirst(it) }, "http://${ex.requestHeaders.getFirst("Host") ?: "127.0.0.1:$port"}/")
            val (route, args) = routes.firstNotNullOfOrNull { r -> r.args(c)?.let { r to it } } ?: throw ApiErr(404, "not_found", "Метод не найден")
            synchronized(store) {
                c.session = store.session(c.header("X-Auth-Token"))
                if (!route.open && c.session == null) throw ApiErr(401, "unauthorized", "Требуется авторизация")
                route.fn(store, c, args)
            }
        } catch (e: ApiErr) {
            status = e.status
            mapOf("code" to e.code, "error" to e.error, "message" to e.message, "data" to e.data)
        } catch (e: com.squareup.moshi.JsonDataException) {
            status = 400
            mapOf("code" to 400, "error" to "validation", "message" to "Некорректный JSON: ${e.message}")
        } catch (e: Exception) {
            status = 500
            log("error: $e")
            mapOf("code" to 500, "error" to "server_error", "message" to "Внутренняя ошибка сервера")
        }
        val (type, bytes) = when (answer) {
            is ByteArray -> "image/png" to answer
            is Html -> { status = answer.status; answer.location?.let { ex.responseHeaders.add("Location", it) }; "text/html; charset=utf-8" to answer.text.toByteArray() }
            else -> "application/json; charset=utf-8" to json.toJson(answer).toByteArray()
        }
        log("${ex.requestMethod} ${ex.requestURI} -> $status")
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    companion object {
        private val json = Moshi.Builder().build().adapter(Any::class.java)

        /** Moshi reads every JSON number as a Double; whole ones become Int, so ids are written back as 1, not 1.0. */
        private fun wholeNumbers(x: Any?): Any? = when (x) {
            is Map<*, *> -> x.mapValues { wholeNumbers(it.value) }
            is List<*> -> x.map(::wholeNumbers)
            is Double -> if (x % 1.0 == 0.0 && kotlin.math.abs(x) < 1e9) x.toInt() else x
            else -> x
        }

        /** Starts on 127.0.0.1 (port 0 = a free one); each order status lasts [stepSeconds]. */
        @JvmStatic
        @JvmOverloads
        fun start(port: Int = 0, stepSeconds: Long = 20): StubServer {
            val text = StubServer::class.java.classLoader.getResourceAsStream("server/seed.json")!!.use { it.readBytes().toString(Charsets.UTF_8) }
            val store = Store(wholeNumbers(json.fromJson(text)).obj(), stepSeconds * 1000)
            val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
            val pool = Executors.newCachedThreadPool { r -> Thread(r, "stub-server").apply { isDaemon = true } }
            http.executor = pool
            return StubServer(http, pool, store).also { s ->
                http.createContext("/") { ex -> try { s.handle(ex) } finally { ex.close() } }
                http.start()
                log("listening on ${s.baseUrl}")
            }
        }
    }
}

fun main(args: Array<String>) {
    val server = StubServer.start(args.getOrNull(0)?.toInt() ?: 8080, args.getOrNull(1)?.toLong() ?: 20)
    log("backend stand-in ready at ${server.baseUrl} (sign-in codes are written to this log)")
}
