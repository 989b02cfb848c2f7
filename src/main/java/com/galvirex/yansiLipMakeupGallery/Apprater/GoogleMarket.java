package com.galvirex.yansiLipMakeupGallery.Apprater;

import android.content.Context;
import android.net.Uri;

public class GoogleMarket extends Market {

	@Override
	protected Uri getMarketURI(Context context) {
		return Uri.parse("market://details?id=" + getPackageName(context));
	}

}
