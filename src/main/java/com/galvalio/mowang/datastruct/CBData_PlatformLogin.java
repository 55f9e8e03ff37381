/*
 * Adds a user_name line after the state line, giving "state=0\nuser_name=alice"; an unset name
 * prints as null.
 */
package com.galvalio.mowang.datastruct;

public class CBData_PlatformLogin extends CallBackDataStruct
{
	protected String user_name;

	public void setUserName(String user_name)
	{
		this.user_name = user_name;
	}

	@Override
	public String serialize()
	{
		return super.serialize() + "\nuser_name=" + user_name;
	}
}
