/*
 * Suspending conversion from a model of type K to type T.
 */
package com.telretra.itv7.helpers

interface Mapper<K, T> {
    suspend fun map(model: K): T
}
