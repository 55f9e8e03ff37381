/*
 * Has no fields beyond the inherited state, so it serializes as just "state=N".
 */
package com.galvalio.mowang.datastruct;

public class CBData_PlatformPay extends CallBackDataStruct
{
}
