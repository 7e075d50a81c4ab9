/*
 * Declares typed view references and a bindable view model slot for the bus passenger input
 * layout. It also provides static factories that inflate fragment_input_bus_passenger or attach to
 * an existing view of it. A concrete subclass locates the 30 views, passes them in parameter order
 * to the protected constructor, and implements the model setter. The fields are final, so they
 * keep pointing at that one hierarchy. Callers reach views directly through the public fields and
 * reach the model through the getter.
 */
package id.co.melmeria.user.travel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import id.co.melmeria.user.travel.R;
import id.co.melmeria.user.travel.feature.bus.passenger.InputBusPassengerViewModel;

public abstract class FragmentInputBusPassengerBinding extends ViewDataBinding {
    @NonNull
    public final Button btnNext;
    @NonNull
    public final androidx.appcompat.widget.AppCompatCheckBox cbAddToPassenger;
    @NonNull
    public final android.widget.ImageView ivLineTrip;
    @NonNull
    public final android.widget.ImageView ivTrip;
    @NonNull
    public final android.widget.LinearLayout llParentTrain;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final android.widget.RelativeLayout rlInputBookingData;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvPassengerInfo;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView tvArrivalDate;
    @NonNull
    public final android.widget.TextView tvArrivalTime;
    @NonNull
    public final android.widget.TextView tvBusType;
    @NonNull
    public final android.widget.TextView tvChooseSeat;
    @NonNull
    public final android.widget.TextView tvDepartDate;
    @NonNull
    public final android.widget.TextView tvDepartTime;
    @NonNull
    public final android.widget.TextView tvDestination;
    @NonNull
    public final android.widget.TextView tvDestinationCity;
    @NonNull
    public final android.widget.TextView tvDestinationTerminal;
    @NonNull
    public final android.widget.TextView tvDetail;
    @NonNull
    public final android.widget.TextView tvOperator;
    @NonNull
    public final android.widget.TextView tvOrigin;
    @NonNull
    public final android.widget.TextView tvOriginCity;
    @NonNull
    public final android.widget.TextView tvOriginTerminal;
    @NonNull
    public final android.widget.TextView tvPassengerCount;
    @NonNull
    public final android.widget.TextView tvSubtitle;
    @NonNull
    public final android.widget.TextView tvTimeEstimation;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.view.View vCircleDepart;
    @NonNull
    public final android.view.View vCircleDestination;
    @NonNull
    public final android.view.View vLine;
    /**
     * Null until a subclass setter or setVariable stores a model. getInputBusPassengerViewModel
     * returns it as is, so callers must handle null.
     */
    @Bindable
    protected InputBusPassengerViewModel mInputBusPassengerViewModel;

    /**
     * Assigns each view to its same-named field. Arguments are matched only by position, so two
     * TextViews swapped by the caller would land in each other's fields without any error.
     */
    protected FragmentInputBusPassengerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnNext,
        androidx.appcompat.widget.AppCompatCheckBox cbAddToPassenger,
        android.widget.ImageView ivLineTrip,
        android.widget.ImageView ivTrip,
        android.widget.LinearLayout llParentTrain,
        android.widget.ProgressBar progressBar,
        android.widget.RelativeLayout rlInputBookingData,
        androidx.recyclerview.widget.RecyclerView rvPassengerInfo,
        androidx.appcompat.widget.Toolbar toolbar,
        android.widget.TextView tvArrivalDate,
        android.widget.TextView tvArrivalTime,
        android.widget.TextView tvBusType,
        android.widget.TextView tvChooseSeat,
        android.widget.TextView tvDepartDate,
        android.widget.TextView tvDepartTime,
        android.widget.TextView tvDestination,
        android.widget.TextView tvDestinationCity,
        android.widget.TextView tvDestinationTerminal,
        android.widget.TextView tvDetail,
        android.widget.TextView tvOperator,
        android.widget.TextView tvOrigin,
        android.widget.TextView tvOriginCity,
        android.widget.TextView tvOriginTerminal,
        android.widget.TextView tvPassengerCount,
        android.widget.TextView tvSubtitle,
        android.widget.TextView tvTimeEstimation,
        android.widget.TextView tvTitle,
        android.view.View vCircleDepart,
        android.view.View vCircleDestination,
        android.view.View vLine) {
        // Registers the root and the observed field count with ViewDataBinding before any view
        // field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNext = btnNext;
        this.cbAddToPassenger = cbAddToPassenger;
        this.ivLineTrip = ivLineTrip;
        this.ivTrip = ivTrip;
        this.llParentTrain = llParentTrain;
        this.progressBar = progressBar;
        this.rlInputBookingData = rlInputBookingData;
        this.rvPassengerInfo = rvPassengerInfo;
        this.toolbar = toolbar;
        this.tvArrivalDate = tvArrivalDate;
        this.tvArrivalTime = tvArrivalTime;
        this.tvBusType = tvBusType;
        this.tvChooseSeat = tvChooseSeat;
        this.tvDepartDate = tvDepartDate;
        this.tvDepartTime = tvDepartTime;
        this.tvDestination = tvDestination;
        this.tvDestinationCity = tvDestinationCity;
        this.tvDestinationTerminal = tvDestinationTerminal;
        this.tvDetail = tvDetail;
        this.tvOperator = tvOperator;
        this.tvOrigin = tvOrigin;
        this.tvOriginCity = tvOriginCity;
        this.tvOriginTerminal = tvOriginTerminal;
        this.tvPassengerCount = tvPassengerCount;
        this.tvSubtitle = tvSubtitle;
        this.tvTimeEstimation = tvTimeEstimation;
        this.tvTitle = tvTitle;
        this.vCircleDepart = vCircleDepart;
        this.vCircleDestination = vCircleDestination;
        this.vLine = vLine;
    }
    /**
     * Abstract so the concrete class controls whether storing a model marks views dirty or
     * requests a rebind.
     */
    public abstract void setInputBusPassengerViewModel(@Nullable InputBusPassengerViewModel inputBusPassengerViewModel);
    @Nullable
    public InputBusPassengerViewModel getInputBusPassengerViewModel() {
        return mInputBusPassengerViewModel;
    }

    /**
     * Inflates fragment_input_bus_passenger under root using the default binding component.
     * attachToRoot decides whether the inflated hierarchy is also added to root.
     */
    @NonNull
    public static FragmentInputBusPassengerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentInputBusPassengerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns its binding, using the caller's
        // component.
        return ViewDataBinding.<FragmentInputBusPassengerBinding>inflateInternal(inflater, R.layout.fragment_input_bus_passenger, root, attachToRoot, component);
    }
    /**
     * No parent: the hierarchy is returned detached, and its root's layout attributes are not
     * applied against a container.
     */
    @NonNull
    public static FragmentInputBusPassengerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentInputBusPassengerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the variant above but with a caller-chosen component; root is null and
        // attachToRoot is false.
        return ViewDataBinding.<FragmentInputBusPassengerBinding>inflateInternal(inflater, R.layout.fragment_input_bus_passenger, null, false, component);
    }
    /**
     * Binds a view already inflated from this layout, using the default component, rather than
     * creating a new one.
     */
    public static FragmentInputBusPassengerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentInputBusPassengerBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast expects the binding found for the view to be of this type.
        return (FragmentInputBusPassengerBinding)bind(component, view, R.layout.fragment_input_bus_passenger);
    }
}
