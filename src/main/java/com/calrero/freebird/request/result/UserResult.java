package com.calrero.freebird.request.result;

/**
 * Response wrapper whose payload is a UserResult$User, the one field beyond the shared base
 * result.
 */
public class UserResult extends BaseBeanResult{
	public UserResult$User data;

	public UserResult$User getData() {
		return data;
	}

	public void setData(UserResult$User data) {
		this.data = data;
	}
}
