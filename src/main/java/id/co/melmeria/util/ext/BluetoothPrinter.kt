/*
 * Prints receipts on an ESC/POS printer over Bluetooth. connectPrinter opens an RFCOMM socket on a
 * background thread and keeps the socket and its output stream. Every print call then goes through
 * write, which returns false while there is no stream, so printing waits for onConnected. finish
 * closes both and clears them.
 */
package id.co.melmeria.util.ext

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import java.io.OutputStream
import java.util.UUID

/** ESC/POS commands for the receipt printers. */
object GPrinterCommand {
    @JvmField val reset = byteArrayOf(0x1b, 0x40)
    @JvmField val bold = byteArrayOf(0x1b, 0x45, 0x01)
    @JvmField val bold_cancel = byteArrayOf(0x1b, 0x45, 0x00)
    @JvmField val text_normal_size = byteArrayOf(0x1d, 0x21, 0x00)
    @JvmField val text_big_height = byteArrayOf(0x1d, 0x21, 0x01)
}

/**
 * A receipt printer reached over Bluetooth serial (SPP), 32 characters a line. Connect first; the
 * print calls return false when nothing could be written.
 */
class BluetoothPrinter(private val device: BluetoothDevice?) {

    interface PrinterConnectListener {
        fun onConnected()
        fun onFailed()
    }

    private var socket: BluetoothSocket? = null
    private var output: OutputStream? = null

    /**
     * True only after a connect succeeded and until finish runs.
     */
    val isConnected: Boolean
        get() = socket?.isConnected == true && output != null

    /** Connects off the main thread and reports back on it. */
    fun connectPrinter(listener: PrinterConnectListener) {
        val main = Handler(Looper.getMainLooper())
        Thread {
            val connected = try {
                val target = device ?: throw IllegalStateException("No printer selected")
                // socket is set before connect runs, so when connect throws, finish in the catch
                // still closes it.
                socket = target.createRfcommSocketToServiceRecord(SPP_UUID).also { socket = it; it.connect() }
                output = socket?.outputStream
                true
            } catch (e: Exception) {
                finish()
                false
            }
            // The listener always runs on the main thread, whether or not connecting worked.
            main.post { if (connected) listener.onConnected() else listener.onFailed() }
        }.start()
    }

    fun printUnicode(command: ByteArray): Boolean = write(command)

    /**
     * Characters outside ISO-8859-1 are sent as '?'.
     */
    fun printText(text: String): Boolean = write(text.toByteArray(Charsets.ISO_8859_1))

    /**
     * The newline is sent only if the text was written.
     */
    fun printlnText(text: String): Boolean = printText(text) && addNewLine()

    fun addNewLine(): Boolean = write(byteArrayOf(0x0a))

    /** [ALIGN_CENTER], [ALIGN_RIGHT] or [ALIGN_LEFT]. */
    fun setAlign(alignType: Int): Boolean = write(
        when (alignType) {
            ALIGN_CENTER -> byteArrayOf(0x1b, 0x61, 0x01)
            ALIGN_RIGHT -> byteArrayOf(0x1b, 0x61, 0x02)
            else -> byteArrayOf(0x1b, 0x61, 0x00)
        }
    )

    /** One line with [left] at the start and [right] at the end; [left] is cut when both don't fit. */
    fun autoSpacingTextLeftRight(left: String, right: String): String {
        // With right "Rp10.000" (8 characters), space is 24, so "Total" is padded to 24 for a
        // 32-character line; a 30-character left keeps 23 characters plus a space.
        val space = LINE_WIDTH - right.length
        val head = if (left.length >= space) left.take((space - 1).coerceAtLeast(0)) + " " else left.padEnd(space)
        return head + right
    }

    /** Prints [bitmap] as a black-and-white raster image (GS v 0), at most the paper width. */
    fun printImage(bitmap: Bitmap): Boolean {
        val width = minOf(bitmap.width, MAX_IMAGE_WIDTH)
        // The height keeps the aspect ratio: a 500x300 bitmap becomes 384x230 by integer division.
        val height = bitmap.height * width / bitmap.width
        if (width <= 0 || height <= 0) return false
        val scaled = Bitmap.createScaledBitmap(bitmap, width, height, false)
        // Each row packs 8 pixels per byte, rounded up, so 384 pixels give 48 bytes and the
        // 384x230 image takes 11040 bytes after the 8-byte header.
        val bytesPerRow = (width + 7) / 8
        val data = ByteArray(8 + bytesPerRow * height)
        byteArrayOf(0x1d, 0x76, 0x30, 0x00, (bytesPerRow % 256).toByte(), (bytesPerRow / 256).toByte(),
            (height % 256).toByte(), (height / 256).toByte()).copyInto(data)
        for (y in 0 until height) for (x in 0 until width) {
            val pixel = scaled.getPixel(x, y)
            // A pixel is printed only if it is more than half opaque and its weighted luminance is
            // below 128.
            val luminance = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000
            if (Color.alpha(pixel) > 127 && luminance < 128) {
                val index = 8 + y * bytesPerRow + x / 8
                // The leftmost pixel of each byte is its high bit: x 10 sets bit 0x20 of byte 1 in
                // its row.
                data[index] = (data[index].toInt() or (0x80 shr (x % 8))).toByte()
            }
        }
        return write(data) && addNewLine()
    }

    /** Closes the connection. */
    fun finish() {
        try {
            output?.close()
            socket?.close()
        } catch (e: Exception) {
        }
        // These are cleared even when closing threw, so isConnected turns false and later writes
        // fail.
        output = null
        socket = null
    }

    private fun write(bytes: ByteArray): Boolean = try {
        // Returns false when not connected or when the write throws; the stream is flushed after
        // each command.
        output?.let { it.write(bytes); it.flush(); true } ?: false
    } catch (e: Exception) {
        false
    }

    companion object {
        const val ALIGN_CENTER = 100
        const val ALIGN_RIGHT = 101
        const val ALIGN_LEFT = 102
        private const val LINE_WIDTH = 32
        private const val MAX_IMAGE_WIDTH = 384
        private val SPP_UUID: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")
    }
}
