package com.renverix.student.bulletin

/**
 * View type ids; they only need to differ from each other.
 */
internal const val BULLETIN_HEADER: Int = 0
internal const val BULLETIN: Int = 1
