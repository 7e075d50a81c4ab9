/*
 * Handles selections in the job type dropdown: the position the listener reports picks an item
 * from the fragment's jobTypeAdapter, and that item is written to the view model's
 * occupationSelected value.
 */
package id.co.melmeria.user.kyc.ui.upgrade

import org.jetbrains.anko.sdk27.coroutines.__AdapterView_OnItemSelectedListener

class UpgradeNonEKtpFragmentJobTypeSelection(
    private val fragment: UpgradeNonEKtpFragment
) : (__AdapterView_OnItemSelectedListener) -> Unit {
    override fun invoke(onItemSelectedListenerDslOnItemSelectedListener: __AdapterView_OnItemSelectedListener) {
        onItemSelectedListenerDslOnItemSelectedListener.onItemSelected {_, _, p2, _ ->
                fragment.viewModel.occupationSelected.value = fragment.jobTypeAdapter.getItem(p2)
        }
    }
}
