/*
 * Checks that the widget deserializer builds a typed widget tree from JSON by reading each
 * object's type field and recursing into the widgets arrays of panels and groups. Fields that are
 * absent come back as null, and an unknown or missing type yields null instead of a widget.
 */
package app.deserializers

import com.google.gson.GsonBuilder
import ir.obredex.domain.entity.taster.TasterWidget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class TasterWidgetDeserializerTest {

    private val gson = GsonBuilder()
        .registerTypeAdapter(TasterWidget::class.java, TasterWidgetDeserializer())
        .create()

    @Test
    fun nestedWidgetsAreBuiltByTypeWithDefaultsForMissingFields() {
        // In this JSON the numeric style 5 must come out as the string "5", the missing icons as
        // null, the divider with no fields as the single Divider object, and the tasterPreview
        // inside the group as Taster, two levels deep.
        val json = """{"type":"panel","widgets":[
            {"type":"text","text":"Hi","style":5},
            {"type":"button","label":"Go","url":"https://x"},
            {"type":"divider"},
            {"type":"group","title":"G","expanded":true,"widgets":[{"type":"tasterPreview","title":"T","desc":"D"}]}
        ]}"""
        val expected = TasterWidget.Panel(
            listOf(
                TasterWidget.Text(style = "5", text = "Hi", icon = null),
                TasterWidget.Button(label = "Go", icon = null, url = "https://x"),
                TasterWidget.Divider,
                TasterWidget.Group(
                    title = "G",
                    expanded = true,
                    widgets = listOf(TasterWidget.Taster(title = "T", desc = "D"))
                )
            )
        )
        assertEquals(expected, gson.fromJson(json, TasterWidget::class.java))
    }

    @Test
    fun unknownOrMissingTypeGivesNull() {
        assertNull(gson.fromJson("""{"type":"carousel"}""", TasterWidget::class.java))
        // With no type field at all the result is also null, even though text is present.
        assertNull(gson.fromJson("""{"text":"Hi"}""", TasterWidget::class.java))
    }
}
