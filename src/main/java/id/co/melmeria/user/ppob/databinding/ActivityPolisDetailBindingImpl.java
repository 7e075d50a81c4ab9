/*
 * Keeps the policy detail views in step with the view model through one dirty-flag word.
 * setAsuransiVm, a change to the polisDetail LiveData and invalidateAll each set a bit and request
 * a rebind. executeBindings later reads and clears the word under the object's lock and applies
 * only the groups whose bits are set. polisDetail is observed through local slot 0, which is
 * registered again on each pass, so a new view model moves the observer onto its own LiveData.
 * Clicks on the card link go through mCallback1 to _internalCallbackOnClick, which forwards them
 * to the view model.
 */
package id.co.melmeria.user.ppob.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import id.co.melmeria.user.ppob.BR;
import id.co.melmeria.user.ppob.R;

/**
 * Binds the policy detail screen to one AsuransiSayaViewModel: the texts of the loaded policy, the
 * member-card link (shown only when the policy has a card) and its click.
 */
public class ActivityPolisDetailBindingImpl extends ActivityPolisDetailBinding implements id.co.melmeria.user.ppob.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no include tags, so there are no nested bindings to map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no expression, after the bound slots 0 to 7.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers here must match the bindings[] indexes read in the constructor, for example
        // appbar at 8 and viewPager at 24.
        sViewsWithIds.put(R.id.appbar, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.nsScrollView, 10);
        sViewsWithIds.put(R.id.line, 11);
        sViewsWithIds.put(R.id.lblNoPolis, 12);
        sViewsWithIds.put(R.id.line1, 13);
        sViewsWithIds.put(R.id.lblStatus, 14);
        sViewsWithIds.put(R.id.line2, 15);
        sViewsWithIds.put(R.id.lblRegisterDate, 16);
        sViewsWithIds.put(R.id.line3, 17);
        sViewsWithIds.put(R.id.lblPremiumDate, 18);
        sViewsWithIds.put(R.id.line4, 19);
        sViewsWithIds.put(R.id.lblDueDate, 20);
        sViewsWithIds.put(R.id.line5, 21);
        sViewsWithIds.put(R.id.view1, 22);
        sViewsWithIds.put(R.id.tab, 23);
        sViewsWithIds.put(R.id.viewPager, 24);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * 25 is the slot count: the bound views take 0 to 7 and the id-only views take 8 to 24.
     */
    public ActivityPolisDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each mapped slot to the type of the base-class field it fills; the arguments follow
     * the base constructor's parameter order, not the slot order.
     */
    private ActivityPolisDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot: asuransiVm.polisDetail.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[8]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[21]
            , (androidx.core.widget.NestedScrollView) bindings[10]
            , (com.google.android.material.tabs.TabLayout) bindings[23]
            , (androidx.appcompat.widget.Toolbar) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[22]
            , (androidx.viewpager2.widget.ViewPager2) bindings[24]
            );
        // Slot 0 is the layout root, the only bound view without a public field in the base class.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // mapBindings located the bound views through their tags; clearing the tags once mapping
        // is done leaves them free.
        this.mboundView0.setTag(null);
        this.tvDateRegister.setTag(null);
        this.tvDueDate.setTag(null);
        this.tvNoPolis.setTag(null);
        this.tvPolisName.setTag(null);
        this.tvPremiDate.setTag(null);
        this.tvShowCard.setTag(null);
        this.tvStatus.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // listeners
        mCallback1 = new id.co.melmeria.user.ppob.generated.callback.OnClickListener(this, 1);
        // Queues the first full pass; until it runs, the views show only what the layout declares.
        invalidateAll();
    }

    /**
     * Overwrites the flags rather than adding to them: 0x4 alone passes every test in
     * executeBindings, so one pass refreshes the texts, the card link and its listener.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until a pass clears the flags, and again after any change
     * that sets a bit.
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
     * Only BR.asuransiVm is known here; any other id leaves the binding untouched and returns
     * false, so the caller can tell that the layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.asuransiVm == variableId) {
            setAsuransiVm((id.co.melmeria.user.ppob.feature.asuransi.myinsurances.AsuransiSayaViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A new view model, or null, marks 0x2, and the next pass reads polisDetail from it and moves
     * the slot 0 observer. The click listener is not reset because it reads the field at click
     * time.
     */
    @Override
    public void setAsuransiVm(@Nullable id.co.melmeria.user.ppob.feature.asuransi.myinsurances.AsuransiSayaViewModel AsuransiVm) {
        this.mAsuransiVm = AsuransiVm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.asuransiVm);
        super.requestRebind();
    }

    /**
     * Slot 0 is the polisDetail LiveData registered in executeBindings. Returning true tells the
     * base class that a rebind is needed; unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAsuransiVmPolisDetail((androidx.lifecycle.LiveData<id.co.melmeria.user.ppob.commons.data.model.AsuransiModel.Polis>) object, fieldId);
        }
        return false;
    }
    /**
     * LiveData changes arrive with BR._all; any other field id is ignored and no rebind follows.
     */
    private boolean onChangeAsuransiVmPolisDetail(androidx.lifecycle.LiveData<id.co.melmeria.user.ppob.commons.data.model.AsuransiModel.Polis> AsuransiVmPolisDetail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works on a snapshot of the flags that is taken and cleared under the lock, so a change that
     * lands during this pass sets a fresh bit and gets a pass of its own.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start as null or false, so a missing view model, LiveData or value falls through
        // to null texts and a GONE card link.
        androidx.lifecycle.LiveData<id.co.melmeria.user.ppob.commons.data.model.AsuransiModel.Polis> asuransiVmPolisDetail = null;
        id.co.melmeria.user.ppob.commons.data.model.AsuransiModel.Polis asuransiVmPolisDetailGetValue = null;
        java.lang.String asuransiVmPolisDetailName = null;
        java.lang.String asuransiVmPolisDetailActivationNo = null;
        java.lang.String asuransiVmPolisDetailStatus = null;
        java.lang.String asuransiVmPolisDetailRegistrationDate = null;
        java.lang.String asuransiVmPolisDetailPremiumDate = null;
        java.lang.String asuransiVmPolisDetailDueDate = null;
        boolean asuransiVmPolisDetailHasMemberCard = false;
        int asuransiVmPolisDetailHasMemberCardViewVISIBLEViewGONE = 0;
        // Read once so that the whole pass uses one view model even if setAsuransiVm runs
        // meanwhile; that call sets 0x2 and triggers a later pass.
        id.co.melmeria.user.ppob.feature.asuransi.myinsurances.AsuransiSayaViewModel asuransiVm = mAsuransiVm;

        // 0x7 is the detail (0x1), the view model (0x2) and a full refresh (0x4).
        if ((dirtyFlags & 0x7L) != 0) {



                if (asuransiVm != null) {
                    // read asuransiVm.polisDetail
                    asuransiVmPolisDetail = asuransiVm.getPolisDetail();
                }
                // Registering on every pass keeps slot 0 on the current view model's LiveData, and
                // a null argument drops the old observer. LiveData changes reach onFieldChange
                // only once a lifecycle owner has been set on the binding.
                updateLiveDataRegistration(0, asuransiVmPolisDetail);


                // getValue is null until the LiveData has received its first value.
                if (asuransiVmPolisDetail != null) {
                    // read asuransiVm.polisDetail.getValue()
                    asuransiVmPolisDetailGetValue = asuransiVmPolisDetail.getValue();
                }


                // A detail not loaded yet leaves every text null and the card link hidden.
                if (asuransiVmPolisDetailGetValue != null) {
                    // read asuransiVm.polisDetail.getValue().name
                    asuransiVmPolisDetailName = asuransiVmPolisDetailGetValue.getName();
                    // read asuransiVm.polisDetail.getValue().activationNo
                    asuransiVmPolisDetailActivationNo = asuransiVmPolisDetailGetValue.getActivationNo();
                    // read asuransiVm.polisDetail.getValue().status
                    asuransiVmPolisDetailStatus = asuransiVmPolisDetailGetValue.getStatus();
                    // read asuransiVm.polisDetail.getValue().registrationDate
                    asuransiVmPolisDetailRegistrationDate = asuransiVmPolisDetailGetValue.getRegistrationDate();
                    // read asuransiVm.polisDetail.getValue().premiumDate
                    asuransiVmPolisDetailPremiumDate = asuransiVmPolisDetailGetValue.getPremiumDate();
                    // read asuransiVm.polisDetail.getValue().dueDate
                    asuransiVmPolisDetailDueDate = asuransiVmPolisDetailGetValue.getDueDate();
                    // read asuransiVm.polisDetail.getValue().hasMemberCard
                    asuransiVmPolisDetailHasMemberCard = asuransiVmPolisDetailGetValue.getHasMemberCard();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(asuransiVmPolisDetailHasMemberCard) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read asuransiVm.polisDetail.getValue().hasMemberCard ? View.VISIBLE : View.GONE
                asuransiVmPolisDetailHasMemberCardViewVISIBLEViewGONE = ((asuransiVmPolisDetailHasMemberCard) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDateRegister, asuransiVmPolisDetailRegistrationDate);
            // The texts are all written together because one bit covers the whole Polis; a null
            // string clears the text shown.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDueDate, asuransiVmPolisDetailDueDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNoPolis, asuransiVmPolisDetailActivationNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPolisName, asuransiVmPolisDetailName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPremiDate, asuransiVmPolisDetailPremiumDate);
            // Example: a Polis with hasMemberCard true gives View.VISIBLE. False, or no Polis at
            // all, gives View.GONE, which also takes the link out of the layout.
            this.tvShowCard.setVisibility(asuransiVmPolisDetailHasMemberCardViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStatus, asuransiVmPolisDetailStatus);
        }
        // The listener reads mAsuransiVm at click time, so it is set on a full refresh only.
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.tvShowCard.setOnClickListener(mCallback1);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // asuransiVm
        id.co.melmeria.user.ppob.feature.asuransi.myinsurances.AsuransiSayaViewModel asuransiVm = mAsuransiVm;
        // asuransiVm != null
        boolean asuransiVmJavaLangObjectNull = false;



        // The view model is copied to a local first, so the null test and the call see the same
        // reference; with no view model the click does nothing.
        asuransiVmJavaLangObjectNull = (asuransiVm) != (null);
        if (asuransiVmJavaLangObjectNull) {


            // sourceId is not checked because mCallback1 is the only listener routed here.
            asuransiVm.showMemberCard();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): asuransiVm.polisDetail
        flag 1 (0x2L): asuransiVm
        flag 2 (0x4L): null
        flag 3 (0x8L): asuransiVm.polisDetail.getValue().hasMemberCard ? View.VISIBLE : View.GONE
        flag 4 (0x10L): asuransiVm.polisDetail.getValue().hasMemberCard ? View.VISIBLE : View.GONE
    flag mapping end*/
}
