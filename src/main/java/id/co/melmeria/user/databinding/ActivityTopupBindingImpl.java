/*
 * Binds the top-up layout without any variables or observed data: construction maps the root plus
 * seven id-bearing views into slots and hands those seven to the base class fields. A binding pass
 * only clears the single dirty flag, since nothing in the views is driven by data.
 */
package id.co.melmeria.user.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import id.co.melmeria.user.R;

public class ActivityTopupBindingImpl extends ActivityTopupBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.app_bar_layout, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.nested_scroll_view, 3);
    sViewsWithIds.put(R.id.vp_topup_info, 4);
    sViewsWithIds.put(R.id.tv_topup_limit_reach, 5);
    sViewsWithIds.put(R.id.page_indicator_view, 6);
    sViewsWithIds.put(R.id.web_view, 7);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  // dirty flags
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityTopupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: 0 is the root ConstraintLayout and 1 to 7 are the views listed in
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ActivityTopupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observed local fields, so onFieldChange has no case to match and always returns false.
    super(bindingComponent, root, 0
      , (com.google.android.material.appbar.AppBarLayout) bindings[1]
      , (androidx.core.widget.NestedScrollView) bindings[3]
      , (com.rd.PageIndicatorView) bindings[6]
      , (androidx.appcompat.widget.Toolbar) bindings[2]
      , (android.widget.TextView) bindings[5]
      , (androidx.viewpager.widget.ViewPager) bindings[4]
      , (android.webkit.WebView) bindings[7]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single flag is enough because there is no data to track separately.
        mDirtyFlags = 0x1L;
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
    // Any variable id is reported as set while nothing is stored or bound.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flag is the whole pass; hasPendingBindings stays true only until the first pass
    // runs.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
