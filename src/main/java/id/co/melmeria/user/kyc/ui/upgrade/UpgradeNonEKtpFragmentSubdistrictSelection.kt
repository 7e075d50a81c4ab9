/*
 * Wires a spinner's item-selected callback so the chosen adapterKelurahan item is stored in the
 * fragment's viewModel.kelurahanSelected, with no further view-model call.
 */
package id.co.melmeria.user.kyc.ui.upgrade

import org.jetbrains.anko.sdk27.coroutines.__AdapterView_OnItemSelectedListener

internal class UpgradeNonEKtpFragmentSubdistrictSelection(private val fragment: UpgradeNonEKtpFragment): (__AdapterView_OnItemSelectedListener) -> Unit {
    override fun invoke(listener: __AdapterView_OnItemSelectedListener) {
        listener.onItemSelected { parent, view, position, id ->
            if (position < fragment.adapterKelurahan.count) {
                // Positions at or past adapterKelurahan.count are skipped, so kelurahanSelected
                // keeps its previous value for them.
                fragment.viewModel.kelurahanSelected.value = fragment.adapterKelurahan.getItem(position)
            }
        }
    }

}
