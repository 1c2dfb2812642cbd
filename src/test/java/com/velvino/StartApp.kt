package com.velvino

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.velvino.testing.AppRule
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Not a test: the README's start command (`mvn -q test -Dtest=StartApp`). Starts MainActivity under
 * Robolectric as a new user would, writes the screen it shows to target/screenshots/start.png and prints
 * its texts. It draws with NATIVE graphics and is kept out of the test suite (no *Test name).
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartApp {
    @get:Rule val app = AppRule()

    @Test fun start() {
        app.compose.waitForIdle()
        val view = app.compose.activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val out = File("target/screenshots/start.png").apply { parentFile!!.mkdirs() }
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val texts = app.compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text)).fetchSemanticsNodes()
            .filter { it.boundsInRoot.right > 0 } // on screen: not the closed drawer
            .flatMap { it.config[SemanticsProperties.Text] }.joinToString(" | ")
        println("screenshot: ${out.absolutePath} (${bitmap.width}x${bitmap.height})\nscreen texts: $texts")
    }
}
