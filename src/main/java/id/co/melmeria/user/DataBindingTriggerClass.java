/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package id.co.melmeria.user;

public class DataBindingTriggerClass {}
