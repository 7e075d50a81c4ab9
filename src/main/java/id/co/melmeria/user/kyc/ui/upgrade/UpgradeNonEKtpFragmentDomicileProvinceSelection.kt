/*
 * Wires a spinner's item-selected callback so the chosen adapterProvinsiDom item goes to the
 * fragment's viewModel.getKabkotDom rather than getKabkot.
 */
package id.co.melmeria.user.kyc.ui.upgrade

import org.jetbrains.anko.sdk27.coroutines.__AdapterView_OnItemSelectedListener

internal class UpgradeNonEKtpFragmentDomicileProvinceSelection(private val fragment: UpgradeNonEKtpFragment): (__AdapterView_OnItemSelectedListener) -> Unit {
    override fun invoke(listener: __AdapterView_OnItemSelectedListener) {
        listener.onItemSelected { parent, view, position, id ->
            if (position < fragment.adapterProvinsiDom.count) {
                // Positions at or past adapterProvinsiDom.count are skipped before getItem is
                // called, so nothing is requested for them.
                fragment.viewModel.getKabkotDom(fragment.adapterProvinsiDom.getItem(position))
            }
        }
    }

}
