/*
 * Shows the details of a newly created bill taken from the launching intent: the amount in rupiah,
 * the payment code split into readable blocks, and the expiry time in Indonesian. Taps copy the
 * code or open a payment guide. The close button ends the screen with the default result, while
 * the status button ends it with RESULT_OK so the caller can tell the two apart.
 */
package id.co.melmeria.user.ui.topup.narobil

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import id.co.melmeria.user.R
import id.co.melmeria.user.api.response.BilDetail
import id.co.melmeria.user.travel.commons.util.copyText
import id.co.melmeria.user.utils.ext.showAppCompatAlert
import id.co.melmeria.user.utils.ext.toRupiah
import id.co.melmeria.util.ext.apiDateFormat
import id.co.melmeria.util.ext.argument
import id.co.melmeria.util.ext.indonesianLocale

import java.text.SimpleDateFormat

import org.jetbrains.anko.sdk27.coroutines.onClick

class SuccessPageNaroBilActivity : AppCompatActivity() {

    private val bil: BilDetail by argument("id.co.melmeria.user.travel.data")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_success_page_naro_bil)

        val tvAmount: TextView = findViewById(R.id.tvAmount)
        var amount: String = bil.recordDetail.amount
        // An amount that already starts with "Rp" is shown as is. Otherwise it is parsed as an Int
        // and formatted, and a value that fails toInt, such as "12.5", is shown unchanged.
        if (!amount.startsWith("Rp")) {
            try {
                amount = amount.toInt().toRupiah()
            } catch (e: Exception) {
            }
        }
        tvAmount.text = amount

        // Group the payment code in blocks of four characters
        val tvNoVA : TextView = findViewById(R.id.tvNoVa)
        // Each match of four characters gets a trailing space, so "1234567890" becomes "1234 5678
        // 90".
        tvNoVA.text = bil.recordDetail.paymentCode.replace(Regex("...."), "$0 ")

        val tvDate : TextView = findViewById(R.id.tvDate)
        tvDate.text = SimpleDateFormat("EEEE, dd MMM yyyy, HH:mm", indonesianLocale).format(apiDateFormat.parse(bil.recordDetail.expiredAt))

        val tvHowTOPay: TextView = findViewById(R.id.tvClickHere)
        tvHowTOPay.onClick { showAppCompatAlert(this@SuccessPageNaroBilActivity, getString(R.string.panduan_pembayaran_detail), getString(R.string.panduan_pembayaran)) }

        val tvCopy : TextView = findViewById(R.id.tvCopy)
        tvCopy.onClick { this@SuccessPageNaroBilActivity.copyText(bil.recordDetail.paymentCode) }

        val btnClose : Button = findViewById(R.id.btnCreateVa)
        btnClose.onClick { finish() }

        val btnStatus : Button = findViewById(R.id.btnStatus)
        btnStatus.onClick {
            // Without this, finish() would report RESULT_CANCELED, the same result as the close
            // button.
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
