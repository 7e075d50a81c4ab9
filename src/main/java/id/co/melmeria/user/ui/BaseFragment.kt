package id.co.melmeria.user.ui

import androidx.fragment.app.Fragment

/**
 * Base of the fragments shown as tabs: getPageTitle gives the tab label (see
 * FragmentBasePagerAdapter). Fragments that are not tabs keep the empty default.
 */
abstract class BaseFragment : Fragment() {

    open fun getPageTitle(): String = ""
}
