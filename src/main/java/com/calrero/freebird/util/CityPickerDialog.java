package com.calrero.freebird.util;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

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
public class CityPickerDialog extends Dialog {

	private final List<DqForm> provinces;
	private final WheelView provinceWheel;
	private final WheelView cityWheel;
	private DqSelectListener listener;

	public CityPickerDialog(Context context) {
		super(context);
		List<DqForm> list = DictionaryCache.getProvinceList();
		provinces = list == null ? new ArrayList<DqForm>() : list;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		float density = context.getResources().getDisplayMetrics().density;

		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setBackgroundColor(0xFFFFFFFF);
		LinearLayout bar = new LinearLayout(context);
		bar.setGravity(Gravity.CENTER_VERTICAL);
		TextView cancel = createButton(context, "取消", density);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		bar.addView(cancel);
		TextView title = createButton(context, "选择城市", density);
		title.setTextColor(0xFF333333);
		bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		TextView sure = createButton(context, "确定", density);
		sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onSure();
			}
		});
		bar.addView(sure);
		content.addView(bar);

		LinearLayout wheels = new LinearLayout(context);
		provinceWheel = new WheelView(context);
		provinceWheel.setVisibleItems(5);
		cityWheel = new WheelView(context);
		cityWheel.setVisibleItems(5);
		wheels.addView(provinceWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		wheels.addView(cityWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		content.addView(wheels);
		setContentView(content);
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		provinceWheel.setViewAdapter(new ArrayWheelAdapter<String>(context, names(provinces)));
		showCities(0);
		provinceWheel.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				showCities(0);
			}
		});
	}

	private static TextView createButton(Context context, String text, float density) {
		TextView button = new TextView(context);
		button.setText(text);
		button.setTextColor(0xFF2CA6E0);
		button.setGravity(Gravity.CENTER);
		button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		int padding = (int) (14 * density);
		button.setPadding(padding, padding, padding, padding);
		return button;
	}

	private static String[] names(List<DqForm> forms) {
		String[] names = new String[forms == null ? 0 : forms.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = forms.get(i).getChName();
		}
		return names;
	}

	private List<DqForm> cities() {
		int index = provinceWheel.getCurrentItem();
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
				provinceWheel.setCurrentItem(i);
				List<DqForm> cities = provinces.get(i).getChilds();
				for (int j = 0; cities != null && j < cities.size(); j++) {
					if (cities.get(j).getChName().equals(cityName)) {
						showCities(j);
					}
				}
				return;
			}
		}
	}

	public void setOnCitySelectedListener(DqSelectListener listener) {
		this.listener = listener;
	}

	private void onSure() {
		List<DqForm> cities = cities();
		if (listener != null && cities != null && cityWheel.getCurrentItem() < cities.size()) {
			listener.onDqSelected(provinces.get(provinceWheel.getCurrentItem()), cityWheel.getCurrentItem());
		}
		dismiss();
	}
}
