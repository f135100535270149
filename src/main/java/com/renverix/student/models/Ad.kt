/*
 * Holds an ad's id and file name; every property defaults to null.
 */
package com.renverix.student.models

class Ad(
    val id: String? = null,
    val filename: String? = null
)
