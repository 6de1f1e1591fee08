/*
 * Models a text receipt and renders it to fixed-width lines. The constructor splits the layout on
 * newlines into Line entries, each parsing an optional trailing format such as
 * "[right,bold,size=2]". getStringsForPrinting expands any {mask} filler, then truncates and pads
 * each visible Line to the column count, skipping Img entries. toString writes each Line back out
 * with its format spelled in full.
 */
package ru.obvonex.payment.lib1c.model

import android.graphics.Bitmap

class PrintData(layout: String) {

    val data = ArrayList<Proto>()

    init {
        // split always yields at least one element, so even an empty layout leaves one Line and
        // isEmpty false.
        layout.split("\n").forEach {
            data.add(Line(it))
        }
    }

    open class Proto

    class Img(val bitmap: Bitmap) : Proto()

    fun add(string: String) {
        data.add(Line(string))
    }

    enum class Align {
        LEFT,
        CENTER,
        RIGHT;
    }

    class Line(source: String) : Proto() {
        val content: String
        val align: Align
        val fontSize: Int
        val isBold: Boolean
        val isItalic: Boolean
        val isVisible: Boolean

        init {
            // The last '[' starts the format, e.g. "Sum[a]b[right] " gives content "Sum[a]b" and
            // format "right"; a ']' with no '[' keeps the whole line as content.
            val s = source.trimEnd()
            val i = s.lastIndexOf("[")
            var format = ""
            val content: String
            if (s.endsWith("]") && i >= 0) {
                format = s.substring(i + 1, s.length - 1)
                content = s.substring(0, i)
            } else {
                content = s
            }
            this.content = content
            this.align = findAlign(format)
            this.fontSize = findSize(format)
            this.isBold = findIsBold(format)
            this.isItalic = findIsItalic(format)
            this.isVisible = findIsVisible(format)
        }

        override fun toString(): String {
            // E.g. "Total[right, bold, size=1, visible=true]", which parses back to the same
            // fields.
            return "$content[${getFormatString().joinToString()}]"
        }

        private fun getFormatString(): List<String> {
            val format = ArrayList<String>()
            format.add(
                when (align) {
                    Align.LEFT -> "left"
                    Align.RIGHT -> "right"
                    else -> "center"
                }
            )
            if (isBold) {
                format.add("bold")
            }
            if (isItalic) {
                format.add("italic")
            }
            format.add("size=$fontSize")
            format.add("visible=$isVisible")
            return format
        }

        private fun findAlign(format: String): Align {
            return when {
                // Substring tests in this order, so a format naming both left and right aligns
                // LEFT.
                format.indexOf("left") >= 0 -> Align.LEFT
                format.indexOf("right") >= 0 -> Align.RIGHT
                else -> Align.CENTER
            }
        }

        private fun findSize(format: String): Int {
            return try {
                // A missing size or a value like "size=big" throws here and yields
                // DEFAULT_FONT_SIZE.
                findValue(format, "size").toInt()
            } catch (ignored: NumberFormatException) {
                DEFAULT_FONT_SIZE
            }
        }

        private fun findIsVisible(format: String): Boolean {
            // Only the exact value "false" hides a line; a missing key keeps it visible.
            return "false" != findValue(format, "visible")
        }

        private fun findValue(format: String, key: String): String {
            format.split(",").forEach {
                // Prefix match; entries without '=' are skipped, and the return leaves findValue
                // itself, so the first matching entry wins with the text after its first '='.
                if (it.trim().startsWith(key)) {
                    val a = it.split("=")
                    if (a.size > 1) {
                        return a[1].trim()
                    }
                }
            }
            return ""
        }

        private fun findIsBold(format: String): Boolean {
            return format.indexOf("bold") >= 0
        }

        private fun findIsItalic(format: String): Boolean {
            return format.indexOf("italic") >= 0
        }
    }

    fun isEmpty(): Boolean {
        return data.isEmpty()
    }

    /**
     * For non-negative columnsCount each returned string is exactly columnsCount characters, since
     * align never exceeds that width.
     */
    fun getStringsForPrinting(columnsCount: Int): List<String> {
        val result = ArrayList<String>()
        data.forEach {
            if (it is Line && it.isVisible) {
                val content = align(it.content, columnsCount)
                val s = when(it.align) {
                    Align.LEFT -> content.padEnd(columnsCount, ' ')
                    Align.RIGHT -> content.padStart(columnsCount, ' ')
                    else -> {
                        // Left padding is half the spare width, rounded down: "abc" in 10 columns
                        // gets three spaces before and four after.
                        content.padStart((content.length + columnsCount) / 2, ' ').padEnd(columnsCount, ' ')
                    }
                }
                result.add(s)
            }
        }
        return result
    }

    private fun align(str: String, len: Int): String {
        val i = str.indexOf("{")
        val i1 = str.indexOf("}")
        // No braces, '}' before '{', or an empty "{}" mean plain truncation to len.
        if (i < 0 || i1 < 0 || i1 - i <= 1) {
            return if (str.length > len) str.substring(0, len) else str
        }
        //TODO сделать выравнивание по центру/правому краю с заполнением mask
        val s1 = str.substring(0, i)
        val s2 = str.substring(i1 + 1, str.length)
        val mask = str.substring(i + 1, i1)
        if (s1.length + s2.length >= len) return (s1 + s2).substring(0, len)
        var s3 = ""
        var i2 = s1.length + s2.length
        // One mask copy per missing character, then cut to the exact gap: "Total{-=}100" at width
        // 12 has gap 4, builds "-=-=-=-=" and keeps "-=-=".
        while (i2 < len) {
            s3 += mask
            ++i2
        }
        s3 = s3.substring(0, len - s1.length - s2.length)
        return "$s1$s3$s2"
    }

    override fun toString(): String {
        return data.map {
            it.toString()
        }.joinToString("\n")
    }

    companion object {
        private const val DEFAULT_FONT_SIZE = 1
    }
}
