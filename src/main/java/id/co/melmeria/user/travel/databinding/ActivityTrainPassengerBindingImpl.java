/*
 * Binds the train passenger form to a TrainPassengerViewModel. It locates the form's views in the
 * inflated layout and observes four LiveData values of the model: date of birth, button
 * enablement, the passenger record and the full name. It copies their current values into the edit
 * texts, option labels, button state and the visibility of the email field and delete text.
 * Setters and LiveData change handlers only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits and updates only the views tied to them, while
 * four click callbacks forward taps to the model.
 */
package id.co.melmeria.user.travel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import id.co.melmeria.user.travel.BR;
import id.co.melmeria.user.travel.R;

/**
 * Implements the click listener interface so that every callback created in the constructor
 * arrives in _internalCallbackOnClick, carrying its own source id.
 */
public class ActivityTrainPassengerBindingImpl extends ActivityTrainPassengerBinding implements id.co.melmeria.user.travel.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null, so mapBindings gets no included-layout table for this layout.
        sIncludes = null;
        // Maps view ids to slots 13–28 of the bindings array. Slots 0–12 are the root and the
        // expression-bound views, which the constructor resolves and then clears the tags of.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 13);
        sViewsWithIds.put(R.id.toolbar, 14);
        sViewsWithIds.put(R.id.rlTitlePasseger, 15);
        sViewsWithIds.put(R.id.tvOptionPassenger, 16);
        sViewsWithIds.put(R.id.tvTitleInfo, 17);
        sViewsWithIds.put(R.id.tilFullName, 18);
        sViewsWithIds.put(R.id.tvNamaInfo, 19);
        sViewsWithIds.put(R.id.rlDob, 20);
        sViewsWithIds.put(R.id.tilDob, 21);
        sViewsWithIds.put(R.id.tilIdentityNumber, 22);
        sViewsWithIds.put(R.id.info_input_identity_passanger_info, 23);
        sViewsWithIds.put(R.id.tilNumberPhone, 24);
        sViewsWithIds.put(R.id.rlButton, 25);
        sViewsWithIds.put(R.id.tvButton, 26);
        sViewsWithIds.put(R.id.pbButton, 27);
        sViewsWithIds.put(R.id.rvSuggestPassenger, 28);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The button whose click calls save(). It has no public field, so the binding keeps its own
     * reference to toggle enablement and attach that callback.
     */
    @NonNull
    private final android.widget.Button mboundView11;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    /**
     * mapBindings walks the inflated root and fills a 29-slot array (indexes 0–28), which the
     * private constructor then unpacks by index.
     */
    public ActivityTrainPassengerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ActivityTrainPassengerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of observed local fields, matching LiveData slots 0–3 used by
        // updateLiveDataRegistration and onFieldChange. Each cast assumes its slot holds the view
        // type the layout declares there; a mismatch throws ClassCastException.
        super(bindingComponent, root, 4
            , (com.google.android.material.appbar.AppBarLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[10]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[8]
            , (android.widget.TextView) bindings[23]
            , (android.widget.ProgressBar) bindings[27]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (id.co.melmeria.user.travel.widget.CustomTextInputLayout) bindings[21]
            , (id.co.melmeria.user.travel.widget.CustomTextInputLayout) bindings[9]
            , (id.co.melmeria.user.travel.widget.CustomTextInputLayout) bindings[18]
            , (id.co.melmeria.user.travel.widget.CustomTextInputLayout) bindings[22]
            , (id.co.melmeria.user.travel.widget.CustomTextInputLayout) bindings[24]
            , (androidx.appcompat.widget.Toolbar) bindings[14]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[17]
            );
        // Clear the tags on the slot 0–12 views now that mapBindings has resolved them.
        this.etBirthDate.setTag(null);
        this.etEmail.setTag(null);
        this.etIdentityNumber.setTag(null);
        this.etName.setTag(null);
        this.etPhoneNumber.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.widget.Button) bindings[11];
        this.mboundView11.setTag(null);
        this.rlIdentity.setTag(null);
        this.rlTitle.setTag(null);
        this.tilEmail.setTag(null);
        this.tvDeleteData.setTag(null);
        this.tvOptionIdentity.setTag(null);
        this.tvOptionTitle.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback2 = new id.co.melmeria.user.travel.generated.callback.OnClickListener(this, 2);
        // The second argument is the source id handed to _internalCallbackOnClick. executeBindings
        // attaches mCallback1 to rlTitle, mCallback2 to rlIdentity, mCallback3 to the button and
        // mCallback4 to tvDeleteData.
        mCallback1 = new id.co.melmeria.user.travel.generated.callback.OnClickListener(this, 1);
        mCallback4 = new id.co.melmeria.user.travel.generated.callback.OnClickListener(this, 4);
        mCallback3 = new id.co.melmeria.user.travel.generated.callback.OnClickListener(this, 3);
        // Until this call mDirtyFlags still holds its all-ones initial value, which
        // hasPendingBindings reports as pending. invalidateAll narrows it to the invalidate-all
        // bit and schedules the first full pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving bit 5 alone. Every group mask in
                // executeBindings (0x31, 0x32, 0x30, 0x34, 0x38) includes 0x20, so this one bit
                // refreshes all views and re-attaches the listeners.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones initial value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only the passengerViewModel id is accepted. Any other id returns false and changes
            // nothing, and a value of the wrong type fails the cast with ClassCastException.
            if (BR.passengerViewModel == variableId) {
                setPassengerViewModel((id.co.melmeria.user.travel.feature.train.passenger.TrainPassengerViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setPassengerViewModel(@Nullable id.co.melmeria.user.travel.feature.train.passenger.TrainPassengerViewModel PassengerViewModel) {
        // Bit 0x10 makes every group in executeBindings re-read its getter from the new model and
        // re-register its LiveData slot. A null model therefore drops the old observers and leaves
        // the views with null text, a disabled button and GONE visibility.
        this.mPassengerViewModel = PassengerViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Notifies callbacks registered on this binding that the property changed; the views
        // themselves update later in executeBindings.
        notifyPropertyChanged(BR.passengerViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 date of birth, 1 button
        // enablement, 2 passenger, 3 full name. Each handler sets bit 1 << slot, e.g. slot 2 sets
        // 0x4.
        switch (localFieldId) {
            case 0 :
                return onChangePassengerViewModelDateOfBirth((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangePassengerViewModelIsButtonEnable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangePassengerViewModelPassenger((androidx.lifecycle.LiveData<id.co.melmeria.user.travel.commons.data.model.Passenger>) object, fieldId);
            case 3 :
                return onChangePassengerViewModelFullName((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
        }
        // Unknown slots report no change, so no rebind is requested.
        return false;
    }
    private boolean onChangePassengerViewModelDateOfBirth(androidx.lifecycle.LiveData<java.lang.String> PassengerViewModelDateOfBirth, int fieldId) {
        // LiveData changes arrive with fieldId BR._all. Returning true tells the base class the
        // binding is dirty and needs a rebind; the three handlers below follow the same rule.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePassengerViewModelIsButtonEnable(androidx.lifecycle.LiveData<java.lang.Boolean> PassengerViewModelIsButtonEnable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePassengerViewModelPassenger(androidx.lifecycle.LiveData<id.co.melmeria.user.travel.commons.data.model.Passenger> PassengerViewModelPassenger, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePassengerViewModelFullName(androidx.lifecycle.MediatorLiveData<java.lang.String> PassengerViewModelFullName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Take and clear the flags under the lock, so changes arriving while views update set
        // fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so every group below uses the same model instance.
        id.co.melmeria.user.travel.feature.train.passenger.TrainPassengerViewModel passengerViewModel = mPassengerViewModel;
        java.lang.String passengerViewModelDateOfBirthGetValue = null;
        java.lang.String passengerViewModelPassengerTitle = null;
        java.lang.String passengerViewModelPassengerPhoneNumber = null;
        boolean titleNull = false;
        boolean passengerViewModelPassengerIdentityTypeNull = false;
        java.lang.String passengerViewModelFullNameGetValue = null;
        boolean passengerViewModelIsButtonEnableGetValueUnboxed = false;
        int passengerViewModelEmailVisibilityViewVISIBLEViewGONE = 0;
        java.lang.String passengerViewModelPassengerEmail = null;
        java.lang.String passengerViewModelPassengerIdentityType = null;
        boolean passengerViewModelPassengerIdentityNumberNull = false;
        java.lang.String passengerViewModelPassengerIdentityNumber = null;
        int passengerViewModelBtnDeleteVisibilityViewVISIBLEViewGONE = 0;

        // 0x3f covers all six flag bits, and each inner group tests its own LiveData bit plus 0x10
        // and 0x20. Example: if only the full-name LiveData fired, dirtyFlags is 0x8, so only the
        // 0x38 group runs and only etName is written.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> passengerViewModelDateOfBirth = null;
                if (passengerViewModel != null) {
                    // read passengerViewModel.getDateOfBirth()
                    passengerViewModelDateOfBirth = passengerViewModel.getDateOfBirth();
                }
                // Registering even a null LiveData replaces whatever the previous model supplied
                // in slot 0.
                updateLiveDataRegistration(0, passengerViewModelDateOfBirth);

                if (passengerViewModelDateOfBirth != null) {
                    // read passengerViewModel.getDateOfBirth().getValue()
                    passengerViewModelDateOfBirthGetValue = passengerViewModelDateOfBirth.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> passengerViewModelIsButtonEnable = null;
                if (passengerViewModel != null) {
                    // read passengerViewModel.isButtonEnable()
                    passengerViewModelIsButtonEnable = passengerViewModel.isButtonEnable();
                }
                // After registering slot 1, safeUnbox turns a missing model, LiveData or value
                // into false, so the button stays disabled until isButtonEnable holds true.
                updateLiveDataRegistration(1, passengerViewModelIsButtonEnable);

                // read safeUnbox(passengerViewModel.isButtonEnable().getValue())
                passengerViewModelIsButtonEnableGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(passengerViewModelIsButtonEnable != null ? passengerViewModelIsButtonEnable.getValue() : null);
            }
            // Email and delete visibility are plain getters, not LiveData, so they refresh only
            // when the model is replaced or everything is invalidated. false maps to GONE, which
            // also removes the view from layout.
            if ((dirtyFlags & 0x30L) != 0) {
                boolean passengerViewModelEmailVisibility = false;
                boolean passengerViewModelBtnDeleteVisibility = false;
                if (passengerViewModel != null) {
                    // read passengerViewModel.getEmailVisibility()
                    passengerViewModelEmailVisibility = passengerViewModel.getEmailVisibility();
                    // read passengerViewModel.getBtnDeleteVisibility()
                    passengerViewModelBtnDeleteVisibility = passengerViewModel.getBtnDeleteVisibility();
                }
                if((dirtyFlags & 0x30L) != 0) {
                    if(passengerViewModelEmailVisibility) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0x30L) != 0) {
                    if(passengerViewModelBtnDeleteVisibility) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read passengerViewModelEmailVisibility ? View.VISIBLE : View.GONE
                    passengerViewModelEmailVisibilityViewVISIBLEViewGONE = ((passengerViewModelEmailVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                    // read passengerViewModelBtnDeleteVisibility ? View.VISIBLE : View.GONE
                    passengerViewModelBtnDeleteVisibilityViewVISIBLEViewGONE = ((passengerViewModelBtnDeleteVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // When the passenger LiveData or its value is null, every field read below stays null,
            // which later yields an empty identity number and the placeholder texts.
            if ((dirtyFlags & 0x34L) != 0) {
                androidx.lifecycle.LiveData<id.co.melmeria.user.travel.commons.data.model.Passenger> passengerViewModelPassenger = null;
                if (passengerViewModel != null) {
                    // read passengerViewModel.getPassenger()
                    passengerViewModelPassenger = passengerViewModel.getPassenger();
                }
                updateLiveDataRegistration(2, passengerViewModelPassenger);

                id.co.melmeria.user.travel.commons.data.model.Passenger passengerViewModelPassengerValue = null;
                if (passengerViewModelPassenger != null) {
                    // read passengerViewModel.getPassenger().getValue()
                    passengerViewModelPassengerValue = passengerViewModelPassenger.getValue();
                }
                if (passengerViewModelPassengerValue != null) {
                    // read passengerViewModelPassengerValue.getIdentityNumber()
                    passengerViewModelPassengerIdentityNumber = passengerViewModelPassengerValue.getIdentityNumber();
                    // read passengerViewModelPassengerValue.getTitle()
                    passengerViewModelPassengerTitle = passengerViewModelPassengerValue.getTitle();
                    // read passengerViewModelPassengerValue.getEmail()
                    passengerViewModelPassengerEmail = passengerViewModelPassengerValue.getEmail();
                    // read passengerViewModelPassengerValue.getIdentityType()
                    passengerViewModelPassengerIdentityType = passengerViewModelPassengerValue.getIdentityType();
                    // read passengerViewModelPassengerValue.getPhoneNumber()
                    passengerViewModelPassengerPhoneNumber = passengerViewModelPassengerValue.getPhoneNumber();
                }
                // read passengerViewModelPassengerIdentityNumber == null
                passengerViewModelPassengerIdentityNumberNull = (passengerViewModelPassengerIdentityNumber)==(null);
                // read passengerViewModelPassengerTitle == null
                titleNull = (passengerViewModelPassengerTitle)==(null);
                // read passengerViewModelPassengerIdentityType == null
                passengerViewModelPassengerIdentityTypeNull = (passengerViewModelPassengerIdentityType)==(null);
                if((dirtyFlags & 0x34L) != 0) {
                    if(passengerViewModelPassengerIdentityNumberNull) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x34L) != 0) {
                    if(titleNull) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0x34L) != 0) {
                    if(passengerViewModelPassengerIdentityTypeNull) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                androidx.lifecycle.MediatorLiveData<java.lang.String> passengerViewModelFullName = null;
                if (passengerViewModel != null) {
                    // read passengerViewModel.getFullName()
                    passengerViewModelFullName = passengerViewModel.getFullName();
                }
                updateLiveDataRegistration(3, passengerViewModelFullName);

                if (passengerViewModelFullName != null) {
                    // read passengerViewModel.getFullName().getValue()
                    passengerViewModelFullNameGetValue = passengerViewModelFullName.getValue();
                }
            }
        }

        java.lang.String passengerViewModelPassengerIdentityNumberEmptyString = null;
        java.lang.String stringSelectTitle = null;
        java.lang.String stringIdentityCard = null;
        // Substitutes defaults for missing passenger fields: a null identity number becomes "", a
        // null title the kai_select_title text and a null identity type the kai_identity_card
        // text. The resources are loaded through the target view, while email and phone get no
        // default.
        if ((dirtyFlags & 0x34L) != 0) {

                // read passengerViewModelPassengerIdentityNumberNull ? "" : passengerViewModelPassengerIdentityNumber
                passengerViewModelPassengerIdentityNumberEmptyString = ((passengerViewModelPassengerIdentityNumberNull) ? ("") : (passengerViewModelPassengerIdentityNumber));
                // read titleNull ? tvOptionTitle.getResources().getString(R.string.kai_select_title) : passengerViewModelPassengerTitle
                stringSelectTitle = ((titleNull) ? (tvOptionTitle.getResources().getString(R.string.kai_select_title)) : (passengerViewModelPassengerTitle));
                // read passengerViewModelPassengerIdentityTypeNull ? tvOptionIdentity.getResources().getString(R.string.kai_identity_card) : passengerViewModelPassengerIdentityType
                stringIdentityCard = ((passengerViewModelPassengerIdentityTypeNull) ? (tvOptionIdentity.getResources().getString(R.string.kai_identity_card)) : (passengerViewModelPassengerIdentityType));
        }

        // Each view write uses the same mask as the read that produced its value, so a view is
        // written only when its source was re-read in this pass.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etBirthDate, passengerViewModelDateOfBirthGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etEmail, passengerViewModelPassengerEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etIdentityNumber, passengerViewModelPassengerIdentityNumberEmptyString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhoneNumber, passengerViewModelPassengerPhoneNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOptionIdentity, stringIdentityCard);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOptionTitle, stringSelectTitle);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etName, passengerViewModelFullNameGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.mboundView11.setEnabled(passengerViewModelIsButtonEnableGetValueUnboxed);
        }
        // Listeners are attached only on the invalidate-all bit. They read mPassengerViewModel at
        // click time, so a later model swap needs no re-attachment.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView11.setOnClickListener(mCallback3);
            this.rlIdentity.setOnClickListener(mCallback2);
            this.rlTitle.setOnClickListener(mCallback1);
            this.tvDeleteData.setOnClickListener(mCallback4);
        }
        // Applies the visibility values computed in the 0x30 group, which ran under the same mask
        // in this pass.
        if ((dirtyFlags & 0x30L) != 0) {

            this.tilEmail.setVisibility(passengerViewModelEmailVisibilityViewVISIBLEViewGONE);
            this.tvDeleteData.setVisibility(passengerViewModelBtnDeleteVisibilityViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // PassengerViewModel != null
        boolean passengerViewModel = false;
        // PassengerViewModel
        id.co.melmeria.user.travel.feature.train.passenger.TrainPassengerViewModel passengerViewModel_1 = mPassengerViewModel;

        // Each case null-checks the model read at click time, so clicks before a model is set, or
        // after it is cleared, do nothing. Ids outside 1–4 match no case.
        switch(sourceId) {
            case 1: {
                // passengerViewModel != null
                passengerViewModel = (passengerViewModel_1) != (null);
                if (passengerViewModel) {



                    passengerViewModel_1.selectTitle();
                }
                break;
            }
            case 2: {
                // passengerViewModel != null
                passengerViewModel = (passengerViewModel_1) != (null);
                if (passengerViewModel) {



                    passengerViewModel_1.selectIdentityType();
                }
                break;
            }
            case 3: {
                // passengerViewModel != null
                passengerViewModel = (passengerViewModel_1) != (null);
                if (passengerViewModel) {



                    passengerViewModel_1.save();
                }
                break;
            }
            case 4: {
                // passengerViewModel != null
                passengerViewModel = (passengerViewModel_1) != (null);
                if (passengerViewModel) {



                    passengerViewModel_1.conifrmDeleteClick();
                }
                break;
            }
        }
    }
    // dirty flag
    // bits 0-3: dateOfBirth, isButtonEnable, passenger, fullName; bit 4: passengerViewModel; bit 5: invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
