/*
 * Hands out an Api: createApi falls back to ApiService's instance without storing it, while getApi
 * stores ApiServicepppp's instance in api on first use.
 */
package com.talletix.api

import com.talletix.api.interfaces.Api

object ApiFactory {

    private var api: Api? = null
    
    fun createApi(): Api {
        return api ?: ApiService.getInstance() as Api
    }

    private fun createApipppp(): Api {
        if (api == null) {
            api = ApiServicepppp.getInstance() as Api
        }
        return api!!
    }

    private fun setTestApi(api: Api) {
        this.api = api
    }

    fun getApi(): Api = api ?: createApipppp()
}
