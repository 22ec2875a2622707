/*
 * Carries a server response whose data payload is a User holding two lists: OuttingCategoryForm
 * entries, each an id and a name, and ApproveStaffForm entries, each an approver's id, name and
 * image URL. Every nested object takes its owner in its constructor and keeps it in a final field,
 * so objects are built from the top down: first the UserResult, then a User for it, then forms for
 * that User. The forms are Serializable but User is not, which is why the forms' reference back to
 * User is transient.
 */
package com.calrero.freebird.request.result;

import java.io.Serializable;
import java.util.List;

/**
 * Response wrapper whose payload is a User, the one field beyond the shared base
 * result.
 */
public class UserResult extends BaseBeanResult{
	/**
	 * This field is public as well as exposed through getData and setData, so callers may read or
	 * assign it either way. It stays null until something sets it.
	 */
	public User data;

	public User getData() {
		return data;
	}

	public void setData(User data) {
		this.data = data;
	}

    public static class User {

        final UserResult result;

        public User(UserResult result) {
            this.result = result;
        }

        /**
         * Both lists start as null, not as empty lists, until their setters are called.
         */
        private List<OuttingCategoryForm> outtingCategoryForms;
		private List<ApproveStaffForm> approveStaffForms;
		
		public List<OuttingCategoryForm> getOuttingCategoryForms() {
			return outtingCategoryForms;
		}
		public List<ApproveStaffForm> getApproveStaffForms() {
			return approveStaffForms;
		}
		
		public void setApproveStaffForms(List<ApproveStaffForm> approveStaffForms) {
			this.approveStaffForms = approveStaffForms;
		}

		public void setOuttingCategoryForms(List<OuttingCategoryForm> outtingCategoryForms) {
			this.outtingCategoryForms = outtingCategoryForms;
		}

        public static class ApproveStaffForm implements Serializable {

            public ApproveStaffForm(User user) {
                this.user = user;
            }

            final transient User user;
            private int reprottoId; //审批人
			private String reprottoName;
			private String reprottoImageUrl;
			
			public int getReprottoId() {
				return reprottoId;
			}
			public void setReprottoId(int reprottoId) {
				this.reprottoId = reprottoId;
			}
			public String getReprottoName() {
				return reprottoName;
			}
			public void setReprottoName(String reprottoName) {
				this.reprottoName = reprottoName;
			}
			public String getReprottoImageUrl() {
				return reprottoImageUrl;
			}
			public void setReprottoImageUrl(String reprottoImageUrl) {
				this.reprottoImageUrl = reprottoImageUrl;
			}
        }

        public static class OuttingCategoryForm implements Serializable {

            final transient User user;
            public OuttingCategoryForm(User user) {
                this.user = user;
            }

            private long outtingCategoryId;
			private String name;
			
			public long getOuttingCategoryId() {
				return outtingCategoryId;
			}
			public void setOuttingCategoryId(long outtingCategoryId) {
				this.outtingCategoryId = outtingCategoryId;
			}
			public String getName() {
				return name;
			}
			public void setName(String name) {
				this.name = name;
			}
        }
    }
}
