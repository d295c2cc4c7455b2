/*
 * Looks up Android data-binding classes for 63 layouts and also names binding-variable ids. A
 * layout resource id is first turned into a compact local number from 1 to 63 through
 * INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then uses that number to pick one of two switch
 * methods, which check the root view's tag before building the matching BindingImpl. getLayoutId
 * works the other way, from a tag string to a resource id, and convertBrIdToString reads a fixed
 * table from id to name. The constants, the tables and the switch cases must all list the same
 * layouts with the same tags, or binding fails for the layout that drifted.
 */
package com.alvelix.delivery;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvelix.delivery.databinding.ActivityAddEntruckingBindingImpl;
import com.alvelix.delivery.databinding.ActivityBluetoothSettingBindingImpl;
import com.alvelix.delivery.databinding.ActivityCustomerAccountStatementDetailBindingImpl;
import com.alvelix.delivery.databinding.ActivityCustomerOnDeliveryBindingImpl;
import com.alvelix.delivery.databinding.ActivityCustomerRecoveryDetailBindingImpl;
import com.alvelix.delivery.databinding.ActivityEntruckingListBindingImpl;
import com.alvelix.delivery.databinding.ActivityOnDeliveryBindingImpl;
import com.alvelix.delivery.databinding.ActivityRecoveryDetailBindingImpl;
import com.alvelix.delivery.databinding.DialogTablewareChooseBindingImpl;
import com.alvelix.delivery.databinding.FragmentCustomerTabHomeBindingImpl;
import com.alvelix.delivery.databinding.FragmentCustomerTabServiceBindingImpl;
import com.alvelix.delivery.databinding.FragmentTabHomeBindingImpl;
import com.alvelix.delivery.databinding.RecyclerCustomerItemAccountStatementBindingImpl;
import com.alvelix.delivery.databinding.RecyclerCustomerItemAccountStatementDetailBindingImpl;
import com.alvelix.delivery.databinding.RecyclerCustomerItemDeliveryBindingImpl;
import com.alvelix.delivery.databinding.RecyclerCustomerItemEntruckingShowBindingImpl;
import com.alvelix.delivery.databinding.RecyclerCustomerItemOnDeliveryBindingImpl;
import com.alvelix.delivery.databinding.RecyclerCustomerItemRestaurantTransferBindingImpl;
import com.alvelix.delivery.databinding.RecyclerCustomerItemStoreRemainderStausBindingImpl;
import com.alvelix.delivery.databinding.RecyclerCustomerItemVerifyBindingImpl;
import com.alvelix.delivery.databinding.RecyclerItemAccountStatementBindingImpl;
import com.alvelix.delivery.databinding.RecyclerItemAddressBindingImpl;
import com.alvelix.delivery.databinding.RecyclerItemAppuserBindingImpl;
import com.alvelix.delivery.databinding.RecyclerItemBluetoothBindingImpl;
import com.alvelix.delivery.databinding.RecyclerItemCarBindingImpl;
import com.alvelix.delivery.databinding.RecyclerItemDeliveryDaysBindingImpl;
import com.alvelix.delivery.databinding.RecyclerItemDeliveryStatusBindingImpl;
import com.alvelix.delivery.databinding.RecyclerItemDeliveryToRestaurantBindingImpl;
import com.alvelix.delivery.databinding.RecyclerItemDeliveryToRestaurantShadowBindingImpl;
import com.alvelix.delivery.databinding.RecyclerItemDriverBindingImpl;
import com.alvelix.delivery.databinding.RecyclerItemEntruckingBindingImpl;
import com.alvelix.delivery.databinding.RecyclerItemEntruckingShowBindingImpl;
import com.alvelix.delivery.databinding.RecyclerItemGpsBindingImpl;
import com.alvelix.delivery.databinding.RecyclerItemHelpBindingImpl;
import com.alvelix.delivery.databinding.RecyclerItemIncomeBindingImpl;
import com.alvelix.delivery.databinding.RecyclerItemInventoryBindingImpl;
import com.alvelix.delivery.databinding.RecyclerItemLoadingBindingImpl;
import com.alvelix.delivery.databinding.RecyclerItemMallProductBindingImpl;
import com.alvelix.delivery.databinding.RecyclerItemOnAddBindingImpl;
import com.alvelix.delivery.databinding.RecyclerItemOnAddRestaurantBindingImpl;
import com.alvelix.delivery.databinding.RecyclerItemOnDeliveryBindingImpl;
import com.alvelix.delivery.databinding.RecyclerItemOnRestaurantDeliveryBindingImpl;
import com.alvelix.delivery.databinding.RecyclerItemPaymentBindingImpl;
import com.alvelix.delivery.databinding.RecyclerItemPaymentDetailBindingImpl;
import com.alvelix.delivery.databinding.RecyclerItemPriceBindingImpl;
import com.alvelix.delivery.databinding.RecyclerItemProductBindingImpl;
import com.alvelix.delivery.databinding.RecyclerItemQuarterBindingImpl;
import com.alvelix.delivery.databinding.RecyclerItemQueryEntruckingBindingImpl;
import com.alvelix.delivery.databinding.RecyclerItemQueryTransportBindingImpl;
import com.alvelix.delivery.databinding.RecyclerItemReceiptBindingImpl;
import com.alvelix.delivery.databinding.RecyclerItemRecoveryBindingImpl;
import com.alvelix.delivery.databinding.RecyclerItemRecoveryDetailBindingImpl;
import com.alvelix.delivery.databinding.RecyclerItemRestaurantBindingImpl;
import com.alvelix.delivery.databinding.RecyclerItemRestaurantMoreBindingImpl;
import com.alvelix.delivery.databinding.RecyclerItemRestaurantReportBindingImpl;
import com.alvelix.delivery.databinding.RecyclerItemRouteBindingImpl;
import com.alvelix.delivery.databinding.RecyclerItemSettlementBindingImpl;
import com.alvelix.delivery.databinding.RecyclerItemStoreRemainderBindingImpl;
import com.alvelix.delivery.databinding.RecyclerItemStoreRemainderStausBindingImpl;
import com.alvelix.delivery.databinding.RecyclerItemStoreSelectorBindingImpl;
import com.alvelix.delivery.databinding.RecyclerItemUnitBindingImpl;
import com.alvelix.delivery.databinding.RecyclerItemVerifyBindingImpl;
import com.alvelix.delivery.databinding.ViewTransportDetailItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state. Every table is static, filled once and only read afterwards, so all
 * instances share the same lookups and no method writes to them.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1 and run without gaps to 63. They must stay above zero:
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder treats 0 as "not one of
   * ours", so a layout numbered 0 could never be bound. The number also decides which chunk method
   * must hold the layout's case. Two layouts sharing a number would give duplicate case labels,
   * which does not compile.
   */
  private static final int LAYOUT_ACTIVITYADDENTRUCKING = 1;

  private static final int LAYOUT_ACTIVITYBLUETOOTHSETTING = 2;

  private static final int LAYOUT_ACTIVITYCUSTOMERACCOUNTSTATEMENTDETAIL = 3;

  private static final int LAYOUT_ACTIVITYCUSTOMERONDELIVERY = 4;

  private static final int LAYOUT_ACTIVITYCUSTOMERRECOVERYDETAIL = 5;

  private static final int LAYOUT_ACTIVITYENTRUCKINGLIST = 6;

  private static final int LAYOUT_ACTIVITYONDELIVERY = 7;

  private static final int LAYOUT_ACTIVITYRECOVERYDETAIL = 8;

  private static final int LAYOUT_DIALOGTABLEWARECHOOSE = 9;

  private static final int LAYOUT_FRAGMENTCUSTOMERTABHOME = 10;

  private static final int LAYOUT_FRAGMENTCUSTOMERTABSERVICE = 11;

  private static final int LAYOUT_FRAGMENTTABHOME = 12;

  private static final int LAYOUT_RECYCLERCUSTOMERITEMACCOUNTSTATEMENT = 13;

  private static final int LAYOUT_RECYCLERCUSTOMERITEMACCOUNTSTATEMENTDETAIL = 14;

  private static final int LAYOUT_RECYCLERCUSTOMERITEMDELIVERY = 15;

  private static final int LAYOUT_RECYCLERCUSTOMERITEMENTRUCKINGSHOW = 16;

  private static final int LAYOUT_RECYCLERCUSTOMERITEMONDELIVERY = 17;

  private static final int LAYOUT_RECYCLERCUSTOMERITEMRESTAURANTTRANSFER = 18;

  private static final int LAYOUT_RECYCLERCUSTOMERITEMSTOREREMAINDERSTAUS = 19;

  private static final int LAYOUT_RECYCLERCUSTOMERITEMVERIFY = 20;

  private static final int LAYOUT_RECYCLERITEMACCOUNTSTATEMENT = 21;

  private static final int LAYOUT_RECYCLERITEMADDRESS = 22;

  private static final int LAYOUT_RECYCLERITEMAPPUSER = 23;

  private static final int LAYOUT_RECYCLERITEMBLUETOOTH = 24;

  private static final int LAYOUT_RECYCLERITEMCAR = 25;

  private static final int LAYOUT_RECYCLERITEMDELIVERYDAYS = 26;

  private static final int LAYOUT_RECYCLERITEMDELIVERYSTATUS = 27;

  private static final int LAYOUT_RECYCLERITEMDELIVERYTORESTAURANT = 28;

  private static final int LAYOUT_RECYCLERITEMDELIVERYTORESTAURANTSHADOW = 29;

  private static final int LAYOUT_RECYCLERITEMDRIVER = 30;

  private static final int LAYOUT_RECYCLERITEMENTRUCKING = 31;

  private static final int LAYOUT_RECYCLERITEMENTRUCKINGSHOW = 32;

  private static final int LAYOUT_RECYCLERITEMGPS = 33;

  private static final int LAYOUT_RECYCLERITEMHELP = 34;

  private static final int LAYOUT_RECYCLERITEMINCOME = 35;

  private static final int LAYOUT_RECYCLERITEMINVENTORY = 36;

  private static final int LAYOUT_RECYCLERITEMLOADING = 37;

  private static final int LAYOUT_RECYCLERITEMMALLPRODUCT = 38;

  private static final int LAYOUT_RECYCLERITEMONADD = 39;

  private static final int LAYOUT_RECYCLERITEMONADDRESTAURANT = 40;

  private static final int LAYOUT_RECYCLERITEMONDELIVERY = 41;

  private static final int LAYOUT_RECYCLERITEMONRESTAURANTDELIVERY = 42;

  private static final int LAYOUT_RECYCLERITEMPAYMENT = 43;

  private static final int LAYOUT_RECYCLERITEMPAYMENTDETAIL = 44;

  private static final int LAYOUT_RECYCLERITEMPRICE = 45;

  private static final int LAYOUT_RECYCLERITEMPRODUCT = 46;

  private static final int LAYOUT_RECYCLERITEMQUARTER = 47;

  private static final int LAYOUT_RECYCLERITEMQUERYENTRUCKING = 48;

  private static final int LAYOUT_RECYCLERITEMQUERYTRANSPORT = 49;

  /**
   * 50 is the last number served by internalGetViewDataBinding0, because (50 - 1) / 50 is 0 in
   * integer division. This layout's case must therefore stay in the first chunk method.
   */
  private static final int LAYOUT_RECYCLERITEMRECEIPT = 50;

  /**
   * 51 is the first number served by internalGetViewDataBinding1, since (51 - 1) / 50 is 1. If a
   * layout is inserted earlier in the list and the rest are renumbered, a layout can cross this
   * boundary, and its case must then move to the other chunk method as well.
   */
  private static final int LAYOUT_RECYCLERITEMRECOVERY = 51;

  private static final int LAYOUT_RECYCLERITEMRECOVERYDETAIL = 52;

  private static final int LAYOUT_RECYCLERITEMRESTAURANT = 53;

  private static final int LAYOUT_RECYCLERITEMRESTAURANTMORE = 54;

  private static final int LAYOUT_RECYCLERITEMRESTAURANTREPORT = 55;

  private static final int LAYOUT_RECYCLERITEMROUTE = 56;

  private static final int LAYOUT_RECYCLERITEMSETTLEMENT = 57;

  private static final int LAYOUT_RECYCLERITEMSTOREREMAINDER = 58;

  private static final int LAYOUT_RECYCLERITEMSTOREREMAINDERSTAUS = 59;

  private static final int LAYOUT_RECYCLERITEMSTORESELECTOR = 60;

  private static final int LAYOUT_RECYCLERITEMUNIT = 61;

  private static final int LAYOUT_RECYCLERITEMVERIFY = 62;

  /**
   * 63 is the highest number in use. Numbers up to 100 still land in chunk 1, because (100 - 1) /
   * 50 is 1. A layout numbered 101 would give index 2, which has no case in getDataBinder's
   * switch, so that layout would get null with no error.
   */
  private static final int LAYOUT_VIEWTRANSPORTDETAILITEM = 63;

  /**
   * Keyed by the resource id from R.layout, with the local number as the value. The 63 passed in
   * is only the starting capacity, and the array grows if more entries are put. It is filled once
   * by the static block below when the class is initialized, before any method can read it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(63);

  static {
    // Each put links one resource id to its local number. If a layout has no line here,
    // getDataBinder returns null for it even though a case exists further down, because the lookup
    // yields 0. Putting the same resource id twice keeps only the later number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvelix.delivery.R.layout.activity_add_entrucking, LAYOUT_ACTIVITYADDENTRUCKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvelix.delivery.R.layout.activity_bluetooth_setting, LAYOUT_ACTIVITYBLUETOOTHSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvelix.delivery.R.layout.activity_customer_account_statement_detail, LAYOUT_ACTIVITYCUSTOMERACCOUNTSTATEMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvelix.delivery.R.layout.activity_customer_on_delivery, LAYOUT_ACTIVITYCUSTOMERONDELIVERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvelix.delivery.R.layout.activity_customer_recovery_detail, LAYOUT_ACTIVITYCUSTOMERRECOVERYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvelix.delivery.R.layout.activity_entrucking_list, LAYOUT_ACTIVITYENTRUCKINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvelix.delivery.R.layout.activity_on_delivery, LAYOUT_ACTIVITYONDELIVERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvelix.delivery.R.layout.activity_recovery_detail, LAYOUT_ACTIVITYRECOVERYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvelix.delivery.R.layout.dialog_tableware_choose, LAYOUT_DIALOGTABLEWARECHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvelix.delivery.R.layout.fragment_customer_tab_home, LAYOUT_FRAGMENTCUSTOMERTABHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvelix.delivery.R.layout.fragment_customer_tab_service, LAYOUT_FRAGMENTCUSTOMERTABSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvelix.delivery.R.layout.fragment_tab_home, LAYOUT_FRAGMENTTABHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvelix.delivery.R.layout.recycler_customer_item_account_statement, LAYOUT_RECYCLERCUSTOMERITEMACCOUNTSTATEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvelix.delivery.R.layout.recycler_customer_item_account_statement_detail, LAYOUT_RECYCLERCUSTOMERITEMACCOUNTSTATEMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvelix.delivery.R.layout.recycler_customer_item_delivery, LAYOUT_RECYCLERCUSTOMERITEMDELIVERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvelix.delivery.R.layout.recycler_customer_item_entrucking_show, LAYOUT_RECYCLERCUSTOMERITEMENTRUCKINGSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvelix.delivery.R.layout.recycler_customer_item_on_delivery, LAYOUT_RECYCLERCUSTOMERITEMONDELIVERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvelix.delivery.R.layout.recycler_customer_item_restaurant_transfer, LAYOUT_RECYCLERCUSTOMERITEMRESTAURANTTRANSFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvelix.delivery.R.layout.recycler_customer_item_store_remainder_staus, LAYOUT_RECYCLERCUSTOMERITEMSTOREREMAINDERSTAUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvelix.delivery.R.layout.recycler_customer_item_verify, LAYOUT_RECYCLERCUSTOMERITEMVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvelix.delivery.R.layout.recycler_item_account_statement, LAYOUT_RECYCLERITEMACCOUNTSTATEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvelix.delivery.R.layout.recycler_item_address, LAYOUT_RECYCLERITEMADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvelix.delivery.R.layout.recycler_item_appuser, LAYOUT_RECYCLERITEMAPPUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvelix.delivery.R.layout.recycler_item_bluetooth, LAYOUT_RECYCLERITEMBLUETOOTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvelix.delivery.R.layout.recycler_item_car, LAYOUT_RECYCLERITEMCAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvelix.delivery.R.layout.recycler_item_delivery_days, LAYOUT_RECYCLERITEMDELIVERYDAYS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvelix.delivery.R.layout.recycler_item_delivery_status, LAYOUT_RECYCLERITEMDELIVERYSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvelix.delivery.R.layout.recycler_item_delivery_to_restaurant, LAYOUT_RECYCLERITEMDELIVERYTORESTAURANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvelix.delivery.R.layout.recycler_item_delivery_to_restaurant_shadow, LAYOUT_RECYCLERITEMDELIVERYTORESTAURANTSHADOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvelix.delivery.R.layout.recycler_item_driver, LAYOUT_RECYCLERITEMDRIVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvelix.delivery.R.layout.recycler_item_entrucking, LAYOUT_RECYCLERITEMENTRUCKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvelix.delivery.R.layout.recycler_item_entrucking_show, LAYOUT_RECYCLERITEMENTRUCKINGSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvelix.delivery.R.layout.recycler_item_gps, LAYOUT_RECYCLERITEMGPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvelix.delivery.R.layout.recycler_item_help, LAYOUT_RECYCLERITEMHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvelix.delivery.R.layout.recycler_item_income, LAYOUT_RECYCLERITEMINCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvelix.delivery.R.layout.recycler_item_inventory, LAYOUT_RECYCLERITEMINVENTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvelix.delivery.R.layout.recycler_item_loading, LAYOUT_RECYCLERITEMLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvelix.delivery.R.layout.recycler_item_mall_product, LAYOUT_RECYCLERITEMMALLPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvelix.delivery.R.layout.recycler_item_on_add, LAYOUT_RECYCLERITEMONADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvelix.delivery.R.layout.recycler_item_on_add_restaurant, LAYOUT_RECYCLERITEMONADDRESTAURANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvelix.delivery.R.layout.recycler_item_on_delivery, LAYOUT_RECYCLERITEMONDELIVERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvelix.delivery.R.layout.recycler_item_on_restaurant_delivery, LAYOUT_RECYCLERITEMONRESTAURANTDELIVERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvelix.delivery.R.layout.recycler_item_payment, LAYOUT_RECYCLERITEMPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvelix.delivery.R.layout.recycler_item_payment_detail, LAYOUT_RECYCLERITEMPAYMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvelix.delivery.R.layout.recycler_item_price, LAYOUT_RECYCLERITEMPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvelix.delivery.R.layout.recycler_item_product, LAYOUT_RECYCLERITEMPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvelix.delivery.R.layout.recycler_item_quarter, LAYOUT_RECYCLERITEMQUARTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvelix.delivery.R.layout.recycler_item_query_entrucking, LAYOUT_RECYCLERITEMQUERYENTRUCKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvelix.delivery.R.layout.recycler_item_query_transport, LAYOUT_RECYCLERITEMQUERYTRANSPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvelix.delivery.R.layout.recycler_item_receipt, LAYOUT_RECYCLERITEMRECEIPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvelix.delivery.R.layout.recycler_item_recovery, LAYOUT_RECYCLERITEMRECOVERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvelix.delivery.R.layout.recycler_item_recovery_detail, LAYOUT_RECYCLERITEMRECOVERYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvelix.delivery.R.layout.recycler_item_restaurant, LAYOUT_RECYCLERITEMRESTAURANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvelix.delivery.R.layout.recycler_item_restaurant_more, LAYOUT_RECYCLERITEMRESTAURANTMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvelix.delivery.R.layout.recycler_item_restaurant_report, LAYOUT_RECYCLERITEMRESTAURANTREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvelix.delivery.R.layout.recycler_item_route, LAYOUT_RECYCLERITEMROUTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvelix.delivery.R.layout.recycler_item_settlement, LAYOUT_RECYCLERITEMSETTLEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvelix.delivery.R.layout.recycler_item_store_remainder, LAYOUT_RECYCLERITEMSTOREREMAINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvelix.delivery.R.layout.recycler_item_store_remainder_staus, LAYOUT_RECYCLERITEMSTOREREMAINDERSTAUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvelix.delivery.R.layout.recycler_item_store_selector, LAYOUT_RECYCLERITEMSTORESELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvelix.delivery.R.layout.recycler_item_unit, LAYOUT_RECYCLERITEMUNIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvelix.delivery.R.layout.recycler_item_verify, LAYOUT_RECYCLERITEMVERIFY);
    // The entries follow the same order as the constants, 1 to 63. SparseIntArray lookups do not
    // depend on insertion order, but this order makes a missing layout easy to spot against the
    // constant list.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvelix.delivery.R.layout.view_transport_detail_item, LAYOUT_VIEWTRANSPORTDETAILITEM);
  }

  /**
   * Builds a new binding for a single root view, or returns null if layoutId is not one of the 63
   * here. Trace for R.layout.recycler_item_route: the lookup gives 56, and (56 - 1) / 50 is 1, so
   * internalGetViewDataBinding1 runs. It checks that the tag is exactly
   * "layout/recycler_item_route_0" and builds RecyclerItemRouteBindingImpl. A known layout with a
   * null tag throws RuntimeException here. A wrong non-null tag throws IllegalArgumentException
   * from the chunk method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id with no entry comes back as 0. This covers 0 itself and any layout id not listed in
    // the static block, which is why every local number is at least 1.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be in the table, so a view from an unlisted
      // layout is never required to carry a tag by this method.
      final Object tag = view.getTag();
      // A known layout whose root has no tag is a hard error rather than a null result, because
      // without a tag the code cannot check the view against the expected layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The binding lookup is split into chunks of 50 layouts each.
      int index = (localizedLayoutId - 1) / 50;
      // Only indexes 0 and 1 have cases. Any other index falls out of the switch and reaches the
      // final return null.
      switch(index) {
        // Index 0 covers local numbers 1 to 50. For example, dialog_tableware_choose is 9, and (9
        // - 1) / 50 is 0.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Index 1 covers 51 to 100, of which only 51 to 63 are used. For example,
        // view_transport_detail_item is 63, and (63 - 1) / 50 is 1.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for an id not in the table, or for an index beyond 1. In both cases the caller gets
    // null instead of an exception.
    return null;
  }

  /**
   * Form of the lookup that takes an array of root views. A null or empty array returns null
   * before any lookup, and only the first view's tag is consulted.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The length check comes before views[0] is read, so an empty array returns null instead of
    // throwing ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table as the single-view form. An id not in the table skips the tag check
    // entirely and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element's tag is examined. Any further views in the array are not looked
      // at.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // As in the single-view form, a known layout must carry a tag, even though nothing is
        // built after this check.
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no case labels. Every known, tagged layout therefore passes through it and
      // reaches the return null below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root-view tag string to the R.layout resource id, not to the local
   * number from 1 to 63. For example, "layout/recycler_item_car_0" gives
   * R.layout.recycler_item_car, while "layout/recycler_item_car_1" or "recycler_item_car" gives 0.
   * Matching is exact and case-sensitive, because HashMap compares keys with String.equals.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get would accept null, and with no null key stored it would also lead to 0. This
    // early return gives that same result without touching the map or initializing the nested
    // class.
    if (tag == null) {
      return 0;
    }
    // Reading InnerLayoutIdLookup.sKeys is what first initializes that nested class. Its 63-entry
    // map is therefore built on the first call with a non-null tag, not when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The map stores Integer values. Testing for null before returning avoids unboxing a missing
    // entry, which would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a binding-variable id, or null if the id has no entry. For
   * example, 3 gives "address" and 9 gives "driverEntity". Any id that is negative or above 11
   * gives null, because SparseArray.get returns null for missing keys. Unlike getLayoutId, this
   * method has no fallback value.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call here initializes InnerBrLookup and fills its table. Later calls only read it.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new ArrayList on every call, holding two newly built mappers: one from the androidx
   * baseAdapters package and one from this app's common package. The list is owned by the caller,
   * so changing it does not affect later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 2 matches the two add calls that follow, so the list does not grow while being
    // filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.alvelix.delivery.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Handles local numbers 1 to 50. Each case compares the tag with the exact string for its
   * layout. On a match it builds that layout's binding class from the component and view;
   * otherwise it throws IllegalArgumentException naming the layout and the tag received. Trace:
   * number 22 with tag "layout/recycler_item_address_0" returns a new
   * RecyclerItemAddressBindingImpl. The same number with "layout/recycler_item_car_0" throws, even
   * though that tag is valid for number 25.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    // The tag is never null here, because getDataBinder throws before calling this method when it
    // is.
    switch(localizedLayoutId) {
      case  LAYOUT_ACTIVITYADDENTRUCKING: {
        // The literal is the receiver of equals. A tag that is not a String therefore compares
        // false and leads to the exception below, not to a ClassCastException.
        if ("layout/activity_add_entrucking_0".equals(tag)) {
          return new ActivityAddEntruckingBindingImpl(component, view);
        }
        // Reached when the tag names a different layout or is not a String at all. The message
        // adds the tag's toString value so the actual tag can be seen.
        throw new IllegalArgumentException("The tag for activity_add_entrucking is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBLUETOOTHSETTING: {
        if ("layout/activity_bluetooth_setting_0".equals(tag)) {
          return new ActivityBluetoothSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bluetooth_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCUSTOMERACCOUNTSTATEMENTDETAIL: {
        if ("layout/activity_customer_account_statement_detail_0".equals(tag)) {
          return new ActivityCustomerAccountStatementDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_customer_account_statement_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCUSTOMERONDELIVERY: {
        if ("layout/activity_customer_on_delivery_0".equals(tag)) {
          return new ActivityCustomerOnDeliveryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_customer_on_delivery is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCUSTOMERRECOVERYDETAIL: {
        if ("layout/activity_customer_recovery_detail_0".equals(tag)) {
          return new ActivityCustomerRecoveryDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_customer_recovery_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYENTRUCKINGLIST: {
        if ("layout/activity_entrucking_list_0".equals(tag)) {
          return new ActivityEntruckingListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_entrucking_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYONDELIVERY: {
        if ("layout/activity_on_delivery_0".equals(tag)) {
          return new ActivityOnDeliveryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_on_delivery is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRECOVERYDETAIL: {
        if ("layout/activity_recovery_detail_0".equals(tag)) {
          return new ActivityRecoveryDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_recovery_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGTABLEWARECHOOSE: {
        if ("layout/dialog_tableware_choose_0".equals(tag)) {
          return new DialogTablewareChooseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_tableware_choose is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCUSTOMERTABHOME: {
        if ("layout/fragment_customer_tab_home_0".equals(tag)) {
          return new FragmentCustomerTabHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_customer_tab_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCUSTOMERTABSERVICE: {
        if ("layout/fragment_customer_tab_service_0".equals(tag)) {
          return new FragmentCustomerTabServiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_customer_tab_service is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTABHOME: {
        if ("layout/fragment_tab_home_0".equals(tag)) {
          return new FragmentTabHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tab_home is invalid. Received: " + tag);
      }
      // This and the following cases with "customer" in the tag are distinct layouts from the
      // non-customer ones later in the switch. For example, recycler_customer_item_verify is 20
      // here, while recycler_item_verify is 62 in the other chunk.
      case  LAYOUT_RECYCLERCUSTOMERITEMACCOUNTSTATEMENT: {
        if ("layout/recycler_customer_item_account_statement_0".equals(tag)) {
          return new RecyclerCustomerItemAccountStatementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_customer_item_account_statement is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERCUSTOMERITEMACCOUNTSTATEMENTDETAIL: {
        if ("layout/recycler_customer_item_account_statement_detail_0".equals(tag)) {
          return new RecyclerCustomerItemAccountStatementDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_customer_item_account_statement_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERCUSTOMERITEMDELIVERY: {
        if ("layout/recycler_customer_item_delivery_0".equals(tag)) {
          return new RecyclerCustomerItemDeliveryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_customer_item_delivery is invalid. Received: " + tag);
      }
      // The tag here differs from number 32's "layout/recycler_item_entrucking_show_0" only by the
      // "customer" part. Because matching uses the whole string, a view tagged for one layout is
      // rejected by the other.
      case  LAYOUT_RECYCLERCUSTOMERITEMENTRUCKINGSHOW: {
        if ("layout/recycler_customer_item_entrucking_show_0".equals(tag)) {
          return new RecyclerCustomerItemEntruckingShowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_customer_item_entrucking_show is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERCUSTOMERITEMONDELIVERY: {
        if ("layout/recycler_customer_item_on_delivery_0".equals(tag)) {
          return new RecyclerCustomerItemOnDeliveryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_customer_item_on_delivery is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERCUSTOMERITEMRESTAURANTTRANSFER: {
        if ("layout/recycler_customer_item_restaurant_transfer_0".equals(tag)) {
          return new RecyclerCustomerItemRestaurantTransferBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_customer_item_restaurant_transfer is invalid. Received: " + tag);
      }
      // The tag must match the layout file name character for character. Renaming this layout
      // means changing the string here, its constant, its INTERNAL_LAYOUT_ID_LOOKUP entry and its
      // InnerLayoutIdLookup key together.
      case  LAYOUT_RECYCLERCUSTOMERITEMSTOREREMAINDERSTAUS: {
        if ("layout/recycler_customer_item_store_remainder_staus_0".equals(tag)) {
          return new RecyclerCustomerItemStoreRemainderStausBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_customer_item_store_remainder_staus is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERCUSTOMERITEMVERIFY: {
        if ("layout/recycler_customer_item_verify_0".equals(tag)) {
          return new RecyclerCustomerItemVerifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_customer_item_verify is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERITEMACCOUNTSTATEMENT: {
        if ("layout/recycler_item_account_statement_0".equals(tag)) {
          return new RecyclerItemAccountStatementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_item_account_statement is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERITEMADDRESS: {
        if ("layout/recycler_item_address_0".equals(tag)) {
          return new RecyclerItemAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_item_address is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERITEMAPPUSER: {
        if ("layout/recycler_item_appuser_0".equals(tag)) {
          return new RecyclerItemAppuserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_item_appuser is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERITEMBLUETOOTH: {
        if ("layout/recycler_item_bluetooth_0".equals(tag)) {
          return new RecyclerItemBluetoothBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_item_bluetooth is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERITEMCAR: {
        if ("layout/recycler_item_car_0".equals(tag)) {
          return new RecyclerItemCarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_item_car is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERITEMDELIVERYDAYS: {
        if ("layout/recycler_item_delivery_days_0".equals(tag)) {
          return new RecyclerItemDeliveryDaysBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_item_delivery_days is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERITEMDELIVERYSTATUS: {
        if ("layout/recycler_item_delivery_status_0".equals(tag)) {
          return new RecyclerItemDeliveryStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_item_delivery_status is invalid. Received: " + tag);
      }
      // Matching uses the whole string, so "layout/recycler_item_delivery_to_restaurant_0" and the
      // _shadow tag in the next case never match each other despite their common prefix.
      case  LAYOUT_RECYCLERITEMDELIVERYTORESTAURANT: {
        if ("layout/recycler_item_delivery_to_restaurant_0".equals(tag)) {
          return new RecyclerItemDeliveryToRestaurantBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_item_delivery_to_restaurant is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERITEMDELIVERYTORESTAURANTSHADOW: {
        if ("layout/recycler_item_delivery_to_restaurant_shadow_0".equals(tag)) {
          return new RecyclerItemDeliveryToRestaurantShadowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_item_delivery_to_restaurant_shadow is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERITEMDRIVER: {
        if ("layout/recycler_item_driver_0".equals(tag)) {
          return new RecyclerItemDriverBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_item_driver is invalid. Received: " + tag);
      }
      // Number 31's tag is a prefix of number 32's minus the "_show" part. Each case accepts only
      // its own full tag, and the two build different binding classes.
      case  LAYOUT_RECYCLERITEMENTRUCKING: {
        if ("layout/recycler_item_entrucking_0".equals(tag)) {
          return new RecyclerItemEntruckingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_item_entrucking is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERITEMENTRUCKINGSHOW: {
        if ("layout/recycler_item_entrucking_show_0".equals(tag)) {
          return new RecyclerItemEntruckingShowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_item_entrucking_show is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERITEMGPS: {
        if ("layout/recycler_item_gps_0".equals(tag)) {
          return new RecyclerItemGpsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_item_gps is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERITEMHELP: {
        if ("layout/recycler_item_help_0".equals(tag)) {
          return new RecyclerItemHelpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_item_help is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERITEMINCOME: {
        if ("layout/recycler_item_income_0".equals(tag)) {
          return new RecyclerItemIncomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_item_income is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERITEMINVENTORY: {
        if ("layout/recycler_item_inventory_0".equals(tag)) {
          return new RecyclerItemInventoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_item_inventory is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERITEMLOADING: {
        if ("layout/recycler_item_loading_0".equals(tag)) {
          return new RecyclerItemLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_item_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERITEMMALLPRODUCT: {
        if ("layout/recycler_item_mall_product_0".equals(tag)) {
          return new RecyclerItemMallProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_item_mall_product is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERITEMONADD: {
        if ("layout/recycler_item_on_add_0".equals(tag)) {
          return new RecyclerItemOnAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_item_on_add is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERITEMONADDRESTAURANT: {
        if ("layout/recycler_item_on_add_restaurant_0".equals(tag)) {
          return new RecyclerItemOnAddRestaurantBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_item_on_add_restaurant is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERITEMONDELIVERY: {
        if ("layout/recycler_item_on_delivery_0".equals(tag)) {
          return new RecyclerItemOnDeliveryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_item_on_delivery is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERITEMONRESTAURANTDELIVERY: {
        if ("layout/recycler_item_on_restaurant_delivery_0".equals(tag)) {
          return new RecyclerItemOnRestaurantDeliveryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_item_on_restaurant_delivery is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERITEMPAYMENT: {
        if ("layout/recycler_item_payment_0".equals(tag)) {
          return new RecyclerItemPaymentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_item_payment is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERITEMPAYMENTDETAIL: {
        if ("layout/recycler_item_payment_detail_0".equals(tag)) {
          return new RecyclerItemPaymentDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_item_payment_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERITEMPRICE: {
        if ("layout/recycler_item_price_0".equals(tag)) {
          return new RecyclerItemPriceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_item_price is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERITEMPRODUCT: {
        if ("layout/recycler_item_product_0".equals(tag)) {
          return new RecyclerItemProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_item_product is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERITEMQUARTER: {
        if ("layout/recycler_item_quarter_0".equals(tag)) {
          return new RecyclerItemQuarterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_item_quarter is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERITEMQUERYENTRUCKING: {
        if ("layout/recycler_item_query_entrucking_0".equals(tag)) {
          return new RecyclerItemQueryEntruckingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_item_query_entrucking is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERITEMQUERYTRANSPORT: {
        if ("layout/recycler_item_query_transport_0".equals(tag)) {
          return new RecyclerItemQueryTransportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_item_query_transport is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERITEMRECEIPT: {
        if ("layout/recycler_item_receipt_0".equals(tag)) {
          return new RecyclerItemReceiptBindingImpl(component, view);
        }
        // The last case in this chunk, number 50. A case added here for a number above 50 would
        // never be reached from getDataBinder, because such numbers are sent to
        // internalGetViewDataBinding1.
        throw new IllegalArgumentException("The tag for recycler_item_receipt is invalid. Received: " + tag);
      }
    }
    // Reached only for numbers outside 1 to 50. getDataBinder never passes those here, since index
    // 0 means 1 to 50.
    return null;
  }

  /**
   * Handles local numbers 51 to 63 with the same compare-then-construct pattern as the first
   * chunk, and numbers 1 to 50 match no case here. Trace: getDataBinder passes 62 for
   * R.layout.recycler_item_verify. A tag of "layout/recycler_item_verify_0" yields
   * RecyclerItemVerifyBindingImpl, while "layout/recycler_customer_item_verify_0" throws, because
   * that tag belongs to number 20 in the first chunk.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    // The tag reaching this switch is always non-null, and the number is always between 51 and 100
    // when getDataBinder is the caller.
    switch(localizedLayoutId) {
      case  LAYOUT_RECYCLERITEMRECOVERY: {
        if ("layout/recycler_item_recovery_0".equals(tag)) {
          return new RecyclerItemRecoveryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_item_recovery is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERITEMRECOVERYDETAIL: {
        if ("layout/recycler_item_recovery_detail_0".equals(tag)) {
          return new RecyclerItemRecoveryDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_item_recovery_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERITEMRESTAURANT: {
        if ("layout/recycler_item_restaurant_0".equals(tag)) {
          return new RecyclerItemRestaurantBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_item_restaurant is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERITEMRESTAURANTMORE: {
        if ("layout/recycler_item_restaurant_more_0".equals(tag)) {
          return new RecyclerItemRestaurantMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_item_restaurant_more is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERITEMRESTAURANTREPORT: {
        if ("layout/recycler_item_restaurant_report_0".equals(tag)) {
          return new RecyclerItemRestaurantReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_item_restaurant_report is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERITEMROUTE: {
        if ("layout/recycler_item_route_0".equals(tag)) {
          return new RecyclerItemRouteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_item_route is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERITEMSETTLEMENT: {
        if ("layout/recycler_item_settlement_0".equals(tag)) {
          return new RecyclerItemSettlementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_item_settlement is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERITEMSTOREREMAINDER: {
        if ("layout/recycler_item_store_remainder_0".equals(tag)) {
          return new RecyclerItemStoreRemainderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_item_store_remainder is invalid. Received: " + tag);
      }
      // This layout and number 19 share the tail of their tags. The "customer" part is what
      // separates them, and each builds its own binding class.
      case  LAYOUT_RECYCLERITEMSTOREREMAINDERSTAUS: {
        if ("layout/recycler_item_store_remainder_staus_0".equals(tag)) {
          return new RecyclerItemStoreRemainderStausBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_item_store_remainder_staus is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERITEMSTORESELECTOR: {
        if ("layout/recycler_item_store_selector_0".equals(tag)) {
          return new RecyclerItemStoreSelectorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_item_store_selector is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERITEMUNIT: {
        if ("layout/recycler_item_unit_0".equals(tag)) {
          return new RecyclerItemUnitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_item_unit is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERITEMVERIFY: {
        if ("layout/recycler_item_verify_0".equals(tag)) {
          return new RecyclerItemVerifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_item_verify is invalid. Received: " + tag);
      }
      // The last case, number 63. A new layout numbered from 64 to 100 would add its case after
      // this one; number 101 or higher would need a third chunk method and a new index case in
      // getDataBinder.
      case  LAYOUT_VIEWTRANSPORTDETAILITEM: {
        if ("layout/view_transport_detail_item_0".equals(tag)) {
          return new ViewTransportDetailItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_transport_detail_item is invalid. Received: " + tag);
      }
    }
    // Reached only for a number outside 51 to 63. getDataBinder does not pass such numbers for ids
    // in its table, whose highest value is 63.
    return null;
  }

  /**
   * Keeps the table from binding-variable id to name in a nested class, so it is built only when
   * convertBrIdToString is first called. Ids run from 0 to 11 without gaps, and the 13 given to
   * SparseArray is only a starting capacity.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(13);

    static {
      // Id 0 has an entry like the named variables, so looking it up returns "_all" rather than
      // null.
      sKeys.put(0, "_all");
      sKeys.put(1, "selected");
      sKeys.put(2, "dateTime");
      sKeys.put(3, "address");
      sKeys.put(4, "carEntity");
      sKeys.put(5, "companyName");
      sKeys.put(6, "orderNum");
      sKeys.put(7, "driverName");
      sKeys.put(8, "routeEntity");
      sKeys.put(9, "driverEntity");
      sKeys.put(10, "entity");
      // The last id is 11. Each id must be put only once, since a second put for the same id would
      // keep only the later name.
      sKeys.put(11, "url");
    }
  }

  /**
   * Table from tag string to R.layout id, used by getLayoutId. It sits in a nested class so its 63
   * strings are built only on first use. Each key must equal the tag literal tested in the
   * matching case above, and each value must be the resource id of that same layout. If a key
   * drifts from its case, getLayoutId would return an id for a tag that getDataBinder then
   * rejects.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 63 is a starting size only. HashMap rounds it up to 64 and, with the default load factor of
     * 0.75, sets a threshold of 48. The 49th put therefore triggers one resize to 128 while the
     * static block runs.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(63);

    static {
      // Each key wraps the layout name in a "layout/" prefix and an "_0" suffix, the same form the
      // switch cases compare against.
      sKeys.put("layout/activity_add_entrucking_0", com.alvelix.delivery.R.layout.activity_add_entrucking);
      sKeys.put("layout/activity_bluetooth_setting_0", com.alvelix.delivery.R.layout.activity_bluetooth_setting);
      sKeys.put("layout/activity_customer_account_statement_detail_0", com.alvelix.delivery.R.layout.activity_customer_account_statement_detail);
      sKeys.put("layout/activity_customer_on_delivery_0", com.alvelix.delivery.R.layout.activity_customer_on_delivery);
      sKeys.put("layout/activity_customer_recovery_detail_0", com.alvelix.delivery.R.layout.activity_customer_recovery_detail);
      sKeys.put("layout/activity_entrucking_list_0", com.alvelix.delivery.R.layout.activity_entrucking_list);
      sKeys.put("layout/activity_on_delivery_0", com.alvelix.delivery.R.layout.activity_on_delivery);
      sKeys.put("layout/activity_recovery_detail_0", com.alvelix.delivery.R.layout.activity_recovery_detail);
      sKeys.put("layout/dialog_tableware_choose_0", com.alvelix.delivery.R.layout.dialog_tableware_choose);
      sKeys.put("layout/fragment_customer_tab_home_0", com.alvelix.delivery.R.layout.fragment_customer_tab_home);
      sKeys.put("layout/fragment_customer_tab_service_0", com.alvelix.delivery.R.layout.fragment_customer_tab_service);
      sKeys.put("layout/fragment_tab_home_0", com.alvelix.delivery.R.layout.fragment_tab_home);
      sKeys.put("layout/recycler_customer_item_account_statement_0", com.alvelix.delivery.R.layout.recycler_customer_item_account_statement);
      sKeys.put("layout/recycler_customer_item_account_statement_detail_0", com.alvelix.delivery.R.layout.recycler_customer_item_account_statement_detail);
      sKeys.put("layout/recycler_customer_item_delivery_0", com.alvelix.delivery.R.layout.recycler_customer_item_delivery);
      sKeys.put("layout/recycler_customer_item_entrucking_show_0", com.alvelix.delivery.R.layout.recycler_customer_item_entrucking_show);
      sKeys.put("layout/recycler_customer_item_on_delivery_0", com.alvelix.delivery.R.layout.recycler_customer_item_on_delivery);
      sKeys.put("layout/recycler_customer_item_restaurant_transfer_0", com.alvelix.delivery.R.layout.recycler_customer_item_restaurant_transfer);
      sKeys.put("layout/recycler_customer_item_store_remainder_staus_0", com.alvelix.delivery.R.layout.recycler_customer_item_store_remainder_staus);
      sKeys.put("layout/recycler_customer_item_verify_0", com.alvelix.delivery.R.layout.recycler_customer_item_verify);
      sKeys.put("layout/recycler_item_account_statement_0", com.alvelix.delivery.R.layout.recycler_item_account_statement);
      sKeys.put("layout/recycler_item_address_0", com.alvelix.delivery.R.layout.recycler_item_address);
      sKeys.put("layout/recycler_item_appuser_0", com.alvelix.delivery.R.layout.recycler_item_appuser);
      sKeys.put("layout/recycler_item_bluetooth_0", com.alvelix.delivery.R.layout.recycler_item_bluetooth);
      sKeys.put("layout/recycler_item_car_0", com.alvelix.delivery.R.layout.recycler_item_car);
      sKeys.put("layout/recycler_item_delivery_days_0", com.alvelix.delivery.R.layout.recycler_item_delivery_days);
      sKeys.put("layout/recycler_item_delivery_status_0", com.alvelix.delivery.R.layout.recycler_item_delivery_status);
      sKeys.put("layout/recycler_item_delivery_to_restaurant_0", com.alvelix.delivery.R.layout.recycler_item_delivery_to_restaurant);
      sKeys.put("layout/recycler_item_delivery_to_restaurant_shadow_0", com.alvelix.delivery.R.layout.recycler_item_delivery_to_restaurant_shadow);
      sKeys.put("layout/recycler_item_driver_0", com.alvelix.delivery.R.layout.recycler_item_driver);
      sKeys.put("layout/recycler_item_entrucking_0", com.alvelix.delivery.R.layout.recycler_item_entrucking);
      sKeys.put("layout/recycler_item_entrucking_show_0", com.alvelix.delivery.R.layout.recycler_item_entrucking_show);
      sKeys.put("layout/recycler_item_gps_0", com.alvelix.delivery.R.layout.recycler_item_gps);
      sKeys.put("layout/recycler_item_help_0", com.alvelix.delivery.R.layout.recycler_item_help);
      sKeys.put("layout/recycler_item_income_0", com.alvelix.delivery.R.layout.recycler_item_income);
      sKeys.put("layout/recycler_item_inventory_0", com.alvelix.delivery.R.layout.recycler_item_inventory);
      sKeys.put("layout/recycler_item_loading_0", com.alvelix.delivery.R.layout.recycler_item_loading);
      sKeys.put("layout/recycler_item_mall_product_0", com.alvelix.delivery.R.layout.recycler_item_mall_product);
      sKeys.put("layout/recycler_item_on_add_0", com.alvelix.delivery.R.layout.recycler_item_on_add);
      sKeys.put("layout/recycler_item_on_add_restaurant_0", com.alvelix.delivery.R.layout.recycler_item_on_add_restaurant);
      sKeys.put("layout/recycler_item_on_delivery_0", com.alvelix.delivery.R.layout.recycler_item_on_delivery);
      sKeys.put("layout/recycler_item_on_restaurant_delivery_0", com.alvelix.delivery.R.layout.recycler_item_on_restaurant_delivery);
      sKeys.put("layout/recycler_item_payment_0", com.alvelix.delivery.R.layout.recycler_item_payment);
      sKeys.put("layout/recycler_item_payment_detail_0", com.alvelix.delivery.R.layout.recycler_item_payment_detail);
      sKeys.put("layout/recycler_item_price_0", com.alvelix.delivery.R.layout.recycler_item_price);
      sKeys.put("layout/recycler_item_product_0", com.alvelix.delivery.R.layout.recycler_item_product);
      sKeys.put("layout/recycler_item_quarter_0", com.alvelix.delivery.R.layout.recycler_item_quarter);
      sKeys.put("layout/recycler_item_query_entrucking_0", com.alvelix.delivery.R.layout.recycler_item_query_entrucking);
      sKeys.put("layout/recycler_item_query_transport_0", com.alvelix.delivery.R.layout.recycler_item_query_transport);
      sKeys.put("layout/recycler_item_receipt_0", com.alvelix.delivery.R.layout.recycler_item_receipt);
      sKeys.put("layout/recycler_item_recovery_0", com.alvelix.delivery.R.layout.recycler_item_recovery);
      sKeys.put("layout/recycler_item_recovery_detail_0", com.alvelix.delivery.R.layout.recycler_item_recovery_detail);
      sKeys.put("layout/recycler_item_restaurant_0", com.alvelix.delivery.R.layout.recycler_item_restaurant);
      sKeys.put("layout/recycler_item_restaurant_more_0", com.alvelix.delivery.R.layout.recycler_item_restaurant_more);
      sKeys.put("layout/recycler_item_restaurant_report_0", com.alvelix.delivery.R.layout.recycler_item_restaurant_report);
      sKeys.put("layout/recycler_item_route_0", com.alvelix.delivery.R.layout.recycler_item_route);
      sKeys.put("layout/recycler_item_settlement_0", com.alvelix.delivery.R.layout.recycler_item_settlement);
      sKeys.put("layout/recycler_item_store_remainder_0", com.alvelix.delivery.R.layout.recycler_item_store_remainder);
      sKeys.put("layout/recycler_item_store_remainder_staus_0", com.alvelix.delivery.R.layout.recycler_item_store_remainder_staus);
      sKeys.put("layout/recycler_item_store_selector_0", com.alvelix.delivery.R.layout.recycler_item_store_selector);
      sKeys.put("layout/recycler_item_unit_0", com.alvelix.delivery.R.layout.recycler_item_unit);
      sKeys.put("layout/recycler_item_verify_0", com.alvelix.delivery.R.layout.recycler_item_verify);
      // The final entry, matching local number 63's case. A tag not among these 63 keys gets 0
      // from getLayoutId.
      sKeys.put("layout/view_transport_detail_item_0", com.alvelix.delivery.R.layout.view_transport_detail_item);
    }
  }
}
