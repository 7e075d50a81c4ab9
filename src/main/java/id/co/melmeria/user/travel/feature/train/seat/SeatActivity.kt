/*
 * Hosts seat selection for one leg of a train trip, with a tab-linked pager holding one
 * SeatMapFragment per wagon and a passenger strip above it. Seat state lives in SeatViewModel,
 * which is created with isReturn, and the activity observes its LiveData to refresh the strip and
 * to navigate. When toSeatReturn fires, a second instance opens with is_return set to true. An OK
 * result from that instance closes this one with OK as well, so both legs finish together.
 */
package id.co.melmeria.user.travel.feature.train.seat

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager

import id.co.melmeria.user.travel.R
import id.co.melmeria.user.ui.BaseActivity
import id.co.melmeria.util.ext.argumentNotNull

import kotlinx.android.synthetic.main.activity_seat.*

import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SeatActivity: BaseActivity() {
  lateinit var passengerSeatAdapter: PassengerSeatAdapter
  lateinit var slidePagerAdapter: ScreenSlidePagerAdapter

  /**
   * Read from the launch extras, with false (the departure leg) as the default.
   */
  val isReturn by argumentNotNull("is_return", false)
  val seatViewModel: SeatViewModel by viewModel{ parametersOf(isReturn) }

  val REQ_RETURN_SEAT = 201

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_seat)
    setSupportActionBar(toolbar)
    showToolbarBack(true)
    with(seatViewModel) {
      // A missing wagon map gives zero pages in the pager.
      val wagonCount = allWagon?.seatMap?.size ?:0
      tvNoReference.text = trainName
      tvChooseSeat.text = getString(if(isReturn) R.string.kai_choose_seat_return else R.string.kai_choose_seat_departure)
      slidePagerAdapter = ScreenSlidePagerAdapter(wagonCount, supportFragmentManager)
      passengerSeatAdapter = PassengerSeatAdapter(isReturn) { position ->
        setActive(position)
      }
      vpSeat.adapter = slidePagerAdapter
      vpSeat.offscreenPageLimit = 1
      tbSeat.setupWithViewPager(vpSeat, true)

      rvInfoPassenger.layoutManager = LinearLayoutManager(this@SeatActivity, LinearLayoutManager.HORIZONTAL, false)
      rvInfoPassenger.adapter = passengerSeatAdapter

      passengersInfo.observe(this@SeatActivity) {
        passengerSeatAdapter.listPassenger = it
      }
      passengerActive.observe(this@SeatActivity) { active ->
        passengerSeatAdapter.currentActive = active ?: 0
      }
      toSeatReturn.observe(this@SeatActivity) {
        // Opens the return-leg screen for a result, which onActivityResult matches by
        // REQ_RETURN_SEAT.
        AnkoInternals.internalStartActivityForResult(this@SeatActivity, SeatActivity::class.java, REQ_RETURN_SEAT, arrayOf("is_return" to true))
      }
      returnValue.observe(this@SeatActivity) {
        setResult(Activity.RESULT_OK)
        finish()
      }
      rlButton.onClick {
        seatViewModel.save()
      }
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // Only a successful return-leg screen closes this one. A cancelled return leaves the departure
    // screen open so a different seat can be chosen.
    if(resultCode == Activity.RESULT_OK && requestCode == REQ_RETURN_SEAT) {
      setResult(Activity.RESULT_OK)
      finish()
    }
    super.onActivityResult(requestCode, resultCode, data)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    finish()
    return super.onOptionsItemSelected(item)
  }

  inner class ScreenSlidePagerAdapter(val countPages: Int, fm:androidx.fragment.app.FragmentManager) : FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount(): Int = countPages

    /**
     * Each page is built from its wagon index alone. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes
     * only the page on screen.
     */
    override fun getItem(position: Int): androidx.fragment.app.Fragment {
      return SeatMapFragment.newInstance(position)
    }
  }
}
