/*
 * Process-wide registry that maps a name to a service object. It is held in a static concurrent
 * map, so registrations and lookups may come from any thread.
 */
package com.alvelix.delivery.capabilities.network.register;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InterfaceRegister {
    private static Map<String, Object> sServices = new ConcurrentHashMap<String, Object>();

    /**
     * Returns null when nothing is registered under the name. The cast is unchecked, so a wrong T
     * fails only where the caller uses the result.
     */
    public static <T> T findInterfaceByName(String cla) {
        if (sServices.containsKey(cla)) {
            return (T) sServices.get(cla);
        }
        return null;
    }

    /**
     * A String value is treated as a class name and instantiated through its public no-arg
     * constructor; if that fails, nothing is stored and the method returns false. It returns true
     * only when no earlier entry existed, although a replacing put still stores the new value. A
     * null non-String value makes the map throw NullPointerException.
     */
    public static <T> boolean registerInterface(String name, T cla) {
        Object object = null;
        if (cla instanceof String) {
            try {
                object = Class.forName((String) cla).newInstance();
                if (sServices.put(name, object) == null) {
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                return false;
            }
        } else {
            return sServices.put(name, cla) == null;
        }
    }

    public static void release() {
        Iterator<Map.Entry<String, Object>> iterator =
                sServices.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Object> next = iterator.next();
            Object value = next.getValue();
        }
    }
}
