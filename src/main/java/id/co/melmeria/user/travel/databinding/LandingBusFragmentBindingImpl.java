/*
 * Implements the landing bus screen binding: it locates the layout's views, wires nine click
 * listeners to view-model actions, and mirrors two LiveData<Boolean> values from the model onto
 * the search button and a progress bar. Changes are gathered in the bitmask mDirtyFlags under the
 * binding's monitor. setLandingVm, LiveData emissions and invalidateAll set bits and call
 * requestRebind. executeBindings then takes a snapshot of the bits, clears them and updates only
 * the views that depend on them. Clicks pass through a shared callback into
 * _internalCallbackOnClick, which reads the current model at click time.
 */
package id.co.melmeria.user.travel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import id.co.melmeria.user.travel.BR;

public class LandingBusFragmentBindingImpl extends LandingBusFragmentBinding implements id.co.melmeria.user.travel.generated.callback.OnClickListener.Listener {

    /**
     * sIncludes is null because the layout has no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that have an id but no expressions to slots 11 to 31 of the bindings
     * array. Slots 0 to 10 hold the views that do carry expressions.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(id.co.melmeria.user.travel.R.id.app_bar_layout, 11);
        sViewsWithIds.put(id.co.melmeria.user.travel.R.id.toolbar, 12);
        sViewsWithIds.put(id.co.melmeria.user.travel.R.id.ivBackground, 13);
        sViewsWithIds.put(id.co.melmeria.user.travel.R.id.ivLineTrip, 14);
        sViewsWithIds.put(id.co.melmeria.user.travel.R.id.tvAsal, 15);
        sViewsWithIds.put(id.co.melmeria.user.travel.R.id.tvTujuan, 16);
        sViewsWithIds.put(id.co.melmeria.user.travel.R.id.tvMauKemana, 17);
        sViewsWithIds.put(id.co.melmeria.user.travel.R.id.llTanggalPergi, 18);
        sViewsWithIds.put(id.co.melmeria.user.travel.R.id.tvTanggalPergi, 19);
        sViewsWithIds.put(id.co.melmeria.user.travel.R.id.llPulang, 20);
        sViewsWithIds.put(id.co.melmeria.user.travel.R.id.llTanggalPulang, 21);
        sViewsWithIds.put(id.co.melmeria.user.travel.R.id.tvTanggalPulang, 22);
        sViewsWithIds.put(id.co.melmeria.user.travel.R.id.llAdult, 23);
        sViewsWithIds.put(id.co.melmeria.user.travel.R.id.ivAdult, 24);
        sViewsWithIds.put(id.co.melmeria.user.travel.R.id.tvAdultText, 25);
        sViewsWithIds.put(id.co.melmeria.user.travel.R.id.tvJumlahPenumpang, 26);
        sViewsWithIds.put(id.co.melmeria.user.travel.R.id.lnote, 27);
        sViewsWithIds.put(id.co.melmeria.user.travel.R.id.note, 28);
        sViewsWithIds.put(id.co.melmeria.user.travel.R.id.rlButton, 29);
        sViewsWithIds.put(id.co.melmeria.user.travel.R.id.tvButton, 30);
        sViewsWithIds.put(id.co.melmeria.user.travel.R.id.pbButton, 31);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The progress bar in slot 10 has no public field; its visibility is always the opposite of
     * btnFind's.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView10;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    /**
     * Each callback field receives a source id in the constructor, from mCallback15 with id 1
     * through mCallback23 with id 9. That id, not the field name, selects the case in
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;

    /**
     * mapBindings walks the view tree and fills an array of 32 slots, indices 0 to 31, using the
     * layout's tags for bound views and sViewsWithIds for the rest.
     */
    public LandingBusFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 2 local fields, matching slot 0 (button enabled) and slot 1 (loading) used by
     * updateLiveDataRegistration and onFieldChange.
     */
    private LandingBusFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[11]
            , (android.widget.Button) bindings[9]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.ProgressBar) bindings[31]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.ImageButton) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[12]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[4]
            );
        // Clears the tags that let mapBindings find these expression-bearing views; they are no
        // longer needed once the views are stored.
        this.btnFind.setTag(null);
        this.ivKurangDewasa.setTag(null);
        this.ivTambahPenumpang.setTag(null);
        this.llBerangkat.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.ProgressBar) bindings[10];
        this.mboundView10.setTag(null);
        this.rlTukarAsalTujuan.setTag(null);
        this.tvKotaAsal.setTag(null);
        this.tvKotaTujuan.setTag(null);
        this.vCircleDeparture.setTag(null);
        this.vCircleDestination.setTag(null);
        // Stores this binding on the root view, so a later lookup on that view returns this same
        // instance.
        setRootTag(root);
        // listeners
        mCallback15 = new id.co.melmeria.user.travel.generated.callback.OnClickListener(this, 1);
        mCallback23 = new id.co.melmeria.user.travel.generated.callback.OnClickListener(this, 9);
        mCallback19 = new id.co.melmeria.user.travel.generated.callback.OnClickListener(this, 5);
        mCallback16 = new id.co.melmeria.user.travel.generated.callback.OnClickListener(this, 2);
        mCallback17 = new id.co.melmeria.user.travel.generated.callback.OnClickListener(this, 3);
        mCallback21 = new id.co.melmeria.user.travel.generated.callback.OnClickListener(this, 7);
        mCallback20 = new id.co.melmeria.user.travel.generated.callback.OnClickListener(this, 6);
        mCallback22 = new id.co.melmeria.user.travel.generated.callback.OnClickListener(this, 8);
        mCallback18 = new id.co.melmeria.user.travel.generated.callback.OnClickListener(this, 4);
        // The first bind is scheduled here, so the views are populated before the first frame
        // rather than left at their layout defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // invalidateAll sets 0x8, which lies inside both the 0xd and 0xe masks. A full
        // invalidation therefore re-reads both LiveData values and also rewires the listeners.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // requestRebind only schedules executeBindings; the views are not changed inside this
        // call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending. Because mDirtyFlags starts at all ones, this is true
        // before the first executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Generic entry keyed by the BR id; it returns false for any id other than landingVm so
        // the caller knows the variable was ignored.
        boolean variableSet = true;
        if (BR.landingVm == variableId) {
            setLandingVm((id.co.melmeria.user.travel.feature.bus.landing.LandingBusViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLandingVm(@Nullable id.co.melmeria.user.travel.feature.bus.landing.LandingBusViewModel LandingVm) {
        this.mLandingVm = LandingVm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of this binding that landingVm changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(BR.landingVm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLandingVmIsButonBusEnable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeLandingVmIsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only the whole-object id BR._all sets bit 0x1; any other field id returns false and no
     * rebind follows.
     */
    private boolean onChangeLandingVmIsButonBusEnable(androidx.lifecycle.LiveData<java.lang.Boolean> LandingVmIsButonBusEnable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Mirrors the handler above for slot 1, setting bit 0x2.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared in one locked step. Changes that arrive while the
            // views update set fresh bits and trigger another pass, so none are lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the model, the LiveData or its value is null: safeUnbox turns
        // null into false, so the button is disabled and visible and the progress bar is
        // invisible.
        boolean landingVmIsButonBusEnableGetValue = false;
        int landingVmIsLoadingViewINVISIBLEViewVISIBLE = 0;
        java.lang.Boolean landingVmIsButonBusEnableGetValue1 = null;
        boolean landingVmIsLoadingGetValue = false;
        java.lang.Boolean landingVmIsLoadingGetValue1 = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> landingVmIsButonBusEnable = null;
        int landingVmIsLoadingViewVISIBLEViewINVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> landingVmIsLoading = null;
        id.co.melmeria.user.travel.feature.bus.landing.LandingBusViewModel landingVm = mLandingVm;

        // The mask 0xf covers bits 0 to 3, the only inputs of any expression.
        if ((dirtyFlags & 0xfL) != 0) {


            // The mask 0xd is bits 0, 2 and 3: the enable LiveData emitted, the model was
            // replaced, or everything was invalidated.
            if((dirtyFlags & 0xdL) != 0) {

                if (landingVm != null) {
                    // read landingVm.isButonBusEnable
                    landingVmIsButonBusEnable = landingVm.isButonBusEnable();
                }
                // Moves the slot-0 observer to the current LiveData, or drops it when null, so
                // emissions from a previous model no longer reach onFieldChange.
                updateLiveDataRegistration(0, landingVmIsButonBusEnable);


                if (landingVmIsButonBusEnable != null) {
                    // read landingVm.isButonBusEnable.getValue()
                    landingVmIsButonBusEnableGetValue1 = landingVmIsButonBusEnable.getValue();
                }

                    // read safeUnbox(landingVm.isButonBusEnable.getValue())
                    landingVmIsButonBusEnableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(landingVmIsButonBusEnableGetValue1);
            }
            // The mask 0xe is bits 1, 2 and 3, the triggers for the loading state.
            if((dirtyFlags & 0xeL) != 0) {

                if (landingVm != null) {
                    // read landingVm.isLoading
                    landingVmIsLoading = landingVm.isLoading();
                }
                // Same re-registration for slot 1 with the loading LiveData.
                updateLiveDataRegistration(1, landingVmIsLoading);


                if (landingVmIsLoading != null) {
                    // read landingVm.isLoading.getValue()
                    landingVmIsLoadingGetValue1 = landingVmIsLoading.getValue();
                }

                    // read safeUnbox(landingVm.isLoading.getValue())
                    landingVmIsLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(landingVmIsLoadingGetValue1);
                // Records the chosen branch in the local copy: 0x20 and 0x80 for loading, 0x10 and
                // 0x40 for not loading.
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


                    // read landingVmIsLoadingGetValue ? View.INVISIBLE : View.VISIBLE
                    landingVmIsLoadingViewINVISIBLEViewVISIBLE = ((landingVmIsLoadingGetValue) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                    // read landingVmIsLoadingGetValue ? View.VISIBLE : View.INVISIBLE
                    landingVmIsLoadingViewVISIBLEViewINVISIBLE = ((landingVmIsLoadingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }
        // Both visibilities are applied under the same mask, so the button and the progress bar
        // never show the same state.
        if ((dirtyFlags & 0xeL) != 0) {

            this.btnFind.setVisibility(landingVmIsLoadingViewINVISIBLEViewVISIBLE);
            this.mboundView10.setVisibility(landingVmIsLoadingViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.btnFind.setEnabled(landingVmIsButonBusEnableGetValue);
        }
        // Listeners are attached only when bit 0x8 is set, which happens at construction and on
        // any later invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {

            // The search button fires id 9, the swap button id 1, the two adult-count images ids 7
            // and 8, llBerangkat id 6, the city texts ids 3 and 5, and the circles ids 2 and 4.
            this.btnFind.setOnClickListener(mCallback23);
            this.ivKurangDewasa.setOnClickListener(mCallback21);
            this.ivTambahPenumpang.setOnClickListener(mCallback22);
            this.llBerangkat.setOnClickListener(mCallback20);
            this.rlTukarAsalTujuan.setOnClickListener(mCallback15);
            this.tvKotaAsal.setOnClickListener(mCallback17);
            this.tvKotaTujuan.setOnClickListener(mCallback19);
            this.vCircleDeparture.setOnClickListener(mCallback16);
            this.vCircleDestination.setOnClickListener(mCallback18);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The model is read once per click; if it is null the click does nothing, and an unlisted
        // id also does nothing.
        id.co.melmeria.user.travel.feature.bus.landing.LandingBusViewModel landingVm = mLandingVm;
        // landingVm != null
        boolean landingVmJavaLangObjectNull = false;



        switch(sourceId) {
            // Id 9 comes from btnFind.
            case 9: {
                // landingVm != null
                landingVmJavaLangObjectNull = (landingVm) != (null);
                if (landingVmJavaLangObjectNull) {


                    landingVm.findAvailableTrips();
                }
                break;
            }
            // Id 1 comes from rlTukarAsalTujuan.
            case 1: {
                // landingVm != null
                landingVmJavaLangObjectNull = (landingVm) != (null);
                if (landingVmJavaLangObjectNull) {


                    landingVm.switchCity();
                }
                break;
            }
            // Ids 7 and 8 come from ivKurangDewasa and ivTambahPenumpang, which call removeAdult
            // and addAdult.
            case 7: {
                // landingVm != null
                landingVmJavaLangObjectNull = (landingVm) != (null);
                if (landingVmJavaLangObjectNull) {


                    landingVm.removeAdult();
                }
                break;
            }
            // Id 6 comes from llBerangkat.
            case 6: {
                // landingVm != null
                landingVmJavaLangObjectNull = (landingVm) != (null);
                if (landingVmJavaLangObjectNull) {


                    landingVm.departDateOnclick();
                }
                break;
            }
            // Ids 5 and 4 come from tvKotaTujuan and vCircleDestination, so both views lead to
            // destinationCityOnClick.
            case 5: {
                // landingVm != null
                landingVmJavaLangObjectNull = (landingVm) != (null);
                if (landingVmJavaLangObjectNull) {


                    landingVm.destinationCityOnClick();
                }
                break;
            }
            case 4: {
                // landingVm != null
                landingVmJavaLangObjectNull = (landingVm) != (null);
                if (landingVmJavaLangObjectNull) {


                    landingVm.destinationCityOnClick();
                }
                break;
            }
            case 8: {
                // landingVm != null
                landingVmJavaLangObjectNull = (landingVm) != (null);
                if (landingVmJavaLangObjectNull) {


                    landingVm.addAdult();
                }
                break;
            }
            // Ids 2 and 3 come from vCircleDeparture and tvKotaAsal, so both views lead to
            // departCityOnClick.
            case 2: {
                // landingVm != null
                landingVmJavaLangObjectNull = (landingVm) != (null);
                if (landingVmJavaLangObjectNull) {


                    landingVm.departCityOnClick();
                }
                break;
            }
            case 3: {
                // landingVm != null
                landingVmJavaLangObjectNull = (landingVm) != (null);
                if (landingVmJavaLangObjectNull) {


                    landingVm.departCityOnClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): landingVm.isButonBusEnable
        flag 1 (0x2L): landingVm.isLoading
        flag 2 (0x4L): landingVm
        flag 3 (0x8L): null
        flag 4 (0x10L): landingVm.isLoading ? View.INVISIBLE : View.VISIBLE
        flag 5 (0x20L): landingVm.isLoading ? View.INVISIBLE : View.VISIBLE
        flag 6 (0x40L): landingVm.isLoading ? View.VISIBLE : View.INVISIBLE
        flag 7 (0x80L): landingVm.isLoading ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
