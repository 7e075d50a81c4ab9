/*
 * Binds a ScrollView-rooted payment-code layout to a BaseCodeTokenBarcodeViewModel. It draws the
 * barcode image from the view model's barcode-text LiveData, shows or hides two logo images
 * depending on isB2B(), and sends clicks on the expand image to onExpandBarcode(). Setters and
 * LiveData change callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the object lock and updates only the views whose masks
 * match. The constructor ends with invalidateAll, so the first pass fills every view.
 */
package id.co.melmeria.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implementing the callback listener interface lets one reusable listener object, mCallback14 with
 * source id 1, route clicks back into _internalCallbackOnClick.
 */
public class FragmentPaymentCodeBindingLandImpl extends FragmentPaymentCodeBinding implements id.co.melmeria.user.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These views carry no binding expressions but still need fields, so each id is mapped to
        // a slot in the bindings array; for example tv_title lands in slot 5 and is handed to the
        // superclass as a TextView.
        sViewsWithIds.put(id.co.melmeria.user.R.id.tv_title, 5);
        sViewsWithIds.put(id.co.melmeria.user.R.id.tv_subtitle, 6);
        sViewsWithIds.put(id.co.melmeria.user.R.id.tv_warning, 7);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;

    public FragmentPaymentCodeBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: slot 0 is the root ScrollView, slots 1 to 4 are the image views found
        // through binding tags, and slots 5 to 7 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentPaymentCodeBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, matching the single barcode-text LiveData
        // handled in onFieldChange; the null arguments leave those superclass view fields empty
        // for this layout.
        super(bindingComponent, root, 1
            , null
            , null
            , null
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , null
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            );
        // mapBindings located these views through their tags; clearing the tags afterwards leaves
        // the view tags free.
        this.imgBarcode.setTag(null);
        this.imgExpand.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.ptImgLogoBlue.setTag(null);
        this.ptImgPoweredBy.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new id.co.melmeria.user.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones field initial value with bit 0x4 only and schedules a pass; 0x4 is
        // inside the 0x7, 0x6 and 0x4 masks, so the first executeBindings sets the barcode, the
        // logo visibility and the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment discards any pending bits, which is fine because every mask in
                // executeBindings includes 0x4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from the moment a setter or LiveData change sets a bit until executeBindings
            // clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 17 is accepted; any other id returns false so the caller knows nothing
        // was assigned.
        if (17 == variableId) {
            // A non-null object of another type makes this cast throw ClassCastException.
            setViewModel((id.co.melmeria.user.ui.withdrawal.BaseCodeTokenBarcodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable id.co.melmeria.user.ui.withdrawal.BaseCodeTokenBarcodeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 falls in both the 0x6 and 0x7 masks, so the next pass rereads isB2B() and
            // re-subscribes to the new model's barcode LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the barcode-text LiveData registered in executeBindings; no other slot
        // is registered here, so any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBarcodeText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBarcodeText(androidx.lifecycle.LiveData<java.lang.String> ViewModelBarcodeText, int fieldId) {
        switch (fieldId) {
            // A LiveData observer reports field id 0; returning true tells the base class to
            // schedule a rebind.
            case 0: {
                synchronized(this) {
                        // Bit 0x1 is only in the 0x7 mask, so a new barcode value redraws the
                        // image without recomputing logo visibility.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change arriving mid-pass sets fresh bits
            // and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelBarcodeTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelBarcodeText = null;
        boolean viewModelIsB2B = false;
        id.co.melmeria.user.ui.withdrawal.BaseCodeTokenBarcodeViewModel viewModel = mViewModel;
        int isB2BImgLogoBluePtImgLogoBlueAndroidViewVisibilityGone0 = 0;

        // Example: when only 0x1 is set by a new barcode value, 0x1 & 0x6 is 0, so the isB2B block
        // is skipped and only the barcode text is reread.
        if ((dirtyFlags & 0x7L) != 0) {


                if ((dirtyFlags & 0x6L) != 0) {

                    // With no view model, isB2B stays false and both logos end up GONE.
                    if (viewModel != null) {
                        // read viewModel.isB2B()
                        viewModelIsB2B = viewModel.isB2B();
                    }
                    if((dirtyFlags & 0x6L) != 0) {
                        if(viewModelIsB2B) {
                                dirtyFlags |= 0x10L;
                        }
                        else {
                                dirtyFlags |= 0x8L;
                        }
                    }


                    // read viewModel.isB2B() ? View.VISIBLE : View.GONE
                    isB2BImgLogoBluePtImgLogoBlueAndroidViewVisibilityGone0 = ((viewModelIsB2B) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }

                if (viewModel != null) {
                    // read viewModel.getBarcodeText()
                    viewModelBarcodeText = viewModel.getBarcodeText();
                }
                // Moves the slot-0 observation to the current LiveData, or drops it when null, so
                // a replaced view model's stream is what triggers onChangeViewModelBarcodeText.
                updateLiveDataRegistration(0, viewModelBarcodeText);


                if (viewModelBarcodeText != null) {
                    // read viewModel.getBarcodeText().getValue()
                    viewModelBarcodeTextGetValue = viewModelBarcodeText.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null view model, null LiveData or unset value passes null text to setBarcodeImage.
            id.co.melmeria.user.ui.ViewBindingAdapterKt.setBarcodeImage(this.imgBarcode, viewModelBarcodeTextGetValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Only a full invalidation attaches the listener, since the callback object never
            // changes.
            this.imgExpand.setOnClickListener(mCallback14);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Both logos share the one visibility value computed from isB2B().
            this.ptImgLogoBlue.setVisibility(isB2BImgLogoBluePtImgLogoBlueAndroidViewVisibilityGone0);
            this.ptImgPoweredBy.setVisibility(isB2BImgLogoBluePtImgLogoBlueAndroidViewVisibilityGone0);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        id.co.melmeria.user.ui.withdrawal.BaseCodeTokenBarcodeViewModel viewModel = mViewModel;



        // A click before any view model is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onExpandBarcode();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getBarcodeText()
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.isB2B() ? View.VISIBLE : View.GONE
        flag 4 (0x10L): viewModel.isB2B() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
