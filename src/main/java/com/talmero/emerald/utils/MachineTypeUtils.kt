/*
 * Picks the icon for a machine's classification code using the integer values in MachineTypeEnum,
 * and hides the ImageView when no icon applies.
 */
package com.talmero.emerald.utils

import android.view.View
import android.widget.ImageView

import com.talmero.emerald.R

class MachineTypeUtils {

    companion object {
        /**
         * Codes 2 to 5 show an icon, for example 4 shows ic_sensor. Null, 1 (MACHINE) and any
         * unknown code fall through to GONE. Every branch sets the visibility explicitly, so a
         * view hidden by an earlier call becomes visible again when a later call passes a known
         * code.
         */
        fun setMachineTypeIcon(
            mMachineTypeIcon: ImageView,
            machineClassification: Int?
        ) {
            //if the machine classification is Production Line
            if (machineClassification != null && machineClassification == MachineTypeEnum.PRODUCTION_LINE.value) {
                mMachineTypeIcon.visibility = View.VISIBLE
                mMachineTypeIcon.setImageResource(R.drawable.ic_line)
                //if the machine classification is Peripheral Systems
            } else if (machineClassification != null && machineClassification == MachineTypeEnum.PERIPHERAL_SYSTEMS.value) {
                mMachineTypeIcon.visibility = View.VISIBLE
                mMachineTypeIcon.setImageResource(R.drawable.ic_peripheral_systems)
                //if the machine classification is Sensor
            } else if (machineClassification != null && machineClassification == MachineTypeEnum.SENSOR.value) {
                mMachineTypeIcon.visibility = View.VISIBLE
                mMachineTypeIcon.setImageResource(R.drawable.ic_sensor)
                //if the machine classification is Manual Work Stations
            } else if (machineClassification != null && machineClassification == MachineTypeEnum.MANUAL_WORK_STATIONS.value) {
                mMachineTypeIcon.visibility = View.VISIBLE
                mMachineTypeIcon.setImageResource(R.drawable.ic_manual_work_stations)
            } else {
                // GONE rather than INVISIBLE, so the icon also gives up its space in the layout.
                mMachineTypeIcon.visibility = View.GONE
            }
        }
    }

    /**
     * value is the integer classification code compared in setMachineTypeIcon. MACHINE has no
     * branch there, so it gets no icon.
     */
    enum class MachineTypeEnum(val value: Int) {
        MACHINE(1),
        PRODUCTION_LINE(2),
        PERIPHERAL_SYSTEMS(3),
        SENSOR(4),
        MANUAL_WORK_STATIONS(5)
    }
}
