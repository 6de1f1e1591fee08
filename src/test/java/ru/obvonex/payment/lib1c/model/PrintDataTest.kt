/*
 * Pins down PrintData's line format: text, an optional bracketed suffix of comma-separated
 * options, and a {filler} marker that stretches a row to the print width. An unclosed bracket
 * stays part of the text, and later options override earlier ones. Unparsable values fall back to
 * defaults, and hidden lines produce no printed row.
 */
package ru.obvonex.payment.lib1c.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.obvonex.payment.lib1c.model.PrintData.Align

class PrintDataTest {

    @Test
    fun formatSuffixGivesAlignmentSizeStyleAndVisibility() {
        // Trailing spaces after the suffix are ignored, and toString writes the options back in a
        // fixed order with visible spelled out.
        val total = PrintData.Line("Total[right, bold, size=2]   ")
        assertEquals("Total", total.content)
        assertEquals(Align.RIGHT, total.align)
        assertEquals(2, total.fontSize)
        assertTrue(total.isBold)
        assertFalse(total.isItalic)
        assertTrue(total.isVisible)
        assertEquals("Total[right, bold, size=2, visible=true]", total.toString())

        val plain = PrintData.Line("a[b")
        assertEquals("a[b", plain.content)
        assertEquals(Align.CENTER, plain.align)
        assertEquals(1, plain.fontSize)

        assertEquals(Align.LEFT, PrintData.Line("x[right, left]").align)
        assertEquals(1, PrintData.Line("x[italic, size=big]").fontSize)
        assertTrue(PrintData.Line("x[italic, size=big]").isItalic)
        assertFalse(PrintData.Line("x[visible=false]").isVisible)
        assertTrue(PrintData.Line("x[visible=no]").isVisible)
        assertFalse(PrintData("").isEmpty())
    }

    @Test
    fun everyPrintedRowIsExactlyTheWidth() {
        val layout = listOf(
            "ab[center]", "ab[left]", "ab[right]", "hidden[left, visible=false]",
            "A{.}B[left]", "A{-=}B[right]", "abcd{.}efgh[left]", "abcdefgh[right]", "a{}b[left]",
        ).joinToString("\n")
        // At width 6, "A{.}B" gets four dots and "A{-=}B" repeats its two-character filler. Text
        // longer than 6 is cut to its first six characters, even when right-aligned. An empty {}
        // stays literal text, and the hidden line yields no row at all.
        val rows = PrintData(layout).getStringsForPrinting(6)
        assertEquals(
            listOf("  ab  ", "ab    ", "    ab", "A....B", "A-=-=B", "abcdef", "abcdef", "a{}b  "),
            rows,
        )
        assertTrue(PrintData(layout).getStringsForPrinting(13).all { it.length == 13 })
    }
}
