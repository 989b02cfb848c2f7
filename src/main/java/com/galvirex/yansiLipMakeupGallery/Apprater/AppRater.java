/*
 * Shows a rate-this-app dialog whose Rate button opens the market page built by GoogleMarket and
 * whose Exit button finishes the activity.
 */
package com.galvirex.yansiLipMakeupGallery.Apprater;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

public class AppRater {

	/**
	 * Dismissing the dialog with back or an outside touch closes it without finishing the
	 * activity.
	 */
	public static void showRateDialog(Activity activity) {
		new AlertDialog.Builder(activity)
				.setTitle("Rate this app?")
				.setPositiveButton("Rate", (dialog, id) ->
						activity.startActivity(new Intent(Intent.ACTION_VIEW, new GoogleMarket().getMarketURI(activity))))
				.setNegativeButton("Exit", (dialog, id) -> activity.finish())
				.show();
	}

}
