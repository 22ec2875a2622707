/*
 * Stand-in for the GrowingIO SDK's com.growingio.android.sdk.network.ViewIdentifier, missing from the first
 * commit's copy of that SDK: names a view by its resource id name, or by its class when it has no id.
 */
package com.growingio.android.sdk.network;

import android.content.res.Resources;
import android.view.View;

public class ViewIdentifier {

    public static String getIdentifier(View view) {
        if (view.getId() != View.NO_ID) {
            try {
                return view.getResources().getResourceEntryName(view.getId());
            } catch (Resources.NotFoundException e) {
                return "#" + Integer.toHexString(view.getId());
            }
        }
        return view.getClass().getSimpleName();
    }
}
