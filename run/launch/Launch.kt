// The program's start: the stand-in servers, the app from its launcher activity, one pushed
// message; then the main page's visible texts are printed and its screenshot written, for the
// messages page and the tools page.
// Run: mvn -q test -Dtest=Launch [-DDRIVER_DATA=path/to/data.json]
package launch

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.GridView
import android.widget.TextView
import com.torsavio.module.business.R
import com.torsavio.module.business.ui.activity.main.MainPageIndex
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Runs the app under Robolectric with native graphics, which is what lets root.draw below paint
 * real pixels into the bitmap.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launch {
    @Test
    fun run() {
        // The host's constructor starts both servers and sets BASE_URL, TCP_HOST and TCP_PORT, so
        // it has to exist before launch() creates any activity.
        val host = AppHost()
        val main = host.launch()
        val unread = main.findViewById<TextView>(R.id.tv_unread_count)
        // Waits until the summary and the unread count both have text, so that before holds the
        // loaded count and not an empty label; idle throws once its tries run out.
        AppHost.idle { main.findViewById<TextView>(R.id.tv_today_summary).text.isNotEmpty() && unread.text.isNotEmpty() }
        val before = unread.text.toString()
        // The current time in msgId gives the pushed message a different id on each run.
        host.push.push(mapOf("msgId" to "launch-${System.currentTimeMillis()}", "title" to "系统通知", "content" to "新订单提醒已开启"))
        // Returns once the unread label has changed, that is once the pushed message has reached
        // the page.
        AppHost.idle { unread.text.toString() != before }
        show(main, "messages")
        val tabs = main.findViewById<GridView>(R.id.grid_tabs)
        // Clicks the view the tab adapter builds for the second position, which switches the page
        // before the second capture.
        tabs.adapter.getView(MainPageIndex.POSITION_SECOND, null, tabs).performClick()
        show(main, "tools")
        host.stop()
    }

    private fun show(main: Activity, page: String) {
        val root = main.window.decorView
        // Lays out the whole window at a fixed 720 by 1280, so the printed texts and the bitmap
        // below share one layout.
        root.measure(MeasureSpec.makeMeasureSpec(720, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1280, MeasureSpec.EXACTLY))
        root.layout(0, 0, 720, 1280)
        println("Main page texts ($page):")
        texts(root).forEach { println("  $it") }
        val file = File("target/main-page-$page.png").absoluteFile
        val bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: $file")
    }

    /**
     * Collects non-blank texts depth-first in child order; a view that is not shown hides its
     * whole subtree.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
