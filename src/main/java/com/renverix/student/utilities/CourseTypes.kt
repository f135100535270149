/*
 * Integer codes that tell apart courses, test series and books.
 */
@file:JvmName("CourseTypesKt")

package com.renverix.student.utilities

const val type_course = 0
const val type_test_series = 1
const val type_book = 2
