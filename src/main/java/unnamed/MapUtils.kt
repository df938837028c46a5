/*
 * Groups unrelated helpers: a clock backed by SystemClock, a type-projection chooser, and
 * companion functions for duration conversion, regex matching, first-element flow collection,
 * coroutine resumption and conversion of plain values into Mapbox Value trees. The three flow
 * helpers share one pattern: a collector stores the element in an ObjectRef and stops the flow
 * with an AbortFlowException tagged with itself, and the helper swallows only an abort whose owner
 * is its own collector. toValue calls itself for array, list and map elements, so nested inputs
 * become nested Value lists and maps.
 */
package unnamed

import android.content.Context
import android.os.SystemClock
import com.google.gson.JsonPrimitive
import com.talletix.R
import com.mapbox.bindgen.Value
import com.mapbox.maps.MapboxStyleException
import com.mapbox.maps.TileCacheBudget
import java.util.regex.Matcher

class MapUtils() : ElapsedClock {
    constructor(i: Int) : this()

    /**
     * Returns milliseconds since boot, including deep sleep, so it keeps counting while the device
     * sleeps and does not jump when the wall clock is changed.
     */
    override fun elapsedRealtime(): Long {
        return SystemClock.elapsedRealtime()
    }

    fun projectType(
        parameter: TypeParameter2,
        typeProjection: TypeProjection,
        substitutor: Substitutor,
        annotations: Annotations
    ): TypedValueSource? {
        if (typeProjection is TypeProjection) {

            // An unresolved projection is replaced by an INFLEXIBLE copy before its kind is read;
            // a resolved one is used as it is.
            val typeProjection2 =
                if (typeProjection.isResolved) typeProjection else TypeProjection.copy(
                    typeProjection,
                    Flexibility.INFLEXIBLE,
                    false,
                    null,
                    null,
                    61
                )
            // The branch is chosen by the kind's ordinal position, so reordering that enum's
            // constants silently changes which projection is built.
            when (typeProjection2.kind.ordinal) {
                0, 1 -> {
                    // For ordinals 0 and 1: a non-root parameter gets an invariant wrapper around
                    // its root type; a root parameter gets TypeUtils.makeProjection when the
                    // annotations' type constructor has no parameters, and an out-variance wrapper
                    // otherwise.
                    return if (!parameter.info().isRoot) {
                        ProjectionWrapper(
                            getPackageFqName(parameter).rootType(),
                            Variance.INVARIANT
                        )
                    } else {
                        if (annotations.typeConstructor().parameters.isEmpty()) TypeUtils.makeProjection(
                            parameter,
                            typeProjection2
                        ) else ProjectionWrapper(annotations, Variance.OUT_VARIANCE)
                    }
                }

                2 -> return ProjectionWrapper(
                    annotations,
                    Variance.INVARIANT
                )

                else -> {
                    // Any other ordinal is passed to the error handler and yields null, so callers
                    // must accept a null projection.
                    ErrorHandler.handle()
                    return null
                }
            }
        } else {
            return ProjectionWrapper(annotations, Variance.OUT_VARIANCE)
        }
    }

    companion object {
        val UNDEFINED: OwnerKind? = OwnerKind("UNDEFINED", 1)
        val REUSABLE_CLAIMED: OwnerKind? = OwnerKind("REUSABLE_CLAIMED", 1)
        /**
         * If one timeUnit converts to a positive count of timeUnit2, multiply by that count;
         * otherwise divide by how many timeUnit2 fit in one timeUnit. E.g. seconds to
         * milliseconds: the count is 1000, so 2.5 becomes 2500.0; milliseconds to seconds: the
         * count is 0, so 2500.0 is divided by 1000 and gives 2.5.
         */
        fun convertDuration(d: Double, timeUnit: DurationUnit, timeUnit2: DurationUnit): Double {
            val convert = timeUnit2.timeUnit.convert(1L, timeUnit.timeUnit)
            return if (convert > 0) d * convert else d / timeUnit.timeUnit.convert(
                1L,
                timeUnit2.timeUnit
            )
        }

        /**
         * Matcher.find(from) resets the matcher and searches from index from; with no match the
         * result is null instead of an empty result object.
         */
        fun findNextMatch(matcher: Matcher, from: Int, sequence: CharSequence): RegexMatchResult? {
            return if (matcher.find(from)) RegexMatchResult(
                matcher,
                sequence
            ) else null
        }

        suspend fun firstOrNull(flow: SuspendFlow): Any? {
            // The sentinel distinguishes "nothing collected" from a collected element that is
            // itself null.
            val sentinel = nullMarker
            // The sentinel stays in place until the collector stores an element
            val regionRef = ObjectRef<Any?>()
            regionRef.element = sentinel
            val detector = FirstOrNullCollector<Any?>(regionRef)
            try {
                flow.collect(detector)
            } catch (e: AbortFlowException) {
                // An abort thrown by a different collector belongs to another, enclosing
                // collection and must keep propagating.
                if (e.owner !== detector) {
                    throw e
                }
            }

            val element: Any? = regionRef.element
            // If the flow ends without an element, the error is reported and null is returned, so
            // for the caller an empty flow and a null first element look the same.
            return if (element !== sentinel) {
                element
            } else {
                ErrorLog.report("Expected at least one element")
                null
            }
        }

        /**
         * Same sentinel-and-abort scheme as firstOrNull, but the collector stores only an element
         * that passes the predicate.
         */
        suspend fun  firstMatching(source: MutableState, predicate: PredicateFn): Any? {
            val sentinel = nullMarker
            val regionRef = ObjectRef<Any?>()
            regionRef.element = sentinel
            val detector = FirstFlowCollector<Any?>(predicate, regionRef)
            try {
                source.collect(detector)
            } catch (e: AbortFlowException) {
                if (e.owner !== detector) {
                    throw e
                }
            }

            val element = regionRef.element
            // Unlike firstOrNull, finding no match (including on an empty source) throws instead
            // of returning null.
            if (element !== sentinel) {
                return element
            } else {
                throw NoSuchElementException("Expected at least one element matching the predicate $predicate")
            }
        }

        /**
         * No sentinel is placed and nothing is reported; the result is simply whatever the
         * collector left in regionRef.element.
         */
        suspend fun firstValueOrNull(flow: SuspendFlow): Any? {
            val regionRef = ObjectRef<Any?>()
            val detector = FirstValueCollector(regionRef)
            try {
                flow.collect(detector)
            } catch (e: AbortFlowException) {
                if (e.owner !== detector) {
                    throw e
                }
            }

            return regionRef.element
        }

        /**
         * Compares class names as strings, walking up the superclass chain, so the exception class
         * and every subclass match without that class having to be loadable here.
         */
        fun isProcessCancelledException(e: Throwable): Boolean {
            var cls: Class<*>? = e.javaClass
            do {
                if ("com.intellij.openapi.progress.ProcessCanceledException" == cls!!.canonicalName) {
                    return true
                }

            } while (cls!!.superclass.also { cls = it } != null)
            return false
        }

        /**
         * A plain continuation is resumed directly at the end; a DispatchedContinuation is either
         * sent to its dispatcher, queued on the current thread's event loop, or resumed in place.
         */
        fun dispatchResume(target: Continuation2, value: Any?) {
            if (target is DispatchedContinuation) {
                val dispatchedContinuation = target as DispatchedContinuation?
                val dispatcher = dispatchedContinuation!!.dispatcher
                val continuation = dispatchedContinuation.continuation
                val exception = Result.exceptionOrNull(value)
                // A failed Result is stored as an ExceptionalCompletion so the value later read
                // back from result still carries the exception.
                val completedWithError: Any? =
                    if (exception == null) value else ExceptionalCompletion(false, exception)
                // When the dispatcher needs to dispatch, the result and resume mode are stored on
                // the continuation first, because the dispatcher runs it later and reads them from
                // there.
                if (dispatcher.isDispatchNeeded(continuation.context)) {
                    dispatchedContinuation.result = completedWithError
                    dispatchedContinuation.resumeMode = 1
                    dispatcher.dispatch(continuation.context, dispatchedContinuation)
                    return
                }
                val eventLoop = CurrentThreadHolder.current()
                // Already running inside the event loop: queue instead of resuming in place
                if (eventLoop.useCount >= 4294967296L) {
                    dispatchedContinuation.result = completedWithError
                    dispatchedContinuation.resumeMode = 1
                    var queue = eventLoop.unconfinedQueue
                    // The unconfined queue is created only when first needed and then kept on the
                    // event loop.
                    if (queue == null) {
                        queue = Options()
                        eventLoop.unconfinedQueue = queue
                    }
                    queue.addLast(dispatchedContinuation)
                    return
                }
                // The use count is raised before resuming and lowered in the finally block, so a
                // nested resume on this thread sees the loop as busy and queues instead of
                // recursing.
                eventLoop.incrementUseCount(true)
                try {
                    val job = continuation.context[Job.Key]
                    // If the context's Job is no longer active, the continuation is resumed with
                    // the job's cancellation exception instead of the supplied value.
                    if (job != null && !job.isActive) {
                        dispatchedContinuation.resumeWith(
                            ResultUtils.toFailure(
                                job.cancellationException
                            )
                        )
                    } else {
                        val countOrElement = dispatchedContinuation.countOrElement
                        val context = continuation.context
                        // The thread context is switched to the coroutine's before resuming and
                        // restored afterwards; when the guard exists, it decides through
                        // clearContextAndCheck whether the restore happens here.
                        val oldValue = ThreadContextUtil.updateThreadContext(
                            context,
                            countOrElement
                        )
                        val guard = if (oldValue !== ThreadContextUtil.NO_UPDATE) UndispatchedContext.guard(
                            continuation,
                            context,
                            oldValue
                        ) else null
                        try {
                            continuation.resumeWith(value)
                        } finally {
                            if (guard == null || guard.clearContextAndCheck()) {
                                ThreadContextUtil.restoreThreadContext(context, oldValue)
                            }
                        }
                    }
                    // Runs queued unconfined continuations one by one until processUnconfinedEvent
                    // reports that the queue is empty.
                    do {

                    } while (eventLoop.processUnconfinedEvent())
                } catch (error: Throwable) {
                    // Any throwable from the resume or from draining the queue is delivered to the
                    // continuation as an exception instead of escaping.
                    dispatchedContinuation.resumeWithException(error)
                } finally {
                    eventLoop.decrementUseCount(true)
                }
                return
            }
            target.resumeWith(value)
        }
        /**
         * Checks run in a fixed order and the first match wins; anything not handled by an earlier
         * branch must be a JsonPrimitive, otherwise UnsupportedOperationException is thrown with
         * the class's simple name.
         */
        fun toValue(`object`: Any): Value? {
            if (`object` is Value) {
                return `object`
            }
            if (`object` is ValueSource) {
                return `object` as Value?
            }
            if (`object` is FormattedSectionList) {
                val list1: MutableList<Value?> = ArrayList<Value?>(
                        collectionSizeOrDefault(`object`, 10)
                    )
                for (formattedSection in `object` as FormattedSectionList) {
                    list1.add(formattedSection.toValue())
                }
                return Value(list1)
            }
            // Both keys default to 0 and are overwritten only when present; e.g. delay 300 with a
            // null duration gives {delay: 300, duration: 0}.
            if (`object` is DelayDuration) {
                val map = HashMap<String?, Value?>()
                map["delay"] = Value(0L)
                map["duration"] = Value(0L)
                val delay = `object`.delay
                if (delay != null) {
                    map["delay"] = Value(
                        delay.toLong()
                    )
                }
                val duration = `object`.duration
                if (duration != null) {
                    map["duration"] = Value(
                        duration.toLong()
                    )
                }
                return Value(map)
            }
            if (`object` is ValueProvider3) {
                return Value(`object`.value)
            }
            if (`object` is ZeroVector) {
                // Goes through the DoubleArray branch, so the result is a list of three 0.0
                // values.
                return toValue(doubleArrayOf(0.0, 0.0, 0.0))
            }
            if (`object` is TileCacheBudget) {
                val budget = `object` as TileCacheBudget
                val map = HashMap<String?, Value?>()
                // Only the key matching the budget's type is written; any other type throws
                // MapboxStyleException.
                when (budget.typeInfo) {
                    TileCacheBudget.Type.TILE_CACHE_BUDGET_IN_MEGABYTES -> {
                        map["megabytes"] = Value(budget.tileCacheBudgetInMegabytes.size)
                    }

                    TileCacheBudget.Type.TILE_CACHE_BUDGET_IN_TILES -> {
                        map["tiles"] = Value(budget.tileCacheBudgetInTiles.size)
                    }

                    else -> throw MapboxStyleException("Failed to parse TileCacheBudget: $budget")
                }
                return Value(map)
            }
            // An Int is widened to Long, so Int and Long inputs produce the same kind of Value.
            if (`object` is Int) {
                return Value((`object` as Int).toLong())
            }
            if (`object` is String) {
                return Value(`object` as String)
            }
            if (`object` is Boolean) {
                return Value(`object` as Boolean)
            }
            if (`object` is Double) {
                val doubleValue = `object` as Double
                // NaN and infinities are reported and give null; inside the array and list
                // branches this leaves a null entry instead of failing the whole conversion.
                if (!doubleValue.isInfinite() && !doubleValue.isNaN()) {
                    return Value(`object` as Double)
                }
                ErrorLogger.report("Value can not be Double.NaN, Double.POSITIVE_INFINITY or Double.NEGATIVE_INFINITY")
                return null
            }
            if (`object` is Float) {
                val floatValue = `object` as Float
                if (!floatValue.isInfinite() && !floatValue.isNaN()) {
                    return Value((`object` as Float).toDouble())
                }
                ErrorLogger.report("Value can not be Float.NaN, Float.POSITIVE_INFINITY or Float.NEGATIVE_INFINITY")
                return null
            }
            if (`object` is Long) {
                return Value(`object` as Long)
            }
            if (`object` is IntArray) {
                val ints = `object` as IntArray
                val intValues = ArrayList<Value?>(ints.size)
                val intCount = ints.size
                for (index in 0 until intCount) {
                    // Each element is widened to Long and goes through the Long branch, so an
                    // IntArray and a LongArray with the same numbers give equal results.
                    intValues.add(toValue(ints[index].toLong()))
                }
                return Value(intValues)
            }
            if (`object` is BooleanArray) {
                val booleans = `object` as BooleanArray
                val booleanValues = ArrayList<Value?>(booleans.size)
                val booleanCount = booleans.size
                for (index in 0 until booleanCount) {
                    booleanValues.add(toValue(booleans[index]))
                }
                return Value(booleanValues)
            }
            if (`object` is DoubleArray) {
                val doubles = `object` as DoubleArray
                val doubleValues = ArrayList<Value?>(doubles.size)
                val doubleCount = doubles.size
                for (index in 0 until doubleCount) {
                    doubleValues.add(toValue(doubles[index]))
                }
                return Value(doubleValues)
            }
            if (`object` is FloatArray) {
                val floats = `object` as FloatArray
                val floatValues = ArrayList<Value?>(floats.size)
                val floatCount = floats.size
                for (index in 0 until floatCount) {
                    floatValues.add(toValue(floats[index].toDouble()))
                }
                return Value(floatValues)
            }
            if (`object` is LongArray) {
                val longs = `object` as LongArray
                val longValues = ArrayList<Value?>(longs.size)
                val longCount = longs.size
                for (index in 0 until longCount) {
                    longValues.add(toValue(longs[index]))
                }
                return Value(longValues)
            }
            if (`object` is Array<*>) {
                val items = `object` as Array<*>
                val itemValues = ArrayList<Value?>(items.size)
                val itemCount = items.size
                for (index in 0 until itemCount) {
                    val item = items[index]
                    // Null elements stay null in the resulting list instead of being converted.
                    itemValues.add(if (item != null) toValue(item) else null)
                }
                return Value(itemValues)
            }
            if (`object` is List<*>) {
                val list = `object` as List<*>
                val listValues = ArrayList<Value?>(
                        collectionSizeOrDefault(list, 10)
                    )
                for (item in list) {
                    listValues.add(if (item != null) toValue(item) else null)
                }
                return Value(listValues)
            }
            // Only HashMap is accepted here; other Map types fall through to the JsonPrimitive
            // check and throw. Every key must be a String (otherwise the cast throws), and a null
            // value throws at the !! operator.
            if (`object` is HashMap<*, *>) {
                val hashMap = HashMap<String?, Value?>()
                @Suppress("UNCHECKED_CAST")
                val source = `object` as HashMap<Any?, Any?>
                for (key in source.keys) {
                    val name = key as String
                    hashMap[name] = toValue(source[name]!!)
                }
                return Value(hashMap)
            }
            if (`object` !is JsonPrimitive) {
                throw UnsupportedOperationException("Wrapping \"" + `object`.javaClass.simpleName + "\" is not supported.")
            }
            val primitive = `object` as JsonPrimitive
            if (primitive.isBoolean) {
                return Value(primitive.asBoolean)
            }
            if (primitive.isNumber) {
                // Every JSON number becomes a double, so an integer 5 is produced as 5.0.
                return Value(primitive.asDouble)
            }
            if (primitive.isString) {
                return Value(primitive.asString)
            }
            // A primitive that is not a boolean, number or string is reported as a failure and
            // gives null.
            ViewModelChecker.fail(`object`, "Failed to parse JsonPrimitive: ")
            return null
        }
    }
}
