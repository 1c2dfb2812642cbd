/*
 * Placement step for the measure policy: the same Measurer that measured the children then
 * positions each of them inside the placement scope.
 */
package com.velvino.screens.reminder

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

class ReminderCardConstraintPlacement(private val measurer: Measurer, private val measurables: List<Measurable>) :  (Placeable.PlacementScope) -> Unit {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        with(measurer) { placementScope.performLayout(measurables) }
    }

}
