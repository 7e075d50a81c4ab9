/*
 * Wires a spinner's item-selected callback so the chosen adapterProvinsi item goes to the
 * fragment's viewModel.getKabkot.
 */
package id.co.melmeria.user.kyc.ui.upgrade

import org.jetbrains.anko.sdk27.coroutines.__AdapterView_OnItemSelectedListener

internal class UpgradeNonEKtpFragmentProvinceSelection(private val fragment: UpgradeNonEKtpFragment): (__AdapterView_OnItemSelectedListener) -> Unit {
    override fun invoke(listener: __AdapterView_OnItemSelectedListener) {
        listener.onItemSelected { parent, view, position, id ->
            if (position < fragment.adapterProvinsi.count) {
                // The count check keeps an out-of-range position from ever reaching getItem or
                // getKabkot.
                fragment.viewModel.getKabkot(fragment.adapterProvinsi.getItem(position))
            }
        }
    }

}
