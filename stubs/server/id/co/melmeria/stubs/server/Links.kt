package id.co.melmeria.stubs.server

private const val LK = "linkage/"

/** The communities a user can join, and the partner apps that can link to a wallet. */
private val COMMUNITIES = mapOf("C01" to "Komunitas Pedagang Pasar", "C02" to "Ikatan Alumni SMA 3", "C03" to "Koperasi Karyawan Sejahtera")

private val PARTNERS = mapOf("tokokita" to "TokoKita", "ojekgo" to "OjekGo")

class Membership(val userId: String, val communityId: String, val joinDate: String)

/** A partner's request to link to a wallet, and what the user approved. */
class LinkRequest(val id: String, val client: String, val partnerRef: String, val createdAt: String, var userId: String? = null)

class Linkage(val userId: String, val client: String, var token: String, var status: Int)

class LinksData {
    val memberships = ArrayList<Membership>()
    val mainCommunity = HashMap<String, String>()
    val requests = ArrayList<LinkRequest>()
    val linkages = ArrayList<Linkage>()
}

/** [mobile] joins [communityId]; the first community a user joins is the main one. */
fun StubState.joinCommunity(mobile: String, communityId: String) {
    val user = userByMobile(mobile) ?: throw IllegalArgumentException("unknown user $mobile")
    require(communityId in COMMUNITIES) { "unknown community $communityId" }
    links.memberships.add(Membership(user.userId, communityId, StubState.now()))
    links.mainCommunity.putIfAbsent(user.userId, communityId)
}

/** A partner app [client] asks to link to the wallet of whoever approves; returns the request id. */
fun StubState.requestLink(client: String, partnerRef: String): String {
    require(client in PARTNERS) { "unknown partner $client" }
    return LinkRequest("LR%04d".format(links.requests.size + 1), client, partnerRef, StubState.now()).also { links.requests.add(it) }.id
}

/** [mobile]'s wallet is linked to the partner app [client], as after an approved request. */
fun StubState.linkPartner(mobile: String, client: String) {
    val user = userByMobile(mobile) ?: throw IllegalArgumentException("unknown user $mobile")
    links.linkages.add(Linkage(user.userId, client, StubState.sha256(client + user.userId).take(32), 1))
}

/**
 * What the start shows of these parts for the first seed user: three communities, one linked app,
 * a link request from TokoKita (LR0001), and notifications, one of which opens the top-up.
 */
fun StubServer.seedLinks() {
    listOf("C01", "C02", "C03").forEach { state.joinCommunity("081234567890", it) }
    state.linkPartner("081234567890", "ojekgo")
    state.requestLink("tokokita", "TK-7781")
    state.addNotification("081234567890", 1, "Isi saldo berhasil", "Saldo Rp 100.000 sudah masuk ke akun Anda.")
    state.addNotification("081234567890", 1, "Promo isi saldo", "Cashback 5% untuk isi saldo lewat virtual account.", "treni://topup")
    state.addNotification("081234567890", 2, "Fitur baru", "Kini Anda bisa <b>tarik tunai</b> di agen MelmeRia.")
}

private fun partnerIcon(client: String) = "https://cdn.example/partner/$client.png"

private fun StubState.pendingRequest(id: String?): LinkRequest =
    links.requests.firstOrNull { it.id == id && it.userId == null } ?: throw Refusal(notFound("Permintaan tidak ditemukan atau sudah diproses"))

/** Communities (my community, the main one) and linked partner apps (list, request, approve with the PIN, unlink). */
internal fun StubServer.linkRoutes() {
    route("GET", "ph-user-service/user/community/my-community/{userId}") { c ->
        val user = session(c.query["token"], c.path("userId"))
        ok("result" to links.memberships.filter { it.userId == user.userId }.map {
            mapOf(
                "communityId" to it.communityId, "communityName" to COMMUNITIES[it.communityId], "joinDate" to it.joinDate,
                "isMainCommunity" to if (links.mainCommunity[user.userId] == it.communityId) 1 else 0
            )
        })
    }

    route("POST", "ph-user-service/user/community/set-main-community") { c ->
        val user = session(c.str("token"), c.str("username"))
        val id = c.need("communityId")
        if (links.memberships.none { it.userId == user.userId && it.communityId == id }) return@route reply(RC_INVALID, "Anda bukan anggota komunitas ini")
        links.mainCommunity[user.userId] = id
        reply(RC_OK, "${COMMUNITIES[id]} sekarang komunitas utama Anda")
    }

    route("GET", LK + "list") { c ->
        val user = session(c.query["token"], c.query["username"])
        ok("data" to links.linkages.filter { it.userId == user.userId }.map {
            mapOf("name" to PARTNERS[it.client], "icon_url" to partnerIcon(it.client), "client_id" to it.client, "status" to it.status)
        })
    }

    route("POST", LK + "inq/request") { c ->
        session(c.str("token"), c.str("username"))
        val request = pendingRequest(c.str("requestId"))
        ok("data" to mapOf(
            "id" to request.id, "client" to request.client, "partner_ref" to request.partnerRef, "request_id" to request.id,
            "created_at" to request.createdAt, "updated_at" to request.createdAt, "name" to PARTNERS[request.client],
            "image" to partnerIcon(request.client)
        ))
    }

    // The PIN approves the request: the wallet is linked (again) to the partner, who gets a new token.
    route("POST", LK + "approve") { c ->
        val user = session(c.str("token"), c.str("username"))
        val request = pendingRequest(c.str("requestId"))
        checkPin(user, c.need("password"))
        request.userId = user.userId
        val token = StubState.sha256(request.id + user.userId + System.nanoTime()).take(32)
        links.linkages.firstOrNull { it.userId == user.userId && it.client == request.client }
            ?.apply { this.token = token; status = 1 }
            ?: links.linkages.add(Linkage(user.userId, request.client, token, 1))
        reply(RC_OK, "${PARTNERS[request.client]} berhasil terhubung dengan akun Anda", "token" to token)
    }

    route("POST", LK + "action") { c ->
        val user = session(c.str("token"), c.str("username"))
        if (c.str("act") != "unlink") return@route reply(RC_INVALID, "Aksi tidak dikenal")
        val linkage = links.linkages.firstOrNull { it.userId == user.userId && it.client == c.str("partnerId") && it.status == 1 }
            ?: return@route notFound("Aplikasi tidak terhubung")
        linkage.status = 2
        linkage.token = ""
        reply(RC_OK, "${PARTNERS[linkage.client]} tidak lagi terhubung dengan akun Anda")
    }
}
