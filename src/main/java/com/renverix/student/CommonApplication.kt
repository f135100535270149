package com.renverix.student

import android.app.Application
import com.renverix.student.utilities.ExoplayerBuilder

class CommonApplication: Application() {

    companion object {
        var sExoplayerBuilder: ExoplayerBuilder? = null
    }

    override fun onCreate() {
        super.onCreate()
        // Created once per process start, so it is null until Application.onCreate runs.
        sExoplayerBuilder = ExoplayerBuilder(this)
    }

    fun getsExoplayerBuilder(): ExoplayerBuilder? {
        return sExoplayerBuilder
    }

}
