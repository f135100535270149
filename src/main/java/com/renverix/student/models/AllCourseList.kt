/*
 * Pairs the course lists with the ads, and either list may be null.
 */
package com.renverix.student.models

class AllCourseList(
    val courses: List<CourseList>? = null,
    val ads: List<Ad>? = null
)
