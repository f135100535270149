package com.renverix.student.models

/**
 * Filled field by field after the no-arg constructor, both by the app and by document mapping;
 * the property names are the stored keys.
 */
class CommentViewModel {
    var name: String? = null
    var uid: String? = null
    var timestamp: Long = 0
    var comment: String? = null
    var videoId: String? = null
    var title: String? = null
    var lectureId: String? = null
}
