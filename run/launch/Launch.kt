// The program's start: the stand-in servers, the app from its launcher activity, one pushed
// message; then the main page's visible texts are printed and its screenshot written, for the
// messages page and the tools page.
// Run: mvn -q test -Dtest=Launch [-DDRIVER_DATA=path/to/data.json]
package launch

import android.app.Activity
import android.widget.GridView
import android.widget.TextView
import com.torsavio.module.business.R
import com.torsavio.module.business.ui.activity.main.MainPageIndex
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launch {
    @Test
    fun run() {
        val host = AppHost()
        val main = host.launch()
        val unread = main.findViewById<TextView>(R.id.tv_unread_count)
        AppHost.idle { main.findViewById<TextView>(R.id.tv_today_summary).text.isNotEmpty() && unread.text.isNotEmpty() }
        val before = unread.text.toString()
        host.push.push(mapOf("msgId" to "launch-${System.currentTimeMillis()}", "title" to "系统通知", "content" to "新订单提醒已开启"))
        AppHost.idle { unread.text.toString() != before }
        show(main, "messages")
        val tabs = main.findViewById<GridView>(R.id.grid_tabs)
        tabs.adapter.getView(MainPageIndex.POSITION_SECOND, null, tabs).performClick()
        show(main, "tools")
        host.stop()
    }

    private fun show(main: Activity, page: String) {
        val root = AppHost.layout(main)
        println("Main page texts ($page):")
        AppHost.visibleTexts(root).forEach { println("  $it") }
        val file = File("target/main-page-$page.png").absoluteFile
        AppHost.screenshot(root, file)
        println("Screenshot: $file")
    }
}
