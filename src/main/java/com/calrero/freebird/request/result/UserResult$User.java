package com.calrero.freebird.request.result;

import java.util.List;

/**
 * User payload holding two lists: outing categories and approvers.
 */
public class UserResult$User {

    final UserResult result;

    /**
     * The owning result is fixed at construction and cannot be changed later.
     */
    public UserResult$User(UserResult result) {
        this.result = result;
    }

    private List<UserResult$User$OuttingCategoryForm> outtingCategoryForms;
		private List<UserResult$User$ApproveStaffForm> approveStaffForms;
		
		/**
		 * The list may be null when it was never set. Callers must check before iterating.
		 */
		public List<UserResult$User$OuttingCategoryForm> getOuttingCategoryForms() {
			return outtingCategoryForms;
		}
		public List<UserResult$User$ApproveStaffForm> getApproveStaffForms() {
			return approveStaffForms;
		}
		
		public void setApproveStaffForms(List<UserResult$User$ApproveStaffForm> approveStaffForms) {
			this.approveStaffForms = approveStaffForms;
		}

		public void setOuttingCategoryForms(List<UserResult$User$OuttingCategoryForm> outtingCategoryForms) {
			this.outtingCategoryForms = outtingCategoryForms;
		}
}
