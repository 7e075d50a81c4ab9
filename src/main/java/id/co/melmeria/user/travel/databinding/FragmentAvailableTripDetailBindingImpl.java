/*
 * Concrete binding for the available-trip detail layout. It locates 22 views, clears the root
 * container's tag, and accepts the detail view model, but its binding pass writes no view values.
 * A model set through setVariable or the typed setter is only stored. executeBindings merely
 * clears the dirty flags, so after the first pass hasPendingBindings reports false until
 * invalidateAll runs again.
 */
package id.co.melmeria.user.travel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import id.co.melmeria.user.travel.BR;
import id.co.melmeria.user.travel.R;

public class FragmentAvailableTripDetailBindingImpl extends FragmentAvailableTripDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every view except the root container is found by id in slots 1 to 21. Slot 0 is left for
        // the root, which is found through its binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.ivShare, 3);
        sViewsWithIds.put(R.id.tvOperatorName, 4);
        sViewsWithIds.put(R.id.tvBusType, 5);
        sViewsWithIds.put(R.id.tvTimeEstimation, 6);
        sViewsWithIds.put(R.id.vLine, 7);
        sViewsWithIds.put(R.id.vCircleDepart, 8);
        sViewsWithIds.put(R.id.tvOriginCity, 9);
        sViewsWithIds.put(R.id.tvDepartTerminal, 10);
        sViewsWithIds.put(R.id.tvDepartDate, 11);
        sViewsWithIds.put(R.id.ivLineTrip, 12);
        sViewsWithIds.put(R.id.tvDepartTime, 13);
        sViewsWithIds.put(R.id.vCircleDestination, 14);
        sViewsWithIds.put(R.id.tvDestinationCity, 15);
        sViewsWithIds.put(R.id.tvDestinationTerminal, 16);
        sViewsWithIds.put(R.id.tvArrivalTime, 17);
        sViewsWithIds.put(R.id.tvArrivalDate, 18);
        sViewsWithIds.put(R.id.tvnPassenger, 19);
        sViewsWithIds.put(R.id.tvTotalFare, 20);
        sViewsWithIds.put(R.id.tvTotalAll, 21);
    }

    public FragmentAvailableTripDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the slot count: the root at 0 plus the 21 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentAvailableTripDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, so this binding never registers a LiveData or an observable.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[7]
            );
        // Clears the binding tag that mapBindings used to find the root container.
        this.clContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2) is the only bit this class sets. It keeps hasPendingBindings true
                // until executeBindings runs.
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
        // Any other variable id is refused with false, and the stored model is left unchanged.
        if (BR.availableTripDetailViewModel == variableId) {
            setAvailableTripDetailViewModel((id.co.melmeria.user.travel.feature.bus.availableTripDetail.AvailableTripDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAvailableTripDetailViewModel(@Nullable id.co.melmeria.user.travel.feature.bus.availableTripDetail.AvailableTripDetailViewModel AvailableTripDetailViewModel) {
        // Stores the reference only: no flag is set and no property change is reported.
        // executeBindings reads nothing from the model, so the views are unaffected.
        this.mAvailableTripDetailViewModel = AvailableTripDetailViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no local fields, so every call returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Zeroing the flags is the whole pass; the views keep whatever the layout or other code
        // gave them.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
