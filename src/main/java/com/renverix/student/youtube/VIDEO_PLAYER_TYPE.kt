package com.renverix.student.youtube

/**
 * This is a constant class which checks which player you wants to attach that is either
 * [VIDEO_PLAYER_TYPE.YOUTUBE] or [VIDEO_PLAYER_TYPE.EXOPLAYER]
 */
enum class VIDEO_PLAYER_TYPE {
    /**
     * Declaration order sets the ordinals: YOUTUBE is 0 and EXOPLAYER is 1.
     */
    YOUTUBE,
    EXOPLAYER
}
