/*
 * Runs the insurance screen: it binds the view model to the layout, then turns each of the view
 * model's event streams into an action, mostly starting a list screen or the registration form for
 * a result. Each pick that a list screen returns goes back to the view model through
 * onActivityResult, matched by the request code that openList or the form launch used. The view
 * model therefore decides the order of the steps, and this activity only routes between screens. A
 * successful registration makes the view model check the selected product again. Banners fill a
 * pager whose tabs follow it, and banner clicks go back to the view model.
 */
package id.co.melmeria.user.ppob.feature.asuransi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.ppob.commons.data.model.AsuransiModel
import id.co.melmeria.user.ppob.databinding.ActivityAsuransiBinding
import id.co.melmeria.user.ppob.feature.asuransi.form.FormAsuransiActivity
import id.co.melmeria.user.ppob.feature.asuransi.listasuransi.ListAsuransiActivity
import id.co.melmeria.user.ppob.feature.asuransi.myinsurances.AsuransiSayaActivity
import id.co.melmeria.user.ppob.feature.donasi.adapter.BannerAdapter
import id.co.melmeria.user.ui.BaseActivity
import id.co.melmeria.user.utils.ext.showAppCompatAlert
import id.co.melmeria.user.utils.ext.showAppCompatAlertAction
import id.co.melmeria.util.openDeepLink
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.startActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Insurance: a category, a company and a product are picked from the lists (or a banner picks
 * them), then registration goes on to the form; "Asuransi Saya" lists the user's policies.
 */
class AsuransiActivity : BaseActivity() {

    /**
     * These request codes match each result in onActivityResult to the screen that sent it, so
     * they must stay distinct from one another.
     */
    companion object {
        const val REQUEST_CATEGORY = 1
        const val REQUEST_PARTNER = 2
        const val REQUEST_PRODUCT = 3
        const val REQUEST_REGISTER = 4
    }

    private val asuransiViewModel: AsuransiViewModel by viewModel()

    /**
     * This is lazy, so the layout is set as content on first access, which happens in onCreate
     * right after super.onCreate.
     */
    private val binding by lazy<ActivityAsuransiBinding> {
        DataBindingUtil.setContentView(this, R.layout.activity_asuransi)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lifecycle owner lets the LiveData bound in the layout update while this activity is
        // active.
        binding.lifecycleOwner = this
        binding.vmAsuransi = asuransiViewModel
        setSupportActionBar(binding.toolbar)
        showToolbarBack(true)
        // An absent or blank title leaves the toolbar's default title in place.
        intent.getStringExtra("id.co.melmeria.user.network.Title")?.takeIf { it.isNotBlank() }?.let { setToolbarTitle(it) }

        with(asuransiViewModel) {
            onSelectCategory.observe(this@AsuransiActivity, Observer {
                openList(ListAsuransiActivity.LIST_TYPE_CATEGORY, REQUEST_CATEGORY)
            })
            onSelectCompany.observe(this@AsuransiActivity, Observer { categoryId ->
                openList(ListAsuransiActivity.LIST_TYPE_PARTNER, REQUEST_PARTNER, categoryId)
            })
            // The event carries a pair, split here into the category id and the partner id, and
            // both go to the product list.
            onSelectProduct.observe(this@AsuransiActivity, Observer { (categoryId, partnerId) ->
                openList(ListAsuransiActivity.LIST_TYPE_PRODUCT, REQUEST_PRODUCT, categoryId, partnerId)
            })
            // The fields are wrapped in an ArrayList, which is the type FormAsuransiActivity reads
            // back for EXTRA_FIELDS.
            navigateToFormRegistration.observe(this@AsuransiActivity, Observer { (partner, product, fields) ->
                startActivityForResult(
                    intentFor<FormAsuransiActivity>(
                        FormAsuransiActivity.EXTRA_PARTNER to partner,
                        FormAsuransiActivity.EXTRA_PRODUCT to product,
                        FormAsuransiActivity.EXTRA_FIELDS to ArrayList(fields)
                    ), REQUEST_REGISTER
                )
            })
            navigateToAsuransiSaya.observe(this@AsuransiActivity, Observer {
                startActivity<AsuransiSayaActivity>()
            })
            showTopUpDialog.observe(this@AsuransiActivity, Observer { message ->
                showAppCompatAlertAction(message, positiveText = "Isi Saldo", negativeText = getString(R.string.back),
                    positiveAction = { openDeepLink("treni://topup") })
            })
            showUpgradeDialog.observe(this@AsuransiActivity, Observer { message ->
                showAppCompatAlertAction(message, positiveText = "Upgrade", negativeText = getString(R.string.back),
                    positiveAction = { openDeepLink("treni://upgradeinfo") })
            })
            // The error is turned into text using this activity, and an empty or blank message
            // shows no dialog.
            showErrorDialog.observe(this@AsuransiActivity, Observer {
                it?.withContext(this@AsuransiActivity)?.takeIf { message -> message.isNotBlank() }?.let { message -> showAppCompatAlert(message) }
            })
            // Every banner emission builds a new adapter, and the tab strip is attached again so
            // it matches the new pages.
            banners.observe(this@AsuransiActivity, Observer { list ->
                binding.vpBannerAsuransi.adapter = BannerAdapter(this@AsuransiActivity, list) { onBannerClicked(it) }
                binding.tabBannerAsuransi.setupWithViewPager(binding.vpBannerAsuransi)
            })
        }
    }

    /**
     * The category list gets both ids as null, while the partner and product lists get the ids
     * picked earlier. The type string tells ListAsuransiActivity which list to show.
     */
    private fun openList(type: String, requestCode: Int, categoryId: Int? = null, partnerId: Int? = null) {
        startActivityForResult(
            intentFor<ListAsuransiActivity>(
                "id.co.melmeria.user.ppob.Type" to type,
                ListAsuransiActivity.EXTRA_CATEGORY_ID to categoryId,
                ListAsuransiActivity.EXTRA_PARTNER_ID to partnerId
            ), requestCode
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled child screen changes nothing, and that includes the registration check.
        if (resultCode != Activity.RESULT_OK) return
        // A result without the parcelable EXTRA_DATA is ignored.
        when (requestCode) {
            REQUEST_CATEGORY -> data?.getParcelableExtra<AsuransiModel.Category>(ListAsuransiActivity.EXTRA_DATA)
                ?.let { asuransiViewModel.onCategorySelected(it) }
            REQUEST_PARTNER -> data?.getParcelableExtra<AsuransiModel.Partner>(ListAsuransiActivity.EXTRA_DATA)
                ?.let { asuransiViewModel.onPartnerSelected(it) }
            REQUEST_PRODUCT -> data?.getParcelableExtra<AsuransiModel.Product>(ListAsuransiActivity.EXTRA_DATA)
                ?.let { asuransiViewModel.onProductSelected(it) }
            // registered: the product now reads as already registered
            REQUEST_REGISTER -> asuransiViewModel.selectedProduct.value?.let { asuransiViewModel.checkRegistration(it.id) }
        }
    }

    /**
     * Every menu item closes the screen, not only the toolbar's back arrow.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        finish()
        return super.onOptionsItemSelected(item)
    }
}
