/*
 * Supplies a wheel with one row view per item and fills the row's text view with getItemText,
 * sized by whether the item sits at currentIndex. getItem makes or reuses a row through getView
 * and finds its text view through getTextView. It then records that text view once in a shared
 * list and sets its text and size. Text views the adapter makes itself are also styled by
 * configureTextView, so an item layout's own styling stays as it is. getEmptyItem does the same
 * for rows past either end, without text. Observers are only kept in a list on register and
 * dropped on unregister.
 */
package com.calrero.freebird.widget.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel adapter that shows each item's text in a TextView: a plain one it makes itself, or the
 * one with the item text resource id inside an item layout. The item at the current index starts
 * at the selected size, the others at the normal size; every text view made is kept in
 * getTestViews() so a dialog can resize them once the selection changes.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

	/** No item layout: the adapter makes a plain TextView */
	protected static final int TEXT_VIEW_ITEM_RESOURCE = -1;

	/** No item layout for the empty rows: an empty view is made */
	protected static final int NO_RESOURCE = 0;

	/** Default text color */
	public static final int DEFAULT_TEXT_COLOR = 0xFF585858;

	/** Default text size */
	public static final int DEFAULT_TEXT_SIZE = 20;

	protected Context context;
	protected LayoutInflater inflater;

	/**
	 * Either TEXT_VIEW_ITEM_RESOURCE or a layout id; it selects the branch taken in getView and
	 * whether configureTextView runs.
	 */
	protected int itemResourceId;
	protected int itemTextResourceId;
	/**
	 * With the default 0 (NO_RESOURCE), getEmptyItem gets a plain View with no text.
	 */
	protected int emptyItemResourceId;

	/**
	 * Fixed at construction; getItem compares each index to it to pick maxsize or minsize.
	 */
	private int currentIndex = 0;
	private int maxsize = DEFAULT_TEXT_SIZE;
	private int minsize = DEFAULT_TEXT_SIZE;

	/**
	 * Each distinct text view appears once because getItem checks contains first, so a recycled
	 * row is not listed twice.
	 */
	private final ArrayList<View> arrayList = new ArrayList<View>();
	private List<DataSetObserver> datasetObservers;

	protected AbstractWheelTextAdapter(Context context) {
		this(context, TEXT_VIEW_ITEM_RESOURCE);
	}

	protected AbstractWheelTextAdapter(Context context, int itemResource) {
		// A text resource of NO_RESOURCE makes the row itself the text view; currentIndex 0 with
		// both sizes at the default gives every row the same size.
		this(context, itemResource, NO_RESOURCE, 0, DEFAULT_TEXT_SIZE, DEFAULT_TEXT_SIZE);
	}

	/**
	 * @param itemResource the item layout, or TEXT_VIEW_ITEM_RESOURCE
	 * @param itemTextResource the id of the text view in the layout, 0 when the layout is the text view
	 * @param currentIndex the index that starts at maxsize
	 * @param maxsize the selected text size
	 * @param minsize the normal text size
	 */
	protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource,
			int currentIndex, int maxsize, int minsize) {
		this.context = context;
		itemResourceId = itemResource;
		itemTextResourceId = itemTextResource;
		this.currentIndex = currentIndex;
		this.maxsize = maxsize;
		this.minsize = minsize;
		// The inflater is used only for real layout ids, in getView's default branch.
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Returns the text of the item at index
	 */
	protected abstract CharSequence getItemText(int index);

	/**
	 * The text views this adapter has made so far
	 */
	public ArrayList<View> getTestViews() {
		return arrayList;
	}

	public void setItemTextResource(int itemTextResourceId) {
		this.itemTextResourceId = itemTextResourceId;
	}

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		// Out-of-range indexes give null, which the wheel replaces with a plain View.
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		if (convertView == null) {
			convertView = getView(itemResourceId, parent);
		}
		TextView textView = getTextView(convertView, itemTextResourceId);
		if (textView != null) {
			// This is a linear search over every view made so far.
			if (!arrayList.contains(textView)) {
				arrayList.add(textView);
			}
			CharSequence text = getItemText(index);
			// A null text is shown as an empty row rather than passed on.
			textView.setText(text == null ? "" : text);
			// For example, with currentIndex 2, maxsize 24 and minsize 18, index 2 is drawn at 24
			// and every other index at 18.
			textView.setTextSize(index == currentIndex ? maxsize : minsize);
			// Only text views made by getView are restyled, so text views inside an item layout
			// keep the layout's look.
			if (itemResourceId == TEXT_VIEW_ITEM_RESOURCE) {
				configureTextView(textView);
			}
		}
		return convertView;
	}

	@Override
	public View getEmptyItem(View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = getView(emptyItemResourceId, parent);
		}
		if (emptyItemResourceId == TEXT_VIEW_ITEM_RESOURCE && convertView instanceof TextView) {
			configureTextView((TextView) convertView);
		}
		return convertView;
	}

	/**
	 * Styles the plain text view the adapter makes itself
	 */
	protected void configureTextView(TextView view) {
		view.setTextColor(DEFAULT_TEXT_COLOR);
		view.setGravity(Gravity.CENTER);
		view.setLines(1);
	}

	private TextView getTextView(View view, int textResource) {
		// Id 0 means the row is the text view; a row that is not a TextView yields null, and
		// getItem then leaves it blank.
		if (textResource == NO_RESOURCE && view instanceof TextView) {
			return (TextView) view;
		} else if (textResource != NO_RESOURCE) {
			// When the layout has no view with this id, the result is null and getItem skips
			// setting text.
			return (TextView) view.findViewById(textResource);
		}
		return null;
	}

	private View getView(int resource, ViewGroup parent) {
		switch (resource) {
		case NO_RESOURCE:
			return new View(context);
		case TEXT_VIEW_ITEM_RESOURCE:
			TextView textView = new TextView(context);
			// The padding is 8 density-independent pixels; at density 2.0 that is 16 pixels on
			// every side.
			int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
			textView.setPadding(padding, padding, padding, padding);
			return textView;
		default:
			// attachToRoot is false, so the caller decides where the view goes.
			return inflater.inflate(resource, parent, false);
		}
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		// The list is created on the first registration only.
		if (datasetObservers == null) {
			datasetObservers = new ArrayList<DataSetObserver>();
		}
		datasetObservers.add(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		if (datasetObservers != null) {
			datasetObservers.remove(observer);
		}
	}
}
