/*
 * Serializable bank account value; the number and name default to empty strings.
 */
package id.co.melmeria.user.model

import java.io.Serializable

data class BankAccount(
        val bank: String,
        val bankName: String,
        val accountNumber: String = "",
        val accountName: String = ""
) : Serializable
