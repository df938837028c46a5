/*
 * Builds and shows the app's AlertDialogs for errors, confirmations, retries and onboarding
 * prompts, each made non-cancelable so only its buttons close it. Every dialog goes through
 * showAlertDialog, which keeps the static currentDialog and dismisses the one still showing, so at
 * most one dialog from this helper is visible at a time. Each show method returns early when the
 * activity is finishing, and several rewrite the title and message when
 * StringHelper.isNoConnectionMessage matches or the app reports no network. Most methods swallow
 * exceptions from showing, so a failure leaves no dialog and the caller is not told.
 */
package com.talletix.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.talletix.TalletixApplication;
import com.talletix.R;
import com.talletix.interfaces.DialogListenerWithOneBtn;
import com.talletix.interfaces.DialogListenerWithRetry;
import com.talletix.interfaces.listeners.DialogListener;
import com.talletix.interfaces.listeners.OnboardingDialogListener;
import com.talletix.interfaces.listeners.RetryListener;

import unnamed.OneButtonClickListener;

public class DialogHelper {

	/**
	 * Last dialog passed to showAlertDialog, shared across all activities; showAlertDialog reads
	 * it to dismiss that dialog before showing the next.
	 */
	public static AlertDialog currentDialog;

	/** The add-card screen's answer to "Contact us" in the no-card dialog. */
	public interface OnboardingLibraryListener {
		void onContactLibrary();
	}

	/**
	 * Yes cancels first and then calls onNext, while Close calls onSkip before cancelling, so
	 * onSkip runs while the dialog is still up.
	 */
	public static void showOnboardingDialog(final FragmentActivity activity, String errorMessage, final OnboardingDialogListener listener) {

		if (activity.isFinishing())
			return;
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setCancelable(false);

		builder.setMessage(errorMessage);
		builder.setPositiveButton(R.string.yes_str, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
				listener.onNext();
			}
		});
		builder.setNegativeButton(R.string.close_str, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				listener.onSkip();
				dialog.cancel();
			}
		});
		AlertDialog alertDialog = builder.create();
		// A failure while showing is ignored, leaving no dialog and no callback.
		try {
			showAlertDialog(alertDialog);
		} catch (Exception e) {
		}
	}

	/**
	 * The only button closes the dialog and sends a back press through the fragment's activity, so
	 * the user leaves the fragment's screen.
	 */
	public static void showAccessErrorDialog(final FragmentActivity activity, Fragment fragment, String errorMessage) {

		if (activity.isFinishing())
			return;
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setCancelable(false);
		builder.setTitle(activity.getResources().getString(R.string.error_str));
		builder.setMessage(errorMessage);
		builder.setPositiveButton(android.R.string.yes, (dialog, id) -> {
			// The activity is looked up when the button is pressed, so a fragment detached by then
			// gives null and only the dialog closes.
			FragmentActivity activity1 = fragment.getActivity();
			if (activity1 != null) {
				OnBackPressedDispatcher dispatcher = activity1.getOnBackPressedDispatcher();
				if (dispatcher != null)
					dispatcher.onBackPressed();
			}
			dialog.cancel();
		});

		AlertDialog alertDialog = builder.create();
		try {
			showAlertDialog(alertDialog);
		} catch (Exception e) {
		}
	}

	/**
	 * Known failure texts replace the caller's title and message: a connection-failure message
	 * becomes the general connection error, and one containing the unauthorized string becomes the
	 * to_new text under the error title; the connection check wins when both match.
	 */
	public static void showOkCancelDialog(FragmentActivity activity, DialogListener listener, String titleString, String errorString, Boolean isOkOnly) {

		if (activity.isFinishing())
			return;

		if (StringHelper.isNoConnectionMessage(errorString)) {
			titleString = activity.getResources().getString(R.string.connection_problem_str);
			errorString = activity.getResources().getString(R.string.general_connection_error_str);
		} else if (errorString != null && (errorString.startsWith(activity.getResources().getString(R.string.unauthorized_str)) || errorString.contains(activity.getResources().getString(R.string.unauthorized_str)))) {
			titleString = activity.getResources().getString(R.string.error_str);
			errorString = activity.getResources().getString(R.string.to_new_str);
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setCancelable(false);
		builder.setTitle(titleString);
		builder.setMessage(errorString);

		// With isOkOnly the single OK button is the negative one and calls onCancel, so onConfirm
		// is never called in that mode.
		if (isOkOnly)
			builder.setNegativeButton(android.R.string.ok, (dialog, id) -> {
				listener.onCancel();
				dialog.cancel();
			});
		else {
			builder.setPositiveButton(android.R.string.ok, (dialog, id) -> {
				listener.onConfirm();
				dialog.cancel();
			});

			builder.setNegativeButton(android.R.string.cancel, (dialog, id) -> {
				listener.onCancel();
				dialog.cancel();
			});
		}

		AlertDialog alertDialog = builder.create();
		try {
			showAlertDialog(alertDialog);
		} catch (Exception e) {
		}
	}

	/**
	 * Each button logs its own onboarding event before closing; only Contact us also calls
	 * onContactLibrary, before the dialog is cancelled.
	 */
	public static void showLibraryCardDialog(final FragmentActivity activity, OnboardingLibraryListener onboardingLibraryListener) {

		if (activity.isFinishing())
			return;
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setCancelable(false);
		builder.setMessage(activity.getResources().getString(R.string.no_card_provided_error_str));
		builder.setTitle(activity.getResources().getString(R.string.contact_us_str));
		builder.setPositiveButton(R.string.close_str, (dialog, id) -> {

			FirebaseAnalyticsEvent event = new FirebaseAnalyticsEvent("onboarding", "try_again", "add_your_library_card");
			FAnalyticsTracker.INSTANCE.logEvent(event);
			dialog.cancel();
		});
		builder.setNegativeButton(R.string.contact_us_str, (dialog, id) -> {
			FirebaseAnalyticsEvent event = new FirebaseAnalyticsEvent("onboarding", "contact_library", "add_your_library_card");
			FAnalyticsTracker.INSTANCE.logEvent(event);
			onboardingLibraryListener.onContactLibrary();
			dialog.cancel();

		});

		AlertDialog alertDialog = builder.create();
		try {
			showAlertDialog(alertDialog);
		} catch (Exception e) {
		}
	}

	/**
	 * Unlike the other show methods, a null activity is accepted and returns at once, and any
	 * exception inside is swallowed.
	 */
	public static void showMessageDialog(FragmentActivity activity, String title, String message) {
		try {

			if (activity == null || activity.isFinishing()) return;

			String message_close = activity.getResources().getString(R.string.close_str);
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(title)
					.setMessage(message)
					.setCancelable(false)
					.setNegativeButton(message_close, (dialog, which) -> {
						dialog.cancel();
					});
			AlertDialog alert = builder.create();
			// Button styling waits for onShow because an AlertDialog's buttons exist only once it
			// is shown; before that getButton returns null.
			alert.setOnShowListener(new DialogInterface.OnShowListener() {
				@Override
				public void onShow(DialogInterface dialogInterface) {
					alert.getButton(AlertDialog.BUTTON_NEGATIVE).setAllCaps(false);
				}
			});
			showAlertDialog(alert);
		} catch (Exception e) {
		}

	}

	/**
	 * With no network the title and message are replaced outright; otherwise a connection-failure
	 * message gets the general text and the retry label. The single button only cancels the
	 * dialog, and no callback reaches the caller.
	 */
	public static void showErrorDialog(FragmentActivity activity, String titleString, String errorString) {
		if (!activity.isFinishing()) {
			String btnTitle = activity.getResources().getString(R.string.ok_str);

			if (TalletixApplication.Accessors.getInstance().getNetworkType() == DataConnectionType.NONE) {
				titleString = activity.getResources().getString(R.string.connection_error_str);
				errorString = activity.getResources().getString(R.string.toast_no_inet_str);
			} else {

				if (StringHelper.isNoConnectionMessage(errorString)) {
					titleString = activity.getResources().getString(R.string.connection_problem_str);
					btnTitle = activity.getResources().getString(R.string.retry_str);
					errorString = activity.getResources().getString(R.string.general_connection_error_str);
				}
			}

			// Messages equal to the movie-access, API-protection or app-authorization strings, or
			// containing the forbidden-movie string, get no dialog at all; a null message is still
			// shown.
			if (errorString == null ||
					(!errorString.equals(activity.getResources().getString(R.string.no_access_for_movie_str)) &&
							!errorString.startsWith(activity.getResources().getString(R.string.access_to_movie_forbidden_str)) &&
							!errorString.contains(activity.getResources().getString(R.string.access_to_movie_forbidden_str)) &&
							!errorString.equals(activity.getResources().getString(R.string.api_protection_error_str)) &&
							!errorString.equals(activity.getResources().getString(R.string.app_not_authorized_str)))) {
				try {
					boolean retryEnabled = false;

					if (btnTitle.equals("Retry") || "No Connection".equals(titleString)) {
						retryEnabled = true;
					}

					AlertDialog.Builder builder = new AlertDialog.Builder(activity);

					builder.setTitle(titleString)
							.setMessage(errorString)
							.setCancelable(false)
							.setNegativeButton(btnTitle, new CancelClickListener());

					AlertDialog alert = builder.create();
					showAlertDialog(alert);
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * Like showErrorDialog, but the button can call listener.onRetry; without a network the button
	 * keeps the OK label.
	 */
	public static void showRetryDialog(FragmentActivity activity, String titleString, String errorString, final RetryListener listener) {

		if (activity.isFinishing())
			return;
		String btnTitle = activity.getResources().getString(R.string.ok_str);

		// Example: with a network and a message containing the timeout phrase, the button takes
		// retry_str; if that reads "Retry", pressing it cancels the dialog and then calls onRetry.
		if (TalletixApplication.Accessors.getInstance().getNetworkType() != DataConnectionType.NONE) {
			if (StringHelper.isNoConnectionMessage(errorString)) {
				titleString = activity.getResources().getString(R.string.connection_error_str);
				btnTitle = activity.getResources().getString(R.string.retry_str);
				errorString = activity.getResources().getString(R.string.general_connection_error_str);
			}
		} else {
			titleString = activity.getResources().getString(R.string.connection_error_str);
			errorString = activity.getResources().getString(R.string.toast_no_inet_str);
		}

		// This filter is narrower than showErrorDialog's: messages containing the forbidden-movie
		// string are still shown here.
		if (errorString == null ||
				(!errorString.equals(activity.getResources().getString(R.string.no_access_for_movie_str)) &&
						!errorString.equals(activity.getResources().getString(R.string.api_protection_error_str)) &&
						!errorString.equals(activity.getResources().getString(R.string.app_not_authorized_str)))) {
			try {

				boolean retryEnabled = false;

				// onRetry fires only when the button reads exactly "Retry" or the title reads
				// exactly "No Connection".
				if (btnTitle.equals("Retry") || "No Connection".equals(titleString)) {
					retryEnabled = true;
				}



				// Copied to an effectively final local so the click lambda can capture it.
				boolean finalRetryEnabled = retryEnabled;
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);

				builder.setTitle(titleString)
						.setMessage(errorString)
						.setCancelable(false)
						.setNegativeButton(btnTitle, (dialog, which) -> {
							dialog.cancel();

							// A null listener is allowed; the button then only closes the dialog.
							if (listener != null && finalRetryEnabled) {
								listener.onRetry();
							}

						});

				AlertDialog alert = builder.create();
				showAlertDialog(alert);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * The context must be an Activity, since it is cast to one for the finishing check.
	 */
	public static void showOneButtonDialog(
			Context context,
			String title,
			String message,
			String buttonTitle,
			DialogListenerWithOneBtn listener) {

		if (((Activity) context).isFinishing())
			return;

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setCancelable(false);
		builder.setTitle(title);
		builder.setMessage(message);

		builder.setPositiveButton(buttonTitle, new OneButtonClickListener(listener, 1));

		AlertDialog alertDialog = builder.create();

		try {
			showAlertDialog(alertDialog);
		} catch (Exception e) {
		}
	}

	/**
	 * The caller-labelled positive button calls onRetryCancel and the negative retry_str button
	 * calls onRetry, each after cancelling the dialog. Only the message is rewritten; the title is
	 * used as given.
	 */
	public static void showConnectionRetryDialog(FragmentActivity activity,
												 String title,
												 String message,
												 String buttonTitle,
												 DialogListenerWithRetry listener) {
		// cancel if activity is shutting down
		if (activity.isFinishing()) {
			return;
		}

		// check if there is a network connection
		if (TalletixApplication.Accessors.getInstance().getNetworkType() != DataConnectionType.NONE) {
			// there is a connection, check if message is a network connection message
			if (StringHelper.isNoConnectionMessage(message)) {
				// replace it with the general connection error message
				message = activity.getString(R.string.general_connection_error_str);
			}
		} else {
			// no connection available, show no connection message
			message = activity.getResources().getString(R.string.toast_no_inet_str);
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder
				.setTitle(title)
				.setMessage(message)
				.setCancelable(false)
				.setPositiveButton(buttonTitle, (dialog, which) -> {
					dialog.cancel();
					listener.onRetryCancel();
				});
		builder.setNegativeButton(activity.getResources().getString(R.string.retry_str), (dialog, which) -> {
			dialog.cancel();
			listener.onRetry();
		});

		AlertDialog alert = builder.create();
		// Not wrapped in a try, so a failure while showing reaches the caller, unlike the other
		// show methods.
		DialogHelper.showAlertDialog(alert);
	}

	// dismisses the dialog that is still showing, then shows the new one
	public static void showAlertDialog(AlertDialog alertDialog) {
		// A dismiss failure is ignored so the new dialog is still shown.
		if (DialogHelper.currentDialog != null && DialogHelper.currentDialog.isShowing()) {
			try {
				DialogHelper.currentDialog.dismiss();
			} catch (Exception e) {
			}
		}
		alertDialog.show();
		// Recorded only after show() returns; if show throws, currentDialog still points at the
		// previous, now dismissed dialog.
		DialogHelper.currentDialog = alertDialog;
	}

}
