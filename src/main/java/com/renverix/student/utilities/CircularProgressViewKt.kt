@file:JvmName("CircularProgressViewKt")

package com.renverix.student.utilities

/**
 * ARGB values: half-transparent white for the full ring, opaque white for the progress arc.
 */
const val COLOR_HEX = "#80FFFFFF"
const val COLOR_HEX_OVERLAY = "#FFFFFFFF"
