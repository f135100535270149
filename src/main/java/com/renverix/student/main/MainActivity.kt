/*
 * Activity that adds no behaviour of its own to AppCompatActivity.
 */
package com.renverix.student.main

import androidx.appcompat.app.AppCompatActivity

class MainActivity : AppCompatActivity()
