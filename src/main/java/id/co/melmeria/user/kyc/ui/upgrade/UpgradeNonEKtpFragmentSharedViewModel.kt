/*
 * On each call, gets an UpgradeNonEktpViewModel from the fragment's Koin instance and keeps it in
 * the ViewModelStoreOwner that from returns. Fragments that pass the same owner therefore get the
 * same instance instead of separate ones.
 */
package id.co.melmeria.user.kyc.ui.upgrade

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ViewModelParameters
import org.koin.androidx.viewmodel.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

class UpgradeNonEKtpFragmentSharedViewModel(
    val fragment: Fragment,
    val qualifier: Qualifier? = null,
    val scope: Scope? = null,
    val from: () -> ViewModelStoreOwner,
    val parameters: ParametersDefinition? = null
) : () -> ViewModel {

    override fun invoke(): ViewModel {

        return fragment.getKoin().let { koin ->
            koin.getViewModel(ViewModelParameters(
                clazz = UpgradeNonEktpViewModel::class as KClass<UpgradeNonEktpViewModel>,
                owner = fragment,
                parameters = parameters,
                from = from,
                qualifier = qualifier
            ))
        }
    }

}
