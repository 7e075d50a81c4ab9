/*
 * Declares the binding type for the reset-device layout: it keeps the app bar, toolbar and
 * FrameLayout container as public fields, plus a bindable ResetDeviceViewModel field that
 * subclasses set through setVm. The static inflate overloads inflate
 * R.layout.activity_reset_device and the bind overloads attach a binding to an already inflated
 * view. The overloads without a component argument pass the default component from DataBindingUtil
 * to the deprecated ones that take it.
 */
package id.co.melmeria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import id.co.melmeria.user.R;

public abstract class ActivityResetDeviceBinding extends ViewDataBinding {

    // views
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    @NonNull
    public final android.widget.FrameLayout container;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    // variables
    @Bindable
    protected id.co.melmeria.user.ui.setting.resetdevice.ResetDeviceViewModel mVm;

    /**
     * _localFieldCount goes to the base class, which sizes its observer slots from it; the views
     * are supplied by the subclass after mapBindings has located them.
     */
    protected ActivityResetDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBarLayout
        , android.widget.FrameLayout container
        , androidx.appcompat.widget.Toolbar toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.container = container;
        this.toolbar = toolbar;
    }

    public abstract void setVm(@Nullable id.co.melmeria.user.ui.setting.resetdevice.ResetDeviceViewModel Vm);

    @Nullable
    public id.co.melmeria.user.ui.setting.resetdevice.ResetDeviceViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static ActivityResetDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the component overload with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityResetDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout into root when attachToRoot is true and returns the
        // binding for the layout's root view.
        return androidx.databinding.ViewDataBinding.<ActivityResetDeviceBinding>inflateInternal(inflater, R.layout.activity_reset_device, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityResetDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityResetDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // root null and attachToRoot false: the view is inflated without a parent.
        return androidx.databinding.ViewDataBinding.<ActivityResetDeviceBinding>inflateInternal(inflater, R.layout.activity_reset_device, null, false, component);
    }
    public static ActivityResetDeviceBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityResetDeviceBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Looks up or creates the binding for a view inflated from this layout, then casts it to
        // this type.
        return (ActivityResetDeviceBinding)bind(component, view, R.layout.activity_reset_device);
    }
}
