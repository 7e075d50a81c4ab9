package androidx.databinding;

/**
 * Generated for the app by the data-binding compiler. It declares a getter for each binding
 * adapter that is an instance method; every adapter here is static, so it has none.
 */
public interface DataBindingComponent {
}
