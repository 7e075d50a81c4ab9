/*
 * Prints a transaction receipt on a Bluetooth thermal printer and keeps the lists of devices the
 * user can pick from. On construction it starts loading the footer text and rebuilds the stored
 * MelmeRia printer list, marking the saved device as selected. checkBluetoothMelmeRia and
 * getPairedDevices grow the device lists as devices are found, and the hasSelectedDevice flag
 * stops a second entry from being marked for the same device. doPrintText builds a fresh
 * BluetoothPrinter for mBtDevice, connects, writes the header, amount, wrapped receipt rows,
 * statement and footer, and reports progress through isUpdateMessage. It reads transactionHistory,
 * amountTrx, the bitmaps and appName as they are at print time, so these are set before it is
 * called.
 */
package id.co.melmeria.user.ui.transactionhistory

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import id.co.melmeria.user.api.AuthRepository
import id.co.melmeria.user.api.response.BluetoothMelmeRiaResponse
import id.co.melmeria.user.api.response.TransactionHistory
import id.co.melmeria.user.commons.base.BaseViewModel
import id.co.melmeria.user.model.BluetoothEntity
import id.co.melmeria.user.network.Result
import id.co.melmeria.user.utils.ext.toReceipt
import id.co.melmeria.util.ext.BluetoothPrinter
import id.co.melmeria.util.ext.GPrinterCommand
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * isB2B is read in one place only: it decides whether bitmapBottom is printed in the footer of
 * official devices.
 */
class PrintReceiptViewModel (
    private val repository: AuthRepository, val isB2B:Boolean
): BaseViewModel(repository) {

    /**
     * Top logo, printed only when mBtDevice is official; printIcon falls back to printTextTop when
     * the image cannot be printed.
     */
    var bitmap : Bitmap?=null
    /**
     * Bottom image, printed only for official devices when isB2B is true.
     */
    var bitmapBottom: Bitmap?=null

    /**
     * Bonded devices that are not MelmeRia printers; cleared and rebuilt on every getPairedDevices
     * call.
     */
    var listPairedDevice = mutableListOf<BluetoothEntity>()
    /**
     * Starts with the stored entries and only grows here; it is never cleared, so stored printers
     * stay listed.
     */
    var listMelmeRiaDevice = mutableListOf<BluetoothEntity>()
    /**
     * Addresses already stored or already sent for checking; checkBluetoothMelmeRia adds an
     * address before its remote check, so each address is checked at most once, even when the
     * check fails or says invalid.
     */
    var listAddressMelmeRia = mutableListOf<String>()
    /**
     * May be null, in which case init adds nothing to the MelmeRia lists.
     */
    private var listMelmeRiaDeviceStorage = repository.getListBluetoothMelmeRia()
    /**
     * Combined list shown to the user, MelmeRia printers first and then plain paired devices.
     */
    var listBluetoothDevice = mutableListOf<BluetoothEntity>()


    /**
     * Status text for the print flow; set to an empty string at start and again after a print
     * finishes.
     */
    private val _isUpdateMessage = MutableLiveData<String>()
    val isUpdateMessage : LiveData<String> get() = _isUpdateMessage

    var appName = ""

    var btAdapter = BluetoothAdapter.getDefaultAdapter()
    /**
     * The last used device from the repository; init and the list builders may swap it for the
     * matching list entry, so mBtDevice and the entry with selected = true are the same object.
     */
    var mBtDevice: BluetoothEntity? = repository.getBluetoothDevice()
    /**
     * Only a starting value, since doPrintText builds a new printer for the current mBtDevice on
     * each call.
     */
    var mPrinter = BluetoothPrinter(mBtDevice?.bluetoothDevice)
    var transactionHistory : TransactionHistory? = TransactionHistory()
    /**
     * first is printed at normal size as a label, second at big height in bold as the amount.
     */
    var amountTrx : Pair<String,String> = Pair("","")
    /**
     * Default footer, kept until fetchFooterReceipt returns and replaces it.
     */
    var footerReceipt = "Live Chat on : www.receipt-support.example\n" +
        "\n" +
        "HEAD OFFICE\n" +
        "PT.CONTOH MAKMUR ABADI\n" +
        "Gedung Contoh Blok A1-A3.\n" +
        "Jl. Contoh Raya No. 100\n" +
        "RT. 01/ RW. 01 Kelurahan\n" +
        "Contoh Kecamatan Contoh\n" +
        "Kota Contoh 00000\n"

    private val _showValidCheck = MutableLiveData<Boolean>()
    val showValidCheckDevice : LiveData<Boolean> get() = _showValidCheck

    /**
     * Becomes true once one list entry has been matched to mBtDevice; later matches for the same
     * address are then left unselected.
     */
    var hasSelectedDevice = false
    init {
        _showValidCheck.value = false
        _isUpdateMessage.value = ""
        // Runs asynchronously, so a print started before the reply arrives uses the default
        // footer.
        fetchFooterReceipt()

        // Rebuilds the MelmeRia list from storage and selects the entry whose address matches the
        // saved device, replacing mBtDevice with that stored entry.
        listMelmeRiaDeviceStorage?.forEach { item ->
            if (mBtDevice?.bluetoothDevice?.address == item.bluetoothDevice?.address){
                item.selected = true
                hasSelectedDevice = true
                mBtDevice = item
            } else{
                item.selected = false
            }
            listMelmeRiaDevice.add(item)
            listAddressMelmeRia.add(item.bluetoothDevice?.address ?: "")
        }
    }

    fun fetchFooterReceipt() {
        // GlobalScope.launch without a dispatcher runs on Dispatchers.Default and is not bound to
        // this ViewModel, so the request keeps running after the ViewModel is gone.
        GlobalScope.launch {
            val results = repository.getFooterReceipt()
            handle(results){
                footerReceipt = it
            }
        }
    }

    fun checkBluetoothMelmeRia(device: BluetoothDevice) {
        // Only the first sighting of an address leads to a remote check.
        if (!listAddressMelmeRia.contains(device.address)){
            listAddressMelmeRia.add(device.address)

            // Runs on Main so that showValidCheck can set LiveData values directly.
            launch(Dispatchers.Main) {
                when(val result = repository.checkMelmeRiaBluetooth(device.address)){
                    is Result.Ok -> {

                        val data = result.data as BluetoothMelmeRiaResponse
                        // A printer is accepted only when rescode is "0000" and valid is "1"; an
                        // Error result changes neither the list nor the check state.
                        if (data.rescode.equals("0000") && data.valid.equals("1")){

                            var countName = 0

                            // Counts every listed name containing "MelmeRia Printer", numbered
                            // ones included.
                            for (i in 0 until listMelmeRiaDevice.size){
                                if ((listMelmeRiaDevice[i].name ?: "").contains("MelmeRia Printer")){
                                    countName++
                                }
                            }

                            // Later MelmeRia printers are numbered after the existing ones: with
                            // two already listed the new one becomes "MelmeRia Printer (3)".
                            val name = if (countName > 0) "MelmeRia Printer ("+(countName + 1)+")" else "MelmeRia Printer"

                            val mEntity = BluetoothEntity(name,device,true)
                            // The new entry is selected only when it is the saved device and no
                            // earlier list has claimed the selection.
                            if (mBtDevice?.bluetoothDevice?.address == device.address && !hasSelectedDevice){
                                mEntity.selected = true
                                hasSelectedDevice = true
                                mBtDevice = mEntity
                            }
                            listMelmeRiaDevice.add(mEntity)

                            // Every accepted printer is persisted at once, so the stored list
                            // always matches listMelmeRiaDevice.
                            saveListBluetoothMelmeRia()

                            showValidCheck(true)
                        } else{
                            showValidCheck(false)
                        }

                    }
                    is Result.Error -> {

                    }
                    else -> {}
                }
            }
        }
    }

    fun showValidCheck(isValid : Boolean){
        _showValidCheck.value = isValid
    }

    /**
     * Returns false and leaves every list as it was when there are no bonded devices; otherwise
     * returns true after rebuilding.
     */
    fun getPairedDevices(): Boolean {
        val pairedDevices = btAdapter.bondedDevices
        if (pairedDevices.size > 0) {
            // Cleared first so that repeated calls do not duplicate entries; listMelmeRiaDevice is
            // kept across calls.
            listBluetoothDevice.clear()
            listPairedDevice.clear()

            for (i in 0 until pairedDevices.size){
                val device = pairedDevices.elementAt(i)
                val mEntity = BluetoothEntity(device.name, device)
                // The selection check runs before the MelmeRia filter, so a matching paired entry
                // may be marked and then removed from listPairedDevice.
                if (mBtDevice?.bluetoothDevice?.address == mEntity.bluetoothDevice?.address && !hasSelectedDevice){
                    mEntity.selected = true
                    mBtDevice = mEntity
                    hasSelectedDevice = true
                }
                listPairedDevice.add(mEntity)

                // MelmeRia printers are already listed separately
                listMelmeRiaDevice.forEach {
                    if (it.bluetoothDevice?.address == mEntity.bluetoothDevice?.address){
                        listPairedDevice.remove(mEntity)
                    }
                }
            }

            // MelmeRia printers come first, so the default pick below prefers one of them over a
            // plain paired device.
            listBluetoothDevice.addAll(listMelmeRiaDevice)
            listBluetoothDevice.addAll(listPairedDevice)
            // The first entry is picked only when there is no saved device at all; a saved device
            // that is not in the list leaves nothing selected.
            if (mBtDevice == null && listBluetoothDevice.size > 0){
                val mEntity = listBluetoothDevice[0]
                mEntity.selected = true
                hasSelectedDevice = true
                listBluetoothDevice[0] = mEntity
                mBtDevice = mEntity
            }

            return true
        } else return false
    }

    fun saveListBluetoothMelmeRia(){
        repository.setListBluetoothMelmeRia(listMelmeRiaDevice)
    }


    /**
     * Errors are reported through isUpdateMessage, not thrown; the connect callbacks decide
     * between printing and a failure message.
     */
    fun doPrintText() {
        // printer keeps this instance, so the delayed finish closes the connection that printed,
        // even if mPrinter is replaced in the meantime.
        mPrinter = BluetoothPrinter(mBtDevice?.bluetoothDevice)
        val printer = mPrinter
        try {
            _isUpdateMessage.value = "Memproses.."
            mPrinter.connectPrinter(object : BluetoothPrinter.PrinterConnectListener {
                override fun onConnected() {
                    if (mPrinter?.isConnected == true) {

                        // The logo and "MelmeRia" header go only to official devices with a top
                        // bitmap loaded.
                        if (bitmap != null && mBtDevice?.official == true){
                            mPrinter.setAlign(102)
                            bitmap?.let {
                                printIcon(it){
                                    printTextTop()
                                }
                            }
                        }

                        // Reset after the optional logo, so bold and big height from printTextTop
                        // do not carry over into the body.
                        mPrinter.printUnicode(GPrinterCommand.reset)
                        mPrinter?.setAlign(101)
                        mPrinter?.printUnicode(GPrinterCommand.text_normal_size)
                        mPrinter?.printlnText("Struk")
                        mPrinter?.printUnicode(GPrinterCommand.text_big_height)
                        mPrinter?.setAlign(100)
                        mPrinter?.printlnText("TERIMA KASIH!")
                        mPrinter?.printUnicode(GPrinterCommand.text_normal_size)
                        mPrinter.addNewLine()
                        mPrinter?.printlnText(amountTrx.first)
                        mPrinter?.printUnicode(GPrinterCommand.text_big_height)
                        mPrinter?.printUnicode(GPrinterCommand.bold)
                        mPrinter?.printlnText(amountTrx.second)
                        mPrinter?.printUnicode(GPrinterCommand.bold_cancel)
                        mPrinter?.printUnicode(GPrinterCommand.text_normal_size)

                        // The divider is 32 dashes wide, one line of the printer.
                        mPrinter?.printText("--------------------------------")

                        if (transactionHistory?.receipt != null){
                            val receipt: List<Pair<String, String>> = transactionHistory?.receipt?.toReceipt() ?: emptyList()
                            // The range ends at size-2, so the last pair from toReceipt is never
                            // printed here, and an empty or one-item list prints no rows.
                            for (i in 0..receipt.size-2){
                                val leftText = receipt[i].first
                                val rightText = receipt[i].second

                                val totalLength = leftText.length + rightText.length

                                // A row fits on one line when both texts plus one separating space
                                // take at most 31 characters.
                                if ((totalLength+1) <= 31){
                                    mPrinter?.printText(mPrinter.autoSpacingTextLeftRight(leftText,rightText))
                                } else{
                                    // too long for one line: wrap both sides over several lines
                                    val receiptListSize = if ((leftText.length % 15) > 0) ((leftText.length / 15))+1 else leftText.length / 15
                                    val receiptListSize2 = if ((rightText.length % 15) > 0) ((rightText.length / 15))+1 else rightText.length / 15

                                    // Rows to print: the larger chunk count, or the left word
                                    // count if that is bigger. Example: left "Nama Pelanggan" (14
                                    // chars, 2 words) and right "JL MAWAR NO 12 BLOK C" (21 chars,
                                    // 6 words) need 35+1 > 31 characters, so they wrap; chunks are
                                    // 1 and 2, words 2, so there are 2 rows.
                                    val finalReceiptListSize = maxOf(if (receiptListSize <= receiptListSize2) receiptListSize2 else receiptListSize, leftText.split(" ").size)

                                    for (c in 0 until finalReceiptListSize){
                                        val leftTextSpace = leftText.split(" ")
                                        val rightTextSpace = rightText.split(" ")

                                        // Right-side words per row, rounded up: 6 words over 2
                                        // rows gives 3.
                                        val division = (rightTextSpace.size / finalReceiptListSize) + if ((rightTextSpace.size % finalReceiptListSize) > 0) 1 else 0

                                        var leftTextParam = ""
                                        var rightTextParam = ""

                                        // A multi-word left text prints one word per row and blank
                                        // rows after its last word; a single word prints whole on
                                        // the first row.
                                        leftTextParam = if (leftTextSpace.size > 1){
                                            if (c <= leftTextSpace.size-1){
                                                leftTextSpace[c]
                                            } else{
                                                ""
                                            }
                                        } else{
                                            if(c == 0){
                                                leftText
                                            } else ""
                                        }

                                        // Multi-word right text is printed as groups of division
                                        // words, each word with a leading space: in the example,
                                        // row 0 gets " JL MAWAR NO" beside "Nama" and row 1 gets "
                                        // 12 BLOK C" beside "Pelanggan". With division 1 it prints
                                        // one word per row.
                                        rightTextParam = if (rightTextSpace.size > 1){
                                            rightTextParam = if (division > 1){
                                                for (d in 0 until division){
                                                    val index = d + (c*division)
                                                    rightTextParam += if (index <= rightTextSpace.size-1){
                                                        " ${rightTextSpace[index]}"
                                                    } else "${""}"
                                                }
                                                rightTextParam
                                            } else{
                                                if (c <= rightTextSpace.size-1){
                                                    rightTextSpace[c]
                                                } else{
                                                    ""
                                                }
                                            }
                                            rightTextParam
                                        } else{
                                            // A single-word right text is cut into 15-character
                                            // slices: 21 characters give 0..15 on row 0 and 15..21
                                            // on row 1, and any later row clamps both ends to the
                                            // length and prints an empty slice.
                                            var rightParams = (15*(c+1))
                                            if (rightParams > rightText.length){
                                                rightParams = rightText.length
                                            }
                                            rightText.substring(minOf(15*(c), rightParams),rightParams)
                                        }

                                        mPrinter.printText(mPrinter.autoSpacingTextLeftRight(leftTextParam,rightTextParam))
                                    }

                                }

                            }
                        }

                        // Each flag is false when transactionHistory is null.
                        val isPLN = transactionHistory?.isPLN() ?: false
                        val isTelkom = transactionHistory?.isTelkom() ?: false
                        val isBPJS = transactionHistory?.isBPJS() ?: false
                        val showSteatment = transactionHistory?.showSteatment() ?: false

                        // PLN wins over Telkom, PDAM is the default, and BPJS replaces both lines;
                        // the lines are printed only when showSteatment is true.
                        var pdamStatement = if (isTelkom) "Telkom menyatakan struk ini" else "PDAM menyatakan struk ini"
                        pdamStatement = if (isPLN) "PLN menyatakan struk ini" else pdamStatement

                        var stmt2 = "sebagai bukti pembayaran yg sah"

                        if (isBPJS){
                            pdamStatement = "Rincian tagihan dapat diakses"
                            stmt2 = "di www.bpjs-kesehatan.go.id"
                        }


                        mPrinter.setAlign(100)
                        if (showSteatment){
                            mPrinter.addNewLine()
                            mPrinter.addNewLine()
                            mPrinter?.printlnText(pdamStatement)
                            mPrinter?.printlnText(stmt2)
                        }

                        mPrinter?.printText("--------------------------------")

                        // The footer text and bottom image go only to official devices.
                        if (mBtDevice?.official == true){
                            for (line in footerReceipt.lines()){
                                mPrinter.printlnText(line)
                            }

                            if (bitmapBottom != null && isB2B){
                                mPrinter.addNewLine()
                                mPrinter.setAlign(100)
                                bitmapBottom?.let {
                                    printIcon(it) {
                                        printTextBottom()
                                    }
                                }
                            }
                        }
                        mPrinter.addNewLine()
                        mPrinter.addNewLine()
                        // On Main it stores the device as last used, then waits 6000 ms after the
                        // last write before clearing the status and closing the connection.
                        launch(Dispatchers.Main) {
                            repository.setBluetoothDeviceUsed(mBtDevice)
                            delay(6000)
                            _isUpdateMessage.value = ""
                            printer.finish()
                        }
                    } else {
                        // Reached when the connect callback fires but the printer does not report
                        // itself connected.
                        _isUpdateMessage.value = "Gagal print ke ${mBtDevice?.name ?: "bluetooth"}"
                    }
                }

                override fun onFailed() {
                    _isUpdateMessage.value =
                        "Koneksi ke ${mBtDevice?.name ?: "bluetooth"} gagal"
                }
            })
        } catch (e: Exception) {
            // This catch covers exceptions raised while setting the status or calling
            // connectPrinter.
            e.printStackTrace()
            _isUpdateMessage.value = "Receipt gagal dicetak!"
        }
    }

    fun finishPrinter(){
        // After doPrintText this closes the same printer instance that the delayed finish in
        // doPrintText also closes.
        mPrinter.finish()
    }

    /**
     * Text shown instead of the top logo; it leaves bold and big height on until doPrintText sends
     * reset.
     */
    fun printTextTop() {
        mPrinter?.printUnicode(GPrinterCommand.bold)
        mPrinter?.printUnicode(GPrinterCommand.text_big_height)
        mPrinter?.setAlign(102)
        mPrinter?.printlnText("MelmeRia")
    }

    /**
     * Prints "Melmeria" on the left and appName on the right in bold, instead of the bottom image;
     * bold is not cancelled afterwards.
     */
    fun printTextBottom(){
        mPrinter.printUnicode(GPrinterCommand.bold)
        mPrinter.printText(mPrinter.autoSpacingTextLeftRight("Melmeria",appName))
    }

    /**
     * Devices whose Bluetooth name is exactly "SZZCS" never get the image and always get the text;
     * other devices get the text only when printImage returns false.
     */
    fun printIcon(bitmap : Bitmap, printDefaultText:() ->Unit) {
        if (mBtDevice?.bluetoothDevice?.name == "SZZCS"){
            printDefaultText()
        } else{
            if (!mPrinter.printImage(bitmap)) {
                printDefaultText()
            }
        }
    }

}
