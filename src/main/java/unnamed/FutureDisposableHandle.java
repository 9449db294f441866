/*
 * Adapts a Future to DisposableHandle so that disposing it cancels the future.
 */
package unnamed;

import java.util.concurrent.Future;

import kotlinx.coroutines.DisposableHandle;
import org.jetbrains.annotations.NotNull;

public final class FutureDisposableHandle implements DisposableHandle {
   public final Future<?> future;

   public FutureDisposableHandle(@NotNull Future<?> future) {
      this.future = future;
   }

   @Override
   public void dispose() {
      // Passes false, so a task already running is not interrupted.
      future.cancel(false);
   }

   @Override
   @NotNull
   public String toString() {
      return "DisposableFutureHandle[" + future + "]";
   }
}
