/*
 * Maps the auth module's layout resources to their binding classes for the data binding runtime.
 * INTERNAL_LAYOUT_ID_LOOKUP first turns a layout resource id into a small local constant. The root
 * view's tag then selects and checks which binding to build. getLayoutId goes the other way, from
 * tag text to resource id, and convertBrIdToString turns variable ids back into names.
 * collectDependencies lists three other mappers that the runtime can also consult.
 */
package id.co.melmeria.user.auth;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import id.co.melmeria.user.auth.databinding.FragmentIdlePinBindingImpl;
import id.co.melmeria.user.auth.databinding.FragmentPinBindingImpl;
import id.co.melmeria.user.auth.databinding.FragmentResetDevicePinBindingImpl;
import id.co.melmeria.user.auth.databinding.FragmentWaitingApprovalBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout does not belong to this module.
   */
  private static final int LAYOUT_FRAGMENTIDLEPIN = 1;

  private static final int LAYOUT_FRAGMENTPIN = 2;

  private static final int LAYOUT_FRAGMENTRESETDEVICEPIN = 3;

  private static final int LAYOUT_FRAGMENTWAITINGAPPROVAL = 4;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_idle_pin, LAYOUT_FRAGMENTIDLEPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pin, LAYOUT_FRAGMENTPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reset_device_pin, LAYOUT_FRAGMENTRESETDEVICEPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_waiting_approval, LAYOUT_FRAGMENTWAITINGAPPROVAL);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.fragment_pin maps to 2, while a layout id from another module maps to
    // 0 and falls through to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A root view without a tag cannot be matched, so this fails with a RuntimeException instead
      // of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTIDLEPIN: {
          // The tag must name the same layout with the _0 suffix; a matching resource id with any
          // other tag is rejected, not passed on.
          if ("layout/fragment_idle_pin_0".equals(tag)) {
            return new FragmentIdlePinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_idle_pin is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPIN: {
          if ("layout/fragment_pin_0".equals(tag)) {
            return new FragmentPinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pin is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRESETDEVICEPIN: {
          if ("layout/fragment_reset_device_pin_0".equals(tag)) {
            return new FragmentResetDevicePinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reset_device_pin is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWAITINGAPPROVAL: {
          if ("layout/fragment_waiting_approval_0".equals(tag)) {
            return new FragmentWaitingApprovalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_waiting_approval is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked and no case builds a binding, so after the check the
      // result is null for every layout id.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Tags come from InnerLayoutIdLookup, so "layout/fragment_pin_0" gives R.layout.fragment_pin,
    // and any unknown tag gives 0 through the null check.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only ids 0 and 18 have names here, and any other id returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 3 fits the three mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new id.co.melmeria.user.network.DataBinderMapperImpl());
    result.add(new org.jetbrains.ankox.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Keys are variable ids from this package's BR, so 18 is BR.vm.
      sKeys.put(0, "_all");
      sKeys.put(18, "vm");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/fragment_idle_pin_0", R.layout.fragment_idle_pin);
      sKeys.put("layout/fragment_pin_0", R.layout.fragment_pin);
      sKeys.put("layout/fragment_reset_device_pin_0", R.layout.fragment_reset_device_pin);
      sKeys.put("layout/fragment_waiting_approval_0", R.layout.fragment_waiting_approval);
    }
  }
}
