package id.co.melmeria.stubs.printer

import java.io.ByteArrayOutputStream
import java.io.PipedOutputStream

/**
 * Stand-in for a Bluetooth receipt printer (a device): the receiving end of its serial link, which
 * the phone hands to the Bluetooth socket. It keeps what the app sends (ESC/POS) and shows it as the
 * paper would: the text in lines of [columns] characters (a longer line goes on to the next), the
 * style and alignment commands applied (left out here), a raster image as "[gambar]".
 */
class StandInPrinter(val address: String, val name: String, private val columns: Int = 32) : PipedOutputStream() {
    private val received = ByteArrayOutputStream()

    override fun write(b: Int) = synchronized(received) { received.write(b) }

    override fun write(b: ByteArray, off: Int, len: Int) = synchronized(received) { received.write(b, off, len) }

    override fun flush() {}

    override fun close() {}

    /** Everything printed so far. */
    val paper: String
        get() {
            val b = synchronized(received) { received.toByteArray() }
            val out = StringBuilder()
            var i = 0
            var column = 0
            fun at(n: Int) = b.getOrElse(n) { 0 }.toInt() and 0xff
            while (i < b.size) {
                val c = at(i)
                when {
                    c == 0x1b -> i += if (at(i + 1) == '@'.code) 2 else 3
                    c == 0x1d && at(i + 1) == 0x76 -> {
                        out.append("[gambar]")
                        column = columns
                        i += 8 + (at(i + 4) + at(i + 5) * 256) * (at(i + 6) + at(i + 7) * 256)
                    }
                    c == 0x1d -> i += 3
                    c == '\n'.code -> { out.append('\n'); column = 0; i++ }
                    else -> {
                        if (column == columns) { out.append('\n'); column = 0 }
                        out.append(c.toChar()); column++; i++
                    }
                }
            }
            return out.toString()
        }
}
