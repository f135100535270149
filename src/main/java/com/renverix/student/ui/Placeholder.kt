/*
 * Declares an empty class with no members or behaviour.
 */
package com.renverix.student.ui

class Placeholder
