/*
 * Orders CityBean rows by their initial string, ascending unless order is "desc".
 */
package com.bratevel.common.city.select;

import java.util.Comparator;

final class SubAreaComparator implements Comparator {
    final String order; // asc /desc.
    final CityGeoCache owner;

    SubAreaComparator(CityGeoCache owner, String order) {
        this.owner = owner;
        this.order = order;
    }

    @Override
    public final int compare(Object arg0, Object arg1) {
        // Any failure, such as a null initial or an element that is not a CityBean, is printed and
        // yields 0, so the pair counts as equal.
        int compare = 0;
        try {
            String key0 = ((CityBean) arg0).initial;
            String key1 = ((CityBean) arg1).initial;
            // A null or any other order value falls back to ascending.
            if (order != null && "desc".equals(order)) {// 如果是降序.
                compare = key1.compareTo(key0);
            } else {
                compare = key0.compareTo(key1);
            }
        } catch (Exception e) {
            System.out.println(e);
        }
        return compare;
    }

}
