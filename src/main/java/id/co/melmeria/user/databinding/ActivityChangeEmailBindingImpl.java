/*
 * Keeps the change-email screen in step with a ChangeEmailViewModel: thirteen LiveData properties
 * each drive one view setting, two plain getters feed the email text and the logo visibility, and
 * clicks and text edits flow back into the model. Every pending change is a bit in mDirtyFlags,
 * with one bit per LiveData (0x1 to 0x1000), 0x2000 when the model is replaced and 0x4000 for a
 * full refresh. requestRebind later runs executeBindings, which takes and clears those bits and
 * touches only the views whose bits were set. LiveData observers are registered inside
 * executeBindings, so a property is watched only after the first pass that reads it.
 */
package id.co.melmeria.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import id.co.melmeria.user.R;

public class ActivityChangeEmailBindingImpl extends ActivityChangeEmailBinding implements id.co.melmeria.user.generated.callback.OnClickListener.Listener {

    /**
     * The layout has no included sub-layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds views that carry an id but no binding expression; mapBindings stores them at the slot
     * given, so they reach the base constructor as toolbar and tvLinkSent.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 12 of the 14-slot bindings array, later cast to Toolbar.
        sViewsWithIds.put(R.id.toolbar, 12);
        // Slot 13, the last index of the 14-slot array, later cast to TextView.
        sViewsWithIds.put(R.id.tv_link_sent, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Button whose clicks go through mCallback12 to resendLinkVerification; its enabled state
     * comes from resendButtonEnabled and its visibility from linkVerifyButtonVisibility.
     */
    @NonNull
    private final android.widget.Button mboundView2;
    /**
     * Progress indicator driven only by linkVerifyLoadingVisibility.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView3;
    /**
     * Email input: its text is bound both ways to vm.inputEmail and its enabled state comes from
     * inputEmailEnabled.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatEditText mboundView6;
    /**
     * Progress indicator driven only by submitLoadingVisibility.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView9;
    /**
     * Built with source id 1 and attached to mboundView2; the id is how _internalCallbackOnClick
     * tells the two buttons apart.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    /**
     * Built with source id 2 and attached to btnNext.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    // listeners
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView6textAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs whenever the listener installed by setListener reports that mboundView6's text
        // changed, and copies the current text into the model. It sets no dirty bit, so writing
        // the text back does not by itself schedule a pass that would re-set the field's text.
        // While no model is set, the typed text is simply not stored anywhere.
        @Override
        public void onChange() {
            // Inverse of vm.inputEmail
            //         is vm.setInputEmail((java.lang.String) callbackArg_0)
            java.lang.String vmInputEmail = id.co.melmeria.user.auth.features.pin.verify.ViewBindingAdapterKt.getTextInput(mboundView6);
            // vm
            id.co.melmeria.user.ui.profile.email.ChangeEmailViewModel vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;



            // mVm is copied into a local first, so the null check and the call below use the same
            // model even if setVm runs in between.
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {




                vm.setInputEmail(((java.lang.String) (vmInputEmail)));
            }
        }
    };
    // End Inverse Binding Event Handlers

    private long mDirtyFlags = -1L;
    /**
     * mapBindings walks the root view and fills a 14-slot array (indexes 0 to 13) with the
     * layout's views, then hands that array to the private constructor.
     */
    public ActivityChangeEmailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityChangeEmailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 13 is the number of LiveData slots (local field ids 0 to 12) the base class tracks; each
        // cast pulls a public view from its slot, for example btnNext from slot 8 and viewLinkSent
        // from slot 1.
        super(bindingComponent, root, 13
            , (android.widget.Button) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        // Clears the tag that marked each bound view in the inflated layout; toolbar and
        // tvLinkSent are skipped because they were found by id, not by tag.
        this.btnNext.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ProgressBar) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatEditText) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView9 = (android.widget.ProgressBar) bindings[9];
        this.mboundView9.setTag(null);
        this.ptImgLogoBlue.setTag(null);
        this.ptImgPoweredBy.setTag(null);
        this.tilEmail.setTag(null);
        this.tvLinkSentSuccess.setTag(null);
        this.tvLinkSentSuccess2.setTag(null);
        this.viewLinkSent.setTag(null);
        // Links the root view to this binding so a later lookup for that view finds this instance
        // instead of building a new one.
        setRootTag(root);
        // listeners
        mCallback12 = new id.co.melmeria.user.generated.callback.OnClickListener(this, 1);
        mCallback13 = new id.co.melmeria.user.generated.callback.OnClickListener(this, 2);
        // Schedules the first full pass; the click listeners and the text listener are attached
        // only in a pass where 0x4000 is set, so this call is what wires them up.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the writers use, so a bit set on another thread is seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // False only while no bit is pending, that is after executeBindings has consumed the flags
        // and nothing has changed since.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 18 is handled, the same id setVm passes to notifyPropertyChanged; any
        // other id returns false so the caller knows this layout has no such variable.
        boolean variableSet = true;
        if (18 == variableId) {
            setVm((id.co.melmeria.user.ui.profile.email.ChangeEmailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable id.co.melmeria.user.ui.profile.email.ChangeEmailViewModel Vm) {
        // Bit 0x2000 is in every property mask but not in the listener-only 0x4000 check. The next
        // pass therefore re-reads all thirteen LiveData from the new model, moves the observers
        // onto them and refreshes the email text and logos, but it does not re-attach listeners.
        // That is enough, because the click and text handlers read mVm each time they run.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        // Tells anything observing this binding that the vm property changed.
        notifyPropertyChanged(18);
        // Only schedules executeBindings rather than running it, so a model set before the view is
        // drawn is applied in the next pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration in executeBindings,
        // and each case marks bit 1 << localFieldId; for example errorInputEmail is registered in
        // slot 9 and marks 0x200. A true result asks the base class to schedule a rebind, and
        // unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmLinkVerifyButtonVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeVmSubmitButtonText((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeVmSubmitLoadingVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeVmResendButtonEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeVmInputEmailEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeVmLinkVerifyLoadingVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeVmSubmitButtonVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeVmLinkVerifyLayoutVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeVmLinkVerifySuccessVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 9 :
                return onChangeVmErrorInputEmail((androidx.lifecycle.LiveData<id.co.melmeria.util.ErrorWrapper>) object, fieldId);
            case 10 :
                return onChangeVmSubmitSuccessVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 11 :
                return onChangeVmSubmitButtonEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeVmSubmitButtonAlpha((androidx.lifecycle.LiveData<java.lang.Float>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the whole-value change a LiveData observer reports, and every onChangeVm method
     * accepts only that id. Here bit 0x1 later drives mboundView2's visibility through the 0x6001
     * block.
     */
    private boolean onChangeVmLinkVerifyButtonVisibility(androidx.lifecycle.LiveData<java.lang.Integer> VmLinkVerifyButtonVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 makes the 0x6002 block read the resource id again, resolve it to a string and set it
     * as btnNext's text.
     */
    private boolean onChangeVmSubmitButtonText(androidx.lifecycle.LiveData<java.lang.Integer> VmSubmitButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 refreshes mboundView9's visibility.
     */
    private boolean onChangeVmSubmitLoadingVisibility(androidx.lifecycle.LiveData<java.lang.Integer> VmSubmitLoadingVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 refreshes mboundView2's enabled state.
     */
    private boolean onChangeVmResendButtonEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> VmResendButtonEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 refreshes whether mboundView6 accepts input.
     */
    private boolean onChangeVmInputEmailEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> VmInputEmailEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 refreshes mboundView3's visibility.
     */
    private boolean onChangeVmLinkVerifyLoadingVisibility(androidx.lifecycle.LiveData<java.lang.Integer> VmLinkVerifyLoadingVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 refreshes btnNext's visibility.
     */
    private boolean onChangeVmSubmitButtonVisibility(androidx.lifecycle.LiveData<java.lang.Integer> VmSubmitButtonVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 refreshes the visibility of viewLinkSent, the container in slot 1.
     */
    private boolean onChangeVmLinkVerifyLayoutVisibility(androidx.lifecycle.LiveData<java.lang.Integer> VmLinkVerifyLayoutVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 refreshes tvLinkSentSuccess's visibility.
     */
    private boolean onChangeVmLinkVerifySuccessVisibility(androidx.lifecycle.LiveData<java.lang.Integer> VmLinkVerifySuccessVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 makes setErrorMessage run again on tilEmail with the new wrapper.
     */
    private boolean onChangeVmErrorInputEmail(androidx.lifecycle.LiveData<id.co.melmeria.util.ErrorWrapper> VmErrorInputEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 refreshes tvLinkSentSuccess2's visibility.
     */
    private boolean onChangeVmSubmitSuccessVisibility(androidx.lifecycle.LiveData<java.lang.Integer> VmSubmitSuccessVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 refreshes btnNext's enabled state.
     */
    private boolean onChangeVmSubmitButtonEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> VmSubmitButtonEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 refreshes btnNext's alpha, the only setting that depends on the SDK level.
     */
    private boolean onChangeVmSubmitButtonAlpha(androidx.lifecycle.LiveData<java.lang.Float> VmSubmitButtonAlpha, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags inside the lock means a change reported while this pass is
        // running sets a fresh bit that stays for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts at null, false, 0 or 0f, and each view setter below runs under the
        // same mask as the read that fills its local, so a view only ever receives a value
        // computed in this pass.
        androidx.lifecycle.LiveData<java.lang.Integer> vmLinkVerifyButtonVisibility = null;
        java.lang.Integer vmLinkVerifyButtonVisibilityGetValue = null;
        float androidxDatabindingViewDataBindingSafeUnboxVmSubmitButtonAlphaGetValue = 0f;
        id.co.melmeria.util.ErrorWrapper vmErrorInputEmailGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Float> vmSubmitButtonAlpha = null;
        java.lang.Boolean vmResendButtonEnabledGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmResendButtonEnabledGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmResendButtonEnabled = null;
        androidx.lifecycle.LiveData<id.co.melmeria.util.ErrorWrapper> vmErrorInputEmail = null;
        java.lang.Integer vmSubmitSuccessVisibilityGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> vmLinkVerifyLoadingVisibility = null;
        androidx.lifecycle.LiveData<java.lang.Integer> vmSubmitButtonVisibility = null;
        java.lang.String vmInputEmail = null;
        boolean vmB2B = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmSubmitButtonEnabled = null;
        id.co.melmeria.user.ui.profile.email.ChangeEmailViewModel vm = mVm;
        int androidxDatabindingViewDataBindingSafeUnboxVmLinkVerifyButtonVisibilityGetValue = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> vmSubmitButtonText = null;
        java.lang.Boolean vmInputEmailEnabledGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmInputEmailEnabledGetValue = false;
        java.lang.Integer vmSubmitLoadingVisibilityGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxVmSubmitLoadingVisibility = 0;
        java.lang.Integer vmSubmitButtonTextGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxVmSubmitButtonTextGetValue = 0;
        java.lang.Integer vmLinkVerifyLayoutVisibilityGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxVmLinkVerifyLayoutVisibility = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmInputEmailEnabled = null;
        int vmB2BViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> vmSubmitSuccessVisibility = null;
        int androidxDatabindingViewDataBindingSafeUnboxVmLinkVerifyLoadingVisibility = 0;
        java.lang.Integer vmSubmitButtonVisibilityGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxVmSubmitButtonVisibilityGetValue = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> vmLinkVerifySuccessVisibility = null;
        int androidxDatabindingViewDataBindingSafeUnboxVmSubmitSuccessVisibility = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> vmLinkVerifyLayoutVisibility = null;
        androidx.lifecycle.LiveData<java.lang.Integer> vmSubmitLoadingVisibility = null;
        java.lang.Integer vmLinkVerifyLoadingVisibilityGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxVmLinkVerifySuccessVisibility = 0;
        java.lang.Boolean vmSubmitButtonEnabledGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmSubmitButtonEnabledGetValue = false;
        java.lang.Float vmSubmitButtonAlphaGetValue = null;
        java.lang.String getRootContextGetStringVmSubmitButtonText = null;
        java.lang.Integer vmLinkVerifySuccessVisibilityGetValue = null;

        // 0x7fff covers bits 0 to 14, every bit the code above can leave pending; with none set
        // the read phase is skipped, and so is every setter, since each setter's mask lies inside
        // it.
        if ((dirtyFlags & 0x7fffL) != 0) {

                // inputEmail and b2B come from plain getters, not LiveData, so they are read only
                // when the model is replaced or everything is invalidated; a later change to them
                // inside the model does not reach the views on its own.
                if ((dirtyFlags & 0x6000L) != 0) {

                        if (vm != null) {
                            // read vm.inputEmail
                            vmInputEmail = vm.getInputEmail();
                            // read vm.b2B
                            vmB2B = vm.isB2B();
                        }
                    if((dirtyFlags & 0x6000L) != 0) {
                        if(vmB2B) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }


                        // read vm.b2B ? android.view.View.VISIBLE : android.view.View.GONE
                        vmB2BViewVISIBLEViewGONE = ((vmB2B) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // Every LiveData block has the same shape. It fetches the LiveData (null when
                // there is no model), moves this slot's observer onto it with
                // updateLiveDataRegistration (null drops the observer), reads the current value,
                // and unboxes it with safeUnbox, which turns null into 0, false or 0f. For
                // example, with no model or no value set, the visibility unboxes to 0, which
                // equals View.VISIBLE.
                if ((dirtyFlags & 0x6001L) != 0) {
                        if (vm != null) {
                            // read vm.linkVerifyButtonVisibility
                            vmLinkVerifyButtonVisibility = vm.getLinkVerifyButtonVisibility();
                        }
                        // Registering here, during the pass, is what makes later value changes
                        // call onFieldChange with slot 0.
                        updateLiveDataRegistration(0, vmLinkVerifyButtonVisibility);


                        if (vmLinkVerifyButtonVisibility != null) {
                            // read vm.linkVerifyButtonVisibility.getValue()
                            vmLinkVerifyButtonVisibilityGetValue = vmLinkVerifyButtonVisibility.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(vm.linkVerifyButtonVisibility.getValue())
                        androidxDatabindingViewDataBindingSafeUnboxVmLinkVerifyButtonVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmLinkVerifyButtonVisibilityGetValue);
                }
                // submitButtonText holds a string resource id, which is turned into text with the
                // root view's context before being set on btnNext.
                if ((dirtyFlags & 0x6002L) != 0) {
                        if (vm != null) {
                            // read vm.submitButtonText
                            vmSubmitButtonText = vm.getSubmitButtonText();
                        }
                        updateLiveDataRegistration(1, vmSubmitButtonText);


                        if (vmSubmitButtonText != null) {
                            // read vm.submitButtonText.getValue()
                            vmSubmitButtonTextGetValue = vmSubmitButtonText.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(vm.submitButtonText.getValue())
                        androidxDatabindingViewDataBindingSafeUnboxVmSubmitButtonTextGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmSubmitButtonTextGetValue);


                        // read context.getString(vm.submitButtonText)
                        getRootContextGetStringVmSubmitButtonText = getRoot().getContext().getString(androidxDatabindingViewDataBindingSafeUnboxVmSubmitButtonTextGetValue);
                }
                // Slot 2; its value becomes mboundView9's visibility.
                if ((dirtyFlags & 0x6004L) != 0) {
                        if (vm != null) {
                            // read vm.submitLoadingVisibility
                            vmSubmitLoadingVisibility = vm.getSubmitLoadingVisibility();
                        }
                        updateLiveDataRegistration(2, vmSubmitLoadingVisibility);


                        if (vmSubmitLoadingVisibility != null) {
                            // read vm.submitLoadingVisibility.getValue()
                            vmSubmitLoadingVisibilityGetValue = vmSubmitLoadingVisibility.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(vm.submitLoadingVisibility.getValue())
                        androidxDatabindingViewDataBindingSafeUnboxVmSubmitLoadingVisibility = androidx.databinding.ViewDataBinding.safeUnbox(vmSubmitLoadingVisibilityGetValue);
                }
                // Slot 3; its Boolean becomes mboundView2's enabled state, and a null value
                // unboxes to false, which disables the button.
                if ((dirtyFlags & 0x6008L) != 0) {
                        if (vm != null) {
                            // read vm.resendButtonEnabled
                            vmResendButtonEnabled = vm.getResendButtonEnabled();
                        }
                        updateLiveDataRegistration(3, vmResendButtonEnabled);


                        if (vmResendButtonEnabled != null) {
                            // read vm.resendButtonEnabled.getValue()
                            vmResendButtonEnabledGetValue = vmResendButtonEnabled.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(vm.resendButtonEnabled.getValue())
                        androidxDatabindingViewDataBindingSafeUnboxVmResendButtonEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmResendButtonEnabledGetValue);
                }
                // Slot 4; a null value unboxes to false, which disables the email field.
                if ((dirtyFlags & 0x6010L) != 0) {
                        if (vm != null) {
                            // read vm.inputEmailEnabled
                            vmInputEmailEnabled = vm.getInputEmailEnabled();
                        }
                        updateLiveDataRegistration(4, vmInputEmailEnabled);


                        if (vmInputEmailEnabled != null) {
                            // read vm.inputEmailEnabled.getValue()
                            vmInputEmailEnabledGetValue = vmInputEmailEnabled.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(vm.inputEmailEnabled.getValue())
                        androidxDatabindingViewDataBindingSafeUnboxVmInputEmailEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmInputEmailEnabledGetValue);
                }
                // Slot 5; its value becomes mboundView3's visibility.
                if ((dirtyFlags & 0x6020L) != 0) {
                        if (vm != null) {
                            // read vm.linkVerifyLoadingVisibility
                            vmLinkVerifyLoadingVisibility = vm.getLinkVerifyLoadingVisibility();
                        }
                        updateLiveDataRegistration(5, vmLinkVerifyLoadingVisibility);


                        if (vmLinkVerifyLoadingVisibility != null) {
                            // read vm.linkVerifyLoadingVisibility.getValue()
                            vmLinkVerifyLoadingVisibilityGetValue = vmLinkVerifyLoadingVisibility.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(vm.linkVerifyLoadingVisibility.getValue())
                        androidxDatabindingViewDataBindingSafeUnboxVmLinkVerifyLoadingVisibility = androidx.databinding.ViewDataBinding.safeUnbox(vmLinkVerifyLoadingVisibilityGetValue);
                }
                // Slot 6; its value becomes btnNext's visibility.
                if ((dirtyFlags & 0x6040L) != 0) {
                        if (vm != null) {
                            // read vm.submitButtonVisibility
                            vmSubmitButtonVisibility = vm.getSubmitButtonVisibility();
                        }
                        updateLiveDataRegistration(6, vmSubmitButtonVisibility);


                        if (vmSubmitButtonVisibility != null) {
                            // read vm.submitButtonVisibility.getValue()
                            vmSubmitButtonVisibilityGetValue = vmSubmitButtonVisibility.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(vm.submitButtonVisibility.getValue())
                        androidxDatabindingViewDataBindingSafeUnboxVmSubmitButtonVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmSubmitButtonVisibilityGetValue);
                }
                // Slot 7; its value becomes viewLinkSent's visibility.
                if ((dirtyFlags & 0x6080L) != 0) {
                        if (vm != null) {
                            // read vm.linkVerifyLayoutVisibility
                            vmLinkVerifyLayoutVisibility = vm.getLinkVerifyLayoutVisibility();
                        }
                        updateLiveDataRegistration(7, vmLinkVerifyLayoutVisibility);


                        if (vmLinkVerifyLayoutVisibility != null) {
                            // read vm.linkVerifyLayoutVisibility.getValue()
                            vmLinkVerifyLayoutVisibilityGetValue = vmLinkVerifyLayoutVisibility.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(vm.linkVerifyLayoutVisibility.getValue())
                        androidxDatabindingViewDataBindingSafeUnboxVmLinkVerifyLayoutVisibility = androidx.databinding.ViewDataBinding.safeUnbox(vmLinkVerifyLayoutVisibilityGetValue);
                }
                // Slot 8; its value becomes tvLinkSentSuccess's visibility.
                if ((dirtyFlags & 0x6100L) != 0) {
                        if (vm != null) {
                            // read vm.linkVerifySuccessVisibility
                            vmLinkVerifySuccessVisibility = vm.getLinkVerifySuccessVisibility();
                        }
                        updateLiveDataRegistration(8, vmLinkVerifySuccessVisibility);


                        if (vmLinkVerifySuccessVisibility != null) {
                            // read vm.linkVerifySuccessVisibility.getValue()
                            vmLinkVerifySuccessVisibilityGetValue = vmLinkVerifySuccessVisibility.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(vm.linkVerifySuccessVisibility.getValue())
                        androidxDatabindingViewDataBindingSafeUnboxVmLinkVerifySuccessVisibility = androidx.databinding.ViewDataBinding.safeUnbox(vmLinkVerifySuccessVisibilityGetValue);
                }
                // Slot 9; unlike the others the value is not unboxed, so a null wrapper is passed
                // unchanged to setErrorMessage.
                if ((dirtyFlags & 0x6200L) != 0) {
                        if (vm != null) {
                            // read vm.errorInputEmail
                            vmErrorInputEmail = vm.getErrorInputEmail();
                        }
                        updateLiveDataRegistration(9, vmErrorInputEmail);


                        if (vmErrorInputEmail != null) {
                            // read vm.errorInputEmail.getValue()
                            vmErrorInputEmailGetValue = vmErrorInputEmail.getValue();
                        }
                }
                // Slot 10; its value becomes tvLinkSentSuccess2's visibility.
                if ((dirtyFlags & 0x6400L) != 0) {
                        if (vm != null) {
                            // read vm.submitSuccessVisibility
                            vmSubmitSuccessVisibility = vm.getSubmitSuccessVisibility();
                        }
                        updateLiveDataRegistration(10, vmSubmitSuccessVisibility);


                        if (vmSubmitSuccessVisibility != null) {
                            // read vm.submitSuccessVisibility.getValue()
                            vmSubmitSuccessVisibilityGetValue = vmSubmitSuccessVisibility.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(vm.submitSuccessVisibility.getValue())
                        androidxDatabindingViewDataBindingSafeUnboxVmSubmitSuccessVisibility = androidx.databinding.ViewDataBinding.safeUnbox(vmSubmitSuccessVisibilityGetValue);
                }
                // Slot 11; a null value unboxes to false, which disables btnNext.
                if ((dirtyFlags & 0x6800L) != 0) {
                        if (vm != null) {
                            // read vm.submitButtonEnabled
                            vmSubmitButtonEnabled = vm.getSubmitButtonEnabled();
                        }
                        updateLiveDataRegistration(11, vmSubmitButtonEnabled);


                        if (vmSubmitButtonEnabled != null) {
                            // read vm.submitButtonEnabled.getValue()
                            vmSubmitButtonEnabledGetValue = vmSubmitButtonEnabled.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(vm.submitButtonEnabled.getValue())
                        androidxDatabindingViewDataBindingSafeUnboxVmSubmitButtonEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmSubmitButtonEnabledGetValue);
                }
                // 0x7000 is 0x4000, 0x2000 and 0x1000 together, the same pattern as the other
                // masks. A null alpha unboxes to 0f, which leaves btnNext fully transparent.
                if ((dirtyFlags & 0x7000L) != 0) {
                        if (vm != null) {
                            // read vm.submitButtonAlpha
                            vmSubmitButtonAlpha = vm.getSubmitButtonAlpha();
                        }
                        updateLiveDataRegistration(12, vmSubmitButtonAlpha);


                        if (vmSubmitButtonAlpha != null) {
                            // read vm.submitButtonAlpha.getValue()
                            vmSubmitButtonAlphaGetValue = vmSubmitButtonAlpha.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(vm.submitButtonAlpha.getValue())
                        androidxDatabindingViewDataBindingSafeUnboxVmSubmitButtonAlphaGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmSubmitButtonAlphaGetValue);
                }
        }

        // The setters below run in an order unrelated to slot numbers; each is guarded by the same
        // mask as its read, so a change to one property updates only its own view.
        if ((dirtyFlags & 0x6010L) != 0) {
            // api target 1

            this.mboundView6.setEnabled(androidxDatabindingViewDataBindingSafeUnboxVmInputEmailEnabledGetValue);
        }
        if ((dirtyFlags & 0x6040L) != 0) {
            // api target 1

            this.btnNext.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmSubmitButtonVisibilityGetValue);
        }
        if ((dirtyFlags & 0x6800L) != 0) {
            // api target 1

            this.btnNext.setEnabled(androidxDatabindingViewDataBindingSafeUnboxVmSubmitButtonEnabledGetValue);
        }
        if ((dirtyFlags & 0x6002L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnNext, getRootContextGetStringVmSubmitButtonText);
        }
        // View.setAlpha exists from API level 11 on, so on older platforms the alpha value is
        // computed but never applied.
        if ((dirtyFlags & 0x7000L) != 0) {
            // api target 11
            if(getBuildSdkInt() >= 11) {

                this.btnNext.setAlpha(androidxDatabindingViewDataBindingSafeUnboxVmSubmitButtonAlphaGetValue);
            }
        }
        // Only invalidateAll sets 0x4000, so the two click listeners and the text listener are
        // attached in the constructor's first pass and again after any later full invalidation.
        if ((dirtyFlags & 0x4000L) != 0) {
            // api target 1

            this.btnNext.setOnClickListener(mCallback13);
            this.mboundView2.setOnClickListener(mCallback12);
            // Hooks mboundView6textAttrChanged onto the email field, so edits flow back through
            // its onChange into vm.setInputEmail.
            id.co.melmeria.user.auth.features.pin.verify.ViewBindingAdapterKt.setListener(this.mboundView6, mboundView6textAttrChanged);
        }
        if ((dirtyFlags & 0x6008L) != 0) {
            // api target 1

            this.mboundView2.setEnabled(androidxDatabindingViewDataBindingSafeUnboxVmResendButtonEnabledGetValue);
        }
        if ((dirtyFlags & 0x6001L) != 0) {
            // api target 1

            this.mboundView2.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmLinkVerifyButtonVisibilityGetValue);
        }
        if ((dirtyFlags & 0x6020L) != 0) {
            // api target 1

            this.mboundView3.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmLinkVerifyLoadingVisibility);
        }
        // The email text and both logos share the 0x6000 mask; b2B true shows the logos, and false
        // hides them with GONE so they take no space.
        if ((dirtyFlags & 0x6000L) != 0) {
            // api target 1

            id.co.melmeria.user.auth.features.pin.verify.ViewBindingAdapterKt.setTextInput(this.mboundView6, vmInputEmail);
            this.ptImgLogoBlue.setVisibility(vmB2BViewVISIBLEViewGONE);
            this.ptImgPoweredBy.setVisibility(vmB2BViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6004L) != 0) {
            // api target 1

            this.mboundView9.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmSubmitLoadingVisibility);
        }
        // setErrorMessage receives the raw wrapper, which may be null when there is no model or no
        // value.
        if ((dirtyFlags & 0x6200L) != 0) {
            // api target 1

            id.co.melmeria.user.ui.profile.ViewBindingAdapterKt.setErrorMessage(this.tilEmail, vmErrorInputEmailGetValue);
        }
        if ((dirtyFlags & 0x6100L) != 0) {
            // api target 1

            this.tvLinkSentSuccess.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmLinkVerifySuccessVisibility);
        }
        if ((dirtyFlags & 0x6400L) != 0) {
            // api target 1

            this.tvLinkSentSuccess2.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmSubmitSuccessVisibility);
        }
        // viewLinkSent is the ConstraintLayout taken from slot 1.
        if ((dirtyFlags & 0x6080L) != 0) {
            // api target 1

            this.viewLinkSent.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmLinkVerifyLayoutVisibility);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        id.co.melmeria.user.ui.profile.email.ChangeEmailViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull1 = false;
        // vm
        id.co.melmeria.user.ui.profile.email.ChangeEmailViewModel vm1 = mVm;



        // sourceId is the id each listener was built with: 2 comes from btnNext and 1 from
        // mboundView2. Any other id does nothing.
        switch(sourceId) {
            case 2: {
                // vm.submitData()
                vmJavaLangObjectNull1 = (vm1) != (null);
                // With no model set, the submit click is dropped silently.
                if (vmJavaLangObjectNull1) {


                    // Runs on the click, using the model that mVm held at that moment.
                    vm1.submitData();
                }
                break;
            }
            case 1: {
                // vm.resendLinkVerification()
                vmJavaLangObjectNull = (vm) != (null);
                // With no model set, the resend click is dropped silently.
                if (vmJavaLangObjectNull) {


                    // Reached only from mboundView2, whose clickability is limited by
                    // resendButtonEnabled.
                    vm.resendLinkVerification();
                }
                break;
            }
            default: {
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): vm.linkVerifyButtonVisibility
        flag 1 (0x2L): vm.submitButtonText
        flag 2 (0x4L): vm.submitLoadingVisibility
        flag 3 (0x8L): vm.resendButtonEnabled
        flag 4 (0x10L): vm.inputEmailEnabled
        flag 5 (0x20L): vm.linkVerifyLoadingVisibility
        flag 6 (0x40L): vm.submitButtonVisibility
        flag 7 (0x80L): vm.linkVerifyLayoutVisibility
        flag 8 (0x100L): vm.linkVerifySuccessVisibility
        flag 9 (0x200L): vm.errorInputEmail
        flag 10 (0x400L): vm.submitSuccessVisibility
        flag 11 (0x800L): vm.submitButtonEnabled
        flag 12 (0x1000L): vm.submitButtonAlpha
        flag 13 (0x2000L): vm
        flag 14 (0x4000L): null
        flag 15 (0x8000L): vm.b2B ? android.view.View.VISIBLE : android.view.View.GONE
        flag 16 (0x10000L): vm.b2B ? android.view.View.VISIBLE : android.view.View.GONE
    flag mapping end*/
}
