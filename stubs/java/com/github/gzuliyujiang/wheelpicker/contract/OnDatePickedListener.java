/* Stand-in for AndroidPicker (com.github.gzuliyujiang), which the registries here do not serve: a
 * small working date picker dialog with the members the app calls. Written from its callers. */
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnDatePickedListener {
    /** month is 1 to 12. */
    void onDatePicked(int year, int month, int day);
}
