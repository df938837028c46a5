/*
 * Decides where a tapped or deep-linked browse term leads, and loads the list of browse
 * categories. A term that has subterms opens as a term straight away. For any other term, the
 * server is asked for its shelves, and the term opens as a category when it has none.
 * getCategoryInfo fetches a term by id and sends it through the same routing. Results and errors
 * reach the UI through the state LiveData, posted from IO coroutines; terms and the two
 * change-check snapshots are updated only after a load succeeds.
 */
package com.talletix.ui.browse

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talletix.TalletixApplication
import com.talletix.R
import com.talletix.kapi.KapiService
import com.talletix.models.TermModel
import com.talletix.models.TokenModel
import com.talletix.utils.AuthService
import com.talletix.utils.BrowseState
import com.talletix.utils.IdType
import com.talletix.utils.StringHelper
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BrowseViewModel @Inject constructor(
    val onTermSelected: (term: TermModel) -> Unit,
    val onCategorySelected: (categoryId: String, categoryName: String, type: IdType) -> Unit
) : ViewModel() {
    /**
     * Starts at NONE and changes only through postValue, so observers receive each new state
     * later, on the main thread.
     */
    val state = MutableLiveData(BrowseState.NONE)
    /**
     * Set only in onTermClicked's failure path, and written before CATEGORY_NOT_LOADED_ERROR is
     * posted so observers can read it.
     */
    var errorMessage = ""

    //For checking changes
    var lastDomainUpdate :Long = AuthService.getInstance().getIdentityId2().toLong()
    /**
     * Both snapshots are taken when the view model is built, and getCategoryList overwrites them
     * together after a successful load.
     */
    var isKidsModeOn : Boolean? = TokenModel.getIsKidsModeOn()
    var terms : MutableList<TermModel> = mutableListOf()

    fun onTermClicked(term: TermModel) {
        // A null or empty subterms list falls through to the server shelf check.
        if (term.subterms!=null && term.subterms!!.isNotEmpty()){
            onTermSelected(term)
        } else {
            // A term without shelves is opened directly as a category
            viewModelScope.launch(Dispatchers.IO) {
                var owner = TalletixApplication.instance
                try {
                    val user = AuthService.getInstance().user.currentIdentity
                    // If there is no current identity, this throws, and the catch below reports it
                    // as a load error.
                    val domainId = user!!.domainId
                    val isKidsModeOn = TokenModel.getIsKidsModeOn()
                    // Only totalShelves is read, so the request asks for the smallest page: one
                    // shelf with one video.
                    val shelfGroup = KapiService
                        .getTermShelves(domainId, term.termId, isKidsModeOn, page = 0, shelvesPerPage = 1, videosPerShelf = 1)
                    // Moves to the main thread so both navigation callbacks run there.
                    CoroutineScope(Dispatchers.Main).launch {
                        // For example, term 42 with zero shelves opens as onCategorySelected("42",
                        // name, TERM_ID).
                        if(shelfGroup.totalShelves==0) {
                            onCategorySelected(
                                term.termId.toString(),
                                term.name,
                                IdType.TERM_ID
                            )
                        } else {
                            onTermSelected(term)
                        }
                    }
                } catch (error: Throwable) {
                    // Uses the no-internet text when StringHelper recognizes the exception message
                    // as a lost connection, and the generic browse error text otherwise.
                    errorMessage =
                        if(StringHelper.isNoConnectionMessage(error.message)) owner.getString(R.string.noInternet) else owner.getString(R.string.failed_to_load_browse)
                    state.postValue(BrowseState.CATEGORY_NOT_LOADED_ERROR)
                }
            }
        }
    }

    fun getCategoryInfo(categoryId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Failures inside onTermClicked's own coroutine are handled there; this catch
                // covers the fetch and anything onTermClicked throws synchronously.
                val category = KapiService.getTermData(categoryId)
                onTermClicked(category)
            }   catch (error: Throwable) {
                state.postValue(BrowseState.CATEGORY_NOT_ACCESSIBLE_DEEPLINK_ERROR)
            }
        }
    }

    fun getCategoryList() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val domainId = AuthService.getInstance().user.currentIdentity?.domainId
                // The change-check snapshot is refreshed only once the categories have loaded.
                val identityId2 = AuthService.getInstance().getIdentityId2().toLong()
                val kidsModeOn = TokenModel.getIsKidsModeOn()
                // With no current identity, nothing is fetched and the snapshots are left as they
                // were.
                if (domainId == null) {
                    state.postValue(BrowseState.CATEGORY_NOT_LOADED_ERROR)
                } else {
                    // terms is assigned before CATEGORY_LOADED is posted, so observers see the new
                    // list. kidsModeOn must be non-null here.
                    terms =
                        KapiService
                            .getLegacyCategories(domainId, kidsModeOn!!).toMutableList()
                    // Stores the values read before the fetch, so the snapshot matches the data
                    // the request was made for.
                    lastDomainUpdate = identityId2
                    isKidsModeOn = kidsModeOn
                    state.postValue(BrowseState.CATEGORY_LOADED)
                }
            }catch (error: Throwable) {
                // Reports the failure without changing errorMessage, terms or the snapshots.
                state.postValue(BrowseState.CATEGORY_NOT_LOADED_ERROR)
            }
        }
    }

}
