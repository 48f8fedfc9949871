/*
 * A fluent builder for styled text. append records where the new text starts, and each style call
 * spans from that start to the current end, so a style covers only the most recent append. create
 * returns the underlying builder.
 */
package com.tools.box.utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan

object SpannableStringUtils {

    /**
     * Builds styled text piece by piece: each setter styles the text of the last append.
     */
    class Builder {
        private val builder = SpannableStringBuilder()
        /**
         * Offset where the most recently appended text begins.
         */
        private var start = 0

        fun append(text: CharSequence): Builder {
            start = builder.length
            builder.append(text)
            return this
        }

        fun setForegroundColor(color: Int): Builder = span(ForegroundColorSpan(color))

        fun setClickSpan(span: ClickableSpan): Builder = span(span)

        private fun span(what: Any): Builder {
            // EXCLUSIVE_EXCLUSIVE keeps later appends out of the span. For example, appending "ab"
            // then "cd" sets start to 2 and the span covers [2, 4).
            builder.setSpan(what, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return this
        }

        /**
         * Returns the live builder, not a copy, so further calls on this Builder also change the
         * returned text.
         */
        fun create(): SpannableStringBuilder = builder
    }
}
