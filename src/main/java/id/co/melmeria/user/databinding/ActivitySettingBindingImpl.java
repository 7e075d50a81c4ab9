/*
 * Binds the settings screen to a SettingViewModel. Four LiveData values (community flag, version,
 * profile picture URL, full name) and the plain isB2B flag drive text, image and visibility, and
 * clicks on thirteen views are sent back to the view model. Each input has a bit in mDirtyFlags;
 * setVm, the LiveData change callbacks and invalidateAll set bits and request a rebind.
 * executeBindings takes and clears the bits under lock, then refreshes only the views whose inputs
 * changed. Each click listener carries a numeric source id that _internalCallbackOnClick maps to
 * one view model method, and a click does nothing while no view model is set.
 */
package id.co.melmeria.user.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import id.co.melmeria.user.R;

public class ActivitySettingBindingImpl extends ActivitySettingBinding implements id.co.melmeria.user.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // mapBindings gives each of these id-bearing views a fixed slot in its result array; the
    // private constructor reads slots 20 to 23 back as toolbar, btnLogout, ptImgPoweredBy and
    // ptImgLogoBlue.
    sViewsWithIds.put(R.id.toolbar, 20);
    sViewsWithIds.put(R.id.btn_logout, 21);
    sViewsWithIds.put(R.id.pt_img_powered_by, 22);
    sViewsWithIds.put(R.id.pt_img_logo_blue, 23);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.LinearLayout mboundView1;
  @NonNull
  private final android.widget.TextView mboundView10;
  @NonNull
  private final android.widget.TextView mboundView11;
  @NonNull
  private final android.widget.TextView mboundView12;
  @NonNull
  private final android.widget.TextView mboundView13;
  @NonNull
  private final android.widget.TextView mboundView14;
  @NonNull
  private final android.widget.TextView mboundView15;
  @NonNull
  private final android.widget.TextView mboundView16;
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView17;
  @NonNull
  private final android.widget.ImageView mboundView18;
  @NonNull
  private final android.widget.TextView mboundView19;
  @NonNull
  private final android.widget.TextView mboundView3;
  @NonNull
  private final android.widget.TextView mboundView4;
  @NonNull
  private final android.widget.TextView mboundView5;
  @NonNull
  private final android.widget.TextView mboundView6;
  @NonNull
  private final android.widget.TextView mboundView7;
  @NonNull
  private final android.widget.TextView mboundView8;
  @NonNull
  private final android.widget.TextView mboundView9;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback27;
  @Nullable
  private final android.view.View.OnClickListener mCallback25;
  @Nullable
  private final android.view.View.OnClickListener mCallback23;
  @Nullable
  private final android.view.View.OnClickListener mCallback21;
  @Nullable
  private final android.view.View.OnClickListener mCallback29;
  @Nullable
  private final android.view.View.OnClickListener mCallback19;
  @Nullable
  private final android.view.View.OnClickListener mCallback30;
  @Nullable
  private final android.view.View.OnClickListener mCallback20;
  @Nullable
  private final android.view.View.OnClickListener mCallback28;
  @Nullable
  private final android.view.View.OnClickListener mCallback26;
  @Nullable
  private final android.view.View.OnClickListener mCallback24;
  @Nullable
  private final android.view.View.OnClickListener mCallback22;
  @Nullable
  private final android.view.View.OnClickListener mCallback31;
  // dirty flags
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size 24 covers slots 0 to 23, the highest slot used being 23 for ptImgLogoBlue;
    // slot 2 becomes imgProfpic and the remaining numbered slots become the mboundView fields.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }
  private ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 4 is the number of observed local fields, matching LiveData slots 0 to 3 that
    // executeBindings registers and onFieldChange dispatches on.
    super(bindingComponent, root, 4
      , (android.widget.TextView) bindings[21]
      , (android.widget.ImageView) bindings[2]
      , (android.widget.ImageView) bindings[23]
      , (android.widget.ImageView) bindings[22]
      , (androidx.appcompat.widget.Toolbar) bindings[20]
      );
    this.imgProfpic.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView10 = (android.widget.TextView) bindings[10];
    this.mboundView10.setTag(null);
    this.mboundView11 = (android.widget.TextView) bindings[11];
    this.mboundView11.setTag(null);
    this.mboundView12 = (android.widget.TextView) bindings[12];
    this.mboundView12.setTag(null);
    this.mboundView13 = (android.widget.TextView) bindings[13];
    this.mboundView13.setTag(null);
    this.mboundView14 = (android.widget.TextView) bindings[14];
    this.mboundView14.setTag(null);
    this.mboundView15 = (android.widget.TextView) bindings[15];
    this.mboundView15.setTag(null);
    this.mboundView16 = (android.widget.TextView) bindings[16];
    this.mboundView16.setTag(null);
    this.mboundView17 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[17];
    this.mboundView17.setTag(null);
    this.mboundView18 = (android.widget.ImageView) bindings[18];
    this.mboundView18.setTag(null);
    this.mboundView19 = (android.widget.TextView) bindings[19];
    this.mboundView19.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (android.widget.TextView) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (android.widget.TextView) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (android.widget.TextView) bindings[7];
    this.mboundView7.setTag(null);
    this.mboundView8 = (android.widget.TextView) bindings[8];
    this.mboundView8.setTag(null);
    this.mboundView9 = (android.widget.TextView) bindings[9];
    this.mboundView9.setTag(null);
    // Ties the root view to this binding so a later lookup of the binding from that view can find
    // it.
    setRootTag(root);
    // listeners
    mCallback27 = new id.co.melmeria.user.generated.callback.OnClickListener(this, 9);
    mCallback25 = new id.co.melmeria.user.generated.callback.OnClickListener(this, 7);
    mCallback23 = new id.co.melmeria.user.generated.callback.OnClickListener(this, 5);
    mCallback21 = new id.co.melmeria.user.generated.callback.OnClickListener(this, 3);
    mCallback29 = new id.co.melmeria.user.generated.callback.OnClickListener(this, 11);
    mCallback19 = new id.co.melmeria.user.generated.callback.OnClickListener(this, 1);
    mCallback30 = new id.co.melmeria.user.generated.callback.OnClickListener(this, 12);
    mCallback20 = new id.co.melmeria.user.generated.callback.OnClickListener(this, 2);
    mCallback28 = new id.co.melmeria.user.generated.callback.OnClickListener(this, 10);
    mCallback26 = new id.co.melmeria.user.generated.callback.OnClickListener(this, 8);
    mCallback24 = new id.co.melmeria.user.generated.callback.OnClickListener(this, 6);
    mCallback22 = new id.co.melmeria.user.generated.callback.OnClickListener(this, 4);
    mCallback31 = new id.co.melmeria.user.generated.callback.OnClickListener(this, 13);
    // Runs last, after every view and listener field is assigned, so the first executeBindings can
    // read all inputs and attach every listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the all-ones start value with only flag 5 (0x20). Every mask tested in
        // executeBindings contains 0x20, so a full invalidation re-reads all inputs; it is also
        // the only bit that attaches the click listeners.
        mDirtyFlags = 32L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit, including flag 5 right after construction, counts as pending until
      // executeBindings clears the field to zero.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 18, the one setVm reports through notifyPropertyChanged, is accepted; any
    // other id leaves state untouched and returns false.
    if (18 == variableId) {
      setVm((id.co.melmeria.user.ui.setting.SettingViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable id.co.melmeria.user.ui.setting.SettingViewModel Vm) {
    // Flag 4 (0x10) is contained in every read mask (0x30, 0x31, 0x32, 0x34, 0x38), so a new view
    // model re-reads isB2B and re-registers all four LiveData. It is not in the 0x20-only listener
    // mask, so listeners are not reattached; the click handler reads mVm at click time instead.
    this.mVm = Vm;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(18);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot number passed to updateLiveDataRegistration in executeBindings;
    // slot 0 is the community flag, 1 the version, 2 the picture URL, 3 the full name. An unknown
    // slot returns false and causes no rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeVmIsHaveCommunity((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onChangeVmVersion((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
      case 2 :
        return onChangeVmProfPicUrl((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
      case 3 :
        return onChangeVmFullname((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVmIsHaveCommunity(androidx.lifecycle.LiveData<java.lang.Boolean> VmIsHaveCommunity, int fieldId) {
    // Only fieldId 0 sets the bit; any other fieldId returns false, so no rebind is asked for.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVmVersion(androidx.lifecycle.LiveData<java.lang.String> VmVersion, int fieldId) {
    // Marks flag 1 only, so the next pass re-reads just the version and updates only mboundView19.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVmProfPicUrl(androidx.lifecycle.LiveData<java.lang.String> VmProfPicUrl, int fieldId) {
    // Marks flag 2 only, so the next pass reloads just the profile picture through
    // setImageProfile.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVmFullname(androidx.lifecycle.LiveData<java.lang.String> VmFullname, int fieldId) {
    // Marks flag 3 only, so the next pass refreshes just the full name text in mboundView3.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Bits are copied and cleared in one locked step: a change that arrives while views are being
    // updated sets a fresh bit and triggers another pass instead of being lost or wiped.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int vmB2BVisibilityMboundView17VmB2BGoneMboundView18VmB2BVisibleGone = 0;
    java.lang.String vmVersion = null;
    boolean vmB2B;
    androidx.lifecycle.LiveData<java.lang.Boolean> vmIsHaveCommunity = null;
    boolean vmIsHaveCommunity1 = false;
    id.co.melmeria.user.ui.setting.SettingViewModel vm = mVm;
    java.lang.String vmProfPicUrlGetValue = null;
    androidx.lifecycle.LiveData<java.lang.String> vmVersion1 = null;
    int vmB2BGoneVisible = 0;
    java.lang.String vmFullname = null;
    androidx.lifecycle.LiveData<java.lang.String> vmFullname1 = null;
    androidx.lifecycle.LiveData<java.lang.String> vmProfPicUrl1 = null;

    // 0x3f covers flags 0 to 5; when none of them is set, all the reads are skipped and the locals
    // keep their null, false and 0 defaults.
    if ((dirtyFlags & 0x3fL) != 0) {


        // isB2B is a plain read, not LiveData, so it is re-read only when the view model is
        // replaced or everything is invalidated (flags 4 or 5).
        if ((dirtyFlags & 0x30L) != 0) {
            if (vm != null) {
                // read vm.isB2B
                vmB2B = vm.isB2B();
            }
            else {
                // Without a view model isB2B counts as false, so mboundView17 is hidden and
                // mboundView18 shown.
                vmB2B = false;
            }
            if((dirtyFlags & 0x30L) != 0) {
                if(vmB2B) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }
                // Worked case: isB2B true gives mboundView17 VISIBLE and mboundView18 GONE; false
                // gives the reverse, so exactly one of the two is shown.
                vmB2BVisibilityMboundView17VmB2BGoneMboundView18VmB2BVisibleGone = vmB2B ? android.view.View.VISIBLE : android.view.View.GONE;
                vmB2BGoneVisible = vmB2B ? android.view.View.GONE : android.view.View.VISIBLE;
        }

        if ((dirtyFlags & 0x31L) != 0) {


                // read vm.isHaveCommunity
                vmIsHaveCommunity = (vm != null) ? vm.isHaveCommunity() : null;
                // Registration switches slot 0 to observing whichever LiveData the current view
                // model returns, or nothing when it is null, so changes from a replaced view
                // model's LiveData no longer reach onFieldChange.
                updateLiveDataRegistration(0, vmIsHaveCommunity);
                // read safeUnbox(vm.isHaveCommunity)
                vmIsHaveCommunity1 = androidx.databinding.ViewDataBinding.safeUnbox(vmIsHaveCommunity != null ? vmIsHaveCommunity.getValue() : null);
        }
        if ((dirtyFlags & 0x32L) != 0) {


                // read vm.version
                vmVersion1 = (vm != null) ? vm.getVersion() : null;
                // Same registration swap for slot 1; a null view model or an unset value leaves
                // the version text null.
                updateLiveDataRegistration(1, vmVersion1);
                // read vm.version.getValue()
                vmVersion = (vmVersion1 != null) ? vmVersion1.getValue() : null;
        }
        if ((dirtyFlags & 0x34L) != 0) {


                // read vm.profPicUrl
                vmProfPicUrl1 = (vm != null) ? vm.getProfPicUrl() : null;
                // Slot 2 is re-registered here, and a null URL is passed on to setImageProfile as
                // it is.
                updateLiveDataRegistration(2, vmProfPicUrl1);
                // read vm.profPicUrl.getValue()
                vmProfPicUrlGetValue = (vmProfPicUrl1 != null) ? vmProfPicUrl1.getValue() : null;
        }
        if ((dirtyFlags & 0x38L) != 0) {


                // read vm.fullname
                vmFullname1 = (vm != null) ? vm.getFullname() : null;
                // Slot 3 is re-registered here; a null full name is passed on as null text for
                // mboundView3.
                updateLiveDataRegistration(3, vmFullname1);
                // read vm.fullname.getValue()
                vmFullname = (vmFullname1 != null) ? vmFullname1.getValue() : null;
        }
    }
    // The profile image is reloaded only when the URL, the view model or everything is dirty, not
    // when another LiveData changes.
    if ((dirtyFlags & 0x34L) != 0) {

        id.co.melmeria.user.ui.profile.ViewBindingAdapterKt.setImageProfile(this.imgProfpic, vmProfPicUrlGetValue);
    }
    // The listener objects are final and never replaced, so they are attached only under flag 5,
    // which invalidateAll sets; setVm alone does not repeat this.
    if ((dirtyFlags & 0x20L) != 0) {

        this.mboundView1.setOnClickListener(mCallback19);
        this.mboundView10.setOnClickListener(mCallback25);
        this.mboundView11.setOnClickListener(mCallback26);
        this.mboundView12.setOnClickListener(mCallback27);
        this.mboundView13.setOnClickListener(mCallback28);
        this.mboundView14.setOnClickListener(mCallback29);
        this.mboundView15.setOnClickListener(mCallback30);
        this.mboundView16.setOnClickListener(mCallback31);
        // mboundView5 gets source id 2 (onCommunityClick) and is also one of the two views driven
        // by the community flag below.
        this.mboundView5.setOnClickListener(mCallback20);
        this.mboundView6.setOnClickListener(mCallback21);
        this.mboundView7.setOnClickListener(mCallback22);
        this.mboundView8.setOnClickListener(mCallback23);
        this.mboundView9.setOnClickListener(mCallback24);
    }
    if ((dirtyFlags & 0x30L) != 0) {

        // Applies the pair computed from isB2B; the local values stay 0 unless the 0x30 branch
        // above ran, which this same mask guarantees.
        this.mboundView17.setVisibility(vmB2BVisibilityMboundView17VmB2BGoneMboundView18VmB2BVisibleGone);
        this.mboundView18.setVisibility(vmB2BGoneVisible);
    }
    if ((dirtyFlags & 0x32L) != 0) {

        // The version text updates on flag 1, 4 or 5; a null value is handed to
        // TextViewBindingAdapter.setText unchanged.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView19, vmVersion);
    }
    if ((dirtyFlags & 0x38L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vmFullname);
    }
    if ((dirtyFlags & 0x31L) != 0) {

        // mboundView4 and mboundView5 always receive the same unboxed community flag, so they
        // change together.
        id.co.melmeria.user.ui.ViewBindingAdapterKt.goneUnless(this.mboundView4, vmIsHaveCommunity1);
        id.co.melmeria.user.ui.ViewBindingAdapterKt.goneUnless(this.mboundView5, vmIsHaveCommunity1);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // Each case copies mVm into a local before the null check, so a concurrent setVm cannot make
    // it null between the check and the call; a source id outside 1 to 13 does nothing.
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        id.co.melmeria.user.ui.setting.SettingViewModel vm = mVm;



        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            // Id 1 comes from mCallback19 on mboundView1.
            vm.onProfileClicked();
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        // vm
        id.co.melmeria.user.ui.setting.SettingViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;


        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            // Id 2 comes from mCallback20 on mboundView5.
            vm.onCommunityClick();
        }
        break;
      }
      case 3: {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        id.co.melmeria.user.ui.setting.SettingViewModel vm = mVm;



        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            // Id 3 comes from mCallback21 on mboundView6.
            vm.onResetPinClicked();
        }
        break;
      }
      case 4: {
        // localize variables for thread safety
        // vm
        id.co.melmeria.user.ui.setting.SettingViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;


        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            // Id 4 comes from mCallback22 on mboundView7.
            vm.onChangePinClicked();
        }
        break;
      }
      case 5: {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        id.co.melmeria.user.ui.setting.SettingViewModel vm = mVm;



        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            // Id 5 comes from mCallback23 on mboundView8; the method name is used exactly as the
            // view model spells it.
            vm.onResetDeviceClieckd();
        }
        break;
      }
      case 6: {
        // localize variables for thread safety
        // vm
        id.co.melmeria.user.ui.setting.SettingViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;


        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            // Id 6 comes from mCallback24 on mboundView9.
            vm.onDataProtectionClicked();
        }
        break;
      }
      case 7: {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        id.co.melmeria.user.ui.setting.SettingViewModel vm = mVm;



        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            // Id 7 comes from mCallback25 on mboundView10.
            vm.onAccountClosingClicked();
        }
        break;
      }
      case 8: {
        // localize variables for thread safety
        // vm
        id.co.melmeria.user.ui.setting.SettingViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;


        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            // Id 8 comes from mCallback26 on mboundView11.
            vm.onFaqClicked();
        }
        break;
      }
      case 9: {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        id.co.melmeria.user.ui.setting.SettingViewModel vm = mVm;



        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            // Id 9 comes from mCallback27 on mboundView12.
            vm.onTermConditionClicked();
        }
        break;
      }
      case 10: {
        // localize variables for thread safety
        // vm
        id.co.melmeria.user.ui.setting.SettingViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;


        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            // Id 10 comes from mCallback28 on mboundView13.
            vm.onPrivacyPolicyClicked();
        }
        break;
      }
      case 11: {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        id.co.melmeria.user.ui.setting.SettingViewModel vm = mVm;



        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            // Id 11 comes from mCallback29 on mboundView14.
            vm.onFeeClicked();
        }
        break;
      }
      case 12: {
        // localize variables for thread safety
        // vm
        id.co.melmeria.user.ui.setting.SettingViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;


        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            // Id 12 comes from mCallback30 on mboundView15.
            vm.onCallUsClicked();
        }
        break;
      }
      case 13: {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        id.co.melmeria.user.ui.setting.SettingViewModel vm = mVm;



        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            // Id 13 comes from mCallback31 on mboundView16, the highest source id handled.
            vm.onHelpClicked();
        }
        break;
      }
    }
  }
  /* flag mapping
      flag 0 (0x1L): vm.isHaveCommunity
      flag 1 (0x2L): vm.version
      flag 2 (0x4L): vm.profPicUrl
      flag 3 (0x8L): vm.fullname
      flag 4 (0x10L): vm
      flag 5 (0x20L): null
      flags 6 and 8 (0x40L, 0x100L): !vm.isB2B
      flags 7 and 9 (0x80L, 0x200L): vm.isB2B
    flag mapping end
    */
}
