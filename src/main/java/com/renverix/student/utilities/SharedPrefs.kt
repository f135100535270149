/*
 * String names for the image groups: ads, courses, test series and tests.
 */
@file:JvmName("SharedPrefsKt")

package com.renverix.student.utilities

const val image_ads = "image_ads"
const val image_courses = "image_courses"
const val image_test_series = "image_test_series"
const val image_tests = "image_tests"
