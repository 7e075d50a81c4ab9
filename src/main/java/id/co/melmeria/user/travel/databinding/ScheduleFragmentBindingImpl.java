/*
 * Concrete binding that keeps the schedule screen in step with ScheduleViewModel: it locates the
 * views, routes taps on tvSort and tvFilter to the view model's sort and filter dialogs, and shows
 * or hides vFilter from the view model's filterIndicator LiveData. Shared state is the mDirtyFlags
 * bitmask, guarded by synchronized(this). Setting the view model, a LiveData change or
 * invalidateAll sets bits and requests a rebind. executeBindings then snapshots and clears the
 * mask and updates only the views whose bits were set.
 */
package id.co.melmeria.user.travel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import id.co.melmeria.user.travel.BR;
import id.co.melmeria.user.travel.generated.callback.OnClickListener;

public class ScheduleFragmentBindingImpl extends ScheduleFragmentBinding implements id.co.melmeria.user.travel.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout has no included sub-layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 4–15 of the bindings array; slots 0–3 (clParent, tvSort, tvFilter,
     * vFilter) are not in this map and are the views whose tags the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(id.co.melmeria.user.travel.R.id.app_bar_layout, 4);
        sViewsWithIds.put(id.co.melmeria.user.travel.R.id.toolbar, 5);
        sViewsWithIds.put(id.co.melmeria.user.travel.R.id.tvOrigin, 6);
        sViewsWithIds.put(id.co.melmeria.user.travel.R.id.ivTrip, 7);
        sViewsWithIds.put(id.co.melmeria.user.travel.R.id.tvDestination, 8);
        sViewsWithIds.put(id.co.melmeria.user.travel.R.id.tvDatePassenger, 9);
        sViewsWithIds.put(id.co.melmeria.user.travel.R.id.tvTrip, 10);
        sViewsWithIds.put(id.co.melmeria.user.travel.R.id.rvSchedule, 11);
        sViewsWithIds.put(id.co.melmeria.user.travel.R.id.vSort, 12);
        sViewsWithIds.put(id.co.melmeria.user.travel.R.id.vCentre, 13);
        sViewsWithIds.put(id.co.melmeria.user.travel.R.id.noContent, 14);
        sViewsWithIds.put(id.co.melmeria.user.travel.R.id.ivTrainNotFound, 15);
    }
    // listeners
    private final View.OnClickListener mCallback10;
    private final View.OnClickListener mCallback9;

    public ScheduleFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots, indices 0–15, matching the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ScheduleFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count: the single observed field is filterIndicator,
        // registered as local id 0 in executeBindings.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[12]
            );
        // Resets the tags on the four views located without an id mapping; setRootTag then
        // associates the root with this binding.
        this.clParent.setTag(null);
        this.tvFilter.setTag(null);
        this.tvSort.setTag(null);
        this.vFilter.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new OnClickListener(this, 2);
        mCallback9 = new OnClickListener(this, 1);
        // Runs after the callbacks are assigned, so the first binding pass sets non-null listeners
        // on tvFilter and tvSort.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x4 alone still matches every 0x7 test in
                // executeBindings, so a full pass updates all views.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind has been requested and not yet executed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id other than scheduleViewModel, which leaves this
        // binding unchanged.
        boolean variableSet = true;
        if (BR.scheduleViewModel == variableId) {
            setScheduleViewModel((id.co.melmeria.user.travel.feature.train.schedule.ScheduleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setScheduleViewModel(@Nullable id.co.melmeria.user.travel.feature.train.schedule.ScheduleViewModel ScheduleViewModel) {
        this.mScheduleViewModel = ScheduleViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.scheduleViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the filterIndicator LiveData; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeScheduleViewModelFilterIndicator((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeScheduleViewModelFilterIndicator(androidx.lifecycle.LiveData<java.lang.Boolean> ScheduleViewModelFilterIndicator, int fieldId) {
        // Only a change reported as BR._all sets bit 0x1; any other field id returns false and
        // leaves the flags unchanged.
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
        // Snapshots and clears the mask under the lock, so a change that arrives during binding
        // sets new bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean scheduleViewModelFilterIndicatorGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> scheduleViewModelFilterIndicator = null;
        id.co.melmeria.user.travel.feature.train.schedule.ScheduleViewModel scheduleViewModel = mScheduleViewModel;
        int androidxDatabindingViewDataBindingSafeUnboxScheduleViewModelFilterIndicatorGetValueViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxScheduleViewModelFilterIndicatorGetValue = false;

        // 0x7 covers the filterIndicator, view model and listener bits; any one of them recomputes
        // the vFilter visibility.
        if ((dirtyFlags & 0x7L) != 0) {



                if (scheduleViewModel != null) {
                    // read scheduleViewModel.filterIndicator
                    scheduleViewModelFilterIndicator = scheduleViewModel.getFilterIndicator();
                }
                // Observes the current LiveData as local field 0, with later changes arriving
                // through onFieldChange; a null view model registers null.
                updateLiveDataRegistration(0, scheduleViewModelFilterIndicator);


                // With no view model or no value, the Boolean stays null and safeUnbox gives
                // false, so vFilter becomes GONE.
                if (scheduleViewModelFilterIndicator != null) {
                    // read scheduleViewModel.filterIndicator.getValue()
                    scheduleViewModelFilterIndicatorGetValue = scheduleViewModelFilterIndicator.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(scheduleViewModel.filterIndicator.getValue())
                androidxDatabindingViewDataBindingSafeUnboxScheduleViewModelFilterIndicatorGetValue = androidx.databinding.ViewDataBinding.safeUnbox(scheduleViewModelFilterIndicatorGetValue);
            // Records which branch was taken on the local copy: 0x10 for shown, 0x8 for hidden.
            if((dirtyFlags & 0x7L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxScheduleViewModelFilterIndicatorGetValue) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(scheduleViewModel.filterIndicator.getValue()) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxScheduleViewModelFilterIndicatorGetValueViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxScheduleViewModelFilterIndicatorGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Listeners are set only on a full invalidation, because the callbacks read
        // mScheduleViewModel at click time and need no update when the model changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.tvFilter.setOnClickListener(mCallback10);
            this.tvSort.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: filterIndicator holding true gives View.VISIBLE; false or null gives
            // View.GONE.
            this.vFilter.setVisibility(androidxDatabindingViewDataBindingSafeUnboxScheduleViewModelFilterIndicatorGetValueViewVISIBLEViewGONE);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        switch(sourceId) {
            case 1: {
                id.co.melmeria.user.travel.feature.train.schedule.ScheduleViewModel scheduleViewModel = mScheduleViewModel;
                // scheduleViewModel != null
                boolean scheduleViewModelJavaLangObjectNull = false;



                scheduleViewModelJavaLangObjectNull = (scheduleViewModel) != (null);
                if (scheduleViewModelJavaLangObjectNull) {




                    // Source id 1 comes from tvSort through mCallback9.
                    scheduleViewModel.openSortDialog();
                }
                break;
            }
            case 2: {
                id.co.melmeria.user.travel.feature.train.schedule.ScheduleViewModel scheduleViewModel = mScheduleViewModel;
                // scheduleViewModel != null
                boolean scheduleViewModelJavaLangObjectNull = false;



                scheduleViewModelJavaLangObjectNull = (scheduleViewModel) != (null);
                if (scheduleViewModelJavaLangObjectNull) {




                    // Source id 2 comes from tvFilter through mCallback10.
                    scheduleViewModel.openFilterDialog();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): scheduleViewModel.filterIndicator
        flag 1 (0x2L): scheduleViewModel
        flag 2 (0x4L): click listeners
        flag 3 (0x8L): filter indicator hidden (View.GONE)
        flag 4 (0x10L): filter indicator shown (View.VISIBLE)
    flag mapping end*/
}
