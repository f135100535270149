/*
 * Groups a category's courses with that category; the nested Category holds an id and a title.
 */
package com.renverix.student.models

class CourseList(
    val courses: List<Course>? = null,
    val category: Category? = null
) {
    class Category(
        val id: String? = null,
        val title: String? = null
    )
}
