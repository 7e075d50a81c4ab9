package id.co.melmeria.user.commons.data.repository

/**
 * Sends analytics events. name is the item or event name; args are extra key/value pairs
 * ("price", "type", "sof", "via", ...).
 */
interface AnalyticsRepository {
    fun logEvent(name: String, eventType: EventType, vararg args: Pair<String, String>)
}

sealed class EventType

object LoginEvent : EventType()
object RegistrationEvent : EventType()
object AddToCartEvent : EventType()
object InquiryEvent : EventType()
object PaymentEvent : EventType()
object PurchaseEvent : EventType()
object CrashEvent : EventType()
object LoggingEvent : EventType()

/** Any other event, identified by its name. */
data class GenericEvent(val eventName: String) : EventType()
