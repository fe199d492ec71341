/*
 * Outcome of the use cases: either the produced data or the exception they caught.
 */
package com.telretra.itv7.domain

sealed class Result<out R> {
	data class Success<out T>(val data: T) : Result<T>()
	data class Error(val exception: Exception) : Result<Nothing>()
}
