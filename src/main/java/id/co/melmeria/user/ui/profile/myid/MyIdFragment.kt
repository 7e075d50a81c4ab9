/*
 * Shows the user's QR code, name, id and phone number from a view model, and lets the user share a
 * screenshot of the screen. LiveData observers copy view-model values into the views. processQr
 * draws the QR bitmap both when its content changes and once the image view has been measured,
 * because its size is only known after layout. The share menu action reveals the phone number,
 * draws the root layout to a bitmap, saves it off the main thread and opens a send chooser.
 */
package id.co.melmeria.user.ui.profile.myid

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.core.view.doOnPreDraw
import androidx.core.view.drawToBitmap
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder

import id.co.melmeria.user.R
import id.co.melmeria.util.ext.saveImage
import id.co.melmeria.util.ext.toVisibilityGone

import kotlinx.android.synthetic.main.fragment_my_id.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.jetbrains.anko.imageBitmap
import org.jetbrains.anko.textResource
import org.koin.androidx.viewmodel.ext.android.viewModel

class MyIdFragment : Fragment() {

  companion object {
    fun newInstance() = MyIdFragment()
  }

  private val viewModel: MyIdViewModel by viewModel<MyIdViewModel>()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Without this, onCreateOptionsMenu is never called and the share action does not appear.
    setHasOptionsMenu(true)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_my_id, container, false)
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    btn_toggle_visibility?.apply {
      setOnClickListener {
        viewModel.togglePhoneNumberMask()
      }
    }

    viewModel.apply {
      // Observers are tied to the view's lifecycle, so they stop when the view is destroyed.
      // Before layout the width and height are 0, so processQr clears the image; the pre-draw hook
      // below fills it in.
      qrContent.observe(this@MyIdFragment.viewLifecycleOwner, Observer {
        processQr(
          qr = it,
          imgQrWidth = img_qr?.width ?: 0,
          imgQrHeight = img_qr?.height ?: 0
        )
      })
      name.observe(this@MyIdFragment.viewLifecycleOwner, Observer {
        txt_name?.text = it
      })
      id.observe(this@MyIdFragment.viewLifecycleOwner, Observer {
        txt_id?.text = it
      })
      phoneNumber.observe(this@MyIdFragment.viewLifecycleOwner, Observer {
        txt_phone_number?.text = it
      })
      isLoading().observe(this@MyIdFragment.viewLifecycleOwner, Observer {
        // Only an explicit false hides the bar, so a null value counts as loading.
        progress_bar?.visibility = if (it == false) View.GONE else View.VISIBLE
      })
      isShown().observe(this@MyIdFragment.viewLifecycleOwner, Observer {
        // A null value is treated as hidden, so the button offers to show.
        btn_toggle_visibility?.textResource = if (it ?: false) {
          R.string.myid_hide
        } else {
          R.string.myid_show
        }
      })
    }

    // Runs once, just before the first draw, when the view has its real size, and renders whatever
    // QR content is already present.
    img_qr?.doOnPreDraw {
      viewModel.also { vm ->
        processQr(
          qr = vm.qrContent.value,
          imgQrWidth = it.width,
          imgQrHeight = it.height
        )
      }
    }


    // Setup logo visibility
    val isB2B = viewModel.isB2B()
    val visibility = isB2B.toVisibilityGone()
    pt_img_powered_by?.visibility = visibility
    pt_img_logo_blue?.visibility = visibility
  }

  private fun processQr(qr: String?, imgQrWidth: Int, imgQrHeight: Int) {
    // Each early return clears the bitmap and hides the logo overlay, so no stale code or logo
    // stays on screen.
    if (qr.isNullOrBlank()) {
      img_qr?.imageBitmap = null
      img_logo?.visibility = View.GONE
      return
    }
    if (imgQrHeight == 0 || imgQrWidth == 0) {
      img_qr?.imageBitmap = null
      img_logo?.visibility = View.GONE
      return
    }
    try {
      img_logo?.visibility = View.VISIBLE
      img_qr?.apply {
        // The bitmap is square. Its side is the width when that is positive, otherwise the height,
        // so a 300x500 view yields a 300x300 code.
        val qrBitmap = when {
          imgQrWidth > 0 -> {
            BarcodeEncoder().encodeBitmap(qr, BarcodeFormat.QR_CODE, imgQrWidth, imgQrWidth)
          }
          imgQrHeight > 0 -> {
            BarcodeEncoder().encodeBitmap(qr, BarcodeFormat.QR_CODE, imgQrHeight, imgQrHeight)
          }
          else -> {
            img_logo?.visibility = View.GONE
            null
          }
        }
        imageBitmap = qrBitmap
      }
    } catch (ignored: Exception) {
      img_qr?.imageBitmap = null
      img_logo?.visibility = View.GONE
    }
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    inflater.inflate(R.menu.my_id, menu)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      R.id.action_share -> {
        // The full number and the "hide" label are set before the capture, so the shared image
        // shows the unmasked number. forceShowPhone then brings the view-model state into line
        // with the screen.
        txt_phone_number?.text = viewModel.userPhoneNumber
        btn_toggle_visibility?.textResource = R.string.myid_hide
        val bitmap = root_layout?.drawToBitmap()
        viewModel.forceShowPhone()
        if (bitmap == null) {
          Toast.makeText(requireActivity(), R.string.err_share_failed, Toast.LENGTH_SHORT).show()
          return super.onOptionsItemSelected(item)
        }
        // The file is saved on the IO dispatcher and the result is handled back on Main. A null
        // uri, including the case where the fragment has lost its context, shows the failure
        // toast.
        viewModel.launch(Dispatchers.Main) {
          val uri = withContext(Dispatchers.IO) { context?.saveImage("myid.png", bitmap) }
          if (uri == null) {
            Toast.makeText(requireActivity(), R.string.err_share_failed, Toast.LENGTH_SHORT).show()
            return@launch
          }
          val intent = Intent(Intent.ACTION_SEND).apply {
            // Lets the app chosen from the chooser read the saved image through the uri.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            type = "image/png"
            putExtra(Intent.EXTRA_STREAM, uri)
          }
          startActivity(Intent.createChooser(intent, context?.resources?.getString(R.string.action_share)))
        }
      }
    }
    // The share branch falls through to here, so the superclass result is returned even after
    // sharing.
    return super.onOptionsItemSelected(item)
  }
}
