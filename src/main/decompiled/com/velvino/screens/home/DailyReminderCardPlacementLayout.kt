/*
 * Acts as the placement block of a ConstraintLayout pass, handing each invocation's placement
 * scope and the stored measurables to the measurer to position them.
 */
package com.velvino.screens.home

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

class DailyReminderCardPlacementLayout(

    private val measurer: Measurer,
    private val measurables: List<Measurable>,

    ) : Function1<Placeable.PlacementScope, Unit> {


    override fun invoke(scope: Placeable.PlacementScope) {
        measurer.performLayout(scope,
            measurables)
    }
}
