/*
 * Describes, for each zakat calculator kind, which of up to five input fields a screen shows,
 * which string labels they use, and which texts describe the nishab and the eligibility result.
 * Each kind is a Parcelable singleton under a sealed class, so a `when` over ZakatType can be
 * exhaustive and the chosen kind can be put in a Bundle or Intent. getType turns a product code
 * into a kind by case-insensitive substring search. Every value is an Android string resource id,
 * alone or paired with a View visibility constant.
 */
package id.co.melmeria.user.ppob.feature.donasi.kalkulatorzakat

import android.os.Parcelable
import android.view.View
import id.co.melmeria.user.ppob.R
import kotlinx.android.parcel.Parcelize

/**
 * A fixed set of six kinds. Adding a kind means overriding every abstract member below and adding
 * a branch to getType.
 */
sealed class ZakatType : Parcelable {
    
    /**
     * The five slots pair a label string id with View.VISIBLE or View.GONE, and run from the first
     * input field to the fifth. A hidden slot carries 0 instead of a string id. Since 0 is never a
     * valid resource id, a hidden slot's label must not be resolved.
     */
    abstract val firstViewState: Pair<Int, Int>
    abstract val secondViewState: Pair<Int, Int>
    abstract val thirdViewState: Pair<Int, Int>
    abstract val fourthViewState: Pair<Int, Int>
    abstract val fifthViewState: Pair<Int, Int>
    /**
     * In order: the nishab title, the description and the label string ids.
     */
    abstract val nishabViewState: Triple<Int, Int, Int>
    /**
     * Result message shown when the calculation meets the nishab. notEligibleText is shown when it
     * does not.
     */
    abstract val eligibleText: Int
    abstract val notEligibleText: Int
    /**
     * Always equals the number of slots set to View.VISIBLE in each kind. For example,
     * ZakatTabungan shows the first and second slots and has fieldSize 2. Keep the two in step
     * when changing a kind.
     */
    abstract val fieldSize: Int
    
    /* zakat penghasilan */
    
    @Parcelize
    object ZakatPenghasilan : ZakatType() {
        override val firstViewState: Pair<Int, Int> = R.string.label_zakat_penghasilan_first to View.VISIBLE
        override val secondViewState: Pair<Int, Int> = R.string.label_zakat_penghasilan_second to View.VISIBLE
        override val thirdViewState: Pair<Int, Int> = R.string.label_zakat_penghasilan_third to View.VISIBLE
        /**
         * The fourth and fifth slots are hidden for this kind. Only the first three inputs take
         * part.
         */
        override val fourthViewState: Pair<Int, Int> = 0 to View.GONE
        override val fifthViewState: Pair<Int, Int> =  0 to View.GONE
        override val fieldSize: Int = 3
        override val nishabViewState: Triple<Int, Int, Int> =
            Triple(
                R.string.title_nishab_penghasilan,
                R.string.desc_nishab_penghasilan,
                R.string.label_nishab_beras)
        
        override val eligibleText: Int
            get() = R.string.label_eligible_penghasilan
        override val notEligibleText: Int
            get() = R.string.label_not_eligible_penghasilan
    }
    
    /* zakat emas */
    
    @Parcelize
    object ZakatEmas : ZakatType() {
        override val firstViewState: Pair<Int, Int> = R.string.label_zakat_emas_first to View.VISIBLE
        override val secondViewState: Pair<Int, Int> = 0 to View.GONE
        override val thirdViewState: Pair<Int, Int> =  0 to View.GONE
        override val fourthViewState: Pair<Int, Int> =  0 to View.GONE
        override val fifthViewState: Pair<Int, Int> =  0 to View.GONE
        /**
         * Only the first slot is visible, so a single input is used.
         */
        override val fieldSize: Int = 1
        override val nishabViewState: Triple<Int, Int, Int> =
            Triple(
                R.string.title_nishab_emas,
                R.string.desc_nishab_emas,
                R.string.label_nishab_emas)
        override val eligibleText: Int
            get() = R.string.label_eligible_emas
        override val notEligibleText: Int
            get() = R.string.label_not_eligible_emas
    }
    
    /* zakat perak */
    
    @Parcelize
    object ZakatPerak : ZakatType() {
        override val firstViewState: Pair<Int, Int> = R.string.label_zakat_perak_first to View.VISIBLE
        override val secondViewState: Pair<Int, Int> = 0 to View.GONE
        override val thirdViewState: Pair<Int, Int> =  0 to View.GONE
        override val fourthViewState: Pair<Int, Int> =  0 to View.GONE
        override val fifthViewState: Pair<Int, Int> =  0 to View.GONE
        override val fieldSize: Int = 1
        override val nishabViewState: Triple<Int, Int, Int> =
            Triple(
                R.string.title_nishab_perak,
                R.string.desc_nishab_perak,
                R.string.label_nishab_perak)
        override val eligibleText: Int
            get() = R.string.label_eligible_perak
        override val notEligibleText: Int
            get() = R.string.label_not_eligible_perak
    }
    
    /* zakat tabungan */
    
    @Parcelize
    object ZakatTabungan : ZakatType() {
        override val firstViewState: Pair<Int, Int> = R.string.label_zakat_tabungan_first to View.VISIBLE
        override val secondViewState: Pair<Int, Int> = R.string.label_zakat_tabungan_second to View.VISIBLE
        override val thirdViewState: Pair<Int, Int> = 0 to View.GONE
        override val fourthViewState: Pair<Int, Int> = 0 to View.GONE
        override val fifthViewState: Pair<Int, Int> = 0 to View.GONE
        /**
         * The first two slots are visible, which matches this count of 2.
         */
        override val fieldSize: Int = 2
        override val nishabViewState: Triple<Int, Int, Int> =
            Triple(
                R.string.title_nishab_tabungan,
                R.string.desc_nishab_tabungan,
                R.string.label_nishab_emas)
        override val eligibleText: Int
            get() = R.string.label_eligible_tabungan
        override val notEligibleText: Int
            get() = R.string.label_not_eligible_tabungan
    }
    
    /* zakat perdagangan */
    
    @Parcelize
    object ZakatPerdagangan : ZakatType() {
        override val firstViewState: Pair<Int, Int> = R.string.label_zakat_perdagangan_first to View.VISIBLE
        override val secondViewState: Pair<Int, Int> = R.string.label_zakat_perdagangan_second to View.VISIBLE
        override val thirdViewState: Pair<Int, Int> = R.string.label_zakat_perdagangan_third to View.VISIBLE
        override val fourthViewState: Pair<Int, Int> =  R.string.label_zakat_perdagangan_fourth to View.VISIBLE
        override val fifthViewState: Pair<Int, Int> =  R.string.label_zakat_perdagangan_fifth to View.VISIBLE
        /**
         * This is the only kind that shows all five slots.
         */
        override val fieldSize: Int = 5
        override val nishabViewState: Triple<Int, Int, Int> =
            Triple(
                R.string.title_nishab_perdagangan,
                R.string.desc_nishab_perdagangan,
                R.string.label_nishab_emas)
        override val eligibleText: Int
            get() = R.string.label_eligible_perdagangan
        override val notEligibleText: Int
            get() = R.string.label_not_eligible_perdagangan
    }
    
    /* zakat fitrah */
    
    @Parcelize
    object ZakatFitrah : ZakatType() {
        override val firstViewState: Pair<Int, Int> = R.string.label_zakat_fitrah_first to View.VISIBLE
        override val secondViewState: Pair<Int, Int> = 0 to View.GONE
        override val thirdViewState: Pair<Int, Int> = 0 to View.GONE
        override val fourthViewState: Pair<Int, Int> = 0 to View.GONE
        override val fifthViewState: Pair<Int, Int> = 0 to View.GONE
        override val fieldSize: Int = 1
        override val nishabViewState: Triple<Int, Int, Int> =
            Triple(
                R.string.title_nisab_zakat_fitrah,
                R.string.desc_nisab_zakat_fitrah,
                R.string.label_nishab_zakat_fitrah)
        override val eligibleText: Int
            get() = R.string.label_eligible_fitrah
        override val notEligibleText: Int
            get() = R.string.label_eligible_fitrah
    }
    
    companion object {
        /**
         * Returns the first kind whose key occurs anywhere in mainProductCode, ignoring case. It
         * returns null when no key occurs, and for an empty code. For example, "ppob_zktsim_2"
         * contains "ZKTSIM" once case is ignored, so the result is ZakatTabungan.
         */
        fun getType(mainProductCode: String): ZakatType? {
            return when {
                // The branches are checked top to bottom, so a code containing two keys gets the
                // earlier kind. "ZKTPENG" does not contain "ZKTPER", so penghasilan codes never
                // match perdagangan.
                mainProductCode.contains("ZKTPENG", ignoreCase = true) -> ZakatPenghasilan
                mainProductCode.contains("ZKTEMS", ignoreCase = true) -> ZakatEmas
                mainProductCode.contains("ZKTPRK", ignoreCase = true) -> ZakatPerak
                mainProductCode.contains("ZKTSIM", ignoreCase = true) -> ZakatTabungan
                mainProductCode.contains("ZKTPER", ignoreCase = true) -> ZakatPerdagangan
                mainProductCode.contains("ZKTFIT", ignoreCase = true) -> ZakatFitrah
                else -> null
            }
        }
    }
}
