/*
 * Answers the CMS home requests and the notification inbox from fixed lists and server state. Each
 * menu item gets a status from the customer type: 2 when coming soon, 0 when registered-only and
 * customer_type does not start with USER_REG, else 1. TOP_UP_MENUS is appended after MENUS.
 * Banners are filtered by type, ignoring case. A user's notifications of one numeric category are
 * paged newest first, ten per page, and marking one read only finds it if it belongs to the
 * session's user.
 */
package id.co.melmeria.stubs.server

private class MenuEntry(
    val title: String, val page: String, val actionUrl: String, val categoryId: Int, val categoryName: String,
    val registeredOnly: Boolean = false, val tabs: List<MenuEntry>? = null, val comingSoon: Boolean = false
)

private class BannerEntry(val name: String, val image: String, val url: String, val type: String)

private const val ICONS = "https://cdn.example/menu/"

/** The CMS's home menu, as the app routes it: `action_url` deep links. */
private val MENUS = listOf(
    MenuEntry("Pulsa", "pulsa", "treni://pulsa", 1, "Isi Ulang"),
    MenuEntry("Paket Data", "data", "treni://data", 1, "Isi Ulang"),
    MenuEntry("Voucher Game", "game", "treni://game", 1, "Isi Ulang"),
    MenuEntry("Listrik PLN", "pln", "treni://pln", 2, "Tagihan"),
    MenuEntry("Air PDAM", "pdam", "treni://pdam", 2, "Tagihan"),
    MenuEntry("BPJS", "bpjs", "treni://bpjs", 2, "Tagihan"),
    MenuEntry("TV & Internet", "tv", "treni://tv", 2, "Tagihan"),
    MenuEntry("Tagihan Ponsel", "telcopostpaid", "treni://telcopostpaid", 2, "Tagihan"),
    MenuEntry("Telkom", "telkom", "treni://telkom", 2, "Tagihan"),
    MenuEntry("Pesantren Cash", "pesantrencash", "treni://pesantrencash", 2, "Tagihan"),
    MenuEntry("Gas PGN", "gas", "treni://gas", 2, "Tagihan"),
    MenuEntry("Angsuran", "angsuran", "treni://angsuran", 2, "Tagihan"),
    MenuEntry("BPJS Autodebet", "autodebetbpjs", "treni://autodebetbpjs", 2, "Tagihan"),
    MenuEntry("Isi Saldo", "topup", "treni://topup", 3, "Keuangan"),
    MenuEntry("Upgrade Akun", "upgrade", "treni://upgradeinfo", 3, "Keuangan"),
    MenuEntry("Saldo", "wallet", "treni://wallet", 3, "Keuangan"),
    MenuEntry("Riwayat Transaksi", "history", "treni://history", 3, "Keuangan"),
    MenuEntry("Kereta Api", "kai", "treni://kai", 4, "Tiket"),
    MenuEntry("Bus & Travel", "bus", "treni://bus", 4, "Tiket"),
    MenuEntry("Pesanan Saya", "mybooking", "treni://mybooking", 4, "Tiket"),
    MenuEntry("Profil", "profile", "treni://profile", 5, "Akun"),
    MenuEntry("ID Saya", "myid", "treni://myid", 5, "Akun"),
    MenuEntry("Pengaturan", "setting", "treni://setting", 5, "Akun"),
    MenuEntry("Pertanyaan Keamanan", "securityqna", "treni://infosecurityqna", 5, "Akun"),
    MenuEntry("Nomor HP Hilang", "changemobileform", "treni://changemobileform", 5, "Akun"),
    MenuEntry("Donasi & Zakat", "donasi", "treni://donasi", 6, "Donasi"),
    MenuEntry("Asuransi", "asuransi", "treni://asuransi", 7, "Asuransi")
)

private val TRANSFER_MENU = MenuEntry(
    "Transfer", "transfer", "treni://transfer", 3, "Keuangan", tabs = listOf(
        MenuEntry("Sesama MelmeRia", "trf_p2p", "treni://transfer?p=trf_p2p", 3, "Keuangan"),
        MenuEntry("Ke Rekening Bank", "trf_bank", "treni://transfer?p=trf_bank", 3, "Keuangan", registeredOnly = true),
        MenuEntry("Luar Negeri", "trf_overseas", "treni://transfer?p=trf_overseas", 3, "Keuangan", comingSoon = true)
    )
)

private val QR_MENU = MenuEntry("Bayar QR", "pay", "treni://pay", 3, "Keuangan")

private val BANNERS = listOf(
    BannerEntry("Promo Pulsa", "https://cdn.example/banner/promo_pulsa.png", "treni://pulsa", "HOME"),
    BannerEntry("Bayar Listrik Tanpa Antre", "https://cdn.example/banner/listrik.png", "treni://pln", "HOME"),
    BannerEntry("Sedekah Harian", "https://cdn.example/banner/sedekah.png", "treni://donasi?productId=602", "DONASI"),
    BannerEntry("Asuransi Jiwa Syariah", "https://cdn.example/banner/asuransi.png",
        "treni://asuransi?category_id=1&category_name=Asuransi Jiwa&partner_id=11&partner_name=Takaful Keluarga&product_id=111&product_name=Takaful Jiwa Mikro", "ASURANSI")
)

private const val NOTIFICATIONS_PER_PAGE = 10

/** A menu item for [customerType]: the items only registered users may use are off (status 0) for the others. */
private fun MenuEntry.toJson(customerType: String, position: Int): Map<String, Any?> = mapOf(
    "title" to title, "icon_url" to "$ICONS$page.png", "page" to page,
    "status" to if (comingSoon) 2 else if (registeredOnly && !customerType.startsWith("USER_REG")) 0 else 1,
    "category_id" to categoryId, "category_name" to categoryName, "action_url" to actionUrl,
    "tabs" to tabs?.mapIndexed { i, tab -> tab.toJson(customerType, i + 1) },
    "allowed_on_block" to 0, "allow_put" to true, "position" to position, "type" to "deeplink"
)

private fun StubNotification.toJson(): Map<String, Any?> = mapOf(
    "id" to id, "title" to title, "subject" to subject, "image" to image, "created_at" to createdAt,
    "status_read" to if (read) "READ" else "UNREAD", "kategori" to category.toString(), "actionURL" to actionUrl
)

/** CMS menus and banners (the CMS host is rewritten to this server), and the notification inbox. */
internal fun StubServer.homeRoutes() {
    route("POST", "api/menus") { c ->
        val type = c.str("customer_type").orEmpty()
        ok(
            "data" to MENUS.mapIndexed { i, menu -> menu.toJson(type, i + 1) } + TOP_UP_MENUS,
            "transfer" to TRANSFER_MENU.toJson(type, 0), "qr" to QR_MENU.toJson(type, 0)
        )
    }

    // The home screen sends no type; donation and insurance screens send "DONASI" or "ASURANSI".
    route("POST", "api/banners") { c ->
        val type = c.str("type") ?: "HOME"
        ok("data" to BANNERS.filter { it.type.equals(type, true) }.map {
            mapOf("name" to it.name, "image_url" to it.image, "url" to it.url, "allowed_on_block" to 0)
        })
    }

    // Newest first, pages from 1. Both key pairs are sent: count_unread/result and totalPage/data.
    route("GET", "notifikasi/notifbc/{token}/{user_id}/{kategori}") { c ->
        val user = session(c.path("token"), c.path("user_id"))
        val category = c.path("kategori").toIntOrNull()
        val all = notifications.filter { it.userId == user.userId && it.category == category }.asReversed()
        val page = (c.query["page"]?.toIntOrNull() ?: 1).coerceAtLeast(1)
        val items = all.drop((page - 1) * NOTIFICATIONS_PER_PAGE).take(NOTIFICATIONS_PER_PAGE).map { it.toJson() }
        ok(
            "count_unread" to all.count { !it.read }, "result" to items,
            "totalPage" to (all.size + NOTIFICATIONS_PER_PAGE - 1) / NOTIFICATIONS_PER_PAGE, "data" to items
        )
    }

    route("GET", "notifikasi/update/{token}/{user_id}/{id}") { c ->
        val user = session(c.path("token"), c.path("user_id"))
        val notification = notifications.firstOrNull { it.id == c.path("id") && it.userId == user.userId }
            ?: return@route notFound("Notifikasi tidak ditemukan")
        notification.read = true
        val result = listOf(notification.toJson())
        ok("result" to result, "data" to result)
    }
}
