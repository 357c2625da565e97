package server

import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.time.Instant
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.YearMonth
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.UUID
import javax.imageio.ImageIO
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToLong
import kotlin.math.sqrt

/*
 * State and answers of the backend stand-in. Every answer is computed from the seed data
 * (server/seed.json) and from what earlier requests left in memory: sessions, users, carts,
 * orders, addresses, cards and favourites. JSON is handled as Map/List trees.
 */

typealias J = Map<String, Any?>
typealias MJ = MutableMap<String, Any?>

@Suppress("UNCHECKED_CAST")
fun Any?.obj(): J = this as? J ?: emptyMap()
fun Any?.objs(): List<J> = (this as? List<*>)?.map { it.obj() } ?: emptyList()
fun J.int(k: String): Int? = when (val v = this[k]) { is Number -> v.toInt(); is String -> v.toIntOrNull(); else -> null }
fun J.num(k: String): Double? = when (val v = this[k]) { is Number -> v.toDouble(); is String -> v.toDoubleOrNull(); else -> null }
fun J.str(k: String): String? = this[k] as? String
fun J.bool(k: String): Boolean = this[k] == true
fun J.ints(k: String): List<Int> = (this[k] as? List<*>)?.mapNotNull { (it as? Number)?.toInt() } ?: emptyList()
fun J.strs(k: String): List<String> = (this[k] as? List<*>)?.filterIsInstance<String>() ?: emptyList()

/** An error answer: HTTP status and the ApiError body {code, error, message, data} the app reads. */
class ApiErr(val status: Int, val error: String, override val message: String, val code: Int = status, val data: Any? = null) :
    RuntimeException(message)

fun bad(error: String, message: String, code: Int = 400, data: Any? = null): Nothing = throw ApiErr(400, error, message, code, data)
fun notFound(what: String): Nothing = throw ApiErr(404, "not_found", "$what не найден")

class Html(val text: String, val status: Int = 200, val location: String? = null)

private val DT: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")
private const val DAY = 24 * 3600 * 1000L
private val FINAL = setOf("completed", "received", "deleted", "deleted_without_processing")

private fun price(p: Double) = mapOf("price" to p, "currency" to "₽")
private fun weight(v: Double?, unit: String?) = mapOf("value" to v, "unit" to unit)
private fun rub(p: Double?) = "${(p ?: 0.0).roundToLong()} ₽"
private fun wrap(data: Any?) = mapOf("data" to data)
private fun page(all: List<Any?>, offset: Int, limit: Int) =
    mapOf("data" to mapOf("items" to all.drop(offset).take(limit), "offset" to offset, "total" to all.size))
private fun page(all: List<Any?>, c: Ctx) = page(all, c.qi("offset") ?: 0, c.qi("limit") ?: 20)
private fun parseDt(s: String?): Long? = s?.let { runCatching { OffsetDateTime.parse(it, DT).toInstant().toEpochMilli() }.getOrNull() }

/** Distance in km from a point {lat, lng} to the given coordinates (flat-earth, fine at city scale). */
private fun km(p: Any?, lat: Double, lng: Double): Double {
    val o = p.obj()
    val dy = (o.num("lat")!! - lat) * 111.2
    val dx = (o.num("lng")!! - lng) * 111.2 * cos(Math.toRadians(lat))
    return sqrt(dx * dx + dy * dy)
}

class Session(val token: String, val deviceId: String, val dg: Long, val userId: Int?)

class User(val id: Int, var phone: String) {
    val uuid = UUID.randomUUID().toString()
    var name: String? = null
    var email: String? = null
    var birthday: String? = null
    var gender: String? = null
    val settings: MJ = mutableMapOf("mailing" to true, "push" to true, "sms" to true)
    val created = System.currentTimeMillis()
}

class Line(val id: Int, val productId: Int, val mods: Map<Int, Int>, var qty: Int)

class Cart(val id: Int) {
    val lines = mutableListOf<Line>()
    var promoId: Int? = null
    val settings: MJ = mutableMapOf("numberOfPersons" to 1)
    var alcoholOk = false
    var stamp = System.currentTimeMillis()
}

class Order(
    val id: Int, val userId: Int, val placed: Long, val data: J, val online: Boolean, val delivery: Boolean,
    var start: Long, val pointsSpent: Int, val pointsEarned: Int, val promoId: Int?,
) {
    var paidAt: Long? = null
    var failed = false
    var cancelledAt: Long? = null
    var payKey: String? = null
    var review: J? = null
    var tipsShown = false
    var removed = false
}

class Code(val code: String, val type: String, val token: String) { var attempts = 0 }

class Store(private val seed: J, private val stepMs: Long) {
    private val cities = seed["cities"].objs()
    private val restaurants = seed["restaurants"].objs()
    private val products = seed["products"].objs()
    private val promos = seed["promos"].objs()
    private val payments = seed["payments"].objs()
    private val modCategories = seed["modifierCategories"].objs()
    private val rules = seed["points"].obj()

    private val sessions = HashMap<String, Session>()
    private val devices = HashMap<String, Long>()
    private val users = LinkedHashMap<Int, User>()
    private val carts = HashMap<String, Cart>()
    private val codes = HashMap<String, Code>()
    private val sentCodes = HashMap<String, String>()
    private val trusted = HashSet<String>()
    private val addresses = HashMap<String, MutableList<MJ>>()
    private val cards = HashMap<String, MutableList<MJ>>()
    private val favorites = HashMap<String, MutableSet<Int>>()
    private val orders = LinkedHashMap<Int, Order>()
    private val random = java.security.SecureRandom()
    private var seq = 1000

    private fun nextId() = ++seq
    private fun now() = System.currentTimeMillis()
    private fun byId(list: List<J>, id: Int?) = list.firstOrNull { it.int("id") == id }
    private fun city(id: Int?) = byId(cities, id)
    private fun restaurant(id: Int?) = byId(restaurants, id)
    private fun product(id: Int?) = byId(products, id)
    private fun modifier(id: Int) = modCategories.flatMap { it["modifiers"].objs() }.first { it.int("id") == id }
    private fun zone(cityId: Int?): ZoneId = ZoneId.of(city(cityId)?.str("timezone") ?: "Europe/Moscow")
    private fun dt(ms: Long, cityId: Int? = null) = Instant.ofEpochMilli(ms).atZone(zone(cityId)).format(DT)
    private fun img(c: Ctx, color: String?) = "${c.base}img/${color ?: "9e9e9e"}.png"

    // ---- sessions and context ----

    fun session(token: String?): Session? = token?.let { sessions[it] }
    private fun Ctx.s(): Session = session ?: throw ApiErr(401, "unauthorized", "Требуется авторизация")
    private fun Ctx.user(): User? = session?.userId?.let { users[it] }
    private fun Ctx.signedIn(): User = user() ?: throw ApiErr(403, "auth_required", "Войдите по номеру телефона")
    private fun Ctx.owner() = s().userId?.let { "u$it" } ?: "t${s().token}"
    private fun Ctx.cart() = carts.getOrPut(s().token) { Cart(nextId()) }
    private fun Ctx.headerCity() = header("X-City-Id")?.toIntOrNull()?.takeIf { city(it) != null }
    private fun Ctx.restaurantId(): Int? = qi("restaurantId") ?: body.int("restaurantId") ?: session?.let { cart().settings.int("restaurantId") }
    private fun Ctx.cityId(): Int = headerCity() ?: restaurant(restaurantId())?.int("cityId")
        ?: (cities.firstOrNull { it.bool("default") } ?: cities.first()).int("id")!!

    private fun newSession(deviceId: String, dg: Long, userId: Int?) =
        Session(UUID.randomUUID().toString().replace("-", ""), deviceId, dg, userId).also { sessions[it.token] = it }

    private fun userJson(u: User?): J = if (u == null) mapOf("id" to 0, "phone" to "", "settings" to mapOf("mailing" to false, "push" to false, "sms" to false))
    else mapOf("id" to u.id, "uuid" to u.uuid, "name" to u.name, "email" to u.email, "phone" to u.phone.removePrefix("+"), "birthday" to u.birthday, "gender" to u.gender, "settings" to u.settings)

    private fun deviceData(s: Session) = mapOf("token" to s.token, "user" to userJson(s.userId?.let { users[it] }), "dgDeviceId" to s.dg)

    // ---- device, sign-in, user ----

    fun registerDevice(c: Ctx): Any {
        val deviceId = c.body.str("deviceId")?.takeIf { it.isNotBlank() } ?: bad("validation", "Не передан идентификатор устройства")
        // A device registered again (each start without a signed-in user) keeps its guest session, and with it its cart.
        val guest = sessions.values.firstOrNull { it.deviceId == deviceId && it.userId == null }
        return wrap(deviceData(guest ?: newSession(deviceId, devices.getOrPut(deviceId) { nextId().toLong() }, null)))
    }

    private fun phone(raw: String?): String {
        var d = raw.orEmpty().filter(Char::isDigit)
        if (d.length == 11 && d[0] == '8') d = "7" + d.drop(1)
        if (d.length == 10) d = "7$d"
        if (d.length != 11) bad("invalid_phone", "Некорректный номер телефона")
        return "+$d"
    }

    fun lastCode(phone: String): String? = runCatching { sentCodes[phone(phone)] }.getOrNull()

    fun sendCode(c: Ctx): Any {
        val b = c.body
        val phone = phone(b.str("phone"))
        val type = b.str("type") ?: "auth"
        if (b.str("signature").isNullOrBlank() || b.str("uid").isNullOrBlank() || abs(now() / 1000 - (b.num("timestamp") ?: 0.0)) > 300)
            bad("invalid_signature", "Запрос кода не подписан или устарел")
        if (type == "change-phone") {
            c.signedIn()
            if (users.values.any { it.phone == phone }) bad("phone_taken", "Этот номер уже привязан к другому аккаунту")
        } else if (type != "auth") bad("validation", "Неизвестный тип запроса кода")
        val code = (1000 + random.nextInt(9000)).toString()
        codes[phone] = Code(code, type, c.s().token)
        sentCodes[phone] = code
        log("SMS code for $phone ($type): $code")
        return wrap(mapOf("time" to 60, "send_type" to "sms"))
    }

    private fun verify(phone: String, pending: Code, code: String) {
        if (pending.code == code) { codes.remove(phone); return }
        if (++pending.attempts >= 3) {
            codes.remove(phone)
            throw ApiErr(429, "attempts_limit_reached", "Слишком много неверных попыток. Запросите новый код")
        }
        bad("wrong_verification_code", "Неверный код. Осталось попыток: ${3 - pending.attempts}")
    }

    fun checkCode(c: Ctx): Any {
        val s = c.s()
        val phone = phone(c.body.str("phone"))
        val code = c.body.str("code")
        if (code == null) {
            if (!c.body.bool("sessionLogin") || "${s.deviceId}|$phone" !in trusted) bad("code_required", "Нужен код из СМС")
        } else {
            verify(phone, codes[phone]?.takeIf { it.type == "auth" } ?: bad("code_expired", "Код устарел, запросите новый"), code)
        }
        val u = users.values.firstOrNull { it.phone == phone } ?: User(nextId(), phone).also { users[it.id] = it }
        trusted += "${s.deviceId}|$phone"
        val next = newSession(s.deviceId, s.dg, u.id)
        sessions.remove(s.token)
        carts.remove(s.token)?.takeIf { it.lines.isNotEmpty() }?.let { carts[next.token] = it }
        if (s.userId == null) {
            addresses.remove("t${s.token}")?.let { addresses.getOrPut("u${u.id}") { mutableListOf() }.addAll(0, it) }
            favorites.remove("t${s.token}")?.let { favorites.getOrPut("u${u.id}") { mutableSetOf() } += it }
        }
        return wrap(deviceData(next))
    }

    fun logout(c: Ctx): Any {
        val s = c.s()
        sessions.remove(s.token)
        carts.remove(s.token)
        trusted.removeIf { it.startsWith("${s.deviceId}|") }
        return wrap(deviceData(newSession(s.deviceId, s.dg, null)))
    }

    fun deleteAccount(c: Ctx): Any {
        val u = c.signedIn()
        val s = c.s()
        users.remove(u.id)
        orders.values.removeIf { it.userId == u.id }
        listOf(addresses, cards, favorites).forEach { it.remove("u${u.id}") }
        sessions.values.filter { it.userId == u.id }.forEach { sessions.remove(it.token); carts.remove(it.token) }
        trusted.removeIf { it.endsWith("|${u.phone}") }
        return wrap(deviceData(newSession(s.deviceId, s.dg, null)))
    }

    fun getUser(c: Ctx): Any = wrap(deviceData(c.s()))

    fun updateUser(c: Ctx): Any {
        val u = c.signedIn()
        val b = c.body
        if (b.str("phone") != null && phone(b.str("phone")) != u.phone) bad("phone_change_requires_code", "Номер меняется только с подтверждением по СМС")
        val email = b.str("email")?.trim()?.takeIf { it.isNotEmpty() }
        if (email != null && !Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) bad("validation", "Некорректный email")
        val birthday = b.str("birthday")?.let { runCatching { LocalDate.parse(it) }.getOrNull() ?: bad("validation", "Некорректная дата рождения") }
        if (birthday != null && birthday.isAfter(LocalDate.now())) bad("validation", "Дата рождения не может быть в будущем")
        val gender = b.str("gender")
        if (gender != null && gender !in listOf("male", "female")) bad("validation", "Некорректный пол")
        u.name = b.str("name")?.trim()
        u.email = email
        u.birthday = birthday?.toString()
        u.gender = gender
        return wrap(deviceData(c.s()))
    }

    fun changePhone(c: Ctx, code: String): Any {
        val u = c.signedIn()
        val (phone, pending) = codes.entries.firstOrNull { it.value.type == "change-phone" && it.value.token == c.s().token }
            ?: bad("code_expired", "Код устарел, запросите новый")
        verify(phone, pending, code)
        if (users.values.any { it.phone == phone }) bad("phone_taken", "Этот номер уже привязан к другому аккаунту")
        u.phone = phone
        return wrap(mapOf("user" to userJson(u)))
    }

    fun pushToken(c: Ctx): Any {
        if (c.body.str("hwid").isNullOrBlank()) bad("validation", "Не передан hwid")
        c.user()?.settings?.set("push", c.body.bool("notificationEnabled"))
        return wrap(mapOf("dgDeviceId" to c.s().dg))
    }

    fun userSettings(c: Ctx): Any {
        val u = c.signedIn()
        listOf("mailing", "push", "sms").forEach { k -> (c.body[k] as? Boolean)?.let { u.settings[k] = it } }
        return wrap(mapOf("user" to userJson(u)))
    }

    // ---- utility ----

    fun env(): Any = wrap(seed["env"].obj() + ("serverEnable" to true))
    fun serverTime(): Any = wrap(mapOf("time" to now() / 1000))

    fun onboarding(): Any = wrap(mapOf("texts" to seed["onboarding"].objs().map { t ->
        val text = t.str("text")!!
        mapOf("text" to text, "substrings" to listOfNotNull(t.str("bold")?.let { mapOf("style" to "bold", "position" to text.indexOf(it), "length" to it.length) }))
    }))

    fun networks(): Any = mapOf("networks" to cities.map {
        mapOf("id" to it.int("id"), "name" to it.str("name"), "default" to it.bool("default"), "timezone" to it.str("timezone"), "active" to true,
            "center_point" to mapOf("latitude" to it["geo"].obj().num("lat"), "longitude" to it["geo"].obj().num("lng")))
    })

    fun png(name: String): ByteArray {
        val rgb = name.removeSuffix(".png").toIntOrNull(16) ?: notFound("Рисунок")
        val image = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply { color = Color(rgb); fillRect(0, 0, 64, 64); dispose() }
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    // ---- cities, geocoder, addresses ----

    private fun cityJson(x: J) = mapOf("id" to x.int("id"), "name" to x.str("name"), "geo" to x["geo"])

    fun cities(c: Ctx): Any {
        val lat = c.qd("latitude")
        val lng = c.qd("longitude")
        val nearest = if (lat != null && lng != null) cities.minBy { km(it["geo"], lat, lng) }.int("id") else null
        return wrap(mapOf("nearestRegionId" to nearest, "items" to cities.map(::cityJson)))
    }

    private fun cityAt(lat: Double, lng: Double) =
        cities.filter { km(it["geo"], lat, lng) <= it.num("radiusKm")!! }.minByOrNull { km(it["geo"], lat, lng) }

    private fun restaurantAt(lat: Double, lng: Double) =
        restaurants.filter { it.bool("allowOrders") && km(it["geo"], lat, lng) <= it.num("zoneKm")!! }.minByOrNull { km(it["geo"], lat, lng) }

    private fun geoOf(address: Any?): J? =
        address.obj().let { it["geo"] ?: it["address"].obj()["latLngGeo"] }.obj().takeIf { it.num("lat") != null && it.num("lng") != null }

    /** Yandex-Geocoder-style answer: "lon,lat" finds the nearest seed buildings within their city's radius (none far from all), text finds the buildings whose address holds every word. */
    fun geocode(c: Ctx): Any {
        val q = c.q("geocode") ?: bad("validation", "Не передан geocode")
        val point = Regex("""\s*(-?[\d.]+)\s*,\s*(-?[\d.]+)\s*""").matchEntire(q)
        val buildings = seed["buildings"].objs()
        val found = if (point != null) {
            val (lng, lat) = point.destructured.toList().map { it.toDouble() }
            // A point query with no results parameter gives one building here, where the Yandex
            // Geocoder returns up to 10 by default. Buildings farther than their seed city's
            // radius are dropped, so a point far from every seed city gives an empty list. The
            // real service searches its whole map, not a fixed list of buildings.
            buildings.filter { km(it, lat, lng) <= city(it.int("cityId"))!!.num("radiusKm")!! }.sortedBy { km(it, lat, lng) }.take(c.qi("results") ?: 1)
        } else {
            val words = q.lowercase().split(Regex("[\\s,.]+")).filter { it.isNotBlank() }
            // Only the seed buildings are searched, and each word must appear as a plain lowercase
            // substring of the built address text. The Yandex Geocoder matches against its own map
            // data and can also return streets, districts and localities, not only houses.
            buildings.filter { b -> words.all { it in geoText(b).lowercase() } }.take(c.qi("results") ?: 10)
        }
        val members = found.map { b ->
            val cityName = city(b.int("cityId"))?.str("name")
            val parts = listOf("country" to "Россия", "locality" to cityName, "street" to b.str("street"), "house" to b.str("house"))
            // Every member is reported with kind house and precision exact, whatever matched. The
            // Yandex Geocoder sets these per object, for example street or locality, with other
            // precision values.
            mapOf("GeoObject" to mapOf(
                "metaDataProperty" to mapOf("GeocoderMetaData" to mapOf("kind" to "house", "precision" to "exact", "text" to geoText(b),
                    "Address" to mapOf("country_code" to "RU", "formatted" to geoText(b), "Components" to parts.map { mapOf("kind" to it.first, "name" to it.second) }))),
                "name" to "${b.str("street")}, ${b.str("house")}", "description" to "$cityName, Россия",
                "Point" to mapOf("pos" to "${b.num("lng")} ${b.num("lat")}")))
        }
        // Here found equals the number of members returned. In the Yandex Geocoder, found counts
        // all matches, which can exceed results.
        return mapOf("response" to mapOf("GeoObjectCollection" to mapOf(
            "metaDataProperty" to mapOf("GeocoderResponseMetaData" to mapOf("request" to q, "found" to "${members.size}", "results" to "${members.size}")),
            "featureMember" to members)))
    }

    private fun geoText(b: J) = "Россия, ${city(b.int("cityId"))?.str("name")}, ${b.str("street")}, ${b.str("house")}"

    fun validateAddress(c: Ctx): Any {
        val lat = c.qd("latitude") ?: bad("validation", "Не переданы координаты")
        val lng = c.qd("longitude") ?: bad("validation", "Не переданы координаты")
        val city = cityAt(lat, lng) ?: bad("address_not_service", "Мы пока не доставляем в этот район")
        val r = restaurantAt(lat, lng)
        val data = mapOf("city" to cityJson(city), "restaurantId" to r?.int("id"))
        if (c.headerCity().let { it != null && it != city.int("id") })
            bad("invalid_region", "Адрес находится в другом городе: ${city.str("name")}", data = data)
        if (r == null) bad("address_not_service", "Адрес вне зоны доставки")
        return wrap(data)
    }

    fun addresses(c: Ctx): Any = page(addresses[c.owner()].orEmpty(), c)
    fun lastAddress(c: Ctx): Any = wrap(addresses[c.owner()]?.firstOrNull() ?: notFound("Адрес"))

    fun saveAddress(c: Ctx, id: Int?): Any {
        val geo = geoOf(c.body) ?: bad("validation", "У адреса нет координат")
        if (restaurantAt(geo.num("lat")!!, geo.num("lng")!!) == null) bad("address_not_service", "Адрес вне зоны доставки")
        val list = addresses.getOrPut(c.owner()) { mutableListOf() }
        val address: MJ = LinkedHashMap(c.body)
        address["geo"] = geo
        address["id"] = id ?: nextId()
        // The app shows a new address on top and pages by its row count: the newest comes first, an edit stays in place.
        if (id == null) list.add(0, address)
        else list[list.indexOfFirst { it.int("id") == id }.takeIf { it >= 0 } ?: notFound("Адрес")] = address
        return wrap(mapOf("address" to address))
    }

    fun deleteAddress(c: Ctx, id: Int): Any {
        if (addresses[c.owner()]?.removeIf { it.int("id") == id } != true) notFound("Адрес")
        return emptyMap<String, Any>()
    }

    fun lastLocation(c: Ctx): Any {
        val o = c.user()?.let { u -> orders.values.lastOrNull { it.userId == u.id } }
        return wrap(mapOf("address" to o?.data?.get("address"), "restaurant" to o?.data?.get("restaurant")))
    }

    // ---- restaurants ----

    private fun hours(r: J): List<Pair<Int, Int>> = (r["hours"] as List<*>).map { h -> (h as List<*>).let { (it[0] as Number).toInt() to (it[1] as Number).toInt() } }

    private fun isOpen(r: J, ms: Long): Boolean {
        val t = Instant.ofEpochMilli(ms).atZone(zone(r.int("cityId")))
        val (from, to) = hours(r)[t.dayOfWeek.value - 1]
        return t.hour * 60 + t.minute in from until to
    }

    private fun restaurantJson(r: J, c: Ctx): J = mapOf(
        "id" to r.int("id"), "cityId" to r.int("cityId"), "title" to r.str("title"), "address" to r.str("address"), "geo" to r["geo"],
        "phones" to r["phones"], "metro" to r["metro"], "images" to r.strs("colors").map { img(c, it) },
        "workTimes" to hours(r).map { mapOf("from" to it.first, "to" to it.second) },
        "tags" to seed["restaurantTags"].objs().filter { it.int("id") in r.ints("tags") },
        "isOpen" to isOpen(r, now()), "allowOrders" to r.bool("allowOrders"),
        "deliveryTime" to city(r.int("cityId"))?.int("deliveryTime"), "processingTime" to r.int("processingTime"))

    fun restaurants(c: Ctx): Any {
        val cityId = c.headerCity()
        val list = restaurants.filter { (cityId == null || it.int("cityId") == cityId) && (c.q("allowOrders") != "true" || it.bool("allowOrders")) }
        return wrap(mapOf("restaurants" to list.map { restaurantJson(it, c) }))
    }

    fun restaurant(c: Ctx, id: Int): Any = wrap(restaurantJson(restaurant(id) ?: notFound("Ресторан"), c))

    // ---- catalog ----

    private fun available(p: J, rid: Int?) = rid == null || rid !in p.ints("unavailableIn")

    private fun productJson(p: J, c: Ctx, rid: Int?): J {
        val pfc = p.ints("pfc").map { it.toDouble() } + listOf(0.0, 0.0, 0.0)
        return mapOf(
            "id" to p.int("id"), "image" to img(c, p.str("color")), "largeImage" to p.bool("large"), "title" to p.str("title"),
            "description" to p.str("description"), "composition" to p.str("composition").orEmpty(),
            "price" to price(p.num("price")!!), "oldPrice" to price(p.num("oldPrice") ?: 0.0), "weight" to weight(p.num("weight"), p.str("unit")),
            "kcal" to p.int("kcal"), "proteins" to weight(pfc[0], "г"), "fats" to weight(pfc[1], "г"), "carbohydrates" to weight(pfc[2], "г"),
            "special" to p.bool("special"),
            "badges" to seed["badges"].objs().filter { it.int("id") in p.ints("badges") }
                .map { mapOf("id" to it.int("id"), "title" to it.str("title"), "image" to img(c, it.str("color")), "width" to 48, "height" to 20) },
            "isFavorite" to (p.int("id") in favorites[c.owner()].orEmpty()), "notAvailable" to !available(p, rid),
            "modifier_categories" to modCategories.filter { it.int("id") in p.ints("modifiers") }.map { mc ->
                mapOf("public_name" to mc.str("name"), "up_limit" to mc.int("up"), "down_limit" to mc.int("down"), "modifiers" to mc["modifiers"].objs().map {
                    mapOf("id" to it.int("id"), "title" to it.str("title"), "image" to img(c, it.str("color")), "price" to it.num("price"), "max_per_dish" to it.int("max"))
                })
            },
            "spices" to p.strs("spices").map { mapOf("name" to it, "icon" to img(c, "e53935")) })
    }

    fun categories(c: Ctx): Any {
        val rid = c.restaurantId()
        return wrap(mapOf("categories" to seed["categories"].objs().map { cat ->
            mapOf("id" to cat.int("id"), "title" to cat.str("title"), "products" to products.filter { it.int("categoryId") == cat.int("id") }.map { productJson(it, c, rid) })
        }))
    }

    /** Catalog search: category (-1 = favourites), promotion, ingredients (all of them), text; paged by offset and limit. */
    fun searchProducts(c: Ctx): Any {
        val b = c.body
        val rid = c.restaurantId()
        val cat = b.int("categoryId")
        val inPromo = b.int("promoId")?.let { (byId(promos, it) ?: notFound("Акция")).ints("productIds") }
        val ingredients = b.ints("ingredients")
        // "е" finds "ё", as Russian is typed.
        val q = b.str("query")?.trim()?.lowercase()?.replace('ё', 'е').orEmpty()
        val favs = favorites[c.owner()].orEmpty()
        val found = products.filter { p ->
            !p.bool("spice") && (cat == null || if (cat == -1) p.int("id") in favs else p.int("categoryId") == cat) &&
                (inPromo == null || p.int("id") in inPromo) && p.ints("ingredients").containsAll(ingredients) &&
                (q.isEmpty() || listOf("title", "description", "composition").any { p.str(it).orEmpty().lowercase().replace('ё', 'е').contains(q) })
        }
        return page(found.map { productJson(it, c, rid) }, b.int("offset") ?: 0, b.int("limit") ?: 40)
    }

    fun product(c: Ctx, id: Int): Any = wrap(mapOf("product" to productJson(product(id) ?: notFound("Товар"), c, c.qi("restaurantId"))))

    private fun recommended(c: Ctx, ids: List<Int>, exclude: Set<Int>): Any {
        val rid = c.restaurantId()
        val list = ids.distinct().filter { it !in exclude }.mapNotNull(::product).filter { available(it, rid) }
        return wrap(mapOf("recommendations" to list.map { productJson(it, c, rid) }))
    }

    fun recommendations(c: Ctx): Any {
        val p = product(c.qi("productId")) ?: notFound("Товар")
        return recommended(c, p.ints("recommend"), setOf(p.int("id")!!))
    }

    fun cartRecommendations(c: Ctx): Any {
        val inCart = c.cart().lines.map { it.productId }.toSet()
        val ids = if (inCart.isEmpty()) products.filter { it.bool("special") }.map { it.int("id")!! } else inCart.flatMap { product(it)!!.ints("recommend") }
        return recommended(c, ids, inCart)
    }

    fun ingredients(c: Ctx): Any = wrap(seed["ingredients"].objs().map { mapOf("id" to it.int("id"), "title" to it.str("title"), "image" to img(c, it.str("color"))) })

    fun favorite(c: Ctx, id: Int, on: Boolean): Any {
        product(id) ?: notFound("Товар")
        favorites.getOrPut(c.owner()) { mutableSetOf() }.let { if (on) it += id else it -= id }
        return emptyMap<String, Any>()
    }

    fun selection(c: Ctx, id: Int): Any {
        val s = byId(seed["selections"].objs(), id) ?: notFound("Подборка")
        val rid = c.restaurantId()
        return wrap(mapOf("id" to id, "name" to s.str("name"), "products" to s.ints("productIds").mapNotNull(::product).map { productJson(it, c, rid) }))
    }

    fun alerts(c: Ctx): Any {
        val r = restaurant(c.restaurantId())
        val cityId = c.cityId()
        val list = seed["alerts"].objs().filter { it.int("cityId").let { id -> id == null || id == cityId } }.map { it - "cityId" }.toMutableList()
        if (r != null && !isOpen(r, now()))
            list += mapOf("alertText" to "${r.str("title")} сейчас закрыт, заказ можно оформить на другое время", "icon" to "clock", "mainPage" to true, "checkout" to true, "activeOrder" to false)
        if (myOrders(c).any { status(it) == "payment" })
            list += mapOf("alertText" to "Заказ ждёт оплаты", "icon" to "card", "mainPage" to false, "checkout" to false, "activeOrder" to true)
        return wrap(mapOf("alerts" to list))
    }

    // ---- promotions and stories ----

    private fun expires(p: J) = LocalDate.parse(p.str("expires")).plusDays(1).atStartOfDay(zone(null)).toInstant().toEpochMilli()

    private fun promoJson(p: J, c: Ctx): J = mapOf(
        "id" to p.int("id"), "type" to p.str("type"), "actionType" to p.str("actionType"), "title" to p.str("title"),
        "shortDescription" to p.str("short"), "fullDescription" to p.str("full"), "image" to img(c, p.str("color")),
        "dashboardImage" to img(c, p.str("color")), "detailImage" to img(c, p.str("color")), "expiryDate" to dt(expires(p) - 1000),
        "onlyPickup" to p.bool("onlyPickup"), "promocode" to p.str("promocode"), "shareLink" to "${c.base}promo/${p.int("id")}",
        "shareText" to (p.str("title") + (p.str("promocode")?.let { ": промокод $it" } ?: "")))

    /** Why the promotion can't apply to this user (and, given a cart, to this cart), or null. */
    private fun promoError(p: J, c: Ctx, calc: Calc?): ApiErr? {
        val u = c.user()
        val uses = u?.let { orders.values.count { o -> o.userId == it.id && o.cancelledAt == null && o.promoId == p.int("id") } } ?: 0
        fun e(error: String, message: String, code: Int = 4009, data: Any? = null) = ApiErr(400, error, message, code, data)
        return when {
            p.str("promocode") == null -> e("promo_not_applicable", "Эту акцию нельзя применить к корзине")
            expires(p) <= now() -> e("promocode_expired", "Срок действия промокода истёк")
            p.bool("authRequired") && u == null -> e("promocode_auth_required", "Войдите, чтобы применить промокод", data = mapOf("isAuthRequired" to true))
            p.bool("firstOrderOnly") && u != null && orders.values.any { it.userId == u.id && it.cancelledAt == null } ->
                e("promocode_first_order", "Промокод действует только на первый заказ", 4006)
            p.int("maxUses")?.let { uses >= it } == true -> e("promocode_uses_exceeded", "Промокод уже использован ${p.int("maxUses")} раза", 4010)
            calc != null && calc.sum < (p.num("minSum") ?: 0.0) -> e("promocode_condition_violated", "Промокод действует при заказе от ${rub(p.num("minSum"))}")
            calc != null && p.bool("onlyPickup") && calc.delivery -> e("promocode_condition_violated", "Промокод действует только при самовывозе")
            else -> null
        }
    }

    private fun byCode(code: String) = promos.firstOrNull { it.str("promocode")?.equals(code.trim(), ignoreCase = true) == true }
        ?: bad("promocode_not_found", "Промокод не найден", 4009)

    fun promos(c: Ctx): Any {
        val list = promos.filter { expires(it) > now() && (c.q("filter") != "personal" || it.bool("personal") && promoError(it, c, null) == null) }
        return page(list.map { promoJson(it, c) }, c)
    }

    fun promo(c: Ctx, id: Int): Any = wrap(mapOf("promo" to promoJson(byId(promos, id) ?: notFound("Акция"), c)))
    fun promoByCode(c: Ctx, code: String): Any = wrap(mapOf("promo" to promoJson(byCode(code), c)))

    fun promoProducts(c: Ctx, id: Int): Any {
        val rid = c.restaurantId()
        return page((byId(promos, id) ?: notFound("Акция")).ints("productIds").mapNotNull(::product).map { productJson(it, c, rid) }, 0, 100)
    }

    fun slides(c: Ctx): Any = wrap(mapOf("items" to seed["slides"].objs().map { s ->
        mapOf("type" to s.str("type"), "content" to s["content"].objs().map { mapOf("id" to it.int("id"), "type" to it.str("type"), "image" to img(c, it.str("color"))) })
    }))

    fun story(c: Ctx, id: Int): Any {
        val s = byId(seed["stories"].objs(), id) ?: notFound("История")
        val images = s.strs("colors").map { img(c, it) }
        return wrap(mapOf("id" to id, "storyType" to s.str("storyType"), "actionType" to s.str("actionType"), "actionTypeId" to (s.int("actionTypeId") ?: 0),
            "slideDuration" to s.int("slideDuration"), "buttonText" to s.str("buttonText").orEmpty(), "externalLink" to s.str("externalLink").orEmpty(),
            "image" to images.first(), "images" to images, "video" to ""))
    }

    fun banner(c: Ctx): Any = seed["banner"].obj().let { wrap(it - "color" + mapOf("image" to img(c, it.str("color")), "video" to "")) }

    // ---- cart ----

    /** The cart's figures for the restaurant it is bound to: available lines, sum, promotion, delivery fee, points, total. */
    private inner class Calc(val c: Ctx, val cart: Cart) {
        val rid = c.restaurantId()
        val delivery = cart.settings.str("deliveryType") == "delivery"
        val city = city(restaurant(rid)?.int("cityId") ?: c.cityId())!!
        val ok = cart.lines.filter { available(product(it.productId)!!, rid) }
        val sum = ok.sumOf { unit(it) * it.qty }
        val promo = byId(promos, cart.promoId)
        val promoProblem = promo?.let { promoError(it, c, this) }
        val discount = if (promo == null || promoProblem != null) 0.0 else promo.num("percent")?.let { floor(sum * it / 100) } ?: min(promo.num("sum") ?: 0.0, sum)
        val fee = if (delivery && sum > 0 && sum - discount < city.num("freeDeliveryFrom")!!) city.num("deliveryPrice")!! else 0.0
        val minPrice = if (delivery) city.num("minOrder")!! else 0.0
        val points = cart.settings.int("points") ?: 0
        val total = sum - discount - points + fee
        val earned = floor(total * (rules.num("earnPercent") ?: 0.0) / 100).toInt()
        val alcohol = ok.any { product(it.productId)!!.bool("alcohol") }

        fun unit(l: Line) = product(l.productId)!!.num("price")!! + l.mods.entries.sumOf { (id, q) -> modifier(id).num("price")!! * q }

        fun totalJson() = mapOf(
            "sum" to price(sum), "total" to price(total), "points" to earned, "totalWithoutDiscount" to price(sum + fee),
            "discount" to if (discount > 0) mapOf("value" to promo!!.int("percent"), "type" to if (promo.num("percent") != null) "percent" else "sum", "price" to price(discount)) else null,
            "delivery" to mapOf("name" to "Доставка", "price" to price(fee)), "serviceFee" to mapOf("name" to "Сервисный сбор", "price" to price(0.0)))

        fun lineJson(l: Line): J {
            val p = product(l.productId)!!
            val missing = !available(p, rid)
            return mapOf("id" to l.id, "productId" to l.productId, "image" to img(c, p.str("color")), "title" to p.str("title"), "billingTitle" to p.str("title"),
                "modifiers" to l.mods.map { (id, q) -> modifier(id).let { mapOf("id" to id, "title" to it.str("title"), "price" to it.num("price"), "quantity" to q) } },
                "price" to price(p.num("price")!!), "oldPrice" to price(p.num("oldPrice") ?: 0.0), "quantity" to l.qty, "noticeId" to if (missing) 1 else null,
                "noDiscount" to false, "notAvailable" to missing, "kcal" to (p.int("kcal") ?: 0), "weight" to weight(p.num("weight"), p.str("unit")))
        }

        fun gifts() = listOfNotNull(promo?.int("giftProductId")?.takeIf { promoProblem == null }?.let { lineJson(Line(0, it, emptyMap(), 1)) + ("price" to price(0.0)) })

        fun json(): J {
            val minSum = promo?.num("minSum")
            val suggest = if (promo != null && minSum != null && sum < minSum) mapOf("price" to price(minSum - sum), "discount" to (promo.int("percent") ?: promo.int("sum"))) else null
            return mapOf<String, Any?>("cart" to mapOf<String, Any?>(
                "id" to cart.id, "items" to cart.lines.filterNot { product(it.productId)!!.bool("spice") }.map(::lineJson), "giftItems" to gifts(), "free" to emptyList<Any>(),
                // A cart that holds anything offers every spice, at the quantity ordered or at 0.
                "spices" to if (cart.lines.isEmpty()) emptyList<Any>() else products.filter { it.bool("spice") }
                    .map { p -> lineJson(cart.lines.firstOrNull { it.productId == p.int("id") } ?: Line(-p.int("id")!!, p.int("id")!!, emptyMap(), 0)) },
                "promocode" to promo?.str("promocode"),
                "promo" to listOfNotNull(promo?.let { mapOf("id" to it.int("id"), "title" to it.str("title"), "promocode" to it.str("promocode"), "applied" to (promoProblem == null), "message" to promoProblem?.message) }),
                "total" to totalJson(), "childs" to emptyList<Any>(), "timestamp" to dt(cart.stamp, city.int("id")),
                "itemsNotices" to if (ok.size < cart.lines.size) listOf(mapOf("id" to 1, "description" to "Нет в наличии в выбранном ресторане")) else emptyList<Any>(),
                "suggestPromo" to suggest, "hasAlcohol" to alcohol),
                "promoId" to cart.promoId, "hasUnavailableProduct" to (ok.size < cart.lines.size))
        }
    }

    private fun cartAnswer(c: Ctx, cart: Cart = c.cart()): Any {
        cart.stamp = now()
        return wrap(Calc(c, cart).json())
    }

    fun cart(c: Ctx): Any = wrap(Calc(c, c.cart()).json())

    private fun checkLine(productId: Int?, mods: List<J>): Pair<J, Map<Int, Int>> {
        val p = product(productId) ?: bad("incorrect_position", "Товар не найден", 4011)
        val chosen = mods.filter { (it.int("quantity") ?: 0) > 0 }.associate { it.int("id")!! to it.int("quantity")!! }
        val groups = modCategories.filter { it.int("id") in p.ints("modifiers") }
        for ((id, q) in chosen) {
            val m = groups.flatMap { it["modifiers"].objs() }.firstOrNull { it.int("id") == id } ?: bad("incorrect_modifiers", "Добавка недоступна для этого блюда", 4016)
            if (q > m.int("max")!!) bad("incorrect_modifiers", "«${m.str("title")}» можно добавить не больше ${m.int("max")} раз", 4016)
        }
        for (g in groups) {
            val n = g["modifiers"].objs().sumOf { chosen[it.int("id")] ?: 0 }
            if (n > g.int("up")!! || n < g.int("down")!!) bad("incorrect_modifiers", "В группе «${g.str("name")}» выберите " + if (g.int("down") == g.int("up")) "${g.int("up")}" else "от ${g.int("down")} до ${g.int("up")}", 4016)
        }
        return p to chosen
    }

    private fun unavailable(p: J): Nothing = bad("unavailable_items", "«${p.str("title")}» нет в наличии в выбранном ресторане", 4003)

    fun updateCart(c: Ctx): Any {
        val cart = c.cart()
        val b = c.body
        val (p, mods) = checkLine(b.int("productId"), b["modifiers"].objs())
        val line = cart.lines.firstOrNull { it.productId == p.int("id") && it.mods == mods }
        val old = line?.qty ?: 0
        val qty = when (b.str("operation") ?: "set") {
            "inc" -> old + 1
            "dec" -> old - 1
            "set" -> b.int("quantity") ?: bad("validation", "Не передано количество")
            else -> bad("validation", "Неизвестная операция")
        }.coerceAtLeast(0)
        if (qty > 99) bad("validation", "Не больше 99 штук одной позиции")
        if (qty > old && !available(p, c.restaurantId())) unavailable(p)
        // A smaller order that breaks the applied code's condition is refused and left as it was.
        if (qty < old) byId(promos, cart.promoId)?.let { promo ->
            line!!.qty = qty
            val broken = promoError(promo, c, Calc(c, cart))?.takeIf { it.error == "promocode_condition_violated" }
            line.qty = old
            broken?.let { throw it }
        }
        when {
            line == null -> if (qty > 0) cart.lines += Line(nextId(), p.int("id")!!, mods, qty)
            qty == 0 -> cart.lines.remove(line)
            else -> line.qty = qty
        }
        return cartAnswer(c, cart)
    }

    fun replaceItem(c: Ctx, id: Int): Any {
        val cart = c.cart()
        val i = cart.lines.indexOfFirst { it.id == id }
        if (i < 0) bad("incorrect_position", "Позиция не найдена в корзине", 4011)
        val item = c.body["cartItem"].obj()
        val (p, mods) = checkLine(item.int("productId"), item["modifiers"].objs())
        if (!available(p, c.restaurantId())) unavailable(p)
        val qty = (item.int("quantity") ?: 1).coerceIn(0, 99)
        cart.lines.removeAt(i)
        val same = cart.lines.firstOrNull { it.productId == p.int("id") && it.mods == mods }
        if (same != null) same.qty = (same.qty + qty).coerceAtMost(99) else if (qty > 0) cart.lines.add(i, Line(id, p.int("id")!!, mods, qty))
        return cartAnswer(c, cart)
    }

    fun clearCart(c: Ctx): Any {
        c.cart().apply { lines.clear(); promoId = null }
        return cartAnswer(c)
    }

    fun deleteUnavailable(c: Ctx): Any {
        val rid = c.restaurantId()
        c.cart().lines.removeIf { !available(product(it.productId)!!, rid) }
        return cartAnswer(c)
    }

    fun setPromocode(c: Ctx): Any {
        val cart = c.cart()
        val code = c.q("code")?.trim()
        cart.promoId = if (code.isNullOrEmpty()) null else byCode(code).also { p -> promoError(p, c, Calc(c, cart))?.let { throw it } }.int("id")
        return cartAnswer(c, cart)
    }

    fun applyPromo(c: Ctx): Any {
        val cart = c.cart()
        val p = byId(promos, c.body.int("id")) ?: notFound("Акция")
        promoError(p, c, Calc(c, cart))?.let { throw it }
        cart.promoId = p.int("id")
        return cartAnswer(c, cart)
    }

    // ---- cart settings and orders ----

    private fun settingsJson(c: Ctx, cart: Cart): J {
        val calc = Calc(c, cart)
        val r = restaurant(calc.rid)
        val cityId = calc.city.int("id")
        val z = zone(cityId)
        val today = LocalDate.now(z)
        val onlyPickup = calc.promo?.bool("onlyPickup") == true
        return mapOf(
            "settings" to mapOf(
                "cityId" to cityId, "addresses" to addresses[c.owner()].orEmpty(),
                "restaurants" to restaurants.filter { it.int("cityId") == cityId && it.bool("allowOrders") }.map { restaurantJson(it, c) },
                "deliveryTime" to if (calc.delivery) calc.city.int("deliveryTime") else r?.int("processingTime"),
                "timeTypes" to listOf("fast", "time"),
                "workTimes" to (0..6).map { d ->
                    val day = today.plusDays(d.toLong())
                    val (from, to) = r?.let { hours(it)[day.dayOfWeek.value - 1] } ?: (0 to 0)
                    mapOf("date" to day.atStartOfDay(z).format(DT), "range" to mapOf("from" to from, "to" to to))
                },
                "deliveryTypes" to if (onlyPickup) listOf("pickup") else listOf("delivery", "pickup"),
                "minPrice" to price(calc.minPrice), "isOpen" to (r != null && isOpen(r, now())), "processingTime" to r?.int("processingTime"),
                "modernPaymentTypes" to payments.map { mapOf("name" to it.str("name"), "api_name" to it.str("api_name"), "enable" to true, "active" to true) },
                "onlyPickup" to onlyPickup),
            "selectedSettings" to cart.settings + listOfNotNull(c.user()?.let { "userPhone" to it.phone.removePrefix("+") }), "cartTotal" to calc.totalJson(), "timestamp" to cart.stamp)
    }

    fun cartSettings(c: Ctx): Any = wrap(settingsJson(c, c.cart()))

    private fun balance(u: User) = pointsHistory(u).sumOf { it.int("value")!! }

    private fun checkPoints(c: Ctx, points: Int, sum: Double) {
        if (points <= 0) return
        val have = balance(c.signedIn())
        if (points > have) bad("not_enough_points", "Недостаточно баллов: доступно $have")
        val share = rules.num("maxPercent") ?: 0.0
        if (points > floor(sum * share / 100)) bad("points_limit", "Баллами можно оплатить не больше ${share.toInt()}% заказа")
    }

    /** Checks a delivery/pickup choice and binds the cart to the restaurant that serves it. */
    private fun checkSettings(next: MJ) {
        when (next.str("deliveryType")) {
            null -> {}
            "delivery" -> geoOf(next["address"])?.let { g ->
                next["restaurantId"] = (restaurantAt(g.num("lat")!!, g.num("lng")!!) ?: bad("address_not_service", "Адрес вне зоны доставки")).int("id")
            }
            "pickup" -> next.int("restaurantId")?.let { if (restaurant(it)?.bool("allowOrders") != true) bad("restaurant_disabled", "Ресторан не принимает заказы") }
            else -> bad("validation", "Неизвестный способ получения")
        }
        if ((next.int("numberOfPersons") ?: 1) !in 1..20) bad("validation", "Количество персон — от 1 до 20")
        next["modernPayment"].obj().str("api_name")?.let { a -> if (payments.none { it.str("api_name") == a }) bad("unavailable_payment_type", "Способ оплаты недоступен", 4017) }
        if (next.str("timeType") == "time") {
            val t = parseDt(next.str("time")) ?: return
            if (t < now()) bad("wrong_date", "Выберите время в будущем", 4007)
            restaurant(next.int("restaurantId"))?.let { if (!isOpen(it, t)) bad("not_working", "Ресторан не работает в выбранное время", 4007) }
        }
    }

    fun updateCartSettings(c: Ctx): Any {
        val cart = c.cart()
        val next: MJ = LinkedHashMap(c.body)
        next.putIfAbsent("numberOfPersons", 1)
        checkSettings(next)
        checkPoints(c, next.int("points") ?: 0, Calc(c, cart).sum)
        if (c.q("setAlcoholSettings") == "true") cart.alcoholOk = true
        cart.settings.clear()
        cart.settings.putAll(next)
        if (next["resetUnavailablePromo"] == true && Calc(c, cart).promoProblem != null) cart.promoId = null
        cart.stamp = now()
        return wrap(settingsJson(c, cart))
    }

    private fun stage(o: Order): Int = ((now() - max(o.paidAt!!, o.start)) / stepMs).toInt().coerceIn(0, 3)

    /** The status follows from the time: payment (online) -> prepare -> cook -> delivery/waiting -> completed/received, one step per stepMs. */
    private fun status(o: Order): String = when {
        o.cancelledAt != null -> if (o.paidAt == null) "deleted_without_processing" else "deleted"
        o.paidAt == null -> if (o.failed) "paymentFail" else "payment"
        else -> (if (o.delivery) listOf("prepare", "cook", "delivery", "completed") else listOf("prepare", "cook", "waiting", "received"))[stage(o)]
    }

    private fun doneAt(o: Order): Long? = if (o.cancelledAt == null && o.paidAt != null && stage(o) == 3) max(o.paidAt!!, o.start) + 3 * stepMs else null

    /** Moves the order [steps] statuses on at once, as that much time passing would (tests move their orders so). */
    fun moveOrder(id: Int, steps: Int) {
        val o = orders.getValue(id)
        o.start -= steps * stepMs
        o.paidAt = o.paidAt?.minus(steps * stepMs)
    }

    private fun orderJson(o: Order, c: Ctx): J {
        val done = doneAt(o)
        val ready = o.paidAt?.let { max(it, o.start) + 2 * stepMs } ?: (now() + 2 * stepMs)
        return o.data + mapOf(
            "status" to status(o), "createSecondsAgo" to ((now() - o.placed) / 1000).toInt(),
            "estimatedWaitingTime" to max(0L, (ready - now()) / 1000).toInt(), "review" to o.review,
            "tips" to mapOf("showed" to o.tipsShown, "enable" to (o.delivery && done != null && now() < done + DAY), "url" to "${c.base}tips/${o.id}",
                "enabled_to" to dt((done ?: now()) + DAY)))
    }

    private fun myOrders(c: Ctx) = c.user()?.let { u -> orders.values.filter { it.userId == u.id && !it.removed }.reversed() }.orEmpty()
    private fun myOrder(c: Ctx, id: Int): Order = orders[id]?.takeIf { it.userId == c.signedIn().id && !it.removed } ?: notFound("Заказ")

    fun createOrder(c: Ctx): Any {
        val u = c.signedIn()
        val cart = c.cart()
        val s: MJ = LinkedHashMap(cart.settings).apply { putAll(c.body["settings"].obj().filterValues { it != null }) }
        checkSettings(s)
        cart.settings.putAll(s)
        val calc = Calc(c, cart)
        if (cart.lines.isEmpty()) bad("carts_items_cant_be_blank", "Корзина пуста", 4004)
        if (calc.ok.size < cart.lines.size) bad("unavailable_items", "В корзине есть недоступные товары", 4003)
        if (calc.alcohol && !cart.alcoholOk) bad("alcohol_not_confirmed", "Подтвердите, что вам исполнилось 18 лет", 4004)
        val type = s.str("deliveryType") ?: bad("validation", "Выберите доставку или самовывоз", 4004)
        val r = restaurant(calc.rid) ?: bad("restaurant_required", "Выберите ресторан", 4004)
        if (type == "delivery" && geoOf(s["address"]) == null) bad("address_not_service", "Укажите адрес доставки", 4004)
        if (calc.total < calc.minPrice) bad("total_less_minimum", "Минимальная сумма заказа — ${rub(calc.minPrice)}", 4002)
        val at = if (s.str("timeType") == "time") parseDt(s.str("time")) ?: bad("wrong_date", "Укажите время", 4007) else now()
        if (!isOpen(r, at)) bad("not_working", "Ресторан не работает в это время, выберите другое", 4007)
        val pay = payments.firstOrNull { it.str("api_name") == s["modernPayment"].obj().str("api_name") } ?: bad("unavailable_payment_type", "Выберите способ оплаты", 4017)
        calc.promoProblem?.let { throw it }
        checkPoints(c, calc.points, calc.sum)
        c.body.num("order_total")?.let { if (abs(it - calc.total) > 0.01) bad("refresh_cart", "Сумма заказа изменилась: ${rub(calc.total)}. Проверьте корзину", 4001) }

        val id = nextId()
        val delivery = type == "delivery"
        val minutes = if (delivery) calc.city.int("deliveryTime")!! else r.int("processingTime")!!
        val lines = calc.ok.map(calc::lineJson)
        val zoneCity = r.int("cityId")
        val data = mapOf(
            "id" to id, "sku" to id, "date" to dt(at, zoneCity), "created_at" to dt(now(), zoneCity), "comment" to s.str("comment").orEmpty(),
            "dayIndex" to 1 + orders.values.count { LocalDate.ofInstant(Instant.ofEpochMilli(it.placed), zone(zoneCity)) == LocalDate.now(zone(zoneCity)) },
            "address" to if (delivery) s["address"] else null, "restaurant" to restaurantJson(r, c), "products" to lines, "giftItems" to calc.gifts(),
            "free" to emptyList<Any>(), "total" to calc.totalJson(), "personsCount" to (s.int("numberOfPersons") ?: 1),
            "modernPayment" to mapOf("name" to pay.str("name"), "api_name" to pay.str("api_name"), "enable" to true, "active" to true),
            "maxDeliveryTime" to ((at - now()) / 1000 + minutes * 60).toInt(), "timeType" to (s.str("timeType") ?: "fast"),
            "receiptItems" to calc.ok.map { l ->
                val unit = (calc.unit(l) * 100).roundToLong()
                mapOf("Name" to product(l.productId)!!.str("title"), "Price" to unit, "Quantity" to l.qty, "Amount" to unit * l.qty, "TAX" to "none")
            })
        val start = max(now(), at - minutes * 60_000L)
        val o = Order(id, u.id, now(), data, pay.bool("online"), delivery, start, calc.points, calc.earned, cart.promoId)
        if (!o.online) o.paidAt = o.placed
        orders[id] = o
        log("order $id placed by ${u.phone}: ${rub(calc.total)}, ${pay.str("api_name")}, $type")
        cart.lines.clear()
        cart.promoId = null
        cart.settings.remove("points")
        cart.settings.remove("comment")
        cart.stamp = now()
        return wrap(mapOf("order" to orderJson(o, c)))
    }

    fun orders(c: Ctx): Any {
        val mine = myOrders(c)
        val list = when (c.q("filter")) {
            "active" -> mine.filter { status(it) !in FINAL }
            "completed" -> mine.filter { status(it) in FINAL }
            "tips_enabled" -> mine.filter { !it.tipsShown && orderJson(it, c)["tips"].obj().bool("enable") }
            else -> mine
        }
        return page(list.map { orderJson(it, c) }, c)
    }

    fun order(c: Ctx, id: Int): Any = wrap(mapOf("order" to orderJson(myOrder(c, id), c)))

    fun payment(c: Ctx, id: Int): Any {
        val o = myOrder(c, id)
        if (!o.online) bad("payment_not_required", "Заказ оплачивается при получении")
        if (o.paidAt != null || o.cancelledAt != null) bad("already_paid", "Заказ уже оплачен или отменён")
        o.failed = false
        o.payKey = UUID.randomUUID().toString()
        return wrap(mapOf("paymentUrl" to "${c.base}pay/${o.payKey}"))
    }

    /**
     * The payment page: /pay/{key} offers to pay or to refuse; /pay/{key}/success and /pay/{key}/fail take the
     * choice and send the browser on to the app's result link, /pay/{key}/payment_success or /payment_failure
     * (the app's payment screen takes those names as the result), which show the result.
     */
    fun payPage(key: String, result: String?): Html {
        val o = orders.values.firstOrNull { it.payKey == key } ?: return Html(htmlPage("Платёж не найден", ""), 404)
        val sku = o.data["sku"]
        return when (result) {
            null -> Html(htmlPage("Оплата заказа №$sku", "К оплате: ${rub(o.data["total"].obj()["total"].obj().num("price"))}</p>" +
                "<p><a href=\"/pay/$key/success\">Оплатить</a> · <a href=\"/pay/$key/fail\">Отказаться</a>"))
            "success" -> {
                if (o.paidAt == null && o.cancelledAt == null) { o.paidAt = now(); o.failed = false }
                Html("", 302, if (o.paidAt != null) "/pay/$key/payment_success" else "/pay/$key/payment_failure")
            }
            "fail" -> {
                if (o.paidAt == null) o.failed = true
                Html("", 302, "/pay/$key/payment_failure")
            }
            "payment_success" -> Html(htmlPage("Оплата прошла успешно", "Заказ №$sku оплачен"))
            "payment_failure" -> Html(htmlPage("Оплата не прошла", if (o.cancelledAt != null) "Заказ №$sku отменён" else "Попробуйте ещё раз или выберите другой способ оплаты"))
            else -> Html(htmlPage("Страница не найдена", ""), 404)
        }
    }

    fun tipsPage(id: Int): Html = Html(htmlPage("Чаевые курьеру", if (orders[id]?.let(::doneAt) != null) "Спасибо, что цените работу курьера!" else "Заказ ещё не доставлен"))

    private fun htmlPage(title: String, text: String) =
        "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>$title</title></head><body><h1>$title</h1><p>$text</p></body></html>"

    /** A finished order is removed from the history (the app offers delete only for those); a fresh one is cancelled. */
    fun cancelOrder(c: Ctx, id: Int): Any {
        val o = myOrder(c, id)
        if (status(o) in FINAL) return emptyMap<String, Any>().also { o.removed = true }
        if (status(o) !in setOf("payment", "paymentFail", "prepare")) bad("cannot_cancel", "Заказ уже готовится, отменить его нельзя")
        o.cancelledAt = now()
        return emptyMap<String, Any>()
    }

    fun repeatOrder(c: Ctx, id: Int): Any {
        val o = myOrder(c, id)
        val cart = c.cart()
        // Added to what the cart holds: the app clears the cart first (DELETE cart) when the user chooses to.
        for (l in o.data["products"].objs()) {
            val p = product(l.int("productId")) ?: continue
            val mods = l["modifiers"].objs().associate { it.int("id")!! to it.int("quantity")!! }
            val line = cart.lines.firstOrNull { it.productId == p.int("id") && it.mods == mods }
            if (line != null) line.qty = min(99, line.qty + l.int("quantity")!!)
            else cart.lines += Line(nextId(), p.int("id")!!, mods, l.int("quantity")!!)
        }
        return cartAnswer(c, cart)
    }

    fun rateOrder(c: Ctx, id: Int): Any {
        val o = myOrder(c, id)
        if (status(o) !in setOf("completed", "received")) bad("order_not_completed", "Оценить можно только полученный заказ")
        if (o.review != null) bad("already_rated", "Заказ уже оценён")
        if (c.body.int("rating") !in 1..5) bad("validation", "Оценка — от 1 до 5")
        o.review = mapOf("rating" to c.body.int("rating"), "comment" to c.body.str("comment").orEmpty(), "options" to c.body.strs("options"))
        log("order $id rated ${c.body.int("rating")}")
        return wrap(mapOf("order" to orderJson(o, c)))
    }

    fun tips(c: Ctx, id: Int): Any {
        myOrder(c, id).tipsShown = c.body["showed"] != false
        return emptyMap<String, Any>()
    }

    // ---- cards ----

    private fun luhn(d: String) = d.length in 13..19 &&
        d.reversed().mapIndexed { i, ch -> (ch - '0').let { if (i % 2 == 1) (it * 2).let { x -> if (x > 9) x - 9 else x } else it } }.sum() % 10 == 0

    fun cards(c: Ctx): Any { c.signedIn(); return page(cards[c.owner()].orEmpty(), c) }

    fun saveCard(c: Ctx, id: Int?): Any {
        c.signedIn()
        val b = c.body
        val list = cards.getOrPut(c.owner()) { mutableListOf() }
        val old = id?.let { i -> list.firstOrNull { it.int("id") == i } ?: notFound("Карта") }
        val number = if (old != null && (b.str("number") == null || b.str("number") == old.str("number"))) old.str("number")!! else {
            val digits = b.str("number").orEmpty().filter(Char::isDigit)
            if (!luhn(digits)) bad("invalid_card", "Неверный номер карты")
            "•••• " + digits.takeLast(4)
        }
        val validity = b.str("validity") ?: old?.str("validity") ?: bad("validation", "Укажите срок действия")
        val (mm, yy) = Regex("""(0[1-9]|1[0-2])/(\d{2})""").matchEntire(validity)?.destructured ?: bad("invalid_validity", "Срок действия — в формате ММ/ГГ")
        if (YearMonth.of(2000 + yy.toInt(), mm.toInt()) < YearMonth.now()) bad("card_expired", "Срок действия карты истёк")
        if (old == null && b.str("cvv")?.matches(Regex("\\d{3}")) != true) bad("invalid_cvv", "Неверный CVV")
        val brand = when (b.str("number")?.firstOrNull { it.isDigit() }) { '4' -> "1a1f71"; '5' -> "eb001b"; '2' -> "0f754e"; else -> "607d8b" }
        val card: MJ = mutableMapOf("id" to (id ?: nextId()), "number" to number, "validity" to validity, "image" to (old?.get("image") ?: img(c, brand)))
        if (old != null) list[list.indexOf(old)] = card else list += card
        return wrap(mapOf("card" to card))
    }

    fun deleteCard(c: Ctx, id: Int): Any {
        c.signedIn()
        if (cards[c.owner()]?.removeIf { it.int("id") == id } != true) notFound("Карта")
        return emptyMap<String, Any>()
    }

    // ---- information ----

    fun docs(): Any = wrap(seed["docs"])

    fun deliveryInfo(c: Ctx): Any {
        val city = city(c.cityId())!!
        val rs = restaurants.filter { it.int("cityId") == city.int("id") && it.bool("allowOrders") }
        fun hm(m: Int) = "%02d:%02d".format(m / 60 % 24, m % 60)
        val from = rs.minOfOrNull { r -> hours(r).minOf { it.first } } ?: 0
        val to = rs.maxOfOrNull { r -> hours(r).maxOf { it.second } } ?: 0
        return wrap(mapOf("delivery" to mapOf(
            "description" to seed["delivery"].obj().str("description"), "workTimes" to if (from == 0 && to >= 1440) "Круглосуточно" else "Ежедневно с ${hm(from)} до ${hm(to)}",
            "minOrderPriceString" to rub(city.num("minOrder")), "deliveryPriceString" to "${rub(city.num("deliveryPrice"))}, бесплатно от ${rub(city.num("freeDeliveryFrom"))}",
            "specifications" to listOf(mapOf("title" to "Время доставки", "description" to "Около ${city.int("deliveryTime")} минут", "image" to img(c, "ff7043"))),
            "zones" to rs.joinToString("\n") { "${it.str("title")}: до ${it.int("zoneKm")} км" },
            "legends" to rs.map { mapOf("color" to "#" + it.strs("colors").first(), "description" to it.str("title")) })))
    }

    private fun pointsHistory(u: User): List<J> {
        val list = mutableListOf<Pair<Long, Pair<Int, String>>>(u.created to ((rules.int("welcome") ?: 0) to "Приветственные баллы"))
        for (o in orders.values.filter { it.userId == u.id }) {
            if (o.pointsSpent > 0) list += o.placed to (-o.pointsSpent to "Оплата баллами заказа №${o.data["sku"]}")
            if (o.pointsSpent > 0 && o.cancelledAt != null) list += o.cancelledAt!! to (o.pointsSpent to "Возврат баллов за отменённый заказ №${o.data["sku"]}")
            doneAt(o)?.takeIf { o.pointsEarned > 0 }?.let { list += it to (o.pointsEarned to "Начислено за заказ №${o.data["sku"]}") }
        }
        val f = DateTimeFormatter.ofPattern("dd.MM.yyyy")
        return list.sortedByDescending { it.first }.mapIndexed { i, (ms, t) ->
            mapOf("id" to list.size - i, "value" to t.first, "title" to t.second, "date" to dt(ms),
                "expire_to" to Instant.ofEpochMilli(ms).atZone(zone(null)).toLocalDate().plusYears(1).format(f))
        }
    }

    fun points(c: Ctx): Any = page(pointsHistory(c.signedIn()), c)
}
