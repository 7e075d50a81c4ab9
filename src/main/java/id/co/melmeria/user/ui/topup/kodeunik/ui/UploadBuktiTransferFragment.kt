/*
 * Lets the user pick a receipt image and upload it through the activity-scoped KodeUnikViewModel,
 * which holds the picked URI beyond this fragment's view. The picker's result is stored with
 * setImageUri, and the preview follows imageUri. The upload button copies the picked content to a
 * cache file before passing that file on, and a success message pops this screen.
 */
package id.co.melmeria.user.ui.topup.kodeunik.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import id.co.melmeria.user.R
import id.co.melmeria.user.databinding.FragmentUploadBuktiTransferBinding
import id.co.melmeria.user.ui.base.BaseBindingViewModelFragment
import id.co.melmeria.user.ui.topup.kodeunik.KodeUnikViewModel
import id.co.melmeria.user.utils.ext.showAppCompatAlert
import java.io.File
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Upload of the transfer receipt for the active code: a picture picked from the gallery is copied
 * to the cache and sent.
 */
class UploadBuktiTransferFragment :
    BaseBindingViewModelFragment<FragmentUploadBuktiTransferBinding, KodeUnikViewModel>() {

    override val viewModel: KodeUnikViewModel by sharedViewModel()
    override val layoutIdRes: Int = R.layout.fragment_upload_bukti_transfer

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.kodeUnikViewModel = viewModel

        binding.btnPilihFoto.setOnClickListener {
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), RC_PICK_IMAGE)
        }
        binding.btnUpload.setOnClickListener {
            val uri = viewModel.imageUri.value ?: return@setOnClickListener
            // Every upload uses the same cache file name, so each copy overwrites the previous
            // one.
            val file = File(requireContext().cacheDir, "bukti_transfer.jpg")
            requireContext().contentResolver.openInputStream(uri)?.use { input ->
                file.outputStream().use { input.copyTo(it) }
            }
            viewModel.uploadBuktiTransfer(file)
        }
        viewModel.imageUri.observe(viewLifecycleOwner, Observer {
            binding.ivBuktiTransfer.setImageURI(it)
        })
        viewModel.onSuccessConfirmTransfer.observe(viewLifecycleOwner, Observer {
            showAppCompatAlert(requireContext(), it) { findNavController().popBackStack() }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled pick or another request code goes to super and keeps the current image; a
        // result without data sets a null URI.
        if (requestCode == RC_PICK_IMAGE && resultCode == Activity.RESULT_OK) {
            viewModel.setImageUri(data?.data)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        private const val RC_PICK_IMAGE = 140
    }
}
