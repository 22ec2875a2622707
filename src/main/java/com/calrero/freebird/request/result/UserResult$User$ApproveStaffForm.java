package com.calrero.freebird.request.result;

import java.io.Serializable;

/**
 * Approver entry that keeps a link to the user it belongs to.
 */
public class UserResult$User$ApproveStaffForm implements Serializable {

    /**
     * The user link is final and set only here, so a form never moves to another user.
     */
    public UserResult$User$ApproveStaffForm(UserResult$User user) {
        this.user = user;
    }

    final UserResult$User user;
    /**
     * Approver id. It is an int and reads 0 when no value was set.
     */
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
