/*
 * serialize gives "state=N", state being 0 until set; subclasses append their own lines after it,
 * separated by newlines.
 */
package com.galvalio.mowang.datastruct;

/**
 * 回调数据：每个字段一行 key=value，state在前
 */
public class CallBackDataStruct
{
	protected int state;

	public void setState(int state)
	{
		this.state = state;
	}

	public String serialize()
	{
		return "state=" + state;
	}
}
