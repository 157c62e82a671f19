/*
 * Thin ViewModel that triggers the repository's network loads and hands out its MutableLiveData as
 * read-only LiveData. Callers start a load, then observe the matching getter for the result. The
 * repository is created with the ViewModel, so the loaded data lasts as long as the ViewModel
 * does.
 */
package com.talmero.emerald.server.viewModel.openCallsViewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.talmero.emerald.server.responses.allOpenCallsResponse.ServiceCallsItem
import com.talmero.emerald.server.responses.getAllTechnicians.AllTechniciansItem

class OpenCallsViewModel : ViewModel() {

    private val openCallsRepository = OpenCallsRepository()

    /**
     * This function use to load all the open calls
     */
    fun loadAllOpenCalls() {
        openCallsRepository.loadAllOpenCalls()
    }

    fun loadAllTechniciansItem(){
        openCallsRepository.loadAllTechniciansNames()
    }

    fun getAllOpenCalls(): LiveData<ArrayList<ServiceCallsItem?>> {
        return openCallsRepository.allOpenCalls
    }

    fun getAllTechniciansItem():LiveData<ArrayList<AllTechniciansItem>>{
        return openCallsRepository.allTechniciansNames
    }
}
