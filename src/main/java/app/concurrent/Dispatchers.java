/*
 * Provides process-wide schedulers: fromExecutor wraps a caller's Executor, and three public
 * static schedulers are made by passing a Callable loader to Futures2.createScheduler. Each loader
 * returns a single object kept in its own holder class, and the JVM builds that object only when
 * the holder is first read. The JVM does this once and under its class-initialization lock. Java
 * runs static initializers in textual order, so the three fields are set before the static block
 * below runs.
 */
package app.concurrent;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import schedulers.ExecutorFuture;
import schedulers.ExecutorHolder;
import schedulers.ListeningFactory;
import schedulers.ListeningHolder;
import schedulers.ListeningImmediate;
import schedulers.SequentialExecutorFactory;

import scheduling.Futures2;

import reactive.Scheduler;

public final class Dispatchers {

  /**
   * Each call makes a new ExecutorFuture around the given executor; nothing is cached or shared
   * between calls.
   */
  public static Scheduler fromExecutor(Executor executor) {
    return new ExecutorFuture(executor);
  }

  /**
   * call() returns the concrete factory type, which Java accepts as a covariant override of
   * Callable<Scheduler>.call().
   */
  public static final class DefaultLoader implements Callable<Scheduler> {
    @Override
    public SequentialExecutorFactory call() {
      return DefaultHolder.instance;
    }
  }

  /**
   * Holder idiom: instance is created when this class is initialized, which happens on the first
   * read of the field, so every later call gets the same object.
   */
  public static final class DefaultHolder {
    public static final SequentialExecutorFactory instance = new SequentialExecutorFactory();
  }

  /**
   * Loader passed to the factory for ioDispatcher below.
   */
  public static final class ImmediateLoader implements Callable<Scheduler> {
    @Override
    public ListeningImmediate call() {
      return ImmediateHolder.instance;
    }
  }

  public static final class ImmediateHolder {
    public static final ListeningImmediate instance = new ListeningImmediate();
  }

  public static final class HandlerLoader implements Callable<Scheduler> {
    @Override
    public ListeningHolder call() {
      return HandlerHolder.instance;
    }
  }

  public static final class HandlerHolder {
    public static final ListeningHolder instance = new ListeningHolder();
  }

  public static final class ComputeLoader implements Callable<Scheduler> {
    @Override
    public ListeningFactory call() {
      return ComputeHolder.instance;
    }
  }

  public static final class ComputeHolder {
    public static final ListeningFactory instance = new ListeningFactory();
  }

  public static final Scheduler defaultDispatcher = Futures2.createScheduler(new DefaultLoader());
  public static final Scheduler ioDispatcher = Futures2.createScheduler(new ImmediateLoader());
  public static final Scheduler computeDispatcher = Futures2.createScheduler(new ComputeLoader());

  static {
    // Reading the shared instance makes sure ExecutorHolder is initialized.
    ExecutorHolder first = ExecutorHolder.instance;
    ExecutorHolder second = ExecutorHolder.instance;
    // Runs during class initialization, after the three fields above have been assigned.
    Futures2.createScheduler(new HandlerLoader());
  }
}
