package kr.co.welsavan.ShiftWork;

import android.os.SystemClock;

/**
 * 현재 쓰레드의 수행 시간, 객체 타입, 메시지로 로그 문자열을 구성하는 클래스.
 */
public class ThreadLogger implements ShiftWorkConstants {

	/**
	 * 현재 쓰레드의 수행 시간과 함께 로그 문자열을 구성한다.
	 * 
	 * @param msg 로그 메시지
	 */
	static public void log(String msg) {
		logWithObject(msg, null);
	}

	/**
	 * 현재 쓰레드의 수행 시간, 객체 타입과 함께 로그 문자열을 구성한다.
	 * 
	 * @param msg 로그 메시지
	 * @param obj 로그 메시지와 관련한 객체
	 */
	static public void logWithObject(String msg, Object obj) {
		String className = " ";
		if (obj != null)
			className = obj.getClass().getSimpleName();
		// 현재 쓰레드의 수행 시간을 얻는다. 
		// The result has the form "threadTime,className,msg". When no object is given, the class
		// name is a single space.
		StringBuffer sb = new StringBuffer(currentThreadTime());
		sb.append(",").append(className).append(",").append(msg);
		
	}

	/**
	 * 현재 쓰레드의 수행 시간을 얻는다.
	 * @return 현재 쓰레드가 수행된 시간. milisecond 단위.
	 */
	private static String currentThreadTime() {
		// This is CPU time used by the current thread, not wall-clock time, so it does not advance
		// while the thread sleeps or waits.
		return String.valueOf(SystemClock.currentThreadTimeMillis());
	}


}
