/*
 * Abstract app-store target: subclasses build the store URI, using a package name from a static
 * override shared by all instances, else the context's.
 */
package com.galvirex.yansiLipMakeupGallery.Apprater;

import android.content.Context;
import android.net.Uri;

public abstract class Market {

	protected static String packageName;

	public void overridePackageName(String packageName) {
		Market.packageName = packageName;
	}

	protected static String getPackageName(Context context) {
		return (packageName != null) ? packageName : context.getPackageName();
	}

	protected abstract Uri getMarketURI(Context context);

}
