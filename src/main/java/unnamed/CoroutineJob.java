/*
 * Declares a coroutine job contract that lives in a CoroutineContext under the key KEY, exposing
 * lifecycle queries, joining, child attachment, completion callbacks and cancellation.
 * JobDefaultImpls supplies static bodies for the context operations, which forward to
 * CoroutineContext.Element.DefaultImpls, and for the default-argument entry points, which read a
 * bit mask to fill omitted parameters before calling the matching abstract method. The no-argument
 * cancel and cancel$default both end in cancelImmediately, while cancelWithCause$default ends in
 * cancelWithCause.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.Deprecated;
import kotlin.DeprecationLevel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.sequences.Sequence;

import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.ChildJob;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.InternalCoroutinesApi;
import kotlinx.coroutines.selects.SelectClause0;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CoroutineJob extends CoroutineContext.Element {
   /**
    * Shared Key instance under which a job is stored in and looked up from a coroutine context.
    */
   Key KEY = Key.INSTANCE;

   @NotNull
   SelectClause0 getOnJoin();

   /**
    * Takes the continuation explicitly, so the returned Object is either a finished result or
    * Kotlin's suspension marker, following the usual suspend-function calling convention.
    */
   @Nullable
   Object join(@NotNull Continuation<? super Unit> continuation);

   boolean isActive();

   boolean isCompleted();

   boolean isCancelled();

   @InternalCoroutinesApi
   @NotNull
   ChildHandle attachChild(@NotNull ChildJob child);

   @NotNull
   DisposableHandle invokeOnCompletion(@NotNull Function1<? super Throwable, Unit> handler);

   @Deprecated(
      level = DeprecationLevel.HIDDEN,
      message = "Since 1.2.0, binary compatibility with versions <= 1.1.x"
   )
   boolean cancelWithCause(@Nullable Throwable cause);

   @InternalCoroutinesApi
   @NotNull
   DisposableHandle invokeOnCompletionOptional(boolean onCancelling, boolean invokeImmediately, @NotNull Function1<? super Throwable, Unit> handler);

   @NotNull
   Sequence<CoroutineJob> getChildren();

   @InternalCoroutinesApi
   @NotNull
   CancellationException getCancellationException();

   @Deprecated(
      level = DeprecationLevel.ERROR,
      message = "Operator '+' on two Job objects is meaningless. Job is a coroutine context element and `+` is a set-sum operator for coroutine contexts. The job to the right of `+` just replaces the job the left of `+`."
   )
   @NotNull
   CoroutineJob combineJob(@NotNull CoroutineJob other);

   boolean start();

   @Deprecated(
      level = DeprecationLevel.HIDDEN,
      message = "Since 1.2.0, binary compatibility with versions <= 1.1.x"
   )
   void cancel();

   void cancelImmediately(@Nullable CancellationException cause);

   public static final class JobDefaultImpls {
      @NotNull
      public static CoroutineContext plusContext(CoroutineJob job, @NotNull CoroutineContext context) {
         return CoroutineContext.Element.DefaultImpls.plus(job, context);
      }

      /**
       * A non-null superMarker is rejected outright; otherwise bit 1 of mask means the caller left
       * cause out, so it becomes null even if a value was passed.
       */
      public static boolean cancelWithCause$default(CoroutineJob job, Throwable cause, int mask, Object superMarker) {
         if (superMarker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: cancel");
         } else {
            if ((mask & 1) != 0) {
               cause = null;
            }

            return job.cancelWithCause(cause);
         }
      }

      @Nullable
      public static <E extends CoroutineContext.Element> E getElement(CoroutineJob job, @NotNull CoroutineContext.Key<E> key) {
         return CoroutineContext.Element.DefaultImpls.get(job, key);
      }

      @Deprecated(
         level = DeprecationLevel.HIDDEN,
         message = "Since 1.2.0, binary compatibility with versions <= 1.1.x"
      )
      public static void cancel(CoroutineJob job) {
         // The no-argument cancel delegates with a null cause, the same call cancel$default makes
         // when bit 1 is set.
         job.cancelImmediately(null);
      }

      public static void cancel$default(CoroutineJob job, CancellationException cause, int mask, Object superMarker) {
         if (superMarker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: cancel");
         } else {
            if ((mask & 1) != 0) {
               cause = null;
            }

            job.cancelImmediately(cause);
         }
      }

      @NotNull
      public static CoroutineContext minusKey(CoroutineJob job, @NotNull CoroutineContext.Key<?> key) {
         return CoroutineContext.Element.DefaultImpls.minusKey(job, key);
      }

      public static <R> R fold(CoroutineJob job, R initial, @NotNull Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
         return CoroutineContext.Element.DefaultImpls.fold(job, initial, operation);
      }

      @Deprecated(
         level = DeprecationLevel.ERROR,
         message = "Operator '+' on two Job objects is meaningless. Job is a coroutine context element and `+` is a set-sum operator for coroutine contexts. The job to the right of `+` just replaces the job the left of `+`."
      )
      @NotNull
      public static CoroutineJob combineJob(CoroutineJob job, @NotNull CoroutineJob other) {
         // Returns the right-hand job unchanged, so combining two jobs simply keeps other, as the
         // deprecation message describes.
         return other;
      }

      public static DisposableHandle invokeOnCompletion$default(CoroutineJob job, boolean onCancelling, boolean invokeImmediately, Function1 handler, int mask, Object superMarker) {
         if (superMarker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: invokeOnCompletion");
         } else {
            // Example: mask 3 sets both bits, so the call becomes
            // invokeOnCompletionOptional(false, true, handler) whatever flags were passed; mask 0
            // keeps the caller's flags.
            if ((mask & 1) != 0) {
               onCancelling = false;
            }

            if ((mask & 2) != 0) {
               invokeImmediately = true;
            }

            return job.invokeOnCompletionOptional(onCancelling, invokeImmediately, handler);
         }
      }
   }

   public static final class Key implements CoroutineContext.Key<CoroutineJob> {
      /**
       * Singleton key that the interface constant KEY refers to.
       */
      public static final Key INSTANCE = new Key();

      static {
         // reads the handler key; the value itself is not used
         CoroutineExceptionHandler.Key handlerKey = CoroutineExceptionHandler.Key;
      }
   }
}
