/*
 * Runs a game-voucher purchase screen whose layout comes from VoucherGameUI and whose state lives
 * in VoucherGameViewModel. onCreate inflates the UI and sets the toolbar, then observeViewModel
 * subscribes to the view model's events and starts loading. Those events launch other screens: the
 * denom list, source-of-funds selection, the contact picker and the confirmation screen, which is
 * reached by deep link. Results from those screens come back through onActivityResult, keyed by
 * request code, and are passed to the view model or written into the UI.
 */
package id.co.melmeria.user.ppob.feature.vouchergame

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import id.co.melmeria.user.model.Balance
import id.co.melmeria.user.model.ConfirmationMode
import id.co.melmeria.user.model.ContactData
import id.co.melmeria.user.model.ReceiptData
import id.co.melmeria.user.model.SOF
import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.ppob.commons.data.model.DenomModel
import id.co.melmeria.user.ppob.commons.util.AllowPutDelegate
import id.co.melmeria.user.ppob.feature.vouchergame.denom.ListProductGameActivity
import id.co.melmeria.user.utils.ext.showAppCompatAlert
import id.co.melmeria.user.utils.ext.setupActionBar
import id.co.melmeria.user.utils.ext.toCurrencyBlank
import id.co.melmeria.user.utils.ext.toRupiah
import id.co.melmeria.util.canOpenDeepLinkUrl
import id.co.melmeria.util.openDeepLinkWithResult
import id.co.melmeria.util.ext.PermissionResult
import id.co.melmeria.util.ext.checkPermissionsAny
import id.co.melmeria.util.ext.requestPermissions
import id.co.melmeria.widget.PutStatus
import org.jetbrains.anko.setContentView
import org.jetbrains.anko.startActivityForResult
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class VoucherGameActivity : AppCompatActivity() {

    companion object {
        /**
         * Request code for the contact picker result. It shares the onActivityResult when with
         * 100, 101 and 157, so it must stay distinct from them.
         */
        private const val RC_CONTACT = 200
        /**
         * Request code for the READ_CONTACTS permission prompt, checked in
         * onRequestPermissionsResult.
         */
        private const val RC_PERMISSION_CONTACT = 201
    }

    /**
     * Passed to the view model as a constructor parameter, so the view model is built with this
     * value.
     */
    private val allowedPUT by AllowPutDelegate()

    private val viewModel: VoucherGameViewModel by viewModel() {
        parametersOf(allowedPUT)
    }

    /**
     * Lazy, so isB2B is read when the UI is first built in onCreate, even though it is declared
     * below.
     */
    private val voucherGameUI by lazy { VoucherGameUI(viewModel,isB2B) }
    /**
     * Falls back to false when the Koin property "is_b2b" is not set.
     */
    private val isB2B: Boolean by lazy {
        getKoin().getProperty("is_b2b", false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        voucherGameUI.setContentView(this)
        setupActionBar(voucherGameUI.toolbarId) {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            // A non-blank title extra wins; a missing intent, a missing extra, or a null or blank
            // value all fall back to the default voucher game title.
            if(intent!=null){
                if(intent.hasExtra("id.co.melmeria.user.network.Title")){
                    val title = intent.getStringExtra("id.co.melmeria.user.network.Title")
                    if(title.isNullOrBlank()){
                        setTitle(R.string.voucher_game_title)
                    }else{
                        setTitle(title)
                    }
                }else{
                    setTitle(R.string.voucher_game_title)
                }
            }else{
                setTitle(R.string.voucher_game_title)
            }
        }

        // Observers are registered inside this call before loadData runs, so events emitted while
        // loading are not missed.
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.apply {
            openDenomListEvent.observe(this@VoucherGameActivity, Observer {
                if (it != null) {
                    // The denom type doubles as the request code, so onActivityResult only routes
                    // the returned denom when the type is 100 or 101.
                    startActivityForResult<ListProductGameActivity>(
                        it.type, "id.co.melmeria.user.ppob.Type" to it.type,
                        "id.co.melmeria.user.ppob.List" to it.list,
                        "id.co.melmeria.user.ppob.DenomPosition" to it.denomPosition,
                        "id.co.melmeria.user.network.SOF" to it.sof
                    )
                }

            })

            showErrorDialog.observe(this@VoucherGameActivity, Observer {

                // A null event or a null message ends the observer early; blank messages are also
                // dropped without a dialog.
                val message = it?.withContext(this@VoucherGameActivity) ?: return@Observer
                if (message.isNotBlank()) {
                    showAppCompatAlert(message)
                }

            })

            navigateToConfirmation.observe(this@VoucherGameActivity, Observer {
                if (it != null) {
                    val denom = it.denomModel
                    val sof = it.sof
                    // productPrice is the raw amount stored in the receipt; denomPrice and fee
                    // below are display strings, formatted as rupiah for EMONEY and with
                    // toCurrencyBlank for PUT.
                    val productPrice = when (sof) {
                        SOF.EMONEY -> denom.mainProductPrice
                        SOF.PUT -> denom.putProductPrice
                    }

                    val denomPrice = when (it.sof) {
                        SOF.EMONEY -> denom.mainProductPrice.toRupiah()
                        SOF.PUT -> denom.putProductPrice.toCurrencyBlank()
                    }
                    val fee = when (it.sof) {
                        SOF.EMONEY -> denom.userCharge.toRupiah()
                        SOF.PUT -> denom.userCharge.toCurrencyBlank()
                    }
                    // The data field packs label:value pairs separated by semicolons, in the order
                    // provider, product, price, fee. Provider uses productGroupName when it is
                    // non-null and productGroup otherwise; transactionType applies the same
                    // fallback.
                    val data = ReceiptData(
                        productCode = denom.mainProductCode,
                        recipient = it.recipient,
                        amount = productPrice,
                        transactionType = "${denom.transactionType} ${denom.shortProduct} ${denom.productGroupName
                            ?: denom.productGroup}",
                        processingCode = denom.processingCode,
                        title = "${getString(R.string.voucher_game_title)}",
                        recipientTitle = R.string.game_tv_text_nomor_ponsel,
                        iconUrl = denom.pictureUrl,
                        header = getString(R.string.pulsa_confirmation_header),
                        data = "${getString(R.string.pulsa_confirmation_provider)}:${denom.productGroupName
                            ?: denom.productGroup};" +
                                "${getString(R.string.pulsa_confirmation_produk)}:${denom.mainProductName};" +
                                "${getString(R.string.pulsa_confirmation_harga)}:$denomPrice;" +
                                "${getString(R.string.pulsa_confirmation_biaya)}:$fee",
                        amountTitle = getString(R.string.pulsa_confirmation_amount),
                        sof = it.sof,
                        category = "Voucher_Game"
                    )

                    // When no activity resolves the confirmation deep link, the selection is
                    // silently dropped and no screen opens.
                    val intent = canOpenDeepLinkUrl("treni://confirmation")
                    if (intent != null) {
                        intent.putExtra("id.co.melmeria.user.network.ReceiptData", data)
                        // processingCode 2 selects PPOB2; 1 and every other value select PPOB1.
                        when(denom.processingCode){
                            1->{
                                intent.putExtra("id.co.melmeria.user.network.Mode", ConfirmationMode.PPOB1)
                            }
                            2->{
                                intent.putExtra("id.co.melmeria.user.network.Mode", ConfirmationMode.PPOB2)
                            }
                            else->{
                                intent.putExtra("id.co.melmeria.user.network.Mode", ConfirmationMode.PPOB1)
                            }
                        }

                        // Sent as true when putStatus is ALLOWED or BLOCKED, and false for any
                        // other status.
                        intent.putExtra(
                            "id.co.melmeria.user.network.AllowedPut",
                            viewModel.putStatus == PutStatus.ALLOWED || viewModel.putStatus == PutStatus.BLOCKED
                        )
                        startActivity(intent)
                    }
                }

            })

            // The pair carries the current SOF first and the Balance second.
            goToSelectSOF.observe(this@VoucherGameActivity, Observer {
                if (it != null) {
                    goToSelectSOF(it.first,it.second)
                }
            })

            // Runs only after every observer above is attached.
            loadData()
        }
    }

    private fun goToSelectSOF(sof: SOF, balance: Balance) {
        val intent = canOpenDeepLinkUrl("treni://sof")
        if(intent!=null){
            intent.putExtra("id.co.melmeria.user.network.SOF", sof)
            intent.putExtra("id.co.melmeria.user.network.Balance", balance)
            // 157 must match the source-of-funds branch in onActivityResult, where the chosen SOF
            // is read back.
            startActivityForResult(intent, 157)
        }

    }


    /**
     * Granted opens the picker at once. DialogNeeded and NeedRequest both trigger the same
     * permission request, and its answer arrives in onRequestPermissionsResult.
     */
    fun checkContactPermission() {
        when (checkPermissionsAny(Manifest.permission.READ_CONTACTS)) {
            PermissionResult.Granted -> openContactScreen()
            PermissionResult.DialogNeeded -> {
                requestPermissions(RC_PERMISSION_CONTACT, Manifest.permission.READ_CONTACTS)
            }
            PermissionResult.NeedRequest -> {
                requestPermissions(RC_PERMISSION_CONTACT, Manifest.permission.READ_CONTACTS)
            }
        }
    }

    private fun openContactScreen() {
        openDeepLinkWithResult("treni://contacts",requestCode = RC_CONTACT)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            RC_PERMISSION_CONTACT -> {
                // One granted entry is enough to open the picker. A denial does nothing and shows
                // no message.
                if (grantResults.isNotEmpty() && grantResults.any { it == PackageManager.PERMISSION_GRANTED }) {
                    openContactScreen()
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            // The toolbar up button acts like the back button. The method returns true for every
            // item, including unhandled ones.
            android.R.id.home -> onBackPressed()
        }

        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {

            when (requestCode) {
                // 100: product game list, 101: voucher game list
                100, 101 -> {

                    // The placeholder is hidden as soon as any OK result comes back from a denom
                    // list, even before the denom itself is checked.
                    voucherGameUI.placeHolderGroup.visibility = View.GONE

                    val args = data?.extras

                    val denom = args?.getParcelable<DenomModel>("id.co.melmeria.user.ppob.Denom")
                    // Defaults to 0 when there are no extras; getInt also gives 0 when the key is
                    // absent.
                    val denomPosition =
                        args?.getInt("id.co.melmeria.user.ppob.DenomPosition") ?: 0

                    if (denom != null) {
                        // Code 100 goes to the product-game handler and 101 to the voucher-game
                        // handler. Both receive the same denom and position.
                        if (requestCode == 100) {
                            viewModel.onSelectedProductGame(denom, denomPosition)
                        } else {
                            viewModel.onSelectedVoucherGame(denom, denomPosition)
                        }
                    }
                }
                RC_CONTACT->{
                    val result = data?.getParcelableExtra<ContactData>("id.co.melmeria.user.network.Contact")
                    // If no contact came back, result is null and the field is set to null text.
                    voucherGameUI.actv.setText(result?.phoneNumber)
                }
                // source of funds selection
                157->{
                    if(data!=null){
                        // The unchecked cast assumes the result always carries an SOF extra; a
                        // missing extra makes the cast fail.
                        val sof = data.getSerializableExtra("id.co.melmeria.user.network.SOF") as SOF
                        viewModel.setSOF(sof)
                    }
                }
            }
        }
    }
}
