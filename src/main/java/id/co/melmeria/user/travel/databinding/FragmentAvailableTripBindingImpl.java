/*
 * Binds the available-trip screen's views to an AvailableTripViewModel. A filter marker view is
 * shown or hidden from the model's filterIndicator LiveData, and the sort and filter texts forward
 * clicks to the model's dialog openers. Setting the model, an indicator change or invalidateAll
 * each put a bit into mDirtyFlags and request a rebind. executeBindings then takes and clears
 * those bits under the lock and updates only the views tied to them. The click listeners are built
 * once in the constructor and read the model only at click time, so replacing the model never
 * requires new listeners.
 */
package id.co.melmeria.user.travel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import id.co.melmeria.user.travel.BR;
import id.co.melmeria.user.travel.R;

public class FragmentAvailableTripBindingImpl extends FragmentAvailableTripBinding implements id.co.melmeria.user.travel.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots in the array that mapBindings fills. Slots 0 to 3 are not
        // listed because those views are found through their binding tags, which the constructor
        // then clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.tvOrigin, 6);
        sViewsWithIds.put(R.id.ivTrip, 7);
        sViewsWithIds.put(R.id.tvDestination, 8);
        sViewsWithIds.put(R.id.tvDatePassenger, 9);
        sViewsWithIds.put(R.id.rvAvailableTrip, 10);
        sViewsWithIds.put(R.id.ivNotFound, 11);
        sViewsWithIds.put(R.id.tvNotFound, 12);
        sViewsWithIds.put(R.id.vSort, 13);
        sViewsWithIds.put(R.id.vCentre, 14);
        sViewsWithIds.put(R.id.noContent, 15);
        sViewsWithIds.put(R.id.ivTrainNotFound, 16);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback39;
    @Nullable
    private final android.view.View.OnClickListener mCallback40;

    /**
     * mapBindings walks root and returns a 17-slot array, indexes 0 to 16, which the private
     * constructor unpacks into typed view fields.
     */
    public FragmentAvailableTripBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentAvailableTripBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only the filterIndicator LiveData, local
        // id 0, is watched.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[13]
            );
        // Clears the binding tags that mapBindings used to locate these four views.
        this.clParent.setTag(null);
        this.tvFilter.setTag(null);
        this.tvSort.setTag(null);
        this.vFilter.setTag(null);
        setRootTag(root);
        // listeners
        mCallback39 = new id.co.melmeria.user.travel.generated.callback.OnClickListener(this, 1);
        mCallback40 = new id.co.melmeria.user.travel.generated.callback.OnClickListener(this, 2);
        // Puts the start flag in place so the first executeBindings both attaches the listeners
        // and computes the vFilter visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags with 0x4 (flag 2). That bit passes both the
                // 0x7 test and the 0x4 test in executeBindings, so one pass sets visibility and
                // attaches listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones start value, means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than availableTripViewModel, so the caller can tell the
        // value was not taken. A value of another type fails in the cast.
        boolean variableSet = true;
        if (BR.availableTripViewModel == variableId) {
            setAvailableTripViewModel((id.co.melmeria.user.travel.feature.bus.availableTrip.AvailableTripViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAvailableTripViewModel(@Nullable id.co.melmeria.user.travel.feature.bus.availableTrip.AvailableTripViewModel AvailableTripViewModel) {
        // Flag 1 (0x2) falls inside the 0x7 mask, so the next pass re-reads filterIndicator from
        // the new model and moves the LiveData observation to it.
        this.mAvailableTripViewModel = AvailableTripViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.availableTripViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed. Any other id yields false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeAvailableTripViewModelFilterIndicator((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAvailableTripViewModelFilterIndicator(androidx.lifecycle.LiveData<java.lang.Boolean> AvailableTripViewModelFilterIndicator, int fieldId) {
        // Only BR._all counts as a change. It sets flag 0 (0x1) and returns true so a rebind
        // follows; other field ids return false.
        if (fieldId == BR._all) {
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
        // Copies and zeroes the flags under the lock. A change that arrives while views are being
        // updated then sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        id.co.melmeria.user.travel.feature.bus.availableTrip.AvailableTripViewModel availableTripViewModel = mAvailableTripViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> availableTripViewModelFilterIndicator = null;
        java.lang.Boolean availableTripViewModelFilterIndicatorGetValue = false;
        int vFilterVisibility = 0;

        // Any of flags 0 to 2 means the visibility may have changed. Example: after invalidateAll,
        // dirtyFlags is 0x4 and 0x4 & 0x7 = 0x4, so this block runs.
        if ((dirtyFlags & 0x7L) != 0) {



                // read availableTripViewModel != null
                boolean availableTripViewModelJavaLangObjectNull = false;
                // read availableTripViewModel.filterIndicator
                availableTripViewModelFilterIndicator = null;
                // read androidx.databinding.ViewDataBinding.safeUnbox(availableTripViewModel.filterIndicator.getValue())
                boolean androidDatabindingViewDataBindingSafeUnboxAvailableTripViewModelFilterIndicatorGetValue = false;
                // read availableTripViewModel.filterIndicator.getValue()
                availableTripViewModelFilterIndicatorGetValue = null;


                // With no model the indicator stays null, so nothing is observed and the marker
                // resolves to GONE below.
                availableTripViewModelJavaLangObjectNull = (availableTripViewModel) != (null);
                if (availableTripViewModelJavaLangObjectNull) {


                    availableTripViewModelFilterIndicator = availableTripViewModel.getFilterIndicator();
                }
            // Observes the current LiveData as local field 0. Passing null, or a different
            // LiveData after a model swap, drops the earlier observation, so the old source no
            // longer marks this binding dirty.
            updateLiveDataRegistration(0, availableTripViewModelFilterIndicator);


            if (availableTripViewModelFilterIndicator != null) {
                // read availableTripViewModel.filterIndicator.getValue()
                availableTripViewModelFilterIndicatorGetValue = availableTripViewModelFilterIndicator.getValue();
            }
            // read androidx.databinding.ViewDataBinding.safeUnbox(availableTripViewModel.filterIndicator.getValue())
            androidDatabindingViewDataBindingSafeUnboxAvailableTripViewModelFilterIndicatorGetValue = androidx.databinding.ViewDataBinding.safeUnbox(availableTripViewModelFilterIndicatorGetValue);
            if((dirtyFlags & 0x7L) != 0) {
                // safeUnbox turns a null Boolean into false, so a LiveData with no value yet hides
                // the marker.
                if(androidDatabindingViewDataBindingSafeUnboxAvailableTripViewModelFilterIndicatorGetValue) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(availableTripViewModel.filterIndicator.getValue()) ? View.VISIBLE : View.GONE
                vFilterVisibility = ((androidDatabindingViewDataBindingSafeUnboxAvailableTripViewModelFilterIndicatorGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Only invalidateAll sets flag 2. Listeners are therefore attached on the first pass and
        // after full invalidations, not on model or indicator changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.tvFilter.setOnClickListener(mCallback40);
            this.tvSort.setOnClickListener(mCallback39);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: indicator value true gives VISIBLE. A value of false, a null value or a
            // null model each give GONE.
            this.vFilter.setVisibility(vFilterVisibility);
        }
    }
    /**
     * Reads mAvailableTripViewModel once into a local, so the null check and the call use the same
     * reference even if the model is replaced meanwhile. A click while no model is set does
     * nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // availableTripViewModel != null
        boolean availableTripViewModelJavaLangObjectNull = false;
        // availableTripViewModel
        id.co.melmeria.user.travel.feature.bus.availableTrip.AvailableTripViewModel availableTripViewModel = mAvailableTripViewModel;



        switch(sourceId) {
            // Id 1 comes from tvSort's listener.
            case 1: {
                // availableTripViewModel != null
                availableTripViewModelJavaLangObjectNull = (availableTripViewModel) != (null);
                if (availableTripViewModelJavaLangObjectNull) {


                    availableTripViewModel.openSortDialog();
                }
                break;
            }
            // Id 2 comes from tvFilter's listener.
            case 2: {
                // availableTripViewModel != null
                availableTripViewModelJavaLangObjectNull = (availableTripViewModel) != (null);
                if (availableTripViewModelJavaLangObjectNull) {


                    availableTripViewModel.openFilterDialog();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): availableTripViewModel.filterIndicator
        flag 1 (0x2L): availableTripViewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): vFilter.visibility (GONE)
        flag 4 (0x10L): vFilter.visibility (VISIBLE)
    flag mapping end*/
}
