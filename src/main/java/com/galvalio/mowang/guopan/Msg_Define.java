/*
 * Message IDs for MoWangActivity's handler: 1–4 are requests from Unity to the SDK, and 5–8 are
 * the matching callbacks routed back to Unity.
 */
package com.galvalio.mowang.guopan;

/**
 * Activity Msg定义
 * 
 * 
 */
public class Msg_Define
{
	// U3D调用Android
	public static final int OPEN_TEST = 0;

	// U3D调用SDK需要渠道等消息ID
	public static final int ON_PLATFORM_LOGIN = 1;

	public static final int ON_PLATFORM_LOGOUT = 2;

	public static final int ON_SERVER_LOGIN = 3;

	public static final int ON_USER_PAY = 4;

	// Android调用U3D
	// U3D回调消息ID
	public static final int OP_CALLBACK_PLATFORM_LOGIN = 5;

	public static final int OP_CALLBACK_PLATFORM_LOGOUT = 6;

	public static final int OP_CALLBACK_SERVER_LOGIN = 7;

	public static final int OP_CALLBACK_USER_PAY = 8;

}
