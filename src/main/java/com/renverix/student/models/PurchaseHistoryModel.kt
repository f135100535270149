/*
 * Holds one order record: the buyer, coupon, course, amount, payment id and creation time, none of
 * them nullable.
 */
package com.renverix.student.models

class PurchaseHistoryModel(
    val id: String,
    val uid: String,
    val username: String,
    val couponId: String,
    val coupon: String,
    val courseId: String,
    val course: String,
    val amount: String,
    val paymentId: String,
    val createdAt: Long
)
