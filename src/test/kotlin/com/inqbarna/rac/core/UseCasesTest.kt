/*
 * Tests BaseUseCase and FlowUseCase running on a single-thread dispatcher whose thread is named
 * worker. Divide returns Right with the quotient, Left with a ParseError for a zero divisor, and
 * throws for a negative one. The test checks that the work ran on worker, that both Either sides
 * reach the caller, and that the exception reaches the caller. The flow use case is collected
 * whole, and Left and Right values must keep their order.
 */
package com.inqbarna.rac.core

import com.inqbarna.rac.core.domain.BaseUseCase
import com.inqbarna.rac.core.domain.FlowUseCase
import com.inqbarna.rac.core.domain.invoke
import com.inqbarna.rac.core.functional.Either
import com.inqbarna.rac.core.functional.Failure
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class UseCasesTest {
    /**
     * Every thread the executor creates is named worker, which the thread check matches by prefix.
     */
    private val worker = Executors.newSingleThreadExecutor { Thread(it, "worker") }.asCoroutineDispatcher()

    private class Divide(dispatcher: CoroutineDispatcher) : BaseUseCase<Int, Divide.Params>(dispatcher) {
        class Params(val a: Int, val b: Int) : UseCaseParams
        // Name of the thread that ran performWork, read by the test after the call returns.
        var thread: String? = null

        override suspend fun performWork(params: Params): Either<Failure, Int> {
            thread = Thread.currentThread().name
            // Throws instead of returning Left, so the test can see an exception from the work
            // reach the caller.
            if (params.b < 0) throw IllegalStateException("negative")
            return if (params.b == 0) Either.Left(Failure.ParseError("division by zero")) else Either.Right(params.a / params.b)
        }
    }

    @Test
    fun useCaseDeliversEitherFromItsDispatcher(): Unit = runBlocking {
        val divide = Divide(worker)
        assertEquals(Either.Right(3), divide(Divide.Params(6, 2)))
        assertTrue(divide.thread!!.startsWith("worker"))
        // fold maps Left to its failure and Right to null, so error is null unless the division
        // failed.
        val error = divide(Divide.Params(1, 0)).fold({ it }, { null })
        assertTrue(error is Failure.ParseError)
        assertEquals("division by zero", error?.errorMessage)
        // a failing work rethrows to the caller instead of being lost
        assertThrows(IllegalStateException::class.java) { runBlocking { divide(Divide.Params(1, -1)) } }
    }

    @Test
    fun flowUseCaseEmitsEachResult(): Unit = runBlocking {
        val counter = object : FlowUseCase<BaseUseCase.NoParam, Int, Failure>(worker) {
            override suspend fun performWork(params: BaseUseCase.NoParam): Flow<Either<Failure, Int>> =
                flowOf(Either.Right(1), Either.Left(Failure.ServerError("500")), Either.Right(2))
        }
        // fold turns failures into their errorMessage and values into strings, so the result is
        // one list: 1, 500, 2.
        val values = counter().toList().map { it.fold({ e -> e.errorMessage }, { v -> v.toString() }) }
        assertEquals(listOf("1", "500", "2"), values)
    }
}
