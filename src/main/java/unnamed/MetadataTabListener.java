/*
 * Tab listener that makes the metadata view show the content for the tab's position when that tab
 * is selected or reselected; unselecting a tab does nothing.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;
import com.talletix.view.ExpandableMetadataView;

public final class MetadataTabListener implements TabLayout.OnTabSelectedListener {
    public final ExpandableMetadataView view;

    public MetadataTabListener(ExpandableMetadataView view) {
        this.view = view;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab fVar) {
        int position = fVar.getPosition();
        int i = ExpandableMetadataView.INIT_MARKER;
        this.view.showTab(position);
    }

    @Override
    public final void onTabReselected(TabLayout.Tab fVar) {
        // Reselecting the current tab calls showTab again with the same position.
        int position = fVar.getPosition();
        int i = ExpandableMetadataView.INIT_MARKER;
        this.view.showTab(position);
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}
