/*
 * Every layout query answers with nothing, null bindings and layout id 0, so lookups fall through
 * to the dependency mappers; the only data it holds is a fixed table from local BR ids 0 to 19 to
 * their names, built on first use.
 */
package id.co.melmeria.user.network;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The data-binding mapper of the network module. The module has no layouts of its own, so it
 * binds nothing and only names its BR ids; the base adapters come through collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // An id outside 0 to 19 is not in the table, so SparseArray.get returns null.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 fits the single base-adapter mapper added next.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested holder, its static block runs the first time convertBrIdToString reads sKeys, not
   * when the mapper is created.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 20 fits the twenty puts below, so the array never grows.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(20);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "asuransiVm");
      sKeys.put(2, "asuransivm");
      sKeys.put(3, "availableTripDetailViewModel");
      sKeys.put(4, "availableTripViewModel");
      sKeys.put(5, "bpdpViewModel");
      sKeys.put(6, "createBillingViewModel");
      sKeys.put(7, "detailVm");
      sKeys.put(8, "formTransferViewModel");
      sKeys.put(9, "inputBusPassengerViewModel");
      sKeys.put(10, "inputBusPassengerVm");
      sKeys.put(11, "kodeUnikViewModel");
      sKeys.put(12, "landingVm");
      sKeys.put(13, "passengerViewModel");
      sKeys.put(14, "passengerVm");
      sKeys.put(15, "scheduleViewModel");
      sKeys.put(16, "transferViewModel");
      sKeys.put(17, "viewModel");
      sKeys.put(18, "vm");
      sKeys.put(19, "vmAsuransi");
    }
  }
}
