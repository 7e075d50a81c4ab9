/*
 * Keeps the biodata page in step with five LiveData values of the view model. Each value has its
 * own observer slot and dirty bit, and executeBindings recomputes only the groups whose own bit,
 * the view-model bit or the full-refresh bit is set. Changes come in through setAsuransivm,
 * invalidateAll or onFieldChange, and each updates mDirtyFlags under the object's lock before a
 * rebind runs. The three click listeners are created once in the constructor and reach
 * _internalCallbackOnClick by source id; it forwards each click to the view model held at that
 * moment.
 */
package id.co.melmeria.user.ppob.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import id.co.melmeria.user.ppob.BR;
import id.co.melmeria.user.ppob.R;

/**
 * Binds the policy biodata page to the AsuransiSayaViewModel shared with PolisDetailActivity: the
 * holder's data from polisDetail.biodata, the three action buttons with their visibilities and
 * clicks, and the loading indicator. Each observed LiveData owns one bit (0x1 to 0x10), 0x20 is
 * the view model and 0x40 a full refresh.
 */
public class FragmentPolisBiodataBindingImpl extends FragmentPolisBiodataBinding implements id.co.melmeria.user.ppob.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no include tags, so there are no nested bindings to map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every view with an id here is also bound, so there is no id-only slot.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    /**
     * Kept in fields so that every full refresh sets the same listener objects again.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;

    public FragmentPolisBiodataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: index 0 is the root scroll view and 1 to 13 are the bound views; with
        // sViewsWithIds null, no id-only slots follow them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * The arguments follow the base constructor's parameter order, so the slot indexes appear out
     * of order: btnCancelUnreg is slot 12, btnClaim is 10 and tvName is 1.
     */
    private FragmentPolisBiodataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 observed slots, numbered 0 to 4 as in onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[11]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        // mapBindings located the bound views through their tags; clearing the tags once mapping
        // is over leaves them free.
        this.btnCancelUnreg.setTag(null);
        this.btnClaim.setTag(null);
        this.btnUnreg.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.progress.setTag(null);
        this.tvAddress.setTag(null);
        this.tvBirthDate.setTag(null);
        this.tvCity.setTag(null);
        this.tvEmail.setTag(null);
        this.tvGender.setTag(null);
        this.tvIdentityNo.setTag(null);
        this.tvKk.setTag(null);
        this.tvName.setTag(null);
        this.tvPhone.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // listeners
        mCallback9 = new id.co.melmeria.user.ppob.generated.callback.OnClickListener(this, 1);
        // Field suffixes and source ids differ: mCallback9 has id 1, mCallback10 has id 2 and
        // mCallback11 has id 3, and _internalCallbackOnClick switches on the id.
        mCallback11 = new id.co.melmeria.user.ppob.generated.callback.OnClickListener(this, 3);
        mCallback10 = new id.co.melmeria.user.ppob.generated.callback.OnClickListener(this, 2);
        // Queues the first full pass.
        invalidateAll();
    }

    /**
     * Replaces every bit with 0x40 alone. 0x40 is part of every group mask in executeBindings and
     * is the only bit that sets the listeners, so one pass rebuilds the whole page.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Returns true while any input bit is set that no pass has cleared yet.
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
     * Recognises only BR.asuransivm; any other id leaves the binding unchanged and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.asuransivm == variableId) {
            setAsuransivm((id.co.melmeria.user.ppob.feature.asuransi.myinsurances.AsuransiSayaViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * 0x20 is part of each group mask from 0x61 to 0x70, so a new view model, or null, makes the
     * next pass re-read all five LiveData fields and move every observer slot onto them. The
     * listeners are not reset because they read the field at click time.
     */
    @Override
    public void setAsuransivm(@Nullable id.co.melmeria.user.ppob.feature.asuransi.myinsurances.AsuransiSayaViewModel Asuransivm) {
        this.mAsuransivm = Asuransivm;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.asuransivm);
        super.requestRebind();
    }

    /**
     * Slot numbers match the updateLiveDataRegistration calls in executeBindings, and each cast
     * must agree with the LiveData type that was registered for that slot.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAsuransivmBtnClaimVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeAsuransivmPolisDetail((androidx.lifecycle.LiveData<id.co.melmeria.user.ppob.commons.data.model.AsuransiModel.Polis>) object, fieldId);
            case 2 :
                return onChangeAsuransivmBtnUnregVisibility((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeAsuransivmIsLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeAsuransivmBtnCancelUnregVisibility((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each of these handlers reacts only to BR._all, the id that LiveData changes arrive with. It
     * sets its own bit and returns true so the base class schedules a rebind; other field ids
     * return false.
     */
    private boolean onChangeAsuransivmBtnClaimVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> AsuransivmBtnClaimVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Example: a new Polis value sets 0x2, which only the 0x62 group tests, so the nine texts are
     * rewritten while the buttons and the progress bar keep their state.
     */
    private boolean onChangeAsuransivmPolisDetail(androidx.lifecycle.LiveData<id.co.melmeria.user.ppob.commons.data.model.AsuransiModel.Polis> AsuransivmPolisDetail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 is tested only by mask 0x64, so only btnUnreg's visibility is recomputed.
     */
    private boolean onChangeAsuransivmBtnUnregVisibility(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> AsuransivmBtnUnregVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Example: isLoading switching to true sets 0x8; the next pass matches only mask 0x68 and
     * shows the progress bar.
     */
    private boolean onChangeAsuransivmIsLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> AsuransivmIsLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x10 is tested only by mask 0x70, so this refreshes the visibility of btnCancelUnreg alone.
     */
    private boolean onChangeAsuransivmBtnCancelUnregVisibility(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> AsuransivmBtnCancelUnregVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes and clears the flags under the lock first, so a LiveData change that lands mid-pass
     * sets a new bit and triggers another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The defaults are placeholders: each value is overwritten inside the same mask test that
        // later applies it to a view, so the 0 ints never reach setVisibility.
        androidx.lifecycle.LiveData<java.lang.Boolean> asuransivmBtnClaimVisibility = null;
        java.lang.Boolean asuransivmBtnClaimVisibilityGetValue = null;
        int asuransivmBtnClaimVisibilityViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<id.co.melmeria.user.ppob.commons.data.model.AsuransiModel.Polis> asuransivmPolisDetail = null;
        id.co.melmeria.user.ppob.commons.data.model.AsuransiModel.Polis asuransivmPolisDetailGetValue = null;
        id.co.melmeria.user.ppob.commons.data.model.AsuransiModel.Biodata asuransivmPolisDetailBiodata = null;
        java.lang.String asuransivmPolisDetailBiodataName = null;
        java.lang.String asuransivmPolisDetailBiodataIdentityNumber = null;
        java.lang.String asuransivmPolisDetailBiodataKk = null;
        java.lang.String asuransivmPolisDetailBiodataBirthDate = null;
        java.lang.String asuransivmPolisDetailBiodataGender = null;
        java.lang.String asuransivmPolisDetailBiodataPhone = null;
        java.lang.String asuransivmPolisDetailBiodataEmail = null;
        java.lang.String asuransivmPolisDetailBiodataAddress = null;
        java.lang.String asuransivmPolisDetailBiodataCity = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> asuransivmBtnUnregVisibility = null;
        java.lang.Boolean asuransivmBtnUnregVisibilityGetValue = null;
        int asuransivmBtnUnregVisibilityViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> asuransivmIsLoading = null;
        java.lang.Boolean asuransivmIsLoadingGetValue = null;
        int asuransivmIsLoadingViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> asuransivmBtnCancelUnregVisibility = null;
        java.lang.Boolean asuransivmBtnCancelUnregVisibilityGetValue = null;
        int asuransivmBtnCancelUnregVisibilityViewVISIBLEViewGONE = 0;
        // Read once so that all groups in this pass use one view model even if setAsuransivm runs
        // meanwhile; that call sets 0x20 and gets a later pass.
        id.co.melmeria.user.ppob.feature.asuransi.myinsurances.AsuransiSayaViewModel asuransivm = mAsuransivm;

        // 0x7f covers the five LiveData bits, the view-model bit and the full-refresh bit; the
        // inner tests pick which groups to recompute.
        if ((dirtyFlags & 0x7fL) != 0) {


                // 0x61 is btnClaimVisibility (0x1), the view model (0x20) or a full refresh
                // (0x40); the other masks follow the same pattern.
                if ((dirtyFlags & 0x61L) != 0) {
                        // With no view model the LiveData stays null, its slot is unregistered and
                        // the value stays null; safeUnbox turns that into false, which gives
                        // View.GONE.
                        if (asuransivm != null) {
                            // read asuransivm.btnClaimVisibility
                            asuransivmBtnClaimVisibility = asuransivm.getBtnClaimVisibility();
                        }
                        // Registering on each matching pass keeps slot 0 on the current LiveData
                        // and drops any earlier one. Changes reach onFieldChange only after a
                        // lifecycle owner has been set on the binding.
                        updateLiveDataRegistration(0, asuransivmBtnClaimVisibility);


                        if (asuransivmBtnClaimVisibility != null) {
                            // read asuransivm.btnClaimVisibility.getValue()
                            asuransivmBtnClaimVisibilityGetValue = asuransivmBtnClaimVisibility.getValue();
                        }
                    if((dirtyFlags & 0x61L) != 0) {
                        // safeUnbox maps a null Boolean to false, so a LiveData that has no value
                        // yet hides the claim button.
                        if(androidx.databinding.ViewDataBinding.safeUnbox(asuransivmBtnClaimVisibilityGetValue)) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(asuransivm.btnClaimVisibility.getValue()) ? View.VISIBLE : View.GONE
                        asuransivmBtnClaimVisibilityViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(asuransivmBtnClaimVisibilityGetValue)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // This group runs only on 0x2, 0x20 or 0x40, so button and loading changes never
                // touch the biodata texts.
                if ((dirtyFlags & 0x62L) != 0) {
                        if (asuransivm != null) {
                            // read asuransivm.polisDetail
                            asuransivmPolisDetail = asuransivm.getPolisDetail();
                        }
                        // The claim click handler reads this same LiveData at click time, not the
                        // value captured in this pass.
                        updateLiveDataRegistration(1, asuransivmPolisDetail);


                        // getValue is null until the LiveData has received its first value.
                        if (asuransivmPolisDetail != null) {
                            // read asuransivm.polisDetail.getValue()
                            asuransivmPolisDetailGetValue = asuransivmPolisDetail.getValue();
                        }


                        if (asuransivmPolisDetailGetValue != null) {
                            // read asuransivm.polisDetail.getValue().biodata
                            asuransivmPolisDetailBiodata = asuransivmPolisDetailGetValue.getBiodata();
                        }


                        // A policy without biodata leaves every text null.
                        if (asuransivmPolisDetailBiodata != null) {
                            // read asuransivm.polisDetail.getValue().biodata.name
                            asuransivmPolisDetailBiodataName = asuransivmPolisDetailBiodata.getName();
                            // read asuransivm.polisDetail.getValue().biodata.identityNumber
                            asuransivmPolisDetailBiodataIdentityNumber = asuransivmPolisDetailBiodata.getIdentityNumber();
                            // read asuransivm.polisDetail.getValue().biodata.kk
                            asuransivmPolisDetailBiodataKk = asuransivmPolisDetailBiodata.getKk();
                            // read asuransivm.polisDetail.getValue().biodata.birthDate
                            asuransivmPolisDetailBiodataBirthDate = asuransivmPolisDetailBiodata.getBirthDate();
                            // read asuransivm.polisDetail.getValue().biodata.gender
                            asuransivmPolisDetailBiodataGender = asuransivmPolisDetailBiodata.getGender();
                            // read asuransivm.polisDetail.getValue().biodata.phone
                            asuransivmPolisDetailBiodataPhone = asuransivmPolisDetailBiodata.getPhone();
                            // read asuransivm.polisDetail.getValue().biodata.email
                            asuransivmPolisDetailBiodataEmail = asuransivmPolisDetailBiodata.getEmail();
                            // read asuransivm.polisDetail.getValue().biodata.address
                            asuransivmPolisDetailBiodataAddress = asuransivmPolisDetailBiodata.getAddress();
                            // read asuransivm.polisDetail.getValue().biodata.city
                            asuransivmPolisDetailBiodataCity = asuransivmPolisDetailBiodata.getCity();
                        }
                }
                // Same steps as the claim group, on slot 2 and bit 0x4.
                if ((dirtyFlags & 0x64L) != 0) {
                        if (asuransivm != null) {
                            // read asuransivm.btnUnregVisibility
                            asuransivmBtnUnregVisibility = asuransivm.getBtnUnregVisibility();
                        }
                        updateLiveDataRegistration(2, asuransivmBtnUnregVisibility);


                        if (asuransivmBtnUnregVisibility != null) {
                            // read asuransivm.btnUnregVisibility.getValue()
                            asuransivmBtnUnregVisibilityGetValue = asuransivmBtnUnregVisibility.getValue();
                        }
                    if((dirtyFlags & 0x64L) != 0) {
                        // Example: btnUnregVisibility holding true gives View.VISIBLE; false, or
                        // no value, gives View.GONE.
                        if(androidx.databinding.ViewDataBinding.safeUnbox(asuransivmBtnUnregVisibilityGetValue)) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(asuransivm.btnUnregVisibility.getValue()) ? View.VISIBLE : View.GONE
                        asuransivmBtnUnregVisibilityViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(asuransivmBtnUnregVisibilityGetValue)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // Loading group on slot 3 and bit 0x8; its result drives the progress bar, not a
                // button.
                if ((dirtyFlags & 0x68L) != 0) {
                        if (asuransivm != null) {
                            // read asuransivm.isLoading
                            asuransivmIsLoading = asuransivm.isLoading();
                        }
                        // A true value shows the progress bar; false, or no value yet, hides it.
                        updateLiveDataRegistration(3, asuransivmIsLoading);


                        if (asuransivmIsLoading != null) {
                            // read asuransivm.isLoading.getValue()
                            asuransivmIsLoadingGetValue = asuransivmIsLoading.getValue();
                        }
                    if((dirtyFlags & 0x68L) != 0) {
                        if(androidx.databinding.ViewDataBinding.safeUnbox(asuransivmIsLoadingGetValue)) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(asuransivm.isLoading.getValue()) ? View.VISIBLE : View.GONE
                        asuransivmIsLoadingViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(asuransivmIsLoadingGetValue)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // btnCancelUnreg group on slot 4 and bit 0x10.
                if ((dirtyFlags & 0x70L) != 0) {
                        if (asuransivm != null) {
                            // read asuransivm.btnCancelUnregVisibility
                            asuransivmBtnCancelUnregVisibility = asuransivm.getBtnCancelUnregVisibility();
                        }
                        // Slot 4 is registered with the same MediatorLiveData type that
                        // onFieldChange casts it back to.
                        updateLiveDataRegistration(4, asuransivmBtnCancelUnregVisibility);


                        if (asuransivmBtnCancelUnregVisibility != null) {
                            // read asuransivm.btnCancelUnregVisibility.getValue()
                            asuransivmBtnCancelUnregVisibilityGetValue = asuransivmBtnCancelUnregVisibility.getValue();
                        }
                    if((dirtyFlags & 0x70L) != 0) {
                        if(androidx.databinding.ViewDataBinding.safeUnbox(asuransivmBtnCancelUnregVisibilityGetValue)) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(asuransivm.btnCancelUnregVisibility.getValue()) ? View.VISIBLE : View.GONE
                        asuransivmBtnCancelUnregVisibilityViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(asuransivmBtnCancelUnregVisibilityGetValue)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x70L) != 0) {
            // api target 1

            this.btnCancelUnreg.setVisibility(asuransivmBtnCancelUnregVisibilityViewVISIBLEViewGONE);
        }
        // Listeners read mAsuransivm at click time, so they are set on a full refresh only.
        if ((dirtyFlags & 0x40L) != 0) {
            // api target 1

            this.btnCancelUnreg.setOnClickListener(mCallback11);
            this.btnClaim.setOnClickListener(mCallback9);
            this.btnUnreg.setOnClickListener(mCallback10);
        }
        // Each apply step uses the same mask as the group that computed its value, so a view is
        // touched only when its input changed or on a full or view-model refresh.
        if ((dirtyFlags & 0x61L) != 0) {
            // api target 1

            this.btnClaim.setVisibility(asuransivmBtnClaimVisibilityViewVISIBLEViewGONE);
        }
        // Example: after setAsuransivm the flags hold 0x20, which matches 0x64, so btnUnreg takes
        // its visibility from the new view model.
        if ((dirtyFlags & 0x64L) != 0) {
            // api target 1

            this.btnUnreg.setVisibility(asuransivmBtnUnregVisibilityViewVISIBLEViewGONE);
        }
        // Shows the progress bar while isLoading holds true; it has no part in the button
        // visibilities.
        if ((dirtyFlags & 0x68L) != 0) {
            // api target 1

            this.progress.setVisibility(asuransivmIsLoadingViewVISIBLEViewGONE);
        }
        // The nine texts are written together because one bit covers the whole Polis; a null
        // string clears the text shown.
        if ((dirtyFlags & 0x62L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, asuransivmPolisDetailBiodataAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBirthDate, asuransivmPolisDetailBiodataBirthDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCity, asuransivmPolisDetailBiodataCity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEmail, asuransivmPolisDetailBiodataEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGender, asuransivmPolisDetailBiodataGender);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIdentityNo, asuransivmPolisDetailBiodataIdentityNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvKk, asuransivmPolisDetailBiodataKk);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, asuransivmPolisDetailBiodataName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhone, asuransivmPolisDetailBiodataPhone);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Ids come from the callbacks made in the constructor: 1 is the claim button, 2 the
        // unsubscribe button and 3 the re-subscribe button. Clicks with a null view model do
        // nothing.
        switch(sourceId) {
            // The claim click passes the current value of polisDetail, which is null when no
            // policy has loaded yet.
            case 1: {
                // localize variables for thread safety
                // asuransivm
                id.co.melmeria.user.ppob.feature.asuransi.myinsurances.AsuransiSayaViewModel asuransivm = mAsuransivm;
                // asuransivm.polisDetail
                androidx.lifecycle.LiveData<id.co.melmeria.user.ppob.commons.data.model.AsuransiModel.Polis> asuransivmPolisDetail = null;
                // asuransivm.polisDetail.getValue()
                id.co.melmeria.user.ppob.commons.data.model.AsuransiModel.Polis asuransivmPolisDetailGetValue = null;
                // asuransivm != null
                boolean asuransivmJavaLangObjectNull = false;
                // asuransivm.polisDetail != null
                boolean asuransivmPolisDetailJavaLangObjectNull = false;



                // Copied to a local so that the null test and the calls below see the same view
                // model.
                asuransivmJavaLangObjectNull = (asuransivm) != (null);
                if (asuransivmJavaLangObjectNull) {


                    // read asuransivm.polisDetail
                    asuransivmPolisDetail = asuransivm.getPolisDetail();

                    // When the polisDetail LiveData itself is null, no claim call is made at all,
                    // unlike the case of a LiveData with no value.
                    asuransivmPolisDetailJavaLangObjectNull = (asuransivmPolisDetail) != (null);
                    if (asuransivmPolisDetailJavaLangObjectNull) {


                        // read asuransivm.polisDetail.getValue()
                        asuransivmPolisDetailGetValue = asuransivmPolisDetail.getValue();

                        asuransivm.showClaimInfo(asuransivmPolisDetailGetValue);
                    }
                }
                break;
            }
            // No value is read from the page; with a null view model the click is dropped.
            case 2: {
                // localize variables for thread safety
                // asuransivm
                id.co.melmeria.user.ppob.feature.asuransi.myinsurances.AsuransiSayaViewModel asuransivm = mAsuransivm;
                // asuransivm != null
                boolean asuransivmJavaLangObjectNull = false;



                asuransivmJavaLangObjectNull = (asuransivm) != (null);
                if (asuransivmJavaLangObjectNull) {


                    asuransivm.reqPinUnreg();
                }
                break;
            }
            // Like case 2, but forwards to reqPinCancelUnreq; any id other than 1 to 3 matches no
            // case and is ignored.
            case 3: {
                // localize variables for thread safety
                // asuransivm
                id.co.melmeria.user.ppob.feature.asuransi.myinsurances.AsuransiSayaViewModel asuransivm = mAsuransivm;
                // asuransivm != null
                boolean asuransivmJavaLangObjectNull = false;



                asuransivmJavaLangObjectNull = (asuransivm) != (null);
                if (asuransivmJavaLangObjectNull) {


                    asuransivm.reqPinCancelUnreq();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): asuransivm.btnClaimVisibility
        flag 1 (0x2L): asuransivm.polisDetail
        flag 2 (0x4L): asuransivm.btnUnregVisibility
        flag 3 (0x8L): asuransivm.isLoading
        flag 4 (0x10L): asuransivm.btnCancelUnregVisibility
        flag 5 (0x20L): asuransivm
        flag 6 (0x40L): null
        flag 7 (0x80L): androidx.databinding.ViewDataBinding.safeUnbox(asuransivm.btnClaimVisibility.getValue()) ? View.VISIBLE : View.GONE
        flag 8 (0x100L): androidx.databinding.ViewDataBinding.safeUnbox(asuransivm.btnClaimVisibility.getValue()) ? View.VISIBLE : View.GONE
        flag 9 (0x200L): androidx.databinding.ViewDataBinding.safeUnbox(asuransivm.btnUnregVisibility.getValue()) ? View.VISIBLE : View.GONE
        flag 10 (0x400L): androidx.databinding.ViewDataBinding.safeUnbox(asuransivm.btnUnregVisibility.getValue()) ? View.VISIBLE : View.GONE
        flag 11 (0x800L): androidx.databinding.ViewDataBinding.safeUnbox(asuransivm.isLoading.getValue()) ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): androidx.databinding.ViewDataBinding.safeUnbox(asuransivm.isLoading.getValue()) ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): androidx.databinding.ViewDataBinding.safeUnbox(asuransivm.btnCancelUnregVisibility.getValue()) ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): androidx.databinding.ViewDataBinding.safeUnbox(asuransivm.btnCancelUnregVisibility.getValue()) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
