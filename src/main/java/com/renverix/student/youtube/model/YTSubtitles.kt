package com.renverix.student.youtube.model

/** One subtitle track of a video; the extractor lists none. */
class YTSubtitles
