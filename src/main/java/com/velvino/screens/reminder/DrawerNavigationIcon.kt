package com.velvino.screens.reminder

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.DrawerState
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Top bar navigation icon whose click opens drawerState.
 */
internal class DrawerNavigationIcon(
    private val coroutineScope: CoroutineScope,
    private val drawerState: DrawerState
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(
        topAppBarScope: RowScope,
        composer: Composer,
        changed: Int
    ) {
        // This uses the same skip rule as the other content lambdas, with the mask that also
        // covers the RowScope receiver.
        if ((changed and 0x00000051) != 0x00000010 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    909146564,
                    changed,
                    -1,
                    "com.velvino.screens.reminder.RemindersScreen.<anonymous>.<anonymous> (RemindersScreen.kt:183)"
                )
            }
            // drawerState.open() suspends, so the click launches it in coroutineScope. This
            // handler is rebuilt on every composition that gets past the skip check.
            IconButton(
                onClick = { coroutineScope.launch { drawerState.open() } },
                modifier = null,
                enabled = false,
                colors = null,
                interactionSource = null,
                content = ComposableSingletonsRemindersScreen.lambda3,
                composer,
                0x00030000,
                0x0000001e
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
