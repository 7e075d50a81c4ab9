/*
 * Holds the sender and bank fields of a transfer confirmation; with no annotations, each key keeps
 * its property name.
 */
package id.co.melmeria.user.api.params

/**
 * amount is a String here, unlike the Long amounts in the inquiry classes.
 */
data class KodeUnikConfirmData(
        val username: String,
        val channel: String,
        val trfAt:String,
        val accountNumberSender:String,
        val accountNameSender:String,
        val bankSender:String,
        val bankReceiver:String,
        val amount:String,
        val kodeuniq_id: String
)
