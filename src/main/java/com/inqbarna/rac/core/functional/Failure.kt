/*
 * Error kinds for Either's Left, each holding only a nullable message; because the class is
 * sealed, a when over them needs no else branch.
 */
package com.inqbarna.rac.core.functional

sealed class Failure(val errorMessage: String?) {
    class NetworkError(errorMessage: String?) : Failure(errorMessage)
    class ServerError(errorMessage: String?) : Failure(errorMessage)
    class ParseError(errorMessage: String?) : Failure(errorMessage)
    class PersistenceError(errorMessage: String?) : Failure(errorMessage)
}
