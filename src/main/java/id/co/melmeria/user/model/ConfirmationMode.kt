package id.co.melmeria.user.model

/**
 * Which confirmation screen flow a payment goes through; passed as a Serializable extra.
 */
enum class ConfirmationMode {
    PPOB1,
    PPOB2,
    PLNPRE,
    PESANTRENCASH,
    DONASI,
    SUBSCRIPTION1,
    SUBSCRIPTION2,
    STATICQR,
    DYNAMICQR,
    TRANSFER,
    TRFBANK,
    TRFOVERSEAS,
    KAI,
    KAI1,
    KAI2,
    BUS,
    FLIGHT1,
    FLIGHT2,
    STARTERPACK,
    STARTERPACKV2,
    LISENSI,
    LISENSIV2,
    OTHER
}
