/*
 * Two-wheel picker on WheelPickerDialog: provinces on the left and the current province's childs
 * on the right, placed in its content and shown at the bottom. The province list is read once from
 * DictionaryCache. The city wheel's adapter is rebuilt whenever the province wheel turns.
 * setSelectedCity moves both wheels by name, and onSure turns the two wheel positions back into a
 * province and a city index.
 */
package com.calrero.freebird.util;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.calrero.freebird.cache.DictionaryCache;
import com.calrero.freebird.request.result.DictionaryAndMD5Result.DictionaryAndMD5.DqForm;
import com.calrero.freebird.widget.wheel.ArrayWheelAdapter;
import com.calrero.freebird.widget.wheel.OnWheelChangedListener;
import com.calrero.freebird.widget.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog with a province wheel and a wheel of the chosen province's cities, from the
 * dictionary's province list. 确定 hands the province and the city's index among its childs to
 * the listener, 取消 just closes.
 */
public class CityPickerDialog extends WheelPickerDialog {

	/**
	 * Never null, because a missing dictionary list becomes an empty list, so the size checks
	 * below always have a list.
	 */
	private final List<DqForm> provinces;
	private final WheelView provinceWheel;
	private final WheelView cityWheel;
	private DqSelectListener listener;

	public CityPickerDialog(Context context) {
		super(context, "选择城市");
		List<DqForm> list = DictionaryCache.getProvinceList();
		provinces = list == null ? new ArrayList<DqForm>() : list;

		LinearLayout wheels = new LinearLayout(context);
		provinceWheel = new WheelView(context);
		provinceWheel.setVisibleItems(5);
		cityWheel = new WheelView(context);
		cityWheel.setVisibleItems(5);
		wheels.addView(provinceWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		wheels.addView(cityWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		content.addView(wheels);
		showContentAtBottom();

		provinceWheel.setViewAdapter(new ArrayWheelAdapter<String>(context, names(provinces)));
		// Fills the city wheel for the province at position 0; with no provinces, the wheel is
		// left empty.
		showCities(0);
		provinceWheel.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// Any province change resets the city wheel to its first entry. cities() reads
				// provinceWheel.getCurrentItem() rather than newValue.
				showCities(0);
			}
		});
	}

	private static String[] names(List<DqForm> forms) {
		// A null list gives an empty array, so the adapter builds an empty wheel instead of
		// failing.
		String[] names = new String[forms == null ? 0 : forms.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = forms.get(i).getChName();
		}
		return names;
	}

	private List<DqForm> cities() {
		int index = provinceWheel.getCurrentItem();
		// An index past the list gives null, and a province with no childs can too; names() turns
		// either one into an empty wheel.
		return index < provinces.size() ? provinces.get(index).getChilds() : null;
	}

	private void showCities(int current) {
		cityWheel.setViewAdapter(new ArrayWheelAdapter<String>(getContext(), names(cities())));
		cityWheel.setCurrentItem(current);
	}

	/**
	 * Turns the wheels to this province and city, where they are in the list
	 */
	public void setSelectedCity(String provinceName, String cityName) {
		for (int i = 0; i < provinces.size(); i++) {
			if (provinces.get(i).getChName().equals(provinceName)) {
				// The province is set first and the city second. If turning the province wheel
				// fires the changing listener, its reset to city 0 is replaced by showCities(j).
				provinceWheel.setCurrentItem(i);
				List<DqForm> cities = provinces.get(i).getChilds();
				for (int j = 0; cities != null && j < cities.size(); j++) {
					if (cities.get(j).getChName().equals(cityName)) {
						// There is no break, so with duplicate city names the last match wins.
						// With no match, the city wheel stays where the province change left it.
						showCities(j);
					}
				}
				// Stops at the first province with this name; an unknown province name leaves both
				// wheels as they were.
				return;
			}
		}
	}

	public void setOnCitySelectedListener(DqSelectListener listener) {
		this.listener = listener;
	}

	@Override
	void onSure() {
		List<DqForm> cities = cities();
		if (listener != null && cities != null && cityWheel.getCurrentItem() < cities.size()) {
			// The listener gets the province form and the city's position, and must look the city
			// up in getChilds() itself.
			listener.onDqSelected(provinces.get(provinceWheel.getCurrentItem()), cityWheel.getCurrentItem());
		}
		dismiss();
	}
}
