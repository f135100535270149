package com.renverix.student.base

import android.view.LayoutInflater
import android.view.ViewGroup

/**
 * Same shape as a generated binding's inflate(inflater, parent, attachToParent), so its method
 * reference fits here.
 */
typealias Inflate<T> = (LayoutInflater, ViewGroup?, Boolean) -> T
