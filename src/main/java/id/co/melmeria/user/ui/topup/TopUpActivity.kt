/*
 * Shows top-up limits in a paged view above a web view that loads the URL from the launching
 * intent. If the intent carries a list of TopupSpentInfo, the screen is built at once. Otherwise
 * it first starts PinActivity for wallet verification and builds a two-page list from the Balance
 * that activity returns, closing on any other result. Building inflates the data-bound layout and
 * wires the pager, page indicator and limit-reached notice. It then asks the view model whether to
 * show a one-time tooltip and picks which page to load and whether to send the view model's
 * headers with it.
 */
package id.co.melmeria.user.ui.topup

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.webkit.WebView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.github.florent37.viewtooltip.ViewTooltip
import id.co.melmeria.user.R
import id.co.melmeria.user.auth.features.pin.verify.PinActivity
import id.co.melmeria.user.commons.base.PinVerifyType
import id.co.melmeria.user.databinding.ActivityTopupBinding
import id.co.melmeria.user.model.Balance
import id.co.melmeria.user.model.TopupSpentInfo
import id.co.melmeria.user.ui.BaseActivity
import org.jetbrains.anko.startActivityForResult
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Extra key under which callers pass a ready-made ArrayList of TopupSpentInfo.
 */
const val ARG_TOPUP_SPENT_INFO = "id.co.melmeria.user.TopupSpentInfo"

/**
 * Only https URLs on this host get the view model's headers attached.
 */
private const val WALLET_SERVICE_HOST = "cms.wallet-service.example"

class TopUpActivity : BaseActivity() {

  private val topUpViewModel: TopUpViewModel by viewModel()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val list = intent?.extras?.getParcelableArrayList<TopupSpentInfo>(ARG_TOPUP_SPENT_INFO)
    if(list.isNullOrEmpty()) {
      // Request code 101 must match the check in onActivityResult; no layout is set until that
      // result arrives.
      startActivityForResult<PinActivity>(101,
          "id.co.melmeria.user.network.PinVerifyType" to PinVerifyType.WALLET
      )
    } else {
      initializeView(list)
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (requestCode == 101 && resultCode == Activity.RESULT_OK) {

      val resultData = data?.getParcelableExtra<Balance>("id.co.melmeria.user.auth.ResultData")
      val list = ArrayList<TopupSpentInfo>()

      // Monthly cash-in page: a missing or negative max falls back to 20_000_000, while a max of 0
      // is kept as is.
      list.add(TopupSpentInfo(resultData?.limitCashin ?: 0L, resultData?.maxCashin?.takeIf { it >= 0 }
        ?: 20_000_000L, R.string.msg_topup_left_monthly, R.string.msg_topup_max_monthly))

      // Balance page: a missing or non-positive maxBalance falls back by registration state; for
      // example, maxBalance 0 with isReg false gives 2_000_000.
      val emoneyMaxBalance = if (topUpViewModel.isReg) 10_000_000L else 2_000_000L
      list.add(TopupSpentInfo(resultData?.balance ?: 0L, resultData?.maxBalance?.takeIf { it > 0 }
        ?: emoneyMaxBalance, R.string.msg_emoney_left_monthly, R.string.msg_emoney_max))

      initializeView(list)


    } else {
      // A cancelled or failed PIN check, or any other request code, closes the screen.
      finish()
    }
  }

  private fun initializeView(data: ArrayList<TopupSpentInfo>) {
    val binding =
        DataBindingUtil.setContentView<ActivityTopupBinding>(this, R.layout.activity_topup)

    setSupportActionBar(binding.toolbar)

    showToolbar(isAvailable = true)
    showToolbarBack(isAvailable = true)
    showToolbarTitle(isAvailable = true)

    binding.webView.apply {
      // Web View
      clearCache(true)
      clearHistory()

      settings?.run {
        javaScriptEnabled = true
        javaScriptCanOpenWindowsAutomatically = true
      }

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT &&
          (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
        // chromium, enable debugging in debuggable builds
        WebView.setWebContentsDebuggingEnabled(true);
      }

    }

    val adapter = TopUpAdapter(this, data)
    binding.vpTopupInfo.adapter = adapter
    binding.vpTopupInfo.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
      override fun onPageScrolled(
          position: Int,
          positionOffset: Float,
          positionOffsetPixels: Int
      ) {
      }

      override fun onPageSelected(position: Int) {
        // Both callers pass a non-empty list, so data[0] exists; the notice is shown only on the
        // first page, and only when its limitAmount is exactly 0.
        if (position == 0) binding.tvTopupLimitReach.visibility =
            if (data[0].limitAmount == 0L) View.VISIBLE else View.INVISIBLE
        else binding.tvTopupLimitReach.visibility = View.INVISIBLE
      }

      override fun onPageScrollStateChanged(state: Int) {
      }

    })

    // Sets the notice for the initial page, since onPageSelected does not fire for the page shown
    // at start.
    binding.tvTopupLimitReach.visibility = if (data[0].limitAmount != 0L) View.INVISIBLE else View.VISIBLE

    binding.pageIndicatorView.setViewPager(binding.vpTopupInfo)

    topUpViewModel.showBannerTooltipEvent.observe(this, Observer {
      ViewTooltip
          .on(this, binding.pageIndicatorView)
          .clickToHide(true)
          .position(ViewTooltip.Position.BOTTOM)
          .textColor(Color.WHITE)
          .color(Color.GRAY)
          .text(resources.getString(R.string.msg_tooltip_topup_graphic))
          .onHide {
            // let the view model know the tooltip was hidden
            topUpViewModel.onTooltipHide()
          }
          .show()
    })

    // The tooltip observer is attached above, before this check is requested.
    topUpViewModel.checkIsFirstTimeSeeBanner()

    // load the web view from intent data
    val url = intent.data?.run { toString() }
    url?.run {

      val headerWithToken = topUpViewModel.headers
      when {

        // treni:// links open the top-up instructions page
        startsWith("treni://") -> {
          binding.webView.loadUrl("https://cms.wallet-service.example/static/topup-instructions?p=${topUpViewModel.mobile}&com_id=${topUpViewModel.communityId()}", headerWithToken)
        }

        else -> {
          val target = intent.data
          // A null scheme or host compares unequal to the non-null constants, so such URLs load
          // without headers.
          if (target?.scheme.equals("https", ignoreCase = true) &&
              target?.host.equals(WALLET_SERVICE_HOST, ignoreCase = true)) {
            binding.webView.loadUrl(url, headerWithToken)
          } else {
            binding.webView.loadUrl(url)
          }
        }
      }
    }

  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == android.R.id.home) {
      onBackPressed()
    }
    return super.onOptionsItemSelected(item)
  }

}
