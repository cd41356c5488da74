package com.elsatro.MovieList.Global.Utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class AlertUtils {

	/**
	 * Shows a dialog holding content, with two buttons that both report to listener.
	 */
	public static AlertDialog showAlert(Context context, String title, View content, String positive,
			String negative, DialogInterface.OnClickListener listener) {
		// Both buttons share one listener, which tells them apart by its which argument,
		// BUTTON_POSITIVE or BUTTON_NEGATIVE.
		return new AlertDialog.Builder(context)
				.setTitle(title)
				.setView(content)
				.setPositiveButton(positive, listener)
				.setNegativeButton(negative, listener)
				.show();
	}

	/**
	 * Shows a message with an OK button; error adds the alert icon.
	 */
	public static AlertDialog showAlert(Context context, String title, String message, boolean error) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, null);
		if (error)
			builder.setIcon(android.R.drawable.ic_dialog_alert);
		return builder.show();
	}
}
