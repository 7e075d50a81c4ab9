package id.co.melmeria.stubs.server

private const val PROFILE_US = "ph-user-service/"

private const val RC_FIELD_ERROR = "35"
private const val RC_DOB_BLOCKED = "36"
private const val RC_PHONE_NOT_FOUND = "25"
private const val MAX_WRONG_ANSWERS = 3
private val EMAIL = Regex("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$")

/** The steps a user has passed in a PIN change or reset; each later step needs the one before. */
internal enum class Step { PIN_CHECKED, ANSWERED, DOB_CHECKED, OTP_CHECKED }

/** Profile and settings data: PIN change/reset progress, wrong answers, e-mail links, photos. */
internal class ProfileState {
    val steps = HashMap<String, Step>()
    val wrongAnswers = HashMap<String, Int>()
    /** Verification link code to (userId, e-mail). */
    val emailLinks = HashMap<String, Pair<String, String>>()
    /** userId to the uploaded photo and its version. */
    val pictures = HashMap<String, Pair<Int, ByteArray>>()
}

/** The address the app reached this server at, for links and photo URLs. */
private fun Call.base(): String = "http://" + headers.getFirst("Host") + "/" + PROFILE_US

/** The URL of [user]'s photo, or null when none was uploaded. */
internal fun StubState.pictureUrl(user: StubUser, c: Call): String? =
    profile.pictures[user.userId]?.let { (version, _) -> c.base() + "user/profile/picture/${user.userId}/$version.jpg" }

/** [user] has passed [step] of the flow it is in, else "05". */
private fun StubState.needStep(user: StubUser, step: Step) {
    if (profile.steps[user.userId] != step) throw Refusal(reply(RC_INVALID, "Langkah sebelumnya belum selesai"))
}

/** A wrong answer or date of birth: the third in a row blocks the account with [blockedRc]. */
private fun StubState.wrongAnswer(user: StubUser, rc: String, message: String, blockedRc: String): Reply {
    val count = (profile.wrongAnswers[user.userId] ?: 0) + 1
    profile.wrongAnswers[user.userId] = count
    if (count < MAX_WRONG_ANSWERS) return reply(rc, "$message, sisa ${MAX_WRONG_ANSWERS - count} kali percobaan")
    user.status = UserStatus.BLOCKED
    profile.steps.remove(user.userId)
    return reply(blockedRc, "Salah $MAX_WRONG_ANSWERS kali, akun Anda diblokir. Hubungi layanan pelanggan.")
}

private fun StubState.newPin(user: StubUser, c: Call): Reply {
    val pin = c.need("newPassword")
    if (!Regex("^[0-9a-f]{64}$").matches(pin)) return reply(RC_INVALID, "Format PIN tidak valid")
    user.pinHash = pin
    user.wrongPins = 0
    profile.steps.remove(user.userId)
    return reply(RC_OK, "PIN berhasil diubah")
}

/** Sends a verification link for [email] to that address. */
private fun StubState.sendEmailLink(user: StubUser, email: String, c: Call) {
    val code = StubState.sha256(user.userId + email + System.nanoTime()).take(24)
    profile.emailLinks[code] = user.userId to email
    send(email, "Halo ${user.fullName}, verifikasi email MelmeRia Anda dengan membuka tautan ini: ${c.base()}email/confirm/$code")
}

/** A phone that asked to log in to [mobile]'s account and waits for the main device's approval. */
fun StubServer.addDeviceRequest(mobile: String, brand: String, model: String): StubDevice = synchronized(state) {
    val user = state.userByMobile(mobile) ?: throw IllegalArgumentException("unknown user $mobile")
    StubDevice(state.newUserId(), user.userId, "$brand-$model".lowercase().replace(' ', '-'), "-", brand, model,
        "Type:ANDROID;Version:13;", StubState.now(), isMain = false, pending = true).also { state.devices.add(it) }
}

/**
 * Change and reset of the PIN, the security question, the e-mail and its link, the profile photo
 * and the change of mobile number (logged in, or through the form for a lost phone).
 */
internal fun StubServer.profileRoutes() {
    route("POST", PROFILE_US + "password/change/check") { c ->
        val user = session(c.str("token"), c.str("username"))
        checkPin(user, c.need("oldPassword"))
        profile.steps[user.userId] = Step.PIN_CHECKED
        ok()
    }

    route("POST", PROFILE_US + "password/change/new") { c ->
        val user = session(c.str("token"), c.str("username"))
        needStep(user, Step.PIN_CHECKED)
        newPin(user, c)
    }

    route("POST", PROFILE_US + "password/reset/validation/sec-question") { c ->
        val user = session(c.str("token"), c.str("username"))
        if (user.status == UserStatus.BLOCKED) return@route reply(RC_PIN_BLOCKED, "Akun Anda diblokir")
        if (user.securityQuestionId == null) return@route reply(RC_INVALID, "Pertanyaan keamanan belum dibuat")
        if (c.int("securityQuestionId") != user.securityQuestionId || c.need("securityAnswer") != user.securityAnswer) {
            return@route wrongAnswer(user, RC_INVALID, "Pertanyaan atau jawaban keamanan salah", RC_PIN_BLOCKED)
        }
        profile.wrongAnswers.remove(user.userId)
        profile.steps[user.userId] = Step.ANSWERED
        ok()
    }

    // Asked again after it passed, it sends a new OTP: that is how the app resends it.
    route("POST", PROFILE_US + "password/reset/validation/dob") { c ->
        val user = session(c.str("token"), c.str("username"))
        if (user.status == UserStatus.BLOCKED) return@route reply(RC_DOB_BLOCKED, "Akun Anda diblokir")
        if (profile.steps[user.userId] != Step.DOB_CHECKED) needStep(user, Step.ANSWERED)
        if (c.need("birthDate") != user.birthDate) return@route wrongAnswer(user, RC_FIELD_ERROR, "Tanggal lahir tidak sesuai", RC_DOB_BLOCKED)
        profile.wrongAnswers.remove(user.userId)
        profile.steps[user.userId] = Step.DOB_CHECKED
        issueOtp(user.mobile, Purpose.RESET_PIN, user.mobile)
        ok("newPassword" to null)
    }

    route("POST", PROFILE_US + "password/reset/validation/otp") { c ->
        val user = session(c.str("token"), c.str("username"))
        needStep(user, Step.DOB_CHECKED)
        if (!takeOtp(user.mobile, c.need("otp"), Purpose.RESET_PIN)) return@route reply(RC_WRONG_OTP, "Kode OTP salah atau sudah kedaluwarsa")
        profile.steps[user.userId] = Step.OTP_CHECKED
        ok()
    }

    route("POST", PROFILE_US + "password/reset/new-pin") { c ->
        val user = session(c.str("token"), c.str("username"))
        needStep(user, Step.OTP_CHECKED)
        newPin(user, c)
    }

    route("POST", PROFILE_US + "user/create/security/qna") { c ->
        val user = session(c.str("token"), c.str("username"))
        val id = c.int("securityQuestionId")
        if (SECURITY_QUESTIONS.none { it.first == id }) return@route reply(RC_INVALID, "Pertanyaan keamanan tidak dikenal")
        user.securityQuestionId = id
        user.securityAnswer = c.need("securityAnswer")
        ok()
    }

    route("POST", PROFILE_US + "email/pin-check") { c ->
        checkPin(session(c.str("token"), c.str("username")), c.need("password"))
        ok()
    }

    // A new address replaces the old one unverified; the same address gets its link again.
    route("POST", PROFILE_US + "email/verify") { c ->
        val user = session(c.str("token"), c.str("username"))
        checkPin(user, c.need("password"))
        val email = c.need("email").trim().lowercase()
        if (!EMAIL.matches(email)) return@route reply(RC_INVALID, "Format email tidak valid")
        if (users.any { it !== user && it.email.equals(email, true) }) return@route reply(RC_INVALID, "Email sudah dipakai akun lain")
        if (!email.equals(user.email, true)) {
            user.email = email
            user.emailVerified = false
        }
        if (user.emailVerified) return@route reply(RC_INVALID, "Email sudah terverifikasi")
        sendEmailLink(user, email, c)
        reply(RC_OK, "Tautan verifikasi telah dikirim ke $email")
    }

    // The link in the mail, opened by the person: it verifies the address it was sent for.
    route("GET", PROFILE_US + "email/confirm/{code}") { c ->
        val (userId, email) = profile.emailLinks.remove(c.path("code")) ?: return@route notFound("Tautan tidak berlaku")
        val user = users.firstOrNull { it.userId == userId && it.email.equals(email, true) }
            ?: return@route reply(RC_INVALID, "Email sudah diganti, tautan tidak berlaku")
        user.emailVerified = true
        reply(RC_OK, "Email $email terverifikasi")
    }

    route("POST", PROFILE_US + "user/profile/picture/upload") { c ->
        val user = session(c.str("token"), c.str("username"))
        val bytes = c.files["file"]?.takeIf { it.isNotEmpty() } ?: return@route reply(RC_INVALID, "Foto harus diisi")
        profile.pictures[user.userId] = ((profile.pictures[user.userId]?.first ?: 0) + 1) to bytes
        ok("profilePictureUrl" to pictureUrl(user, c))
    }

    route("GET", PROFILE_US + "user/profile/picture/{id}/{file}") { c ->
        profile.pictures[c.path("id")]?.let { Reply(200, it.second) } ?: notFound("Foto tidak ditemukan")
    }

    // The form for a lost phone: the number or MelmeRia ID, date of birth and ID number find the
    // account and open a session on this phone, in which the change of number below asks the PIN.
    route("POST", PROFILE_US + "validation-data-change-phone-number") { c ->
        val username = c.need("username")
        val user = (if (username.first().isLetter()) userByAccount(username) else userByMobile(username))
            ?.takeIf { it.status != UserStatus.PENDING } ?: return@route reply(RC_PHONE_NOT_FOUND, "Nomor atau ID belum terdaftar")
        if (c.need("dob") != user.birthDate || c.need("ktp") != user.identityNumber) {
            return@route reply(RC_INVALID, "Data tidak sesuai dengan akun")
        }
        ok("token" to newSession(user, preAuth = false).token, "oldMobilePhoneNumber" to user.mobile, "userType" to user.userType)
    }

    route("POST", PROFILE_US + "change/mobile-phone/pin-check") { c ->
        checkPin(session(c.str("token"), c.str("oldMobilePhoneNumber")), c.need("password"))
        ok()
    }

    route("POST", PROFILE_US + "change/mobile-phone/inquiry") { c ->
        val user = session(c.str("token"), c.str("oldMobilePhoneNumber"))
        checkPin(user, c.need("password"))
        val newMobile = StubState.normalizeMobile(c.need("newMobilePhoneNumber"))
        if (newMobile.length !in 10..14) return@route reply(RC_INVALID, "Nomor tidak valid")
        if (newMobile == user.mobile) return@route reply(RC_INVALID, "Nomor baru sama dengan nomor lama")
        if (userByMobile(newMobile) != null) return@route reply(RC_INVALID, "Nomor sudah terdaftar")
        issueOtp(user.mobile, Purpose.CHANGE_MOBILE, newMobile)
        ok("newMobilePhoneNumber" to newMobile, "oldMobilePhoneNumber" to user.mobile)
    }

    // The code went to the new number; the session stays, now under the new number.
    route("POST", PROFILE_US + "change/mobile-phone/new") { c ->
        val token = c.str("token")
        val user = session(token, c.str("oldMobilePhoneNumber"))
        checkPin(user, c.need("password"))
        val newMobile = StubState.normalizeMobile(c.need("newMobilePhoneNumber"))
        if (activeOtp(user.mobile, Purpose.CHANGE_MOBILE)?.to != newMobile || !takeOtp(user.mobile, c.need("otp"), Purpose.CHANGE_MOBILE)) {
            return@route reply(RC_WRONG_OTP, "Kode OTP salah atau sudah kedaluwarsa")
        }
        if (userByMobile(newMobile) != null) return@route reply(RC_INVALID, "Nomor sudah terdaftar")
        val old = user.mobile
        user.mobile = newMobile
        send(old, "Nomor MelmeRia Anda telah diganti ke $newMobile.")
        ok("newMobilePhoneNumber" to newMobile, "oldMobilePhoneNumber" to old, "token" to token)
    }
}
