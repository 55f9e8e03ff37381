/*
 * Appends a request_msg line after the state line, such as "state=0\nrequest_msg=username=...",
 * printing null if the message was never set.
 */
package com.galvalio.mowang.datastruct;

public class CBData_ServerLogin extends CallBackDataStruct
{
	protected String request_msg;

	public void setRequestMsg(String request_msg)
	{
		this.request_msg = request_msg;
	}

	@Override
	public String serialize()
	{
		return super.serialize() + "\nrequest_msg=" + request_msg;
	}
}
