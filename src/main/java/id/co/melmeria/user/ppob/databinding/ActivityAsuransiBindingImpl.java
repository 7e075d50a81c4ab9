/*
 * Binds the insurance screen's layout to an AsuransiViewModel: it shows three selection texts,
 * toggles the visibility of cards, buttons and labels, and sends six click sources to view-model
 * methods. State moves through one bit mask, mDirtyFlags. Bits 0x1 to 0x40 mark the seven LiveData
 * fields in observer slots 0 to 6, 0x80 marks a new view model, and 0x100 forces a full refresh.
 * setVmAsuransi, the onChange handlers and invalidateAll set bits and ask for a rebind, and
 * executeBindings later takes the mask, re-reads only the sources it marks and pushes results to
 * the views. Clicks come back through _internalCallbackOnClick, which picks the view-model method
 * by the listener's source id.
 */
package id.co.melmeria.user.ppob.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import id.co.melmeria.user.ppob.BR;
import id.co.melmeria.user.ppob.R;

/**
 * Implements the click Listener interface so that each forwarding OnClickListener built in the
 * constructor calls back into _internalCallbackOnClick with its own source id.
 */
public class ActivityAsuransiBindingImpl extends ActivityAsuransiBinding implements id.co.melmeria.user.ppob.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression are mapped to slots 12 to 17 of the bindings
     * array. Slots 0 to 11 hold the views located through layout tags, so the two ranges never
     * overlap inside the 18-slot array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 12);
        sViewsWithIds.put(R.id.toolbar, 13);
        sViewsWithIds.put(R.id.vpBannerAsuransi, 14);
        sViewsWithIds.put(R.id.tabBannerAsuransi, 15);
        sViewsWithIds.put(R.id.tvNoteAsuransi, 16);
        sViewsWithIds.put(R.id.imgFooter, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView11;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView7;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public ActivityAsuransiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the layout's views into an 18-slot array (12 tagged views plus the 6 id-only
        // views from sViewsWithIds) before the private constructor casts each slot to its view
        // type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityAsuransiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 passed here is the number of observer slots, one for each LiveData watched through
        // updateLiveDataRegistration ids 0 to 6. It must stay equal to the number of cases in
        // onFieldChange.
        super(bindingComponent, root, 7
            , (com.google.android.material.appbar.AppBarLayout) bindings[12]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.google.android.material.tabs.TabLayout) bindings[15]
            , (androidx.appcompat.widget.Toolbar) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (androidx.viewpager.widget.ViewPager) bindings[14]
            );
        // Clears the tag on each view that was found through its tag, once the view has been
        // captured from the bindings array.
        this.btnAsuransiSaya.setTag(null);
        this.btnShowMyInsurance.setTag(null);
        this.cvAsuransiCompany.setTag(null);
        this.cvAsuransiType.setTag(null);
        this.cvProdukAsuransi.setTag(null);
        this.lbl1.setTag(null);
        this.lbl2.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.widget.Button) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        // Ties this binding to the root view so the library can find the existing binding again
        // from that view.
        setRootTag(root);
        // listeners
        mCallback6 = new id.co.melmeria.user.ppob.generated.callback.OnClickListener(this, 4);
        mCallback5 = new id.co.melmeria.user.ppob.generated.callback.OnClickListener(this, 3);
        mCallback8 = new id.co.melmeria.user.ppob.generated.callback.OnClickListener(this, 6);
        mCallback4 = new id.co.melmeria.user.ppob.generated.callback.OnClickListener(this, 2);
        mCallback7 = new id.co.melmeria.user.ppob.generated.callback.OnClickListener(this, 5);
        mCallback3 = new id.co.melmeria.user.ppob.generated.callback.OnClickListener(this, 1);
        // Runs last, after every listener field is assigned. The first executeBindings pass sees
        // bit 0x100 and attaches these listeners, so they must not be null by then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the whole mask with 0x100 rather than OR-ing it in. Nothing is lost
                // because every per-source mask in executeBindings (0x181 through 0x1c0) contains
                // 0x100, so a full refresh re-reads all seven sources and also re-attaches the
                // click listeners.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vmAsuransi == variableId) {
            setVmAsuransi((id.co.melmeria.user.ppob.feature.asuransi.AsuransiViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVmAsuransi(@Nullable id.co.melmeria.user.ppob.feature.asuransi.AsuransiViewModel VmAsuransi) {
        this.mVmAsuransi = VmAsuransi;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.vmAsuransi);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmAsuransiSelectedCategory((androidx.lifecycle.LiveData<id.co.melmeria.user.ppob.commons.data.model.AsuransiModel.Category>) object, fieldId);
            case 1 :
                return onChangeVmAsuransiSelectedProductVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmAsuransiSelectedPartner((androidx.lifecycle.LiveData<id.co.melmeria.user.ppob.commons.data.model.AsuransiModel.Partner>) object, fieldId);
            case 3 :
                return onChangeVmAsuransiSelectedProduct((androidx.lifecycle.LiveData<id.co.melmeria.user.ppob.commons.data.model.AsuransiModel.Product>) object, fieldId);
            case 4 :
                return onChangeVmAsuransiSelectPartnerVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeVmAsuransiBtnRegisterVisible((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeVmAsuransiBtnAlreadyRegistered((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Marks the category source dirty only for BR._all, the field id reported when an observed
     * LiveData emits. Returning true tells the base class to request a rebind. Any other field id
     * is ignored.
     */
    private boolean onChangeVmAsuransiSelectedCategory(androidx.lifecycle.LiveData<id.co.melmeria.user.ppob.commons.data.model.AsuransiModel.Category> VmAsuransiSelectedCategory, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAsuransiSelectedProductVisible(androidx.lifecycle.LiveData<java.lang.Boolean> VmAsuransiSelectedProductVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAsuransiSelectedPartner(androidx.lifecycle.LiveData<id.co.melmeria.user.ppob.commons.data.model.AsuransiModel.Partner> VmAsuransiSelectedPartner, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAsuransiSelectedProduct(androidx.lifecycle.LiveData<id.co.melmeria.user.ppob.commons.data.model.AsuransiModel.Product> VmAsuransiSelectedProduct, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAsuransiSelectPartnerVisible(androidx.lifecycle.LiveData<java.lang.Boolean> VmAsuransiSelectPartnerVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAsuransiBtnRegisterVisible(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> VmAsuransiBtnRegisterVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAsuransiBtnAlreadyRegistered(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> VmAsuransiBtnAlreadyRegistered, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the mask and clears it in the same lock. A LiveData change that
            // arrives during this pass therefore sets fresh bits and triggers another pass instead
            // of being erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<id.co.melmeria.user.ppob.commons.data.model.AsuransiModel.Category> vmAsuransiSelectedCategory = null;
        id.co.melmeria.user.ppob.commons.data.model.AsuransiModel.Category vmAsuransiSelectedCategoryGet = null;
        boolean vmAsuransiSelectedCategoryGetJavaLangObjectNull = false;
        java.lang.String vmAsuransiSelectedCategoryGetName = null;
        java.lang.String vmAsuransiSelectedCategoryText = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmAsuransiSelectedProductVisible = null;
        java.lang.Boolean vmAsuransiSelectedProductVisibleGet = null;
        int vmAsuransiSelectedProductVisibleViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<id.co.melmeria.user.ppob.commons.data.model.AsuransiModel.Partner> vmAsuransiSelectedPartner = null;
        id.co.melmeria.user.ppob.commons.data.model.AsuransiModel.Partner vmAsuransiSelectedPartnerGet = null;
        boolean vmAsuransiSelectedPartnerGetJavaLangObjectNull = false;
        java.lang.String vmAsuransiSelectedPartnerGetName = null;
        java.lang.String vmAsuransiSelectedPartnerText = null;
        androidx.lifecycle.LiveData<id.co.melmeria.user.ppob.commons.data.model.AsuransiModel.Product> vmAsuransiSelectedProduct = null;
        id.co.melmeria.user.ppob.commons.data.model.AsuransiModel.Product vmAsuransiSelectedProductGet = null;
        boolean vmAsuransiSelectedProductGetJavaLangObjectNull = false;
        java.lang.String vmAsuransiSelectedProductGetName = null;
        java.lang.String vmAsuransiSelectedProductText = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmAsuransiSelectPartnerVisible = null;
        java.lang.Boolean vmAsuransiSelectPartnerVisibleGet = null;
        int vmAsuransiSelectPartnerVisibleViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> vmAsuransiBtnRegisterVisible = null;
        java.lang.Boolean vmAsuransiBtnRegisterVisibleGet = null;
        int vmAsuransiBtnRegisterVisibleViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> vmAsuransiBtnAlreadyRegistered = null;
        java.lang.Boolean vmAsuransiBtnAlreadyRegisteredGet = null;
        int vmAsuransiBtnAlreadyRegisteredViewVISIBLEViewGONE = 0;
        // Reads the model field once, so every source in this pass comes from the same view model
        // even if setVmAsuransi runs concurrently.
        id.co.melmeria.user.ppob.feature.asuransi.AsuransiViewModel vmAsuransi = mVmAsuransi;

        // 0x1ff is the union of the nine input bits (0x1 to 0x100). Branch bits are added only
        // inside this block, on the local copy, and never reach mDirtyFlags.
        if ((dirtyFlags & 0x1ffL) != 0) {


                // 0x181 is category bit 0x1 plus new-model 0x80 plus full-refresh 0x100. For
                // example, after only setVmAsuransi the mask is 0x80, and 0x80 & 0x181 is
                // non-zero, so the category is re-read.
                if ((dirtyFlags & 0x181L) != 0) {
                        if (vmAsuransi != null) {
                            // read vmAsuransi.selectedCategory
                            vmAsuransiSelectedCategory = vmAsuransi.getSelectedCategory();
                        }
                        // Always runs when this block runs, even with a null model. A null
                        // LiveData drops the slot-0 observer, so a stale source from the previous
                        // model stops triggering rebinds.
                        updateLiveDataRegistration(0, vmAsuransiSelectedCategory);


                        if (vmAsuransiSelectedCategory != null) {
                            // read vmAsuransi.selectedCategory.getValue()
                            vmAsuransiSelectedCategoryGet = vmAsuransiSelectedCategory.getValue();
                        }


                        // read vmAsuransi.selectedCategory.getValue() == null
                        vmAsuransiSelectedCategoryGetJavaLangObjectNull = (vmAsuransiSelectedCategoryGet) == (null);
                    // Records which branch the category text will take: 0x400000 when there is no
                    // value (the prompt text) and 0x200000 when a value exists (its name). Stage
                    // two reads getName only under 0x200000, so a null value is never
                    // dereferenced.
                    if((dirtyFlags & 0x181L) != 0) {
                        if(vmAsuransiSelectedCategoryGetJavaLangObjectNull) {
                                dirtyFlags |= 0x400000L;
                        }
                        else {
                                dirtyFlags |= 0x200000L;
                        }
                    }
                }
                if ((dirtyFlags & 0x182L) != 0) {
                        if (vmAsuransi != null) {
                            // read vmAsuransi.selectedProductVisible
                            vmAsuransiSelectedProductVisible = vmAsuransi.getSelectedProductVisible();
                        }
                        updateLiveDataRegistration(1, vmAsuransiSelectedProductVisible);


                        if (vmAsuransiSelectedProductVisible != null) {
                            // read vmAsuransi.selectedProductVisible.getValue()
                            vmAsuransiSelectedProductVisibleGet = vmAsuransiSelectedProductVisible.getValue();
                        }
                    // safeUnbox maps a null Boolean to false, so a missing model, a missing
                    // LiveData or an unset value all make the product card GONE. Bits 0x4000 and
                    // 0x2000 record the branch but nothing below reads them.
                    if((dirtyFlags & 0x182L) != 0) {
                        if(androidx.databinding.ViewDataBinding.safeUnbox(vmAsuransiSelectedProductVisibleGet)) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(vmAsuransiSelectedProductVisibleGet) ? View.VISIBLE : View.GONE
                        vmAsuransiSelectedProductVisibleViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(vmAsuransiSelectedProductVisibleGet)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // 0x184 is partner bit 0x4 plus 0x80 and 0x100. The same null-check pattern as the
                // category follows, with branch bits 0x10000 (no value) and 0x8000 (has value).
                if ((dirtyFlags & 0x184L) != 0) {
                        if (vmAsuransi != null) {
                            // read vmAsuransi.selectedPartner
                            vmAsuransiSelectedPartner = vmAsuransi.getSelectedPartner();
                        }
                        updateLiveDataRegistration(2, vmAsuransiSelectedPartner);


                        if (vmAsuransiSelectedPartner != null) {
                            // read vmAsuransi.selectedPartner.getValue()
                            vmAsuransiSelectedPartnerGet = vmAsuransiSelectedPartner.getValue();
                        }


                        // read vmAsuransi.selectedPartner.getValue() == null
                        vmAsuransiSelectedPartnerGetJavaLangObjectNull = (vmAsuransiSelectedPartnerGet) == (null);
                    if((dirtyFlags & 0x184L) != 0) {
                        if(vmAsuransiSelectedPartnerGetJavaLangObjectNull) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }
                }
                // 0x188 covers product bit 0x8. Branch bit 0x20000 later allows getName to be
                // read, and 0x40000 selects the prompt text.
                if ((dirtyFlags & 0x188L) != 0) {
                        if (vmAsuransi != null) {
                            // read vmAsuransi.selectedProduct
                            vmAsuransiSelectedProduct = vmAsuransi.getSelectedProduct();
                        }
                        updateLiveDataRegistration(3, vmAsuransiSelectedProduct);


                        if (vmAsuransiSelectedProduct != null) {
                            // read vmAsuransi.selectedProduct.getValue()
                            vmAsuransiSelectedProductGet = vmAsuransiSelectedProduct.getValue();
                        }


                        // read vmAsuransi.selectedProduct.getValue() == null
                        vmAsuransiSelectedProductGetJavaLangObjectNull = (vmAsuransiSelectedProductGet) == (null);
                    if((dirtyFlags & 0x188L) != 0) {
                        if(vmAsuransiSelectedProductGetJavaLangObjectNull) {
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                        }
                    }
                }
                // 0x190 covers the partner-card visibility source in slot 4. A null or false value
                // hides the company card through GONE, so it takes no layout space.
                if ((dirtyFlags & 0x190L) != 0) {
                        if (vmAsuransi != null) {
                            // read vmAsuransi.selectPartnerVisible
                            vmAsuransiSelectPartnerVisible = vmAsuransi.getSelectPartnerVisible();
                        }
                        updateLiveDataRegistration(4, vmAsuransiSelectPartnerVisible);


                        if (vmAsuransiSelectPartnerVisible != null) {
                            // read vmAsuransi.selectPartnerVisible.getValue()
                            vmAsuransiSelectPartnerVisibleGet = vmAsuransiSelectPartnerVisible.getValue();
                        }
                    if((dirtyFlags & 0x190L) != 0) {
                        if(androidx.databinding.ViewDataBinding.safeUnbox(vmAsuransiSelectPartnerVisibleGet)) {
                                dirtyFlags |= 0x100000L;
                        }
                        else {
                                dirtyFlags |= 0x80000L;
                        }
                    }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(vmAsuransiSelectPartnerVisibleGet) ? View.VISIBLE : View.GONE
                        vmAsuransiSelectPartnerVisibleViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(vmAsuransiSelectPartnerVisibleGet)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // 0x1a0 covers slot 5, the MediatorLiveData that toggles the register button
                // (mboundView11).
                if ((dirtyFlags & 0x1a0L) != 0) {
                        if (vmAsuransi != null) {
                            // read vmAsuransi.btnRegisterVisible
                            vmAsuransiBtnRegisterVisible = vmAsuransi.getBtnRegisterVisible();
                        }
                        updateLiveDataRegistration(5, vmAsuransiBtnRegisterVisible);


                        if (vmAsuransiBtnRegisterVisible != null) {
                            // read vmAsuransi.btnRegisterVisible.getValue()
                            vmAsuransiBtnRegisterVisibleGet = vmAsuransiBtnRegisterVisible.getValue();
                        }
                    if((dirtyFlags & 0x1a0L) != 0) {
                        if(androidx.databinding.ViewDataBinding.safeUnbox(vmAsuransiBtnRegisterVisibleGet)) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(vmAsuransiBtnRegisterVisibleGet) ? View.VISIBLE : View.GONE
                        vmAsuransiBtnRegisterVisibleViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(vmAsuransiBtnRegisterVisibleGet)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // 0x1c0 covers slot 6. Its single visibility value is later applied to three
                // views: btnShowMyInsurance, lbl1 and lbl2.
                if ((dirtyFlags & 0x1c0L) != 0) {
                        if (vmAsuransi != null) {
                            // read vmAsuransi.btnAlreadyRegistered
                            vmAsuransiBtnAlreadyRegistered = vmAsuransi.getBtnAlreadyRegistered();
                        }
                        updateLiveDataRegistration(6, vmAsuransiBtnAlreadyRegistered);


                        if (vmAsuransiBtnAlreadyRegistered != null) {
                            // read vmAsuransi.btnAlreadyRegistered.getValue()
                            vmAsuransiBtnAlreadyRegisteredGet = vmAsuransiBtnAlreadyRegistered.getValue();
                        }
                    if((dirtyFlags & 0x1c0L) != 0) {
                        if(androidx.databinding.ViewDataBinding.safeUnbox(vmAsuransiBtnAlreadyRegisteredGet)) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(vmAsuransiBtnAlreadyRegisteredGet) ? View.VISIBLE : View.GONE
                        vmAsuransiBtnAlreadyRegisteredViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(vmAsuransiBtnAlreadyRegisteredGet)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        // batch finished

        if ((dirtyFlags & 0x20000L) != 0) {

                // Reached only when stage one saw a non-null product and set 0x20000. The extra
                // null check keeps this safe if that bit were ever set on its own.
                if (vmAsuransiSelectedProductGet != null) {
                    // read vmAsuransi.selectedProduct.getValue().name
                    vmAsuransiSelectedProductGetName = vmAsuransiSelectedProductGet.getName();
                }
        }
        // Bit 0x200000 is set only when the category value exists, so an empty selection never
        // calls getName.
        if ((dirtyFlags & 0x200000L) != 0) {

                if (vmAsuransiSelectedCategoryGet != null) {
                    // read vmAsuransi.selectedCategory.getValue().name
                    vmAsuransiSelectedCategoryGetName = vmAsuransiSelectedCategoryGet.getName();
                }
        }
        // Bit 0x8000 marks a present partner value. Without it, the name stays null but is unused,
        // because the text below picks the prompt.
        if ((dirtyFlags & 0x8000L) != 0) {

                if (vmAsuransiSelectedPartnerGet != null) {
                    // read vmAsuransi.selectedPartner.getValue().name
                    vmAsuransiSelectedPartnerGetName = vmAsuransiSelectedPartnerGet.getName();
                }
        }

        // Chooses the partner label. For example, if selectedPartner holds null, mboundView5 shows
        // "Pilih Perusahaan Asuransi". If it holds a Partner, the label shows that partner's
        // getName result.
        if ((dirtyFlags & 0x184L) != 0) {

                // read vmAsuransi.selectedPartner.getValue() == null ? "Pilih Perusahaan Asuransi" : vmAsuransi.selectedPartner.getValue().name
                vmAsuransiSelectedPartnerText = ((vmAsuransiSelectedPartnerGetJavaLangObjectNull) ? ("Pilih Perusahaan Asuransi") : (vmAsuransiSelectedPartnerGetName));
        }
        // Same choice for the product label in mboundView7: a null value shows "Pilih Product
        // Asuransi", otherwise the product's name.
        if ((dirtyFlags & 0x188L) != 0) {

                // read vmAsuransi.selectedProduct.getValue() == null ? "Pilih Product Asuransi" : vmAsuransi.selectedProduct.getValue().name
                vmAsuransiSelectedProductText = ((vmAsuransiSelectedProductGetJavaLangObjectNull) ? ("Pilih Product Asuransi") : (vmAsuransiSelectedProductGetName));
        }
        // Category label for mboundView3: a null value gives "Pilih Asuransi", otherwise the
        // category name read under bit 0x200000.
        if ((dirtyFlags & 0x181L) != 0) {

                // read vmAsuransi.selectedCategory.getValue() == null ? "Pilih Asuransi" : vmAsuransi.selectedCategory.getValue().name
                vmAsuransiSelectedCategoryText = ((vmAsuransiSelectedCategoryGetJavaLangObjectNull) ? ("Pilih Asuransi") : (vmAsuransiSelectedCategoryGetName));
        }

            // Only the full-refresh bit re-attaches listeners. They read mVmAsuransi at click
            // time, so swapping the view model does not require setting them again.
            if ((dirtyFlags & 0x100L) != 0) {

                // Source ids 1 to 6 go to, in order: btnAsuransiSaya, cvAsuransiType,
                // cvAsuransiCompany, cvProdukAsuransi, btnShowMyInsurance and the register button
                // mboundView11.
                this.btnAsuransiSaya.setOnClickListener(mCallback3);
                this.btnShowMyInsurance.setOnClickListener(mCallback7);
                this.cvAsuransiCompany.setOnClickListener(mCallback5);
                this.cvAsuransiType.setOnClickListener(mCallback4);
                this.cvProdukAsuransi.setOnClickListener(mCallback6);
                this.mboundView11.setOnClickListener(mCallback8);
            }
            // One computed value drives three views, so they are always shown or hidden together.
            if ((dirtyFlags & 0x1c0L) != 0) {

                this.btnShowMyInsurance.setVisibility(vmAsuransiBtnAlreadyRegisteredViewVISIBLEViewGONE);
                this.lbl1.setVisibility(vmAsuransiBtnAlreadyRegisteredViewVISIBLEViewGONE);
                this.lbl2.setVisibility(vmAsuransiBtnAlreadyRegisteredViewVISIBLEViewGONE);
            }
            // Applies the company-card visibility only when slot 4, the model or a full refresh is
            // dirty, so unrelated changes do not touch this view.
            if ((dirtyFlags & 0x190L) != 0) {

                this.cvAsuransiCompany.setVisibility(vmAsuransiSelectPartnerVisibleViewVISIBLEViewGONE);
            }
            // Product-card visibility follows slot 1 (selectedProductVisible), not the
            // selectedProduct value in slot 3.
            if ((dirtyFlags & 0x182L) != 0) {

                this.cvProdukAsuransi.setVisibility(vmAsuransiSelectedProductVisibleViewVISIBLEViewGONE);
            }
            // The register button's visibility comes from slot 5 alone.
            if ((dirtyFlags & 0x1a0L) != 0) {

                this.mboundView11.setVisibility(vmAsuransiBtnRegisterVisibleViewVISIBLEViewGONE);
            }
            // TextViewBindingAdapter.setText is used instead of setText directly so that the view
            // is left alone when its current text already matches.
            if ((dirtyFlags & 0x181L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vmAsuransiSelectedCategoryText);
            }
            // Updates the partner label whenever the partner, the model or a full refresh is
            // dirty, including with the prompt text when no partner is selected.
            if ((dirtyFlags & 0x184L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, vmAsuransiSelectedPartnerText);
            }
            if ((dirtyFlags & 0x188L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, vmAsuransiSelectedProductText);
            }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vmAsuransi
        id.co.melmeria.user.ppob.feature.asuransi.AsuransiViewModel vmAsuransi = mVmAsuransi;
        // vmAsuransi != null
        boolean vmAsuransiJavaLangObjectNull = false;



        // Every case checks the model captured above for null, so a click that arrives before a
        // model is set, or after it is cleared, does nothing. Cases 1 and 5 call the same method
        // from two different buttons.
        switch(sourceId) {
            case 1: {
                // vmAsuransi != null
                vmAsuransiJavaLangObjectNull = (vmAsuransi) != (null);
                if (vmAsuransiJavaLangObjectNull) {




                    // Source id 1 comes from btnAsuransiSaya.
                    vmAsuransi.onAsuransiSayaClick();
                }
                break;
            }
            case 2: {
                // vmAsuransi != null
                vmAsuransiJavaLangObjectNull = (vmAsuransi) != (null);
                if (vmAsuransiJavaLangObjectNull) {




                    // Source id 2 comes from the cvAsuransiType card.
                    vmAsuransi.onCategoryClicked();
                }
                break;
            }
            case 3: {
                // vmAsuransi != null
                vmAsuransiJavaLangObjectNull = (vmAsuransi) != (null);
                if (vmAsuransiJavaLangObjectNull) {




                    // Source id 3 comes from the cvAsuransiCompany card.
                    vmAsuransi.onPartnerClicked();
                }
                break;
            }
            case 4: {
                // vmAsuransi != null
                vmAsuransiJavaLangObjectNull = (vmAsuransi) != (null);
                if (vmAsuransiJavaLangObjectNull) {




                    // Source id 4 comes from the cvProdukAsuransi card.
                    vmAsuransi.onProductClicked();
                }
                break;
            }
            case 5: {
                // vmAsuransi != null
                vmAsuransiJavaLangObjectNull = (vmAsuransi) != (null);
                if (vmAsuransiJavaLangObjectNull) {




                    // Source id 5 comes from btnShowMyInsurance. It shares its action with id 1.
                    vmAsuransi.onAsuransiSayaClick();
                }
                break;
            }
            case 6: {
                // vmAsuransi != null
                vmAsuransiJavaLangObjectNull = (vmAsuransi) != (null);
                if (vmAsuransiJavaLangObjectNull) {




                    // Source id 6 comes from the register button mboundView11.
                    vmAsuransi.onRegisterClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
