/*
 * Holds a bulletin comment's author, time, text and admin flag, all read-only.
 */
package com.renverix.student.models

class BulletinCommentViewModel(
    val id: String?,
    val uid: String?,
    val username: String?,
    val timestamp: Long,
    val comment: String?,
    val isAdmin: Boolean
)
