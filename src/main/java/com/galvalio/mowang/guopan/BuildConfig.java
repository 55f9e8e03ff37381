package com.galvalio.mowang.guopan;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
