/*
 * Wires a spinner's item-selected callback so the chosen adapterKecamatan item goes to the
 * fragment's viewModel.getKelurahan.
 */
package id.co.melmeria.user.kyc.ui.upgrade

import org.jetbrains.anko.sdk27.coroutines.__AdapterView_OnItemSelectedListener

internal class UpgradeNonEKtpFragmentDistrictSelection(private val fragment: UpgradeNonEKtpFragment): (__AdapterView_OnItemSelectedListener) -> Unit {
    override fun invoke(listener: __AdapterView_OnItemSelectedListener) {
        listener.onItemSelected { parent, view, position, id ->
            if (position < fragment.adapterKecamatan.count) {
                // Positions at or past adapterKecamatan.count are skipped, so getItem is only
                // reached with an index the adapter holds.
                fragment.viewModel.getKelurahan(fragment.adapterKecamatan.getItem(position))
            }
        }

    }

}
