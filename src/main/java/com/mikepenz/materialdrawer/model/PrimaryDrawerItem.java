package com.mikepenz.materialdrawer.model;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mikepenz.materialdrawer.R;
import com.mikepenz.materialdrawer.model.interfaces.ColorfulBadgeable;
import com.mikepenz.materialdrawer.util.PressedEffectStateListDrawable;
import com.mikepenz.materialdrawer.util.UIUtils;

/**
 * the primary drawerItem which represents the general styling of a normal item
 */
@SuppressWarnings("unused")
public class PrimaryDrawerItem extends BaseDrawerItem<PrimaryDrawerItem> implements ColorfulBadgeable<PrimaryDrawerItem> {

    private String subtitle;
    /**
     * -1 means no subtitle resource, so the subtitle string is used instead.
     */
    private int subtitleRes = -1;

    /**
     * 0 means the computed text color is used for the description.
     */
    private int descriptionColor = 0;
    private String description;
    /**
     * 0 leaves the description background unchanged.
     */
    private int descriptionBackgroundRes = 0;

    public String getDescription() {
        return description;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getSubtitleRes() {
        return subtitleRes;
    }

    public int getLayoutRes() {
        return R.layout.b;
    }

    @Override
    public String a() {
        return "PRIMARY_ITEM";
    }

    @Override
    public View c(LayoutInflater inflater, View convertView, ViewGroup parent) {
        Context ctx = parent.getContext();
        // Reused views carry their ViewHolder in the tag, so convertView must come from this same
        // layout.
        ViewHolder viewHolder;
        //inflate your layout and pass it to the next method
        if (convertView == null) {
            convertView = inflater.inflate(getLayoutRes(), parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //get the correct color for the background
        int selectedColor = UIUtils.c(ctx, n(), o(), R.attr.f, R.color.f);
        //get the correct color for the text
        int color;
        if (this.isEnabled()) {
            color = UIUtils.c(ctx, v(), w(), R.attr.d, R.color.d);
        } else {
            color = UIUtils.c(ctx, e(), f(), R.attr.b, R.color.b);
        }
        //get the correct color for the secondary text
        int secondaryColor = UIUtils.c(ctx, t(), u(), R.attr.g, R.color.g);
        //get the correct color for the icon
        int colorSelected;
        if (this.isEnabled()) {
            colorSelected = UIUtils.c(ctx, i(), j(), R.attr.c, R.color.c);
        } else {
            colorSelected = UIUtils.c(ctx, b(), d(), R.attr.b, R.color.b);
        }
        //get the correct color for the selected icon
        int secondaryIconColor = UIUtils.c(ctx, q(), r(), R.attr.g, R.color.g);

        //define how the rounded corners should look like
        UIUtils.l(viewHolder.root, UIUtils.f(selectedColor));


        //set the text for the name
        if (m() != -1) {
            viewHolder.name.setText(m());
        } else {
            viewHolder.name.setText(l());
        }

        // Reset to visible first, because a reused view may have been hidden by an earlier item.
        viewHolder.subtitle.setVisibility(View.VISIBLE);
        if (getSubtitleRes() != -1) {
            viewHolder.subtitle.setText(getSubtitleRes());
        } else if (getSubtitle() != null) {
            viewHolder.subtitle.setText(getSubtitle());
        } else {
            viewHolder.subtitle.setVisibility(View.GONE);
        }

        //set the text for the description or hide
        if (getDescription() != null) {
            viewHolder.description.setText(getDescription());
            viewHolder.description.setVisibility(View.VISIBLE);
        } else {
            viewHolder.description.setVisibility(View.GONE);
        }

        //set the color for the text
        viewHolder.name.setTextColor(UIUtils.i(color, secondaryColor));
        viewHolder.subtitle.setTextColor(UIUtils.i(color, secondaryColor));
        // A nonzero descriptionColor overrides the computed color.
        if (this.descriptionColor != 0) {
            viewHolder.description.setTextColor(this.descriptionColor);
        } else {
            viewHolder.description.setTextColor(UIUtils.i(color, secondaryColor));
        }

        if (this.descriptionBackgroundRes != 0) {
            viewHolder.description.setBackgroundResource(this.descriptionBackgroundRes);
        }

        //set the typeface for the text
        if (x() != null) {
            viewHolder.name.setTypeface(x());
            viewHolder.subtitle.setTypeface(x());
            viewHolder.description.setTypeface(x());
        }

        //define the drawable which will represent the icon
        Drawable icon = UIUtils.d(ctx, h(), g(), k(), colorSelected, y());
        Drawable iconSelected = UIUtils.d(ctx, p(), g(), s(), secondaryIconColor, y());

        //do the magic to set the drawables
        if (icon != null) {
            if (iconSelected != null) {
                viewHolder.icon.setImageDrawable(UIUtils.g(icon, iconSelected));
            } else {
                //if we don't have a different color for the app_compat_pressed state we use the regular icon and set it's color
                if (y()) {
                    viewHolder.icon.setImageDrawable(new PressedEffectStateListDrawable(icon, colorSelected, secondaryIconColor));
                } else {
                    viewHolder.icon.setImageDrawable(icon);
                }
            }
            viewHolder.icon.setVisibility(View.VISIBLE);
        } else {
            //as we have no icon we hide it
            viewHolder.icon.setVisibility(View.GONE);
        }

        //return the view
        return convertView;
    }

    private static class ViewHolder {
        private View root;
        private ImageView icon;
        private TextView name;
        private TextView description;
        private TextView subtitle;

        private ViewHolder(View view) {
            this.root = view;
            this.icon = (ImageView) view.findViewById(R.id.e);
            this.name = (TextView) view.findViewById(R.id.f);
            this.subtitle = (TextView) view.findViewById(R.id.b);
            this.description = (TextView) view.findViewById(R.id.a);
        }
    }
}
