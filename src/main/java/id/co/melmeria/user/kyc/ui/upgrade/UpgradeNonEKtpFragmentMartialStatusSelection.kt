/*
 * Handles selections in the marital status dropdown: the position the listener reports picks an
 * item from the fragment's martialStatusAdapter, and that item is written to the view model's
 * martialSelected value.
 */
package id.co.melmeria.user.kyc.ui.upgrade

import org.jetbrains.anko.sdk27.coroutines.__AdapterView_OnItemSelectedListener

class UpgradeNonEKtpFragmentMartialStatusSelection(
    private val fragment: UpgradeNonEKtpFragment
) : (__AdapterView_OnItemSelectedListener) -> Unit {
    override fun invoke(onItemSelectedListenerDslOnItemSelectedListener: __AdapterView_OnItemSelectedListener) {
        onItemSelectedListenerDslOnItemSelectedListener.onItemSelected {_, _, p2, _ ->
            fragment.viewModel.martialSelected.value = fragment.martialStatusAdapter.getItem(p2)
        }
    }
}
