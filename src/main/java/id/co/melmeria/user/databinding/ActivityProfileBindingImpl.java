/*
 * Binds the profile screen's views to a ProfileViewModel. Eleven LiveData values from the view
 * model fill the account fields, the email verification label and the visibility of the add and
 * edit email links, and four click listeners pass taps back to the view model. Each change is
 * recorded as a bit in one long: setVm, invalidateAll and the LiveData observers only set bits and
 * ask for a rebind. executeBindings later takes and clears those bits under the object lock and
 * updates only the views whose bits are set. Each LiveData read there is registered under local
 * field id 0 to 10, and onFieldChange maps that same id back to its bit, so the two numberings
 * must stay in step.
 */
package id.co.melmeria.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements the callback Listener so each click listener built in the constructor calls back into
 * _internalCallbackOnClick with its own source id.
 */
public class ActivityProfileBindingImpl extends ActivityProfileBinding implements id.co.melmeria.user.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout includes no other binding layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These four views have an id but no binding expression, so they take slots 13 to 16,
        // after the root and bound views in slots 0 to 12, which mapBindings finds from their
        // layout tags; the constructor only hands them to the base class.
        sViewsWithIds.put(id.co.melmeria.user.R.id.app_bar_layout, 13);
        sViewsWithIds.put(id.co.melmeria.user.R.id.toolbar, 14);
        sViewsWithIds.put(id.co.melmeria.user.R.id.tv_title_informasi_akun, 15);
        sViewsWithIds.put(id.co.melmeria.user.R.id.view_informasi_akun, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * The root and the views in slots 3 to 9 are held here rather than on the base class;
     * executeBindings writes text, visibility or listeners to them.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatEditText etTnid;
    @NonNull
    private final androidx.appcompat.widget.AppCompatEditText etFullname;
    @NonNull
    private final androidx.appcompat.widget.AppCompatEditText etPhoneNumber;
    @NonNull
    private final android.widget.TextView tvPhoneNumberChange;
    @NonNull
    private final androidx.appcompat.widget.AppCompatEditText etEmail;
    @NonNull
    private final android.widget.TextView tvAddEmail;
    @NonNull
    private final android.widget.TextView tvEditEmail;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * The digit in each callback field name is not its source id; the second constructor argument
     * given in the constructor is what _internalCallbackOnClick switches on.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated root and returns a 17-slot array, index 0 being the root
     * layout, which the private constructor unpacks by position.
     */
    public ActivityProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of observed local fields, one per LiveData handled by onFieldChange
        // cases 0 to 10; the views after it are the ones the base class keeps as fields.
        super(bindingComponent, root, 11
            , (com.google.android.material.appbar.AppBarLayout) bindings[13]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (androidx.appcompat.widget.Toolbar) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[16]
            );
        // The layout tags served only to locate views for mapBindings, so each is cleared once its
        // slot is read.
        this.ivProfilePicture.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.etTnid = (androidx.appcompat.widget.AppCompatEditText) bindings[3];
        this.etTnid.setTag(null);
        this.etFullname = (androidx.appcompat.widget.AppCompatEditText) bindings[4];
        this.etFullname.setTag(null);
        this.etPhoneNumber = (androidx.appcompat.widget.AppCompatEditText) bindings[5];
        this.etPhoneNumber.setTag(null);
        this.tvPhoneNumberChange = (android.widget.TextView) bindings[6];
        this.tvPhoneNumberChange.setTag(null);
        this.etEmail = (androidx.appcompat.widget.AppCompatEditText) bindings[7];
        this.etEmail.setTag(null);
        this.tvAddEmail = (android.widget.TextView) bindings[8];
        this.tvAddEmail.setTag(null);
        this.tvEditEmail = (android.widget.TextView) bindings[9];
        this.tvEditEmail.setTag(null);
        this.ptImgLogoBlue.setTag(null);
        this.ptImgPoweredBy.setTag(null);
        this.tvEmailVerification.setTag(null);
        this.tvUbah.setTag(null);
        // Links the root view back to this binding so a later lookup of the binding from that view
        // finds this object.
        setRootTag(root);
        // listeners
        mCallback1 = new id.co.melmeria.user.generated.callback.OnClickListener(this, 3);
        // Source ids: 3 add email, 4 edit email, 1 change picture, 2 change phone number;
        // executeBindings attaches them to tvAddEmail, tvEditEmail, tvUbah and
        // tvPhoneNumberChange.
        mCallback3 = new id.co.melmeria.user.generated.callback.OnClickListener(this, 4);
        mCallback4 = new id.co.melmeria.user.generated.callback.OnClickListener(this, 1);
        mCallback2 = new id.co.melmeria.user.generated.callback.OnClickListener(this, 2);
        // Runs last, after every field is set, so the first executeBindings pass writes every view
        // and attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1000 is bit 12, which every mask in executeBindings contains, so one pass
                // re-reads all LiveData and installs the listeners; the assignment replaces any
                // pending bits because bit 12 already covers their work.
                mDirtyFlags = 0x1000L;
        }
        // Schedules executeBindings instead of running it now, so several invalidations before the
        // next frame end up in one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Also true right after construction, because the field starts at -1 and invalidateAll
            // then sets bit 12.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 18 is the variable id this class answers to, the same id setVm reports through
        // notifyPropertyChanged; an object of another type under id 18 fails the cast with
        // ClassCastException.
        if (18 == variableId) {
            setVm((id.co.melmeria.user.ui.profile.ProfileViewModel) variable);
        }
        else {
            // Returning false tells the caller this binding has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable id.co.melmeria.user.ui.profile.ProfileViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 11 (0x800) is part of every LiveData mask in executeBindings, so a new view
            // model makes all eleven LiveData be re-read and re-registered and isB2B be
            // recomputed; the click listeners, guarded by bit 12 alone, are not reattached because
            // they read mVm at click time.
            mDirtyFlags |= 0x800L;
        }
        // Tells observers of this binding's bindable vm property that it changed, using the same
        // id 18 that setVariable accepts.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, and slot n sets bit n,
        // e.g. slot 0 sets 0x1 and slot 10 sets 0x400; an unknown slot returns false, so no rebind
        // is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeVmEmailVerificationIcon((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeVmEditEmailVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeVmEmailVerificationColor((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeVmProfilePictUrl((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVmEmailVerificationVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeVmTnid((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeVmAddEmailVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeVmFullname((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeVmEmailVerificationText((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 9 :
                return onChangeVmPhoneNumber((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeVmEmail((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmEmailVerificationIcon(androidx.lifecycle.LiveData<java.lang.Integer> VmEmailVerificationIcon, int fieldId) {
        // fieldId 0 means the LiveData's value itself changed; returning true makes the base class
        // request a rebind, which then picks up bit 0.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmEditEmailVisibility(androidx.lifecycle.LiveData<java.lang.Integer> VmEditEmailVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmEmailVerificationColor(androidx.lifecycle.LiveData<java.lang.Integer> VmEmailVerificationColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmProfilePictUrl(androidx.lifecycle.LiveData<java.lang.String> VmProfilePictUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmEmailVerificationVisibility(androidx.lifecycle.LiveData<java.lang.Integer> VmEmailVerificationVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTnid(androidx.lifecycle.LiveData<java.lang.String> VmTnid, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAddEmailVisibility(androidx.lifecycle.LiveData<java.lang.Integer> VmAddEmailVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmFullname(androidx.lifecycle.LiveData<java.lang.String> VmFullname, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmEmailVerificationText(androidx.lifecycle.LiveData<java.lang.Integer> VmEmailVerificationText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPhoneNumber(androidx.lifecycle.LiveData<java.lang.String> VmPhoneNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 10 (0x400) is tested only by the mask 0x1c00, so an email change re-reads the email and
     * rewrites etEmail alone.
     */
    private boolean onChangeVmEmail(androidx.lifecycle.LiveData<java.lang.String> VmEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed under the lock, so a LiveData change arriving while this
        // pass runs sets a fresh bit and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Integer> vmEmailVerificationIcon = null;
        java.lang.String vmProfilePictUrlGetValue = null;
        int vmEmailVerificationColorGetValue = 0;
        java.lang.String vmTnidGetValue = null;
        java.lang.String vmFullnameGetValue = null;
        int vmIsB2BVisibility = 0;
        android.graphics.drawable.Drawable vmEmailVerificationIconGetValueIntGetDr = null;
        // mVm is read once into a local so the whole pass works on one view model even if setVm
        // runs meanwhile.
        id.co.melmeria.user.ui.profile.ProfileViewModel vm = mVm;
        androidx.lifecycle.LiveData<java.lang.Integer> vmEmailVerificationVisibility = null;
        androidx.lifecycle.LiveData<java.lang.Integer> vmEmailVerificationColor = null;
        int vmEmailVerificationColorGetValueIntGetCo = 0;
        java.lang.String vmPhoneNumberGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> vmFullname = null;
        int vmEmailVerificationIconGetValue = 0;
        int vmEditEmailVisibilityGetValueInt = 0;
        boolean vmIsB2B = false;
        java.lang.String vmEmailVerificationTextGetValueIntGetRe = null;
        java.lang.String vmEmailGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> vmTnid = null;
        int vmEmailVerificationVisibilityGetValueInt = 0;
        androidx.lifecycle.LiveData<java.lang.String> vmPhoneNumber = null;
        androidx.lifecycle.LiveData<java.lang.String> vmProfilePictUrl = null;
        int vmEmailVerificationTextGetValueIntGetRe1 = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> vmAddEmailVisibility = null;
        androidx.lifecycle.LiveData<java.lang.Integer> vmEmailVerificationText = null;
        int vmAddEmailVisibilityGetValueInt = 0;
        androidx.lifecycle.LiveData<java.lang.String> vmEmail = null;
        androidx.lifecycle.LiveData<java.lang.Integer> vmEditEmailVisibility = null;

        // 0x1fff covers bits 0 to 12; bits 13 and 14 are only set inside this block.
        if ((dirtyFlags & 0x1fffL) != 0) {

                // Each mask is one LiveData's bit plus bits 11 and 12; e.g. if only fullname
                // changed, the flags are 0x80, which passes 0x1880 but fails 0x1801, so only
                // fullname is read and only etFullname is rewritten.
                if((dirtyFlags & 0x1801L) != 0) {
                        if (vm != null) {
                            // read vm.emailVerificationIcon
                            vmEmailVerificationIcon = vm.getEmailVerificationIcon();
                        }
                        // Registration runs even when vm is null; the LiveData is then null, which
                        // drops the observer held in slot 0 for the previous view model.
                        updateLiveDataRegistration(0, vmEmailVerificationIcon);

                        // read safeUnbox(vm.emailVerificationIcon.getValue())
                        vmEmailVerificationIconGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmEmailVerificationIcon != null ? vmEmailVerificationIcon.getValue() : null);
                        // read androidx.core.content.ContextCompat.getDrawable(getRoot().getContext(), safeUnbox(vm.emailVerificationIcon.getValue()))
                        vmEmailVerificationIconGetValueIntGetDr = androidx.core.content.ContextCompat.getDrawable(getRoot().getContext(), vmEmailVerificationIconGetValue);
                }
                // safeUnbox turns a null Integer, from a missing vm or an unset LiveData, into 0,
                // so setVisibility later gets 0, the value of View.VISIBLE.
                if((dirtyFlags & 0x1802L) != 0) {
                        if (vm != null) {
                            // read vm.editEmailVisibility
                            vmEditEmailVisibility = vm.getEditEmailVisibility();
                        }
                        updateLiveDataRegistration(1, vmEditEmailVisibility);

                        // read safeUnbox(vm.editEmailVisibility.getValue())
                        vmEditEmailVisibilityGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(vmEditEmailVisibility != null ? vmEditEmailVisibility.getValue() : null);
                }
                // This LiveData holds a color resource id; it is resolved with the root view's
                // context, and the resolved color, not the id, is what reaches setTextColor.
                if((dirtyFlags & 0x1804L) != 0) {
                        if (vm != null) {
                            // read vm.emailVerificationColor
                            vmEmailVerificationColor = vm.getEmailVerificationColor();
                        }
                        updateLiveDataRegistration(2, vmEmailVerificationColor);

                        // read safeUnbox(vm.emailVerificationColor.getValue())
                        vmEmailVerificationColorGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmEmailVerificationColor != null ? vmEmailVerificationColor.getValue() : null);
                        // read androidx.core.content.ContextCompat.getColor(getRoot().getContext(), safeUnbox(vm.emailVerificationColor.getValue()))
                        vmEmailVerificationColorGetValueIntGetCo = androidx.core.content.ContextCompat.getColor(getRoot().getContext(), vmEmailVerificationColorGetValue);
                }
                // A String needs no unboxing, so a missing vm or value leaves the URL null for
                // setImageProfile.
                if((dirtyFlags & 0x1808L) != 0) {
                        if (vm != null) {
                            // read vm.profilePictUrl
                            vmProfilePictUrl = vm.getProfilePictUrl();
                        }
                        updateLiveDataRegistration(3, vmProfilePictUrl);

                        // read vm.profilePictUrl.getValue()
                        vmProfilePictUrlGetValue = vmProfilePictUrl != null ? vmProfilePictUrl.getValue() : null;
                }
                if((dirtyFlags & 0x1810L) != 0) {
                        if (vm != null) {
                            // read vm.emailVerificationVisibility
                            vmEmailVerificationVisibility = vm.getEmailVerificationVisibility();
                        }
                        updateLiveDataRegistration(4, vmEmailVerificationVisibility);

                        // read safeUnbox(vm.emailVerificationVisibility.getValue())
                        vmEmailVerificationVisibilityGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(vmEmailVerificationVisibility != null ? vmEmailVerificationVisibility.getValue() : null);
                }
                if((dirtyFlags & 0x1820L) != 0) {
                        if (vm != null) {
                            // read vm.tnid
                            vmTnid = vm.getTnid();
                        }
                        updateLiveDataRegistration(5, vmTnid);

                        // read vm.tnid.getValue()
                        vmTnidGetValue = vmTnid != null ? vmTnid.getValue() : null;
                }
                // isB2B is a plain method call, not LiveData, so it is only read when bit 11 or 12
                // is set and no observer is registered for it; with vm null it stays false and
                // both logo images get View.GONE.
                if((dirtyFlags & 0x1800L) != 0) {
                        if (vm != null) {
                            // read vm.isB2B()
                            vmIsB2B = vm.isB2B();
                        }
                        if(vmIsB2B) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }

                        // read vm.isB2B() ? View.VISIBLE : View.GONE
                        vmIsB2BVisibility = vmIsB2B ? android.view.View.VISIBLE : android.view.View.GONE;
                }
                if((dirtyFlags & 0x1840L) != 0) {
                        if (vm != null) {
                            // read vm.addEmailVisibility
                            vmAddEmailVisibility = vm.getAddEmailVisibility();
                        }
                        updateLiveDataRegistration(6, vmAddEmailVisibility);

                        // read safeUnbox(vm.addEmailVisibility.getValue())
                        vmAddEmailVisibilityGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(vmAddEmailVisibility != null ? vmAddEmailVisibility.getValue() : null);
                }
                if((dirtyFlags & 0x1880L) != 0) {
                        if (vm != null) {
                            // read vm.fullname
                            vmFullname = vm.getFullname();
                        }
                        updateLiveDataRegistration(7, vmFullname);

                        // read vm.fullname.getValue()
                        vmFullnameGetValue = vmFullname != null ? vmFullname.getValue() : null;
                }
                // This LiveData holds a string resource id, and the label shows the string
                // resolved from the root view's resources.
                if((dirtyFlags & 0x1900L) != 0) {
                        if (vm != null) {
                            // read vm.emailVerificationText
                            vmEmailVerificationText = vm.getEmailVerificationText();
                        }
                        updateLiveDataRegistration(8, vmEmailVerificationText);

                        // read safeUnbox(vm.emailVerificationText.getValue())
                        vmEmailVerificationTextGetValueIntGetRe1 = androidx.databinding.ViewDataBinding.safeUnbox(vmEmailVerificationText != null ? vmEmailVerificationText.getValue() : null);
                        // read getRoot().getContext().getResources().getString(safeUnbox(vm.emailVerificationText.getValue()))
                        vmEmailVerificationTextGetValueIntGetRe = getRoot().getContext().getResources().getString(vmEmailVerificationTextGetValueIntGetRe1);
                }
                // Mask 0x1a00 is bit 9 plus bits 11 and 12.
                if((dirtyFlags & 0x1a00L) != 0) {
                        if (vm != null) {
                            // read vm.phoneNumber
                            vmPhoneNumber = vm.getPhoneNumber();
                        }
                        updateLiveDataRegistration(9, vmPhoneNumber);

                        // read vm.phoneNumber.getValue()
                        vmPhoneNumberGetValue = vmPhoneNumber != null ? vmPhoneNumber.getValue() : null;
                }
                if((dirtyFlags & 0x1c00L) != 0) {
                        if (vm != null) {
                            // read vm.email
                            vmEmail = vm.getEmail();
                        }
                        updateLiveDataRegistration(10, vmEmail);

                        // read vm.email.getValue()
                        vmEmailGetValue = vmEmail != null ? vmEmail.getValue() : null;
                }
        }
        // View writes come in a second pass, each behind the same mask as its read, so a view
        // changes only when its value was recomputed above.
        if ((dirtyFlags & 0x1808L) != 0) {

            // Loading the image from the URL is left to setImageProfile in the profile package.
            id.co.melmeria.user.ui.profile.ViewBindingAdapterKt.setImageProfile(this.ivProfilePicture, vmProfilePictUrlGetValue);
        }
        if ((dirtyFlags & 0x1820L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etTnid, vmTnidGetValue);
        }
        if ((dirtyFlags & 0x1880L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etFullname, vmFullnameGetValue);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhoneNumber, vmPhoneNumberGetValue);
        }
        // Only bit 12 attaches listeners, so they are set on the first pass and after
        // invalidateAll, never on a plain data change or on setVm.
        if ((dirtyFlags & 0x1000L) != 0) {

            this.tvPhoneNumberChange.setOnClickListener(mCallback2);
            this.tvAddEmail.setOnClickListener(mCallback1);
            this.tvEditEmail.setOnClickListener(mCallback3);
            this.tvUbah.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etEmail, vmEmailGetValue);
        }
        if ((dirtyFlags & 0x1840L) != 0) {

            this.tvAddEmail.setVisibility(vmAddEmailVisibilityGetValueInt);
        }
        if ((dirtyFlags & 0x1802L) != 0) {

            this.tvEditEmail.setVisibility(vmEditEmailVisibilityGetValueInt);
        }
        if ((dirtyFlags & 0x1800L) != 0) {

            // Both logo images share the single visibility computed from isB2B.
            this.ptImgLogoBlue.setVisibility(vmIsB2BVisibility);
            this.ptImgPoweredBy.setVisibility(vmIsB2BVisibility);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

                // The icon is applied both as start drawable, which follows layout direction, and
                // as left drawable, which does not.
                androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.tvEmailVerification, vmEmailVerificationIconGetValueIntGetDr);
                androidx.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.tvEmailVerification, vmEmailVerificationIconGetValueIntGetDr);
        }
        if ((dirtyFlags & 0x1900L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEmailVerification, vmEmailVerificationTextGetValueIntGetRe);
        }
        if ((dirtyFlags & 0x1804L) != 0) {

            this.tvEmailVerification.setTextColor(vmEmailVerificationColorGetValueIntGetCo);
        }
        if ((dirtyFlags & 0x1810L) != 0) {

            // Mask 0x1810 is bit 4 plus bits 11 and 12.
            this.tvEmailVerification.setVisibility(vmEmailVerificationVisibilityGetValueInt);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        id.co.melmeria.user.ui.profile.ProfileViewModel vm = mVm;



        // sourceId is the number each listener got in the constructor; mVm is read at click time,
        // and a click while no view model is set does nothing.
        switch(sourceId) {
            case 3: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                // vm != null
                if (vmJavaLangObjectNull) {
                    // Source id 3, mCallback1, attached to tvAddEmail.
                    vm.onAddEmail();
                }
                break;
            }
            case 4: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                // vm != null
                if (vmJavaLangObjectNull) {
                    // Source id 4, mCallback3, attached to tvEditEmail.
                    vm.onEditEmail();
                }
                break;
            }
            case 1: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                // vm != null
                if (vmJavaLangObjectNull) {
                    // Source id 1, mCallback4, attached to tvUbah.
                    vm.onChangePicture();
                }
                break;
            }
            case 2: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                // vm != null
                if (vmJavaLangObjectNull) {
                    // Source id 2, mCallback2, attached to tvPhoneNumberChange.
                    vm.onChangePhoneNumber();
                }
                break;
            }
        }
    }
}
/* flag mapping
        flag bit 0 : vm.emailVerificationIcon
        flag bit 1 : vm.editEmailVisibility
        flag bit 2 : vm.emailVerificationColor
        flag bit 3 : vm.profilePictUrl
        flag bit 4 : vm.emailVerificationVisibility
        flag bit 5 : vm.tnid
        flag bit 6 : vm.addEmailVisibility
        flag bit 7 : vm.fullname
        flag bit 8 : vm.emailVerificationText
        flag bit 9 : vm.phoneNumber
        flag bit 10 : vm.email
        flag bit 11 : vm
        flag bit 12 : null
        flag bit 13 : !vm.isB2B()
        flag bit 14 : vm.isB2B()
    flag mapping end*/
