package id.co.melmeria.user.ui.profile.myid

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import id.co.melmeria.user.commons.base.BaseViewModel
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.model.User

/**
 * The user's own QR: a static EMV QR whose merchant city is MELMERIA and category 0000, with the
 * mobile number as the account, which the pay screen reads back as a transfer target. The phone
 * number is shown masked until toggled.
 */
class MyIdViewModel(userRepository: UserRepository, private val b2b: Boolean) : BaseViewModel(userRepository) {

    private val user: User get() = userRepository.userData
    private val _isShown = MutableLiveData(false)

    val qrContent: LiveData<String> = MutableLiveData(buildQr(user))
    val name: LiveData<String> = MutableLiveData(user.fullName.orEmpty())
    /** The MelmeRia ID, as the log-in screen takes it. */
    val id: LiveData<String> = MutableLiveData(user.accountNumber.orEmpty())
    val phoneNumber: LiveData<String> = _isShown.map { if (it) userPhoneNumber else mask(userPhoneNumber) }

    val userPhoneNumber: String get() = user.mobile

    init {
        _isLoading.value = false
    }

    fun isShown(): LiveData<Boolean> = _isShown

    fun isB2B(): Boolean = b2b

    fun togglePhoneNumberMask() {
        _isShown.value = _isShown.value != true
    }

    fun forceShowPhone() {
        _isShown.value = true
    }

    /** Keeps the first four and last three digits. */
    private fun mask(phone: String): String =
        if (phone.length <= 7) phone else phone.take(4) + "*".repeat(phone.length - 7) + phone.takeLast(3)

    private fun tlv(tag: String, value: String) = tag + value.length.toString().padStart(2, '0') + value

    private fun buildQr(user: User): String {
        if (user.mobile.isBlank()) return ""
        val body = tlv("00", "01") + tlv("01", "11") +
            tlv("26", tlv("00", "ID.CO.MELMERIA") + tlv("01", user.mobile)) +
            tlv("52", "0000") + tlv("53", "360") + tlv("58", "ID") +
            tlv("59", user.fullName.orEmpty().take(25)) + tlv("60", "MELMERIA") + "6304"
        return body + crc16(body)
    }

    /** CRC-16/CCITT-FALSE over the payload, as EMV QR codes end with. */
    private fun crc16(text: String): String {
        var crc = 0xFFFF
        text.toByteArray().forEach { byte ->
            crc = crc xor ((byte.toInt() and 0xFF) shl 8)
            repeat(8) { crc = if (crc and 0x8000 != 0) (crc shl 1) xor 0x1021 else crc shl 1 }
        }
        return "%04X".format(crc and 0xFFFF)
    }
}
