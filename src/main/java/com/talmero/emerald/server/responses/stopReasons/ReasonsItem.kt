/*
 * Gson model for one stop reason, with each server JSON key mapped onto a nullable property and
 * loosely typed keys kept as Any. The three unannotated trailing properties are mutable fields for
 * the app's own use (category name and color, and a clicked flag). The secondary constructor
 * builds an item locally from a few values. mIconID turns the icon file name into a drawable name,
 * and getReasonIcon resolves that name to a resource id at runtime.
 */
package com.talmero.emerald.server.responses.stopReasons

import android.content.Context
import com.google.gson.annotations.SerializedName

data class ReasonsItem(
    @SerializedName("EName") val eName: String? = null,
    @SerializedName("MachineID") val machineID: Int? = null,
    @SerializedName("DisplayOrder") val displayOrder: Int? = null,
    @SerializedName("LName") val lName: String? = null,
    @SerializedName("IsActive") val isActive: Boolean? = null,
    @SerializedName("DictionaryID") val dictionaryID: Int? = null,
    @SerializedName("TargetPC") val targetPC: Any? = null,
    @SerializedName("Reasons") val reasons: Any? = null,
    @SerializedName("EventGroupID") val eventGroupID: Int? = null,
    @SerializedName("UpsertType") val upsertType: Int? = null,
    @SerializedName("IconID") val iconID: String? = null,
    @SerializedName("ERPID") val eRPID: Any? = null,
    @SerializedName("ColorID") val colorID: String? = null,
    @SerializedName("NumOfMachines") val numOfMachines: Int? = null,
    @SerializedName("EventDefinitionID") val eventDefinitionID: Int? = null,
    @SerializedName("DisplayInOpApp") val displayInOpApp: Boolean? = null,
    @SerializedName("IsSystem") val isSystem: Boolean? = null,
    @SerializedName("ID") val iD: Int? = null,
    @SerializedName("DepartmentID") val departmentID: Int? = null,
    @SerializedName("Machines") val machines: Any? = null,
    //custom fields
    var categoryName: String? = null,
    var categoryColorID: String? = null,
    var isClicked: Boolean = false
) {
    /**
     * Builds a local item: eName fills both eName and lName, isActive is true, display and system
     * flags are false, and the unset ints are 0.
     */
    constructor(eName: String?, iD: Int?, colorID: String?, categoryName: String?, categoryColorID: String?) : this(
        eName, 0, 0, eName, true, 0, null, null, 0, 0,
        null, null, colorID, 0, 0, false, false, iD, 0, null, categoryName, categoryColorID, false
    )

    // Drawable resource name derived from the icon file name, or "" when there is no icon
    @get:JvmName("getmIconID")
    val mIconID: String
        get() = if (iconID != null && iconID != "") iconID.replace("-", "_").replace(".svg", "") else ""

    /**
     * Returns 0 when there is no icon name or no drawable with that name; for example,
     * "stop-reason.svg" becomes "stop_reason" and is looked up.
     */
    fun getReasonIcon(context: Context): Int {
        val iconName = mIconID
        var iconId = 0
        if (iconName != "") {
            iconId = context.resources.getIdentifier(
                iconName,
                "drawable",
                context.packageName
            )
        }

        return iconId
    }
}
