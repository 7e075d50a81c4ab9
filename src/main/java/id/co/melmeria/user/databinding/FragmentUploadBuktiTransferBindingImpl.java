/*
 * Keeps the upload button's enabled state in step with the imageUri LiveData of the bound
 * KodeUnikViewModel. Setting the view model, or a new imageUri value, sets a bit in mDirtyFlags
 * and asks for a rebind. executeBindings then takes and clears those bits under the lock, moves
 * the observer to the current imageUri LiveData, and enables the button only while its value is
 * non-null. The constructor marks everything dirty, so the first pass runs even before any view
 * model is set and leaves the button disabled.
 */
package id.co.melmeria.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import id.co.melmeria.user.R;

/**
 * Enables the upload button once KodeUnikViewModel holds a picture (imageUri not null). Choosing
 * the picture and uploading it are left to the fragment.
 */
public class FragmentUploadBuktiTransferBindingImpl extends FragmentUploadBuktiTransferBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These indexes are for views found by id: 2 is the picture and 3 the pick button. Index 0
        // is the root ScrollView and index 1 is the upload button, which carries the binding
        // expression.
        sViewsWithIds.put(R.id.iv_bukti_transfer, 2);
        sViewsWithIds.put(R.id.btn_pilih_foto, 3);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentUploadBuktiTransferBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the size of the bindings array: the root, the upload button, the picture and
        // the pick button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentUploadBuktiTransferBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed LiveData field: slot 0 is imageUri.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        // Clears the tags that were used to find these views, so getTag is free for other code.
        this.btnUpload.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // With no view model yet, the first pass reads a null LiveData, so the button starts
        // disabled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is flag 2, which stands for no field. Because executeBindings tests the mask
                // 0x7, this flag alone forces a full pass.
                mDirtyFlags = 0x4L;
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
        // 11 is the variable id of kodeUnikViewModel, and notifyPropertyChanged below reports it
        // too. Any other id returns false, meaning the variable was not taken.
        if (11 == variableId) {
            setKodeUnikViewModel((id.co.melmeria.user.ui.topup.kodeunik.KodeUnikViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setKodeUnikViewModel(@Nullable id.co.melmeria.user.ui.topup.kodeunik.KodeUnikViewModel KodeUnikViewModel) {
        // Null is accepted: the next pass then drops the imageUri observer and disables the
        // button.
        this.mKodeUnikViewModel = KodeUnikViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the imageUri LiveData that executeBindings registers through
                // updateLiveDataRegistration(0, ...).
                return onChangeKodeUnikViewModelImageUri((androidx.lifecycle.LiveData<android.net.Uri>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeKodeUnikViewModelImageUri(androidx.lifecycle.LiveData<android.net.Uri> KodeUnikViewModelImageUri, int fieldId) {
        // A new LiveData value arrives as fieldId 0. Any other id sets no flag and returns false,
        // so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step. A change that arrives during
            // the pass therefore sets fresh bits and schedules another pass, instead of being
            // wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<android.net.Uri> kodeUnikViewModelImageUri = null;
        android.net.Uri kodeUnikViewModelImageUriGetValue = null;
        boolean kodeUnikViewModelImageUriJavaLangObjectNull = false;
        id.co.melmeria.user.ui.topup.kodeunik.KodeUnikViewModel kodeUnikViewModel = mKodeUnikViewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                if (kodeUnikViewModel != null) {
                    // read kodeUnikViewModel.imageUri
                    kodeUnikViewModelImageUri = kodeUnikViewModel.getImageUri();
                }
                // Moves observation slot 0 to the current LiveData, so a new view model's imageUri
                // is watched in place of the old one. A null LiveData removes the observer.
                updateLiveDataRegistration(0, kodeUnikViewModelImageUri);


                if (kodeUnikViewModelImageUri != null) {
                    // read kodeUnikViewModel.imageUri.getValue()
                    kodeUnikViewModelImageUriGetValue = kodeUnikViewModelImageUri.getValue();
                }


                // read kodeUnikViewModel.imageUri.getValue() != null
                kodeUnikViewModelImageUriJavaLangObjectNull = (kodeUnikViewModelImageUriGetValue) != (null);
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // For example, getValue() returning null gives false and the button is disabled; any
            // Uri gives true.
            this.btnUpload.setEnabled(kodeUnikViewModelImageUriJavaLangObjectNull);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): kodeUnikViewModel.imageUri
        flag 1 (0x2L): kodeUnikViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
