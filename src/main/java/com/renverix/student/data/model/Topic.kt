/*
 * An immutable value that pairs a topic name with a count.
 */
package com.renverix.student.data.model

class Topic(val name: String, val count: Int)
