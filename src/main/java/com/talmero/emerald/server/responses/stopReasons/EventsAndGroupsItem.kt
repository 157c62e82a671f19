/*
 * Holds one stop-reason group that Gson fills from JSON keys such as "EName" and "Reasons", plus
 * an isClicked flag that is not mapped to any key. The secondary constructor builds a group
 * locally with fixed defaults. getGroupIcon turns the name from getmIconID into a drawable
 * resource id looked up at runtime.
 */
package com.talmero.emerald.server.responses.stopReasons

import android.content.Context
import com.google.gson.annotations.SerializedName

data class EventsAndGroupsItem (

    @SerializedName("EName") var eName: String? = null,
    @SerializedName("MachineID") val machineID: Int? = null,
    @SerializedName("DisplayOrder") val displayOrder: Int? = null,
    @SerializedName("LName") var lName: String? = null,
    @SerializedName("IsActive") val isActive: Boolean? = null,
    @SerializedName("DictionaryID") val dictionaryID: Int? = null,
    @SerializedName("TargetPC") val targetPC: Any? = null,
    @SerializedName("Reasons") val reasons: List<ReasonsItem>? = null,
    @SerializedName("UpsertType") val upsertType: Int? = null,
    @SerializedName("IconID") var iconID: String? = null,
    @SerializedName("ERPID") val eRPID: Any? = null,
    @SerializedName("ColorID") var colorID: String? = null,
    @SerializedName("NumOfMachines") val numOfMachines: Int? = null,
    @SerializedName("DisplayInOpApp") val displayInOpApp: Boolean? = null,
    @SerializedName("IsSystem") val isSystem: Boolean? = null,
    @SerializedName("ID") val iD: Int? = null,
    @SerializedName("DepartmentID") val departmentID: Int? = null,
    @SerializedName("Machines") val machines: List<String>? = null,
    var isClicked:Boolean =false
){

    /**
     * Builds a group locally. lName is set to the same value as eName, the numeric fields are set
     * to 0, and isClicked stays false.
     */
    constructor(eName: String?, reasons: List<ReasonsItem>?, colorID: String?, iconID: String?) : this(
        eName = eName,
        machineID = null,
        displayOrder = null,
        lName = eName,
        isActive = true,
        dictionaryID = 0,
        targetPC = 0,
        reasons = reasons,
        upsertType = 0,
        iconID = iconID,
        eRPID = 0,
        colorID = colorID,
        numOfMachines = 0,
        displayInOpApp = true,
        isSystem = true,
        iD = 0,
        departmentID = 0,
        machines = null,
        )

    // Turns the icon file name into a drawable resource name
    fun getmIconID():String{
        // A null or empty iconID falls back to "default_group".
        return if(iconID!=null&&iconID!="")
            // For example, "stop-icon.svg" becomes "stop_icon", because Android resource names
            // cannot contain hyphens.
            iconID!!.replace("-","_").replace(".svg","")
        else "default_group"
    }

    fun getGroupIcon(context: Context): Int{
        val iconName =getmIconID()
        // The name is empty only when iconID is exactly ".svg". In that case 0 is returned.
        return if(iconName!=""){
            // getIdentifier returns 0 when no drawable has this name.
            context.resources.getIdentifier(iconName, "drawable", context.packageName)
        }else 0
    }
}
