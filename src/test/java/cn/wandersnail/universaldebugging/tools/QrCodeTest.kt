/*
 * Checks that a QR code made on the generate screen can be read back on the recognize screen.
 * Generating uses the typed text and a colour from the colour dialog. Saving puts a PNG into the
 * media store installed here, and the recognize screen gets that file's URI as the answer to its
 * picker. A blank picture must fail. A second code with fixed content tests recognition of a
 * harder code.
 */
package cn.wandersnail.universaldebugging.tools

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.EditText
import cn.wandersnail.universaldebugging.R
import cn.wandersnail.universaldebugging.TestHost
import cn.wandersnail.universaldebugging.ui.tools.qr.GenerateQrCodeActivity
import cn.wandersnail.universaldebugging.ui.tools.qr.RecognizeQrCodeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QrCodeTest {
    /** T6 + T7: a QR code made and saved by the first screen is read back from that picture by the second. */
    @Test
    fun savedQrCodeIsReadBackFromThePicture() {
        val media = ToolsHost.installMediaStore()
        val main = TestHost.mainScreen()
        val generate = ToolsHost.openTool<GenerateQrCodeActivity>(main, "生成二维码")
        // Empty text makes no code
        generate.binding.btnGenerate.performClick()
        assertEquals("请输入用来生成二维码的文本", ShadowToast.getTextOfLatestToast())
        assertTrue(generate.binding.ivQr.drawable !is BitmapDrawable)
        assertTrue(generate.binding.btnSave.visibility != View.VISIBLE)

        val content = "调试助手 https://example.com/?id=42"
        generate.binding.etContent.setText(content)
        // The colour dialog takes a hex value. The code is then drawn in that colour.
        generate.binding.colorView.performClick()
        TestHost.latestDialog()!!.findViewById<EditText>(R.id.et_hex).setText("#1E5AA0")
        TestHost.latestDialog()!!.findViewById<View>(R.id.tv_confirm).performClick()
        generate.binding.btnGenerate.performClick()
        val code = (generate.binding.ivQr.drawable as BitmapDrawable).bitmap
        // A point near the top-left corner is expected in the chosen colour, fully opaque.
        assertEquals(0xff1E5AA0.toInt(), code.getPixel(code.width / 20 + 5, code.height / 20 + 5))
        generate.binding.btnSave.performClick()
        assertTrue(TestHost.runUntil { TestHost.screenTexts(generate).contains("保存成功") })
        // The single stored entry gives both the URI the picker returns later and the file on
        // disk.
        val (pictureUri, picture) = media.files.entries.single().toPair()
        assertTrue(picture.path, picture.path.endsWith(".png") && "Pictures" in picture.path && picture.length() > 0)

        val recognize = ToolsHost.openTool<RecognizeQrCodeActivity>(main, "识别二维码")
        // A picture without a code reads nothing
        val blank = ByteArrayOutputStream().also { Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        recognize.binding.btnSelectPic.performClick()
        ToolsHost.answer(recognize, Intent().setData(ToolsHost.pickableFile("blank.png", blank.toByteArray())))
        assertTrue(TestHost.runUntil { ShadowToast.getTextOfLatestToast() == "二维码识别失败" })
        recognize.binding.btnSelectPic.performClick()
        // answer returns the intent the screen launched, which must be a pick.
        assertEquals(Intent.ACTION_PICK, ToolsHost.answer(recognize, Intent().setData(pictureUri)).action)
        assertTrue(TestHost.runUntil { recognize.binding.tvQrResult.text.toString() == content })

        // A code whose finder patterns the search alone misses is read back too
        val hard = "YQ6WlY2YcdF67rrC7lBXsPLdy+WM+7rQzu776ZaMfxI="
        generate.binding.etContent.setText(hard)
        generate.binding.btnGenerate.performClick()
        generate.binding.btnSave.performClick()
        // Waits for a second stored file whose name appears on the generate screen.
        assertTrue(TestHost.runUntil { media.files.size == 2 && TestHost.screenTexts(generate).any { media.files.values.last().name in it } })
        recognize.binding.btnSelectPic.performClick()
        ToolsHost.answer(recognize, Intent().setData(media.files.keys.last()))
        assertTrue(TestHost.runUntil { recognize.binding.tvQrResult.text.toString() == hard })
    }
}
