/*
 * Backs the settings screen by exposing the user's name, picture and referral code, read once from
 * the auth repository, and by turning each menu tap into a one-shot event for the view.
 * Informational items all share one web page event. PIN, device and community actions first pass a
 * blocked-status check that can redirect to the blocked screen. Logout sets the loading flag
 * around the repository call and reaches the landing screen only through the base class result
 * handler.
 */
package id.co.melmeria.user.ui.setting

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import id.co.melmeria.user.R
import id.co.melmeria.user.api.AuthRepository
import id.co.melmeria.user.commons.base.BaseViewModel
import id.co.melmeria.user.model.Status
import id.co.melmeria.util.SingleLiveEvent

class SettingViewModel(private val authRepository: AuthRepository, val isB2B: Boolean) : BaseViewModel(authRepository) {
    /**
     * Each web page event pairs a string resource id for the title with the address of the page to
     * load.
     */
    private val _openWebViewEvent = SingleLiveEvent<Pair<Int, String>>()
    private val _version = MutableLiveData<String>()
    private val _fullname = MutableLiveData<String>()
    private val _profPicUrl = MutableLiveData<String>()
    private val _openProfileScreen = SingleLiveEvent<Unit>()
    private val _openResetPinScreen = SingleLiveEvent<Unit>()
    private val _openInfoSecurityScreen = SingleLiveEvent<Unit>()
    private val _openChangePinScreen = SingleLiveEvent<Unit>()
    private val _openResetDeviceScreen = SingleLiveEvent<Unit>()
    private val _openCommunityScreen = SingleLiveEvent<Unit>()
    private val _communityId = MutableLiveData<String>()
    private val _goToBlocked = SingleLiveEvent<Unit>()

    val openWebViewEvent: LiveData<Pair<Int, String>>
        get() = _openWebViewEvent
    val version: LiveData<String>
        get() = _version
    val fullname: LiveData<String>
        get() = _fullname
    val profPicUrl: LiveData<String>
        get() = _profPicUrl
    val communityId: LiveData<String>
        get() = _communityId
    /**
     * True only for a non-null, non-empty referral code, so both null and "" give false.
     */
    val isHaveCommunity: LiveData<Boolean> = _communityId.map { it.isNullOrEmpty().not() }
    val openProfileScreen: LiveData<Unit>
        get() = _openProfileScreen
    val openResetPinScreen: LiveData<Unit>
        get() = _openResetPinScreen
    val openInfoSecurityScreen: LiveData<Unit>
        get() = _openInfoSecurityScreen
    val openChangePinScreen: LiveData<Unit>
        get() = _openChangePinScreen
    val openResetDeviceScreen: LiveData<Unit>
        get() = _openResetDeviceScreen
    val openCommunityScreen: LiveData<Unit>
        get() = _openCommunityScreen
    val goToBlocked: LiveData<Unit>
        get() = _goToBlocked

    /**
     * These values are set only here, so changes to the user data after construction are not
     * reflected by this view model.
     */
    init {
        _version.value = "7.6.1 (2023112800)"
        // A null full name becomes an empty string, while the picture URL and referral code are
        // stored as returned, with no fallback.
        _fullname.value = authRepository.getUserData().fullName ?: ""
        _profPicUrl.value = authRepository.getUserData().pictureUrl
        _communityId.value = authRepository.getUserData().referralCode
    }

    fun onFaqClicked() {
        _openWebViewEvent.value = Pair(R.string.title_faq, "https://cms.app.example/static/faq")
    }

    fun onTermConditionClicked() {
        _openWebViewEvent.value =
            Pair(R.string.title_tnc, "https://cms.app.example/static/syarat-dan-ketentuan")
    }

    fun onPrivacyPolicyClicked() {
        _openWebViewEvent.value =
            Pair(R.string.title_privacy_policy, "https://cms.app.example/static/kebijakan-privasi")
    }

    fun onFeeClicked() {
        _openWebViewEvent.value =
            Pair(R.string.title_fee, "https://cms.app.example/static/biaya-dan-batas-transaksi")
    }

    fun onCallUsClicked() {
        _openWebViewEvent.value =
            Pair (
                R.string.title_call_us,
                "https://cms.app.example/static/hubungi-kami"
            )
    }

    fun onHelpClicked() {
        // Email and mobile are read at tap time and percent-encoded with Uri.encode, so characters
        // such as @ or + cannot break the query string.
        _openWebViewEvent.value =
            Pair (
                R.string.title_help,
                "https://cms.app.example/static/bantuan" +
                    "?email=${Uri.encode(authRepository.getUserData().email)}" +
                    "&p=${Uri.encode(authRepository.getUserData().mobile)}" +
                    "&client_id=001"
            )
    }

    // Blocked users are sent to the blocked screen instead of running the action
    private fun runIfNotBlocked(
        isBlocked: Boolean = authRepository.getUserData().status == Status.BLOCKED,
        action: () -> Unit
    ) {
        // The default isBlocked is evaluated on every call, so the user's status is checked at the
        // moment of the tap, and no caller here overrides it.
        if (isBlocked) {
            _goToBlocked.call()
        } else {
            action.invoke()
        }
    }

    fun onResetPinClicked() {
        runIfNotBlocked {
            // The != true check sends both a false and a null result to the security info screen,
            // and only an explicit true opens PIN reset.
            if (authRepository.getUserData().isNotEmptySecurityQuestionAndAnswer() != true) {
                _openInfoSecurityScreen.call()
            } else {
                _openResetPinScreen.call()
            }
        }
    }

    fun onChangePinClicked() {
        runIfNotBlocked {
            _openChangePinScreen.call()
        }
    }

    fun onDataProtectionClicked() {
        _openWebViewEvent.value = Pair(
            R.string.title_perlindungan_data,
            "https://cms.app.example/static/edukasi-pengguna"
        )
    }

    fun onAccountClosingClicked() {
        _openWebViewEvent.value = Pair(
            R.string.title_penutupan_akun, "https://cms.app.example/static/edukasi-pengguna-penutupan-akun"
        )
    }

    /**
     * postValue lets this suspend function update the flags from any thread, and loading is
     * cleared before the result is handled, so it resets whatever result logout returns.
     */
    suspend fun onLogoutClicked() {
        _isLoading.postValue(true)
        val result = authRepository.logout()

        _isLoading.postValue(false)
        handle(result) {
            _navigateToLanding.call()
        }
    }

    /**
     * Unlike the PIN, device and community actions, opening the profile skips the blocked check.
     */
    fun onProfileClicked() {
        _openProfileScreen.call()
    }

    fun onResetDeviceClieckd() {
        runIfNotBlocked {
            _openResetDeviceScreen.call()
        }
    }

    fun onCommunityClick() {
        runIfNotBlocked {
            _openCommunityScreen.call()
        }
    }

}
