/*
 * Opens attendance details when a staff row in the check-in tab's list is tapped.
 */
package com.calrero.freebird.contact;

import android.view.View;
import android.widget.AdapterView;

import com.calrero.freebird.request.result.CheckinInfoListResult;

class StaffItemClickListener implements AdapterView.OnItemClickListener {
	final CheckinTabInfo owner;

	StaffItemClickListener(CheckinTabInfo owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Only rows of view type 0 respond; every other row type is ignored.
		if (owner.adapter.getItemViewType(position) == 0) {
			CheckinInfoListResult.CheckinData data = owner.adapter.getItemAt(position);
			// Rows with no data or no staff record do nothing.
			if (data != null && data.getStaff() != null) {
				// Sends the staff member's photo, name, description, company root id, company id
				// and staff id, plus the presenter's current begin and end dates.
				owner.presenter.requestAttendance(data.getStaff().getStaffPhoto(), data
						.getStaff().getStaffName(),
						data.getStaff().getStaffDesc(), data.getStaff()
								.getCompRootId(), data.getStaff().getCompId(),
						data.getStaff().getStaffId(),
						owner.presenter.getBeginDate(), owner.presenter.getEndDate());
			}
		}
	}
}
