/*
 * A lazy singleton that holds a fixed-size executor, three threads by default, run at below-normal
 * priority. setThreadsSize swaps in a new pool of the given size. Callers still holding an
 * executor from an earlier getExecutor call keep using the old pool.
 */
package com.belnerel.dingdong.client.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** 
* @ClassName: TheradPoolUtil 
* @Description: 线程池管理类

*/
public class TheradPoolUtil {
	
	
	//线程池
	private ExecutorService executor;
	private static TheradPoolUtil poolUtil;
	
	/**
	 * Read only when a pool is built, here or in setThreadsSize.
	 */
	private int nThreads = 3;  //最大线程个数
	
	private TheradPoolUtil(){
		executor = Executors.newFixedThreadPool(nThreads, new ThreadFactory() {   // 创建一个可重用的固定线程数的线程池，以共享的无界队列方式来运行这些线程
            // The counter starts at 1, so threads are named "worker #1", "worker #2" and so on.
            private final AtomicInteger mCount = new AtomicInteger(1);

            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "worker #" + mCount.getAndIncrement()); //为当前线程池创建线程是的线程命名
                // NORM_PRIORITY is 5, so worker threads run at 4.
                thread.setPriority(Thread.NORM_PRIORITY - 1);
                return thread;
            }
        });
	}
	
	public static  TheradPoolUtil getInstant(){
		if(poolUtil == null){
			poolUtil = new TheradPoolUtil();
		}
		return poolUtil;
	}
	public ExecutorService getExecutor() {
		return executor;
	}
	
	/**
	 * 重新设置最大线程个数
	 * @param count
	 */
	public void setThreadsSize(int count){
		// The field is set before the pool is built, so a count of 0 or less leaves it changed
		// even though newFixedThreadPool throws IllegalArgumentException.
		nThreads = count;
		executor = Executors.newFixedThreadPool(nThreads, new ThreadFactory() {   // 创建一个可重用的固定线程数的线程池，以共享的无界队列方式来运行这些线程

            public Thread newThread(Runnable r) {
                // Threads of a replacement pool get default names rather than "worker #n".
                Thread thread = new Thread(r);
              
                thread.setPriority(Thread.NORM_PRIORITY - 1);
                return thread;
            }
        });
	}
}
