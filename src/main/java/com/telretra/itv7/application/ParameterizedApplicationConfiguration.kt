/*
 * A configuration step that needs an input value when it is applied.
 */
package com.telretra.itv7.application

interface ParameterizedApplicationConfiguration<T> {

    fun apply(data: T)
}
