/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.renverix.student;

public class DataBindingTriggerClass {
}
