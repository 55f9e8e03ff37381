// Stand-in for the GuoPan sign-in SDK's result (not rebuilt): nothing of it is read.
package com.flamingo.sdk.access;

public class GPUserResult
{
}
