/*
 * Turns a layout id and its root view into the matching KYC binding after checking the root's tag.
 * getDataBinder looks the id up in INTERNAL_LAYOUT_ID_LOOKUP, requires a tag, and builds the
 * binding only when the tag is that layout's "_0" string. getLayoutId goes the other way, from tag
 * to layout id through InnerLayoutIdLookup, and convertBrIdToString names variable ids. A null or
 * 0 answer means the layout is not one of the four.
 */
package id.co.melmeria.user.kyc;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import id.co.melmeria.user.kyc.databinding.FragmentFotoSelfieBindingImpl;
import id.co.melmeria.user.kyc.databinding.FragmentFotoSignatureBindingImpl;
import id.co.melmeria.user.kyc.databinding.FragmentUpgradeDataBindingImpl;
import id.co.melmeria.user.kyc.databinding.FragmentUpgradeNonEktpBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the KYC module's four layouts to their binding classes; the layouts of other modules are
 * reached through collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The indexes start at 1 so they never collide with the 0 that a missing key returns.
   */
  private static final int LAYOUT_FRAGMENTFOTOSELFIE = 1;

  private static final int LAYOUT_FRAGMENTFOTOSIGNATURE = 2;

  private static final int LAYOUT_FRAGMENTUPGRADEDATA = 3;

  private static final int LAYOUT_FRAGMENTUPGRADENONEKTP = 4;

  /**
   * Maps a layout resource id to a local index from 1 to 4. SparseIntArray.get returns 0 for a
   * missing key, so 0 means the layout is not one of these.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_foto_selfie, LAYOUT_FRAGMENTFOTOSELFIE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_foto_signature, LAYOUT_FRAGMENTFOTOSIGNATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_upgrade_data, LAYOUT_FRAGMENTUPGRADEDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_upgrade_non_ektp, LAYOUT_FRAGMENTUPGRADENONEKTP);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, a layout id from another module is missing from the table, gives 0, and falls
    // through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // An unknown layout returns null, but a known layout whose root has no tag is an error.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTFOTOSELFIE: {
          // equals is called on the literal, so a tag that is not a String fails the check instead
          // of throwing a ClassCastException.
          if ("layout/fragment_foto_selfie_0".equals(tag)) {
            return new FragmentFotoSelfieBindingImpl(component, view);
          }
          // Reached when the root came from a different layout or variant; the message shows the
          // tag that was received.
          throw new IllegalArgumentException("The tag for fragment_foto_selfie is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFOTOSIGNATURE: {
          if ("layout/fragment_foto_signature_0".equals(tag)) {
            return new FragmentFotoSignatureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_foto_signature is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUPGRADEDATA: {
          if ("layout/fragment_upgrade_data_0".equals(tag)) {
            return new FragmentUpgradeDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_upgrade_data is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUPGRADENONEKTP: {
          if ("layout/fragment_upgrade_non_ektp_0".equals(tag)) {
            return new FragmentUpgradeNonEktpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_upgrade_non_ektp is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids that are not in the table.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // None of these layouts binds several root views, so this only checks the tag and always
    // returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    // The lookup here only decides whether the tag must be present.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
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
    // HashMap.get gives null for an unknown tag, and the value is unboxed only when non-null, so
    // an unknown tag yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for any id other than 0.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity matches the three mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new id.co.melmeria.user.network.DataBinderMapperImpl());
    result.add(new org.jetbrains.ankox.DataBinderMapperImpl());
    return result;
  }

  /**
   * The KYC layouts declare no variables, so only _all has a name.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The keys must stay the same strings that getDataBinder compares against, or the two
     * directions would disagree.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/fragment_foto_selfie_0", R.layout.fragment_foto_selfie);
      sKeys.put("layout/fragment_foto_signature_0", R.layout.fragment_foto_signature);
      sKeys.put("layout/fragment_upgrade_data_0", R.layout.fragment_upgrade_data);
      sKeys.put("layout/fragment_upgrade_non_ektp_0", R.layout.fragment_upgrade_non_ektp);
    }
  }
}
