/*
 * Keeps the landing screen's views in step with six Boolean LiveData values read from the view
 * model. These values set the visibility of the next button, the progress bar and the ID field,
 * and the enabled state of the next, register and Google sign-in buttons. One shared dirty mask
 * records what changed: setViewModel and invalidateAll mark it, LiveData change callbacks arrive
 * through onFieldChange and set one bit each, and each mark leads to requestRebind.
 * executeBindings later takes and clears the mask under the lock, re-reads only the marked values
 * and pushes them to the views. A null view model or a null LiveData value is treated as false.
 */
package id.co.melmeria.user.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import id.co.melmeria.user.R;
import id.co.melmeria.user.ui.landing.LandingViewModel;

public class FragmentLandingBindingImpl extends FragmentLandingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that carry no binding tag to slots 6 to 10 of the bindings array,
        // after the tagged views in slots 0 to 5; these slots must match the casts in the private
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logo, 6);
        sViewsWithIds.put(R.id.phone_input, 7);
        sViewsWithIds.put(R.id.view_tab, 8);
        sViewsWithIds.put(R.id.phone_number, 9);
        sViewsWithIds.put(R.id.txt_melmeria_id, 10);
    }

    public FragmentLandingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the view tree once into an array of eleven slots, then hands that array to the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentLandingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the count of observable slots, one for each LiveData watched in onFieldChange;
        // the view slots are 0 root layout, 1 ID field layout, 2 next button, 3 progress bar, 4
        // register button, 5 Google button.
        super(bindingComponent, root, 6
            , (android.widget.Button) bindings[2]
            , (com.google.android.gms.common.SignInButton) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (net.rimoto.intlphoneinput.IntlPhoneInput) bindings[9]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.Button) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[8]
            );
        // Only the views found through layout tags have their tag cleared; the ones in slots 6 to
        // 10 were found by id and are left as they are.
        this.btnNext.setTag(null);
        this.googleSignInButton.setTag(null);
        this.landing.setTag(null);
        this.progress.setTag(null);
        this.registerButton.setTag(null);
        this.viewMelmeriaId.setTag(null);
        // Links this binding to its root view so the library can find it again from that view.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings applies every value, even before a
        // view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 7 alone is enough, because every mask tested in executeBindings includes
                // 0x80, so all six values are re-read.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value of the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // This is the one variable id that routes to the view model; any other id changes nothing
        // and returns false.
        if (17 == variableId) {
            setViewModel((LandingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LandingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 6 is in every per-view mask, so a new model (or null) makes the next pass
            // re-read and re-register all six LiveData values.
            mDirtyFlags |= 0x40L;
        }
        // Property listeners are told first, then the rebind is scheduled.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0
        // Google enabled, 1 next visible, 2 progress visible, 3 register enabled, 4 ID field
        // visible, 5 next enabled; a true result makes the library schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsGoogleButtonEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsButtonVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelIsProgressVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelIsRegisterButtonEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelIsMelmeriaIdVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelIsButtonEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsGoogleButtonEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsGoogleButtonEnabled, int fieldId) {
        // LiveData changes report field id 0. For that id bit 0 (0x1) is set, so on the next pass
        // only the Google button block runs, unless other bits are set too.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsButtonVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsButtonVisible, int fieldId) {
        // Bit 1 (0x2) selects only the next button visibility block.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsProgressVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsProgressVisible, int fieldId) {
        // Bit 2 (0x4) selects only the progress bar visibility block.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsRegisterButtonEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsRegisterButtonEnabled, int fieldId) {
        // Bit 3 (0x8) selects only the register button enabled block.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsMelmeriaIdVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsMelmeriaIdVisible, int fieldId) {
        // Bit 4 (0x10) selects only the ID field visibility block.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsButtonEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsButtonEnabled, int fieldId) {
        // Bit 5 (0x20) selects only the next button enabled block.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a change that arrives during this pass sets
            // fresh bits and leads to another pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsGoogleButtonEnabled = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelIsButtonVisibleViewVISIBLEViewINVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsButtonVisible = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsProgressVisible = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelIsProgressVisibleViewVISIBLEViewINVISIBLE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsRegisterButtonEnabled = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsRegisterButtonEnabled = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelIsMelmeriaIdVisibleViewVISIBLEViewINVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsMelmeriaIdVisible = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsGoogleButtonEnabled = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsButtonEnabled = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsButtonEnabled = null;
        // The model is read once, so every block below sees the same model even if setViewModel
        // runs at the same time.
        id.co.melmeria.user.ui.landing.LandingViewModel viewModel = mViewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsButtonVisible = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsProgressVisible = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsMelmeriaIdVisible = false;

        // 0xff covers bits 0 to 7, so this outer block runs on any change at all.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 is bit 0 plus bits 6 and 7, so this block runs when this LiveData fired, the
            // model changed or everything was invalidated; a mask of 0x02, for example, skips it.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isGoogleButtonEnabled()
                        viewModelIsGoogleButtonEnabled = viewModel.isGoogleButtonEnabled();
                    }
                    // Points observer slot 0 at the current LiveData so a new model's value is
                    // watched; with a null model it is given null.
                    updateLiveDataRegistration(0, viewModelIsGoogleButtonEnabled);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isGoogleButtonEnabled().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsGoogleButtonEnabled = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsGoogleButtonEnabled != null ? viewModelIsGoogleButtonEnabled.getValue() : null);
            }
            // 0xc2 is bit 1 for the next button visibility, plus the model bit and the full-rebind
            // bit.
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isButtonVisible()
                        viewModelIsButtonVisible = viewModel.isButtonVisible();
                    }
                    updateLiveDataRegistration(1, viewModelIsButtonVisible);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isButtonVisible().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsButtonVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsButtonVisible != null ? viewModelIsButtonVisible.getValue() : null);
                if((dirtyFlags & 0xc2L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsButtonVisible) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isButtonVisible().getValue()) ? View.VISIBLE : View.INVISIBLE
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsButtonVisibleViewVISIBLEViewINVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsButtonVisible) ? (View.VISIBLE) : (View.INVISIBLE));
            }
            // 0xc4 is bit 2 for the progress bar; a false or missing value gives INVISIBLE rather
            // than GONE, so the bar keeps its space in the layout.
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isProgressVisible()
                        viewModelIsProgressVisible = viewModel.isProgressVisible();
                    }
                    updateLiveDataRegistration(2, viewModelIsProgressVisible);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isProgressVisible().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsProgressVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsProgressVisible != null ? viewModelIsProgressVisible.getValue() : null);
                if((dirtyFlags & 0xc4L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsProgressVisible) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isProgressVisible().getValue()) ? View.VISIBLE : View.INVISIBLE
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsProgressVisibleViewVISIBLEViewINVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsProgressVisible) ? (View.VISIBLE) : (View.INVISIBLE));
            }
            // 0xc8 is bit 3, for whether the register button is enabled.
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isRegisterButtonEnabled()
                        viewModelIsRegisterButtonEnabled = viewModel.isRegisterButtonEnabled();
                    }
                    updateLiveDataRegistration(3, viewModelIsRegisterButtonEnabled);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isRegisterButtonEnabled().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsRegisterButtonEnabled = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsRegisterButtonEnabled != null ? viewModelIsRegisterButtonEnabled.getValue() : null);
            }
            // 0xd0 is bit 4, for whether the ID field layout is shown.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isMelmeriaIdVisible()
                        viewModelIsMelmeriaIdVisible = viewModel.isMelmeriaIdVisible();
                    }
                    updateLiveDataRegistration(4, viewModelIsMelmeriaIdVisible);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isMelmeriaIdVisible().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsMelmeriaIdVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsMelmeriaIdVisible != null ? viewModelIsMelmeriaIdVisible.getValue() : null);
                if((dirtyFlags & 0xd0L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsMelmeriaIdVisible) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isMelmeriaIdVisible().getValue()) ? View.VISIBLE : View.INVISIBLE
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsMelmeriaIdVisibleViewVISIBLEViewINVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsMelmeriaIdVisible) ? (View.VISIBLE) : (View.INVISIBLE));
            }
            // 0xe0 is bit 5. btnNext is written by two separate blocks: its visibility comes from
            // bit 1 and its enabled state from this one.
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isButtonEnabled()
                        viewModelIsButtonEnabled = viewModel.isButtonEnabled();
                    }
                    updateLiveDataRegistration(5, viewModelIsButtonEnabled);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isButtonEnabled().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsButtonEnabled = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsButtonEnabled != null ? viewModelIsButtonEnabled.getValue() : null);
            }
        }
        // Views are written only after all the reads, each under the same mask used to compute its
        // value, so no view is set from a default left by a skipped block.
        if ((dirtyFlags & 0xc1L) != 0) {

            // The Google button's enabled state goes through LandingFragmentKt.setEnabled and not
            // straight through View.setEnabled.
            id.co.melmeria.user.ui.landing.LandingFragmentKt.setEnabled(this.googleSignInButton, androidxDatabindingViewDataBindingSafeUnboxViewModelIsGoogleButtonEnabled);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // Example: a value of true gives VISIBLE; false, null, or no model gives INVISIBLE.
            this.btnNext.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelIsButtonVisibleViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.progress.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelIsProgressVisibleViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            this.registerButton.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelIsRegisterButtonEnabled);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // Shows or hides the whole ID input layout, not just the text field inside it.
            this.viewMelmeriaId.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelIsMelmeriaIdVisibleViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // False or missing disables the next button even while it is visible.
            this.btnNext.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelIsButtonEnabled);
        }
    }
    // dirty flag: bits 0-5 are the view model's LiveData fields, bit 6 the view model, bit 7 a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
