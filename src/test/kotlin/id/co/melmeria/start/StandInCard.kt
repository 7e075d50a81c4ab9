package id.co.melmeria.start

import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.os.Bundle
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowIsoDep

/**
 * Stand-in for an e-money card on the NFC reader (a device): an ISO 14443-A card (NfcA, IsoDep)
 * that answers each command as ISO 7816-4 says. The app's card commands are empty in the tree, and
 * a command without its four header bytes gets "wrong length" (67 00); the card knows no other
 * command (6D 00). A test (or the start) that reads cards names it in @Config(shadows = ...).
 */
@Implements(IsoDep::class)
class StandInCard : ShadowIsoDep() {

    @Implementation
    override fun transceive(data: ByteArray): ByteArray =
        if (data.size < 4) byteArrayOf(0x67, 0x00) else byteArrayOf(0x6D, 0x00)

    companion object {
        private const val NFC_A = 1
        private const val ISO_DEP = 3

        /** The card as the platform hands it over: its UID, and the NfcA and IsoDep technologies. */
        fun tag(): Tag {
            val nfcA = Bundle().apply { putShort("sak", 0x20); putByteArray("atqa", byteArrayOf(0x04, 0x00)) }
            val isoDep = Bundle().apply { putByteArray("histbytes", byteArrayOf()) }
            return Tag::class.java.getMethod("createMockTag", ByteArray::class.java, IntArray::class.java, Array<Bundle>::class.java, Long::class.java)
                .invoke(null, byteArrayOf(0x04, 0x5A, 0x21, 0x7C), intArrayOf(NFC_A, ISO_DEP), arrayOf(nfcA, isoDep), 0L) as Tag
        }
    }
}
