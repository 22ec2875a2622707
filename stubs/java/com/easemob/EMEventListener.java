/*
 * Stand-in for the EaseMob chat SDK's com.easemob.EMEventListener.
 */
package com.easemob;

public interface EMEventListener {

    void onEvent(EMNotifierEvent event);
}
