package id.co.n2s.lib_prepaidcard_info.constants;

/**
 * Codes and messages returned in CardError. The F codes are fallbacks for unknown input, and the
 * 1xxx codes are the card read failures that Mapper recognises.
 */
public class ErrorConstants {

    public static final String ERR_GENERAL = "F001"; // general Error
    public static final String ERR_UNKNOWN = "F00F"; // Unknown error
    public static final String ERR_TAG_LOST = "1001"; // error Tag Lost
    public static final String ERR_UNSUPPORT_CARD_TYPE = "1002"; // error Unsupport Card Type
    public static final String ERR_READING_CARD_DATA = "1003"; // error Reading Card data
    public static final String ERR_UNRECOGNIZED_CARD = "1004"; // error Unrecognized Card

    /**
     * Mapper writes its own text for 1003 and 1004, so editing ERR_MSG_ERR_READING_CARD_DATA or
     * ERR_MSG_UNRECOGNIZED_CARD does not change what it returns.
     */
    public static final String ERR_MSG_GENERAL = "General Error"; // general Error
    public static final String ERR_MSG_UNKNOWN = "Unknown Error"; // Unknown error
    public static final String ERR_MSG_ERR_TAG_LOST = "Lost contact with card! please try again."; // error Tag Lost
    public static final String ERR_MSG_UNSUPPORT_CARD_TYPE = "Unsupported card type"; // error Unsupport Card Type
    public static final String ERR_MSG_ERR_READING_CARD_DATA = "Error reading purse"; // error Reading Card data
    public static final String ERR_MSG_UNRECOGNIZED_CARD = "Unrecognized Card"; // error Unrecognized Card
}
