/*
 * One page of the security question intro, showing an image and a description whose resource ids
 * come in as fragment arguments. newInstance stores both ids under fixed keys. The two delegated
 * properties read them back, and onViewCreated puts them into the inflated layout.
 */
package id.co.melmeria.user.ui.auth.securityquestion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import id.co.melmeria.user.R
import id.co.melmeria.util.ext.argumentNotNull

class SecurityQuestionInfoFragment : Fragment() {
    companion object {
        private const val ARG_IMG_RES = "arg_img"
        private const val ARG_TEXT_RES = "arg_text"

        fun newInstance(imgRes: Int, textRes: Int) = SecurityQuestionInfoFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ARG_IMG_RES, imgRes)
                putSerializable(ARG_TEXT_RES, textRes)
            }
        }
    }

    /**
     * Each delegate reads the key that newInstance wrote, with the first page's image and text
     * given as its second argument.
     */
    private val imgRes: Int by argumentNotNull(ARG_IMG_RES, R.drawable.ic_art_sq1)
    private val textRes: Int by argumentNotNull(ARG_TEXT_RES, R.string.security_question_desc_1)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_security_question_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageView?>(R.id.iv_info)?.setImageResource(imgRes)
        requireView().findViewById<TextView?>(R.id.txt_description)?.setText(textRes)
    }
}
