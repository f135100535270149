/*
 * Holds a notice's id, body, banner and timestamp, all of them non-null.
 */
package com.renverix.student.models

class NoticeModel(
    val id: String,
    val body: String,
    val banner: String,
    val timestamp: Long
)
