/*
 * Handles the button in the location popup during onboarding. It logs a Firebase Analytics event
 * and then launches a system settings screen through the fragment's settingsLauncher. When
 * openAppDetails is true, the screen is this app's details page. Otherwise it is the location
 * source settings.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;

import com.talletix.ui.onboarding.pl.FindPLFragment;
import com.talletix.utils.FAnalyticsTracker;
import com.talletix.utils.FirebaseAnalyticsEvent;

public final class LocationSettingsClickListener implements View.OnClickListener {
   public final FindPLFragment fragment;
   public final boolean openAppDetails;

   public LocationSettingsClickListener(FindPLFragment fragment, boolean openAppDetails) {
      super();
      this.fragment = fragment;
      this.openAppDetails = openAppDetails;
   }

   @Override
   public final void onClick(View view) {
      FAnalyticsTracker.INSTANCE.logEvent(new FirebaseAnalyticsEvent("onboarding", "go_settings", "find_your_public_library_custom_geolocation_alert"));
      PopupWindow popupWindow = this.fragment.popupWindow;
      if (popupWindow != null) {
         // The dismiss listener is cleared before the launch, so a later dismissal of this popup
         // no longer runs it.
         popupWindow.setOnDismissListener(null);
      }

      new Intent();
      Intent intent;
      if (this.openAppDetails) {
         // The package: URI built from this app's package name tells the details screen which app
         // to show.
         Uri uri = Uri.fromParts("package", this.fragment.requireActivity().getPackageName(), null);
         intent = new Intent(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS"));
         intent.setData(uri);
         intent.addCategory("android.intent.category.DEFAULT");
      } else {
         intent = new Intent(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
         intent.addCategory("android.intent.category.DEFAULT");
      }

      this.fragment.settingsLauncher.launch(intent);
   }
}
