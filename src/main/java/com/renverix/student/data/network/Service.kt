/*
 * Retrofit endpoint declarations, each returning an RxJava Single that emits one parsed response
 * or an error. The POST calls send their arguments as form-encoded fields.
 */
package com.renverix.student.data.network

import com.renverix.student.models.AllCourseList
import com.renverix.student.models.CourseList

import io.reactivex.rxjava3.core.Single

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface Service {

    @FormUrlEncoded
    @POST("get_my_courses")
    fun getMyCourse(@Field("uid") uid: String): Single<CourseList>

    @GET("get_courses")
    fun getAllCourses(): Single<AllCourseList>

    @GET("get_new_courses")
    fun getNewCourses(): Single<CourseList>

    /**
     * Sends uid, course_id and category_id, and parses the reply into the same CourseList type
     * used for course lists.
     */
    @FormUrlEncoded
    @POST("has_courses_access")
    fun hasCourseAccess(
        @Field("uid") uid: String,
        @Field("course_id") courseId: String,
        @Field("category_id") categoryId: String
    ): Single<CourseList>
}
