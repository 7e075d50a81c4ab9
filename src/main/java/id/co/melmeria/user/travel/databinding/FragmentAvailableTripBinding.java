/*
 * Holds typed references to the views of the fragment_available_trip layout and the
 * AvailableTripViewModel variable that layout binds, plus static factories that inflate that
 * layout or attach to a view already inflated from it. The factories without a component forward
 * to their deprecated siblings with DataBindingUtil.getDefaultComponent(), and those pass the
 * layout id to the ViewDataBinding helpers, which create the concrete subclass and fill the
 * protected constructor. The view model reaches the layout only through setAvailableTripViewModel,
 * which a subclass implements.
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
import id.co.melmeria.user.travel.feature.bus.availableTrip.AvailableTripViewModel;

public abstract class FragmentAvailableTripBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final ConstraintLayout clParent;
    @NonNull
    public final ImageView ivNotFound;
    @NonNull
    public final ImageView ivTrainNotFound;
    @NonNull
    public final ImageView ivTrip;
    @NonNull
    public final RelativeLayout noContent;
    @NonNull
    public final RecyclerView rvAvailableTrip;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvDatePassenger;
    @NonNull
    public final TextView tvDestination;
    @NonNull
    public final TextView tvFilter;
    @NonNull
    public final TextView tvNotFound;
    @NonNull
    public final TextView tvOrigin;
    @NonNull
    public final TextView tvSort;
    @NonNull
    public final View vCentre;
    @NonNull
    public final View vFilter;
    @NonNull
    public final View vSort;
    @Bindable
    protected AvailableTripViewModel mAvailableTripViewModel;

    /**
     * View arguments must come in this exact order; three ImageViews, six TextViews and three
     * plain Views share types, so a swap still compiles but wires the wrong view to a field.
     */
    protected FragmentAvailableTripBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppBarLayout appBarLayout, ConstraintLayout clParent, ImageView ivNotFound
            , ImageView ivTrainNotFound, ImageView ivTrip, RelativeLayout noContent
            , RecyclerView rvAvailableTrip, Toolbar toolbar, TextView tvDatePassenger
            , TextView tvDestination, TextView tvFilter, TextView tvNotFound, TextView tvOrigin
            , TextView tvSort, View vCentre, View vFilter, View vSort) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.clParent = clParent;
        this.ivNotFound = ivNotFound;
        this.ivTrainNotFound = ivTrainNotFound;
        this.ivTrip = ivTrip;
        this.noContent = noContent;
        this.rvAvailableTrip = rvAvailableTrip;
        this.toolbar = toolbar;
        this.tvDatePassenger = tvDatePassenger;
        this.tvDestination = tvDestination;
        this.tvFilter = tvFilter;
        this.tvNotFound = tvNotFound;
        this.tvOrigin = tvOrigin;
        this.tvSort = tvSort;
        this.vCentre = vCentre;
        this.vFilter = vFilter;
        this.vSort = vSort;
    }

    /**
     * Returns the model last set, or null if none has been set.
     */
    @Nullable
    public AvailableTripViewModel getAvailableTripViewModel() {
        return mAvailableTripViewModel;
    }

    public abstract void setAvailableTripViewModel(@Nullable AvailableTripViewModel availableTripViewModel);

    /**
     * With attachToRoot false, root only lends layout parameters and the caller adds the returned
     * view itself.
     */
    @NonNull
    public static FragmentAvailableTripBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAvailableTripBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root, boolean attachToRoot
            , @Nullable Object bindingComponent) {
        // The cast holds because inflateInternal builds the binding for
        // R.layout.fragment_available_trip.
        return (FragmentAvailableTripBinding) inflateInternal(inflater, R.layout.fragment_available_trip, root, attachToRoot, bindingComponent);
    }

    /**
     * No parent is given, so the root view gets layout parameters only once it is added to a
     * container.
     */
    @NonNull
    public static FragmentAvailableTripBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAvailableTripBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable Object bindingComponent) {
        return (FragmentAvailableTripBinding) inflateInternal(inflater, R.layout.fragment_available_trip, null, false, bindingComponent);
    }

    /**
     * Reuses a view already inflated from fragment_available_trip rather than inflating a new one.
     */
    public static FragmentAvailableTripBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAvailableTripBinding bind(@NonNull View view
            , @Nullable Object bindingComponent) {
        // The cast relies on the layout id passed here belonging to this binding class.
        return (FragmentAvailableTripBinding)bind(bindingComponent, view, R.layout.fragment_available_trip);
    }
}
