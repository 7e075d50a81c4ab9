/*
 * Describes one dynamic form field read from JSON through Gson's serialized names, turns its raw
 * type string into an enum, checks its current value, and can be passed through an Android Parcel.
 * validate depends on getInputTypeEnum and writes its outcome into the mutable error field, while
 * value is also mutable so it can be updated before checking. writeToParcel and CREATOR must read
 * and write the fields in the same order with the same presence flags.
 */
package id.co.melmeria.user.ppob.feature.asuransi.form

import android.os.Parcel
import android.os.Parcelable
import android.util.Patterns
import com.google.gson.annotations.SerializedName

data class FormModel(
    val key: String,
    val label: String,
    @SerializedName(value = "type")
    val inputType: String,
    @SerializedName(value = "type_desc")
    val inputValues: List<InputValue>?,
    @SerializedName(value = "is_required")
    val mandatory: Boolean = false,
    @SerializedName(value = "is_read_only")
    val isReadOnly: Boolean = false,
    @SerializedName(value = "min_chars")
    val minLength: Int? = 0,
    @SerializedName(value = "max_chars")
    val maxLength: Int? = 0,
    val errorMessage: String? = "",
    var value: String?,
    var error: String? = null
) : Parcelable {

    /**
     * Several raw type strings map onto these categories, and any string that is not recognised
     * ends up as TEXT.
     */
    enum class InputType {
        TEXTFIELD, NUMBER, TEXT, PASSWORD, DATE, DATETIME, EMAIL, ENUM
    }

    /**
     * Maps the raw type string to an enum; for example "long_text" becomes TEXTFIELD, and an
     * unknown string such as "dropdown" falls back to TEXT instead of failing.
     */
    fun getInputTypeEnum(): InputType {
        return when(inputType) {
            "numeric" -> InputType.NUMBER
            "date" -> InputType.DATE
            "enum" -> InputType.ENUM
            "text" -> InputType.TEXT
            "email" -> InputType.EMAIL
            "long_text" -> InputType.TEXTFIELD
            "password" -> InputType.PASSWORD
            "datetime" -> InputType.DATETIME
            else -> InputType.TEXT
        }
    }

    /**
     * Replaces error on every call, so a previous message is cleared when the value now passes;
     * null in error means the field is valid.
     */
    fun validate() {
        // Optional fields are only checked when they are email fields. There an empty value is
        // accepted, and only a non-empty value must match the email pattern.
        error = when (mandatory) {
            false -> {
                when(getInputTypeEnum()) {
                    InputType.EMAIL -> {
                        if(!value.isNullOrEmpty() && !Patterns.EMAIL_ADDRESS.matcher(value ?: "").matches()) {
                            // The field's own errorMessage is used only when it is neither null
                            // nor empty, because ifEmpty turns "" into null and the elvis then
                            // picks the default; for example errorMessage "" yields "Email Tidak
                            // Valid".
                            errorMessage?.let {
                                it.ifEmpty { null } ?: "Email Tidak Valid"
                            } ?: "Email Tidak Valid"
                        } else {
                            null
                        }
                    }
                    else -> {
                        null
                    }
                }
            }
            true -> {

                // A required field with a null or empty value fails here before any length or
                // email check runs.
                when (value.isNullOrEmpty()) {
                    true -> {
                        errorMessage?.let {
                            it.ifEmpty { null } ?: "Field tidak boleh kosong"
                        } ?: "Field tidak boleh kosong"
                    }
                    false -> {
                        val isSuccess = when (minLength ?: 0 > 0) {
                            true -> {
                                //Check Minimal Length
                                value?.length ?: 0 >= minLength ?: 0
                            }
                            false -> {
                                when(getInputTypeEnum()) {
                                    InputType.EMAIL -> {
                                        Patterns.EMAIL_ADDRESS.matcher(value ?: "").matches()
                                    }
                                    else -> {
                                        true
                                    }
                                }
                            }
                        }
                        when(isSuccess) {
                            true -> {
                                null
                            }
                            false -> {
                                // Length failures take precedence; the email check only runs without a minimum length
                                val defaultError = if (minLength ?: 0 > 0) "$label minimal $minLength karakter" else "Email Tidak Valid"
                                // Example: with label "NIK" and minLength 16, a failing value with
                                // no errorMessage gets "NIK minimal 16 karakter".
                                errorMessage?.let {
                                    it.ifEmpty { null }  ?: defaultError
                                } ?: defaultError
                            }
                        }
                    }
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Strings are written directly, and each nullable list or Int is preceded by a 1/0 presence
     * flag, with its data written only when the flag is 1. Reordering any write here without
     * matching CREATOR shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(label)
        parcel.writeString(inputType)
        if (inputValues != null) {
            parcel.writeInt(1)
            // The size comes before the elements so the reader knows how many entries to read
            // back.
            parcel.writeInt(inputValues.size)
            for (value in inputValues) {
                // Each option is written inline as its own two strings, with no separate flag per
                // element.
                value.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(if (mandatory) 1 else 0)
        parcel.writeInt(if (isReadOnly) 1 else 0)
        if (minLength != null) {
            parcel.writeInt(1)
            parcel.writeInt(minLength)
        } else {
            parcel.writeInt(0)
        }
        if (maxLength != null) {
            parcel.writeInt(1)
            parcel.writeInt(maxLength)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(errorMessage)
        parcel.writeString(value)
        parcel.writeString(error)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FormModel> = object : Parcelable.Creator<FormModel> {
            // Named arguments are evaluated in the order they are written, so this argument order
            // is what matches the write order in writeToParcel.
            override fun createFromParcel(parcel: Parcel): FormModel = with(parcel) {
                FormModel(
                    key = parcel.readString(),
                    label = parcel.readString(),
                    inputType = parcel.readString(),
                    inputValues = run {
                        // A 0 flag restores null rather than an empty list, so null and empty stay
                        // distinct after the round trip.
                        if (parcel.readInt() != 0) {
                            val size = parcel.readInt()
                            val list = ArrayList<InputValue>(size)
                            // Runs exactly size times and the index is not used; a size of 0 adds
                            // nothing.
                            for (i in size downTo 1)
                                list.add(
                                    InputValue.CREATOR.createFromParcel(
                                        parcel
                                    )
                                )
                            list
                        } else null
                    },
                    mandatory = parcel.readInt() != 0,
                    isReadOnly = parcel.readInt() != 0,
                    minLength = run { if (parcel.readInt() != 0) parcel.readInt() else null },
                    maxLength = run { if (parcel.readInt() != 0) parcel.readInt() else null },
                    errorMessage = parcel.readString(),
                    value = parcel.readString(),
                    error = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<FormModel?> = arrayOfNulls(size)
        }
    }
}
