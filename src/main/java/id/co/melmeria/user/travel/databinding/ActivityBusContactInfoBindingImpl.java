/*
 * Concrete binding for the contact-info layout: it finds each view by id in the inflated tree,
 * hands them to the parent constructor, and keeps a dirty-flag word that drives the rebind cycle.
 * Construction maps ids to slots, assigns the fields, tags the root and calls invalidateAll, which
 * schedules executeBindings. That pass only clears the flags, because nothing in it reads a
 * variable or an observable field. Every read and write of mDirtyFlags is synchronized on the
 * binding.
 */
package id.co.melmeria.user.travel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import id.co.melmeria.user.travel.BR;
import id.co.melmeria.user.travel.R;

public class ActivityBusContactInfoBindingImpl extends ActivityBusContactInfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a slot index in the bindings array. Slot 0 is reserved for the root
        // RelativeLayout, which has no entry here, so the nine ids fill slots 1 to 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tvOrigin, 2);
        sViewsWithIds.put(R.id.tilName, 3);
        sViewsWithIds.put(R.id.etName, 4);
        sViewsWithIds.put(R.id.tilPhone, 5);
        sViewsWithIds.put(R.id.etPhone, 6);
        sViewsWithIds.put(R.id.tilEmail, 7);
        sViewsWithIds.put(R.id.etEmail, 8);
        sViewsWithIds.put(R.id.btnSave, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityBusContactInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 passed to mapBindings is the array size: the root plus the nine mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityBusContactInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[9]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[8]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (id.co.melmeria.user.travel.widget.CustomTextInputLayout) bindings[7]
            , (id.co.melmeria.user.travel.widget.CustomTextInputLayout) bindings[3]
            , (id.co.melmeria.user.travel.widget.CustomTextInputLayout) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's layout tag; setRootTag then ties the root view to this binding
        // instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit. Once it is set, hasPendingBindings reports
                // true until executeBindings resets the word to 0.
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
        // Any other variable id leaves variableSet false, telling the caller this binding does not
        // declare that variable.
        if (BR.inputBusPassengerVm == variableId) {
            setInputBusPassengerVm((id.co.melmeria.user.travel.feature.bus.passenger.InputBusPassengerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInputBusPassengerVm(@Nullable id.co.melmeria.user.travel.feature.bus.passenger.InputBusPassengerViewModel InputBusPassengerVm) {
        // Only stores the model. No dirty bit is set and no rebind is requested, since
        // executeBindings reads no variable.
        this.mInputBusPassengerVm = InputBusPassengerVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
