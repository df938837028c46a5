/*
 * Lists caption choices for video settings, one row per CaptionModel. The selected choice is drawn
 * in white with a check image and the others in gray. Items are looked up by each model's stored
 * pos value rather than by their order in the collection, so every position from 0 to size minus
 * one needs a model with that pos. The current choice comes from the static
 * SettingsVideoFragment.mSelectedItem.
 */
package com.talletix.view.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talletix.R;
import com.talletix.models.CaptionModel;
import com.talletix.view.fragments.SettingsVideoFragment;

import java.util.Collection;
import java.util.Iterator;

public class SettingsVideoAdapter extends BaseAdapter {

    private Context context;
    private Collection<CaptionModel> settingItemList;
    private String nid;

    /**
     * Constructor for the SettingsVideoAdapter
     *
     * @param context          - The {@link Context} that the adapter is running in
     */
    public SettingsVideoAdapter(Context context, Collection<CaptionModel> settingItemList, String nid) {
        super();
        this.context = context;
        this.settingItemList = settingItemList;
        this.nid = nid;
    }

    @Override
    public int getCount() {
        // A null collection counts as empty, so the list shows no rows.
        if (settingItemList != null) {
            return settingItemList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return getCaptionModelByPos(position);
    }

    @Override
    public long getItemId(int id) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup view) {
        View row = convertView;
        // Rows are inflated without a parent and reused whenever the list hands back an old view.
        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) view.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.settings_list_item, null);
        }
        TextView tvLangModel = (TextView) row.findViewById(R.id.tv_lang);
        ImageView imgSelectedItem = (ImageView) row.findViewById(R.id.img_selected_item);

        CaptionModel model = getCaptionModelByPos(position);
        tvLangModel.setText(model.getName());

        Log.d("TALLETIX_APP_ANDROID", "index " + position + " = " + SettingsVideoFragment.mSelectedItem);

        // Only the caption name is trimmed and lowercased before comparing. For example, " English
        // " matches a stored "english" but not a stored "English".
        if (model.getName().trim().toLowerCase().equals((SettingsVideoFragment.mSelectedItem))) {
            tvLangModel.setTextColor(context.getResources().getColor(R.color.color_ffffff));
            imgSelectedItem.setVisibility(View.VISIBLE);
        } else {
            tvLangModel.setTextColor(context.getResources().getColor(R.color.color_b8b8b8));
            imgSelectedItem.setVisibility(View.GONE);
        }

        return row;
    }

    /**
     * Linear scan that returns the first model whose pos equals position, or null if none does.
     * Each call walks the collection from its start.
     */
    private CaptionModel getCaptionModelByPos(int position) {
        Iterator<CaptionModel> iterator = settingItemList.iterator();
        CaptionModel model = null;

        while (iterator.hasNext()) {
            CaptionModel modelObj = iterator.next();
            if (modelObj.getPos() == position) {
                model = modelObj;
                break;
            }
        }
        return model;
    }
}
