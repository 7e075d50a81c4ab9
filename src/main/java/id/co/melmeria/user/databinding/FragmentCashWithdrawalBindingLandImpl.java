/*
 * Binds a view model to the landscape cash withdrawal screen. It draws a barcode image from the
 * model's barcode text LiveData, shows or hides two logo images by the model's B2B flag, and
 * forwards taps on the expand image to the model. Each change is recorded as a bit in a dirty
 * mask: 0x1 for a new barcode text value, 0x2 for a new view model and 0x4 for a full
 * invalidation. executeBindings later reads that mask and refreshes only the views the set bits
 * touch. The constructor ends in invalidateAll, so the first binding pass sets every bound view.
 */
package id.co.melmeria.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import id.co.melmeria.user.R;

public class FragmentCashWithdrawalBindingLandImpl extends FragmentCashWithdrawalBinding implements id.co.melmeria.user.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The three id-mapped views take slots 5 to 7, after the root in slot 0 and the four
        // tagged views in slots 1 to 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_subtitle, 6);
        sViewsWithIds.put(R.id.tv_warning, 7);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // variables
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener mCallback41;

    public FragmentCashWithdrawalBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 8 views, which the private constructor below splits
        // between the superclass fields and the root view kept here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentCashWithdrawalBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved, for the barcode text LiveData. Three superclass view
        // slots receive null, so those fields are null on this binding and any code reading them
        // must allow for that.
        super(bindingComponent, root, 1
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
            );
        this.imgBarcode.setTag(null);
        this.imgExpand.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.ptImgLogoBlue.setTag(null);
        this.ptImgPoweredBy.setTag(null);
        setRootTag(root);
        // listeners
        mCallback41 = new id.co.melmeria.user.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both the 0x7 and 0x6 masks used in executeBindings, so a full
                // invalidation re-reads the barcode and the B2B flag. It is also the only bit that
                // attaches the click listener.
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
        // Variable id 17 is the only one this binding accepts; any other id returns false and
        // leaves the binding unchanged.
        if (17 == variableId) {
            setViewModel((id.co.melmeria.user.ui.withdrawal.BaseCodeTokenBarcodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable id.co.melmeria.user.ui.withdrawal.BaseCodeTokenBarcodeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks a new view model, which makes the next pass re-read both the barcode
            // LiveData and the B2B flag.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBarcodeText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBarcodeText(androidx.lifecycle.LiveData<java.lang.String> ViewModelBarcodeText, int fieldId) {
        // Only change id 0 sets the barcode bit 0x1; any other id returns false and schedules
        // nothing.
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
            // The mask is copied and cleared under the lock. A change arriving mid-pass therefore
            // sets fresh bits and triggers another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelBarcodeTextGetValue = null;
        int viewModelIsB2BViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelBarcodeText = null;
        boolean viewModelIsB2B = false;
        id.co.melmeria.user.ui.withdrawal.BaseCodeTokenBarcodeViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.barcodeText
                    viewModelBarcodeText = viewModel.getBarcodeText();
                }
                // Re-registers slot 0 on the current LiveData. When there is no view model this is
                // called with null, so no barcode LiveData stays observed.
                updateLiveDataRegistration(0, viewModelBarcodeText);


                if (viewModelBarcodeText != null) {
                    // read viewModel.barcodeText.getValue()
                    viewModelBarcodeTextGetValue = viewModelBarcodeText.getValue();
                }
        }
        // Example: a barcode-only change leaves mask 0x1, and 0x1 & 0x6 is zero. The B2B flag is
        // then not read, and the logos keep their current visibility.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isB2B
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


                // read viewModel.isB2B ? View.VISIBLE : View.GONE
                viewModelIsB2BViewVISIBLEViewGONE = ((viewModelIsB2B) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs for any of the three bits. With no model, or a LiveData holding no value, the
            // adapter receives null.
            id.co.melmeria.user.ui.ViewBindingAdapterKt.setBarcodeImage(this.imgBarcode, viewModelBarcodeTextGetValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.imgExpand.setOnClickListener(mCallback41);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.ptImgLogoBlue.setVisibility(viewModelIsB2BViewVISIBLEViewGONE);
            this.ptImgPoweredBy.setVisibility(viewModelIsB2BViewVISIBLEViewGONE);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads the model at tap time. sourceId is not checked because only one callback exists,
        // and a tap with no model set does nothing.
        id.co.melmeria.user.ui.withdrawal.BaseCodeTokenBarcodeViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onExpandBarcode();
        }
    }
}
