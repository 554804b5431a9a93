/*
 * Keeps one lazily created instance that holds three thread pools and one HandlerThread, and
 * offers static methods that hand Runnables to them. InstanceHolder delays building the instance
 * until the first submit call, and class initialization makes that creation happen once, even
 * across threads. runOnHandlerThread starts the handler thread on first use. The pools start
 * threads as tasks arrive, using NamedThreadFactory.
 */
package cn.zenbedex.android.network;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutor
{
  static {decodeString("", 65);
  }
  
  // Decodes a hex-encoded, xor-chained string.
  private static String decodeString(String encoded, int key)
  {
    try
    {
      int length = encoded.length() / 2;
      char[] chars = encoded.toCharArray();
      byte[] bytes = new byte[length];
      for (int j = 0; j < length; j++) {
        int pos = j << 1;
        int high = "".indexOf(chars[pos]) << 4;
        bytes[j] = ((byte)("".indexOf(chars[pos + 1]) | high));
      }
      // Unlike the copy in the nested factory, the mask comes from the key, e.g. key 51 gives 51 ^
      // 24 = 43; the first byte is xored with 0xe.
      byte mask = (byte)(key ^ 0x18);
      byte last = (byte)(bytes[0] ^ 0xe);
      bytes[0] = last;
      for (int j = 1; j < length; j++) {
        last = (byte)(last ^ bytes[j] ^ mask);
        bytes[j] = last;
      }
      return new String(bytes, "");
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return "";
  }
  
  public static final class InstanceHolder
  {
    /**
     * The byte argument only picks the public constructor, which calls the private one.
     */
    static final TaskExecutor instance = new TaskExecutor((byte) 0);
  }
  
  public static final class NamedThreadFactory
    implements ThreadFactory
  {
    // Decodes a hex-encoded, xor-chained string.
    private static String decodeString(String encoded, int key)
    {
      try
      {
        int length = encoded.length() / 2;
        char[] chars = encoded.toCharArray();
        byte[] bytes = new byte[length];
        for (int j = 0; j < length; j++) {
          int pos = j << 1;
          int high = "".indexOf(chars[pos]) << 4;
          bytes[j] = ((byte)("".indexOf(chars[pos + 1]) | high));
        }
        // Fixed constants: 0x66 for the first byte and 0x50 in the chain.
        byte last = (byte)(bytes[0] ^ 0x66);
        bytes[0] = last;
        for (int j = 1; j < length; j++) {
          last = (byte)(last ^ bytes[j] ^ 0x50);
          bytes[j] = last;
        }
        return new String(bytes, "");
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      return "";
    }
    
    @Override
    public final Thread newThread(Runnable runnable)
    {
      // Every thread gets the same decoded name. Daemon status and priority come from the thread
      // that calls newThread.
      Thread thread = new Thread(runnable);
      thread.setName(decodeString("", 9));
      return thread;
    }
  }
  
  private final ThreadPoolExecutor cpuPool;
  private final ThreadPoolExecutor cachedPool;
  private final HandlerThread handlerThread;
  
  private TaskExecutor()
  {
    // The unbounded LinkedBlockingQueue means cpuPool never grows past its core size: with 8
    // processors, 8 threads run and later tasks wait in the queue.
    int cpuCoreNum = Runtime.getRuntime().availableProcessors();
    cpuPool = new ThreadPoolExecutor(cpuCoreNum, cpuCoreNum + 3, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), new NamedThreadFactory());
    ThreadPoolExecutor smallPool = new ThreadPoolExecutor(2, 4, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(4), new NamedThreadFactory(), new ThreadPoolExecutor.DiscardOldestPolicy());
    // SynchronousQueue hands each task straight to a thread, so a new thread starts whenever none
    // is idle; threads beyond the single core one end after 5 seconds idle.
    cachedPool = new ThreadPoolExecutor(1, Integer.MAX_VALUE, 5000L, TimeUnit.MILLISECONDS, new SynchronousQueue(), new NamedThreadFactory());
    handlerThread = new HandlerThread(decodeString("", 51));
  }
  
  public TaskExecutor(byte marker)
  {
    this();
  }
  
  /**
   * synchronized so two first calls cannot both call start, which would throw
   * IllegalThreadStateException. getLooper blocks until the looper is ready, and all posts run one
   * at a time, in order, on that one thread.
   */
  public static synchronized void runOnHandlerThread(Runnable runnable)
  {
    TaskExecutor instance = InstanceHolder.instance;
    if (!instance.handlerThread.isAlive()) {
      instance.handlerThread.start();
    }
    Handler handler = new Handler(instance.handlerThread.getLooper());
    handler.post(runnable);
  }
  
  public static void executeCached(Runnable runnable)
  {
    InstanceHolder.instance.cachedPool.execute(runnable);
  }
  
  public static void executeOnCpuPool(Runnable runnable)
  {
    InstanceHolder.instance.cpuPool.execute(runnable);
  }
}
