package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.talletix.ui.search.SearchFragment
import org.openapitools.kapi.apis.KuiApi.SortSearchControllerSearchVideos as SortOrder

/**
 * Every edit searches again from the first page: an empty field loads the most popular videos,
 * any other text the most relevant ones. Text equal to the current query (put back from the view
 * model) starts no search.
 */
class SearchTextWatcher(private val fragment: SearchFragment) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString().orEmpty()
        fragment.imgCancel.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
        if (text == fragment.viewModel.query) return
        fragment.pbLoaderWholeScreen.visibility = View.VISIBLE
        fragment.viewModel.searchVideo(text, 0, if (text.isEmpty()) SortOrder.popular else SortOrder.relevance)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
