/*
 * Handles selections in the education dropdown: the position the listener reports picks an item
 * from the fragment's educationAdapter, and that item is written to the view model's
 * educationSelected value.
 */
package id.co.melmeria.user.kyc.ui.upgrade

import org.jetbrains.anko.sdk27.coroutines.__AdapterView_OnItemSelectedListener

class UpgradeNonEKtpFragmentEducationSelection(
    private val fragment: UpgradeNonEKtpFragment
) : (__AdapterView_OnItemSelectedListener) -> Unit {
    override fun invoke(onItemSelectedListenerDslOnItemSelectedListener: __AdapterView_OnItemSelectedListener) {
        onItemSelectedListenerDslOnItemSelectedListener.onItemSelected {_ , _, p2, _ ->
            fragment.viewModel.educationSelected.value = fragment.educationAdapter.getItem(p2)
        }
    }
}
