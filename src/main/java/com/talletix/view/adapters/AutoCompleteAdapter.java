/*
 * Array adapter for search auto-complete rows that shows a search-type header on the first row and
 * pages in more titles as rows near the end are bound. The chosen type is stored in shared
 * preferences under CURRENT_STATUS; resetSearchType writes it and each bind of row 0 reads it.
 * getView asks the SearchDelegate for more titles, and addNextTitles appends them and turns paging
 * back on when a batch of at least 50 arrives.
 */
package com.talletix.view.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talletix.R;
import com.talletix.interfaces.delegate.SearchDelegate;

import java.util.List;

public class AutoCompleteAdapter extends ArrayAdapter<String> {

	private List<String> listTitles;
	private int viewResourceId;
	private Context context;

	private SearchDelegate searchDelegate;
	private String keywords;

	/**
	 * Paging gate: cleared when a request is sent, and set again only by a batch of at least 50
	 * titles.
	 */
	private Boolean isCanDownload = true;

	public AutoCompleteAdapter(Context context, int viewResourceId, List<String> listTitles, SearchDelegate delegate, String keywords) {
		super(context, viewResourceId, listTitles);
		this.context = context;
		this.viewResourceId = viewResourceId;
		this.listTitles = listTitles;
		this.searchDelegate = delegate;
		this.keywords = keywords;
	}

	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused; both branches below set the header visibility, so a recycled
		// first row does not carry its header onto other rows.
		if (convertView == null) {
			LayoutInflater vi = (LayoutInflater)getContext().
					getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = vi.inflate(viewResourceId, null);
		}

		TextView titleVideo = convertView.findViewById(R.id.tv_title_video);
		LinearLayout llSuggestion = (LinearLayout)convertView.findViewById(R.id.ll_suggestion);

		LinearLayout llSortVideo = (LinearLayout)convertView.findViewById(R.id.ll_sort_video);
		LinearLayout llSortSubject = (LinearLayout)convertView.findViewById(R.id.ll_sort_subject);
		LinearLayout llSortPeople = (LinearLayout)convertView.findViewById(R.id.ll_sort_people);
		LinearLayout llSortCompany = (LinearLayout)convertView.findViewById(R.id.ll_sort_company);

		LinearLayout llIndicatorVideo = (LinearLayout)convertView.findViewById(R.id.ll_indicator_video);
		LinearLayout llIndicatorSubject = (LinearLayout)convertView.findViewById(R.id.ll_indicator_subject);
		LinearLayout llIndicatorPeople = (LinearLayout)convertView.findViewById(R.id.ll_indicator_people);
		LinearLayout llIndicatorCompany = (LinearLayout)convertView.findViewById(R.id.ll_indicator_company);

		if (position == 0) {
			llSuggestion.setVisibility(View.VISIBLE);

			llIndicatorVideo.setVisibility(View.GONE);
			llIndicatorSubject.setVisibility(View.GONE);
			llIndicatorPeople.setVisibility(View.GONE);
			llIndicatorCompany.setVisibility(View.GONE);

			// Stored values 0 to 3 each show one indicator; any other value falls back to the
			// video indicator.
			switch (getSuggestionType()) {
				case 0: {
					// Video
					llIndicatorVideo.setVisibility(View.VISIBLE);
					break;
				}
				case 1: {
					// Subject
					llIndicatorSubject.setVisibility(View.VISIBLE);
					break;
				}
				case 2: {
					// People
					llIndicatorPeople.setVisibility(View.VISIBLE);
					break;
				}
				case 3: {
					// Company
					llIndicatorCompany.setVisibility(View.VISIBLE);
					break;
				}
				default: {
					llIndicatorVideo.setVisibility(View.VISIBLE);
				}
			}

		} else {
			llSuggestion.setVisibility(View.GONE);
		}

		if (titleVideo != null) {
			titleVideo.setText(getItem(position));
		}

		// Example: with 50 titles, binding position 31 (greater than 30) calls
		// searchAdvanced(keywords, 50) once. Lists shorter than 50 never page.
		if (listTitles.size() >= 50 && position > listTitles.size() - 20 && isCanDownload) {
			isCanDownload = false;
			searchDelegate.searchAdvanced(keywords, listTitles.size());
		}

		return convertView;
	}

	public void addNextTitles(List<String> titles) {
		try {
			if (titles != null && titles.size() > 0) {
				// Appends to the list given to the superclass, so notifyDataSetChanged shows the
				// new rows. A batch under 50 leaves paging off; for example, 30 more titles stops
				// loading at 80.
				listTitles.addAll(titles);
				this.notifyDataSetChanged();
				if (titles.size() >= 50) {
					isCanDownload = true;
				}
			}
		} catch (Exception e) {

		}
	}

	public int getSuggestionType() {
		int result = 0;
		try {
			// Mode 0 is the private mode. A missing key or a failure yields 0, which the header
			// treats as the video type.
			SharedPreferences sharedPreferences = context.getSharedPreferences("CURRENT_STATUS", 0);
			result = sharedPreferences.getInt("search_type", 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	public void resetSearchType(int type) {
		try {
			SharedPreferences sharedPreferences = context.getSharedPreferences("CURRENT_STATUS", 0);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putInt("search_type", type);
			// commit writes synchronously, so the next bind of row 0 sees the new type.
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
