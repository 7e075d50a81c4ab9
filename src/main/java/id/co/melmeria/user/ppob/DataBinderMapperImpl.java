/*
 * Resolves inflated views of three layouts to their binding classes, and converts between layout
 * tags, layout ids and variable ids and names. A framework layout id is first turned into a local
 * number 1 to 3 through INTERNAL_LAYOUT_ID_LOOKUP, and the view's tag must then equal the expected
 * "layout/..._0" string before a binding is built. getLayoutId and convertBrIdToString read the
 * two nested static tables, which are filled once when each nested class loads.
 * collectDependencies returns three more mappers from other modules.
 */
package id.co.melmeria.user.ppob;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import id.co.melmeria.user.ppob.R;
import id.co.melmeria.user.ppob.databinding.ActivityAsuransiBindingImpl;
import id.co.melmeria.user.ppob.databinding.ActivityPolisDetailBindingImpl;
import id.co.melmeria.user.ppob.databinding.FragmentPolisBiodataBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYASURANSI = 1;

  private static final int LAYOUT_ACTIVITYPOLISDETAIL = 2;

  private static final int LAYOUT_FRAGMENTPOLISBIODATA = 3;

  /**
   * A missing key reads back as 0, which is why the local numbers start at 1.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_asuransi, LAYOUT_ACTIVITYASURANSI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_polis_detail, LAYOUT_ACTIVITYPOLISDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_polis_biodata, LAYOUT_FRAGMENTPOLISBIODATA);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout id outside the table yields 0 here, so it skips the switch and ends in null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYASURANSI: {
          // Only the exact "_0" tag string is accepted; any other tag for a known layout throws
          // instead of returning null.
          if ("layout/activity_asuransi_0".equals(tag)) {
            return new ActivityAsuransiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_asuransi is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOLISDETAIL: {
          if ("layout/activity_polis_detail_0".equals(tag)) {
            return new ActivityPolisDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_polis_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOLISBIODATA: {
          if ("layout/fragment_polis_biodata_0".equals(tag)) {
            return new FragmentPolisBiodataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_polis_biodata is invalid. Received: " + tag);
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
    // Even for the three known layouts this overload returns null after the tag check, because it
    // has no case that builds a binding; for example, tagged views with the activity_asuransi id
    // still give null.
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
    // A tag that is not in the table, such as "layout/other_0", gives 0, the same result as a null
    // tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray yields null for an absent key, so only 0, 1, 2 and 19 have names here; any other
    // BR id, for example 5, comes back null.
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
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "asuransiVm");
      sKeys.put(2, "asuransivm");
      sKeys.put(19, "vmAsuransi");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/activity_asuransi_0", R.layout.activity_asuransi);
      sKeys.put("layout/activity_polis_detail_0", R.layout.activity_polis_detail);
      sKeys.put("layout/fragment_polis_biodata_0", R.layout.fragment_polis_biodata);
    }
  }
}
