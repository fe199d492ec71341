/*
 * Thrown inside SSOTokenRemoteModel.fromString when the parsed JSON lacks required content.
 */
package com.telretra.itv7.authentication.cactus

class SSOTokenParseException(message: String) : Exception(message)
