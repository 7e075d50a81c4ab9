/*
 * Fills the instructions screen from KodeUnikViewModel: the expired date, and the bank name,
 * account number and account name of the current active kode unik, go into four TextViews that
 * have no id. setKodeUnikViewModel, a LiveData change reported through onFieldChange, and
 * invalidateAll each set a bit in mDirtyFlags and request a rebind. executeBindings takes and
 * clears those bits under the lock, re-registers the LiveData in slot 0, reads the values with a
 * null check at each step, and writes all four texts together.
 */
package id.co.melmeria.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import id.co.melmeria.user.R;

/**
 * Shows the deadline and the destination account of the active kode unik. The amount, the copy
 * buttons and the warnings are handled by KodeUnikInstructionsFragment.
 */
public class FragmentKodeUnikInstructionsBindingImpl extends FragmentKodeUnikInstructionsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no binding expression take slots 5 to 14.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_close, 5);
        sViewsWithIds.put(R.id.tv_amount, 6);
        sViewsWithIds.put(R.id.tv_salin_amount, 7);
        sViewsWithIds.put(R.id.tv_warning1, 8);
        sViewsWithIds.put(R.id.tv_salin_rek, 9);
        sViewsWithIds.put(R.id.tv_warning2, 10);
        sViewsWithIds.put(R.id.tv_warning3, 11);
        sViewsWithIds.put(R.id.btn_upload, 12);
        sViewsWithIds.put(R.id.tv_no_bukti_transfer, 13);
        sViewsWithIds.put(R.id.btn_cancel, 14);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * Slots 1 to 4 are views with binding expressions but no id, so they are held only here. Slot
     * 1 gets the expired date; slots 2 to 4 get the bank name, account number and account name.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public FragmentKodeUnikInstructionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the root at 0, four bound text views at 1 to 4, and ten id views at 5 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentKodeUnikInstructionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed LiveData field: slot 0 is currentActiveKodeUnik.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[14]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.Button) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Each bound view's tag is cleared once the bindings array is built, since mapBindings has
        // already used it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Sets flag 0x4 so that the first pass rewrites every text, even before a view model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the flag with no source. With it set, the 0x7 mask in executeBindings
                // matches and all four texts are rewritten.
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
        // 11 is the same id that setKodeUnikViewModel sends through notifyPropertyChanged. Any
        // other id returns false and leaves the binding unchanged.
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
        // Stored outside the lock. executeBindings copies the field into a local once, so a single
        // pass always uses one model.
        this.mKodeUnikViewModel = KodeUnikViewModel;
        synchronized(this) {
            // 0x2 marks the view model itself as changed, which on its own is enough to satisfy
            // the 0x7 mask.
            mDirtyFlags |= 0x2L;
        }
        // Both calls come after the flag is set, so the rebind they lead to finds the 0x2 bit.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observable this class registers; the cast matches what
                // updateLiveDataRegistration(0, ...) passes in.
                return onChangeKodeUnikViewModelCurrentActiveKodeUnik((androidx.lifecycle.LiveData<id.co.melmeria.user.model.KodeUnikModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeKodeUnikViewModelCurrentActiveKodeUnik(androidx.lifecycle.LiveData<id.co.melmeria.user.model.KodeUnikModel> KodeUnikViewModelCurrentActiveKodeUnik, int fieldId) {
        // Only fieldId 0 sets 0x1 and returns true, which asks for a rebind. Any other fieldId
        // returns false, so no rebind follows.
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
            // Copying and zeroing under the lock means a change arriving during the pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<id.co.melmeria.user.model.KodeUnikModel> kodeUnikViewModelCurrentActiveKodeUnik = null;
        id.co.melmeria.user.model.KodeUnikModel kodeUnikViewModelCurrentActiveKodeUnikGetValue = null;
        java.lang.String kodeUnikViewModelExpiredDate = null;
        java.lang.String kodeUnikViewModelCurrentActiveKodeUnikBankName = null;
        java.lang.String kodeUnikViewModelCurrentActiveKodeUnikAccountNumber = null;
        java.lang.String kodeUnikViewModelCurrentActiveKodeUnikAccountName = null;
        // Read once, so every value below comes from the same model.
        id.co.melmeria.user.ui.topup.kodeunik.KodeUnikViewModel kodeUnikViewModel = mKodeUnikViewModel;

        // 0x7 covers the LiveData value (0x1), the view model (0x2) and the invalidateAll bit
        // (0x4). Any one of them recomputes every value below.
        if ((dirtyFlags & 0x7L) != 0) {



                if (kodeUnikViewModel != null) {
                    // read kodeUnikViewModel.currentActiveKodeUnik
                    kodeUnikViewModelCurrentActiveKodeUnik = kodeUnikViewModel.getCurrentActiveKodeUnik();
                    // read kodeUnikViewModel.expiredDate
                    // expiredDate is computed from currentActiveKodeUnik, so it is re-read with it.
                    kodeUnikViewModelExpiredDate = kodeUnikViewModel.getExpiredDate();
                }
                // Runs even when the model or its LiveData is null. A null argument clears slot 0,
                // so a replaced or cleared model stops driving this binding; otherwise slot 0 now
                // observes the current LiveData.
                updateLiveDataRegistration(0, kodeUnikViewModelCurrentActiveKodeUnik);


                if (kodeUnikViewModelCurrentActiveKodeUnik != null) {
                    // read kodeUnikViewModel.currentActiveKodeUnik.getValue()
                    kodeUnikViewModelCurrentActiveKodeUnikGetValue = kodeUnikViewModelCurrentActiveKodeUnik.getValue();
                }


                // Example: with no active kode unik, the bank name, account number and account
                // name are set to null and show empty, while the date text still comes from
                // getExpiredDate().
                if (kodeUnikViewModelCurrentActiveKodeUnikGetValue != null) {
                    // read kodeUnikViewModel.currentActiveKodeUnik.getValue().bankName
                    kodeUnikViewModelCurrentActiveKodeUnikBankName = kodeUnikViewModelCurrentActiveKodeUnikGetValue.getBankName();
                    // read kodeUnikViewModel.currentActiveKodeUnik.getValue().accountNumber
                    kodeUnikViewModelCurrentActiveKodeUnikAccountNumber = kodeUnikViewModelCurrentActiveKodeUnikGetValue.getAccountNumber();
                    // read kodeUnikViewModel.currentActiveKodeUnik.getValue().accountName
                    kodeUnikViewModelCurrentActiveKodeUnikAccountName = kodeUnikViewModelCurrentActiveKodeUnikGetValue.getAccountName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // Guarded by the same mask as the reads, so the four texts are always written together
            // from one snapshot.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, kodeUnikViewModelExpiredDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, kodeUnikViewModelCurrentActiveKodeUnikBankName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, kodeUnikViewModelCurrentActiveKodeUnikAccountNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, kodeUnikViewModelCurrentActiveKodeUnikAccountName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): kodeUnikViewModel.currentActiveKodeUnik
        flag 1 (0x2L): kodeUnikViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
