/*
 * Shows the benefit text of the policy held in the shared insurance view model, rendered as HTML
 * whenever the observed policy changes.
 */
package id.co.melmeria.user.ppob.feature.asuransi.myinsurances

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.ppob.commons.data.model.AsuransiModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PolisBenefitFragment : Fragment() {

    /**
     * Koin's sharedViewModel gives this fragment the activity-scoped instance, so it reads the
     * same polisDetail that other fragments of the same activity see.
     */
    private val asuransiSayaViewModel: AsuransiSayaViewModel by sharedViewModel()

    private lateinit var tvBenefit: TextView

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_polis_benefit, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tvBenefit = view.findViewById(R.id.tvBenefit)

        // Each emitted Polis replaces the shown text; a policy whose benefit is null leaves
        // whatever text was shown before unchanged.
        asuransiSayaViewModel.polisDetail.observe(this, Observer<AsuransiModel.Polis> { polis ->

            polis.benefit?.let {
                tvBenefit.text = HtmlCompat.fromHtml(it, 0)
            }
        })
    }
}
