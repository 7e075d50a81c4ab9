/*
 * Binds the train passenger-input screen to an InputPassengerViewModel: it finds the views once,
 * writes the model's trip details into them, and sends five click targets back to model methods.
 * Changes are recorded as bits in mDirtyFlags, which are set by setPassengerVm, by invalidateAll,
 * and by onFieldChange when one of the two observed LiveData values changes; each of these then
 * requests a rebind. executeBindings takes those bits, reads only the model values they cover, and
 * updates only the affected views. The constructor ends with invalidateAll so that the first pass
 * writes every view and attaches the click listeners.
 */
package id.co.melmeria.user.travel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import id.co.melmeria.user.travel.BR;
import id.co.melmeria.user.travel.R;
import id.co.melmeria.user.travel.generated.callback.OnClickListener;

/**
 * Besides being the binding, this class is the target of the five click listeners built in the
 * constructor, which lets each listener report a small integer source id instead of needing its
 * own class.
 */
public class FragmentInputPassengersBindingImpl extends FragmentInputPassengersBinding implements id.co.melmeria.user.travel.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to fixed slots in the bindings array, so views found by id land at indices 33
     * to 46 and the constructor can cast each slot to its known type.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These slots sit after the ones the constructor reads for bound views (0 to 32), so both
        // kinds of view can share one array of 47 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(id.co.melmeria.user.travel.R.id.toolbar, 33);
        sViewsWithIds.put(id.co.melmeria.user.travel.R.id.ivArrow, 34);
        sViewsWithIds.put(id.co.melmeria.user.travel.R.id.llParentTrain, 35);
        sViewsWithIds.put(id.co.melmeria.user.travel.R.id.dot_pergi, 36);
        sViewsWithIds.put(id.co.melmeria.user.travel.R.id.lblPergi, 37);
        sViewsWithIds.put(id.co.melmeria.user.travel.R.id.arrow_depart, 38);
        sViewsWithIds.put(id.co.melmeria.user.travel.R.id.containerReturn, 39);
        sViewsWithIds.put(id.co.melmeria.user.travel.R.id.dot_pulang, 40);
        sViewsWithIds.put(id.co.melmeria.user.travel.R.id.lblpulang, 41);
        sViewsWithIds.put(id.co.melmeria.user.travel.R.id.arrow_return, 42);
        sViewsWithIds.put(id.co.melmeria.user.travel.R.id.tvTitle, 43);
        sViewsWithIds.put(id.co.melmeria.user.travel.R.id.tvSubtitle, 44);
        sViewsWithIds.put(id.co.melmeria.user.travel.R.id.cbAddToPassenger, 45);
        sViewsWithIds.put(id.co.melmeria.user.travel.R.id.rvPassengerInfo, 46);
    }
    /**
     * Root RelativeLayout, taken from slot 0 of the bindings array and kept here because the
     * superclass is not handed it as a named view.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * The five listener fields are built once in the constructor and attached on the full rebind.
     * Each one forwards to _internalCallbackOnClick with its own source id from 1 to 5.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback43;
    @Nullable
    private final android.view.View.OnClickListener mCallback42;
    @Nullable
    private final android.view.View.OnClickListener mCallback44;
    @Nullable
    private final android.view.View.OnClickListener mCallback41;
    @Nullable
    private final android.view.View.OnClickListener mCallback45;

    /**
     * Public entry point: mapBindings walks the root view once and fills a 47-slot array, which
     * the private constructor then splits into typed view fields.
     */
    public FragmentInputPassengersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 47 must equal the highest slot index used (46) plus one, or the casts in the private
        // constructor would read out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    private FragmentInputPassengersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local observable fields this binding can register. It matches the
        // LiveData slots 0 (isLoading) and 1 (btnNextEnable) used by updateLiveDataRegistration
        // and onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.Button) bindings[31]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[45]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[41]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.ProgressBar) bindings[32]
            , (android.widget.RelativeLayout) bindings[29]
            , (androidx.recyclerview.widget.RecyclerView) bindings[46]
            , (androidx.appcompat.widget.Toolbar) bindings[33]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[16]
            );
        // Views were located through their tags during mapBindings. The tags are cleared here so
        // those markers do not stay on the live views.
        this.btnNext.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        this.rlInputBookingData.setTag(null);
        this.tvArrivalCity.setTag(null);
        this.tvArrivalCityReturn.setTag(null);
        this.tvArrivalStationCode.setTag(null);
        this.tvArrivalStationCodeReturn.setTag(null);
        this.tvArrivalTime.setTag(null);
        this.tvArrivalTimeReturn.setTag(null);
        this.tvAsal.setTag(null);
        this.tvChooseSeat.setTag(null);
        this.tvClassName.setTag(null);
        this.tvClassNameReturn.setTag(null);
        this.tvDateArrival.setTag(null);
        this.tvDateArrivalReturn.setTag(null);
        this.tvDateDeparture.setTag(null);
        this.tvDateDepartureReturn.setTag(null);
        this.tvDepartureCity.setTag(null);
        this.tvDepartureCityReturn.setTag(null);
        this.tvDepartureStationCode.setTag(null);
        this.tvDepartureStationCodeReturn.setTag(null);
        this.tvDepartureTime.setTag(null);
        this.tvDepartureTimeReturn.setTag(null);
        this.tvDetail.setTag(null);
        this.tvDetailReturn.setTag(null);
        this.tvJumlahPenumpang.setTag(null);
        this.tvKereta.setTag(null);
        this.tvKeretaReturn.setTag(null);
        this.tvTimeEstimation.setTag(null);
        this.tvTimeEstimationReturn.setTag(null);
        this.tvTujuan.setTag(null);
        this.vLine.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from the view
        // alone.
        setRootTag(root);
        // listeners
        mCallback43 = new OnClickListener(this, 3);
        // Ids used by the listeners: 1 depart detail, 2 return detail, 3 booking contact row, 4
        // choose seat, 5 next button. The switch in _internalCallbackOnClick must use the same
        // numbers.
        mCallback42 = new OnClickListener(this, 2);
        mCallback44 = new OnClickListener(this, 4);
        mCallback41 = new OnClickListener(this, 1);
        mCallback45 = new OnClickListener(this, 5);
        // Must come after the listeners are created, because the first executeBindings pass
        // attaches them. Before this call the field initializer left every bit set; this call
        // narrows the flags to the full-rebind bit 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. The 0x8 bit is part of every mask that executeBindings
                // tests (0xc, 0xd, 0xe, 0xf), so this one bit alone makes the next pass refresh
                // every view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the branch bits above 0x8 that executeBindings only ever sets
            // in its local copy, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the passengerVm variable is known here. Any other id returns false so the caller
        // can tell the variable was not taken.
        if (BR.passengerVm == variableId) {
            setPassengerVm((id.co.melmeria.user.travel.feature.train.passenger.InputPassengerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPassengerVm(@Nullable id.co.melmeria.user.travel.feature.train.passenger.InputPassengerViewModel PassengerVm) {
        // The field is assigned outside the lock, but the dirty bit is set inside it, so a pass in
        // progress either sees the bit or clears it before this rebind request runs.
        this.mPassengerVm = PassengerVm;
        synchronized(this) {
            // 0x4 marks the whole view model as changed, which makes the next pass reread every
            // model property and re-register both LiveData observers.
            mDirtyFlags |= 0x4L;
        }
        // Informs observers of this binding itself, separate from the view refresh that follows.
        notifyPropertyChanged(BR.passengerVm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for isLoading, 1 for
        // btnNextEnable. Other slots are not reported as changes.
        switch (localFieldId) {
            case 0 :
                return onChangePassengerVmIsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangePassengerVmBtnNextEnable((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePassengerVmIsLoading(androidx.lifecycle.LiveData<java.lang.Boolean> PassengerVmIsLoading, int fieldId) {
        // LiveData changes arrive with BR._all as the field id. Only then is the bit set and true
        // returned, which tells the framework to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x1 limits the next pass to the loading-dependent views: the progress bar
                    // and the choose-seat text.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePassengerVmBtnNextEnable(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> PassengerVmBtnNextEnable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x2 limits the next pass to the enabled state of btnNext.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock. A change that arrives during the view
        // updates sets fresh bits and requests another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> passengerVmIsLoading = null;
        id.co.melmeria.user.travel.feature.train.passenger.InputPassengerViewModel passengerVm = mPassengerVm;
        boolean passengerVmSelectedRetIsNull = false;
        int passengerVmTotalPassenger = 0;
        java.lang.String passengerVmArrivalTime = null;
        int tvChooseSeatVisibility = 0;
        int progressBarVisibility = 0;
        id.co.melmeria.user.travel.commons.data.model.Station passengerVmDestination = null;
        java.lang.String returnDurationText = null;
        java.lang.String passengerVmRArrivalDateNoYear = null;
        kotlin.Pair<java.lang.Long, java.lang.Long> passengerVmDepartDuration = null;
        java.lang.Long passengerVmDepartDurationSecond = null;
        java.lang.String passengerVmOriginCode = null;
        kotlin.Pair<java.lang.Long, java.lang.Long> passengerVmReturnDuration = null;
        java.lang.Long passengerVmReturnDurationSecond = null;
        java.lang.String passengerVmRDepartDateNoYear = null;
        java.lang.String passengerVmDepartDateNoYear = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> passengerVmBtnNextEnable = null;
        java.lang.String passengerVmRArrivalTime = null;
        java.lang.String passengerVmDestinationCity = null;
        java.lang.String passengerVmClassDepart = null;
        java.lang.String passengerVmDepartTime = null;
        java.lang.Long passengerVmDepartDurationFirst = null;
        java.lang.String passengerVmOriginName = null;
        java.lang.String passengerVmClassReturn = null;
        java.lang.String passengerVmSelectedDepTrainName = null;
        id.co.melmeria.user.travel.commons.data.model.Station passengerVmOrigin = null;
        java.lang.String passengerVmOriginCity = null;
        int vLineVisibility = 0;
        java.lang.String passengerVmDestinationName = null;
        id.co.melmeria.user.travel.commons.data.model.TrainSchedule passengerVmSelectedDep = null;
        java.lang.Long passengerVmReturnDurationFirst = null;
        java.lang.String departDurationText = null;
        java.lang.String passengerVmArrivalDateNoYear = null;
        boolean passengerVmIsLoadingBoolean = false;
        java.lang.String passengerVmRDepartTime = null;
        java.lang.String passengerVmDestinationCode = null;
        java.lang.String passengerCountText = null;
        boolean passengerVmBtnNextEnableBoolean = false;
        java.lang.String passengerVmSelectedRetTrainName = null;
        java.lang.String returnTrainText = null;
        id.co.melmeria.user.travel.commons.data.model.TrainSchedule passengerVmSelectedRet = null;
        java.lang.String passengerVmTrip = null;
        boolean passengerVmTripIsOneWay = false;

        // 0xf is the union of the four input bits. If only isLoading changed, dirtyFlags is 0x1:
        // this block is entered, 0xc and 0xe fail, and only the 0xd branch reads the model.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xc means the model was replaced (0x4) or a full rebind is due (0x8); either way
            // every plain property is reread.
            if ((dirtyFlags & 0xcL) != 0) {
                // With no model, every local keeps its default: null strings, 0 passengers, and
                // false flags.
                if (passengerVm != null) {
                    passengerVmDestination = passengerVm.getDestination();
                    passengerVmClassDepart = passengerVm.getClassDepart();
                    passengerVmOrigin = passengerVm.getOrigin();
                    passengerVmSelectedRet = passengerVm.getSelectedRet();
                    passengerVmRArrivalDateNoYear = passengerVm.getRArrivalDateNoYear();
                    passengerVmRDepartDateNoYear = passengerVm.getRDepartDateNoYear();
                    passengerVmDepartDateNoYear = passengerVm.getDepartDateNoYear();
                    passengerVmDepartTime = passengerVm.getDepartTime();
                    passengerVmClassReturn = passengerVm.getClassReturn();
                    passengerVmTotalPassenger = passengerVm.getTotalPassenger();
                    passengerVmReturnDuration = passengerVm.getReturnDuration();
                    passengerVmArrivalDateNoYear = passengerVm.getArrivalDateNoYear();
                    passengerVmTrip = passengerVm.getTrip();
                    passengerVmArrivalTime = passengerVm.getArrivalTime();
                    passengerVmRArrivalTime = passengerVm.getRArrivalTime();
                    passengerVmDepartDuration = passengerVm.getDepartDuration();
                    passengerVmRDepartTime = passengerVm.getRDepartTime();
                    passengerVmSelectedDep = passengerVm.getSelectedDep();
                }
                // Station fields are read only when present, so a missing origin or destination
                // leaves those texts null instead of throwing.
                if (passengerVmDestination != null) {
                    passengerVmDestinationCity = passengerVmDestination.getCity();
                    passengerVmDestinationCode = passengerVmDestination.getCode();
                    passengerVmDestinationName = passengerVmDestination.getName();
                }
                if (passengerVmOrigin != null) {
                    passengerVmOriginCode = passengerVmOrigin.getCode();
                    passengerVmOriginName = passengerVmOrigin.getName();
                    passengerVmOriginCity = passengerVmOrigin.getCity();
                }

                // True when no return schedule is chosen, including when the model is null. In
                // that case the return train text becomes an empty string further down.
                passengerVmSelectedRetIsNull = (passengerVmSelectedRet) == (null);
                // Fills the passenger-count resource with the integer total; with a null model
                // that total is 0.
                passengerCountText = java.lang.String.format(tvJumlahPenumpang.getResources().getString(R.string.n_passenger), java.lang.Integer.valueOf(passengerVmTotalPassenger));
                // Only an exact trip value of "O" counts as one-way. Any other value, null
                // included, leaves the divider visible.
                passengerVmTripIsOneWay = "O".equals(passengerVmTrip);
                // The branch bits set from here on live only in the local dirtyFlags copy. Of
                // them, only 0x100 is read later, to decide whether the return train name is
                // fetched.
                if ((dirtyFlags & 0xcL) != 0) {
                    if (passengerVmSelectedRetIsNull) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0xcL) != 0) {
                    if (passengerVmTripIsOneWay) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                // Each duration is a pair whose first and second numbers fill the duration
                // resource in order. A null pair passes two nulls to String.format.
                if (passengerVmReturnDuration != null) {
                    passengerVmReturnDurationSecond = passengerVmReturnDuration.getSecond();
                    passengerVmReturnDurationFirst = passengerVmReturnDuration.getFirst();
                }
                if (passengerVmDepartDuration != null) {
                    passengerVmDepartDurationSecond = passengerVmDepartDuration.getSecond();
                    passengerVmDepartDurationFirst = passengerVmDepartDuration.getFirst();
                }
                if (passengerVmSelectedDep != null) {
                    passengerVmSelectedDepTrainName = passengerVmSelectedDep.getTrainName();
                }
                // the divider is hidden for one-way trips
                vLineVisibility = (passengerVmTripIsOneWay) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
                returnDurationText = java.lang.String.format(tvTimeEstimationReturn.getResources().getString(R.string.kai_prefix_time), passengerVmReturnDurationFirst, passengerVmReturnDurationSecond);
                departDurationText = java.lang.String.format(tvTimeEstimation.getResources().getString(R.string.kai_prefix_time), passengerVmDepartDurationFirst, passengerVmDepartDurationSecond);
            }
            // 0xd covers a change of isLoading itself (0x1), a new model (0x4) and a full rebind
            // (0x8).
            if ((dirtyFlags & 0xdL) != 0) {
                if (passengerVm != null) {
                    passengerVmIsLoading = passengerVm.isLoading();
                }
                // Registers slot 0 on the current LiveData, replacing any earlier one, so later
                // value changes reach onFieldChange. Passing null drops the observation when the
                // model or its LiveData is absent.
                updateLiveDataRegistration(0, passengerVmIsLoading);

                if (passengerVmIsLoading != null) {
                    // safeUnbox turns a null value into false, so an unset loading state shows the
                    // choose-seat text and hides the spinner.
                    passengerVmIsLoadingBoolean = androidx.databinding.ViewDataBinding.safeUnbox(passengerVmIsLoading.getValue());
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    if (passengerVmIsLoadingBoolean) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x400L;
                    }
                }
                // The two views swap states: while loading the progress bar shows and choose-seat
                // is INVISIBLE, keeping its space in the layout; otherwise the reverse.
                progressBarVisibility = (passengerVmIsLoadingBoolean) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE);
                tvChooseSeatVisibility = (passengerVmIsLoadingBoolean) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE);
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (passengerVm != null) {
                    passengerVmBtnNextEnable = passengerVm.getBtnNextEnable();
                }
                // Slot 1 is observed the same way as slot 0. A null LiveData or a null value
                // leaves the button disabled.
                updateLiveDataRegistration(1, passengerVmBtnNextEnable);

                if (passengerVmBtnNextEnable != null) {
                    passengerVmBtnNextEnableBoolean = androidx.databinding.ViewDataBinding.safeUnbox(passengerVmBtnNextEnable.getValue());
                }
            }
        }

        // 0x100 was set only when a return schedule exists, so its train name is read only when it
        // cannot be null.
        if ((dirtyFlags & 0x100L) != 0) {
            if (passengerVmSelectedRet != null) {
                passengerVmSelectedRetTrainName = passengerVmSelectedRet.getTrainName();
            }
        }

        if ((dirtyFlags & 0xcL) != 0) {
            // Example: for a one-way booking with no return schedule the return train label shows
            // "", while for a chosen return it shows that schedule's train name.
            returnTrainText = (passengerVmSelectedRetIsNull) ? (""): (passengerVmSelectedRetTrainName);
        }

        if ((dirtyFlags & 0xeL) != 0) {
            this.btnNext.setEnabled(passengerVmBtnNextEnableBoolean);
        }
        // Listeners are fixed instances, so they are attached only on a full rebind, which is the
        // first pass after invalidateAll. Later passes leave them alone.
        if ((dirtyFlags & 0x8L) != 0) {
            this.btnNext.setOnClickListener(mCallback45);
            this.rlInputBookingData.setOnClickListener(mCallback43);
            this.tvChooseSeat.setOnClickListener(mCallback44);
            this.tvDetail.setOnClickListener(mCallback41);
            this.tvDetailReturn.setOnClickListener(mCallback42);
        }
        // Visibility is written whenever isLoading, the model or a full rebind is flagged, using
        // the values computed in the 0xd branch.
        if ((dirtyFlags & 0xdL) != 0) {
            this.progressBar.setVisibility(progressBarVisibility);
            this.tvChooseSeat.setVisibility(tvChooseSeatVisibility);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvArrivalCity, passengerVmDestinationCity);
            // The return leg reuses the outbound stations swapped round: it arrives at the origin
            // and departs from the destination, so both legs come from one origin/destination
            // pair.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvArrivalCityReturn, passengerVmOriginCity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvArrivalStationCode, passengerVmDestinationCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvArrivalStationCodeReturn, passengerVmOriginCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvArrivalTime, passengerVmArrivalTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvArrivalTimeReturn, passengerVmRArrivalTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAsal, passengerVmOriginName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvClassName, passengerVmClassDepart);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvClassNameReturn, passengerVmClassReturn);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDateArrival, passengerVmArrivalDateNoYear);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDateArrivalReturn, passengerVmRArrivalDateNoYear);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDateDeparture, passengerVmDepartDateNoYear);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDateDepartureReturn, passengerVmRDepartDateNoYear);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDepartureCity, passengerVmOriginCity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDepartureCityReturn, passengerVmDestinationCity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDepartureStationCode, passengerVmOriginCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDepartureStationCodeReturn, passengerVmDestinationCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDepartureTime, passengerVmDepartTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDepartureTimeReturn, passengerVmRDepartTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvJumlahPenumpang, passengerCountText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvKereta, passengerVmSelectedDepTrainName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvKeretaReturn, returnTrainText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTimeEstimation, departDurationText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTimeEstimationReturn, returnDurationText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTujuan, passengerVmDestinationName);
            // GONE for one-way trips removes the divider's space as well as hiding it.
            this.vLine.setVisibility(vLineVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given to each OnClickListener in the constructor. An id outside 1
        // to 5 does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                boolean passengerVmJavaLangObjectNull = false;
                // The model is read into a local once, so the null check and the call act on the
                // same object even if setPassengerVm runs meanwhile.
                id.co.melmeria.user.travel.feature.train.passenger.InputPassengerViewModel passengerVm = mPassengerVm;

                passengerVmJavaLangObjectNull = (passengerVm) != (null);
                // A click that arrives before a model is bound is ignored rather than throwing.
                if (passengerVmJavaLangObjectNull) {
                    passengerVm.detailDepartClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                boolean passengerVmJavaLangObjectNull = false;
                id.co.melmeria.user.travel.feature.train.passenger.InputPassengerViewModel passengerVm = mPassengerVm;

                passengerVmJavaLangObjectNull = (passengerVm) != (null);
                if (passengerVmJavaLangObjectNull) {
                    passengerVm.detailReturnClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                boolean passengerVmJavaLangObjectNull = false;
                id.co.melmeria.user.travel.feature.train.passenger.InputPassengerViewModel passengerVm = mPassengerVm;

                passengerVmJavaLangObjectNull = (passengerVm) != (null);
                if (passengerVmJavaLangObjectNull) {
                    // Triggered by the booking-data row (id 3). It asks the model to fill the
                    // contact person.
                    passengerVm.fillContactPerson();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                boolean passengerVmJavaLangObjectNull = false;
                id.co.melmeria.user.travel.feature.train.passenger.InputPassengerViewModel passengerVm = mPassengerVm;

                passengerVmJavaLangObjectNull = (passengerVm) != (null);
                if (passengerVmJavaLangObjectNull) {
                    // Triggered by the choose-seat text (id 4). That view is INVISIBLE while
                    // loading, which keeps it from being tapped then.
                    passengerVm.toSeatSelection();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                boolean passengerVmJavaLangObjectNull = false;
                id.co.melmeria.user.travel.feature.train.passenger.InputPassengerViewModel passengerVm = mPassengerVm;

                passengerVmJavaLangObjectNull = (passengerVm) != (null);
                if (passengerVmJavaLangObjectNull) {
                    // Triggered by btnNext (id 5). The button is enabled only while btnNextEnable
                    // holds true.
                    passengerVm.goToPayment();
                }
                break;
            }
        }
    }
    // dirty flags: 0x1 isLoading, 0x2 btnNextEnable, 0x4 passengerVm, 0x8 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
