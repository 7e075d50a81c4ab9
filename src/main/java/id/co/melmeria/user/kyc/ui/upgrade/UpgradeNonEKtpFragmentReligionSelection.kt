/*
 * Handles selections in the religion dropdown: the position the listener reports picks an item
 * from the fragment's religionAdapter, and that item is written to the view model's
 * religionSelected value.
 */
package id.co.melmeria.user.kyc.ui.upgrade

import org.jetbrains.anko.sdk27.coroutines.__AdapterView_OnItemSelectedListener

class UpgradeNonEKtpFragmentReligionSelection(
    private val fragment: UpgradeNonEKtpFragment
) : (__AdapterView_OnItemSelectedListener) -> Unit {

    override fun invoke(onItemSelectedListenerDslOnItemSelectedListener: __AdapterView_OnItemSelectedListener) {
        onItemSelectedListenerDslOnItemSelectedListener.onItemSelected {p0, p1, p2, p3->
                fragment.viewModel.religionSelected.value = fragment.religionAdapter.getItem(p2)
        }
    }
}
