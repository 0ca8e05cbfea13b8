/*
 * Reports a tapped item's view, position and whether it is selected.
 */
package com.gardanex.ingenium.yourcoaching.interfaces;

import android.view.View;

public interface ItemClickValueListener {

    void onItemSelectedValueClick(View view, int position, boolean isSelected);
}
