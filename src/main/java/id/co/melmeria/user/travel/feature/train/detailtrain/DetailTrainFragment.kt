/*
 * Shows one train schedule's details through data binding. It reads the schedule and the return
 * flag from its arguments and passes them to a Koin-provided DetailTrainViewModel. It also sets
 * its own toolbar as the activity's action bar and replaces the options menu with the train detail
 * menu.
 */
package id.co.melmeria.user.travel.feature.train.detailtrain

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import id.co.melmeria.user.travel.R
import id.co.melmeria.user.travel.commons.data.model.TrainSchedule
import id.co.melmeria.user.travel.databinding.DetailTrainFragmentBinding
import id.co.melmeria.user.ui.BaseActivity
import id.co.melmeria.util.ext.argument
import id.co.melmeria.util.ext.argumentNotNull

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class DetailTrainFragment : Fragment() {


    val trainSchedule: TrainSchedule by argument(
        "id.co.melmeria.user.travel.data"
    )
    val isReturn: Boolean by argumentNotNull("is_return", false)

    val viewModel: DetailTrainViewModel by viewModel {
        // These are passed in the same order as the view model's first two constructor parameters.
        // Both come from the arguments that DetailTrainActivity sets.
        parametersOf(isReturn, trainSchedule)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, the fragment's onCreateOptionsMenu is never called.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<DetailTrainFragmentBinding>(inflater, R.layout.detail_train_fragment, container, false)
        binding.detailVm = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as BaseActivity).setSupportActionBar(this.view!!.findViewById<Toolbar>(R.id.toolbar))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first drops any items the activity added, so only train_detail_menu's items
        // remain.
        menu.clear()
        inflater.inflate(R.menu.train_detail_menu, menu)
    }
}
