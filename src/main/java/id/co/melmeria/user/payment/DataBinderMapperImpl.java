/*
 * Connects this module's layouts and property ids to the data binding framework, and the one-time
 * payment confirmation layout is the only layout it knows. getDataBinder turns a resource id into
 * a small internal number, then uses the root view's tag to choose and build the binding class.
 * Tag strings map back to layout ids, and property ids map back to names, through static tables in
 * nested classes that load on first use. collectDependencies lists the mappers of other modules.
 */
package id.co.melmeria.user.payment;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import id.co.melmeria.user.payment.databinding.ActivityOneTimePaymentConfirmationBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * SparseIntArray.get returns 0 for a missing key, so internal numbers start at 1 and 0 means the
   * layout does not belong to this module.
   */
  private static final int LAYOUT_ACTIVITYONETIMEPAYMENTCONFIRMATION = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_one_time_payment_confirmation, LAYOUT_ACTIVITYONETIMEPAYMENTCONFIRMATION);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYONETIMEPAYMENTCONFIRMATION: {
          // The tag must match exactly. A root that carries a different tag for this layout is
          // rejected with an exception rather than bound.
          if ("layout/activity_one_time_payment_confirmation_0".equals(tag)) {
            return new ActivityOneTimePaymentConfirmationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_one_time_payment_confirmation is invalid. Received: " + tag);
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
    // For a known layout, this path only checks that the first view has a tag. No case builds a
    // binding from several roots, so the method returns null every time.
    if(localizedLayoutId > 0) {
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
    // A tag that is not in the table gives 0, the same result as a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Null for any id other than 0, 1 and 18.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new id.co.melmeria.user.network.DataBinderMapperImpl());
    result.add(new org.jetbrains.ankox.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "asuransiVm");
      sKeys.put(18, "vm");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/activity_one_time_payment_confirmation_0", R.layout.activity_one_time_payment_confirmation);
    }
  }
}
