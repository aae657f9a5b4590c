// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview, not served here): the confirm callback.
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Called on confirm with the chosen index of each column and the view that was tapped.
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
