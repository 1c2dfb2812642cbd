/*
 * Measures the children of a constraint layout through a shared Measurer, using the given
 * constraint set and optimization level, then reports that size and hands placement to
 * ReminderCardConstraintPlacement. Both state reads subscribe this measure pass, so writing either
 * state makes the layout measure again.
 */
package com.velvino.screens.reminder

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

class ReminderCardConstraintMeasurePolicy(private val contentTracker: MutableState<Unit>, private val measurer: Measurer, private val constraintSet: ConstraintSetForInlineDsl, private val optimizationLevel: Int, private val remeasureRequesterState: MutableState<Unit>) : MeasurePolicy  {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // The value is read only to subscribe; a later write to contentTracker invalidates this
        // measurement.
        contentTracker.value
        val size = measurer.performMeasure(constraints, layoutDirection, constraintSet, measurables, optimizationLevel)
        // Read after measuring so that a request through this state triggers a fresh measure pass.
        remeasureRequesterState.value
        return layout(size.width, size.height, placementBlock = ReminderCardConstraintPlacement(measurer, measurables))
    }
}
