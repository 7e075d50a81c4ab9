/*
 * Holds typed references to the views of the detail_train_fragment layout together with the
 * DetailTrainViewModel variable that layout binds, and offers static factories that either inflate
 * that layout or attach to a view already inflated from it. Each factory without a component
 * argument forwards to its deprecated sibling with DataBindingUtil.getDefaultComponent(). Those
 * siblings hand the layout id to the ViewDataBinding helpers, which create the concrete subclass
 * and pass every view into the protected constructor. Callers then supply the model through
 * setDetailVm, and the data binding runtime pushes its values into the text views.
 */
package id.co.melmeria.user.travel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import id.co.melmeria.user.travel.R;
import id.co.melmeria.user.travel.feature.train.detailtrain.DetailTrainViewModel;

public abstract class DetailTrainFragmentBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final LinearLayout bottomB2bLogo;
    @NonNull
    public final LinearLayout llAsalTujuan;
    @NonNull
    public final LinearLayout llClass;
    @NonNull
    public final LinearLayout llContainer;
    @NonNull
    public final ImageView ptImgLogoBlue;
    @NonNull
    public final ImageView ptImgPoweredBy;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvArrivalCity;
    @NonNull
    public final TextView tvArrivalStationCode;
    @NonNull
    public final TextView tvArrivalTime;
    @NonNull
    public final TextView tvBiaya;
    @NonNull
    public final TextView tvClassCode;
    @NonNull
    public final TextView tvClassName;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvDateArrival;
    @NonNull
    public final TextView tvDateDeparture;
    @NonNull
    public final TextView tvDepartureCity;
    @NonNull
    public final TextView tvDepartureStationCode;
    @NonNull
    public final TextView tvDepartureTime;
    @NonNull
    public final TextView tvHargaPenumpangBayi;
    @NonNull
    public final TextView tvHargaPenumpangDewasa;
    @NonNull
    public final TextView tvHargaTiket;
    @NonNull
    public final TextView tvJumlahPenumpangBayi;
    @NonNull
    public final TextView tvJumlahPenumpangDewasa;
    @NonNull
    public final TextView tvKereta;
    @NonNull
    public final TextView tvTimeEstimation;
    @NonNull
    public final TextView tvTotal;
    @NonNull
    public final TextView tvTripCategory;
    @Bindable
    protected DetailTrainViewModel mDetailVm;

    /**
     * Views arrive already found by the subclass, in the fixed order of these parameters; many
     * share a type such as TextView, so swapping two still compiles but wires the wrong view to a
     * field. _localFieldCount is the number of observable fields the binding tracks.
     */
    protected DetailTrainFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppBarLayout appBarLayout, LinearLayout bottomB2bLogo, LinearLayout llAsalTujuan
            , LinearLayout llClass, LinearLayout llContainer, ImageView ptImgLogoBlue
            , ImageView ptImgPoweredBy, Toolbar toolbar, TextView tvArrivalCity
            , TextView tvArrivalStationCode, TextView tvArrivalTime, TextView tvBiaya
            , TextView tvClassCode, TextView tvClassName, TextView tvDate
            , TextView tvDateArrival, TextView tvDateDeparture, TextView tvDepartureCity
            , TextView tvDepartureStationCode, TextView tvDepartureTime
            , TextView tvHargaPenumpangBayi, TextView tvHargaPenumpangDewasa, TextView tvHargaTiket
            , TextView tvJumlahPenumpangBayi, TextView tvJumlahPenumpangDewasa, TextView tvKereta
            , TextView tvTimeEstimation, TextView tvTotal, TextView tvTripCategory) {
        super(_bindingComponent, _root, _localFieldCount);
        // All view fields are final and set only here, so each keeps the same view for the life of
        // the binding.
        this.appBarLayout = appBarLayout;
        this.bottomB2bLogo = bottomB2bLogo;
        this.llAsalTujuan = llAsalTujuan;
        this.llClass = llClass;
        this.llContainer = llContainer;
        this.ptImgLogoBlue = ptImgLogoBlue;
        this.ptImgPoweredBy = ptImgPoweredBy;
        this.toolbar = toolbar;
        this.tvArrivalCity = tvArrivalCity;
        this.tvArrivalStationCode = tvArrivalStationCode;
        this.tvArrivalTime = tvArrivalTime;
        this.tvBiaya = tvBiaya;
        this.tvClassCode = tvClassCode;
        this.tvClassName = tvClassName;
        this.tvDate = tvDate;
        this.tvDateArrival = tvDateArrival;
        this.tvDateDeparture = tvDateDeparture;
        this.tvDepartureCity = tvDepartureCity;
        this.tvDepartureStationCode = tvDepartureStationCode;
        this.tvDepartureTime = tvDepartureTime;
        this.tvHargaPenumpangBayi = tvHargaPenumpangBayi;
        this.tvHargaPenumpangDewasa = tvHargaPenumpangDewasa;
        this.tvHargaTiket = tvHargaTiket;
        this.tvJumlahPenumpangBayi = tvJumlahPenumpangBayi;
        this.tvJumlahPenumpangDewasa = tvJumlahPenumpangDewasa;
        this.tvKereta = tvKereta;
        this.tvTimeEstimation = tvTimeEstimation;
        this.tvTotal = tvTotal;
        this.tvTripCategory = tvTripCategory;
    }

    /**
     * Returns whatever was last passed to setDetailVm, or null before any call or after null was
     * set.
     */
    @Nullable
    public DetailTrainViewModel getDetailVm() {
        return mDetailVm;
    }

    /**
     * The implementation stores the model in mDetailVm and schedules a rebind so the text views
     * pick up the new values.
     */
    public abstract void setDetailVm(@Nullable DetailTrainViewModel detailVm);

    /**
     * With attachToRoot false, root only supplies layout parameters and the caller adds the
     * returned view itself; the default component is null unless one has been set on
     * DataBindingUtil.
     */
    @NonNull
    public static DetailTrainFragmentBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflateInternal inflates R.layout.detail_train_fragment and builds the binding for it, which
     * is why the cast to this class holds.
     */
    @NonNull
    @Deprecated
    public static DetailTrainFragmentBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root, boolean attachToRoot
            , @Nullable Object bindingComponent) {
        return (DetailTrainFragmentBinding) inflateInternal(inflater, R.layout.detail_train_fragment, root, attachToRoot, bindingComponent);
    }

    /**
     * No parent is given, so the root view gets layout parameters only once it is added to a
     * container.
     */
    @NonNull
    public static DetailTrainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DetailTrainFragmentBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable Object bindingComponent) {
        return (DetailTrainFragmentBinding) inflateInternal(inflater, R.layout.detail_train_fragment, null, false, bindingComponent);
    }

    /**
     * Attaches to a view already inflated from detail_train_fragment instead of inflating a new
     * one.
     */
    public static DetailTrainFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The ViewDataBinding helper creates the binding from the component, view and layout id; the
     * cast relies on that id belonging to this class.
     */
    @Deprecated
    public static DetailTrainFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (DetailTrainFragmentBinding)bind(bindingComponent, view, R.layout.detail_train_fragment);
    }
}
