package com.calrero.freebird.widget.wheel;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel view adapter interface
 */
public interface WheelViewAdapter {
    /**
     * Gets items count
     * @return the count of wheel items
     */
    public int getItemsCount();
    
    /**
     * Get a View that displays the data at the specified position in the data set. You can either
     * create a View manually or inflate it from an XML layout file. When the View is inflated, the
     * parent View (GridView, ListView...) will apply layout parameters defined in the layout file
     * and you will not need to call ViewGroup.LayoutParams.
     * @param index The position of the item within the adapter's data set of the item whose view
     * we want.
     * @param cachedView A view that can be used to render the item, may be null.
     * @param parent The parent this view will eventually be attached to
     * @return the Item View corresponding to the data at the specified position.
     */
    public View getItem(int index, View cachedView, ViewGroup parent);
    
    /**
     * Get a View that displays an empty wheel item placed before the first or after
     * the last wheel item.
     * @param cachedView the old view that can be used
     * @param parent the wheel container that will contain the view
     * @return the empty view 
     */
    public View getEmptyItem(View cachedView, ViewGroup parent);
    
    /**
     * Register an observer that is called when changes happen to the data used by this adapter.
     * @param observer the object that gets notified when the data set changes.
     */
    public void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregister an observer that has previously been registered with this
     * adapter via {@link #registerDataSetObserver}.
     * @param observer the object to unregister.
     */
    public void unregisterDataSetObserver(DataSetObserver observer);
}
