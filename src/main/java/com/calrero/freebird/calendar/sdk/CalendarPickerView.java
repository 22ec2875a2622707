/*
 * Keeps a grid of MonthCellDescriptor rows per month, built by init and shown through
 * MonthAdapter, with cell taps going to cellClickHandler. Selection lives in two parallel lists,
 * selectedCells for the descriptors and selectedDates for their dates, and every change ends with
 * refresh so the adapter redraws. init must run before any selection: it sets minCal and maxCal,
 * clears what was chosen and rebuilds every month.
 */
package com.calrero.freebird.calendar.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Scrolling list of months, from init's minimum date to its maximum (exclusive), each a grid of
 * day cells. A tap selects a day as the selection mode says: SINGLE keeps one day, MULTIPLE
 * toggles days, RANGE takes a first and a last day and marks those between; a tap after a full
 * range, or before the first day, starts again.
 */
public class CalendarPickerView extends ListView {

	/**
	 * Changes the look of a day cell after it is bound
	 */
	public interface CellDecorator {
		void decorate(View cellView, Date date);
	}

	final List<MonthDescriptor> months = new ArrayList<MonthDescriptor>();
	final List<List<List<MonthCellDescriptor>>> monthCells = new ArrayList<List<List<MonthCellDescriptor>>>();
	/**
	 * In RANGE mode the order matters: index 0 is the first tap and index 1 the second, which
	 * markRange reads.
	 */
	final List<MonthCellDescriptor> selectedCells = new ArrayList<MonthCellDescriptor>();
	/**
	 * buildCells reads this to mark cells selected when grids are built.
	 */
	final List<Date> selectedDates = new ArrayList<Date>();
	final List<CellDecorator> decorators = new ArrayList<CellDecorator>();
	final MonthCellListener cellClickHandler = new CellClickHandler(this);
	final Locale locale = Locale.getDefault();
	final DateFormat weekdayFormat = new SimpleDateFormat("E", locale);
	final DateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日", locale);
	private final DateFormat monthNameFormat = new SimpleDateFormat("yyyy年MM月", locale);
	/**
	 * Taken once when the view is created; buildCells compares each cell with it, not with the
	 * current time.
	 */
	final Calendar today = Calendar.getInstance();
	Calendar minCal;
	Calendar maxCal;
	/**
	 * init sets it back to SINGLE, so other modes have to be chosen after init.
	 */
	SelectionMode selectionMode = SelectionMode.SINGLE;
	DateSelectionListener dateListener;
	InvalidDateListener invalidDateListener = new InvalidDateHandler(this);
	DateFilter dateFilter;
	boolean displayOnly;
	boolean highlightToday = true;
	boolean allowDisabled;
	/**
	 * Colours are ARGB ints; 0xFF in front means fully opaque.
	 */
	int dividerColor = 0xFFE0E0E0;
	int dayBackground = 0xFFFFFFFF;
	int dayTextColor = 0xFF333333;
	int titleTextColor = 0xFF333333;
	int headerTextColor = 0xFF999999;
	/**
	 * Created in the constructor but attached to the list only on the first refresh.
	 */
	private final MonthAdapter adapter;

	public CalendarPickerView(Context context) {
		this(context, null);
	}

	public CalendarPickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		adapter = new MonthAdapter(this);
		setDivider(null);
		setDividerHeight(0);
		setBackgroundColor(dayBackground);
		// Matching the cache colour hint to the background keeps scrolling rows from flashing
		// another colour.
		setCacheColorHint(dayBackground);
	}

	/**
	 * Shows the months from minDate up to maxDate (exclusive) with nothing selected
	 */
	public SelectionBuilder init(Date minDate, Date maxDate) {
		// Equal dates are rejected too: with maxDate exclusive, init(d, d) would leave no day to
		// show.
		if (minDate == null || maxDate == null || !minDate.before(maxDate)) {
			throw new IllegalArgumentException("minDate must be before maxDate: " + minDate + ", " + maxDate);
		}
		minCal = Calendar.getInstance(locale);
		minCal.setTime(minDate);
		// Both bounds are cut to midnight, so a maxDate at 15:00 on the 10th leaves the whole 10th
		// out, while a minDate at 15:00 on the 3rd keeps the 3rd.
		setMidnight(minCal);
		maxCal = Calendar.getInstance(locale);
		maxCal.setTime(maxDate);
		setMidnight(maxCal);
		// Every init starts again in SINGLE mode with nothing chosen and no months.
		selectionMode = SelectionMode.SINGLE;
		selectedCells.clear();
		selectedDates.clear();
		months.clear();
		monthCells.clear();

		Calendar month = Calendar.getInstance(locale);
		month.setTime(minCal.getTime());
		// Day 1 keeps month steps from clipping, as 31 January plus one month would, and gives
		// each descriptor its first date.
		month.set(Calendar.DAY_OF_MONTH, 1);
		Calendar last = Calendar.getInstance(locale);
		last.setTime(maxCal.getTime());
		// One millisecond before maxCal, so a maxDate on the 1st adds no empty month: min 15 Jan
		// and max 1 Mar give January and February only.
		last.add(Calendar.MILLISECOND, -1);
		// Year is compared first, then month, so the loop crosses year ends.
		while (month.get(Calendar.YEAR) < last.get(Calendar.YEAR)
				|| (month.get(Calendar.YEAR) == last.get(Calendar.YEAR)
						&& month.get(Calendar.MONTH) <= last.get(Calendar.MONTH))) {
			Date firstDate = month.getTime();
			MonthDescriptor descriptor = new MonthDescriptor(month.get(Calendar.MONTH), month.get(Calendar.YEAR),
					firstDate, monthNameFormat.format(firstDate));
			months.add(descriptor);
			monthCells.add(buildCells(descriptor));
			month.add(Calendar.MONTH, 1);
		}
		// Attaches the adapter on the first init and redraws.
		refresh();
		return new SelectionBuilder(this);
	}

	private List<List<MonthCellDescriptor>> buildCells(MonthDescriptor month) {
		List<List<MonthCellDescriptor>> cells = new ArrayList<List<MonthCellDescriptor>>();
		Calendar cal = Calendar.getInstance(locale);
		cal.setTime(month.getFirstDate());
		// Days back to the week's first day; with Sunday (1) first and the 1st on a Wednesday (4)
		// the offset is 3, and with Monday (2) first and the 1st on a Sunday (1) it is -1,
		// corrected to 6.
		int offset = cal.get(Calendar.DAY_OF_WEEK) - cal.getFirstDayOfWeek();
		if (offset < 0) {
			offset += 7;
		}
		cal.add(Calendar.DATE, -offset);
		// Year times 12 plus month gives one comparable number, so a row that starts in the
		// December before still counts as earlier.
		int monthIndex = month.getYear() * 12 + month.getMonth();
		// a week a row, until a row would start after the month
		while (cal.get(Calendar.YEAR) * 12 + cal.get(Calendar.MONTH) <= monthIndex) {
			// A 31-day month whose 1st is a Saturday, with Sunday first, needs 6 rows: offset 6
			// plus 31 days spans 37 cells.
			List<MonthCellDescriptor> week = new ArrayList<MonthCellDescriptor>();
			for (int i = 0; i < 7; i++) {
				Date date = cal.getTime();
				// Only the month field is compared; the padded cells of neighbouring months are
				// never selectable or selected.
				boolean currentMonth = cal.get(Calendar.MONTH) == month.getMonth();
				// Selection is restored from selectedDates, which init has already emptied by the
				// time it builds.
				boolean selected = currentMonth && containsDay(selectedDates, cal);
				// A day must be in this month, within [minCal, maxCal) and not disabled by
				// dateFilter.
				boolean selectable = currentMonth && isInRange(date, minCal, maxCal) && isDateSelectable(date);
				boolean isToday = sameDay(cal, today);
				week.add(new MonthCellDescriptor(date, currentMonth, selectable, selected, isToday, false,
						cal.get(Calendar.DAY_OF_MONTH), DateRangeState.NONE));
				cal.add(Calendar.DATE, 1);
			}
			cells.add(week);
		}
		return cells;
	}

	public void setOnDateSelectedListener(DateSelectionListener listener) {
		dateListener = listener;
	}

	/**
	 * The chosen days, earliest first; in RANGE mode the first and the last day of the range
	 */
	public List<Date> getSelectedDates() {
		// Sorted copy; the internal list keeps tap order.
		List<Date> dates = new ArrayList<Date>(selectedDates);
		Collections.sort(dates);
		return dates;
	}

	static boolean isInRange(Date date, Calendar minCal, Calendar maxCal) {
		// Lower bound inclusive, upper bound exclusive.
		return !date.before(minCal.getTime()) && date.before(maxCal.getTime());
	}

	boolean isDateSelectable(Date date) {
		// With no filter every day passes.
		return dateFilter == null || !dateFilter.isDisabled(date);
	}

	/**
	 * Applies a tap on a day; true when the day is selected afterwards
	 */
	boolean selectCell(Date date, MonthCellDescriptor cell) {
		switch (selectionMode) {
		case RANGE:
			// A third tap, or a second tap earlier than the first, clears and starts a new range
			// from this day; taps on the 5th then the 9th make a range, and a tap on the 12th
			// starts over from the 12th.
			if (selectedCells.size() > 1 || (selectedCells.size() == 1 && date.before(selectedCells.get(0).getDate()))) {
				clearSelection();
			}
			break;
		case MULTIPLE:
			// Tapping a chosen day again unchooses it and returns false, skipping the common steps
			// below.
			if (cell.isSelected()) {
				cell.setSelected(false);
				selectedCells.remove(cell);
				removeDay(cell.getDate());
				refresh();
				return false;
			}
			break;
		case SINGLE:
		default:
			// Everything is cleared first, so the tapped day ends up the only one.
			clearSelection();
			break;
		}
		// Keeps a day tapped again from entering the lists twice; in RANGE a second tap on the
		// first day adds nothing and returns true.
		if (!cell.isSelected()) {
			cell.setSelected(true);
			selectedCells.add(cell);
			selectedDates.add(cell.getDate());
		}
		// The range is marked only once both ends exist.
		if (selectionMode == SelectionMode.RANGE && selectedCells.size() > 1) {
			markRange();
		}
		refresh();
		return true;
	}

	private void markRange() {
		Date start = selectedCells.get(0).getDate();
		Date end = selectedCells.get(1).getDate();
		// Ends are put in order, so the loop works whichever tap came first.
		if (end.before(start)) {
			Date swap = start;
			start = end;
			end = swap;
		}
		for (List<List<MonthCellDescriptor>> month : monthCells) {
			for (List<MonthCellDescriptor> week : month) {
				for (MonthCellDescriptor cell : week) {
					// Neighbouring-month cells are skipped, so a day shown in two grids is marked
					// only in its own month.
					if (!cell.isCurrentMonth()) {
						continue;
					}
					Date date = cell.getDate();
					// equals on Date works because both ends are cell dates from these grids, all
					// at midnight.
					if (date.equals(start)) {
						cell.setRangeState(DateRangeState.FIRST);
					} else if (date.equals(end)) {
						cell.setRangeState(DateRangeState.LAST);
					} else if (date.after(start) && date.before(end)) {
						cell.setRangeState(DateRangeState.MIDDLE);
					}
				}
			}
		}
	}

	private void clearSelection() {
		for (List<List<MonthCellDescriptor>> month : monthCells) {
			for (List<MonthCellDescriptor> week : month) {
				for (MonthCellDescriptor cell : week) {
					// Every cell, padded ones included, is reset before the lists are emptied.
					cell.setSelected(false);
					cell.setRangeState(DateRangeState.NONE);
				}
			}
		}
		selectedCells.clear();
		selectedDates.clear();
	}

	private void removeDay(Date date) {
		Calendar cal = Calendar.getInstance(locale);
		cal.setTime(date);
		Calendar other = Calendar.getInstance(locale);
		// Walks backwards so removing index i does not shift unvisited entries; every date on the
		// same day goes, not only an equal instant.
		for (int i = selectedDates.size() - 1; i >= 0; i--) {
			other.setTime(selectedDates.get(i));
			if (sameDay(cal, other)) {
				selectedDates.remove(i);
			}
		}
	}

	/**
	 * Selects the given day, if it lies in range, as a tap would
	 */
	void addDate(Date date) {
		// Ignored before init, when minCal is null, for a null date and outside [minCal, maxCal).
		if (date == null || minCal == null || !isInRange(date, minCal, maxCal)) {
			return;
		}
		Calendar cal = Calendar.getInstance(locale);
		cal.setTime(date);
		for (List<List<MonthCellDescriptor>> month : monthCells) {
			for (List<MonthCellDescriptor> week : month) {
				for (MonthCellDescriptor cell : week) {
					Calendar cellCal = Calendar.getInstance(locale);
					cellCal.setTime(cell.getDate());
					// Only the current-month copy of a day is taken, and it goes through
					// selectCell, so the mode's rules apply as for a tap.
					if (cell.isCurrentMonth() && sameDay(cal, cellCal)) {
						selectCell(cell.getDate(), cell);
						return;
					}
				}
			}
		}
	}

	/**
	 * Brings the month of the first chosen day, or else today's month, into sight
	 */
	void updateSelection() {
		Calendar target = Calendar.getInstance(locale);
		List<Date> dates = getSelectedDates();
		// getSelectedDates is sorted, so index 0 is the earliest chosen day; with none chosen
		// today's month is used.
		target.setTime(dates.isEmpty() ? today.getTime() : dates.get(0));
		for (int i = 0; i < months.size(); i++) {
			MonthDescriptor month = months.get(i);
			if (month.getYear() == target.get(Calendar.YEAR) && month.getMonth() == target.get(Calendar.MONTH)) {
				// Nothing scrolls when the target month is not among the shown months.
				setSelection(i);
				return;
			}
		}
	}

	void refresh() {
		// The adapter is attached lazily on the first call, once init has filled the months.
		if (getAdapter() == null) {
			setAdapter(adapter);
		}
		adapter.notifyDataSetChanged();
	}

	private static boolean containsDay(List<Date> dates, Calendar cal) {
		Calendar other = Calendar.getInstance();
		for (Date date : dates) {
			other.setTime(date);
			if (sameDay(cal, other)) {
				return true;
			}
		}
		return false;
	}

	private static boolean sameDay(Calendar first, Calendar second) {
		// Year plus day of year names the calendar day whatever the time; 10:00 and 23:00 on 3 May
		// match.
		return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
				&& first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
	}

	private static void setMidnight(Calendar cal) {
		// Clears the time so comparisons line up with cell dates, which all fall at midnight.
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
	}
}
