/*
 * Hosts DetailTrainFragment for either the departure or the return train, chosen by the is_return
 * extra, and handles the toolbar's up and share actions. The fragment gets the flag and the
 * matching selected schedule from TrainRepository as arguments.
 */
package id.co.melmeria.user.travel.feature.train.detailtrain

import android.os.Bundle
import android.view.MenuItem
import android.widget.FrameLayout

import id.co.melmeria.user.travel.R
import id.co.melmeria.user.travel.commons.data.repository.TrainRepository
import id.co.melmeria.user.travel.commons.util.doShareSc
import id.co.melmeria.user.ui.BaseActivity
import id.co.melmeria.util.ext.argumentNotNull

import java.io.Serializable

import org.koin.android.ext.android.inject

class DetailTrainActivity : BaseActivity() {

    val isReturn: Boolean by argumentNotNull("is_return", false)
    val trainRepository: TrainRepository by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail_train)

        // The fragment reads the schedule under this same key, so the key string must match
        // DetailTrainFragment.trainSchedule.
        // Read here: inside apply below, isReturn would name the fragment's own, still unset.
        val isReturn = isReturn
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, DetailTrainFragment().apply {
                arguments = Bundle().apply {
                    // The fragment's view model uses this flag to swap origin and destination and
                    // to pick the return date.
                    putBoolean("is_return", isReturn)
                    putSerializable("id.co.melmeria.user.travel.data",
                        (if (isReturn) trainRepository.selectedRet else trainRepository.selectedDep) as Serializable?)
                }
            }).commit()
        showToolbarBack(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            android.R.id.home->{
                finish()
            }
            R.id.share_detail->{
                // share_detail comes from the fragment's train_detail_menu. The container
                // FrameLayout holding the fragment is handed to doShareSc.
                doShareSc(findViewById<FrameLayout>(R.id.container))
            }
        }
        // Both handled cases still return the superclass result instead of true.
        return super.onOptionsItemSelected(item)
    }
}
