/*
 * Turns a layout resource id and an inflated view into the generated binding class for one of
 * twelve layouts. getDataBinder first converts the R.layout id to a private constant through
 * INTERNAL_LAYOUT_ID_LOOKUP, then requires the root view's tag to equal that layout's tag string
 * before building the binding. getLayoutId runs the other way, from tag string to R.layout id, and
 * convertBrIdToString names part of the BR ids. collectDependencies returns three more mappers.
 * All lookup tables are filled in static initializers, so they are complete before any method
 * reads them.
 */
package id.co.melmeria.user.travel;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import id.co.melmeria.user.travel.databinding.ActivityBusContactInfoBindingImpl;
import id.co.melmeria.user.travel.databinding.ActivityBusPassengerBindingImpl;
import id.co.melmeria.user.travel.databinding.ActivityTrainPassengerBindingImpl;
import id.co.melmeria.user.travel.databinding.BpdpFragmentBindingImpl;
import id.co.melmeria.user.travel.databinding.DetailTrainFragmentBindingImpl;
import id.co.melmeria.user.travel.databinding.FragmentAvailableTripBindingImpl;
import id.co.melmeria.user.travel.databinding.FragmentAvailableTripDetailBindingImpl;
import id.co.melmeria.user.travel.databinding.FragmentInputBusPassengerBindingImpl;
import id.co.melmeria.user.travel.databinding.FragmentInputPassengersBindingImpl;
import id.co.melmeria.user.travel.databinding.LandingBusFragmentBindingImpl;
import id.co.melmeria.user.travel.databinding.LandingTrainFragmentBindingImpl;
import id.co.melmeria.user.travel.databinding.ScheduleFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The private constants start at 1 because SparseIntArray.get returns 0 for an absent key, so 0
   * means a layout this class does not handle.
   */
  private static final int LAYOUT_ACTIVITYBUSCONTACTINFO = 1;

  private static final int LAYOUT_ACTIVITYBUSPASSENGER = 2;

  private static final int LAYOUT_ACTIVITYTRAINPASSENGER = 3;

  private static final int LAYOUT_BPDPFRAGMENT = 4;

  private static final int LAYOUT_DETAILTRAINFRAGMENT = 5;

  private static final int LAYOUT_FRAGMENTAVAILABLETRIP = 6;

  private static final int LAYOUT_FRAGMENTAVAILABLETRIPDETAIL = 7;

  private static final int LAYOUT_FRAGMENTINPUTBUSPASSENGER = 8;

  private static final int LAYOUT_FRAGMENTINPUTPASSENGERS = 9;

  private static final int LAYOUT_LANDINGBUSFRAGMENT = 10;

  private static final int LAYOUT_LANDINGTRAINFRAGMENT = 11;

  private static final int LAYOUT_SCHEDULEFRAGMENT = 12;

  /**
   * Maps R.layout ids to the constants above; its capacity of 12 equals the number of entries put
   * in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bus_contact_info, LAYOUT_ACTIVITYBUSCONTACTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bus_passenger, LAYOUT_ACTIVITYBUSPASSENGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_train_passenger, LAYOUT_ACTIVITYTRAINPASSENGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bpdp_fragment, LAYOUT_BPDPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_train_fragment, LAYOUT_DETAILTRAINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_available_trip, LAYOUT_FRAGMENTAVAILABLETRIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_available_trip_detail, LAYOUT_FRAGMENTAVAILABLETRIPDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_input_bus_passenger, LAYOUT_FRAGMENTINPUTBUSPASSENGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_input_passengers, LAYOUT_FRAGMENTINPUTPASSENGERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.landing_bus_fragment, LAYOUT_LANDINGBUSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.landing_train_fragment, LAYOUT_LANDINGTRAINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.schedule_fragment, LAYOUT_SCHEDULEFRAGMENT);
  }

  /**
   * Builds a new binding for a single root view, choosing the class from the resource id and
   * checking the tag before construction.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown resource id yields 0, which skips the tag check and ends at the final return
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, and a null tag throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Example: R.layout.bpdp_fragment maps to 4, so the view's tag must equal
      // "layout/bpdp_fragment_0"; any other tag throws IllegalArgumentException naming the layout
      // and the received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBUSCONTACTINFO: {
          // equals is called on the string literal, so a tag of another type simply fails the
          // match and reaches the throw, with no ClassCastException.
          if("layout/activity_bus_contact_info_0".equals(tag)) {
            return new ActivityBusContactInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bus_contact_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBUSPASSENGER: {
          if("layout/activity_bus_passenger_0".equals(tag)) {
            return new ActivityBusPassengerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bus_passenger is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRAINPASSENGER: {
          if("layout/activity_train_passenger_0".equals(tag)) {
            return new ActivityTrainPassengerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_train_passenger is invalid. Received: " + tag);
        }
        case  LAYOUT_BPDPFRAGMENT: {
          if("layout/bpdp_fragment_0".equals(tag)) {
            return new BpdpFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bpdp_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DETAILTRAINFRAGMENT: {
          if("layout/detail_train_fragment_0".equals(tag)) {
            return new DetailTrainFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_train_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAVAILABLETRIP: {
          if("layout/fragment_available_trip_0".equals(tag)) {
            return new FragmentAvailableTripBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_available_trip is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAVAILABLETRIPDETAIL: {
          if("layout/fragment_available_trip_detail_0".equals(tag)) {
            return new FragmentAvailableTripDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_available_trip_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINPUTBUSPASSENGER: {
          if("layout/fragment_input_bus_passenger_0".equals(tag)) {
            return new FragmentInputBusPassengerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_input_bus_passenger is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINPUTPASSENGERS: {
          if("layout/fragment_input_passengers_0".equals(tag)) {
            return new FragmentInputPassengersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_input_passengers is invalid. Received: " + tag);
        }
        case  LAYOUT_LANDINGBUSFRAGMENT: {
          if("layout/landing_bus_fragment_0".equals(tag)) {
            return new LandingBusFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for landing_bus_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LANDINGTRAINFRAGMENT: {
          if("layout/landing_train_fragment_0".equals(tag)) {
            return new LandingTrainFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for landing_train_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SCHEDULEFRAGMENT: {
          if("layout/schedule_fragment_0".equals(tag)) {
            return new ScheduleFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for schedule_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached for resource ids missing from the table; the switch covers all twelve values that
    // can come out of the table.
    return null;
  }

  /**
   * Variant taking an array of views, of which only views[0] is examined.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout a null tag on the first view throws, but no case builds a binding from an
    // array, so whenever this method does not throw it returns null.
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
    // A null tag gives 0, the same result as a tag that is not in the table.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes the stored id, or gives 0 when the key is missing; "layout/schedule_fragment_0"
    // returns R.layout.schedule_fragment.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Gives null for any id not put in InnerBrLookup, such as 1, 2, 6 or anything from 16 to 19.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list is built on every call, holding the base adapters mapper, the network module
    // mapper and one more mapper; capacity 3 equals the three entries added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new id.co.melmeria.user.network.DataBinderMapperImpl());
    result.add(new org.jetbrains.ankox.DataBinderMapperImpl());
    return result;
  }

  /**
   * Names eleven of the twenty BR ids. The sizing of 11 matches the entries put below, and nested
   * static classes like this one are initialized only when first used.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(11);

    static {
      // Keys are BR numbers, so each name must match the BR constant with the same value; for
      // example, 12 is landingVm in both places.
      sKeys.put(0, "_all");
      sKeys.put(3, "availableTripDetailViewModel");
      sKeys.put(4, "availableTripViewModel");
      sKeys.put(5, "bpdpViewModel");
      sKeys.put(7, "detailVm");
      sKeys.put(9, "inputBusPassengerViewModel");
      sKeys.put(10, "inputBusPassengerVm");
      sKeys.put(12, "landingVm");
      sKeys.put(13, "passengerViewModel");
      sKeys.put(14, "passengerVm");
      sKeys.put(15, "scheduleViewModel");
    }
  }

  /**
   * Holds the inverse of the tag check in getDataBinder: each key is a tag string a root view
   * carries, and each value is the R.layout id for that layout.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      // Each tag has the form "layout/" + layout name + "_0", the same strings compared against
      // the view tag in getDataBinder.
      sKeys.put("layout/activity_bus_contact_info_0", R.layout.activity_bus_contact_info);
      sKeys.put("layout/activity_bus_passenger_0", R.layout.activity_bus_passenger);
      sKeys.put("layout/activity_train_passenger_0", R.layout.activity_train_passenger);
      sKeys.put("layout/bpdp_fragment_0", R.layout.bpdp_fragment);
      sKeys.put("layout/detail_train_fragment_0", R.layout.detail_train_fragment);
      sKeys.put("layout/fragment_available_trip_0", R.layout.fragment_available_trip);
      sKeys.put("layout/fragment_available_trip_detail_0", R.layout.fragment_available_trip_detail);
      sKeys.put("layout/fragment_input_bus_passenger_0", R.layout.fragment_input_bus_passenger);
      sKeys.put("layout/fragment_input_passengers_0", R.layout.fragment_input_passengers);
      sKeys.put("layout/landing_bus_fragment_0", R.layout.landing_bus_fragment);
      sKeys.put("layout/landing_train_fragment_0", R.layout.landing_train_fragment);
      sKeys.put("layout/schedule_fragment_0", R.layout.schedule_fragment);
    }
  }
}
