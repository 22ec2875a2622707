/*
 * Creates DirectionalViewPager.SavedState objects from parcels through the compat creator
 * callbacks. createFromParcel passes the parcel and class loader on to newState, and newArray
 * allocates a typed array of the requested size.
 */
package com.calrero.swift.widget;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

final class SavedStateCreator implements ParcelableCompatCreatorCallbacks {
  
  public SavedStateCreator() {
  }
  
  @Override
  public Object createFromParcel(Parcel in, ClassLoader loader) {
    return newState(in, loader);
  }
  
  @Override
  public Object[] newArray(int size) {
    return newStateArray(size);
  }
  
  public DirectionalViewPager.SavedState newState(Parcel source, ClassLoader loader) {
    return new DirectionalViewPager.SavedState(source, loader);
  }
  
  public DirectionalViewPager.SavedState[] newStateArray(int size) {
    return new DirectionalViewPager.SavedState[size];
  }

}
