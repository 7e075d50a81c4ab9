/*
 * Declares typed view references and a bindable view model slot for the available-trip detail
 * layout, plus static factories that inflate or attach that layout. Each factory defers to
 * ViewDataBinding's inflateInternal or bind with the fragment_available_trip_detail layout id. The
 * object returned is a concrete subclass whose constructor passes every view to the protected
 * constructor here. The view fields are final and set once, so for the binding's lifetime they
 * refer to the views of that one hierarchy.
 */
package id.co.melmeria.user.travel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import id.co.melmeria.user.travel.R;
import id.co.melmeria.user.travel.feature.bus.availableTripDetail.AvailableTripDetailViewModel;

public abstract class FragmentAvailableTripDetailBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clContainer;
    @NonNull
    public final android.widget.ImageView ivLineTrip;
    @NonNull
    public final android.widget.ImageView ivShare;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView tvArrivalDate;
    @NonNull
    public final android.widget.TextView tvArrivalTime;
    @NonNull
    public final android.widget.TextView tvBusType;
    @NonNull
    public final android.widget.TextView tvDepartDate;
    @NonNull
    public final android.widget.TextView tvDepartTerminal;
    @NonNull
    public final android.widget.TextView tvDepartTime;
    @NonNull
    public final android.widget.TextView tvDestinationCity;
    @NonNull
    public final android.widget.TextView tvDestinationTerminal;
    @NonNull
    public final android.widget.TextView tvOperatorName;
    @NonNull
    public final android.widget.TextView tvOriginCity;
    @NonNull
    public final android.widget.TextView tvTimeEstimation;
    @NonNull
    public final android.widget.TextView tvTotalAll;
    @NonNull
    public final android.widget.TextView tvTotalFare;
    @NonNull
    public final android.widget.TextView tvnPassenger;
    @NonNull
    public final android.view.View vCircleDepart;
    @NonNull
    public final android.view.View vCircleDestination;
    @NonNull
    public final android.view.View vLine;
    /**
     * Stays null until setAvailableTripDetailViewModel or setVariable stores a model, so
     * getAvailableTripDetailViewModel may return null.
     */
    @Bindable
    protected AvailableTripDetailViewModel mAvailableTripDetailViewModel;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks. The
     * views arrive already cast, and they are matched to fields only by their position in this
     * parameter list.
     */
    protected FragmentAvailableTripDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.google.android.material.appbar.AppBarLayout appBarLayout,
        androidx.constraintlayout.widget.ConstraintLayout clContainer,
        android.widget.ImageView ivLineTrip,
        android.widget.ImageView ivShare,
        androidx.appcompat.widget.Toolbar toolbar,
        android.widget.TextView tvArrivalDate,
        android.widget.TextView tvArrivalTime,
        android.widget.TextView tvBusType,
        android.widget.TextView tvDepartDate,
        android.widget.TextView tvDepartTerminal,
        android.widget.TextView tvDepartTime,
        android.widget.TextView tvDestinationCity,
        android.widget.TextView tvDestinationTerminal,
        android.widget.TextView tvOperatorName,
        android.widget.TextView tvOriginCity,
        android.widget.TextView tvTimeEstimation,
        android.widget.TextView tvTotalAll,
        android.widget.TextView tvTotalFare,
        android.widget.TextView tvnPassenger,
        android.view.View vCircleDepart,
        android.view.View vCircleDestination,
        android.view.View vLine) {
        // Registers the root and field count with ViewDataBinding before any view field is
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.clContainer = clContainer;
        this.ivLineTrip = ivLineTrip;
        this.ivShare = ivShare;
        this.toolbar = toolbar;
        this.tvArrivalDate = tvArrivalDate;
        this.tvArrivalTime = tvArrivalTime;
        this.tvBusType = tvBusType;
        this.tvDepartDate = tvDepartDate;
        this.tvDepartTerminal = tvDepartTerminal;
        this.tvDepartTime = tvDepartTime;
        this.tvDestinationCity = tvDestinationCity;
        this.tvDestinationTerminal = tvDestinationTerminal;
        this.tvOperatorName = tvOperatorName;
        this.tvOriginCity = tvOriginCity;
        this.tvTimeEstimation = tvTimeEstimation;
        this.tvTotalAll = tvTotalAll;
        this.tvTotalFare = tvTotalFare;
        this.tvnPassenger = tvnPassenger;
        this.vCircleDepart = vCircleDepart;
        this.vCircleDestination = vCircleDestination;
        this.vLine = vLine;
    }
    /**
     * Left abstract so the concrete binding decides what else happens when a model is stored.
     */
    public abstract void setAvailableTripDetailViewModel(@Nullable AvailableTripDetailViewModel availableTripDetailViewModel);
    @Nullable
    public AvailableTripDetailViewModel getAvailableTripDetailViewModel() {
        return mAvailableTripDetailViewModel;
    }

    /**
     * Uses the default binding component. With attachToRoot false, the inflated hierarchy is not
     * added to root, which then only supplies layout parameters.
     */
    @NonNull
    public static FragmentAvailableTripDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Variant for callers that pass their own component; the result is the binding for the newly
     * inflated layout.
     */
    @NonNull
    @Deprecated
    public static FragmentAvailableTripDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentAvailableTripDetailBinding>inflateInternal(inflater, R.layout.fragment_available_trip_detail, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so layout attributes on the layout's root element are not resolved
     * against any container.
     */
    @NonNull
    public static FragmentAvailableTripDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAvailableTripDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root and attachToRoot false return a detached hierarchy.
        return ViewDataBinding.<FragmentAvailableTripDetailBinding>inflateInternal(inflater, R.layout.fragment_available_trip_detail, null, false, component);
    }
    /**
     * Attaches to a view already inflated from fragment_available_trip_detail instead of inflating
     * a new one.
     */
    public static FragmentAvailableTripDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentAvailableTripDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the binding found for the view belongs to this layout.
        return (FragmentAvailableTripDetailBinding)bind(component, view, R.layout.fragment_available_trip_detail);
    }
}
