/*
 * Completion handler that, once invoked for its job, lets a pending select clause proceed by
 * calling the job's doSelectAwait with select and block.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SelectAwaitNode<T, R> extends JobNode<JobContext> {
   public final SelectInstance<R> select;
   public final Function2<T, Continuation<? super R>, Object> block;

   public SelectAwaitNode(@NotNull JobContext job, @NotNull SelectInstance<? super R> select, @NotNull Function2<? super T, ? super Continuation<? super R>, ? extends Object> block) {
      super(job);
      this.select = (SelectInstance)select;
      this.block = (Function2)block;
   }

   @Override
   public void invoke(@Nullable Throwable cause) {
      // trySelect gates the call, so block runs only if this clause wins the select; a lost select
      // makes the call a no-op.
      if (this.select.trySelect()) {
         super.job.doSelectAwait(this.select, this.block);
      }

   }

   @Override
   @NotNull
   public String toString() {
      return "SelectAwaitOnCompletion[" + this.select + ']';
   }

   @Override
   public Object invoke(Object cause) {
      this.invoke((Throwable)cause);
      return Unit.INSTANCE;
   }
}
