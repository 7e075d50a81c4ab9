/*
 * Holds integer ids for bindable variable names, numbered from 0 in case-sensitive alphabetical
 * order; DataBinderMapperImpl maps only ids 0, 1, 2 and 19 back to names.
 */
package id.co.melmeria.user.ppob;

public class BR {
  public static final int _all = 0;

  public static final int asuransiVm = 1;

  /**
   * Differs from asuransiVm only in letter case, so the two are separate names with separate ids.
   */
  public static final int asuransivm = 2;

  public static final int availableTripDetailViewModel = 3;

  public static final int availableTripViewModel = 4;

  public static final int bpdpViewModel = 5;

  public static final int createBillingViewModel = 6;

  public static final int detailVm = 7;

  public static final int formTransferViewModel = 8;

  public static final int inputBusPassengerViewModel = 9;

  public static final int inputBusPassengerVm = 10;

  public static final int kodeUnikViewModel = 11;

  public static final int landingVm = 12;

  public static final int passengerViewModel = 13;

  public static final int passengerVm = 14;

  public static final int scheduleViewModel = 15;

  public static final int transferViewModel = 16;

  public static final int viewModel = 17;

  public static final int vm = 18;

  public static final int vmAsuransi = 19;
}
