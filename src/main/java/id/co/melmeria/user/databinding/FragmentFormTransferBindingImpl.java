/*
 * Keeps eight edit texts and the next button in step with a FormTransferViewModel. Values flow
 * into the views in executeBindings, which reads the view model's getters and its btnNextEnable
 * LiveData. Values flow back out through one InverseBindingListener per field, which copies that
 * field's text into the matching setter. The shared mDirtyFlags word decides what each rebind
 * does: setFormTransferViewModel sets 0x2, a btnNextEnable change reported through onFieldChange
 * sets 0x1, and invalidateAll sets 0x4. executeBindings takes and clears that word under the
 * instance lock, and a button click travels through mCallback43 to _internalCallbackOnClick.
 */
package id.co.melmeria.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import id.co.melmeria.user.R;

/**
 * Binds the transfer confirmation form two-way to FormTransferViewModel: each field writes its
 * text into the matching view model property, and the Lanjutkan button follows btnNextEnable and
 * calls submitForm. The payment method spinner is filled by the fragment.
 */
public class FragmentFormTransferBindingImpl extends FragmentFormTransferBinding implements id.co.melmeria.user.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no include tags, so mapBindings has no nested bindings to build.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the array that mapBindings fills; the slot number must match
     * the index the private constructor casts.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no binding expression take slots 10 to 18.
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, til_tanggal goes to slot 10, and the constructor passes bindings[10] as the
        // last TextInputLayout argument to the base class.
        sViewsWithIds.put(R.id.til_tanggal, 10);
        sViewsWithIds.put(R.id.til_jam, 11);
        sViewsWithIds.put(R.id.til_nama_bank_pengirim, 12);
        sViewsWithIds.put(R.id.til_norek_pengirim, 13);
        sViewsWithIds.put(R.id.til_atas_nama_pengririm, 14);
        sViewsWithIds.put(R.id.til_cabang_pengririm, 15);
        sViewsWithIds.put(R.id.til_bank_tujuan, 16);
        sViewsWithIds.put(R.id.til_nominal_transfer, 17);
        sViewsWithIds.put(R.id.sp_metode_bayar, 18);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * mboundView1 to mboundView8 are the edit texts in slots 1 to 8; each one is paired with the
     * inverse listener that has the same number in its name.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatEditText mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatEditText mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatEditText mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatEditText mboundView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatEditText mboundView5;
    @NonNull
    private final androidx.appcompat.widget.AppCompatEditText mboundView6;
    @NonNull
    private final androidx.appcompat.widget.AppCompatEditText mboundView7;
    @NonNull
    private final androidx.appcompat.widget.AppCompatEditText mboundView8;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback43;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the date field's text changes: it reads the text as a String and hands it to
        // setTanggalTransfer.
        @Override
        public void onChange() {
            // Inverse of formTransferViewModel.tanggalTransfer
            //         is formTransferViewModel.setTanggalTransfer((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            // localize variables for thread safety
            // formTransferViewModel
            id.co.melmeria.user.ui.topup.kodeunik.ui.FormTransferViewModel formTransferViewModel = mFormTransferViewModel;
            // formTransferViewModel != null
            boolean formTransferViewModelJavaLangObjectNull = false;



            // With no view model set, the typed text stays only in the view; once a view model is
            // set, bit 0x2 makes executeBindings overwrite the field with that model's getter
            // value.
            formTransferViewModelJavaLangObjectNull = (formTransferViewModel) != (null);
            if (formTransferViewModelJavaLangObjectNull) {




                formTransferViewModel.setTanggalTransfer(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same path as the date listener, for the time field in slot 2, into setJamTransfer.
     */
    private androidx.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of formTransferViewModel.jamTransfer
            //         is formTransferViewModel.setJamTransfer((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            // formTransferViewModel
            id.co.melmeria.user.ui.topup.kodeunik.ui.FormTransferViewModel formTransferViewModel = mFormTransferViewModel;
            // formTransferViewModel != null
            boolean formTransferViewModelJavaLangObjectNull = false;



            formTransferViewModelJavaLangObjectNull = (formTransferViewModel) != (null);
            if (formTransferViewModelJavaLangObjectNull) {




                formTransferViewModel.setJamTransfer(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same path for the sender bank name field in slot 3, into setNamaBankPengirim.
     */
    private androidx.databinding.InverseBindingListener mboundView3androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of formTransferViewModel.namaBankPengirim
            //         is formTransferViewModel.setNamaBankPengirim((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            // formTransferViewModel
            id.co.melmeria.user.ui.topup.kodeunik.ui.FormTransferViewModel formTransferViewModel = mFormTransferViewModel;
            // formTransferViewModel != null
            boolean formTransferViewModelJavaLangObjectNull = false;



            formTransferViewModelJavaLangObjectNull = (formTransferViewModel) != (null);
            if (formTransferViewModelJavaLangObjectNull) {




                formTransferViewModel.setNamaBankPengirim(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same path for the sender account number field in slot 4, into setNomorRekeningPengirim.
     */
    private androidx.databinding.InverseBindingListener mboundView4androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of formTransferViewModel.nomorRekeningPengirim
            //         is formTransferViewModel.setNomorRekeningPengirim((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView4);
            // localize variables for thread safety
            // formTransferViewModel
            id.co.melmeria.user.ui.topup.kodeunik.ui.FormTransferViewModel formTransferViewModel = mFormTransferViewModel;
            // formTransferViewModel != null
            boolean formTransferViewModelJavaLangObjectNull = false;



            formTransferViewModelJavaLangObjectNull = (formTransferViewModel) != (null);
            if (formTransferViewModelJavaLangObjectNull) {




                formTransferViewModel.setNomorRekeningPengirim(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same path for the account holder name field in slot 5, into setAtasNamaPengirim.
     */
    private androidx.databinding.InverseBindingListener mboundView5androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of formTransferViewModel.atasNamaPengirim
            //         is formTransferViewModel.setAtasNamaPengirim((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView5);
            // localize variables for thread safety
            // formTransferViewModel
            id.co.melmeria.user.ui.topup.kodeunik.ui.FormTransferViewModel formTransferViewModel = mFormTransferViewModel;
            // formTransferViewModel != null
            boolean formTransferViewModelJavaLangObjectNull = false;



            formTransferViewModelJavaLangObjectNull = (formTransferViewModel) != (null);
            if (formTransferViewModelJavaLangObjectNull) {




                formTransferViewModel.setAtasNamaPengirim(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same path for the sender branch field in slot 6, into setCabangPengirim.
     */
    private androidx.databinding.InverseBindingListener mboundView6androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of formTransferViewModel.cabangPengirim
            //         is formTransferViewModel.setCabangPengirim((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView6);
            // localize variables for thread safety
            // formTransferViewModel
            id.co.melmeria.user.ui.topup.kodeunik.ui.FormTransferViewModel formTransferViewModel = mFormTransferViewModel;
            // formTransferViewModel != null
            boolean formTransferViewModelJavaLangObjectNull = false;



            formTransferViewModelJavaLangObjectNull = (formTransferViewModel) != (null);
            if (formTransferViewModelJavaLangObjectNull) {




                formTransferViewModel.setCabangPengirim(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same path for the destination bank field in slot 7, into setBankTujuan.
     */
    private androidx.databinding.InverseBindingListener mboundView7androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of formTransferViewModel.bankTujuan
            //         is formTransferViewModel.setBankTujuan((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView7);
            // localize variables for thread safety
            // formTransferViewModel
            id.co.melmeria.user.ui.topup.kodeunik.ui.FormTransferViewModel formTransferViewModel = mFormTransferViewModel;
            // formTransferViewModel != null
            boolean formTransferViewModelJavaLangObjectNull = false;



            formTransferViewModelJavaLangObjectNull = (formTransferViewModel) != (null);
            if (formTransferViewModelJavaLangObjectNull) {




                formTransferViewModel.setBankTujuan(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same path for the transfer amount field in slot 8, into setNominalTransfer; the amount is
     * kept as text, not parsed here.
     */
    private androidx.databinding.InverseBindingListener mboundView8androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of formTransferViewModel.nominalTransfer
            //         is formTransferViewModel.setNominalTransfer((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView8);
            // localize variables for thread safety
            // formTransferViewModel
            id.co.melmeria.user.ui.topup.kodeunik.ui.FormTransferViewModel formTransferViewModel = mFormTransferViewModel;
            // formTransferViewModel != null
            boolean formTransferViewModelJavaLangObjectNull = false;



            formTransferViewModelJavaLangObjectNull = (formTransferViewModel) != (null);
            if (formTransferViewModelJavaLangObjectNull) {




                formTransferViewModel.setNominalTransfer(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    /**
     * mapBindings walks the view tree into 19 slots: the root and eight edit texts at 0 to 8, the
     * button at 9, and the views from sViewsWithIds at 10 to 18.
     */
    public FragmentFormTransferBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must agree with the slot given in sViewsWithIds; for example, the spinner sits at
     * 18 and the button at 9.
     */
    private FragmentFormTransferBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed LiveData field: slot 0 is btnNextEnable.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[9]
            , (android.widget.Spinner) bindings[18]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            );
        // Clears the layout tags that mapBindings used to find these views, so the views carry no
        // binding tag after setup.
        this.btnLanjutkan.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatEditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatEditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatEditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatEditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatEditText) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatEditText) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.AppCompatEditText) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.AppCompatEditText) bindings[8];
        this.mboundView8.setTag(null);
        // Stores this binding on the root view, so a later lookup on that root finds this instance
        // instead of binding again.
        setRootTag(root);
        // listeners
        mCallback43 = new id.co.melmeria.user.generated.callback.OnClickListener(this, 1);
        // Schedules the first pass with every block selected; until it runs, the fields have no
        // text watchers and the button has no click listener.
        invalidateAll();
    }

    /**
     * Replaces the flags rather than OR-ing into them, which also drops any pending 0x1 or 0x2;
     * nothing is lost, because 0x4 selects every block those bits would.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone selects every block, listeners and text watchers included.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True from construction until an executeBindings pass clears the flags, and again after any
     * setter or LiveData change sets a bit.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 8 is recognised, which is the same id the setter passes to
     * notifyPropertyChanged; any other id leaves the binding unchanged and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (8 == variableId) {
            setFormTransferViewModel((id.co.melmeria.user.ui.topup.kodeunik.ui.FormTransferViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model before setting the flag, so the pass that the flag schedules reads the new
     * model.
     */
    @Override
    public void setFormTransferViewModel(@Nullable id.co.melmeria.user.ui.topup.kodeunik.ui.FormTransferViewModel FormTransferViewModel) {
        this.mFormTransferViewModel = FormTransferViewModel;
        synchronized(this) {
            // Bit 0x2 selects both the text block and the button block, so all eight getters and
            // btnNextEnable are read again.
            mDirtyFlags |= 0x2L;
        }
        // Tells property-change listeners registered on this binding that variable 8 changed.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Local field 0 is the LiveData that executeBindings registers with
     * updateLiveDataRegistration(0, ...); any other id is not handled here and returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFormTransferViewModelBtnNextEnable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Sets only bit 0x1, so the next pass updates the button's enabled state and does not reset
     * the text fields. A true result lets the base binding schedule that pass.
     */
    private boolean onChangeFormTransferViewModelBtnNextEnable(androidx.lifecycle.LiveData<java.lang.Boolean> FormTransferViewModelBtnNextEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed in a single locked step, so a change arriving while the
        // views are updated sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> formTransferViewModelBtnNextEnable = null;
        java.lang.Boolean formTransferViewModelBtnNextEnableGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxFormTransferViewModelBtnNextEnableGetValue = false;
        java.lang.String formTransferViewModelTanggalTransfer = null;
        java.lang.String formTransferViewModelJamTransfer = null;
        java.lang.String formTransferViewModelNamaBankPengirim = null;
        java.lang.String formTransferViewModelNomorRekeningPengirim = null;
        java.lang.String formTransferViewModelAtasNamaPengirim = null;
        java.lang.String formTransferViewModelCabangPengirim = null;
        java.lang.String formTransferViewModelBankTujuan = null;
        java.lang.String formTransferViewModelNominalTransfer = null;
        // The field is read once, so the whole pass uses the same model even if the setter runs at
        // the same time.
        id.co.melmeria.user.ui.topup.kodeunik.ui.FormTransferViewModel formTransferViewModel = mFormTransferViewModel;

        // 0x7 covers all three bits, and each of them needs the button state. A LiveData change
        // gives 0x1, and 0x1 & 0x6 is 0, so the getters are skipped and only btnNextEnable is
        // read.
        if ((dirtyFlags & 0x7L) != 0) {


            // The form values are plain properties, not observed: they are pushed into the fields
            // only when the view model is set or everything is invalidated.
            if ((dirtyFlags & 0x6L) != 0) {

                    // With a null model, all eight strings stay null, and the text block later
                    // sets each field to null text.
                    if (formTransferViewModel != null) {
                        // read formTransferViewModel.tanggalTransfer
                        formTransferViewModelTanggalTransfer = formTransferViewModel.getTanggalTransfer();
                        // read formTransferViewModel.jamTransfer
                        formTransferViewModelJamTransfer = formTransferViewModel.getJamTransfer();
                        // read formTransferViewModel.namaBankPengirim
                        formTransferViewModelNamaBankPengirim = formTransferViewModel.getNamaBankPengirim();
                        // read formTransferViewModel.nomorRekeningPengirim
                        formTransferViewModelNomorRekeningPengirim = formTransferViewModel.getNomorRekeningPengirim();
                        // read formTransferViewModel.atasNamaPengirim
                        formTransferViewModelAtasNamaPengirim = formTransferViewModel.getAtasNamaPengirim();
                        // read formTransferViewModel.cabangPengirim
                        formTransferViewModelCabangPengirim = formTransferViewModel.getCabangPengirim();
                        // read formTransferViewModel.bankTujuan
                        formTransferViewModelBankTujuan = formTransferViewModel.getBankTujuan();
                        // read formTransferViewModel.nominalTransfer
                        formTransferViewModelNominalTransfer = formTransferViewModel.getNominalTransfer();
                    }
            }

                // btnNextEnable is fetched again on every pass, so a model that returns a
                // different LiveData object is picked up.
                if (formTransferViewModel != null) {
                    // read formTransferViewModel.btnNextEnable
                    formTransferViewModelBtnNextEnable = formTransferViewModel.getBtnNextEnable();
                }
                // Points slot 0 at the current LiveData, replacing any earlier one; with a null
                // model, null is passed and nothing is observed.
                updateLiveDataRegistration(0, formTransferViewModelBtnNextEnable);


                // A missing LiveData or a LiveData with no value yet leaves the Boolean null, and
                // safeUnbox then turns that into false, so the button starts disabled.
                if (formTransferViewModelBtnNextEnable != null) {
                    // read formTransferViewModel.btnNextEnable.getValue()
                    formTransferViewModelBtnNextEnableGetValue = formTransferViewModelBtnNextEnable.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(formTransferViewModel.btnNextEnable.getValue())
                androidxDatabindingViewDataBindingSafeUnboxFormTransferViewModelBtnNextEnableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(formTransferViewModelBtnNextEnableGetValue);
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs for any of the three bits, so the button state is written on the first pass, on
            // a model change and on every btnNextEnable change.
            this.btnLanjutkan.setEnabled(androidxDatabindingViewDataBindingSafeUnboxFormTransferViewModelBtnNextEnableGetValue);
        }
        // Only invalidateAll sets 0x4, so listeners and watchers are attached once. A later
        // setFormTransferViewModel gives 0x2, and 0x2 & 0x4 is 0, so they are not attached again.
        if ((dirtyFlags & 0x4L) != 0) {

            // mCallback43 stays the same object for the life of the binding; it reads the current
            // model at click time, so swapping the model needs no new listener.
            this.btnLanjutkan.setOnClickListener(mCallback43);
            // Only the inverse-binding argument is non-null, so each watcher's sole job is to
            // notify its field's listener above.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView4androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView5, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView5androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView6, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView6androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView7, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView7androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView8, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView8androidTextAttrChanged);
        }
        // Writing the text back fires the inverse listener, which sets the same value again.
        if ((dirtyFlags & 0x6L) != 0) {

            // Each getter value is written into its field in slot order, 1 to 8, matching the
            // inverse listeners.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, formTransferViewModelTanggalTransfer);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, formTransferViewModelJamTransfer);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, formTransferViewModelNamaBankPengirim);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, formTransferViewModelNomorRekeningPengirim);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, formTransferViewModelAtasNamaPengirim);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, formTransferViewModelCabangPengirim);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, formTransferViewModelBankTujuan);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, formTransferViewModelNominalTransfer);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // formTransferViewModel
        id.co.melmeria.user.ui.topup.kodeunik.ui.FormTransferViewModel formTransferViewModel = mFormTransferViewModel;
        // formTransferViewModel != null
        boolean formTransferViewModelJavaLangObjectNull = false;



        // sourceId is not checked; mCallback43, created with id 1, is the only callback routed
        // here. A click with no view model set does nothing.
        formTransferViewModelJavaLangObjectNull = (formTransferViewModel) != (null);
        if (formTransferViewModelJavaLangObjectNull) {


            formTransferViewModel.submitForm();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): formTransferViewModel.btnNextEnable
        flag 1 (0x2L): formTransferViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
