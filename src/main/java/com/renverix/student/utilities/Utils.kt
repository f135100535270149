/*
 * Formats a byte count with decimal units of 1000 and two decimals, using the default locale's
 * separator.
 */
package com.renverix.student.utilities

object Utils {

    fun getHumanReadableSize(size: Long): String {
        val kb: Double = size.toDouble() / 1000
        val mb = kb / 1000
        val gb = mb / 1000
        val tb = gb / 1000


        // Example: 1,500,000 gives 1.50 MB. Counts under 1000, including negatives, print as whole
        // Bytes, and anything from 10^12 up is shown in TB.
        return when (size) {
            in Long.MIN_VALUE..999 -> {
                "$size Bytes"
            }
            in 1000..999999 -> {
                "${String.format("%.2f", kb)} KB"
            }
            in 1000000..999999999 -> {
                "${String.format("%.2f", mb)} MB"
            }
            in 1000000000..999999999999 -> {
                "${String.format("%.2f", gb)} GB"
            }
            else -> {
                "${String.format("%.2f", tb)} TB"
            }
        }
    }
}
