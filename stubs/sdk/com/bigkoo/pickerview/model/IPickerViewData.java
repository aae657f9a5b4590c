// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview, not served here): an item that names itself.
package com.bigkoo.pickerview.model;

/**
 * An item of a picker column, shown as its getPickerViewText().
 */
public interface IPickerViewData {
    String getPickerViewText();
}
