package com.calrero.freebird.request.result;

import java.io.Serializable;

/**
 * Outing category entry that keeps a link to the user it belongs to.
 */
public class UserResult$User$OuttingCategoryForm implements Serializable {

    final UserResult$User user;
    public UserResult$User$OuttingCategoryForm(UserResult$User user) {
        this.user = user;
    }

    /**
     * Category id. It is a long and reads 0 when no value was set.
     */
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
