package com.renverix.student.youtube

/** Why the video host's details for a video could not be had. */
class ExtractorException(message: String, cause: Throwable? = null) : Exception(message, cause)
