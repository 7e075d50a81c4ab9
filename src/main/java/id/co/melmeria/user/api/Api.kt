/*
 * Holds relative URL segments for backend services and static pages, plus a Play Store link
 * builder. Every service path constant ends with a slash, while every static-page constant starts
 * with "static/" and has none. As a result, a service path can be followed directly by a further
 * segment.
 */
package id.co.melmeria.user.api

const val USER_SERVICE_PATH = "ph-user-service/"

const val TRANSACTION_SERVICE_PATH = "ph-transaction-processor/"

const val USER_PERSONALIZE_PATH = "api/"

const val NOTIFICATION_PATH = "notifikasi/"

const val LINKAGE_PATH = "linkage/"

const val PRINTER_PATH = "printer/"

const val MLM_PATH = "reborn/"

const val NAROBIL_PATH = "narobil/topup/"

const val TOP_UP_ENDPOINT = "static/topup-instructions"

const val HELP_ENDPOINT = "static/bantuan"

const val PRIVACY_POLICY_ENDPOINT = "static/kebijakan-privasi"

const val CALL_US_ENDPOINT = "static/hubungi-kami"

const val UPGRADE_ENDPOINT = "static/upgrade-mitra-pengguna-registered"

const val UPGRADE_PEBISNIS_ENDPOINT = "static/upgrade-mitra-pebisnis"

const val UPGRADE_CALON_PEBISNIS_ENDPOINT = "static/upgrade-calon-mitra-pebisnis"

const val FAQ_ENDPOINT = "static/faq"

const val PENUTUPAN_AKUN_ENDPOINT = "static/edukasi-pengguna-penutupan-akun"

const val EDUKASI_PENGGUNA_ENDPOINT = "static/edukasi-pengguna"

const val KODE_UNIK_PATH = "kodeuniq/"

const val TNC_SETTING = "static/syarat-dan-ketentuan"

const val TNC_REGISTER = "static/syarat-dan-ketentuan-registrasi"

const val TNC_MITRA_BISNIS = "static/syarat-dan-ketentuan-mitra-bisnis"

const val FEE_ENDPOINT = "static/biaya-dan-batas-transaksi"

const val TNC_STARTER_PACK = "static/syarat-dan-ketentuan-kandidat-mitra-bisnis"

const val TNC_UPGRADE_EMONEY_REGISTERED = "static/syarat-dan-ketentuan-upgrade-pengguna-khusus"

fun playStoreUrl(applicationId: String = "id.co.melmeria.user") =
    "https://play.google.com/store/apps/details?id=${applicationId}"
