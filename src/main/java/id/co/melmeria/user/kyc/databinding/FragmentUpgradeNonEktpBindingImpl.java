/*
 * Binds a fragment layout whose root is a ScrollView holding 38 identified widgets. A static table
 * gives each view id a slot number, mapBindings fills an array of 39 slots from the root, and the
 * private constructor casts each slot to its widget type and passes it to the superclass. No
 * layout variables or observable fields are bound, so the dirty flag only records that a rebind
 * was requested, and executeBindings just clears it.
 */
package id.co.melmeria.user.kyc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import id.co.melmeria.user.kyc.R;

public class FragmentUpgradeNonEktpBindingImpl extends FragmentUpgradeNonEktpBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because the layout has no included sub-layouts to resolve during mapping.
        sIncludes = null;
        // Slot numbers run from 1 to 38 with no gaps; slot 0 is left for the root ScrollView.
        // Adding a view here means using the next free slot and raising the array size passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_selfie, 1);
        sViewsWithIds.put(R.id.lbl_title, 2);
        sViewsWithIds.put(R.id.lbl_rincian, 3);
        sViewsWithIds.put(R.id.lbl_nik, 4);
        sViewsWithIds.put(R.id.et_nik, 5);
        sViewsWithIds.put(R.id.lbl_name, 6);
        sViewsWithIds.put(R.id.et_fullname, 7);
        sViewsWithIds.put(R.id.rg_gender, 8);
        sViewsWithIds.put(R.id.rb_male, 9);
        sViewsWithIds.put(R.id.rb_female, 10);
        sViewsWithIds.put(R.id.lbl_birthPlace, 11);
        sViewsWithIds.put(R.id.et_birthPlace, 12);
        sViewsWithIds.put(R.id.lbl_birthDate, 13);
        sViewsWithIds.put(R.id.et_birthDate, 14);
        sViewsWithIds.put(R.id.lbl_ibukandung, 15);
        sViewsWithIds.put(R.id.et_ibukandung, 16);
        sViewsWithIds.put(R.id.sp_religion, 17);
        sViewsWithIds.put(R.id.sp_martial, 18);
        sViewsWithIds.put(R.id.sp_occupation, 19);
        sViewsWithIds.put(R.id.sp_education, 20);
        sViewsWithIds.put(R.id.lbl_address, 21);
        sViewsWithIds.put(R.id.et_address, 22);
        sViewsWithIds.put(R.id.sp_province, 23);
        sViewsWithIds.put(R.id.sp_city, 24);
        sViewsWithIds.put(R.id.sp_kecamatan, 25);
        sViewsWithIds.put(R.id.sp_kelurahan, 26);
        sViewsWithIds.put(R.id.lbl_rtrw, 27);
        sViewsWithIds.put(R.id.et_rtrw, 28);
        sViewsWithIds.put(R.id.cb_domisili, 29);
        sViewsWithIds.put(R.id.ll_domisili, 30);
        sViewsWithIds.put(R.id.lbl_domisili, 31);
        sViewsWithIds.put(R.id.et_domisili, 32);
        sViewsWithIds.put(R.id.sp_province_domisili, 33);
        sViewsWithIds.put(R.id.sp_city_domisili, 34);
        sViewsWithIds.put(R.id.sp_kecamatan_domisili, 35);
        sViewsWithIds.put(R.id.sp_kelurahan_domisili, 36);
        sViewsWithIds.put(R.id.progress_bar, 37);
        sViewsWithIds.put(R.id.btn_submit, 38);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentUpgradeNonEktpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 39 is the highest slot, 38, plus the root's slot 0; a smaller size would leave later
        // slots out of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private FragmentUpgradeNonEktpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order, so each
        // cast must match the field it fills. The 0 is the count of observed local fields, which
        // fits onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[38]
            , (android.widget.CheckBox) bindings[29]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[22]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[14]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[12]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[32]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[16]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[28]
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[21]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[31]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[27]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (android.widget.ProgressBar) bindings[37]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioGroup) bindings[8]
            , (android.widget.Spinner) bindings[24]
            , (android.widget.Spinner) bindings[34]
            , (android.widget.Spinner) bindings[20]
            , (android.widget.Spinner) bindings[25]
            , (android.widget.Spinner) bindings[35]
            , (android.widget.Spinner) bindings[26]
            , (android.widget.Spinner) bindings[36]
            , (android.widget.Spinner) bindings[18]
            , (android.widget.Spinner) bindings[19]
            , (android.widget.Spinner) bindings[23]
            , (android.widget.Spinner) bindings[33]
            , (android.widget.Spinner) bindings[17]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the tag that mapBindings read from the root view, now that the views have been
        // found.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the binding can later be found from the view.
        setRootTag(root);
        // Schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Uses the same lock as hasPendingBindings and executeBindings, so a flag set here is seen
        // by a pass on another thread.
        synchronized(this) {
                // A single bit is enough, because a full refresh is the only kind of invalidation
                // this binding has.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Also true before the first pass, since the field starts with every bit set and only
            // executeBindings resets it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and ignores the value; no variables are declared, so nothing is
        // stored or rebound.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change notification never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flags; with no binding expressions, there is no view state to update.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
