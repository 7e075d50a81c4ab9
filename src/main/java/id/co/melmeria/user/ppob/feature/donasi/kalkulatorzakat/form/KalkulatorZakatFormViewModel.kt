/*
 * Holds the state of a zakat calculator form. The chosen ZakatType drives six derived view states,
 * and the field inputs are stored by index. initData must be called first so that the input slots
 * exist. After that, assignValue and setNishabPrice update the inputs and recompute whether the
 * calculate button is enabled. calculate reads the slots and nishabValue, branches on the type,
 * and publishes keyed results for the result page.
 */
package id.co.melmeria.user.ppob.feature.donasi.kalkulatorzakat.form

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import id.co.melmeria.user.ppob.feature.donasi.kalkulatorzakat.ZakatType
import id.co.melmeria.util.SingleLiveEvent
import kotlin.math.roundToLong

class KalkulatorZakatFormViewModel : ViewModel() {

    /**
     * Every view-state mapping below derives from this, so none of them emit until initData sets a
     * type.
     */
    private val zakatType = MutableLiveData<ZakatType>()
    val firstViewState = zakatType.map { it.firstViewState }
    val secondViewState = zakatType.map { it.secondViewState }
    val thirdViewState = zakatType.map { it.thirdViewState }
    val fourthViewState = zakatType.map { it.fourthViewState }
    val fifthViewState = zakatType.map { it.fifthViewState }
    val nishabViewState = zakatType.map { it.nishabViewState }

    private val _nishabDefaultValue = MutableLiveData<Long>()
    val nishabDefaultValue: LiveData<Long> = _nishabDefaultValue

    private val _calculateButtonState = MutableLiveData<Boolean>().apply { value = false }
    val calculateButtonState: LiveData<Boolean> = _calculateButtonState

    private val _navigateToResultPage = SingleLiveEvent<Array<Pair<String, Any>>>()
    val navigateToResultPage: LiveData<Array<Pair<String, Any>>> = _navigateToResultPage

    /**
     * Set only by setNishabPrice, because initData publishes its default without copying it here;
     * while this is 0 the button stays disabled.
     */
    private var nishabValue = 0L
    /**
     * Holds one slot per form field, which is null until that field gets a value.
     */
    private val listOfValue: MutableList<Long?> = mutableListOf()

    fun initData(type: ZakatType, nishabValue: Long) {
        zakatType.value = type

        // Appends type.fieldSize null slots in order; for example, a fieldSize of 3 gives [null,
        // null, null].
        repeat(type.fieldSize) {
            listOfValue.add(it, null)
        }

        _nishabDefaultValue.value = nishabValue
    }

    fun assignValue(index: Int, value: Long? = null) {
        // An out-of-range index is ignored, but the button state is still recomputed.
        if (index < listOfValue.size)
            listOfValue[index] = value
        updateCalculateButtonState()
    }

    fun setNishabPrice(value: Long) {
        nishabValue = value
        updateCalculateButtonState()
    }

    fun calculate() {
        // Does nothing before initData has set a type.
        val type = zakatType.value ?: return
        val totalWealth: Long
        val totalWealthNisab: Long
        val totalZakat: Long

        when (type) {
            is ZakatType.ZakatPenghasilan -> {
                // For example, 10,000,000 + 2,000,000 - 1,000,000 gives 11,000,000, which yields a
                // zakat of 275,000 at 2.5%.
                totalWealth = (
                        (listOfValue[0] ?: 0)
                                + (listOfValue[1] ?: 0)
                                - (listOfValue.last() ?: 0)
                        )
                totalWealthNisab = nishabValue * 522
                totalZakat = (totalWealth * 0.025).roundToLong()
            }
            is ZakatType.ZakatPerdagangan -> {
                totalWealth = (
                        (listOfValue[0] ?: 0)
                                + (listOfValue[1] ?: 0)
                                + (listOfValue[2] ?: 0)
                                - (listOfValue[3] ?: 0)
                                - (listOfValue[4] ?: 0)
                        )
                totalWealthNisab = nishabValue * 85
                totalZakat = (totalWealth * 0.025).roundToLong()
            }
            is ZakatType.ZakatPerak -> {
                // The fields are multiplied by nishabValue only for the amount, while eligibility
                // compares the raw sum with a fixed 595.
                totalWealth = listOfValue.filterNotNull().sum()
                totalWealthNisab = 595
                totalZakat = ((totalWealth * nishabValue) * 0.025).roundToLong()
            }
            is ZakatType.ZakatEmas -> {
                totalWealth = listOfValue.filterNotNull().sum()
                totalWealthNisab = 85
                totalZakat = ((totalWealth * nishabValue) * 0.025).roundToLong()
            }
            is ZakatType.ZakatFitrah -> {
                val jiwa = listOfValue[0] ?: 0
                // For example, a nishabValue of 15,000 gives 37,500 per unit, so 4 in the first
                // field gives 150,000; eligibility is always true because wealth equals the
                // threshold.
                val price = (nishabValue * 2.5).roundToLong()
                totalWealth = price
                totalWealthNisab = price
                totalZakat = jiwa * price
            }
            else -> {
                // Any other type sums all filled fields against 85 times nishabValue.
                totalWealth = listOfValue.filterNotNull().sum()
                totalWealthNisab = nishabValue * 85
                totalZakat = (totalWealth * 0.025).roundToLong()
            }
        }

        // Pairs are keyed by the file-level constants so the result page can look them up by name.
        _navigateToResultPage.value = arrayOf(
                ZAKAT_TYPE to type,
                IS_ELIGIBLE to (totalWealth >= totalWealthNisab),
                AMOUNT_TO_PAID to totalZakat
        )
    }

    private fun updateCalculateButtonState() {
        // With zero slots, only the price decides.
        _calculateButtonState.value = !listOfValue.contains(null) && nishabValue != 0L
    }
}
