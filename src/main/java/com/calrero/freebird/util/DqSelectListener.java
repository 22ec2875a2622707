/*
 * Callback that the city picker calls on 确定 with the province form and the city's position in its
 * getChilds() list.
 */
package com.calrero.freebird.util;

import com.calrero.freebird.request.result.DictionaryAndMD5Result.DictionaryAndMD5.DqForm;

/**
 * City picker result: the chosen province and the index of the chosen city among its childs.
 */
public interface DqSelectListener {

	public void onDqSelected(DqForm dq, int index);
}
