/*
 * Bundles unrelated callbacks behind one target reference. Each callback method casts target to
 * the type it expects, so an instance works only for the callback that matches the object it was
 * built with; any other call fails the cast. The location callback drives a map search screen. The
 * other callbacks forward a replay config, a player change notice and scale changes.
 */
package unnamed;

import android.view.View;

import com.talletix.ui.onboarding.pl.FindPLFragment;
import com.mapbox.common.location.GetLocationCallback;
import com.mapbox.common.location.Location;
import com.mapbox.geojson.Point;
import com.mapbox.maps.CameraOptions;
import com.mapbox.maps.MapboxMap;

import io.sentry.android.replay.ReplayIntegration;

public final class ContextHolder implements ReplayListener.Listener, Observer2.Callback, GetLocationCallback, NavigationHolder.NavTarget, TaskCallback {
    public final Object target;

    public ContextHolder(final Object target) {
        this.target = target;
    }

    @Override
    public void run(final Location location) {
        final FindPLFragment findPLFragment = (FindPLFragment)this.target;
        // With no location, show the manual search layout instead of moving the map.
        if (location == null) {
            findPLFragment.showSearchLayout();
            return;
        }
        // fromLngLat takes longitude before latitude.
        final Point fromLngLat = Point.fromLngLat(location.getLongitude(), location.getLatitude());
        final MapboxMap mapboxMap = findPLFragment.mapboxMap;
        if (mapboxMap != null) {
            mapboxMap.setCamera(new CameraOptions.Builder().center(fromLngLat).build());
        }
        final View mainLayout = findPLFragment.mainLayout;
        // 0 is View.VISIBLE.
        mainLayout.setVisibility(0);
        final OnboardingViewModel.LocationBox currentMapBounds = findPLFragment.currentMapBounds();
        findPLFragment.getViewModel();
        // Only a complete bounding box starts a search. That box is stored as both the current and
        // the last box before the reverse geocode and the search with the pending query run.
        if (OnboardingViewModel.isCompleteBox(currentMapBounds)) {
            findPLFragment.getViewModel().firstLoad = false;
            findPLFragment.getViewModel().currentBox = currentMapBounds;
            findPLFragment.getViewModel().lastBox = currentMapBounds;
            findPLFragment.reverseGeocode(currentMapBounds.lat, currentMapBounds.lng);
            findPLFragment.getViewModel().searchOnboardingPL(findPLFragment.getViewModel().pendingQuery, currentMapBounds);
        }
    }
    
    @Override
    public void apply(final ReplayBuilder replayBuilder) {
        final ReplayIntegration.d replayState = (ReplayIntegration.d)this.target;
        final int ignored = ReplayIntegration.s;
        // getClass here only forces a null check before the config is set.
        replayBuilder.getClass();
        replayBuilder.setConfig(replayState.c);
    }
    
    @Override
    public void invoke(final Object o) {
        final androidx.media3.exoplayer.d.b playerHolder = (androidx.media3.exoplayer.d.b)this.target;
        ((PlayerEvents.Listener)o).onPlayerChanged(playerHolder.this$0.P);
    }
    
    @Override
    public void onScaleChanged(final float scale) {
        final ScaleState state = ((ScaleHolder)this.target).state;
        // This is an exact float comparison. An unchanged scale returns early, so listeners are
        // not notified.
        if (state.scale == scale) {
            return;
        }
        state.scale = scale;
        state.notifyChanged(false);
    }
}
