/*
 * Contract for one startup setup step, run by calling apply.
 */
package com.telretra.itv7.application

interface ApplicationConfiguration {
    fun apply()
}
