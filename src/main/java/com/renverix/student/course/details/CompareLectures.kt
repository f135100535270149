/*
 * Orders lectures newest first by comparing the second timestamp to the first; null lectures
 * throw.
 */
package com.renverix.student.course.details

import com.renverix.student.models.LectureModel

import java.util.Comparator

class CompareLectures : Comparator<LectureModel> {
    override fun compare(o1: LectureModel?, o2: LectureModel?): Int {
        return o2!!.timestamp.compareTo(o1!!.timestamp)
    }
}
