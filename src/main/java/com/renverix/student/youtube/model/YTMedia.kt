package com.renverix.student.youtube.model

/** One stream of a video; the extractor reads only the video's details, so none are listed. */
class YTMedia
