/*
 * Binds a BusPassengerViewModel to the bus passenger form. It fills the text fields, gender radio
 * buttons and option labels from the view model's passenger LiveData, enables the save button from
 * its isButtonEnable LiveData, and shows or hides form sections from its visibility getters.
 * Changes arrive through setInputBusPassengerVm, invalidateAll and the LiveData callbacks routed
 * by onFieldChange; each one ORs a bit into mDirtyFlags and requests a rebind. executeBindings
 * later takes and clears those bits and refreshes only the views whose mask overlaps them. Clicks
 * on the title row, identity row and save button return through _internalCallbackOnClick, which
 * forwards them to the view model held at click time.
 */
package id.co.melmeria.user.travel.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import id.co.melmeria.user.travel.BR;
import id.co.melmeria.user.travel.R;
import id.co.melmeria.user.travel.commons.data.model.BusPassenger;
import id.co.melmeria.user.travel.feature.bus.passenger.BusPassengerViewModel;
import id.co.melmeria.user.travel.generated.callback.OnClickListener;
import id.co.melmeria.user.travel.widget.CustomTextInputLayout;

public class ActivityBusPassengerBindingImpl extends ActivityBusPassengerBinding implements OnClickListener.Listener {

    /**
     * Null because this layout includes no other binding layouts, so mapBindings has no included
     * views to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression are mapped here to slots 18 to 24 of the
        // bindings array. This lets the constructor hand them to the base class even though
        // executeBindings never touches them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 18);
        sViewsWithIds.put(R.id.tilName, 19);
        sViewsWithIds.put(R.id.tvInfoName, 20);
        sViewsWithIds.put(R.id.tilAge, 21);
        sViewsWithIds.put(R.id.rlAge, 22);
        sViewsWithIds.put(R.id.ivAge, 23);
        sViewsWithIds.put(R.id.rvSuggestPassenger, 24);
    }
    /**
     * Bitmask of pending work: 0x1 means the isButtonEnable LiveData changed, 0x2 the passenger
     * LiveData changed, 0x4 the view model was replaced and 0x8 a full rebind is due. Starting at
     * -1 sets every bit, so hasPendingBindings stays true until the first binding pass runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * These three listeners carry source ids 1, 2 and 3. Each calls back into
     * _internalCallbackOnClick with its id, so the ids must match the switch cases there.
     */
    private final View.OnClickListener mCallback11;
    private final View.OnClickListener mCallback12;
    private final View.OnClickListener mCallback13;

    public ActivityBusPassengerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into a 25-slot array. Slot 0 is the root, slots 1 to
        // 17 hold the views that carry binding expressions, and slots 18 to 24 are filled from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityBusPassengerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields. Id 0 is isButtonEnable and id 1 is
        // passenger, matching the cases in onFieldChange and the updateLiveDataRegistration calls.
        super(bindingComponent, root, 2
            , (Button) bindings[17]
            , (TextView) bindings[16]
            , (AppCompatEditText) bindings[15]
            , (AppCompatEditText) bindings[11]
            , (AppCompatEditText) bindings[3]
            , (AppCompatEditText) bindings[13]
            , (ImageView) bindings[23]
            , (RadioButton) bindings[7]
            , (RadioButton) bindings[6]
            , (RadioGroup) bindings[5]
            , (RelativeLayout) bindings[22]
            , (RelativeLayout) bindings[8]
            , (RelativeLayout) bindings[1]
            , (RecyclerView) bindings[24]
            , (CustomTextInputLayout) bindings[21]
            , (CustomTextInputLayout) bindings[14]
            , (CustomTextInputLayout) bindings[10]
            , (CustomTextInputLayout) bindings[19]
            , (CustomTextInputLayout) bindings[12]
            , (Toolbar) bindings[18]
            , (TextView) bindings[20]
            , (TextView) bindings[4]
            , (TextView) bindings[9]
            , (TextView) bindings[2]
            );
        // Clearing each tag removes the marker mapBindings used to find the view, which leaves the
        // tag slot free.
        this.btnSave.setTag(null);
        this.etAge.setTag(null);
        this.etEmail.setTag(null);
        this.etIdentityNumber.setTag(null);
        this.etName.setTag(null);
        this.etPhone.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rbFemale.setTag(null);
        this.rbMale.setTag(null);
        this.rgGender.setTag(null);
        this.rlIdentity.setTag(null);
        this.rlTitle.setTag(null);
        this.tilEmail.setTag(null);
        this.tilIdentityNumber.setTag(null);
        this.tilPhone.setTag(null);
        this.tvJenisKelamin.setTag(null);
        this.tvOptionIdentity.setTag(null);
        this.tvOptionTitle.setTag(null);
        // Ties this binding to the root view so a later lookup on the same root finds this object.
        setRootTag(root);
        // The listeners are built once here and reused on every binding pass instead of being
        // recreated.
        mCallback11 = new OnClickListener(this, 1);
        mCallback12 = new OnClickListener(this, 2);
        mCallback13 = new OnClickListener(this, 3);
        // Schedules the first full bind; no view gets its values or listeners until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x8 overlaps every mask in executeBindings
                // (0xc, 0xd, 0xe and 0x8), so it already forces each block to run.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first binding pass, and again after any change that
            // has not yet been bound.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the inputBusPassengerVm variable belongs to this layout. Any other id returns false
        // so the caller can tell the value was not applied.
        if (BR.inputBusPassengerVm == variableId) {
            setInputBusPassengerVm((BusPassengerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInputBusPassengerVm(@Nullable BusPassengerViewModel InputBusPassengerVm) {
        // The field is assigned before the dirty bit is set, so the rebind this triggers reads the
        // new model.
        this.mInputBusPassengerVm = InputBusPassengerVm;
        synchronized(this) {
            // 0x4 lies inside masks 0xc, 0xd and 0xe, so a new view model refreshes visibility,
            // the button state and all passenger fields. It does not re-attach the click
            // listeners, which read mInputBusPassengerVm at click time anyway.
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of this binding's own bindable inputBusPassengerVm property,
        // separately from the view rebind.
        notifyPropertyChanged(BR.inputBusPassengerVm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration in executeBindings. An
        // unknown id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeInputBusPassengerVmIsButtonEnable((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeInputBusPassengerVmPassenger((LiveData<BusPassenger>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInputBusPassengerVmIsButtonEnable(LiveData<Boolean> InputBusPassengerVmIsButtonEnable, int fieldId) {
        // Only a BR._all notification marks the binding dirty. A true result makes the binding
        // schedule a rebind; false leaves it alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x1 falls only inside mask 0xd, so only the save button's enabled state is
                    // refreshed.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInputBusPassengerVmPassenger(LiveData<BusPassenger> InputBusPassengerVmPassenger, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x2 falls only inside mask 0xe, so only the text fields, gender buttons and
                    // option labels are refreshed.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change that arrives while views are
        // being updated then sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int inputBusPassengerVmEmailVisibleViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxInputBusPassengerVmIsButtonEnableGetValue = false;
        boolean inputBusPassengerVmPassengerGenderEqualsFEMALE = false;
        int androidxDatabindingViewDataBindingSafeUnboxInputBusPassengerVmGenderVisibleViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxInputBusPassengerVmEmailVisible = false;
        String inputBusPassengerVmPassengerGetAgeToString = null;
        BusPassenger inputBusPassengerVmPassenger = null;
        int androidxDatabindingViewDataBindingSafeUnboxInputBusPassengerVmPhoneVisibleViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxInputBusPassengerVmPhoneVisible = false;
        BusPassengerViewModel inputBusPassengerVm = mInputBusPassengerVm;
        boolean inputBusPassengerVmPassengerGenderEqualsMALE = false;
        String inputBusPassengerVmPassengerIdType = null;
        String tvOptionIdentityAndroidStringKaiIdentityCardInputBusPassengerVmPassengerIdTypeNullTvOptionIdentityResourcesGetStringR_string_kai_identity_card1InputBusPassengerVmPassengerIdType = null;
        LiveData<BusPassenger> inputBusPassengerVmPassenger1 = null;
        String inputBusPassengerVmPassengerEmail = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxInputBusPassengerVmIdTypeVisible = false;
        String inputBusPassengerVmPassengerTitleNullAndroidStringKaiSelectTitleInputBusPassengerVmPassengerTitle = null;
        boolean inputBusPassengerVmPassengerIdNumberNull = false;
        String inputBusPassengerVmPassengerTitle = null;
        String inputBusPassengerVmPassengerName = null;
        String inputBusPassengerVmPassengerMobile = null;
        boolean inputBusPassengerVmPassengerTitleNull = false;
        int inputBusPassengerVmIdTypeVisibleViewVISIBLEViewGONE = 0;
        String inputBusPassengerVmPassengerIdNumber = null;
        boolean inputBusPassengerVmPassengerIdTypeNull = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxInputBusPassengerVmGenderVisible = false;
        LiveData<Boolean> inputBusPassengerVmIsButtonEnable = null;
        String inputBusPassengerVmPassengerGender = null;
        Integer inputBusPassengerVmPassengerAge = null;

        // 0xf covers the four change bits; if none is set, no value is read from the view model.
        if ((dirtyFlags & 0xfL) != 0) {


            // Runs when the view model was replaced or a full rebind is due. With a null view
            // model all four flags stay false, so every controlled section becomes GONE.
            if ((dirtyFlags & 0xcL) != 0) {
                        if (inputBusPassengerVm != null) {
                            // read inputBusPassengerVm.emailVisible
                            androidxDatabindingViewDataBindingSafeUnboxInputBusPassengerVmEmailVisible = inputBusPassengerVm.getEmailVisible();
                            // read inputBusPassengerVm.idTypeVisible
                            androidxDatabindingViewDataBindingSafeUnboxInputBusPassengerVmIdTypeVisible = inputBusPassengerVm.getIdTypeVisible();
                            // read inputBusPassengerVm.genderVisible
                            androidxDatabindingViewDataBindingSafeUnboxInputBusPassengerVmGenderVisible = inputBusPassengerVm.getGenderVisible();
                            // read inputBusPassengerVm.phoneVisible
                            androidxDatabindingViewDataBindingSafeUnboxInputBusPassengerVmPhoneVisible = inputBusPassengerVm.getPhoneVisible();
                        }

                        if ((dirtyFlags & 0xcL) != 0) {
                                dirtyFlags |= androidxDatabindingViewDataBindingSafeUnboxInputBusPassengerVmEmailVisible ? 0x20000L : 0x10000L;
                        }
                        if ((dirtyFlags & 0xcL) != 0) {
                                dirtyFlags |= androidxDatabindingViewDataBindingSafeUnboxInputBusPassengerVmIdTypeVisible ? 0x800L : 0x400L;
                        }
                        if ((dirtyFlags & 0xcL) != 0) {
                                dirtyFlags |= androidxDatabindingViewDataBindingSafeUnboxInputBusPassengerVmGenderVisible ? 0x2000L : 0x1000L;
                        }
                        if ((dirtyFlags & 0xcL) != 0) {
                                dirtyFlags |= androidxDatabindingViewDataBindingSafeUnboxInputBusPassengerVmPhoneVisible ? 0x8000L : 0x4000L;
                        }


                        // read inputBusPassengerVm.emailVisible ? View.VISIBLE : View.GONE
                        inputBusPassengerVmEmailVisibleViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxInputBusPassengerVmEmailVisible) ? (View.VISIBLE) : (View.GONE));
                        // read inputBusPassengerVm.idTypeVisible ? View.VISIBLE : View.GONE
                        inputBusPassengerVmIdTypeVisibleViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxInputBusPassengerVmIdTypeVisible) ? (View.VISIBLE) : (View.GONE));
                        // read inputBusPassengerVm.genderVisible ? View.VISIBLE : View.GONE
                        androidxDatabindingViewDataBindingSafeUnboxInputBusPassengerVmGenderVisibleViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxInputBusPassengerVmGenderVisible) ? (View.VISIBLE) : (View.GONE));
                        // read inputBusPassengerVm.phoneVisible ? View.VISIBLE : View.GONE
                        androidxDatabindingViewDataBindingSafeUnboxInputBusPassengerVmPhoneVisibleViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxInputBusPassengerVmPhoneVisible) ? (View.VISIBLE) : (View.GONE));
            }
            // Example: an isButtonEnable change sets only 0x1. 0x1 & 0xd is nonzero while 0x1 &
            // 0xc and 0x1 & 0xe are zero, so only this block and the setEnabled call below run.
            if ((dirtyFlags & 0xdL) != 0) {

                        if (inputBusPassengerVm != null) {
                            // read inputBusPassengerVm.isButtonEnable
                            inputBusPassengerVmIsButtonEnable = inputBusPassengerVm.isButtonEnable();
                        }
                        // Observes whatever LiveData the view model returns now under id 0,
                        // replacing the previous observation. With no view model it passes null,
                        // which drops the old one.
                        updateLiveDataRegistration(0, inputBusPassengerVmIsButtonEnable);


                        // read inputBusPassengerVm.isButtonEnable.getValue()
                        androidxDatabindingViewDataBindingSafeUnboxInputBusPassengerVmIsButtonEnableGetValue = ViewDataBinding.safeUnbox(inputBusPassengerVmIsButtonEnable != null ? inputBusPassengerVmIsButtonEnable.getValue() : null);
            }
            if ((dirtyFlags & 0xeL) != 0) {

                        if (inputBusPassengerVm != null) {
                            // read inputBusPassengerVm.passenger
                            inputBusPassengerVmPassenger1 = inputBusPassengerVm.getPassenger();
                        }
                        // Same re-registration for the passenger LiveData under id 1, so swapping
                        // the view model moves observation to the new instance.
                        updateLiveDataRegistration(1, inputBusPassengerVmPassenger1);


                        if (inputBusPassengerVmPassenger1 != null) {
                            // read inputBusPassengerVm.passenger.getValue()
                            inputBusPassengerVmPassenger = inputBusPassengerVmPassenger1.getValue();
                        }


                        // With no passenger every field stays null. setText then empties the
                        // inputs, both gender buttons end unchecked, and the two option labels
                        // fall back to resource strings below.
                        if (inputBusPassengerVmPassenger != null) {
                            inputBusPassengerVmPassengerTitle = inputBusPassengerVmPassenger.getTitle();
                            inputBusPassengerVmPassengerEmail = inputBusPassengerVmPassenger.getEmail();
                            inputBusPassengerVmPassengerGender = inputBusPassengerVmPassenger.getGender();
                            inputBusPassengerVmPassengerIdType = inputBusPassengerVmPassenger.getIdType();
                            inputBusPassengerVmPassengerMobile = inputBusPassengerVmPassenger.getMobile();
                            inputBusPassengerVmPassengerName = inputBusPassengerVmPassenger.getName();
                            inputBusPassengerVmPassengerAge = inputBusPassengerVmPassenger.getAge();
                            inputBusPassengerVmPassengerIdNumber = inputBusPassengerVmPassenger.getIdNumber();
                        }


                        inputBusPassengerVmPassengerTitleNull = inputBusPassengerVmPassengerTitle == null;
                        inputBusPassengerVmPassengerIdTypeNull = inputBusPassengerVmPassengerIdType == null;
                        inputBusPassengerVmPassengerIdNumberNull = inputBusPassengerVmPassengerIdNumber == null;

                        if ((dirtyFlags & 0xeL) != 0) {
                                dirtyFlags |= inputBusPassengerVmPassengerTitleNull ? 0x80L : 0x40L;
                        }
                        if ((dirtyFlags & 0xeL) != 0) {
                                dirtyFlags |= inputBusPassengerVmPassengerIdTypeNull ? 0x20L : 0x10L;
                        }
                        if ((dirtyFlags & 0xeL) != 0) {
                                dirtyFlags |= inputBusPassengerVmPassengerIdNumberNull ? 0x200L : 0x100L;
                        }


                        if (inputBusPassengerVmPassengerGender != null) {
                            // The comparison ignores case, so "male" or "Male" checks rbMale. Any
                            // other value, or a null gender, leaves both buttons unchecked.
                            inputBusPassengerVmPassengerGenderEqualsMALE = inputBusPassengerVmPassengerGender.equalsIgnoreCase("MALE");
                            inputBusPassengerVmPassengerGenderEqualsFEMALE = inputBusPassengerVmPassengerGender.equalsIgnoreCase("FEMALE");
                        }
                        if (inputBusPassengerVmPassengerAge != null) {
                            // The age is an Integer, so 25 becomes "25". A null age stays null and
                            // clears etAge.
                            inputBusPassengerVmPassengerGetAgeToString = inputBusPassengerVmPassengerAge.toString();
                        }
            }
        }
        // Fallbacks: a missing id type shows the kai_identity_card string, a missing title shows
        // kai_select_title, and a missing id number becomes an empty string. The resource strings
        // are looked up through each TextView's own resources.
        if ((dirtyFlags & 0xeL) != 0) {
                // read idType == null ? R.string.kai_identity_card : idType
                tvOptionIdentityAndroidStringKaiIdentityCardInputBusPassengerVmPassengerIdTypeNullTvOptionIdentityResourcesGetStringR_string_kai_identity_card1InputBusPassengerVmPassengerIdType = ((inputBusPassengerVmPassengerIdTypeNull) ? (tvOptionIdentity.getResources().getString(R.string.kai_identity_card)) : (inputBusPassengerVmPassengerIdType));
                // read title == null ? R.string.kai_select_title : title
                inputBusPassengerVmPassengerTitleNullAndroidStringKaiSelectTitleInputBusPassengerVmPassengerTitle = ((inputBusPassengerVmPassengerTitleNull) ? (tvOptionTitle.getResources().getString(R.string.kai_select_title)) : (inputBusPassengerVmPassengerTitle));
                // read idNumber == null ? "" : idNumber
                inputBusPassengerVmPassengerIdNumber = ((inputBusPassengerVmPassengerIdNumberNull) ? ("") : (inputBusPassengerVmPassengerIdNumber));
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // TextViewBindingAdapter.setText skips text that already matches, so rebinding while
            // the user types does not rewrite an unchanged field.
            TextViewBindingAdapter.setText(this.etAge, inputBusPassengerVmPassengerGetAgeToString);
            TextViewBindingAdapter.setText(this.etEmail, inputBusPassengerVmPassengerEmail);
            TextViewBindingAdapter.setText(this.etIdentityNumber, inputBusPassengerVmPassengerIdNumber);
            TextViewBindingAdapter.setText(this.etName, inputBusPassengerVmPassengerName);
            TextViewBindingAdapter.setText(this.etPhone, inputBusPassengerVmPassengerMobile);
            CompoundButtonBindingAdapter.setChecked(this.rbFemale, inputBusPassengerVmPassengerGenderEqualsFEMALE);
            CompoundButtonBindingAdapter.setChecked(this.rbMale, inputBusPassengerVmPassengerGenderEqualsMALE);
            TextViewBindingAdapter.setText(this.tvOptionIdentity, tvOptionIdentityAndroidStringKaiIdentityCardInputBusPassengerVmPassengerIdTypeNullTvOptionIdentityResourcesGetStringR_string_kai_identity_card1InputBusPassengerVmPassengerIdType);
            TextViewBindingAdapter.setText(this.tvOptionTitle, inputBusPassengerVmPassengerTitleNullAndroidStringKaiSelectTitleInputBusPassengerVmPassengerTitle);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // safeUnbox turns a null value into false. The save button therefore stays disabled
            // while there is no view model, no LiveData or no value yet.
            this.btnSave.setEnabled(androidxDatabindingViewDataBindingSafeUnboxInputBusPassengerVmIsButtonEnableGetValue);
        }
        // Listeners are attached only on a full rebind, which the constructor guarantees through
        // invalidateAll. They never need re-attaching because each click looks up the view model
        // afresh.
        if ((dirtyFlags & 0x8L) != 0) {

            this.btnSave.setOnClickListener(mCallback13);
            this.rlIdentity.setOnClickListener(mCallback12);
            this.rlTitle.setOnClickListener(mCallback11);
        }
        // idTypeVisible drives both the identity row and the identity number input. genderVisible
        // drives both the radio group and the tvJenisKelamin label. GONE rather than INVISIBLE
        // collapses the hidden space.
        if ((dirtyFlags & 0xcL) != 0) {

            this.rgGender.setVisibility(androidxDatabindingViewDataBindingSafeUnboxInputBusPassengerVmGenderVisibleViewVISIBLEViewGONE);
            this.rlIdentity.setVisibility(inputBusPassengerVmIdTypeVisibleViewVISIBLEViewGONE);
            this.tilEmail.setVisibility(inputBusPassengerVmEmailVisibleViewVISIBLEViewGONE);
            this.tilIdentityNumber.setVisibility(inputBusPassengerVmIdTypeVisibleViewVISIBLEViewGONE);
            this.tilPhone.setVisibility(androidxDatabindingViewDataBindingSafeUnboxInputBusPassengerVmPhoneVisibleViewVISIBLEViewGONE);
            this.tvJenisKelamin.setVisibility(androidxDatabindingViewDataBindingSafeUnboxInputBusPassengerVmGenderVisibleViewVISIBLEViewGONE);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // sourceId is the id the matching OnClickListener was built with in the constructor: 1 for
        // the title row, 2 for the identity row, 3 for the save button.
        switch (sourceId) {
            case 1: {
                // title selector
                BusPassengerViewModel inputBusPassengerVm = mInputBusPassengerVm;
                // The field is read at click time, so a view model swapped in after binding
                // receives the click. With none set, the click does nothing.
                boolean inputBusPassengerVmJavaLangObjectNull = (inputBusPassengerVm != null);
                if (inputBusPassengerVmJavaLangObjectNull) {
                    inputBusPassengerVm.selectTitle();
                }
                break;
            }
            case 2: {
                // identity type selector
                BusPassengerViewModel inputBusPassengerVm = mInputBusPassengerVm;
                boolean inputBusPassengerVmJavaLangObjectNull = (inputBusPassengerVm != null);
                if (inputBusPassengerVmJavaLangObjectNull) {
                    inputBusPassengerVm.selectIdentityType();
                }
                break;
            }
            case 3: {
                // save button
                BusPassengerViewModel inputBusPassengerVm = mInputBusPassengerVm;
                boolean inputBusPassengerVmJavaLangObjectNull = (inputBusPassengerVm != null);
                if (inputBusPassengerVmJavaLangObjectNull) {
                    inputBusPassengerVm.save();
                }
                break;
            }
        }
    }
}
