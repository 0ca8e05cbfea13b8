/*
 * Reports a tapped item's position together with a file string.
 */
package com.gardanex.ingenium.yourcoaching.interfaces;

public interface ItemClickViewPositionListener {

    void onItemClick(int position, String file);
}
