/*
 * Orders keys by their Integer values in the map given at construction, from highest to lowest.
 */
package cn.zenbedex.android.device.info;

import java.util.Comparator;
import java.util.Map;

/**
 * 自定义的用于Map排序的Comparator
 */
final class MapValueComparator implements Comparator {
    private Map travelTimes;

    /**
     * 按Map中的值降序排序的Comparator
     *
     * @param travelTimes 原Map
     */
    public MapValueComparator(Map travelTimes) {
        this.travelTimes = travelTimes;
    }

    @Override
    public int compare(Object o1, Object o2) {

        // Example: values 5 and 3 give -1, so the key with 5 sorts first. Keys with equal values
        // compare as 0, and a key missing from the map fails on unboxing.
        if ((int) travelTimes.get(o1) < (int) travelTimes.get(o2)) {
            return 1;
        } else if (travelTimes.get(o1).equals(travelTimes.get(o2))) {
            return 0;
        } else {
            return -1;
        }
    }
}
