/*
 * Nests one enum that names two prepaid card issuers; nothing else.
 */
package id.co.n2s.lib_prepaidcard_info.constants;

public class GlobalConstantsEnum {
    public enum IssuerLists {
        BNI_TAPCASH, MANDIRI_EMONEY
    }
}
