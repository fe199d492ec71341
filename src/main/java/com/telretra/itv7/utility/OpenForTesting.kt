package com.telretra.itv7.utility

/**
 * Marks a class that tests may subclass or mock.
 */
@Target(AnnotationTarget.CLASS)
annotation class OpenForTesting
