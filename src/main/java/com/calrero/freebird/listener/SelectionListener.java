/*
 * Declares three selection callbacks: one taking an OptionType and a SelectBean, one taking an
 * OptionType and an ItemSelectCallback, and one taking a SelectBean alone.
 */
package com.calrero.freebird.listener;

import com.calrero.freebird.contact.OptionType;
import com.calrero.freebird.modle.SelectBean;
import com.calrero.freebird.widget.tree.ItemSelectCallback;

public interface SelectionListener {
    void onItemSelected(OptionType optionType, SelectBean selectBean);

    void onItemSelectedWithCallback(OptionType optionType, ItemSelectCallback itemSelectCallback);

    void onBeanSelected(SelectBean selectBean);
}
