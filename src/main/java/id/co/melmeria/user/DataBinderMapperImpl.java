/*
 * Connects this module's data-binding layouts to the binding classes that wrap their inflated
 * views. A static table turns each layout resource id into a small local constant. getDataBinder
 * looks up that constant, then compares the root view's tag string with fixed strings to pick the
 * portrait or "layout-land" binding class before building it. getLayoutId goes the other way, from
 * a tag string to a resource id, and convertBrIdToString turns a binding-variable id into its
 * name. collectDependencies returns the mappers of the other modules and libraries, so lookups
 * that return null or 0 here can be answered elsewhere.
 */
package id.co.melmeria.user;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import id.co.melmeria.user.databinding.ActivityChangeEmailBindingImpl;
import id.co.melmeria.user.databinding.ActivityChangeMobileBindingImpl;
import id.co.melmeria.user.databinding.ActivityChangeMobileFormBindingImpl;
import id.co.melmeria.user.databinding.ActivityProfileBindingImpl;
import id.co.melmeria.user.databinding.ActivityResetDeviceBindingImpl;
import id.co.melmeria.user.databinding.ActivitySettingBindingImpl;
import id.co.melmeria.user.databinding.ActivityTopupBindingImpl;
import id.co.melmeria.user.databinding.ActivityTransferBindingImpl;
import id.co.melmeria.user.databinding.ActivityVerifyEmailBindingImpl;
import id.co.melmeria.user.databinding.ActivityWalletBindingImpl;
import id.co.melmeria.user.databinding.CreateBilingFragmentBindingImpl;
import id.co.melmeria.user.databinding.FragmentCashWithdrawalBindingImpl;
import id.co.melmeria.user.databinding.FragmentCashWithdrawalBindingLandImpl;
import id.co.melmeria.user.databinding.FragmentChangeMobileBindingImpl;
import id.co.melmeria.user.databinding.FragmentChangeMobileFormBindingImpl;
import id.co.melmeria.user.databinding.FragmentDobCheckBindingImpl;
import id.co.melmeria.user.databinding.FragmentFormTransferBindingImpl;
import id.co.melmeria.user.databinding.FragmentKodeUnikBankBindingImpl;
import id.co.melmeria.user.databinding.FragmentKodeUnikHistoryBindingImpl;
import id.co.melmeria.user.databinding.FragmentKodeUnikInstructionsBindingImpl;
import id.co.melmeria.user.databinding.FragmentLandingBindingImpl;
import id.co.melmeria.user.databinding.FragmentLinkageListBindingImpl;
import id.co.melmeria.user.databinding.FragmentMainKodeUnikBindingImpl;
import id.co.melmeria.user.databinding.FragmentPaymentCodeBindingImpl;
import id.co.melmeria.user.databinding.FragmentPaymentCodeBindingLandImpl;
import id.co.melmeria.user.databinding.FragmentReqKodeUnikBindingImpl;
import id.co.melmeria.user.databinding.FragmentResetDeviceFtueBindingImpl;
import id.co.melmeria.user.databinding.FragmentResetDeviceListBindingImpl;
import id.co.melmeria.user.databinding.FragmentTransferBankBindingImpl;
import id.co.melmeria.user.databinding.FragmentTransferOverseasBindingImpl;
import id.co.melmeria.user.databinding.FragmentTransferUserBindingImpl;
import id.co.melmeria.user.databinding.FragmentUangElektronikBindingImpl;
import id.co.melmeria.user.databinding.FragmentUploadBuktiTransferBindingImpl;
import id.co.melmeria.user.databinding.ItemTopupInfoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every table is static, filled once when its class is initialized, and
 * only read afterwards, so any number of instances behave the same. To add a layout, all four
 * places must agree: a new constant, an entry in INTERNAL_LAYOUT_ID_LOOKUP, a switch case in
 * getDataBinder with its exact tag strings, and a tag entry in InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout constants run from 1 to 32 with no gaps and no zero. SparseIntArray.get returns 0
   * for a missing key, so 0 must stay free to mean "this layout does not belong to this module"; a
   * constant of 0 would make its layout unreachable.
   */
  private static final int LAYOUT_ACTIVITYCHANGEEMAIL = 1;

  private static final int LAYOUT_ACTIVITYCHANGEMOBILE = 2;

  private static final int LAYOUT_ACTIVITYCHANGEMOBILEFORM = 3;

  private static final int LAYOUT_ACTIVITYPROFILE = 4;

  private static final int LAYOUT_ACTIVITYRESETDEVICE = 5;

  private static final int LAYOUT_ACTIVITYSETTING = 6;

  private static final int LAYOUT_ACTIVITYTOPUP = 7;

  private static final int LAYOUT_ACTIVITYTRANSFER = 8;

  private static final int LAYOUT_ACTIVITYVERIFYEMAIL = 9;

  private static final int LAYOUT_ACTIVITYWALLET = 10;

  private static final int LAYOUT_CREATEBILINGFRAGMENT = 11;

  private static final int LAYOUT_FRAGMENTCASHWITHDRAWAL = 12;

  private static final int LAYOUT_FRAGMENTCHANGEMOBILE = 13;

  private static final int LAYOUT_FRAGMENTCHANGEMOBILEFORM = 14;

  private static final int LAYOUT_FRAGMENTDOBCHECK = 15;

  private static final int LAYOUT_FRAGMENTFORMTRANSFER = 16;

  private static final int LAYOUT_FRAGMENTKODEUNIKBANK = 17;

  private static final int LAYOUT_FRAGMENTKODEUNIKHISTORY = 18;

  private static final int LAYOUT_FRAGMENTKODEUNIKINSTRUCTIONS = 19;

  private static final int LAYOUT_FRAGMENTLANDING = 20;

  private static final int LAYOUT_FRAGMENTLINKAGELIST = 21;

  private static final int LAYOUT_FRAGMENTMAINKODEUNIK = 22;

  private static final int LAYOUT_FRAGMENTPAYMENTCODE = 23;

  private static final int LAYOUT_FRAGMENTREQKODEUNIK = 24;

  private static final int LAYOUT_FRAGMENTRESETDEVICEFTUE = 25;

  private static final int LAYOUT_FRAGMENTRESETDEVICELIST = 26;

  private static final int LAYOUT_FRAGMENTTRANSFERBANK = 27;

  private static final int LAYOUT_FRAGMENTTRANSFEROVERSEAS = 28;

  private static final int LAYOUT_FRAGMENTTRANSFERUSER = 29;

  private static final int LAYOUT_FRAGMENTUANGELEKTRONIK = 30;

  private static final int LAYOUT_FRAGMENTUPLOADBUKTITRANSFER = 31;

  private static final int LAYOUT_ITEMTOPUPINFO = 32;

  /**
   * Maps R.layout resource ids, which are large and sparse, to the dense constants above so
   * getDataBinder can switch on them. Its capacity of 32 equals the number of entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(32);

  static {
    // Each layout gets exactly one entry, even fragment_cash_withdrawal and fragment_payment_code,
    // which have landscape variants. Both variants share one resource id, so the variant is chosen
    // later from the view tag, not here.
    INTERNAL_LAYOUT_ID_LOOKUP.put(id.co.melmeria.user.R.layout.activity_change_email, LAYOUT_ACTIVITYCHANGEEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(id.co.melmeria.user.R.layout.activity_change_mobile, LAYOUT_ACTIVITYCHANGEMOBILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(id.co.melmeria.user.R.layout.activity_change_mobile_form, LAYOUT_ACTIVITYCHANGEMOBILEFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(id.co.melmeria.user.R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(id.co.melmeria.user.R.layout.activity_reset_device, LAYOUT_ACTIVITYRESETDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(id.co.melmeria.user.R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(id.co.melmeria.user.R.layout.activity_topup, LAYOUT_ACTIVITYTOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(id.co.melmeria.user.R.layout.activity_transfer, LAYOUT_ACTIVITYTRANSFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(id.co.melmeria.user.R.layout.activity_verify_email, LAYOUT_ACTIVITYVERIFYEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(id.co.melmeria.user.R.layout.activity_wallet, LAYOUT_ACTIVITYWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(id.co.melmeria.user.R.layout.create_biling_fragment, LAYOUT_CREATEBILINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(id.co.melmeria.user.R.layout.fragment_cash_withdrawal, LAYOUT_FRAGMENTCASHWITHDRAWAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(id.co.melmeria.user.R.layout.fragment_change_mobile, LAYOUT_FRAGMENTCHANGEMOBILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(id.co.melmeria.user.R.layout.fragment_change_mobile_form, LAYOUT_FRAGMENTCHANGEMOBILEFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(id.co.melmeria.user.R.layout.fragment_dob_check, LAYOUT_FRAGMENTDOBCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(id.co.melmeria.user.R.layout.fragment_form_transfer, LAYOUT_FRAGMENTFORMTRANSFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(id.co.melmeria.user.R.layout.fragment_kode_unik_bank, LAYOUT_FRAGMENTKODEUNIKBANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(id.co.melmeria.user.R.layout.fragment_kode_unik_history, LAYOUT_FRAGMENTKODEUNIKHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(id.co.melmeria.user.R.layout.fragment_kode_unik_instructions, LAYOUT_FRAGMENTKODEUNIKINSTRUCTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(id.co.melmeria.user.R.layout.fragment_landing, LAYOUT_FRAGMENTLANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(id.co.melmeria.user.R.layout.fragment_linkage_list, LAYOUT_FRAGMENTLINKAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(id.co.melmeria.user.R.layout.fragment_main_kode_unik, LAYOUT_FRAGMENTMAINKODEUNIK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(id.co.melmeria.user.R.layout.fragment_payment_code, LAYOUT_FRAGMENTPAYMENTCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(id.co.melmeria.user.R.layout.fragment_req_kode_unik, LAYOUT_FRAGMENTREQKODEUNIK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(id.co.melmeria.user.R.layout.fragment_reset_device_ftue, LAYOUT_FRAGMENTRESETDEVICEFTUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(id.co.melmeria.user.R.layout.fragment_reset_device_list, LAYOUT_FRAGMENTRESETDEVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(id.co.melmeria.user.R.layout.fragment_transfer_bank, LAYOUT_FRAGMENTTRANSFERBANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(id.co.melmeria.user.R.layout.fragment_transfer_overseas, LAYOUT_FRAGMENTTRANSFEROVERSEAS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(id.co.melmeria.user.R.layout.fragment_transfer_user, LAYOUT_FRAGMENTTRANSFERUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(id.co.melmeria.user.R.layout.fragment_uang_elektronik, LAYOUT_FRAGMENTUANGELEKTRONIK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(id.co.melmeria.user.R.layout.fragment_upload_bukti_transfer, LAYOUT_FRAGMENTUPLOADBUKTITRANSFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(id.co.melmeria.user.R.layout.item_topup_info, LAYOUT_ITEMTOPUPINFO);
  }

  /**
   * Builds the binding for a single root view. A resource id not in the table gives null. A known
   * id with a null tag throws RuntimeException, and a known id with an unexpected tag throws
   * IllegalArgumentException. Otherwise the method returns a new binding built from the component
   * and the view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: the id of R.layout.activity_topup gives 7 (LAYOUT_ACTIVITYTOPUP), while an id that
    // belongs to another module gives the default 0 and skips straight to the final return of
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The table stores only positive constants, so this test is true only for layouts listed in
    // the static block.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of ours, so views from other
      // modules are never checked here.
      final Object tag = view.getTag();
      // A missing tag on a known layout is treated as an error rather than returning null, because
      // returning null would let the caller go on and ask other mappers about a layout that
      // belongs here.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case checks the tag by calling equals on the string literal. A non-string tag
      // therefore just fails to match, and the tag must match exactly, including the folder prefix
      // and the "_0" suffix.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCHANGEEMAIL: {
          if ("layout/activity_change_email_0".equals(tag)) {
            return new ActivityChangeEmailBindingImpl(component, view);
          }
          // The message includes the tag that was received, so a layout whose tag doesn't match
          // the expected string can be traced from the exception alone.
          throw new IllegalArgumentException("The tag for activity_change_email is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEMOBILE: {
          if ("layout/activity_change_mobile_0".equals(tag)) {
            return new ActivityChangeMobileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_mobile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEMOBILEFORM: {
          if ("layout/activity_change_mobile_form_0".equals(tag)) {
            return new ActivityChangeMobileFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_mobile_form is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROFILE: {
          if ("layout/activity_profile_0".equals(tag)) {
            return new ActivityProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRESETDEVICE: {
          if ("layout/activity_reset_device_0".equals(tag)) {
            return new ActivityResetDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reset_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTOPUP: {
          if ("layout/activity_topup_0".equals(tag)) {
            return new ActivityTopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_topup is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRANSFER: {
          if ("layout/activity_transfer_0".equals(tag)) {
            return new ActivityTransferBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_transfer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVERIFYEMAIL: {
          if ("layout/activity_verify_email_0".equals(tag)) {
            return new ActivityVerifyEmailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_verify_email is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWALLET: {
          if ("layout/activity_wallet_0".equals(tag)) {
            return new ActivityWalletBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wallet is invalid. Received: " + tag);
        }
        case  LAYOUT_CREATEBILINGFRAGMENT: {
          if ("layout/create_biling_fragment_0".equals(tag)) {
            return new CreateBilingFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for create_biling_fragment is invalid. Received: " + tag);
        }
        // The one case where the tag decides between two classes: the "layout/" tag builds the
        // portrait binding and the "layout-land/" tag builds the landscape one. The two strings
        // differ, so at most one branch can match and their order does not change the result.
        case  LAYOUT_FRAGMENTCASHWITHDRAWAL: {
          if ("layout/fragment_cash_withdrawal_0".equals(tag)) {
            return new FragmentCashWithdrawalBindingImpl(component, view);
          }
          if ("layout-land/fragment_cash_withdrawal_0".equals(tag)) {
            return new FragmentCashWithdrawalBindingLandImpl(component, view);
          }
          // The error is raised only after both variant tags have failed to match, so a valid tag
          // from either folder never reaches it.
          throw new IllegalArgumentException("The tag for fragment_cash_withdrawal is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANGEMOBILE: {
          if ("layout/fragment_change_mobile_0".equals(tag)) {
            return new FragmentChangeMobileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_mobile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANGEMOBILEFORM: {
          if ("layout/fragment_change_mobile_form_0".equals(tag)) {
            return new FragmentChangeMobileFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_mobile_form is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOBCHECK: {
          if ("layout/fragment_dob_check_0".equals(tag)) {
            return new FragmentDobCheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dob_check is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORMTRANSFER: {
          if ("layout/fragment_form_transfer_0".equals(tag)) {
            return new FragmentFormTransferBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_form_transfer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKODEUNIKBANK: {
          if ("layout/fragment_kode_unik_bank_0".equals(tag)) {
            return new FragmentKodeUnikBankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kode_unik_bank is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKODEUNIKHISTORY: {
          if ("layout/fragment_kode_unik_history_0".equals(tag)) {
            return new FragmentKodeUnikHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kode_unik_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKODEUNIKINSTRUCTIONS: {
          if ("layout/fragment_kode_unik_instructions_0".equals(tag)) {
            return new FragmentKodeUnikInstructionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kode_unik_instructions is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLANDING: {
          if ("layout/fragment_landing_0".equals(tag)) {
            return new FragmentLandingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_landing is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLINKAGELIST: {
          if ("layout/fragment_linkage_list_0".equals(tag)) {
            return new FragmentLinkageListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_linkage_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINKODEUNIK: {
          if ("layout/fragment_main_kode_unik_0".equals(tag)) {
            return new FragmentMainKodeUnikBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_kode_unik is invalid. Received: " + tag);
        }
        // Checks the landscape tag before the portrait one, the reverse of the cash withdrawal
        // case. Because the two tag strings cannot both match, this order does not change which
        // binding is built.
        case  LAYOUT_FRAGMENTPAYMENTCODE: {
          if ("layout-land/fragment_payment_code_0".equals(tag)) {
            return new FragmentPaymentCodeBindingLandImpl(component, view);
          }
          if ("layout/fragment_payment_code_0".equals(tag)) {
            return new FragmentPaymentCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREQKODEUNIK: {
          if ("layout/fragment_req_kode_unik_0".equals(tag)) {
            return new FragmentReqKodeUnikBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_req_kode_unik is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRESETDEVICEFTUE: {
          if ("layout/fragment_reset_device_ftue_0".equals(tag)) {
            return new FragmentResetDeviceFtueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reset_device_ftue is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRESETDEVICELIST: {
          if ("layout/fragment_reset_device_list_0".equals(tag)) {
            return new FragmentResetDeviceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reset_device_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRANSFERBANK: {
          if ("layout/fragment_transfer_bank_0".equals(tag)) {
            return new FragmentTransferBankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_transfer_bank is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRANSFEROVERSEAS: {
          if ("layout/fragment_transfer_overseas_0".equals(tag)) {
            return new FragmentTransferOverseasBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_transfer_overseas is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRANSFERUSER: {
          if ("layout/fragment_transfer_user_0".equals(tag)) {
            return new FragmentTransferUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_transfer_user is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUANGELEKTRONIK: {
          if ("layout/fragment_uang_elektronik_0".equals(tag)) {
            return new FragmentUangElektronikBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_uang_elektronik is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUPLOADBUKTITRANSFER: {
          if ("layout/fragment_upload_bukti_transfer_0".equals(tag)) {
            return new FragmentUploadBuktiTransferBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_upload_bukti_transfer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTOPUPINFO: {
          if ("layout/item_topup_info_0".equals(tag)) {
            return new ItemTopupInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_topup_info is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is not in INTERNAL_LAYOUT_ID_LOOKUP. Every known id either
    // returns a binding or throws inside the switch.
    return null;
  }

  /**
   * The overload for a layout whose root yields several views. Only the first view's tag is
   * checked, and since no layout here has a case in this overload, it returns null in every path
   * that does not throw.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returns before views[0] is read, so a null or empty array gives null instead of an
    // exception.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // As in the single-view overload, only ids found in the table, and so given a positive
    // constant, have their tag checked.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      // A known layout whose first view has no tag throws. Otherwise the method falls through to
      // return null, even for a recognized layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a tag string from a view back to its layout resource id, returning 0 when the tag is null
   * or unknown. The caller can then try the mappers of other modules.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once, without a HashMap lookup, so "no tag" and "unknown tag" both
    // give the same 0 result.
    if (tag == null) {
      return 0;
    }
    // Example: both "layout-land/fragment_payment_code_0" and "layout/fragment_payment_code_0"
    // give R.layout.fragment_payment_code, so the two variants map to a single resource id. An
    // unknown string gives null, which becomes 0 on the next line instead of failing during
    // unboxing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable id into the variable name stored in InnerBrLookup. An id outside 0 to
   * 19 gives null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Example: 17 gives "viewModel", 18 gives "vm", and 20 gives null. Because localId is a
    // primitive int, it cannot be null, so no guard is needed before the lookup.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on each call, holding one new mapper for each dependency. The data binding
   * library can then look up layouts and variable ids from those modules through them.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 8 equals the number of mappers added below, so the list is filled without
    // growing.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    // The mappers are added in a fixed order, starting with the data binding base adapters,
    // followed by the sibling modules and the ankox library.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new id.co.melmeria.user.auth.DataBinderMapperImpl());
    result.add(new id.co.melmeria.user.kyc.DataBinderMapperImpl());
    result.add(new id.co.melmeria.user.network.DataBinderMapperImpl());
    result.add(new id.co.melmeria.user.payment.DataBinderMapperImpl());
    result.add(new id.co.melmeria.user.ppob.DataBinderMapperImpl());
    result.add(new id.co.melmeria.user.travel.DataBinderMapperImpl());
    result.add(new org.jetbrains.ankox.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder class, so its table is built only when the class is first used, which is the
   * first call to convertBrIdToString, not when the outer class is loaded.
   */
  private static class InnerBrLookup {
    /**
     * Keys run from 0 to 19 with no gaps, matching the capacity of 20. Each key maps to one
     * binding-variable name.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(20);

    static {
      // Key 0 maps to "_all", and the remaining keys follow the alphabetical order of the names.
      // Some of those names differ only in case, such as "asuransiVm" and "asuransivm", and each
      // one has its own id.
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

  /**
   * A holder class for the tag-to-layout table used by getLayoutId, built the first time that
   * method reads it. Its 34 entries cover 32 layouts, because fragment_cash_withdrawal and
   * fragment_payment_code each appear once for "layout/" and once for "layout-land/".
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(34);

    static {
      // Each key must be the same string that getDataBinder compares against for that layout, or
      // getLayoutId and getDataBinder would disagree about which tags belong to this module.
      sKeys.put("layout/activity_change_email_0", id.co.melmeria.user.R.layout.activity_change_email);
      sKeys.put("layout/activity_change_mobile_0", id.co.melmeria.user.R.layout.activity_change_mobile);
      sKeys.put("layout/activity_change_mobile_form_0", id.co.melmeria.user.R.layout.activity_change_mobile_form);
      sKeys.put("layout/activity_profile_0", id.co.melmeria.user.R.layout.activity_profile);
      sKeys.put("layout/activity_reset_device_0", id.co.melmeria.user.R.layout.activity_reset_device);
      sKeys.put("layout/activity_setting_0", id.co.melmeria.user.R.layout.activity_setting);
      sKeys.put("layout/activity_topup_0", id.co.melmeria.user.R.layout.activity_topup);
      sKeys.put("layout/activity_transfer_0", id.co.melmeria.user.R.layout.activity_transfer);
      sKeys.put("layout/activity_verify_email_0", id.co.melmeria.user.R.layout.activity_verify_email);
      sKeys.put("layout/activity_wallet_0", id.co.melmeria.user.R.layout.activity_wallet);
      sKeys.put("layout/create_biling_fragment_0", id.co.melmeria.user.R.layout.create_biling_fragment);
      sKeys.put("layout/fragment_cash_withdrawal_0", id.co.melmeria.user.R.layout.fragment_cash_withdrawal);
      // The landscape key maps to the same resource id as the portrait key above it, so both tags
      // point to the same entry in INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout-land/fragment_cash_withdrawal_0", id.co.melmeria.user.R.layout.fragment_cash_withdrawal);
      sKeys.put("layout/fragment_change_mobile_0", id.co.melmeria.user.R.layout.fragment_change_mobile);
      sKeys.put("layout/fragment_change_mobile_form_0", id.co.melmeria.user.R.layout.fragment_change_mobile_form);
      sKeys.put("layout/fragment_dob_check_0", id.co.melmeria.user.R.layout.fragment_dob_check);
      sKeys.put("layout/fragment_form_transfer_0", id.co.melmeria.user.R.layout.fragment_form_transfer);
      sKeys.put("layout/fragment_kode_unik_bank_0", id.co.melmeria.user.R.layout.fragment_kode_unik_bank);
      sKeys.put("layout/fragment_kode_unik_history_0", id.co.melmeria.user.R.layout.fragment_kode_unik_history);
      sKeys.put("layout/fragment_kode_unik_instructions_0", id.co.melmeria.user.R.layout.fragment_kode_unik_instructions);
      sKeys.put("layout/fragment_landing_0", id.co.melmeria.user.R.layout.fragment_landing);
      sKeys.put("layout/fragment_linkage_list_0", id.co.melmeria.user.R.layout.fragment_linkage_list);
      sKeys.put("layout/fragment_main_kode_unik_0", id.co.melmeria.user.R.layout.fragment_main_kode_unik);
      // The same two-key pattern as for fragment_cash_withdrawal, again listed with the landscape
      // key first, matching the order in the switch.
      sKeys.put("layout-land/fragment_payment_code_0", id.co.melmeria.user.R.layout.fragment_payment_code);
      sKeys.put("layout/fragment_payment_code_0", id.co.melmeria.user.R.layout.fragment_payment_code);
      sKeys.put("layout/fragment_req_kode_unik_0", id.co.melmeria.user.R.layout.fragment_req_kode_unik);
      sKeys.put("layout/fragment_reset_device_ftue_0", id.co.melmeria.user.R.layout.fragment_reset_device_ftue);
      sKeys.put("layout/fragment_reset_device_list_0", id.co.melmeria.user.R.layout.fragment_reset_device_list);
      sKeys.put("layout/fragment_transfer_bank_0", id.co.melmeria.user.R.layout.fragment_transfer_bank);
      sKeys.put("layout/fragment_transfer_overseas_0", id.co.melmeria.user.R.layout.fragment_transfer_overseas);
      sKeys.put("layout/fragment_transfer_user_0", id.co.melmeria.user.R.layout.fragment_transfer_user);
      sKeys.put("layout/fragment_uang_elektronik_0", id.co.melmeria.user.R.layout.fragment_uang_elektronik);
      sKeys.put("layout/fragment_upload_bukti_transfer_0", id.co.melmeria.user.R.layout.fragment_upload_bukti_transfer);
      sKeys.put("layout/item_topup_info_0", id.co.melmeria.user.R.layout.item_topup_info);
    }
  }
}
