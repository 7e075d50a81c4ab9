/*
 * Turns the repository's user LiveData into display-ready profile values and one-shot events for a
 * profile screen. Every field is mapped from the same user source, so each user update refreshes
 * them all together, and a null user falls back to placeholder values. Phone and email actions
 * pass through runIfNotBlocked, which emits goToBlocked instead when the stored status is BLOCKED.
 * Avatar upload and profile refresh run in the repository inside coroutines started on the main
 * dispatcher.
 */
package id.co.melmeria.user.ui.profile

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import id.co.melmeria.user.R
import id.co.melmeria.user.api.AuthRepository
import id.co.melmeria.user.commons.base.BaseViewModel
import id.co.melmeria.user.model.Status
import id.co.melmeria.util.SingleLiveEvent
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ProfileViewModel(
    private val authRepository: AuthRepository,
    val isB2B: Boolean
) : BaseViewModel(authRepository) {

    /**
     * Each SingleLiveEvent is fired with call() and exposed read-only as LiveData through a getter
     * below.
     */
    private val _changeNumberEvent = SingleLiveEvent<Unit>()
    private val _changeEmailEvent = SingleLiveEvent<Unit>()
    private val _uploadPhotoSourceDialog = SingleLiveEvent<Unit>()
    private val _goToBlocked = SingleLiveEvent<Unit>()

    val goToBlocked: LiveData<Unit>
        get() = _goToBlocked

    private val userLiveData = authRepository.getUserLiveData()
    val fullname: LiveData<String> = userLiveData.map { it?.fullName ?: "" }
    val tnid: LiveData<String> = userLiveData.map { it?.nip ?: "" }
    /**
     * Unlike the other text fields, a missing user id shows as a dash rather than empty.
     */
    val userid: LiveData<String> = userLiveData.map { it?.userId ?: "-" }
    val profilePictUrl: LiveData<String> = userLiveData.map { it?.pictureUrl ?: "" }

    val phoneNumber: LiveData<String> = userLiveData.map { it?.mobile ?: "" }

    /**
     * Null, empty or whitespace-only email all map to a single space; for example "  " becomes "
     * ".
     */
    val email: LiveData<String> =
        userLiveData.map { user -> user?.email.takeUnless { it.isNullOrBlank() } ?: " " }

    /**
     * Add and edit controls are mutually exclusive: exactly one is VISIBLE for any user, and a
     * null user counts as having no email.
     */
    val addEmailVisibility: LiveData<Int> =
        userLiveData.map { user -> if (user?.email.isNullOrBlank()) View.VISIBLE else View.GONE }
    val editEmailVisibility: LiveData<Int> =
        userLiveData.map { user -> if (user?.email.isNullOrBlank()) View.GONE else View.VISIBLE }

    /**
     * Verified needs all three: a user, the verifiedEmail flag and a non-blank email, so a flagged
     * user with a blank email still reads as not verified.
     */
    private val isEmailVerified: LiveData<Boolean> =
        userLiveData.map { user -> user != null && user.verifiedEmail && !user.email.isNullOrBlank() }

    val emailVerificationText: LiveData<Int> = isEmailVerified.map { isVerified ->
        if (isVerified) R.string.email_verified
        else R.string.email_not_verified
    }

    val emailVerificationIcon: LiveData<Int> = isEmailVerified.map { isVerified ->
        if (isVerified) R.drawable.ic_verified
        else R.drawable.ic_error
    }

    val emailVerificationColor: LiveData<Int> = isEmailVerified.map { isVerified ->
        if (isVerified) R.color.melon
        else R.color.apple
    }

    val emailVerificationVisibility: LiveData<Int> =
        userLiveData.map { user -> if (user?.email.isNullOrBlank()) View.GONE else View.VISIBLE }

    val changeNumberEvent: LiveData<Unit>
        get() = _changeNumberEvent

    val changeEmailEvent: LiveData<Unit>
        get() = _changeEmailEvent

    val uploadPhotoSourceDialog: LiveData<Unit>
        get() = _uploadPhotoSourceDialog

    /**
     * Picture changes are not gated by the blocked check.
     */
    fun onChangePicture() {
        _uploadPhotoSourceDialog.call()
    }

    fun onChangePhoneNumber() {
        runIfNotBlocked {
            _changeNumberEvent.call()
        }
    }

    fun onAddEmail() {
        runIfNotBlocked {
            _changeEmailEvent.call()
        }
    }

    fun onEditEmail() {
        runIfNotBlocked {
            _changeEmailEvent.call()
        }
    }

    fun uploadFile(file: File) {
        launch(Dispatchers.Main) {
            authRepository.uploadAvatar(file)
        }
    }

    fun refreshProfile() {
        launch(Dispatchers.Main) {
            authRepository.refreshProfile()
        }
    }

    /**
     * The default isBlocked is evaluated on every call, so it reflects the current userData
     * status; BLOCKED emits goToBlocked and skips action.
     */
    private fun runIfNotBlocked(
        isBlocked: Boolean = authRepository.userData.status == Status.BLOCKED,
        action: () -> Unit
    ) {
        if (isBlocked) {
            _goToBlocked.call()
        } else {
            action()
        }
    }
}
