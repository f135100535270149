/*
 * Shared integer codes from 100 to 109 for payment, doubt, bulletin, test, review and login
 * requests and results.
 */
@file:JvmName("ConstantsKt")

package com.renverix.student.utilities

const val PAYMENT_SUCCESS = 100
const val PAYMENT_REQUEST = 101
const val PAYMENT_FAILURE = 102
const val DOUBT_CREATE_SUCCESS = 103
const val CREATE_DOUBT = 103
const val BULLETIN_CREATE_SUCCESS = 104
const val TEST_SUCCESS = 105
const val TEST_REQUEST = 106
const val REVIEW_REQUEST = 107
const val REVIEW_SUCCESS = 108
const val REQUEST_LOGIN = 109
