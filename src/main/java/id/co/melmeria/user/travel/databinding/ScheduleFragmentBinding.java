/*
 * Abstract binding for the schedule_fragment layout: it holds a non-null reference to each view in
 * that layout, plus the bindable ScheduleViewModel that drives them. The static inflate and bind
 * methods build a concrete instance for layout R.layout.schedule_fragment, either through
 * ViewDataBinding.inflateInternal or through the base bind lookup. Each overload without a
 * component argument fills in DataBindingUtil.getDefaultComponent() and delegates to its
 * deprecated counterpart. A subclass supplies setScheduleViewModel, which also triggers the view
 * updates.
 */
package id.co.melmeria.user.travel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import id.co.melmeria.user.travel.R;
import id.co.melmeria.user.travel.feature.train.schedule.ScheduleViewModel;

public abstract class ScheduleFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ImageView ivTrainNotFound;

  @NonNull
  public final ImageView ivTrip;

  @NonNull
  public final RelativeLayout noContent;

  @NonNull
  public final RecyclerView rvSchedule;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDatePassenger;

  @NonNull
  public final TextView tvDestination;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvOrigin;

  @NonNull
  public final TextView tvSort;

  @NonNull
  public final TextView tvTrip;

  @NonNull
  public final View vCentre;

  @NonNull
  public final View vFilter;

  @NonNull
  public final View vSort;

  /**
   * Written only through the subclass setter, so getScheduleViewModel returns null until a view
   * model has been set.
   */
  @Bindable
  protected ScheduleViewModel mScheduleViewModel;

  /**
   * The subclass resolves the views and passes them in; _localFieldCount tells the base how many
   * observable fields it tracks (the implementation passes 1).
   */
  protected ScheduleFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, ConstraintLayout clParent, ImageView ivTrainNotFound,
      ImageView ivTrip, RelativeLayout noContent, RecyclerView rvSchedule, Toolbar toolbar,
      TextView tvDatePassenger, TextView tvDestination, TextView tvFilter, TextView tvOrigin,
      TextView tvSort, TextView tvTrip, View vCentre, View vFilter, View vSort) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.clParent = clParent;
    this.ivTrainNotFound = ivTrainNotFound;
    this.ivTrip = ivTrip;
    this.noContent = noContent;
    this.rvSchedule = rvSchedule;
    this.toolbar = toolbar;
    this.tvDatePassenger = tvDatePassenger;
    this.tvDestination = tvDestination;
    this.tvFilter = tvFilter;
    this.tvOrigin = tvOrigin;
    this.tvSort = tvSort;
    this.tvTrip = tvTrip;
    this.vCentre = vCentre;
    this.vFilter = vFilter;
    this.vSort = vSort;
  }

  /**
   * Implementations must store the model, mark the binding dirty and request a rebind so the views
   * reflect the new model.
   */
  public abstract void setScheduleViewModel(ScheduleViewModel scheduleViewModel);

  public ScheduleViewModel getScheduleViewModel() {
    return mScheduleViewModel;
  }

  /**
   * When attachToRoot is true the inflated layout is added to root; when false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ScheduleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ScheduleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates schedule_fragment and returns the binding created for it, typed as this class.
    return ViewDataBinding.<ScheduleFragmentBinding>inflateInternal(inflater, id.co.melmeria.user.travel.R.layout.schedule_fragment, root, attachToRoot, component);
  }

  /**
   * For views without a parent, such as a fragment's content view created before it is attached.
   */
  @NonNull
  public static ScheduleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ScheduleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the inflated tree is neither attached nor given layout
    // parameters from a parent.
    return ViewDataBinding.<ScheduleFragmentBinding>inflateInternal(inflater, id.co.melmeria.user.travel.R.layout.schedule_fragment, null, false, component);
  }

  /**
   * For a view already inflated from schedule_fragment, giving its binding without inflating
   * again.
   */
  public static ScheduleFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ScheduleFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The base lookup binds the view as the schedule_fragment layout; the cast holds because that
    // layout id maps to this binding type.
    return (ScheduleFragmentBinding)bind(component, view, id.co.melmeria.user.travel.R.layout.schedule_fragment);
  }
}
