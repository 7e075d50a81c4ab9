/*
 * Lets the user choose a Bluetooth printer and print one transaction receipt, with
 * PrintReceiptViewModel holding the receipt data, the device lists and the chosen printer.
 * onCreate builds the receipt from intent extras: a JSON detail, an optional raw receipt string
 * and an optional amount. It then binds two adapters to the view model's MelmeRia and paired
 * device lists and either asks for Bluetooth to be enabled or loads devices. The receiver
 * registered in onResume forwards discovered devices to the view model, shows scan progress and
 * answers pairing requests with a PIN. The ItemAction callbacks select, rename or delete entries
 * and keep the chosen entry in mBtDevice.
 */
package id.co.melmeria.user.ui.transactionhistory

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson

import id.co.melmeria.user.R
import id.co.melmeria.user.api.response.TransactionHistory
import id.co.melmeria.user.items.BluetoothSelectionAdapter
import id.co.melmeria.user.model.BluetoothEntity
import id.co.melmeria.user.ui.BaseActivity
import id.co.melmeria.user.utils.ext.showAppCompatAlertAction
import id.co.melmeria.user.utils.ext.toReceipt
import id.co.melmeria.util.ext.toVisibilityGone

import kotlinx.android.synthetic.main.activity_print_receipt.*

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Request code for the enable-Bluetooth prompt; onCreate and onActivityResult use the literal 1,
 * which has the same value.
 */
const val REQUEST_ENABLE_BT = 1

class PrintReceiptActivity : BaseActivity(), BluetoothSelectionAdapter.ItemAction {

    /**
     * Both adapters wrap the view model's own lists, so changes made to those lists appear after
     * notifyDataSetChanged.
     */
    var adapterMelmeria : BluetoothSelectionAdapter? = null
    var adapterPaired : BluetoothSelectionAdapter? = null

    val viewModel : PrintReceiptViewModel by viewModel()

    /**
     * Stays null until onCreateOptionsMenu runs, which is why the receiver reaches it only through
     * safe calls.
     */
    var menuItemScan : MenuItem? = null

    private val mReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            when (action) {
                BluetoothDevice.ACTION_FOUND -> {
                    // A broadcast without a device extra is ignored.
                    val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                    device?.let {
                        viewModel.checkBluetoothMelmeRia(it)
                    }
                }
                BluetoothAdapter.ACTION_DISCOVERY_STARTED -> {
                    updateStatus(getString(R.string.scanning))
                    // The ProgressBar action view replaces the scan icon while discovery runs, and
                    // the finished broadcast clears it.
                    menuItemScan?.actionView = ProgressBar(this@PrintReceiptActivity)
                }
                BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> {
                    updateStatus("")
                    menuItemScan?.actionView = null
                }
                BluetoothDevice.ACTION_PAIRING_REQUEST -> {
                    val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                    device?.let {
                        // BluetoothDevice.setPin needs API 19, so on older versions the pairing
                        // request is left to the system.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            // Devices named "MPT" pair with PIN2, all others with PIN
                            if(it.name?.contains("MPT") == true){
                                it.setPin(PIN2.toByteArray())
                                it.createBond()
                            }else{
                                it.setPin(PIN.toByteArray())
                                it.createBond()
                            }
                        }
                    }
                }
            }
        }
    }

    val PIN : String = "1234"
    val PIN2 : String = "0000"

    /**
     * onResume runs on every return to the foreground, but the receiver is only unregistered in
     * onDestroy, so this flag stops a second registration.
     */
    private var receiverRegistered = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_print_receipt)

        // The logo bitmaps and the app name go to the view model before any print button can be
        // pressed; the bottom logo is decoded only when isB2B is set.
        viewModel.bitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_logo_struk)
        viewModel.appName = getString(R.string.app_name)
        if(viewModel.isB2B) {
            viewModel.bitmapBottom = BitmapFactory.decodeResource(resources, R.drawable.ic_logo_struk_bottom)
        }

        if(intent.hasExtra("id.co.melmeria.user.Detail")){
            viewModel.transactionHistory = Gson().fromJson(intent.getStringExtra("id.co.melmeria.user.Detail"),TransactionHistory::class.java)
        }

        // When there is a detail, it is joined to the receipt with ';', e.g. receipt "A" and
        // detail "B" become "A;B".
        if(viewModel.transactionHistory?.detail != "" && viewModel.transactionHistory != null){
            viewModel.transactionHistory?.receipt = viewModel.transactionHistory!!.receipt+';'+viewModel.transactionHistory?.detail
        }

        // A raw receipt string in the intent replaces whatever receipt the detail carried.
        val dataReceipt = intent.getStringExtra("id.co.melmeria.user.network.ReceiptData")

        if(dataReceipt != null){
            viewModel.transactionHistory?.receipt = dataReceipt
        }

        // toReceipt yields name/value pairs; trxData is rebuilt from dataReceipt whenever that
        // extra exists.
        var trxData = (viewModel.transactionHistory?.receipt)?.toReceipt() ?: listOf()
        if(dataReceipt != null) {
            viewModel.transactionHistory?.receipt = dataReceipt
            trxData = dataReceipt.toReceipt()
        }
        // The total comes from the Amount extra, otherwise from the value of the last receipt
        // pair, or "" when there are no pairs.
        val amount = if(intent.hasExtra("id.co.melmeria.user.network.Amount")){
            Pair("Total",intent.getStringExtra("id.co.melmeria.user.network.Amount") ?: "")
        } else {
            Pair("Total", trxData.lastOrNull()?.second ?: "")
        }
        viewModel.amountTrx = amount

        toolbar?.let { setSupportActionBar(it) }
        showToolbar(true)
        showToolbarBack(true)
        setToolbarTitle(getString(R.string.print_receipt))
        showToolbarTitle(true)

        adapterMelmeria = BluetoothSelectionAdapter(viewModel.listMelmeRiaDevice, this)
        adapterPaired = BluetoothSelectionAdapter(viewModel.listPairedDevice, this)

        rv_list_paytrenbluetooth.adapter = adapterMelmeria
        rv_list_paytrenbluetooth.layoutManager = LinearLayoutManager(this,RecyclerView.VERTICAL,false)
        rv_list_paytrenbluetooth.itemAnimator = DefaultItemAnimator()
        rv_list_paytrenbluetooth.setHasFixedSize(true)

        rv_list_pairedbluetooth.adapter = adapterPaired
        rv_list_pairedbluetooth.layoutManager = LinearLayoutManager(this,RecyclerView.VERTICAL,false)
        rv_list_pairedbluetooth.itemAnimator = DefaultItemAnimator()
        rv_list_pairedbluetooth.setHasFixedSize(true)
        rv_list_pairedbluetooth.visibility = View.GONE

        // Each tap flips the button's selected state, and that state shows or hides the paired
        // list; the not-found text shows only while the list is expanded and there are no paired
        // devices.
        btn_show_paired_device.onClick {
            if(it?.isSelected == true){
                it.isSelected = false
            }else{
                it?.isSelected = true
            }
            rv_list_pairedbluetooth.visibility = toVisibilityGone(it?.isSelected)
            tv_bluetoothpaired_notfound.visibility = toVisibilityGone(viewModel.listPairedDevice.size == 0 && it?.isSelected == true)
        }

        viewModel.isUpdateMessage.observe(this, Observer {
            updateStatus(it ?: "")
        })

        printreceipt_btn_print.onClick { viewModel.doPrintText() }

        // Without a Bluetooth adapter the screen closes at once; the return also skips the device
        // observer registered below.
        if(viewModel.btAdapter == null) {
            Toast.makeText(this, getString(R.string.device_is_not_support_bluetooth),
                    Toast.LENGTH_SHORT).show()
            finish()
            return
        }else{
            // The system enable prompt answers in onActivityResult, which loads devices only on
            // RESULT_OK.
            if (viewModel.btAdapter?.isEnabled == false) {
                val enableIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                startActivityForResult(enableIntent, 1)
            } else {
                getBluetoothList()
            }
        }

        // Runs when the view model signals a device check; the not-found text tracks whether any
        // MelmeRia device is known.
        viewModel.showValidCheckDevice.observe(this, Observer {
            if (it == true) {
                tv_bluetoothpaytren_notfound.visibility = toVisibilityGone(viewModel.listMelmeRiaDevice.size == 0)
                // The print button is only enabled here when the last MelmeRia device in the list
                // is the selected one.
                if (viewModel.listMelmeRiaDevice[viewModel.listMelmeRiaDevice.size - 1].selected == true) {
                    printreceipt_btn_print.isEnabled = true
                    printreceipt_tv_printername.text = viewModel.mBtDevice?.name
                }
                adapterMelmeria?.notifyDataSetChanged()
            }
        })

    }

    override fun onResume() {
        super.onResume()
        if (receiverRegistered) return
        receiverRegistered = true
        val filter = IntentFilter(BluetoothDevice.ACTION_FOUND)
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED)
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
        filter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST)
        registerReceiver(mReceiver, filter)
    }

    /**
     * The printer is finished and the selection cleared before discovery is cancelled. If finish()
     * ran in onCreate, onResume never ran and the receiver was never registered;
     * unregisterReceiver then throws IllegalArgumentException, which is caught here.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.finishPrinter()
        viewModel.mBtDevice = null
        viewModel.btAdapter?.cancelDiscovery()
        try{
            unregisterReceiver(mReceiver)
        }catch (e: IllegalArgumentException){
            e.printStackTrace()
        }
    }

    /**
     * The official flag says which list position indexes into: official entries are in
     * listMelmeRiaDevice, the rest in listPairedDevice. The chosen entry is marked selected and
     * every other entry in both lists is unselected, so only the chosen entry stays selected, and
     * it becomes mBtDevice.
     */
    override fun onItemChoice(info: BluetoothEntity, position: Int) {
        info.selected = true
        printreceipt_tv_printername.text = info.name
        if(info.official == true) {
            viewModel.listMelmeRiaDevice[position] = info

            for (i in 0..viewModel.listMelmeRiaDevice.size - 1) {
                if (i != position) {
                    viewModel.listMelmeRiaDevice[i].selected = false
                    viewModel.listMelmeRiaDevice[i] = viewModel.listMelmeRiaDevice[i]
                }
            }

            for(i in 0..viewModel.listPairedDevice.size - 1){
                viewModel.listPairedDevice[i].selected = false
                viewModel.listPairedDevice[i] = viewModel.listPairedDevice[i]
            }
            viewModel.mBtDevice = viewModel.listMelmeRiaDevice[position]
        }else{
            viewModel.listPairedDevice[position] = info

            for (i in 0..viewModel.listPairedDevice.size - 1) {
                if (i != position) {
                    viewModel.listPairedDevice[i].selected = false
                    viewModel.listPairedDevice[i] = viewModel.listPairedDevice[i]
                }
            }

            for(i in 0..viewModel.listMelmeRiaDevice.size - 1){
                viewModel.listMelmeRiaDevice[i].selected = false
                viewModel.listMelmeRiaDevice[i] = viewModel.listMelmeRiaDevice[i]
            }
            viewModel.mBtDevice = viewModel.listPairedDevice[position]
        }
        printreceipt_btn_print.isEnabled = true
        adapterMelmeria?.notifyDataSetChanged()
        adapterPaired?.notifyDataSetChanged()
    }

    /**
     * The new name is written into listMelmeRiaDevice at position and saved, so this is only valid
     * for MelmeRia entries. The printer label changes only if the renamed device is the selected
     * one.
     */
    override fun onItemEdit(info: BluetoothEntity, position: Int) {
        val builder = AlertDialog.Builder(this)
        val input = EditText(this)
        var inputText : String
        input.setText((info.name) ?: "")
        inputText = (info.name) ?: ""
        // Puts the cursor after the current name.
        input.setSelection(inputText.length)
        builder?.setTitle(getString(R.string.bluetooth_name))
        builder?.setView(input)
        builder?.setPositiveButton(getString(R.string.action_edit), { dialog, which ->
            val merchantName = input.text.toString()
            info.name = merchantName
            viewModel.listMelmeRiaDevice[position] = info
            adapterMelmeria?.notifyDataSetChanged()

            if(info.selected == true){
                printreceipt_tv_printername.text = merchantName
            }
            // Persists the list after the rename so the stored copy holds the new name.
            viewModel.saveListBluetoothMelmeRia()
        })
        builder?.setNegativeButton(getString(R.string.action_cancel), { dialog, which ->
            dialog.dismiss()
        })
        builder?.show()
    }

    /**
     * The removal runs only after the user confirms. The device address is dropped from
     * listAddressMelmeRia and the entry from listMelmeRiaDevice, and then the list is saved.
     */
    override fun onItemDelete(info: BluetoothEntity, position: Int) {
        val message = String.format(getString(R.string.remove_bluetoothname), info.name)
        showAppCompatAlertAction(this, message,getString(R.string.title_attention),
                getString(R.string.remove),{
            if(info.selected == true){
                printreceipt_tv_printername.text = ""
                printreceipt_btn_print.isEnabled = false
            }
            viewModel.listAddressMelmeRia.remove(info.bluetoothDevice.address)
            viewModel.listMelmeRiaDevice.removeAt(position)
            viewModel.saveListBluetoothMelmeRia()

            // The double negative reduces to showing the not-found text when the list is now
            // empty.
            tv_bluetoothpaytren_notfound.visibility = toVisibilityGone(!(viewModel.listMelmeRiaDevice.size != 0))
            adapterMelmeria?.notifyDataSetChanged()
        },{})
    }

    /**
     * A scan starts only when no MelmeRia devices are known. Printing stays disabled while there
     * are neither paired devices nor MelmeRia devices.
     */
    fun getBluetoothList(){
        if(viewModel.listMelmeRiaDevice.size == 0) {
            startScan()
        }

        // getPairedDevices is the left operand, so it runs on every call, before the MelmeRia
        // count is checked.
        if(!viewModel.getPairedDevices() && viewModel.listMelmeRiaDevice.size < 1){
            printreceipt_btn_print.isEnabled = false
            updateStatus(getString(R.string.please_pair_to_bluetooth_device))
        }else{
            printreceipt_btn_print.isEnabled = true
            printreceipt_tv_printername.text = viewModel.mBtDevice?.name
            tv_bluetoothpaytren_notfound.visibility = toVisibilityGone(viewModel.listMelmeRiaDevice.size == 0)
            adapterMelmeria?.notifyDataSetChanged()
            adapterPaired?.notifyDataSetChanged()
        }
    }

    private fun startScan() {
        // Found devices and the discovery start and finish events come back as broadcasts to
        // mReceiver.
        viewModel.btAdapter.startDiscovery()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.print_receipt, menu)
        menuItemScan = menu?.findItem(R.id.menu_scan_bluetooth)

        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // If the user refuses the prompt, the device lists are not loaded.
        if(requestCode == 1){
            if(resultCode == Activity.RESULT_OK){
                getBluetoothList()
            }
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            R.id.menu_scan_bluetooth -> {
                startScan()
            }
            android.R.id.home -> {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Switches to the UI thread; an empty message hides the status line and any other text shows
     * it.
     */
    private fun updateStatus(msg : String) {
        runOnUiThread {
            when (msg) {
                "" -> {
                    printreceipt_tv_printerstatus.visibility = View.GONE
                }
                else -> {
                    printreceipt_tv_printerstatus.visibility = View.VISIBLE
                    printreceipt_tv_printerstatus.text = msg
                }
            }
        }
    }

}
