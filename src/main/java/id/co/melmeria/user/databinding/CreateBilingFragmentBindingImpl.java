/*
 * Concrete binding for the fragment layout holding textView, field_nominal, et_amount and
 * btn_submit. A static table gives those four views slots 1 to 4, and mapBindings fills a
 * five-slot array with the root LinearLayout in slot 0. The constructor passes the four views to
 * the base class. Nothing in the layout reads the view model, so setting it only stores the
 * reference, and executeBindings only clears the dirty flags.
 */
package id.co.melmeria.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import id.co.melmeria.user.R;

/**
 * The layout binds no expression: the fragment reads the amount and the submit click
 * itself, so the view model is only kept.
 */
public class CreateBilingFragmentBindingImpl extends CreateBilingFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textView, 1);
        // field_nominal takes slot 2 and et_amount slot 3; the constructor casts them to
        // TextInputLayout and IDRCurrencyEditText by these slot numbers.
        sViewsWithIds.put(R.id.field_nominal, 2);
        sViewsWithIds.put(R.id.et_amount, 3);
        sViewsWithIds.put(R.id.btn_submit, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public CreateBilingFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CreateBilingFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in reverse: bindings[4] is the Button, 3 the IDRCurrencyEditText, 2 the
        // TextInputLayout and 1 the TextView, and that order fixes which base field each view
        // lands in.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (id.co.melmeria.widget.IDRCurrencyEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's mapping tag is cleared, then setRootTag tags the root with this binding, so a
        // later bind on the same view returns this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only flag not tied to a variable; it just marks a rebind as pending.
                mDirtyFlags = 0x2L;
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
        // Variable id 6 is the only one accepted; other ids return false, so a caller setting a
        // variable this layout lacks can detect it.
        if (6 == variableId) {
            setCreateBillingViewModel((id.co.melmeria.user.ui.topup.narobil.CreateBilingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCreateBillingViewModel(@Nullable id.co.melmeria.user.ui.topup.narobil.CreateBilingViewModel CreateBillingViewModel) {
        // Nothing in the layout reads createBillingViewModel, so it is only stored.
        this.mCreateBillingViewModel = CreateBillingViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers zero local fields, so there is never a field change to react
        // to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): createBillingViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
