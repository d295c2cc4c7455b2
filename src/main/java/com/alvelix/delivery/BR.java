/*
 * Holds the integer ids that data binding code passes to notifyPropertyChanged and uses to match
 * bindable properties to layout variables.
 */
package com.alvelix.delivery;

/**
  * A data binding class containing the bindable properties of the library.
 */
public class BR {
    /**
      * The default value.
     */
    public static final int _all = 0;

    /**
     * Generated data binding ids; the values must stay unique, and 0 is reserved for _all.
     */
    public static final int address = 3;

    /**
     * The ids fill 1 to 11 with no gaps but not in name order, so code should refer to them by
     * name rather than by number.
     */
    public static final int carEntity = 4;

    public static final int companyName = 5;

    public static final int dateTime = 2;

    public static final int driverEntity = 9;

    public static final int driverName = 7;

    public static final int entity = 10;

    public static final int orderNum = 6;

    public static final int routeEntity = 8;

    public static final int selected = 1;

    public static final int url = 11;
}
