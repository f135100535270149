/*
 * Holds one process-wide Volley request queue, built on first use from the application context;
 * requests are added to it and cancelled by tag.
 */
package com.renverix.student.network

import android.content.Context
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley

class VolleySingleton(context: Context) {

	// Created on first use.
	private val requestQueue: RequestQueue by lazy {
		Volley.newRequestQueue(context.applicationContext)
	}

	fun cancelRequest(tag: String) {
		requestQueue.cancelAll(tag)
	}

	fun <T> addToRequestQueue(req: Request<T>) {
		requestQueue.add(req)
	}

	companion object {

		@Volatile
		private var INSTANCE: VolleySingleton? = null

		/**
		 * Double-checked locking: the first caller's context creates the instance, and any context
		 * passed later is ignored.
		 */
		fun getInstance(context: Context): VolleySingleton =
			INSTANCE ?: synchronized(this) {
				INSTANCE ?: VolleySingleton(context).also { INSTANCE = it }
			}
	}
}
