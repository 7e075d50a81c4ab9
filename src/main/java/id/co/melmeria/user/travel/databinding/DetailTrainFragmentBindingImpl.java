/*
 * Implements the detail_train_fragment binding: it locates the layout's views once, tracks pending
 * work in a bit mask, and on each rebind copies values read from DetailTrainViewModel into
 * nineteen TextViews. setDetailVm and invalidateAll set bits in mDirtyFlags and request a rebind;
 * the data binding runtime later calls executeBindings, which takes and clears the mask, reads the
 * needed getters, formats the derived texts and writes them all. After construction the mask is
 * only read or written inside synchronized(this), since setters and the binding pass may run at
 * different times. Nothing inside the view model is observed, so new values in it reach the screen
 * only through another setDetailVm or invalidateAll call.
 */
package id.co.melmeria.user.travel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import id.co.melmeria.user.travel.BR;
import id.co.melmeria.user.travel.R;
import id.co.melmeria.user.travel.commons.data.model.Fare;
import id.co.melmeria.user.travel.commons.data.model.Station;
import id.co.melmeria.user.travel.commons.data.model.TrainSchedule;
import id.co.melmeria.user.travel.feature.train.detailtrain.DetailTrainViewModel;

import kotlin.Pair;

public class DetailTrainFragmentBindingImpl extends DetailTrainFragmentBinding {

    /**
     * The layout has no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views found by id alone; slots below 20 are
     * filled from the binding tags the layout puts on bound views, with slot 0 for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root ConstraintLayout, kept here because the base class has no field for it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // 0x1: detailVm changed, 0x2: invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each put pairs a layout id with a fixed slot that the private constructor reads back, so
        // changing a number on one side alone casts the wrong view.
        sViewsWithIds.put(R.id.app_bar_layout, 20);
        sViewsWithIds.put(R.id.toolbar, 21);
        sViewsWithIds.put(R.id.llContainer, 22);
        sViewsWithIds.put(R.id.llAsalTujuan, 23);
        sViewsWithIds.put(R.id.llClass, 24);
        sViewsWithIds.put(R.id.tvHargaTiket, 25);
        sViewsWithIds.put(R.id.tvBiaya, 26);
        sViewsWithIds.put(R.id.bottom_b2b_logo, 27);
        sViewsWithIds.put(R.id.pt_img_powered_by, 28);
        sViewsWithIds.put(R.id.pt_img_logo_blue, 29);
    }

    /**
     * mapBindings walks the root's view tree once and fills an array of 30 slots; that size must
     * stay above the highest slot used, 29.
     */
    public DetailTrainFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent
            , @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30
                , sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its widget type and passes it in the base constructor's parameter order,
     * for example slot 1 as tvTripCategory and slot 20 as the AppBarLayout; the 0 passed as
     * localFieldCount means no observable fields are registered.
     */
    private DetailTrainFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent
            , View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.material.appbar.AppBarLayout) bindings[20]
                , (android.widget.LinearLayout) bindings[27]
                , (android.widget.LinearLayout) bindings[23]
                , (android.widget.LinearLayout) bindings[24]
                , (android.widget.LinearLayout) bindings[22]
                , (android.widget.ImageView) bindings[29]
                , (android.widget.ImageView) bindings[28]
                , (androidx.appcompat.widget.Toolbar) bindings[21]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[1]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The binding tags were only needed to locate these views, so they are cleared; views
        // found through sViewsWithIds are left as they are.
        this.mboundView0.setTag(null);
        this.tvArrivalCity.setTag(null);
        this.tvArrivalStationCode.setTag(null);
        this.tvArrivalTime.setTag(null);
        this.tvClassCode.setTag(null);
        this.tvClassName.setTag(null);
        this.tvDate.setTag(null);
        this.tvDateArrival.setTag(null);
        this.tvDateDeparture.setTag(null);
        this.tvDepartureCity.setTag(null);
        this.tvDepartureStationCode.setTag(null);
        this.tvDepartureTime.setTag(null);
        this.tvHargaPenumpangBayi.setTag(null);
        this.tvHargaPenumpangDewasa.setTag(null);
        this.tvJumlahPenumpangBayi.setTag(null);
        this.tvJumlahPenumpangDewasa.setTag(null);
        this.tvKereta.setTag(null);
        this.tvTimeEstimation.setTag(null);
        this.tvTotal.setTag(null);
        this.tvTripCategory.setTag(null);
        // setRootTag stores this binding on the root view so the binding can be found again from
        // that view.
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x2 and schedules the first
        // executeBindings, so the views receive values even if setDetailVm is never called.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing can drop a pending 0x1 bit, which changes nothing
                // because executeBindings treats both bits alike through its 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        // The flag is set before scheduling, so the pass that runs sees it.
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero mask, including the all-ones start value, counts as pending; this
            // binding has no child bindings to check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the detailVm id is accepted; any other id returns false and changes nothing, and a
        // value of the wrong type makes the cast throw ClassCastException.
        if (BR.detailVm == variableId) {
            setDetailVm((DetailTrainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDetailVm(@Nullable DetailTrainViewModel DetailVm) {
        // The field is written before the flag is set under the lock, so a pass that sees 0x1 also
        // reads the new model.
        this.mDetailVm = DetailVm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property callbacks registered on this binding learn that BR.detailVm changed;
        // requestRebind then schedules the pass that redraws the views.
        notifyPropertyChanged(BR.detailVm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the mask under one lock means a setDetailVm arriving during this
        // pass sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String trainName = null;
        String totalPrice = null;
        String infantPrice = null;
        String classTrain = null;
        String classCode = null;
        String classCodeText = null;
        int adult = 0;
        String tripCat = null;
        String departDateNoYear = null;
        String infantPassengerText = null;
        String adultPassengerText = null;
        String timeText = null;
        String arrivalStationCode = null;
        String arrivalCity = null;
        String departureStationCode = null;
        String departureCity = null;
        int infant = 0;
        String departDate = null;
        String departTime = null;
        String arrivalDateNoYear = null;
        String arrivalTime = null;
        boolean isReturn = false;
        String adultPrice = null;
        TrainSchedule train = null;
        Fare fare = null;
        Station origin = null;
        Station destination = null;
        Pair<Long, Long> departDuration = null;
        Long durationFirst = null;
        Long durationSecond = null;
        // The model is read once into a local so every value below comes from the same object even
        // if setDetailVm runs meanwhile.
        DetailTrainViewModel detailVm = mDetailVm;

        // 0x3 covers both a new model (0x1) and invalidateAll (0x2); either way every text is
        // recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model all getters are skipped, so the texts below fall back to null,
                // passenger counts of 0 and the departure-go label.
                if (detailVm != null) {
                    // read detailVm.origin
                    origin = detailVm.getOrigin();
                    // read detailVm.priceInf
                    infantPrice = detailVm.getPriceInf();
                    // read detailVm.isReturn
                    isReturn = detailVm.isReturn();
                    // read detailVm.destination
                    destination = detailVm.getDestination();
                    // read detailVm.arrivalDateNoYear
                    arrivalDateNoYear = detailVm.getArrivalDateNoYear();
                    // read detailVm.departDuration
                    departDuration = detailVm.getDepartDuration();
                    // read detailVm.priceAdult
                    adultPrice = detailVm.getPriceAdult();
                    // read detailVm.totalPrice
                    totalPrice = detailVm.getTotalPrice();
                    // read detailVm.adult
                    adult = detailVm.getAdult();
                    // read detailVm.departDateNoYear
                    departDateNoYear = detailVm.getDepartDateNoYear();
                    // read detailVm.departDate
                    departDate = detailVm.getDepartDate();
                    // read detailVm.infant
                    infant = detailVm.getInfant();
                    // read detailVm.arrivalTime
                    arrivalTime = detailVm.getArrivalTime();
                    // read detailVm.trainSchedule
                    train = detailVm.getTrainSchedule();
                    // read detailVm.departTime
                    departTime = detailVm.getDepartTime();
                }

                if ((dirtyFlags & 0x3L) != 0) {
                    if (isReturn) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }

                    // origin, destination, departDuration, train and fare are each null-checked,
                    // so a missing part leaves only the values read from it null.
                    if (origin != null) {
                        // read detailVm.origin.city
                        departureCity = origin.getCity();
                        // read detailVm.origin.code
                        departureStationCode = origin.getCode();
                    }

                // isReturn picks the label: true gives kai_text_departure_return, while false,
                // including the null-model case, gives kai_text_departure_go.
                if (isReturn) {
                    tripCat = tvTripCategory.getResources().getString(R.string.kai_text_departure_return);
                } else {
                    tripCat = tvTripCategory.getResources().getString(R.string.kai_text_departure_go);
                }

                // The counts are formatted into string templates read through the target views'
                // resources; with a null model both counts are 0.
                adultPassengerText = String.format(tvJumlahPenumpangDewasa.getResources().getString(R.string.kai_prefix_total_passenger_adult), adult);
                infantPassengerText = String.format(tvJumlahPenumpangBayi.getResources().getString(R.string.kai_prefix_total_passenger_infant), infant);

                    if (destination != null) {
                        // read detailVm.destination.city
                        arrivalCity = destination.getCity();
                        // read detailVm.destination.code
                        arrivalStationCode = destination.getCode();
                    }

                    if (departDuration != null) {
                        // read detailVm.departDuration.second
                        durationSecond = departDuration.getSecond();
                        // read detailVm.departDuration.first
                        durationFirst = departDuration.getFirst();
                    }

                    if (train != null) {
                        // read detailVm.trainSchedule.trainName
                        trainName = train.getTrainName();
                        // read detailVm.trainSchedule.fare
                        fare = train.getFare();
                    }
                // first and second of departDuration fill the template's two arguments in that
                // order; the format string decides how they are shown.
                timeText = String.format(tvTimeEstimation.getResources().getString(R.string.kai_prefix_time), durationFirst, durationSecond);

                    // fare is read from the train schedule above, so it can only be non-null when
                    // train is.
                    if (fare != null) {
                        // read detailVm.trainSchedule.fare.subClass
                        classCode = fare.getSubClass();
                        // read detailVm.trainSchedule.fare.classTrain
                        classTrain = fare.getClassTrain();
                    }
                // read (("(" + detailVm.trainSchedule.fare.subClass) + ")")
                classCodeText = ("(" + classCode);
                // Wraps the sub-class code in parentheses, so a subClass of "A" is shown as "(A)".
                classCodeText = (classCodeText + ")");
        }

        // The same mask is tested again before writing; each TextViewBindingAdapter.setText call
        // skips the write when the view already shows the same text.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvArrivalCity, arrivalCity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvArrivalStationCode, arrivalStationCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvArrivalTime, arrivalTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvClassCode, classCodeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvClassName, classTrain);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, departDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDateArrival, arrivalDateNoYear);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDateDeparture, departDateNoYear);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDepartureCity, departureCity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDepartureStationCode, departureStationCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDepartureTime, departTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHargaPenumpangBayi, infantPrice);
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHargaPenumpangDewasa, adultPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvJumlahPenumpangBayi, infantPassengerText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvJumlahPenumpangDewasa, adultPassengerText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvKereta, trainName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTimeEstimation, timeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTotal, totalPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTripCategory, tripCat);
        }
    }
}
