/*
 * Declares a single no-argument callback, onDataSetChanged, that carries no data.
 */
package com.dravilin.duong.minsk.subwaymap.component;

public interface IOnDataSetChangedListener {
    void onDataSetChanged();
}
