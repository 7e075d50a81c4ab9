/*
 * Binds the landing train screen's views to a LandingTrainViewModel. It locates every view in the
 * inflated tree, creates fifteen click listeners that each carry a numeric id, and keeps a bitmask
 * of what needs rebinding. setLandingVm, invalidateAll and changes to the two observed LiveData
 * Booleans (isButonTrainEnable and isLoading) only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears that mask and updates the find button and the progress
 * bar from the view model. Clicks flow back through _internalCallbackOnClick, which maps the
 * listener id to one view-model method and skips the call when no view model is set.
 */
package id.co.melmeria.user.travel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import id.co.melmeria.user.travel.BR;
import id.co.melmeria.user.travel.R;

/**
 * Implements the callback Listener interface so that each callback OnClickListener created in the
 * constructor can pass its id and the clicked view back to _internalCallbackOnClick.
 */
public class LandingTrainFragmentBindingImpl extends LandingTrainFragmentBinding implements id.co.melmeria.user.travel.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 17 to 41 of the bindings array. These are views that need a field but
     * have no binding expression; slots 0 to 16 hold the bound views whose tags the constructor
     * clears. For example, R.id.toolbar lands in slot 18, which the constructor casts to the
     * toolbar field.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.app_bar_layout, 17);
        sViewsWithIds.put(R.id.toolbar, 18);
        sViewsWithIds.put(R.id.ivBackground, 19);
        sViewsWithIds.put(R.id.ivLineTrip, 20);
        sViewsWithIds.put(R.id.tvMauKemana, 21);
        sViewsWithIds.put(R.id.switchTrip, 22);
        sViewsWithIds.put(R.id.tvSekaliJalan, 23);
        sViewsWithIds.put(R.id.tvPulangPergi, 24);
        sViewsWithIds.put(R.id.llTanggalPergi, 25);
        sViewsWithIds.put(R.id.tvTanggalPergi, 26);
        sViewsWithIds.put(R.id.llTanggalPulang, 27);
        sViewsWithIds.put(R.id.tvTanggalPulang, 28);
        sViewsWithIds.put(R.id.llAdult, 29);
        sViewsWithIds.put(R.id.ivAdult, 30);
        sViewsWithIds.put(R.id.tvAdultText, 31);
        sViewsWithIds.put(R.id.tvJumlahDewasa, 32);
        sViewsWithIds.put(R.id.llInfant, 33);
        sViewsWithIds.put(R.id.ivInfant, 34);
        sViewsWithIds.put(R.id.tvInfantText, 35);
        sViewsWithIds.put(R.id.tvJumlahBayi, 36);
        sViewsWithIds.put(R.id.vLineInfant, 37);
        sViewsWithIds.put(R.id.tvInfoInfant, 38);
        sViewsWithIds.put(R.id.rlButton, 39);
        sViewsWithIds.put(R.id.tvButton, 40);
        sViewsWithIds.put(R.id.pbButton, 41);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Progress bar in slot 16 with no public field. Its visibility follows isLoading, always the
     * opposite of btnFind.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView16;
    // callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback27;
    /**
     * Every mCallback field is assigned once in the constructor. Each listener's id is its number
     * minus 23, so mCallback24 carries id 1 and mCallback38 carries id 15; these are the ids that
     * _internalCallbackOnClick switches on.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback35;
    @Nullable
    private final android.view.View.OnClickListener mCallback30;
    @Nullable
    private final android.view.View.OnClickListener mCallback28;
    @Nullable
    private final android.view.View.OnClickListener mCallback36;
    @Nullable
    private final android.view.View.OnClickListener mCallback24;
    @Nullable
    private final android.view.View.OnClickListener mCallback32;
    @Nullable
    private final android.view.View.OnClickListener mCallback31;
    @Nullable
    private final android.view.View.OnClickListener mCallback25;
    @Nullable
    private final android.view.View.OnClickListener mCallback37;
    @Nullable
    private final android.view.View.OnClickListener mCallback33;
    @Nullable
    private final android.view.View.OnClickListener mCallback29;
    @Nullable
    private final android.view.View.OnClickListener mCallback38;
    @Nullable
    private final android.view.View.OnClickListener mCallback26;
    @Nullable
    private final android.view.View.OnClickListener mCallback34;

    /* flag mapping
        flag 0 (0x1L): landingVm.isButonTrainEnable()
        flag 1 (0x2L): landingVm.isLoading()
        flag 2 (0x4L): landingVm
        flag 3 (0x8L): null
        flag 4 (0x10L): landingVm.isLoading() is false
        flag 5 (0x20L): landingVm.isLoading() is true
        flag 6 (0x40L): landingVm.isLoading() is false
        flag 7 (0x80L): landingVm.isLoading() is true
    flag mapping end*/
    private long mDirtyFlags = -1L;

    /**
     * Has mapBindings walk the tree into an array of 42 slots (indexes 0 to 41). The bound views
     * fill slots 0 to 16 and sViewsWithIds supplies slots 17 to 41. Construction then continues in
     * the private constructor.
     */
    public LandingTrainFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 2 as the local field count because executeBindings registers exactly two LiveData,
     * under ids 0 and 1. Each cast slot must match the view type at that index, or a
     * ClassCastException follows.
     */
    private LandingTrainFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[17]
            , (android.widget.Button) bindings[15]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.ProgressBar) bindings[41]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.Switch) bindings[22]
            , (androidx.appcompat.widget.Toolbar) bindings[18]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[37]
            );
        // Each bound view has its tag set to null once it has been located in the bindings array.
        this.btnFind.setTag(null);
        this.ivInfoAdult.setTag(null);
        this.ivKurangBayi.setTag(null);
        this.ivKurangDewasa.setTag(null);
        this.ivTambahBayi.setTag(null);
        this.ivTambahDewasa.setTag(null);
        this.llBerangkat.setTag(null);
        this.llPulang.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView16 = (android.widget.ProgressBar) bindings[16];
        this.mboundView16.setTag(null);
        this.rlTukarAsalTujuan.setTag(null);
        this.tvAsal.setTag(null);
        this.tvKotaAsal.setTag(null);
        this.tvKotaTujuan.setTag(null);
        this.tvTujuan.setTag(null);
        this.vCircleDeparture.setTag(null);
        this.vCircleDestination.setTag(null);
        // Records this binding on the root view, so a later lookup or bind on the same view finds
        // this instance.
        setRootTag(root);
        // listeners
        mCallback27 = new id.co.melmeria.user.travel.generated.callback.OnClickListener(this, 4);
        // Listener ids 1 to 15 are exactly the sourceId values _internalCallbackOnClick handles.
        // Which view gets which listener is decided in executeBindings under flag 0x8.
        mCallback35 = new id.co.melmeria.user.travel.generated.callback.OnClickListener(this, 12);
        mCallback30 = new id.co.melmeria.user.travel.generated.callback.OnClickListener(this, 7);
        mCallback28 = new id.co.melmeria.user.travel.generated.callback.OnClickListener(this, 5);
        mCallback36 = new id.co.melmeria.user.travel.generated.callback.OnClickListener(this, 13);
        mCallback24 = new id.co.melmeria.user.travel.generated.callback.OnClickListener(this, 1);
        mCallback32 = new id.co.melmeria.user.travel.generated.callback.OnClickListener(this, 9);
        mCallback31 = new id.co.melmeria.user.travel.generated.callback.OnClickListener(this, 8);
        mCallback25 = new id.co.melmeria.user.travel.generated.callback.OnClickListener(this, 2);
        mCallback37 = new id.co.melmeria.user.travel.generated.callback.OnClickListener(this, 14);
        mCallback33 = new id.co.melmeria.user.travel.generated.callback.OnClickListener(this, 10);
        mCallback29 = new id.co.melmeria.user.travel.generated.callback.OnClickListener(this, 6);
        mCallback38 = new id.co.melmeria.user.travel.generated.callback.OnClickListener(this, 15);
        mCallback26 = new id.co.melmeria.user.travel.generated.callback.OnClickListener(this, 3);
        mCallback34 = new id.co.melmeria.user.travel.generated.callback.OnClickListener(this, 11);
        // Schedules the first bind. The 8 stored by invalidateAll replaces the initial mask of -1.
        invalidateAll();
    }

    /**
     * Replaces the mask with 0x8 instead of OR-ing into it. That single bit is enough because the
     * 0xd, 0xe and 0x8 tests in executeBindings all include it, so one pass re-reads both LiveData
     * values and reattaches every listener.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 8L;
        }
        requestRebind();
    }

    /**
     * Reads the mask under the same lock its writers use. Any set bit, including 0x8 from
     * invalidateAll, counts as pending.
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
     * Accepts only BR.landingVm and returns false for any other id, so the caller learns that the
     * variable is not part of this layout. A value of the wrong type throws ClassCastException at
     * the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.landingVm == variableId) {
            setLandingVm((id.co.melmeria.user.travel.feature.train.landing.LandingTrainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x4, which both the 0xd and 0xe tests in executeBindings include, so both LiveData
     * are re-read and re-registered against the new view model. 0x8 is not set, so listeners are
     * not reattached; they need not be, because clicks read mLandingVm when they happen. With
     * null, both slots register null and the button binds as disabled and visible.
     */
    @Override
    public void setLandingVm(@Nullable id.co.melmeria.user.travel.feature.train.landing.LandingTrainViewModel LandingVm) {
        this.mLandingVm = LandingVm;
        synchronized(this) {
            mDirtyFlags |= 4L;
        }
        // Observers of this binding hear that landingVm changed before the rebind is scheduled.
        notifyPropertyChanged(BR.landingVm);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateLiveDataRegistration: 0 for isButonTrainEnable and
     * 1 for isLoading. Any other id reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLandingVmIsButonTrainEnable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeLandingVmIsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1 only for a whole-value change (BR._all, which a LiveData update reports).
     * Returning true lets the base class request the rebind; any other fieldId is reported as no
     * change.
     */
    private boolean onChangeLandingVmIsButonTrainEnable(androidx.lifecycle.LiveData<java.lang.Boolean> LandingVmIsButonTrainEnable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for isLoading with bit 0x2, which only the 0xe group reads.
     */
    private boolean onChangeLandingVmIsLoading(androidx.lifecycle.LiveData<java.lang.Boolean> LandingVmIsLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies the mask and zeroes it under the lock. A change that arrives while this method runs
     * sets a fresh bit and triggers another pass instead of being lost. The views are then updated
     * from the copy.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults make a missing view model or LiveData bind as false: button disabled, not
        // loading.
        java.lang.Boolean landingVmIsButonTrainEnableGetValue = false;
        id.co.melmeria.user.travel.feature.train.landing.LandingTrainViewModel landingVm = mLandingVm;
        java.lang.Boolean landingVmIsLoadingBoxedValue = null;
        boolean landingVmIsLoadingGetValue = false;
        boolean landingVmIsButonTrainEnableGetValueBoolean = false;
        int landingVmIsLoadingButtonTrainViewVISIBLEViewGONEViewVISIBLEViewGONE = 0;
        int landingVmIsLoadingProgressBarVisibilityViewVISIBLEViewGONEViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> landingVmIsButonTrainEnable = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> landingVmIsLoading = null;

        // 0xf covers bits 0 to 3, the only bits set outside this method. If none of them is set,
        // nothing is read or updated.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd covers bits 0, 2 and 3: the enable LiveData changed, a new view model was set,
            // or everything was invalidated. Example: after setLandingVm the mask is 0x4, and 0x4
            // & 0xd = 0x4, so this block runs.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (landingVm != null) {
                        // read landingVm.isButonTrainEnable()
                        landingVmIsButonTrainEnable = landingVm.isButonTrainEnable();
                    }
                    // Moves the slot-0 observer onto the current LiveData, or drops it when that
                    // is null. Later value changes then reach onFieldChange with id 0.
                    updateLiveDataRegistration(0, landingVmIsButonTrainEnable);


                    // getValue can return null before any value is set; safeUnbox below turns that
                    // into false.
                    if (landingVmIsButonTrainEnable != null) {
                        // read landingVm.isButonTrainEnable().getValue()
                        landingVmIsButonTrainEnableGetValue = landingVmIsButonTrainEnable.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(landingVm.isButonTrainEnable().getValue())
                    landingVmIsButonTrainEnableGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(landingVmIsButonTrainEnableGetValue);
            }
            // 0xe covers bits 1, 2 and 3, the isLoading counterpart of the test above. A change to
            // isButonTrainEnable alone (mask 0x1) skips this block, because 0x1 & 0xe = 0.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (landingVm != null) {
                        // read landingVm.isLoading()
                        landingVmIsLoading = landingVm.isLoading();
                    }
                    // Slot-1 observer, matched by case 1 in onFieldChange.
                    updateLiveDataRegistration(1, landingVmIsLoading);


                    if (landingVmIsLoading != null) {
                        // read landingVm.isLoading().getValue()
                        landingVmIsLoadingBoxedValue = landingVmIsLoading.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(landingVm.isLoading().getValue())
                    landingVmIsLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(landingVmIsLoadingBoxedValue);
                // Records which way isLoading went, in the local copy only: 0x20 and 0x80 when
                // true, 0x10 and 0x40 when false. mDirtyFlags is not changed.
                if((dirtyFlags & 0xeL) != 0) {
                    if(landingVmIsLoadingGetValue) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read landingVmIsLoading ? View.INVISIBLE : View.VISIBLE
                    landingVmIsLoadingButtonTrainViewVISIBLEViewGONEViewVISIBLEViewGONE = ((landingVmIsLoadingGetValue) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                    // read landingVmIsLoading ? View.VISIBLE : View.INVISIBLE
                    landingVmIsLoadingProgressBarVisibilityViewVISIBLEViewGONEViewVISIBLEViewGONE = ((landingVmIsLoadingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }
        // Shows either the button or the progress bar. isLoading true gives btnFind INVISIBLE and
        // mboundView16 VISIBLE, and false gives the reverse. INVISIBLE keeps the button's space in
        // the layout, so the screen does not shift while loading.
        if ((dirtyFlags & 0xeL) != 0) {

            this.btnFind.setVisibility(landingVmIsLoadingButtonTrainViewVISIBLEViewGONEViewVISIBLEViewGONE);
            this.mboundView16.setVisibility(landingVmIsLoadingProgressBarVisibilityViewVISIBLEViewGONEViewVISIBLEViewGONE);
        }
        // Enabled state follows isButonTrainEnable, and is false when the view model, the LiveData
        // or its value is missing.
        if ((dirtyFlags & 0xdL) != 0) {

            this.btnFind.setEnabled(landingVmIsButonTrainEnableGetValueBoolean);
        }
        // Only invalidateAll sets 0x8, so listeners are attached on the first pass and again after
        // any later invalidateAll. Each view gets its own listener id, which
        // _internalCallbackOnClick checks.
        if ((dirtyFlags & 0x8L) != 0) {

            this.btnFind.setOnClickListener(mCallback38);
            this.ivInfoAdult.setOnClickListener(mCallback33);
            this.ivKurangBayi.setOnClickListener(mCallback36);
            this.ivKurangDewasa.setOnClickListener(mCallback34);
            this.ivTambahBayi.setOnClickListener(mCallback37);
            this.ivTambahDewasa.setOnClickListener(mCallback35);
            this.llBerangkat.setOnClickListener(mCallback31);
            this.llPulang.setOnClickListener(mCallback32);
            this.rlTukarAsalTujuan.setOnClickListener(mCallback24);
            this.tvAsal.setOnClickListener(mCallback27);
            this.tvKotaAsal.setOnClickListener(mCallback26);
            this.tvKotaTujuan.setOnClickListener(mCallback29);
            this.tvTujuan.setOnClickListener(mCallback30);
            this.vCircleDeparture.setOnClickListener(mCallback25);
            this.vCircleDestination.setOnClickListener(mCallback28);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id of the clicked view's listener. Every case reads mLandingVm into a
        // local once, so the null check and the call use the same reference, and a click with no
        // view model set does nothing. Ids outside 1 to 15 match no case and do nothing.
        switch(sourceId) {
            // Id 1 comes from rlTukarAsalTujuan.
            case 1: {
                // localize variables for thread safety
                // landingVm
                id.co.melmeria.user.travel.feature.train.landing.LandingTrainViewModel landingVm = mLandingVm;
                // landingVm != null
                boolean landingVmJavaLangObjectNull = false;



                landingVmJavaLangObjectNull = (landingVm) != (null);
                if (landingVmJavaLangObjectNull) {



                    landingVm.switchStation();
                }
                break;
            }
            // Ids 2, 3 and 4 (vCircleDeparture, tvKotaAsal, tvAsal) all call departStationOnclick,
            // so those three views act the same.
            case 2: {
                // localize variables for thread safety
                // landingVm
                id.co.melmeria.user.travel.feature.train.landing.LandingTrainViewModel landingVm = mLandingVm;
                // landingVm != null
                boolean landingVmJavaLangObjectNull = false;



                landingVmJavaLangObjectNull = (landingVm) != (null);
                if (landingVmJavaLangObjectNull) {



                    landingVm.departStationOnclick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // landingVm
                id.co.melmeria.user.travel.feature.train.landing.LandingTrainViewModel landingVm = mLandingVm;
                // landingVm != null
                boolean landingVmJavaLangObjectNull = false;



                landingVmJavaLangObjectNull = (landingVm) != (null);
                if (landingVmJavaLangObjectNull) {



                    landingVm.departStationOnclick();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // landingVm
                id.co.melmeria.user.travel.feature.train.landing.LandingTrainViewModel landingVm = mLandingVm;
                // landingVm != null
                boolean landingVmJavaLangObjectNull = false;



                landingVmJavaLangObjectNull = (landingVm) != (null);
                if (landingVmJavaLangObjectNull) {



                    landingVm.departStationOnclick();
                }
                break;
            }
            // Ids 5, 6 and 7 (vCircleDestination, tvKotaTujuan, tvTujuan) all call
            // returnStationOnclick.
            case 5: {
                // localize variables for thread safety
                // landingVm
                id.co.melmeria.user.travel.feature.train.landing.LandingTrainViewModel landingVm = mLandingVm;
                // landingVm != null
                boolean landingVmJavaLangObjectNull = false;



                landingVmJavaLangObjectNull = (landingVm) != (null);
                if (landingVmJavaLangObjectNull) {



                    landingVm.returnStationOnclick();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // landingVm
                id.co.melmeria.user.travel.feature.train.landing.LandingTrainViewModel landingVm = mLandingVm;
                // landingVm != null
                boolean landingVmJavaLangObjectNull = false;



                landingVmJavaLangObjectNull = (landingVm) != (null);
                if (landingVmJavaLangObjectNull) {



                    landingVm.returnStationOnclick();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // landingVm
                id.co.melmeria.user.travel.feature.train.landing.LandingTrainViewModel landingVm = mLandingVm;
                // landingVm != null
                boolean landingVmJavaLangObjectNull = false;



                landingVmJavaLangObjectNull = (landingVm) != (null);
                if (landingVmJavaLangObjectNull) {



                    landingVm.returnStationOnclick();
                }
                break;
            }
            // Id 8 comes from llBerangkat.
            case 8: {
                // localize variables for thread safety
                // landingVm
                id.co.melmeria.user.travel.feature.train.landing.LandingTrainViewModel landingVm = mLandingVm;
                // landingVm != null
                boolean landingVmJavaLangObjectNull = false;



                landingVmJavaLangObjectNull = (landingVm) != (null);
                if (landingVmJavaLangObjectNull) {



                    landingVm.departDateOnclick();
                }
                break;
            }
            // Id 9 comes from llPulang.
            case 9: {
                // localize variables for thread safety
                // landingVm
                id.co.melmeria.user.travel.feature.train.landing.LandingTrainViewModel landingVm = mLandingVm;
                // landingVm != null
                boolean landingVmJavaLangObjectNull = false;



                landingVmJavaLangObjectNull = (landingVm) != (null);
                if (landingVmJavaLangObjectNull) {



                    landingVm.returnDateOnclick();
                }
                break;
            }
            // Id 10 comes from ivInfoAdult.
            case 10: {
                // localize variables for thread safety
                // landingVm
                id.co.melmeria.user.travel.feature.train.landing.LandingTrainViewModel landingVm = mLandingVm;
                // landingVm != null
                boolean landingVmJavaLangObjectNull = false;



                landingVmJavaLangObjectNull = (landingVm) != (null);
                if (landingVmJavaLangObjectNull) {



                    landingVm.penumpangDewasaInfoClick();
                }
                break;
            }
            // Ids 11 to 14 come from ivKurangDewasa, ivTambahDewasa, ivKurangBayi and
            // ivTambahBayi, in that order. Each is mapped to one counter method of the view model.
            case 11: {
                // localize variables for thread safety
                // landingVm
                id.co.melmeria.user.travel.feature.train.landing.LandingTrainViewModel landingVm = mLandingVm;
                // landingVm != null
                boolean landingVmJavaLangObjectNull = false;



                landingVmJavaLangObjectNull = (landingVm) != (null);
                if (landingVmJavaLangObjectNull) {



                    landingVm.removeAdult();
                }
                break;
            }
            case 12: {
                // localize variables for thread safety
                // landingVm
                id.co.melmeria.user.travel.feature.train.landing.LandingTrainViewModel landingVm = mLandingVm;
                // landingVm != null
                boolean landingVmJavaLangObjectNull = false;



                landingVmJavaLangObjectNull = (landingVm) != (null);
                if (landingVmJavaLangObjectNull) {



                    landingVm.addAdult();
                }
                break;
            }
            case 13: {
                // localize variables for thread safety
                // landingVm
                id.co.melmeria.user.travel.feature.train.landing.LandingTrainViewModel landingVm = mLandingVm;
                // landingVm != null
                boolean landingVmJavaLangObjectNull = false;



                landingVmJavaLangObjectNull = (landingVm) != (null);
                if (landingVmJavaLangObjectNull) {



                    landingVm.removeInfant();
                }
                break;
            }
            case 14: {
                // localize variables for thread safety
                // landingVm
                id.co.melmeria.user.travel.feature.train.landing.LandingTrainViewModel landingVm = mLandingVm;
                // landingVm != null
                boolean landingVmJavaLangObjectNull = false;



                landingVmJavaLangObjectNull = (landingVm) != (null);
                if (landingVmJavaLangObjectNull) {



                    landingVm.addInfant();
                }
                break;
            }
            // Id 15 comes from btnFind. executeBindings disables or hides that button according to
            // the view model, so taps reach this case only while the button is enabled and
            // visible.
            case 15: {
                // localize variables for thread safety
                // landingVm
                id.co.melmeria.user.travel.feature.train.landing.LandingTrainViewModel landingVm = mLandingVm;
                // landingVm != null
                boolean landingVmJavaLangObjectNull = false;



                landingVmJavaLangObjectNull = (landingVm) != (null);
                if (landingVmJavaLangObjectNull) {



                    landingVm.findScheduleClick();
                }
                break;
            }
        }
    }
}
