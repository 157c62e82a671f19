/*
 * Fetches the open service calls and the technicians for the currently selected site, and
 * publishes each result through its own MutableLiveData. loadAllOpenCalls reads the
 * department-to-machine map from PersistenceManager and flattens it into one machine id list for
 * the request. When the response arrives, it tags each call's newest call with its department name
 * and only then posts the list. The map is kept in a lateinit field that completDepartmentName
 * reads inside that callback, so loadAllOpenCalls must have run before department matching can
 * happen.
 */
package com.talmero.emerald.server.viewModel.openCallsViewModel

import androidx.lifecycle.MutableLiveData

import com.talmero.emerald.managers.PersistenceManager
import com.talmero.emerald.server.ErrorObject
import com.talmero.emerald.server.RequestsManager
import com.talmero.emerald.server.requests.OpenCallsRequest
import com.talmero.emerald.server.responses.allOpenCallsResponse.AllOpenCallsResponse
import com.talmero.emerald.server.responses.allOpenCallsResponse.ServiceCallsItem
import com.talmero.emerald.server.responses.getAllTechnicians.AllTechniciansItem
import com.talmero.emerald.server.responses.getAllTechnicians.AllTechniciansResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OpenCallsRepository {

    val allOpenCalls: MutableLiveData<ArrayList<ServiceCallsItem?>> = MutableLiveData()
    val allTechniciansNames: MutableLiveData<ArrayList<AllTechniciansItem>> = MutableLiveData()
    private lateinit var mDepartmentsMachinesID: HashMap<String, ArrayList<Int>>

    /**
     * This function use to load all the open calls
     */
    fun loadAllOpenCalls() {
        // Stored in the field, not a local, because completDepartmentName runs later inside the
        // response callback and looks up departments in this same map.
        mDepartmentsMachinesID = PersistenceManager.getInstance().departmentMachinesID

        // Example: {"A": [1, 2], "B": [3]} becomes [1, 2, 3], so open calls are requested for
        // every machine of every department.
        val machineID = getMachineIdsListFromHMap(mDepartmentsMachinesID)

        val currentSessionId = PersistenceManager.getInstance().selectedSite.sessionId
        val openCallsRequest = OpenCallsRequest(machineID, currentSessionId)

        RequestsManager.getInstance().getOpenCalls(openCallsRequest, object :
            Callback<AllOpenCallsResponse> {

            override fun onResponse(
                call: Call<AllOpenCallsResponse>,
                response: Response<AllOpenCallsResponse>
            ) {
                // get all open calls from allOpenCallsResponse object
                val tempAllOpenCalls = response.body()?.responseDictionaryValues?.serviceCalls

                // Department names are written into the call objects before the list is posted, so
                // observers see them filled in on the first update.
                completDepartmentName(tempAllOpenCalls)
                allOpenCalls.value =
                    response.body()?.responseDictionaryValues?.serviceCalls as ArrayList<ServiceCallsItem?>?
            }

            override fun onFailure(call: Call<AllOpenCallsResponse>, t: Throwable) {
                // Observers get null both on a network failure and when onResponse has no body, so
                // they must handle a null list.
                allOpenCalls.value = null
            }
        })
    }

    /**
     * This function use to match all the machines to departmentName
     */
    private fun completDepartmentName(serviceCalls: List<ServiceCallsItem>?) {
        // A null list does nothing, and calls whose newestCall is null are skipped without a
        // department.
        serviceCalls?.let {
            for (callObject in serviceCalls) {
                val tempCall = callObject.newestCall

                tempCall?.let {
                    // find the department name by the machineID
                    for (machinesItem in mDepartmentsMachinesID.entries) {
                        val departmentName = machinesItem.key
                        if (machinesItem.value.contains(tempCall.getmMachineId())) {
                            callObject.newestCall.setDepartmentName(departmentName)
                        }
                    }
                }
            }
        }
    }

    /**
     *This Returns a list of machineId
     *@param departmentsMachinesIDMap <departmentName, listOf(machinesIDs)>
     */
    private fun getMachineIdsListFromHMap(departmentsMachinesIDMap: HashMap<String, ArrayList<Int>>): ArrayList<Int> {

        // Concatenates the id lists in map iteration order and keeps duplicates, so an id under
        // two departments is sent twice.
        val departmentsMachinesIDMapIterator = departmentsMachinesIDMap.entries
        val allMachineIDList = ArrayList<Int>()

        for (entry in departmentsMachinesIDMapIterator) {
            allMachineIDList.addAll(entry.value)
        }

        return allMachineIDList
    }

    /**
     * This function use to load all the technician name
     */
    fun loadAllTechniciansNames() {

        // Uses the selected site's url and session id, and reports through the listener interface
        // rather than a Retrofit Callback.
        RequestsManager.getInstance().getAllTechnicians(PersistenceManager.getInstance().selectedSite.siteUrl, PersistenceManager.getInstance().selectedSite.sessionId, object : RequestsManager.OnRequestManagerResponseListener<AllTechniciansResponse> {
            override fun onRequestSucceed(result: AllTechniciansResponse?) {
                allTechniciansNames.value = result?.allTechnicians as java.util.ArrayList<AllTechniciansItem>?
            }

            // On failure nothing is posted, so observers keep the previous technician list or
            // never receive one.
            override fun onRequestFailed(reason: ErrorObject) {
            }
        })
    }
}
