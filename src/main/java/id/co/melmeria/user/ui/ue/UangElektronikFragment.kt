/*
 * Inflates the data-bound electronic money layout and binds it to the view model it shares with
 * the host activity, so the layout reflects that state.
 */
package id.co.melmeria.user.ui.ue

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import id.co.melmeria.user.R
import id.co.melmeria.user.databinding.FragmentUangElektronikBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class UangElektronikFragment : Fragment() {

    companion object {
        fun newInstance() = UangElektronikFragment().apply {
            arguments = Bundle()
        }
    }

    /**
     * Scoped to the host activity, so it is the instance the activity observes.
     */
    val viewModel by sharedViewModel<UangElektronikViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binder: FragmentUangElektronikBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_uang_elektronik, container, false)
        binder.vm = viewModel
        // This lets LiveData-backed bindings in the layout refresh while the fragment is active.
        binder.lifecycleOwner = this
        return binder.root
    }
}
