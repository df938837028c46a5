/*
 * Fills a ListView with one row per caption track and shows each track's name. The row whose
 * language equals the one stored in VideoSettingsFragment's companion gets white text and a
 * visible check image, and the other rows are grey with the image gone. Rows are inflated only
 * when convertView is null and are otherwise reused.
 */
package com.talletix

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.talletix.models.PlayerTrackModel

class VideoSettingsAdapter(
    private var context: Context,
    private var settingItemList: List<PlayerTrackModel>,
    private var nid: String
) : BaseAdapter() {

    override fun getCount(): Int {
        // This gives the same result as size; an empty list yields 0 rows.
        return if (settingItemList.isNotEmpty()) settingItemList.size else 0
    }

    override fun getItem(position: Int): Any? {
        return settingItemList[position]
    }

    override fun getItemId(position: Int): Long {
        // Every row reports id 0, so ids do not distinguish rows.
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view: View? = convertView
        if (view == null) {
            val mInflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inflating with a null parent means layout params declared on the row's XML root are
            // not applied.
            view = mInflater.inflate(R.layout.row_caption_setting_item, null)
        }

        val txtTitle = view!!.findViewById<TextView>(R.id.txt_name_caption)
        val imgSelect = view.findViewById<ImageView>(R.id.imgSelect)

        val theData = settingItemList[position]

        txtTitle.text = theData.name

        if (theData.language == VideoSettingsFragment.getSelectedLanguage()) {
            txtTitle.setTextColor(ContextCompat.getColor(context, R.color.white))
            imgSelect.visibility = View.VISIBLE
        } else {
            txtTitle.setTextColor(ContextCompat.getColor(context, R.color.grey_v1))
            imgSelect.visibility = View.GONE
        }

        return view
    }
}
