/*
 * Implements two callbacks whose two fields are cast to different types depending on which method
 * runs. createActions builds one marker action for an event. run takes the top feature from a
 * rendered-feature query and looks for the fragment's map feature with the same branch name. On a
 * match it marks that feature selected, moves the camera, records the library in the view model
 * and shows a full-size branch popup. Without a match it only moves the camera to the queried
 * point.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talletix.R;
import com.talletix.RootTabbarActivity;
import com.talletix.ui.onboarding.pl.FindPLFragment;
import com.mapbox.bindgen.Expected;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Geometry;
import com.mapbox.geojson.Point;
import com.mapbox.maps.QueriedFeature;
import com.mapbox.maps.QueriedRenderedFeature;
import com.mapbox.maps.QueryRenderedFeaturesCallback;

import java.util.Iterator;
import java.util.List;

/**
 * Creates marker actions for an event, and selects the library branch under a queried map point.
 */
public final class LibraryFeatureCallback implements ActionProvider, QueryRenderedFeaturesCallback {
    /**
     * Cast in each method: a MarkerManagerBridge in createActions and a Point in run. Passing the
     * other pair throws ClassCastException.
     */
    public final Object first;
    /**
     * Cast to an EventDispatcher in createActions and to a FindPLFragment in run.
     */
    public final Object second;

    public LibraryFeatureCallback(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public SampleReader[] createActions() {
        MarkerManagerBridge markerManagerBridge = (MarkerManagerBridge) first;
        EventDispatcher selectedEvent = (EventDispatcher) second;
        // Always a one-element array. It holds a LibraryMarkerAction around the factory's marker
        // when the factory supports the event, else a FallbackMarkerAction.
        SampleReader[] actions = {markerManagerBridge.markerFactory.supports(selectedEvent)
                ? (SampleReader) new LibraryMarkerAction(markerManagerBridge.markerFactory.create(selectedEvent), null)
                : new MarkerManagerBridge.FallbackMarkerAction(selectedEvent)};
        return actions;
    }

    @Override
    public void run(Expected expectedFeatures) {
        Point point = (Point) first;
        FindPLFragment findPLFragment = (FindPLFragment) second;
        List<QueriedRenderedFeature> mapFeatures = (List<QueriedRenderedFeature>) expectedFeatures.getValue();
        // A null or empty query result does nothing at all: no camera move and no popup.
        if (mapFeatures != null && !mapFeatures.isEmpty()) {
            List<QueriedRenderedFeature> mapFeatures1 = (List<QueriedRenderedFeature>) expectedFeatures.getValue();
            QueriedRenderedFeature renderedFeature;
            QueriedFeature queriedFeature;
            Feature selectedFeature;
            // Only hit 0 is used. If it or its queried feature is null, selectedFeature stays
            // null, so no map feature can equal it and found stays false.
            if (mapFeatures1 != null && (renderedFeature = mapFeatures1.get(0)) != null
                    && (queriedFeature = renderedFeature.getQueriedFeature()) != null) {
                selectedFeature = queriedFeature.getFeature();
            } else {
                selectedFeature = null;
            }

            String branchNameKey = findPLFragment.branchNameKey;
            Iterator iterator = findPLFragment.mapFeatures.iterator();
            int i = 0;
            // Placeholders that are only read when a feature matched.
            int domainId = -1;
            String libraryName = "";
            String branchName = "";
            String branchAddress = "";
            boolean found = false;

            // Linear scan in list order. The first feature whose branch-name property equals the
            // selected one wins and ends the loop, and i holds its index in mapFeatures.
            while (iterator.hasNext()) {
                int featureIndex = i + 1;
                Feature feature = (Feature) iterator.next();
                String selectedFeatureName = selectedFeature != null
                        ? selectedFeature.getStringProperty(branchNameKey)
                        : null;
                if (!feature.getStringProperty(branchNameKey).equals(selectedFeatureName)) {
                    i = featureIndex;
                    continue;
                }

                domainId = feature.getNumberProperty(findPLFragment.domainIdKey).intValue();
                libraryName = feature.getStringProperty(findPLFragment.libraryNameKey);
                branchName = feature.getStringProperty(branchNameKey);
                branchAddress = feature.getStringProperty(findPLFragment.branchAddressKey);

                // The feature is flagged and stored back at index i before refreshClusterSource(),
                // so the refresh sees the selected flag.
                feature.addBooleanProperty(findPLFragment.selectedKey, Boolean.TRUE);
                if (i < findPLFragment.mapFeatures.size()) {
                    findPLFragment.mapFeatures.set(i, feature);
                }

                findPLFragment.refreshClusterSource();
                // Keep the queried point if the feature has no point geometry.
                try {
                    Geometry geometry = feature.geometry();
                    if (geometry != null) {
                        point = (Point) geometry;
                    }
                } catch (Throwable ignored) {
                }
                found = true;
                break;
            }

            // With a match the camera always goes to branchSelectZoom at the feature's geometry.
            // Without one it goes to the queried point at unusedZoom if the camera is below that,
            // else at branchSelectZoom. For example, zoom 8 with unusedZoom 10 flies to zoom 10.
            double currentZoom = findPLFragment.mapboxMap.getCameraState().getZoom();
            if (!found) {
                if (currentZoom < findPLFragment.unusedZoom) {
                    findPLFragment.flyToPoint(point, findPLFragment.unusedZoom);
                } else {
                    findPLFragment.flyToPoint(point, findPLFragment.branchSelectZoom);
                }
            } else {
                findPLFragment.flyToPoint(point, findPLFragment.branchSelectZoom);
            }

            if (found) {
                // Only a matched branch is logged and written to the view model and the fragment.
                Analytics.tracker.logEvent("onboarding", EventParams.of("Action", "select_library", "Label", "find_your_public_library_map"));
                findPLFragment.getViewModel().domainId = domainId;
                findPLFragment.getViewModel().libraryName = libraryName;
                findPLFragment.selectedBranchName = branchName;
                // Any earlier popup is dismissed before the field is replaced, so it is not left
                // showing without a reference.
                if (findPLFragment.popupWindow != null) {
                    findPLFragment.popupWindow.dismiss();
                }

                // -1 is ViewGroup.LayoutParams.MATCH_PARENT for both width and height.
                findPLFragment.popupWindow = new PopupWindow(findPLFragment.getBranchPopupView(), -1, -1);
                findPLFragment.popupWindow.setOnDismissListener(() -> findPLFragment.onBranchPopupDismissed());
                String finalBranchName = branchName;
                ((TextView)findPLFragment.getBranchPopupView().findViewById(R.id.branch_title)).setText(finalBranchName);
                String finalBranchAddress = branchAddress;
                ((TextView)findPLFragment.getBranchPopupView().findViewById(R.id.branch_address)).setText(finalBranchAddress);
                TextView selectLibraryButton = (TextView)findPLFragment.getBranchPopupView().findViewById(R.id.btn_select_branch);
                TextView selectAnotherButton = (TextView)findPLFragment.getBranchPopupView().findViewById(R.id.btn_select_another);
                // The select button gets all four matched values. The other button gets a
                // FragmentClickAction with argument 0.
                selectLibraryButton.setOnClickListener(new BranchSelectListener(findPLFragment, domainId, libraryName, branchName, branchAddress));
                selectAnotherButton.setOnClickListener(new FragmentClickAction(findPLFragment, 0));
                // 4 is View.INVISIBLE. The results list is hidden but keeps its layout, and it is
                // still used below as the popup's parent view.
                findPLFragment.getMapResultsRecycler().setVisibility(4);
                ((RootTabbarActivity)findPLFragment.getActivity()).registerBackCallback(findPLFragment.popupWindow);
                if (findPLFragment.popupWindow != null) {
                    findPLFragment.popupWindow.setAnimationStyle(R.style.LocationPopupStyle);
                }

                if (findPLFragment.popupWindow != null) {
                    findPLFragment.popupWindow.setFocusable(true);
                }

                if (findPLFragment.popupWindow != null) {
                    View anchorView = findPLFragment.getMapResultsRecycler();
                    // 80 is Gravity.BOTTOM. With zero offsets the popup is placed at the bottom of
                    // the window that holds the results list.
                    findPLFragment.popupWindow.showAtLocation(anchorView, 80, 0, 0);
                }
            }
        }
    }
}
