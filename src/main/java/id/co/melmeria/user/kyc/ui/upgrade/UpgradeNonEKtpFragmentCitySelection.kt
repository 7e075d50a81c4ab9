/*
 * Wires a spinner's item-selected callback so the chosen adapterKabkot item goes to the fragment's
 * viewModel.getKecamatan.
 */
package id.co.melmeria.user.kyc.ui.upgrade

import org.jetbrains.anko.sdk27.coroutines.__AdapterView_OnItemSelectedListener

internal class UpgradeNonEKtpFragmentCitySelection(private val fragment: UpgradeNonEKtpFragment): (__AdapterView_OnItemSelectedListener) -> Unit {
    override fun invoke(listener: __AdapterView_OnItemSelectedListener) {
        listener.onItemSelected { parent, view, position, id ->
            if (position < fragment.adapterKabkot.count) {
                // Selections at or beyond adapterKabkot.count are dropped before getItem is
                // called.
                fragment.viewModel.getKecamatan(fragment.adapterKabkot.getItem(position))
            }
        }
    }

}
