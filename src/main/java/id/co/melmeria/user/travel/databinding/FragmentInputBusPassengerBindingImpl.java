/*
 * Binds the bus passenger input screen's views to an InputBusPassengerViewModel. Views found by id
 * and views found by their binding tags are mapped into one 31-slot array. A long bit set of dirty
 * inputs records what has changed. On each rebind, three Boolean LiveData values from the view
 * model set the seat link's visibility, the progress bar's visibility and the next button's
 * enabled state. Setting the view model, or a change in any observed LiveData, sets bits in
 * mDirtyFlags and requests a rebind; executeBindings then takes and clears those bits and updates
 * only the views whose bits are set. Four click listeners, attached once, all lead into
 * _internalCallbackOnClick, which calls the view model that is current at click time.
 */
package id.co.melmeria.user.travel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import id.co.melmeria.user.travel.BR;

/**
 * Implements the generated click Listener so the four OnClickListener objects built in the
 * constructor can report their numeric ids back to this binding.
 */
public class FragmentInputBusPassengerBindingImpl extends FragmentInputBusPassengerBinding implements id.co.melmeria.user.travel.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each R.id to its slot in the bindings array: slots 6 to 30 are views found by id, and
     * slots 0 to 5 are the bound views found through their data binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(id.co.melmeria.user.travel.R.id.toolbar, 6);
        sViewsWithIds.put(id.co.melmeria.user.travel.R.id.tvOrigin, 7);
        sViewsWithIds.put(id.co.melmeria.user.travel.R.id.ivTrip, 8);
        sViewsWithIds.put(id.co.melmeria.user.travel.R.id.tvDestination, 9);
        sViewsWithIds.put(id.co.melmeria.user.travel.R.id.tvPassengerCount, 10);
        sViewsWithIds.put(id.co.melmeria.user.travel.R.id.llParentTrain, 11);
        sViewsWithIds.put(id.co.melmeria.user.travel.R.id.tvOperator, 12);
        sViewsWithIds.put(id.co.melmeria.user.travel.R.id.tvBusType, 13);
        sViewsWithIds.put(id.co.melmeria.user.travel.R.id.tvTimeEstimation, 14);
        sViewsWithIds.put(id.co.melmeria.user.travel.R.id.vLine, 15);
        sViewsWithIds.put(id.co.melmeria.user.travel.R.id.vCircleDepart, 16);
        sViewsWithIds.put(id.co.melmeria.user.travel.R.id.tvOriginCity, 17);
        sViewsWithIds.put(id.co.melmeria.user.travel.R.id.tvOriginTerminal, 18);
        sViewsWithIds.put(id.co.melmeria.user.travel.R.id.tvDepartTime, 19);
        sViewsWithIds.put(id.co.melmeria.user.travel.R.id.tvDepartDate, 20);
        sViewsWithIds.put(id.co.melmeria.user.travel.R.id.ivLineTrip, 21);
        sViewsWithIds.put(id.co.melmeria.user.travel.R.id.vCircleDestination, 22);
        sViewsWithIds.put(id.co.melmeria.user.travel.R.id.tvDestinationCity, 23);
        sViewsWithIds.put(id.co.melmeria.user.travel.R.id.tvDestinationTerminal, 24);
        sViewsWithIds.put(id.co.melmeria.user.travel.R.id.tvArrivalTime, 25);
        sViewsWithIds.put(id.co.melmeria.user.travel.R.id.tvArrivalDate, 26);
        sViewsWithIds.put(id.co.melmeria.user.travel.R.id.tvTitle, 27);
        sViewsWithIds.put(id.co.melmeria.user.travel.R.id.tvSubtitle, 28);
        sViewsWithIds.put(id.co.melmeria.user.travel.R.id.cbAddToPassenger, 29);
        sViewsWithIds.put(id.co.melmeria.user.travel.R.id.rvPassengerInfo, 30);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * The number in each listener's name differs from the id it reports: mCallback5 reports 1,
     * mCallback6 reports 2, mCallback7 reports 3 and mCallback8 reports 4.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    /**
     * The 31 passed to mapBindings is the array size, one slot for each index 0 through 30, which
     * covers the tagged views and every id in sViewsWithIds.
     */
    public FragmentInputBusPassengerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    /**
     * The 3 passed to super is the number of observed fields, matching LiveData registration slots
     * 0, 1 and 2 in executeBindings. Each cast takes a view from its array slot, so a slot number
     * here must agree with sViewsWithIds or with the view's tag.
     */
    private FragmentInputBusPassengerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[4]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[29]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[30]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[27]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[15]
            );
        // Clears the tags these views carried for lookup, since mapping is finished with them.
        this.btnNext.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        this.rlInputBookingData.setTag(null);
        this.tvChooseSeat.setTag(null);
        this.tvDetail.setTag(null);
        // Registers this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback6 = new id.co.melmeria.user.travel.generated.callback.OnClickListener(this, 2);
        mCallback5 = new id.co.melmeria.user.travel.generated.callback.OnClickListener(this, 1);
        mCallback8 = new id.co.melmeria.user.travel.generated.callback.OnClickListener(this, 4);
        mCallback7 = new id.co.melmeria.user.travel.generated.callback.OnClickListener(this, 3);
        // Marks everything dirty and schedules the first bind.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x10 rather than ORing it in. That one bit lies inside every mask
     * checked in executeBindings (0x1f, 0x19, 0x1a, 0x1c and the listener check), so the next bind
     * re-reads all three LiveData values and re-attaches the click listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit awaits executeBindings; it uses the same lock as the code
     * that sets and clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only the view model's BR id. Any other id returns false and the value is ignored, so
     * the caller can tell that the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.inputBusPassengerViewModel == variableId) {
            setInputBusPassengerViewModel((id.co.melmeria.user.travel.feature.bus.passenger.InputBusPassengerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x8 lies inside masks 0x19, 0x1a and 0x1c, so a new view model, or null, makes the next
     * bind re-read and re-register all three LiveData. Listeners are not re-attached because they
     * read mInputBusPassengerViewModel at click time.
     */
    @Override
    public void setInputBusPassengerViewModel(@Nullable id.co.melmeria.user.travel.feature.bus.passenger.InputBusPassengerViewModel InputBusPassengerViewModel) {
        this.mInputBusPassengerViewModel = InputBusPassengerViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.inputBusPassengerViewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration: 0 is seat visibility, 1 is
     * loading and 2 is pay enable. Any other id returns false and triggers no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInputBusPassengerViewModelSelectSeatVisibility((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeInputBusPassengerViewModelIsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeInputBusPassengerViewModelBtnPayEnable((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each of these three handlers sets only its own bit (0x1, 0x2 or 0x4), and only for BR._all,
     * the field id that a LiveData change reports. Returning true tells the base class to schedule
     * a rebind.
     */
    private boolean onChangeInputBusPassengerViewModelSelectSeatVisibility(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> InputBusPassengerViewModelSelectSeatVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInputBusPassengerViewModelIsLoading(androidx.lifecycle.LiveData<java.lang.Boolean> InputBusPassengerViewModelIsLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInputBusPassengerViewModelBtnPayEnable(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> InputBusPassengerViewModelBtnPayEnable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Example: a change in isLoading sets only 0x2. Then 0x2 & 0x1a is nonzero while 0x2 & 0x19
     * and 0x2 & 0x1c are zero, so only the progress bar's visibility is recomputed and set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and resetting under the lock keeps any flags raised during binding for the next
        // pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int inputBusPassengerViewModelSelectSeatVisibilityViewVISIBLEViewINVISIBLE = 0;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> inputBusPassengerViewModelSelectSeatVisibility = null;
        int inputBusPassengerViewModelIsLoadingViewVISIBLEViewINVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> inputBusPassengerViewModelIsLoading = null;
        boolean inputBusPassengerViewModelBtnPayEnableGetValue = false;
        id.co.melmeria.user.travel.feature.bus.passenger.InputBusPassengerViewModel inputBusPassengerViewModel = mInputBusPassengerViewModel;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> inputBusPassengerViewModelBtnPayEnable = null;
        boolean inputBusPassengerViewModelIsLoadingGetValue = false;
        boolean inputBusPassengerViewModelSelectSeatVisibilityGetValue = false;

        // 0x1f covers bits 0 to 4, so a pass in which no input changed skips every read.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    // With a null view model the LiveData stays null and safeUnbox of null gives
                    // false. The seat link then becomes INVISIBLE rather than GONE, so it keeps
                    // its layout space.
                    if (inputBusPassengerViewModel != null) {
                        // read inputBusPassengerViewModel.selectSeatVisibility
                        inputBusPassengerViewModelSelectSeatVisibility = inputBusPassengerViewModel.getSelectSeatVisibility();
                    }
                    // updateLiveDataRegistration observes this LiveData in slot 0 in place of
                    // whatever that slot held before; with null, nothing is observed in that slot.
                    updateLiveDataRegistration(0, inputBusPassengerViewModelSelectSeatVisibility);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(inputBusPassengerViewModel.selectSeatVisibility.getValue())
                    inputBusPassengerViewModelSelectSeatVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(inputBusPassengerViewModelSelectSeatVisibility != null ? inputBusPassengerViewModelSelectSeatVisibility.getValue() : null);
                if((dirtyFlags & 0x19L) != 0) {
                    if(inputBusPassengerViewModelSelectSeatVisibilityGetValue) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(inputBusPassengerViewModel.selectSeatVisibility.getValue()) ? View.VISIBLE : View.INVISIBLE
                    inputBusPassengerViewModelSelectSeatVisibilityViewVISIBLEViewINVISIBLE = ((inputBusPassengerViewModelSelectSeatVisibilityGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // Same pattern for isLoading in slot 1; a false or null value gives INVISIBLE for the
            // progress bar.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (inputBusPassengerViewModel != null) {
                        // read inputBusPassengerViewModel.isLoading
                        inputBusPassengerViewModelIsLoading = inputBusPassengerViewModel.isLoading();
                    }
                    updateLiveDataRegistration(1, inputBusPassengerViewModelIsLoading);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(inputBusPassengerViewModel.isLoading.getValue())
                    inputBusPassengerViewModelIsLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(inputBusPassengerViewModelIsLoading != null ? inputBusPassengerViewModelIsLoading.getValue() : null);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(inputBusPassengerViewModelIsLoadingGetValue) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(inputBusPassengerViewModel.isLoading.getValue()) ? View.VISIBLE : View.INVISIBLE
                    inputBusPassengerViewModelIsLoadingViewVISIBLEViewINVISIBLE = ((inputBusPassengerViewModelIsLoadingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // btnPayEnable in slot 2 has no visibility mapping; its unboxed value goes straight to
            // setEnabled, so a null view model or a null value disables the button.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (inputBusPassengerViewModel != null) {
                        // read inputBusPassengerViewModel.btnPayEnable
                        inputBusPassengerViewModelBtnPayEnable = inputBusPassengerViewModel.getBtnPayEnable();
                    }
                    updateLiveDataRegistration(2, inputBusPassengerViewModelBtnPayEnable);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(inputBusPassengerViewModel.btnPayEnable.getValue())
                    inputBusPassengerViewModelBtnPayEnableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(inputBusPassengerViewModelBtnPayEnable != null ? inputBusPassengerViewModelBtnPayEnable.getValue() : null);
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.btnNext.setEnabled(inputBusPassengerViewModelBtnPayEnableGetValue);
        }
        // Only invalidateAll sets 0x10, so listeners are attached on the first bind and after a
        // full invalidation, not on ordinary data changes.
        if ((dirtyFlags & 0x10L) != 0) {

            this.btnNext.setOnClickListener(mCallback8);
            this.rlInputBookingData.setOnClickListener(mCallback6);
            this.tvChooseSeat.setOnClickListener(mCallback7);
            this.tvDetail.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.progressBar.setVisibility(inputBusPassengerViewModelIsLoadingViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.tvChooseSeat.setVisibility(inputBusPassengerViewModelSelectSeatVisibilityViewVISIBLEViewINVISIBLE);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Routes the listener ids set in the constructor: 1 is tvDetail, 2 is rlInputBookingData,
        // 3 is tvChooseSeat and 4 is btnNext. The view model is read fresh on each click, and with
        // none set the click does nothing.
        switch(sourceId) {
            case 2: {
                id.co.melmeria.user.travel.feature.bus.passenger.InputBusPassengerViewModel inputBusPassengerViewModel = mInputBusPassengerViewModel;
                // inputBusPassengerViewModel != null
                boolean inputBusPassengerViewModelJavaLangObjectNull = false;



                inputBusPassengerViewModelJavaLangObjectNull = (inputBusPassengerViewModel) != (null);
                if (inputBusPassengerViewModelJavaLangObjectNull) {




                    inputBusPassengerViewModel.addBusPassenger();
                }
                break;
            }
            case 1: {
                id.co.melmeria.user.travel.feature.bus.passenger.InputBusPassengerViewModel inputBusPassengerViewModel = mInputBusPassengerViewModel;
                // inputBusPassengerViewModel != null
                boolean inputBusPassengerViewModelJavaLangObjectNull = false;



                inputBusPassengerViewModelJavaLangObjectNull = (inputBusPassengerViewModel) != (null);
                if (inputBusPassengerViewModelJavaLangObjectNull) {




                    inputBusPassengerViewModel.detailAvailableTrip();
                }
                break;
            }
            case 4: {
                id.co.melmeria.user.travel.feature.bus.passenger.InputBusPassengerViewModel inputBusPassengerViewModel = mInputBusPassengerViewModel;
                // inputBusPassengerViewModel != null
                boolean inputBusPassengerViewModelJavaLangObjectNull = false;



                inputBusPassengerViewModelJavaLangObjectNull = (inputBusPassengerViewModel) != (null);
                if (inputBusPassengerViewModelJavaLangObjectNull) {




                    inputBusPassengerViewModel.goToPayment();
                }
                break;
            }
            case 3: {
                id.co.melmeria.user.travel.feature.bus.passenger.InputBusPassengerViewModel inputBusPassengerViewModel = mInputBusPassengerViewModel;
                // inputBusPassengerViewModel != null
                boolean inputBusPassengerViewModelJavaLangObjectNull = false;



                inputBusPassengerViewModelJavaLangObjectNull = (inputBusPassengerViewModel) != (null);
                if (inputBusPassengerViewModelJavaLangObjectNull) {




                    inputBusPassengerViewModel.toSelectSeat();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): inputBusPassengerViewModel.selectSeatVisibility
        flag 1 (0x2L): inputBusPassengerViewModel.isLoading
        flag 2 (0x4L): inputBusPassengerViewModel.btnPayEnable
        flag 3 (0x8L): inputBusPassengerViewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): inputBusPassengerViewModel.isLoading.getValue() ? View.VISIBLE : View.INVISIBLE
        flag 6 (0x40L): inputBusPassengerViewModel.isLoading.getValue() ? View.VISIBLE : View.INVISIBLE
        flag 7 (0x80L): inputBusPassengerViewModel.selectSeatVisibility.getValue() ? View.VISIBLE : View.INVISIBLE
        flag 8 (0x100L): inputBusPassengerViewModel.selectSeatVisibility.getValue() ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
